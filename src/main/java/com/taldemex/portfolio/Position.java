/*
 * Holds one portfolio holding as the XML root element Position, with each child element mapped
 * straight onto a field. Unmarshalling fills the fields directly, and marshalling writes them back
 * in the order given in propOrder. The getters and setters only read and replace those same
 * fields, with no checks or conversion. Money and quantity values are kept as BigDecimal, so
 * decimal text such as 12.345 survives a round trip exactly; codes and symbols stay as plain
 * strings.
 */
package com.taldemex.portfolio;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access means JAXB reads and writes the fields themselves and bypasses the accessors below.
 * propOrder fixes the element sequence on output, so a renamed field must also be renamed in that
 * list, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "pricePaid",
        "basisPrice",
        "symbol",
        "displaySymbol",
        "typeCode",
        "exchangeCode",
        "commission",
        "quantity",
        "displayQuantity",
        "fees",
        "daysQuantity",
        "daysPurchase",
        "bondFactor"
})
@XmlRootElement(name = "Position")
public class Position implements Serializable {

    // required only marks an element as mandatory in a generated schema. An input that lacks one
    // of these elements still unmarshals, and the field is left null.
    @XmlElement(name = "PricePaid", required = true)
    protected BigDecimal pricePaid;
    @XmlElement(name = "BasisPrice", required = true)
    protected BigDecimal basisPrice;
    @XmlElement(name = "Symbol", required = true)
    protected String symbol;
    @XmlElement(name = "Display_Symbol", required = true)
    protected String displaySymbol;
    // On unmarshal the adapter trims the text and collapses runs of inner whitespace to single
    // spaces, so "  AB  CD " arrives as "AB CD". NCName only shapes the schema type.
    @XmlElement(name = "TypeCode", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String typeCode;
    @XmlElement(name = "ExchangeCode", required = true)
    protected String exchangeCode;
    @XmlElement(name = "Commission", required = true)
    protected BigDecimal commission;
    @XmlElement(name = "Quantity", required = true)
    protected BigDecimal quantity;
    @XmlElement(name = "DisplayQuantity", required = true)
    protected BigDecimal displayQuantity;
    @XmlElement(name = "Fees", required = true)
    protected BigDecimal fees;
    @XmlElement(name = "DaysQuantity", required = true)
    protected BigDecimal daysQuantity;
    // This field is primitive and not required. When the element is absent it keeps its default of
    // false, so a missing flag cannot be told apart from an explicit false.
    @XmlElement(name = "DaysPurchase")
    protected boolean daysPurchase;
    // Unlike the numeric fields above, the bond factor is kept as raw text, so any parsing is left
    // to callers.
    @XmlElement(name = "BondFactor", required = true)
    protected String bondFactor;


    public BigDecimal getPricePaid() {
        return pricePaid;
    }


    public void setPricePaid(BigDecimal value) {
        this.pricePaid = value;
    }


    public BigDecimal getBasisPrice() {
        return basisPrice;
    }


    public void setBasisPrice(BigDecimal value) {
        this.basisPrice = value;
    }


    public String getSymbol() {
        return symbol;
    }


    public void setSymbol(String value) {
        this.symbol = value;
    }


    public String getDisplaySymbol() {
        return displaySymbol;
    }


    public void setDisplaySymbol(String value) {
        this.displaySymbol = value;
    }


    public String getTypeCode() {
        return typeCode;
    }


    public void setTypeCode(String value) {
        this.typeCode = value;
    }


    public String getExchangeCode() {
        return exchangeCode;
    }


    public void setExchangeCode(String value) {
        this.exchangeCode = value;
    }


    public BigDecimal getCommission() {
        return commission;
    }


    public void setCommission(BigDecimal value) {
        this.commission = value;
    }


    public BigDecimal getQuantity() {
        return quantity;
    }


    public void setQuantity(BigDecimal value) {
        this.quantity = value;
    }


    public BigDecimal getDisplayQuantity() {
        return displayQuantity;
    }


    public void setDisplayQuantity(BigDecimal value) {
        this.displayQuantity = value;
    }


    public BigDecimal getFees() {
        return fees;
    }


    public void setFees(BigDecimal value) {
        this.fees = value;
    }


    public BigDecimal getDaysQuantity() {
        return daysQuantity;
    }


    public void setDaysQuantity(BigDecimal value) {
        this.daysQuantity = value;
    }


    public boolean isDaysPurchase() {
        return daysPurchase;
    }


    public void setDaysPurchase(boolean value) {
        this.daysPurchase = value;
    }


    public String getBondFactor() {
        return bondFactor;
    }


    public void setBondFactor(String value) {
        this.bondFactor = value;
    }

}
