package com.taldemex.quote;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="QuoteList"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "quoteList"
})
@XmlRootElement(name = "GetQuoteResponse")
public class GetQuoteResponse
        implements Serializable {

    // Field access binds this field directly, so propOrder names the field "quoteList" while the
    // XML element stays "QuoteList".
    @XmlElement(name = "QuoteList", required = true)
    protected QuoteList quoteList;

    /**
     * Gets the value of the quoteList property.
     *
     * @return possible object is
     * {@link QuoteList }
     */
    public QuoteList getQuoteList() {
        // May be null if the input had no QuoteList element, because required is checked only when
        // a schema is set.
        return quoteList;
    }

    /**
     * Sets the value of the quoteList property.
     *
     * @param value allowed object is
     *              {@link QuoteList }
     */
    public void setQuoteList(QuoteList value) {
        this.quoteList = value;
    }

}
