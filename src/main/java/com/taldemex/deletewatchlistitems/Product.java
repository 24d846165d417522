package com.taldemex.deletewatchlistitems;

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
 *         &lt;element ref="{}Symbol"/>
 *         &lt;element ref="{}Display_Symbol"/>
 *         &lt;element ref="{}TypeCode"/>
 *         &lt;element ref="{}ExchangeCode"/>
 *         &lt;element ref="{}EntryId"/>
 *         &lt;element ref="{}ExchangeGroup"/>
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
    "symbol",
    "displaySymbol",
    "typeCode",
    "exchangeCode",
    "entryId",
    "exchangeGroup"
})
@XmlRootElement(name = "Product")
public class Product
    implements Serializable
{

    // propOrder fixes the order the six elements are written: Symbol, Display_Symbol, TypeCode,
    // ExchangeCode, EntryId, ExchangeGroup. Moving field declarations does not change the output,
    // but every bound field must appear in propOrder. NCName only shapes schema output. It is
    // checked at runtime only if a schema is set on the unmarshaller.
    @XmlElement(name = "Symbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String symbol;
    // The XML tag is Display_Symbol with an underscore; the Java name drops it.
    @XmlElement(name = "Display_Symbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String displaySymbol;
    @XmlElement(name = "TypeCode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String typeCode;
    @XmlElement(name = "ExchangeCode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String exchangeCode;
    // This is the only non-string field, so it has no collapsing adapter. BigInteger keeps large
    // entry ids exact.
    @XmlElement(name = "EntryId", required = true)
    protected BigInteger entryId;
    // This field comes last in the sequence. On unmarshal its text is collapsed like the other
    // strings, so "  A   B " becomes "A B".
    @XmlElement(name = "ExchangeGroup", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String exchangeGroup;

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
        // Setters store the value as given, including null. CollapsedStringAdapter runs only
        // during unmarshalling, so strings set here are not trimmed.
        this.symbol = value;
    }

    /**
     * Gets the value of the displaySymbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplaySymbol() {
        return displaySymbol;
    }

    /**
     * Sets the value of the displaySymbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplaySymbol(String value) {
        this.displaySymbol = value;
    }

    /**
     * Gets the value of the typeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Sets the value of the typeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeCode(String value) {
        this.typeCode = value;
    }

    /**
     * Gets the value of the exchangeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExchangeCode() {
        return exchangeCode;
    }

    /**
     * Sets the value of the exchangeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExchangeCode(String value) {
        this.exchangeCode = value;
    }

    /**
     * Gets the value of the entryId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEntryId() {
        return entryId;
    }

    /**
     * Sets the value of the entryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEntryId(BigInteger value) {
        this.entryId = value;
    }

    /**
     * Gets the value of the exchangeGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExchangeGroup() {
        return exchangeGroup;
    }

    /**
     * Sets the value of the exchangeGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExchangeGroup(String value) {
        this.exchangeGroup = value;
    }

}
