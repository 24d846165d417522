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
 * Put declares the same ten elements, names and order as Call, but the two share no type. A field
 * added to one does not appear in the other.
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
@XmlRootElement(name = "Put")
public class Put implements Serializable{
    // required = true only affects a generated schema. Without validation a missing Bid leaves
    // this field null.
    @XmlElement(name = "Bid", required = true)
    protected BigDecimal bid;
    @XmlElement(name = "Ask", required = true)
    protected BigDecimal ask;
    // BidSize and AskSize are kept as text, so they are never parsed and arrive exactly as sent.
    @XmlElement(name = "BidSize", required = true)
    protected String bidSize;
    @XmlElement(name = "AskSize", required = true)
    protected String askSize;
    @XmlElement(name = "OptPrice", required = true)
    protected BigDecimal optPrice;
    // AF is a whole number and SP a decimal, as in Call. Changing a type here alters which text
    // the unmarshaller accepts.
    @XmlElement(name = "AF", required = true)
    protected BigInteger af;
    @XmlElement(name = "SP", required = true)
    protected BigDecimal sp;
    @XmlElement(name = "ITM", required = true)
    protected String itm;
    @XmlElement(name = "DS", required = true)
    protected String ds;
    // Names are case-sensitive and must match the XML exactly, or the field stays null.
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
