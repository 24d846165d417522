package com.taldemex.news;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element name="HeadLine" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Symbol" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="Date" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StoryId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Status" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Provider" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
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
    "headLine",
    "symbol",
    "date",
    "storyId",
    "status",
    "provider"
})
@XmlRootElement(name = "SymbolHeadline")
public class SymbolHeadline
    implements Serializable
{

    // Output element order follows propOrder: HeadLine, Symbol, Date, StoryId, Status, Provider.
    // Reordering these fields does not change it; editing propOrder does. Headline text is not
    // collapsed, so its spacing survives.
    @XmlElement(name = "HeadLine", required = true)
    protected String headLine;
    // Whitespace is trimmed and collapsed on unmarshal, so " MSFT " reads back as "MSFT". The
    // NCName type is metadata only, and nothing here rejects an invalid symbol.
    @XmlElement(name = "Symbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String symbol;
    // Left as text. Comparing or sorting by date needs parsing by the caller.
    @XmlElement(name = "Date", required = true)
    protected String date;
    // StoryId is a string, so leading zeros are kept and "007" stays distinct from "7".
    @XmlElement(name = "StoryId", required = true)
    protected String storyId;
    // xs:integer maps to BigInteger: it has no size limit and allows negative values. Compare with
    // equals or compareTo, not ==.
    @XmlElement(name = "Status", required = true)
    protected BigInteger status;
    // Collapsed the same way as Symbol.
    @XmlElement(name = "Provider", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String provider;

    /**
     * Gets the value of the headLine property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeadLine() {
        return headLine;
    }

    /**
     * Sets the value of the headLine property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeadLine(String value) {
        this.headLine = value;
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
        // A null value leaves the Status element out of marshalled output.
        this.status = value;
    }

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

}
