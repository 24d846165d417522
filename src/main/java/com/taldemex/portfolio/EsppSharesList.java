package com.taldemex.portfolio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "esppShares"
})
@XmlRootElement(name = "EsppSharesList")
public class EsppSharesList
    implements Serializable
{

    // Each repeated EsppShares element becomes one list entry, kept in document order.
    @XmlElement(name = "EsppShares", required = true)
    protected List<EsppShares> esppShares;

    /**
     * Gets the value of the esppShares property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the esppShares property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEsppShares().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EsppShares }
     * 
     * 
     */
    public List<EsppShares> getEsppShares() {
        // Creating the list on first access means callers never get null, whether the input had
        // zero EsppShares elements or none at all. An empty list marshals to no elements.
        if (esppShares == null) {
            esppShares = new ArrayList<EsppShares>();
        }
        return this.esppShares;
    }

}
