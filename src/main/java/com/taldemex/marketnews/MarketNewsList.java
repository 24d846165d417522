package com.taldemex.marketnews;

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
 *         &lt;element ref="{}MarketNews" maxOccurs="unbounded"/>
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
    "marketNews"
})
@XmlRootElement(name = "MarketNewsList")
public class MarketNewsList implements Serializable {

    // Holds one entry per MarketNews element, in document order. JAXB sets this field directly
    // when such elements appear; with none present it stays null.
    @XmlElement(name = "MarketNews", required = true)
    protected List<MarketNews> marketNews;

    /**
     * Gets the value of the marketNews property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the marketNews property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMarketNews().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MarketNews }
     * 
     * 
     */
    public List<MarketNews> getMarketNews() {
        // Creating the list on first call means this getter never returns null. Since there is no
        // setter, callers add or remove items through the returned list. An empty list marshals as
        // a MarketNewsList with no children.
        if (marketNews == null) {
            marketNews = new ArrayList<MarketNews>();
        }
        return this.marketNews;
    }

}
