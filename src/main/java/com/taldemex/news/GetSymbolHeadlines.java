package com.taldemex.news;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{}SymbolHeadline" maxOccurs="unbounded"/>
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
    "symbolHeadline"
})
@XmlRootElement(name = "GetSymbolHeadlines")
public class GetSymbolHeadlines
    implements Serializable
{

    // maxOccurs is unbounded, so repeated SymbolHeadline elements fill this list in document
    // order. The field stays null until the first read or unmarshal.
    @XmlElement(name = "SymbolHeadline", required = true)
    protected List<SymbolHeadline> symbolHeadline;

    /**
     * Gets the value of the symbolHeadline property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the symbolHeadline property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSymbolHeadline().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SymbolHeadline }
     * 
     * 
     */
    public List<SymbolHeadline> getSymbolHeadline() {
        // Lazy creation means callers never get null: zero headlines yields an empty list, and
        // additions go straight into this object.
        if (symbolHeadline == null) {
            symbolHeadline = new ArrayList<SymbolHeadline>();
        }
        // Returns the live list, not a copy. Clearing it empties the marshalled output.
        return this.symbolHeadline;
    }

}
