/*
 * Wraps a sequence of RestrictedStocks entries as the XML root RestrictedStockList, with each
 * entry written as one repeated child element.
 */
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
        "restrictedStocks"
})
@XmlRootElement(name = "RestrictedStockList")
public class RestrictedStockList implements Serializable {

    @XmlElement(name = "RestrictedStocks", required = true)
    protected List<RestrictedStocks> restrictedStocks;


    // Creates the list on the first call and returns that same live list. With no setter, changing
    // it in place is the only way to fill it apart from unmarshalling.
    public List<RestrictedStocks> getRestrictedStocks() {
        if (restrictedStocks == null) {
            restrictedStocks = new ArrayList<RestrictedStocks>();
        }
        return this.restrictedStocks;
    }

}
