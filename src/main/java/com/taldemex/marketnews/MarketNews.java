package com.taldemex.marketnews;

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
 *         &lt;element ref="{}Provider"/>
 *         &lt;element ref="{}Headline"/>
 *         &lt;element ref="{}Symbols"/>
 *         &lt;element ref="{}StoryId"/>
 *         &lt;element ref="{}Date"/>
 *         &lt;element ref="{}Status"/>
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
    "provider",
    "headline",
    "symbols",
    "storyId",
    "date",
    "status"
})
@XmlRootElement(name = "MarketNews")
public class MarketNews implements Serializable {

    // With field access, JAXB reads and writes these fields directly, so logic added to the
    // getters or setters is bypassed during marshal and unmarshal. Output order follows propOrder,
    // which lists these Java field names. Renaming a field without updating propOrder makes
    // JAXBContext creation fail.
    @XmlElement(name = "Provider", required = true)
    protected String provider;
    @XmlElement(name = "Headline", required = true)
    protected String headline;
    @XmlElement(name = "Symbols", required = true)
    protected String symbols;
    @XmlElement(name = "StoryId", required = true)
    protected String storyId;
    // The date is kept as the text received and is never parsed here. Callers that compare or sort
    // by it must parse it first, since string order need not match time order.
    @XmlElement(name = "Date", required = true)
    protected String date;
    // BigInteger has no size limit, so compare with equals or compareTo, never ==. A missing
    // Status element leaves this null rather than zero.
    @XmlElement(name = "Status", required = true)
    protected BigInteger status;

    /**
     * Gets the value of the provider property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Sets the value of the provider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvider(String value) {
        this.provider = value;
    }

    /**
     * Gets the value of the headline property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * Sets the value of the headline property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeadline(String value) {
        this.headline = value;
    }

    /**
     * Gets the value of the symbols property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymbols() {
        return symbols;
    }

    /**
     * Sets the value of the symbols property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSymbols(String value) {
        this.symbols = value;
    }

    /**
     * Gets the value of the storyId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStoryId() {
        return storyId;
    }

    /**
     * Sets the value of the storyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStoryId(String value) {
        this.storyId = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setStatus(BigInteger value) {
        this.status = value;
    }

}
