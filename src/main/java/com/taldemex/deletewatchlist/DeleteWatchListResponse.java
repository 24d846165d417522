package com.taldemex.deletewatchlist;

import java.io.Serializable;
import java.math.BigInteger;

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
 *         &lt;element ref="{}WatchListId"/>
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
    "watchListId"
})
@XmlRootElement(name = "DeleteWatchListResponse")
public class DeleteWatchListResponse
    implements Serializable
{

    // BigInteger holds any xs:integer without overflow, even an id above Long.MAX_VALUE,
    // 9223372036854775807. Field access means JAXB fills this from the WatchListId element without
    // calling setWatchListId.
    @XmlElement(name = "WatchListId", required = true)
    protected BigInteger watchListId;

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
        // Accepts null; nothing here enforces the required flag.
        this.watchListId = value;
    }

}
