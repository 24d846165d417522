package com.taldemex.symbollookup;

import java.io.Serializable;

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
 *         &lt;element name="SelectedDay" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SelectedMonth" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SelectedYear" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SelExpireType" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "selectedDay",
    "selectedMonth",
    "selectedYear",
    "selExpireType"
})
@XmlRootElement(name = "SelectedED")
public class SelectedED
    implements Serializable
{

    // All four selected values are strings, while the matching ED fields are integers. Comparing a
    // selection with an ED entry needs a conversion: the string "07" matches BigInteger 7 only
    // after parsing, not under a plain string compare.
    @XmlElement(name = "SelectedDay", required = true)
    protected String selectedDay;
    @XmlElement(name = "SelectedMonth", required = true)
    protected String selectedMonth;
    @XmlElement(name = "SelectedYear", required = true)
    protected String selectedYear;
    // The element name is SelExpireType, not SelectedExpireType. The XmlElement name, the
    // propOrder entry and ObjectFactory's QName must all keep this spelling for the element to
    // bind.
    @XmlElement(name = "SelExpireType", required = true)
    protected String selExpireType;

    /**
     * Gets the value of the selectedDay property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectedDay() {
        return selectedDay;
    }

    /**
     * Sets the value of the selectedDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectedDay(String value) {
        // Stored as given, with no trimming or format check. Null is accepted despite required =
        // true.
        this.selectedDay = value;
    }

    /**
     * Gets the value of the selectedMonth property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * Sets the value of the selectedMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectedMonth(String value) {
        this.selectedMonth = value;
    }

    /**
     * Gets the value of the selectedYear property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectedYear() {
        return selectedYear;
    }

    /**
     * Sets the value of the selectedYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectedYear(String value) {
        this.selectedYear = value;
    }

    /**
     * Gets the value of the selExpireType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelExpireType() {
        return selExpireType;
    }

    /**
     * Sets the value of the selExpireType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelExpireType(String value) {
        this.selExpireType = value;
    }

}
