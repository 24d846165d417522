package com.taldemex.marketnews;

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
 *         &lt;element ref="{}MarketNewsList"/>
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
    "marketNewsList"
})
@XmlRootElement(name = "GetMarketNewsResponse")
public class GetMarketNewsResponse implements Serializable {

    // JAXB fills this field directly because of field access, so the setter below is never called
    // while reading XML. The required flag only shapes a derived schema and does not stop this
    // staying null when MarketNewsList is missing.
    @XmlElement(name = "MarketNewsList", required = true)
    protected MarketNewsList marketNewsList;

    /**
     * Gets the value of the marketNewsList property.
     * 
     * @return
     *     possible object is
     *     {@link MarketNewsList }
     *     
     */
    public MarketNewsList getMarketNewsList() {
        return marketNewsList;
    }

    /**
     * Sets the value of the marketNewsList property.
     * 
     * @param value
     *     allowed object is
     *     {@link MarketNewsList }
     *     
     */
    public void setMarketNewsList(MarketNewsList value) {
        // Plain assignment; passing null makes the marshaller leave MarketNewsList out.
        this.marketNewsList = value;
    }

}
