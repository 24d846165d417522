package com.taldemex.symbollookup;

import java.io.Serializable;
import java.math.BigInteger;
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
 *         &lt;element name="MonthCount" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element ref="{}ED" maxOccurs="unbounded"/>
 *         &lt;element ref="{}SelectedED"/>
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
    "monthCount",
    "ed",
    "selectedED"
})
@XmlRootElement(name = "OptionMonthsList")
public class OptionMonthsList
    implements Serializable
{

    // monthCount is a separate value from the size of the ED list. Nothing here keeps the two in
    // agreement, so callers that add or remove entries must update it themselves.
    @XmlElement(name = "MonthCount", required = true)
    protected BigInteger monthCount;
    // The schema marks ED as required with maxOccurs unbounded, so at least one entry is expected.
    // This class still accepts an empty list.
    @XmlElement(name = "ED", required = true)
    protected List<ED> ed;
    @XmlElement(name = "SelectedED", required = true)
    protected SelectedED selectedED;

    /**
     * Gets the value of the monthCount property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMonthCount() {
        return monthCount;
    }

    /**
     * Sets the value of the monthCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMonthCount(BigInteger value) {
        this.monthCount = value;
    }

    /**
     * Gets the value of the ed property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ed property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getED().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ED }
     * 
     * 
     */
    public List<ED> getED() {
        // Because the list is created lazily, the getter never returns null. An absent ED sequence
        // and an empty one look the same to callers.
        if (ed == null) {
            ed = new ArrayList<ED>();
        }
        // This returns the live list, not a copy. Additions, removals and duplicates go straight
        // into what gets marshalled, in list order.
        return this.ed;
    }

    /**
     * Gets the value of the selectedED property.
     * 
     * @return
     *     possible object is
     *     {@link SelectedED }
     *     
     */
    public SelectedED getSelectedED() {
        return selectedED;
    }

    /**
     * Sets the value of the selectedED property.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectedED }
     *     
     */
    public void setSelectedED(SelectedED value) {
        this.selectedED = value;
    }

}
