package com.taldemex.savewatchlist;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Product and timestamp of acquisition of the entries added to the save watch list
 * <p/>
 * <p/>
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="WatchListId" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="WatchListName" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element ref="{http://www.w3.org/2001/XMLSchema}Product" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SaveWatchListItemsResponse")
@XmlType(name = "", propOrder = {"watchListId", "watchListName", "product"})
public class SaveWatchListItemsResponse
        implements Serializable {

    // Written in propOrder: WatchListId, WatchListName, then every Product in list order. The
    // order of these fields does not matter.
    @XmlElement(name = "WatchListId", required = true)
    protected BigInteger watchListId;
    // Whitespace in the name is collapsed on read only. setWatchListName stores the string
    // unchanged.
    @XmlElement(name = "WatchListName", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String watchListName;
    // The list holds the repeated Product elements. An empty or null list writes no Product
    // element at all.
    @XmlElement(name = "Product", required = true)
    protected List<Product> product;

    /**
     * Gets the value of the watchListId property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getWatchListId() {
        return watchListId;
    }

    /**
     * Sets the value of the watchListId property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setWatchListId(BigInteger value) {
        this.watchListId = value;
    }

    /**
     * Gets the value of the watchListName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWatchListName() {
        return watchListName;
    }

    /**
     * Sets the value of the watchListName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWatchListName(String value) {
        this.watchListName = value;
    }

    /**
     * Gets the value of the product property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the product property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProduct().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Product }
     *
     * @return Products list
     */
    public List<Product> getProduct() {
        // Built on first call, so this getter never returns null, even when no Product was read or
        // added.
        if (product == null) {
            product = new ArrayList<Product>();
        }
        // The live list is returned, not a copy, so adding or removing items changes what is
        // marshalled. With no setter, this is the only way to fill it.
        return this.product;
    }

}
