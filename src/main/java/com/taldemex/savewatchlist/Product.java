package com.taldemex.savewatchlist;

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
 * Product and timestamp of acquisition of an entry in the save watch list
 * <p/>
 * <p/>
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Symbol" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="TypeCode" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="ExchangeCode" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="EntryId" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ExchangeGroup" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="DateAcquired" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Product")
@XmlType(name = "", propOrder = {"symbol", "typeCode", "exchangeCode", "entryId", "exchangeGroup", "dateAcquired"})
public class Product
        implements Serializable {

    // With field access JAXB fills these fields directly and the adapter runs on them. A setter
    // stores the string exactly as given, without collapsing whitespace.
    @XmlElement(name = "Symbol", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String symbol;
    // NCName in XmlSchemaType only shapes a generated schema. No value is rejected here for
    // containing spaces or a colon.
    @XmlElement(name = "TypeCode", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String typeCode;
    @XmlElement(name = "ExchangeCode", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String exchangeCode;
    // EntryId is numeric, so it takes no adapter. xs:integer maps to BigInteger with no upper
    // bound.
    @XmlElement(name = "EntryId", required = true)
    protected BigInteger entryId;
    // The written order is fixed by propOrder: Symbol, TypeCode, ExchangeCode, EntryId,
    // ExchangeGroup, DateAcquired. Reordering these fields changes nothing, while editing
    // propOrder changes the output sequence.
    @XmlElement(name = "ExchangeGroup", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String exchangeGroup;
    // DateAcquired is kept as text. Callers get back the collapsed string, not a date.
    @XmlElement(name = "DateAcquired", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dateAcquired;

    /**
     * Gets the value of the symbol property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSymbol() {
        // May return null. Required is not checked on unmarshal unless a schema is set, so an
        // absent Symbol leaves this unset.
        return symbol;
    }

    /**
     * Sets the value of the symbol property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSymbol(String value) {
        this.symbol = value;
    }

    /**
     * Gets the value of the typeCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Sets the value of the typeCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTypeCode(String value) {
        this.typeCode = value;
    }

    /**
     * Gets the value of the exchangeCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExchangeCode() {
        return exchangeCode;
    }

    /**
     * Sets the value of the exchangeCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExchangeCode(String value) {
        this.exchangeCode = value;
    }

    /**
     * Gets the value of the entryId property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getEntryId() {
        return entryId;
    }

    /**
     * Sets the value of the entryId property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setEntryId(BigInteger value) {
        // No check is made on sign or size; any BigInteger, or null, is stored.
        this.entryId = value;
    }

    /**
     * Gets the value of the exchangeGroup property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExchangeGroup() {
        return exchangeGroup;
    }

    /**
     * Sets the value of the exchangeGroup property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExchangeGroup(String value) {
        this.exchangeGroup = value;
    }

    /**
     * Gets the value of the dateAcquired property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDateAcquired() {
        return dateAcquired;
    }

    /**
     * Sets the value of the dateAcquired property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDateAcquired(String value) {
        this.dateAcquired = value;
    }

}
