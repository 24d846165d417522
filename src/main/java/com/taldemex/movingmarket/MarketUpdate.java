package com.taldemex.movingmarket;

import java.io.Serializable;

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
 *         &lt;element name="StockTickerId" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="DateTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Title" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Article" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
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
    "stockTickerId",
    "dateTime",
    "title",
    "article"
})
@XmlRootElement(name = "MarketUpdate")
public class MarketUpdate
    implements Serializable
{

    // CollapsedStringAdapter trims both ends and squeezes inner whitespace runs to one space on
    // unmarshal, so "  IBM " reads as "IBM" and "A   B" as "A B". NCName is schema metadata only;
    // nothing here rejects a value with a colon or space.
    @XmlElement(name = "StockTickerId", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String stockTickerId;
    // Kept as plain text, with no parsing or whitespace collapsing. Its format is whatever the
    // sender supplies.
    @XmlElement(name = "DateTime", required = true)
    protected String dateTime;
    // Title has no adapter, so its inner line breaks and spacing survive.
    @XmlElement(name = "Title", required = true)
    protected String title;
    // Collapsed the same way as StockTickerId. Because Article is typed NCName, whitespace inside
    // article text is squeezed to single spaces and the edges are trimmed.
    @XmlElement(name = "Article", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String article;

    /**
     * Gets the value of the stockTickerId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStockTickerId() {
        return stockTickerId;
    }

    /**
     * Sets the value of the stockTickerId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStockTickerId(String value) {
        this.stockTickerId = value;
    }

    /**
     * Gets the value of the dateTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * Sets the value of the dateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateTime(String value) {
        this.dateTime = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the article property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArticle() {
        return article;
    }

    /**
     * Sets the value of the article property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArticle(String value) {
        this.article = value;
    }

}
