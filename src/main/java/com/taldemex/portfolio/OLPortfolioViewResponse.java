package com.taldemex.portfolio;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element of the portfolio view. Children are marshalled in propOrder, with dummy
 * first, and each entry must match a field name. With no name given, the dummy element keeps the
 * lowercase field name "dummy", which is also the name the factory declares.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dummy",
    "grandTotal",
    "esppSharesList",
    "restrictedStockList",
    "sarsList",
    "stockOptionsList",
    "exercisedSharesList"
})
@XmlRootElement(name = "OLPortfolioViewResponse")
public class OLPortfolioViewResponse
    implements Serializable
{

	/**
	 * The following are the types making up the structure of the response:
	 * - dummy.
	 * - grandTotal.
	 * - esppSharesList.
	 * - restrictedStockList.
	 * - sarsList.
	 * - stockOptionsList.
	 * - exercisedSharesList.
	 */
	
    @XmlElement(required = true)
    protected String dummy;
    // None of these child objects is created lazily. Each getter returns null when its element was
    // absent from the input, so callers must check before descending, for example before calling
    // getEsppSharesList().getEsppShares().
    @XmlElement(name = "GrandTotal", required = true)
    protected GrandTotal grandTotal;
    // Each list holder wraps its repeated entries in one container element. An empty container and
    // a missing one therefore differ: the first gives a non-null holder whose list is empty, the
    // second a null holder.
    @XmlElement(name = "EsppSharesList", required = true)
    protected EsppSharesList esppSharesList;
    @XmlElement(name = "RestrictedStockList", required = true)
    protected RestrictedStockList restrictedStockList;
    @XmlElement(name = "SarsList", required = true)
    protected SarsList sarsList;
    @XmlElement(name = "StockOptionsList", required = true)
    protected StockOptionsList stockOptionsList;
    @XmlElement(name = "ExercisedSharesList", required = true)
    protected ExercisedSharesList exercisedSharesList;

    /**
     * Gets the value of the dummy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDummy() {
        return dummy;
    }

    /**
     * Sets the value of the dummy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDummy(String value) {
        this.dummy = value;
    }
    /**
     * Gets the value of the grandTotal property.
     * 
     * @return
     *     possible object is
     *     {@link GrandTotal }
     *     
     */
    public GrandTotal getGrandTotal() {
        return grandTotal;
    }

    /**
     * Sets the value of the grandTotal property.
     * 
     * @param value
     *     allowed object is
     *     {@link GrandTotal }
     *     
     */
    public void setGrandTotal(GrandTotal value) {
        this.grandTotal = value;
    }

    /**
     * Gets the value of the esppSharesList property.
     * 
     * @return
     *     possible object is
     *     {@link EsppSharesList }
     *     
     */
    public EsppSharesList getEsppSharesList() {
        return esppSharesList;
    }

    /**
     * Sets the value of the esppSharesList property.
     * 
     * @param value
     *     allowed object is
     *     {@link EsppSharesList }
     *     
     */
    public void setEsppSharesList(EsppSharesList value) {
        this.esppSharesList = value;
    }

    /**
     * Gets the value of the restrictedStockList property.
     * 
     * @return
     *     possible object is
     *     {@link RestrictedStockList }
     *     
     */
    public RestrictedStockList getRestrictedStockList() {
        return restrictedStockList;
    }

    /**
     * Sets the value of the restrictedStockList property.
     * 
     * @param value
     *     allowed object is
     *     {@link RestrictedStockList }
     *     
     */
    public void setRestrictedStockList(RestrictedStockList value) {
        this.restrictedStockList = value;
    }

    /**
     * Gets the value of the sarsList property.
     * 
     * @return
     *     possible object is
     *     {@link SarsList }
     *     
     */
    public SarsList getSarsList() {
        return sarsList;
    }

    /**
     * Sets the value of the sarsList property.
     * 
     * @param value
     *     allowed object is
     *     {@link SarsList }
     *     
     */
    public void setSarsList(SarsList value) {
        this.sarsList = value;
    }

    /**
     * Gets the value of the stockOptionsList property.
     * 
     * @return
     *     possible object is
     *     {@link StockOptionsList }
     *     
     */
    public StockOptionsList getStockOptionsList() {
        return stockOptionsList;
    }

    /**
     * Sets the value of the stockOptionsList property.
     * 
     * @param value
     *     allowed object is
     *     {@link StockOptionsList }
     *     
     */
    public void setStockOptionsList(StockOptionsList value) {
        this.stockOptionsList = value;
    }

    /**
     * Gets the value of the exercisedSharesList property.
     * 
     * @return
     *     possible object is
     *     {@link ExercisedSharesList }
     *     
     */
    public ExercisedSharesList getExercisedSharesList() {
        return exercisedSharesList;
    }

    /**
     * Sets the value of the exercisedSharesList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExercisedSharesList }
     *     
     */
    public void setExercisedSharesList(ExercisedSharesList value) {
        this.exercisedSharesList = value;
    }

}
