package com.taldemex.genericmarketquote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same field binding as Quote: JAXB fills the quote field directly, and propOrder must name it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "quote"
})
@XmlRootElement(name = "QuoteList")
public class QuoteList
    implements Serializable
{

    // Each Quote child element becomes one list entry, in document order; duplicates are kept.
    @XmlElement(name = "Quote", required = true)
    protected List<Quote> quote;

    /**
     * Gets the value of the quote property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quote property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuote().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Quote }
     * 
     * 
     */
    public List<Quote> getQuote() {
        // Lazy creation means getQuote never returns null; with no Quote elements the caller gets
        // an empty list.
        if (quote == null) {
            quote = new ArrayList<Quote>();
        }
        return this.quote;
    }

}
