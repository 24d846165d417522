package com.taldemex.watchlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response holding a WatchListId element followed by the watch list's Product elements.
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "watchListId",
    "product"
})
@XmlRootElement(name = "GetWatchListEntriesResponse")
public class GetWatchListEntriesResponse implements Serializable {

    // Here the id is a String, while WatchList holds the same element name as a BigInteger.
    // Compare the two only after converting one of them, since String and BigInteger never compare
    // equal.
    @XmlElement(name = "WatchListId", required = true)
    protected String watchListId;
    // Each repeated Product element becomes one list entry, in document order. Marking it required
    // does not guarantee the list is non-empty after unmarshalling.
    @XmlElement(name = "Product", required = true)
    protected List<Product> product;

    /**
     * Gets the value of the watchListId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWatchListId() {
        return watchListId;
    }

    /**
     * Sets the value of the watchListId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWatchListId(String value) {
        this.watchListId = value;
    }

    /**
     * Gets the value of the product property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the product property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getProduct().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Product }
     * 
     * 
     */
    public List<Product> getProduct() {
        // The list is created on first access, so this getter never returns null. The returned
        // list is the live one: adding to it changes what gets marshalled.
        if (product == null) {
            product = new ArrayList<Product>();
        }
        return this.product;
    }

}
