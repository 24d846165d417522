/*
 * Collects StockOptions entries under the XML root StockOptionsList, writing one repeated
 * StockOptions child per entry in list order.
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
        "stockOptions"
})
@XmlRootElement(name = "StockOptionsList")
public class StockOptionsList implements Serializable {

    @XmlElement(name = "StockOptions", required = true)
    protected List<StockOptions> stockOptions;


    // Builds an empty list on first access and returns the same live list afterwards, so callers
    // fill it in place. An empty list marshals with no children.
    public List<StockOptions> getStockOptions() {
        if (stockOptions == null) {
            stockOptions = new ArrayList<StockOptions>();
        }
        return this.stockOptions;
    }

}
