package com.taldemex.genericmarketquote;

import java.io.Serializable;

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
 *         &lt;element ref="{}QuoteList"/>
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
    "quoteList"
})
@XmlRootElement(name = "GenericMarketQuote")
public class GenericMarketQuote
    implements Serializable
{

    // One QuoteList holds the quotes, and JAXB sets this field directly from the required
    // QuoteList element.
    @XmlElement(name = "QuoteList", required = true)
    protected QuoteList quoteList;

    /**
     * Gets the value of the quoteList property.
     * 
     * @return
     *     possible object is
     *     {@link QuoteList }
     *     
     */
    public QuoteList getQuoteList() {
        // Returns the same QuoteList instance, so edits made through it change this object.
        return quoteList;
    }

    /**
     * Sets the value of the quoteList property.
     * 
     * @param value
     *     allowed object is
     *     {@link QuoteList }
     *     
     */
    public void setQuoteList(QuoteList value) {
        // Stores null as given; the setter does not enforce the required flag.
        this.quoteList = value;
    }

}
