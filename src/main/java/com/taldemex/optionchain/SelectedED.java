package com.taldemex.optionchain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element Selected_ED, with its underscore, must match both the XML and the element name
 * on the field in OptionMonthsList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "selectedDay",
    "selectedMonth",
    "selectedYear",
    "selExpireType"
})
@XmlRootElement(name = "Selected_ED")
public class SelectedED implements Serializable{
    // Unlike ED, whose day, month and year are whole numbers, these are stored as strings. Values
    // are never parsed, so a leading zero or non-digit text passes through unchanged.
    @XmlElement(name = "SelectedDay", required = true)
    protected String selectedDay;
    @XmlElement(name = "SelectedMonth", required = true)
    protected String selectedMonth;
    @XmlElement(name = "SelectedYear", required = true)
    protected String selectedYear;
    // Nothing here checks that the selected date matches any of the ED entries.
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
