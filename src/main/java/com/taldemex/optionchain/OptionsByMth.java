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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "count",
    "optionPair"
})
@XmlRootElement(name = "OptionsByMth")
public class OptionsByMth implements Serializable {
// Count is read and written as sent. It is neither derived from nor checked against the size of
// the OptionPair list.
@XmlElement(name = "Count", required = true)
    protected BigInteger count;
    @XmlElement(name = "OptionPair", required = true)
    protected List<OptionPair> optionPair;

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the optionPair property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the optionPair property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptionPair().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OptionPair }
     * 
     * 
     */
    public List<OptionPair> getOptionPair() {
        // The list is created lazily so callers can add pairs without a setter. An empty list
        // marshals to no OptionPair elements.
        if (optionPair == null) {
            optionPair = new ArrayList<OptionPair>();
        }
        return this.optionPair;
    }

}
