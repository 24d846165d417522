package com.taldemex.optionchain;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly and propOrder fixes the written order: day, month, year, then expire
 * type. Each ED is one entry in the repeated ED list of OptionMonthsList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "edDay",
    "edMonth",
    "edYear",
    "edExpireType"
})
@XmlRootElement(name = "ED")
public class ED implements Serializable {
     // Day, month and year are separate whole numbers. Nothing here checks that they form a real
     // date or that the month lies in 1 to 12.
     @XmlElement(name = "EDDay", required = true)
    protected BigInteger edDay;
    @XmlElement(name = "EDMonth", required = true)
    protected BigInteger edMonth;
    @XmlElement(name = "EDYear", required = true)
    protected BigInteger edYear;
    // The expire type is free text. required = true does not stop it being null after
    // unmarshalling.
    @XmlElement(name = "EDExpireType", required = true)
    protected String edExpireType;

    /**
     * Gets the value of the edDay property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEDDay() {
        return edDay;
    }

    /**
     * Sets the value of the edDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEDDay(BigInteger value) {
        this.edDay = value;
    }

    /**
     * Gets the value of the edMonth property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEDMonth() {
        return edMonth;
    }

    /**
     * Sets the value of the edMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEDMonth(BigInteger value) {
        this.edMonth = value;
    }

    /**
     * Gets the value of the edYear property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEDYear() {
        return edYear;
    }

    /**
     * Sets the value of the edYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEDYear(BigInteger value) {
        this.edYear = value;
    }

    /**
     * Gets the value of the edExpireType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEDExpireType() {
        return edExpireType;
    }

    /**
     * Sets the value of the edExpireType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEDExpireType(String value) {
        this.edExpireType = value;
    }
}
