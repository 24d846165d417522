package com.taldemex.watchlist;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "watchListId",
    "watchListType",
    "watchListName"
})
@XmlRootElement(name = "WatchList")
public class WatchList implements Serializable {

    // Here the id is numeric, while GetWatchListEntriesResponse keeps the same element as a
    // String. Convert with toString or new BigInteger before matching them; non-numeric text makes
    // the BigInteger constructor throw.
    @XmlElement(name = "WatchListId", required = true)
    protected BigInteger watchListId;
    // The list type is a numeric code, kept as BigInteger so any length of digits parses without
    // overflow.
    @XmlElement(name = "WatchListType", required = true)
    protected BigInteger watchListType;
    // The display name is free text and is not required to be unique.
    @XmlElement(name = "WatchListName", required = true)
    protected String watchListName;

    /**
     * Gets the value of the watchListId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getWatchListId() {
        return watchListId;
    }

    /**
     * Sets the value of the watchListId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setWatchListId(BigInteger value) {
        this.watchListId = value;
    }

    /**
     * Gets the value of the watchListType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getWatchListType() {
        return watchListType;
    }

    /**
     * Sets the value of the watchListType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setWatchListType(BigInteger value) {
        this.watchListType = value;
    }

    /**
     * Gets the value of the watchListName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWatchListName() {
        return watchListName;
    }

    /**
     * Sets the value of the watchListName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWatchListName(String value) {
        this.watchListName = value;
    }

}
