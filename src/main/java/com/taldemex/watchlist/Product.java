package com.taldemex.watchlist;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "symbol",
    "displaySymbol",
    "typeCode",
    "exchangeCode",
    "entryId",
    "exchangeGroup",
    "dateAcquired"
})
@XmlRootElement(name = "Product")
public class Product implements Serializable
{
    // The order of these fields is fixed by propOrder, starting with Symbol. Reordering the list
    // changes the element order in marshalled XML.
    @XmlElement(name = "Symbol", required = true)
    protected String symbol;
    // The underscore in "Display_Symbol" is part of the XML name. It must match the QName in
    // ObjectFactory, or the element is ignored on unmarshal.
    @XmlElement(name = "Display_Symbol", required = true)
    protected String displaySymbol;
    @XmlElement(name = "TypeCode", required = true)
    protected String typeCode;
    // exchangeCode and exchangeGroup are separate elements. Nothing here ties one to the other.
    @XmlElement(name = "ExchangeCode", required = true)
    protected String exchangeCode;
    // The entry id is text, held in the same type as GetWatchListEntriesResponse.watchListId.
    @XmlElement(name = "EntryId", required = true)
    protected String entryId;
    @XmlElement(name = "ExchangeGroup", required = true)
    protected String exchangeGroup;
    // The date is kept as raw text and never parsed, so any format from the service passes through
    // unchanged.
    @XmlElement(name = "DateAcquired", required = true)
    protected String dateAcquired;

    /**
     * Gets the value of the symbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymbol()
    {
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
    public void setSymbol(String value)
    {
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
    public String getDisplaySymbol()
    {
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
    public void setDisplaySymbol(String value)
    {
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
    public String getTypeCode()
    {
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
    public void setTypeCode(String value)
    {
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
    public String getExchangeCode()
    {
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
    public void setExchangeCode(String value)
    {
        this.exchangeCode = value;
    }

    /**
     * Gets the value of the entryId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntryId()
    {
        return entryId;
    }

    /**
     * Sets the value of the entryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntryId(String value)
    {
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
    public String getExchangeGroup()
    {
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
    public void setExchangeGroup(String value)
    {
        this.exchangeGroup = value;
    }

    /**
     * Gets the value of the dateAcquired property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateAcquired()
    {
        return dateAcquired;
    }

    /**
     * Sets the value of the dateAcquired property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateAcquired(String value)
    {
        this.dateAcquired = value;
    }

}
