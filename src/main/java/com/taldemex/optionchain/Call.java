package com.taldemex.optionchain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding reads and writes the fields directly, so the getters and setters below take no part in
 * the XML. propOrder must name every bound field by its Java name, with none extra, or building
 * the JAXB context fails. Elements are written in that order. The root element lets Call stand
 * alone as well as inside OptionPair.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bid",
    "ask",
    "bidSize",
    "askSize",
    "optPrice",
    "af",
    "sp",
    "itm",
    "ds",
    "optSymbol"
})
@XmlRootElement(name = "Call")
public class Call implements Serializable{
    // required = true only shapes a generated schema. Unmarshalling without schema validation
    // leaves this field null when Bid is absent, so callers must check for null.
    @XmlElement(name = "Bid", required = true)
    protected BigDecimal bid;
    @XmlElement(name = "Ask", required = true)
    protected BigDecimal ask;
    // Sizes are kept as text, unlike Bid and Ask, so no numeric parse happens here and whatever
    // text arrives is stored unchanged.
    @XmlElement(name = "BidSize", required = true)
    protected String bidSize;
    @XmlElement(name = "AskSize", required = true)
    protected String askSize;
    @XmlElement(name = "OptPrice", required = true)
    protected BigDecimal optPrice;
    // AF is bound as a whole number while SP is a decimal. Changing either Java type changes what
    // text the unmarshaller will convert.
    @XmlElement(name = "AF", required = true)
    protected BigInteger af;
    @XmlElement(name = "SP", required = true)
    protected BigDecimal sp;
    @XmlElement(name = "ITM", required = true)
    protected String itm;
    @XmlElement(name = "DS", required = true)
    protected String ds;
    // Element names in this class are capitalised and case-sensitive. Each must match the incoming
    // XML exactly, or the field stays null.
    @XmlElement(name = "OptSymbol", required = true)
    protected String optSymbol;

    /**
     * Gets the value of the bid property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBid() {
        return bid;
    }

    /**
     * Sets the value of the bid property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBid(BigDecimal value) {
        this.bid = value;
    }

    /**
     * Gets the value of the ask property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAsk() {
        return ask;
    }

    /**
     * Sets the value of the ask property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAsk(BigDecimal value) {
        this.ask = value;
    }

    /**
     * Gets the value of the bidSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBidSize() {
        return bidSize;
    }

    /**
     * Sets the value of the bidSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBidSize(String value) {
        this.bidSize = value;
    }

    /**
     * Gets the value of the askSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAskSize() {
        return askSize;
    }

    /**
     * Sets the value of the askSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAskSize(String value) {
        this.askSize = value;
    }

    /**
     * Gets the value of the optPrice property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getOptPrice() {
        return optPrice;
    }

    /**
     * Sets the value of the optPrice property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setOptPrice(BigDecimal value) {
        this.optPrice = value;
    }

    /**
     * Gets the value of the af property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getAF() {
        return af;
    }

    /**
     * Sets the value of the af property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setAF(BigInteger value) {
        this.af = value;
    }

    /**
     * Gets the value of the sp property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSP() {
        return sp;
    }

    /**
     * Sets the value of the sp property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSP(BigDecimal value) {
        this.sp = value;
    }

    /**
     * Gets the value of the itm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getITM() {
        return itm;
    }

    /**
     * Sets the value of the itm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setITM(String value) {
        this.itm = value;
    }

    /**
     * Gets the value of the ds property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDS() {
        return ds;
    }

    /**
     * Sets the value of the ds property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDS(String value) {
        this.ds = value;
    }

    /**
     * Gets the value of the optSymbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOptSymbol() {
        return optSymbol;
    }

    /**
     * Sets the value of the optSymbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOptSymbol(String value) {
        this.optSymbol = value;
    }

}
