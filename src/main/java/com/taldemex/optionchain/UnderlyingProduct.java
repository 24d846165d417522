package com.taldemex.optionchain;

import java.io.Serializable;
import java.math.BigDecimal;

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
 *         &lt;element ref="{}price"/>
 *         &lt;element ref="{}pricechange"/>
 *         &lt;element ref="{}percentchange"/>
 *         &lt;element ref="{}symboldesc"/>
 *         &lt;element ref="{}symbol"/>
 *         &lt;element ref="{}volume"/>
 *         &lt;element ref="{}exchname"/>
 *         &lt;element ref="{}timestamputc"/>
 *         &lt;element ref="{}timestamp"/>
 *         &lt;element ref="{}quotetype"/>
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
    "price",
    "pricechange",
    "percentchange",
    "symboldesc",
    "symbol",
    "volume",
    "exchname",
    "timestamputc",
    "timestamp",
    "quotetype"
})
@XmlRootElement(name = "UnderlyingProduct")
public class UnderlyingProduct implements Serializable {

    // Fields are bound directly because of FIELD access, so JAXB reads and writes them without
    // calling the getters or setters, and any logic added to an accessor is skipped on marshal and
    // unmarshal. With no name attribute, each field name is also its XML element name, so renaming
    // a field renames the element and must be matched in propOrder, or building the JAXBContext
    // fails.
    @XmlElement(required = true)
    protected BigDecimal price;
    // BigDecimal keeps the scale of the text it was read from: "1.50" and "1.5" are equal by
    // compareTo but not by equals, and each marshals back as written.
    @XmlElement(required = true)
    protected BigDecimal pricechange;
    // required = true shapes the generated schema only; without schema validation an absent
    // element leaves the field null, so readers must allow for null here and in every other field.
    @XmlElement(required = true)
    protected BigDecimal percentchange;
    @XmlElement(required = true)
    protected String symboldesc;
    @XmlElement(required = true)
    protected String symbol;
    // Held as text, while Quote keeps its volume as BigInteger, so this value is carried in its
    // lexical form and never parsed as a number here.
    @XmlElement(required = true)
    protected String volume;
    @XmlElement(required = true)
    protected String exchname;
    // Both timestamps are plain strings; nothing in this class parses them, checks their format or
    // ties the two together.
    @XmlElement(required = true)
    protected String timestamputc;
    @XmlElement(required = true)
    protected String timestamp;
    @XmlElement(required = true)
    protected String quotetype;

    /**
     * Gets the value of the price property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getPrice() {
        // Returns the stored reference; BigDecimal is immutable, so callers cannot change this
        // object through it.
        return price;
    }

    /**
     * Sets the value of the price property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setPrice(BigDecimal value) {
        // Stores the value as given with no check; a null value leaves the price element out when
        // marshalled.
        this.price = value;
    }

    /**
     * Gets the value of the pricechange property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getPricechange() {
        return pricechange;
    }

    /**
     * Sets the value of the pricechange property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setPricechange(BigDecimal value) {
        this.pricechange = value;
    }

    /**
     * Gets the value of the percentchange property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getPercentchange() {
        return percentchange;
    }

    /**
     * Sets the value of the percentchange property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setPercentchange(BigDecimal value) {
        this.percentchange = value;
    }

    /**
     * Gets the value of the symboldesc property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSymboldesc() {
        return symboldesc;
    }

    /**
     * Sets the value of the symboldesc property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSymboldesc(String value) {
        this.symboldesc = value;
    }

    /**
     * Gets the value of the symbol property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSymbol() {
        // May be null after unmarshalling if the element was missing, despite required = true.
        return symbol;
    }

    /**
     * Sets the value of the symbol property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSymbol(String value) {
        this.symbol = value;
    }

    /**
     * Gets the value of the volume property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * Gets the value of the exchname property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExchname() {
        return exchname;
    }

    /**
     * Sets the value of the exchname property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExchname(String value) {
        this.exchname = value;
    }

    /**
     * Gets the value of the timestamputc property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTimestamputc() {
        return timestamputc;
    }

    /**
     * Sets the value of the timestamputc property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTimestamputc(String value) {
        this.timestamputc = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the quotetype property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQuotetype() {
        return quotetype;
    }

    /**
     * Sets the value of the quotetype property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQuotetype(String value) {
        this.quotetype = value;
    }

}
