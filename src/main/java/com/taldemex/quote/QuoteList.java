package com.taldemex.quote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QuoteList")
@XmlType(name = "", propOrder = {
    "quote"
})
public class QuoteList implements Serializable{

    // required=true is not enforced on unmarshal. Input with no Quote elements gives an empty list
    // through getQuote, and marshalling an empty list writes no Quote element.
    @XmlElement(name = "Quote", required = true)
    protected List<Quote> quote;

    /**
     * Gets the value of the quote property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quote property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getQuote().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Quote }</p>
     * 
     * @return list of Quotes
     */
    public List<Quote> getQuote() {
        // The list is created on first access, so callers never see null and can add items
        // straight to the returned list.
        if (quote == null) {
            quote = new ArrayList<Quote>();
        }
        return this.quote;
    }

}
