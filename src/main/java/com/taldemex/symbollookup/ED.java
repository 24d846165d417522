package com.taldemex.symbollookup;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EDDay" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="EDMonth" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="EDYear" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="EDExpireType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "edDay",
    "edMonth",
    "edYear",
    "edExpireType"
})
@XmlRootElement(name = "ED")
public class ED
    implements Serializable
{

    // With field access, JAXB reads and writes these fields directly, so the setters below are
    // skipped during unmarshalling. Each field name must also match its propOrder entry, which
    // fixes the output order as EDDay, EDMonth, EDYear, EDExpireType.
    @XmlElement(name = "EDDay", required = true)
    protected BigInteger edDay;
    // The month is an integer here, but Expire carries its month as a string, so values cannot be
    // compared between the two without converting one side.
    @XmlElement(name = "EDMonth", required = true)
    protected BigInteger edMonth;
    @XmlElement(name = "EDYear", required = true)
    protected BigInteger edYear;
    // required = true is not enforced by this class; the setter stores null as readily as any
    // other value.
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
        // BigInteger has no range, so nothing here keeps the day within a calendar month or
        // rejects zero or negative values.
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
