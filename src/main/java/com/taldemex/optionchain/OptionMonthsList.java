package com.taldemex.optionchain;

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
 * This class is Serializable, like every type it holds, so the whole response tree can pass
 * through Java serialization.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "monthCount",
    "ed",
    "selectedED"
})
@XmlRootElement(name = "OptionMonthsList")
public class OptionMonthsList implements Serializable {
     // MonthCount is a separate element, and nothing here keeps it equal to the number of ED
     // entries.
     @XmlElement(name = "MonthCount", required = true)
    protected BigInteger monthCount;
    @XmlElement(name = "ED", required = true)
    protected List<ED> ed;
    // The element is named Selected_ED, with an underscore that the Java field and class names
    // leave out.
    @XmlElement(name = "Selected_ED", required = true)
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
        // The list is created on first read, so getED never returns null. An empty list marshals
        // to no ED elements at all.
        if (ed == null) {
            ed = new ArrayList<ED>();
        }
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
