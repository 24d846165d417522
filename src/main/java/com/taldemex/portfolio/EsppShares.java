package com.taldemex.portfolio;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB reads and writes them without calling the accessors below,
 * and logic added to a setter is skipped during unmarshalling. Every propOrder entry must match a
 * field name exactly, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "purchaseDate",
    "price",
    "purchased",
    "sellable",
    "estimatedMarketValue"
})
@XmlRootElement(name = "EsppShares")
public class EsppShares
    implements Serializable
{

    // All five values are kept as raw element text. Dates and amounts are not parsed, so "12.50"
    // and "12.5" stay distinct strings. The required flag only shapes schema output; unless a
    // schema is set on the Unmarshaller, a missing element simply leaves its field null.
    @XmlElement(name = "PurchaseDate", required = true)
    protected String purchaseDate;
    @XmlElement(name = "Price", required = true)
    protected String price;
    @XmlElement(name = "Purchased", required = true)
    protected String purchased;
    @XmlElement(name = "Sellable", required = true)
    protected String sellable;
    @XmlElement(name = "EstimatedMarketValue", required = true)
    protected String estimatedMarketValue;

    /**
     * Gets the value of the purchaseDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Sets the value of the purchaseDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurchaseDate(String value) {
        this.purchaseDate = value;
    }

    /**
     * Gets the value of the price property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the value of the price property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrice(String value) {
        this.price = value;
    }

    /**
     * Gets the value of the purchased property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurchased() {
        return purchased;
    }

    /**
     * Sets the value of the purchased property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurchased(String value) {
        this.purchased = value;
    }

    /**
     * Gets the value of the sellable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSellable() {
        return sellable;
    }

    /**
     * Sets the value of the sellable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSellable(String value) {
        this.sellable = value;
    }

    /**
     * Gets the value of the estimatedMarketValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstimatedMarketValue() {
        return estimatedMarketValue;
    }

    /**
     * Sets the value of the estimatedMarketValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstimatedMarketValue(String value) {
        this.estimatedMarketValue = value;
    }

}
