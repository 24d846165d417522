package com.taldemex.portfolio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Output order is AccountId, DisplayLabel, TotalCash, then the repeated Position elements. The
 * propOrder entries must stay in step with the field names, or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountId",
    "displayLabel",
    "totalCash",
    "position"
})
@XmlRootElement(name = "GetPortfolioEntriesResponse")
public class GetPortfolioEntriesResponse
    implements Serializable
{

    @XmlElement(name = "AccountId", required = true)
    protected String accountId;
    @XmlElement(name = "DisplayLabel", required = true)
    protected String displayLabel;
    // TotalCash is kept as raw text, not a number, so its formatting is preserved and nothing
    // checks that it parses.
    @XmlElement(name = "TotalCash", required = true)
    protected String totalCash;
    // Position elements repeat directly under the root with no wrapper element, unlike the list
    // holder types, and each one becomes one entry.
    @XmlElement(name = "Position", required = true)
    protected List<Position> position;

    /**
     * Gets the value of the accountId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Sets the value of the accountId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccountId(String value) {
        this.accountId = value;
    }

    /**
     * Gets the value of the displayLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayLabel() {
        return displayLabel;
    }

    /**
     * Sets the value of the displayLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayLabel(String value) {
        this.displayLabel = value;
    }

    /**
     * Gets the value of the totalCash property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTotalCash() {
        return totalCash;
    }

    /**
     * Sets the value of the totalCash property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTotalCash(String value) {
        this.totalCash = value;
    }

    /**
     * Gets the value of the position property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the position property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPosition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Position }
     * 
     * 
     */
    public List<Position> getPosition() {
        // Lazy creation makes this getter return an empty list, never null, when no Position
        // element was present.
        if (position == null) {
            position = new ArrayList<Position>();
        }
        return this.position;
    }

}
