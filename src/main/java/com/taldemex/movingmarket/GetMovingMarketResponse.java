package com.taldemex.movingmarket;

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
 *         &lt;element ref="{}MarketUpdate"/>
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
    "marketUpdate"
})
@XmlRootElement(name = "GetMovingMarketResponse")
public class GetMovingMarketResponse
    implements Serializable
{

    // The field, not the getter, is bound because access is by field. Unless a schema validates
    // the input, a missing MarketUpdate leaves this null after unmarshalling, so check
    // getMarketUpdate before reading it.
    @XmlElement(name = "MarketUpdate", required = true)
    protected MarketUpdate marketUpdate;

    /**
     * Gets the value of the marketUpdate property.
     * 
     * @return
     *     possible object is
     *     {@link MarketUpdate }
     *     
     */
    public MarketUpdate getMarketUpdate() {
        return marketUpdate;
    }

    /**
     * Sets the value of the marketUpdate property.
     * 
     * @param value
     *     allowed object is
     *     {@link MarketUpdate }
     *     
     */
    public void setMarketUpdate(MarketUpdate value) {
        // Stores the reference as given, so later changes to that MarketUpdate show up here.
        this.marketUpdate = value;
    }

}
