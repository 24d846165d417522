package com.taldemex.portfolio;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly and marshalled in propOrder, with CurrentMarketValue first and
 * ExercisableShares last. Each propOrder entry must match a field name, or the JAXB context cannot
 * be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "currentMarketValue",
    "sellableShares",
    "pendingTransactions",
    "unvestedMarketValue",
    "exercisableShares"
})
@XmlRootElement(name = "GrandTotal")
public class GrandTotal
    implements Serializable
{

    // This class does no arithmetic. The totals are the element text as received, not values
    // derived from the per-grant lists in the response. A missing element leaves its field null,
    // because required = true does not validate unless a schema is set on the Unmarshaller.
    @XmlElement(name = "CurrentMarketValue", required = true)
    protected String currentMarketValue;
    // Share counts are Strings like the monetary totals, so any text is accepted. A caller that
    // adds or compares them must parse them first and handle text that is not a number.
    @XmlElement(name = "SellableShares", required = true)
    protected String sellableShares;
    @XmlElement(name = "PendingTransactions", required = true)
    protected String pendingTransactions;
    @XmlElement(name = "UnvestedMarketValue", required = true)
    protected String unvestedMarketValue;
    @XmlElement(name = "ExercisableShares", required = true)
    protected String exercisableShares;

    /**
     * Gets the value of the currentMarketValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrentMarketValue() {
        return currentMarketValue;
    }

    /**
     * Sets the value of the currentMarketValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrentMarketValue(String value) {
        this.currentMarketValue = value;
    }

    /**
     * Gets the value of the sellableShares property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSellableShares() {
        return sellableShares;
    }

    /**
     * Sets the value of the sellableShares property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSellableShares(String value) {
        this.sellableShares = value;
    }

    /**
     * Gets the value of the pendingTransactions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPendingTransactions() {
        return pendingTransactions;
    }

    /**
     * Sets the value of the pendingTransactions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPendingTransactions(String value) {
        this.pendingTransactions = value;
    }

    /**
     * Gets the value of the unvestedMarketValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnvestedMarketValue() {
        return unvestedMarketValue;
    }

    /**
     * Sets the value of the unvestedMarketValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnvestedMarketValue(String value) {
        this.unvestedMarketValue = value;
    }

    /**
     * Gets the value of the exercisableShares property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExercisableShares() {
        return exercisableShares;
    }

    /**
     * Sets the value of the exercisableShares property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExercisableShares(String value) {
        this.exercisableShares = value;
    }

}
