/*
 * Holds one stock option grant as the XML element StockOptions, mapping seven child elements
 * directly onto string fields written in propOrder sequence. Its layout matches RestrictedStocks
 * except that Exercisable replaces Sellable. It matches Sars except that the price element is
 * Price rather than GrantPrice. Values are neither parsed nor checked; the getters and setters
 * only read and replace the fields, which JAXB also reads and writes directly.
 */
package com.taldemex.portfolio;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "grantDate",
        "number",
        "type",
        "price",
        "granted",
        "exercisable",
        "estimatedMarketValue"
})
@XmlRootElement(name = "StockOptions")
public class StockOptions implements Serializable {

    // required only affects a generated schema, so an absent element leaves its field null after
    // unmarshalling.
    @XmlElement(name = "GrantDate", required = true)
    protected String grantDate;
    @XmlElement(name = "Number", required = true)
    protected String number;
    @XmlElement(name = "Type", required = true)
    protected String type;
    @XmlElement(name = "Price", required = true)
    protected String price;
    @XmlElement(name = "Granted", required = true)
    protected String granted;
    // This is kept as text like the other fields, so whatever the XML holds arrives unchanged and
    // callers must interpret it.
    @XmlElement(name = "Exercisable", required = true)
    protected String exercisable;
    @XmlElement(name = "EstimatedMarketValue", required = true)
    protected String estimatedMarketValue;


    public String getGrantDate() {
        return grantDate;
    }


    public void setGrantDate(String value) {
        this.grantDate = value;
    }


    public String getNumber() {
        return number;
    }


    public void setNumber(String value) {
        this.number = value;
    }


    public String getType() {
        return type;
    }


    public void setType(String value) {
        this.type = value;
    }


    public String getPrice() {
        return price;
    }


    public void setPrice(String value) {
        this.price = value;
    }


    public String getGranted() {
        return granted;
    }


    public void setGranted(String value) {
        this.granted = value;
    }


    public String getExercisable() {
        return exercisable;
    }


    public void setExercisable(String value) {
        this.exercisable = value;
    }


    public String getEstimatedMarketValue() {
        return estimatedMarketValue;
    }


    public void setEstimatedMarketValue(String value) {
        this.estimatedMarketValue = value;
    }

}
