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
 *         &lt;element name="SymbollookupStr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{}SymbolLookupList"/>
 *         &lt;element ref="{}OptionMonthsList"/>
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
    "symbollookupStr",
    "symbolLookupList",
    "optionMonthsList"
})
@XmlRootElement(name = "SymbolLookupResponse")
public class SymbolLookupResponse
    implements Serializable
{

    // propOrder fixes the three children in this order: SymbollookupStr, SymbolLookupList,
    // OptionMonthsList. The lower-case l in SymbollookupStr is part of the element name and must
    // stay.
    @XmlElement(name = "SymbollookupStr", required = true)
    protected String symbollookupStr;
    // The schema requires both nested lists, but either field may still be null here. Callers
    // chaining into getSymbolLookupList() or getOptionMonthsList() need to check for null first.
    @XmlElement(name = "SymbolLookupList", required = true)
    protected SymbolLookupList symbolLookupList;
    @XmlElement(name = "OptionMonthsList", required = true)
    protected OptionMonthsList optionMonthsList;

    /**
     * Gets the value of the symbollookupStr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymbollookupStr() {
        return symbollookupStr;
    }

    /**
     * Sets the value of the symbollookupStr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSymbollookupStr(String value) {
        this.symbollookupStr = value;
    }

    /**
     * Gets the value of the symbolLookupList property.
     * 
     * @return
     *     possible object is
     *     {@link SymbolLookupList }
     *     
     */
    public SymbolLookupList getSymbolLookupList() {
        return symbolLookupList;
    }

    /**
     * Sets the value of the symbolLookupList property.
     * 
     * @param value
     *     allowed object is
     *     {@link SymbolLookupList }
     *     
     */
    public void setSymbolLookupList(SymbolLookupList value) {
        // The list object is stored by reference, so later changes to it are seen through this
        // response.
        this.symbolLookupList = value;
    }

    /**
     * Gets the value of the optionMonthsList property.
     * 
     * @return
     *     possible object is
     *     {@link OptionMonthsList }
     *     
     */
    public OptionMonthsList getOptionMonthsList() {
        return optionMonthsList;
    }

    /**
     * Sets the value of the optionMonthsList property.
     * 
     * @param value
     *     allowed object is
     *     {@link OptionMonthsList }
     *     
     */
    public void setOptionMonthsList(OptionMonthsList value) {
        this.optionMonthsList = value;
    }

}
