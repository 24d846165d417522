package com.taldemex.optionchain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the top-level response. propOrder writes OptionChainStr first and OptionsByMth last, and
 * each name in it must match a field declared here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "optionChainStr",
    "underlyingProduct",
    "optionMonthsList",
    "optionsByMth"
})
@XmlRootElement(name = "OptionChainResponse")
public class OptionChainResponse implements Serializable {
     // Each required child may still be null after unmarshalling if its element is missing. A
     // caller walking from here down to OptionPair must therefore check every level.
     @XmlElement(name = "OptionChainStr", required = true)
    protected String optionChainStr;
    // Setters store the given instance itself without copying, so later changes to that object
    // show up in this response.
    @XmlElement(name = "UnderlyingProduct", required = true)
    protected UnderlyingProduct underlyingProduct;
    @XmlElement(name = "OptionMonthsList", required = true)
    protected OptionMonthsList optionMonthsList;
    @XmlElement(name = "OptionsByMth", required = true)
    protected OptionsByMth optionsByMth;

    /**
     * Gets the value of the optionChainStr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOptionChainStr() {
        return optionChainStr;
    }

    /**
     * Sets the value of the optionChainStr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOptionChainStr(String value) {
        this.optionChainStr = value;
    }

    /**
     * Gets the value of the underlyingProduct property.
     * 
     * @return
     *     possible object is
     *     {@link UnderlyingProduct }
     *     
     */
    public UnderlyingProduct getUnderlyingProduct() {
        return underlyingProduct;
    }

    /**
     * Sets the value of the underlyingProduct property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnderlyingProduct }
     *     
     */
    public void setUnderlyingProduct(UnderlyingProduct value) {
        this.underlyingProduct = value;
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

    /**
     * Gets the value of the optionsByMth property.
     * 
     * @return
     *     possible object is
     *     {@link OptionsByMth }
     *     
     */
    public OptionsByMth getOptionsByMth() {
        return optionsByMth;
    }

    /**
     * Sets the value of the optionsByMth property.
     * 
     * @param value
     *     allowed object is
     *     {@link OptionsByMth }
     *     
     */
    public void setOptionsByMth(OptionsByMth value) {
        this.optionsByMth = value;
    }

}
