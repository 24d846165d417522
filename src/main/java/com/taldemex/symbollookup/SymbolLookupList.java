package com.taldemex.symbollookup;

import java.io.Serializable;
import java.math.BigInteger;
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
 *         &lt;element name="Count" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element ref="{}SymbolLookup" maxOccurs="unbounded"/>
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
    "count",
    "symbolLookup"
})
@XmlRootElement(name = "SymbolLookupList")
public class SymbolLookupList
    implements Serializable
{

    // Count is carried as its own element and is not derived from symbolLookup.size(). After
    // entries are added or removed, it must be set again to stay in step.
    @XmlElement(name = "Count", required = true)
    protected BigInteger count;
    @XmlElement(name = "SymbolLookup", required = true)
    protected List<SymbolLookup> symbolLookup;

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the symbolLookup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the symbolLookup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSymbolLookup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SymbolLookup }
     * 
     * 
     */
    public List<SymbolLookup> getSymbolLookup() {
        // The list is created on first read, so an absent sequence and an empty one both come back
        // as an empty list, never null.
        if (symbolLookup == null) {
            symbolLookup = new ArrayList<SymbolLookup>();
        }
        // This returns the live list, not a copy. Entries keep insertion order, and duplicates are
        // not filtered.
        return this.symbolLookup;
    }

}
