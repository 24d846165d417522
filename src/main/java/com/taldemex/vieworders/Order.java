package com.taldemex.vieworders;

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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "orderNum",
    "orderId",
    "orderDate",
    "orderDateTime",
    "orderType",
    "orderTypeDesc",
    "term",
    "cost",
    "status",
    "mktSession",
    "priceTypeDesc",
    "priceType",
    "price",
    "limitPrice",
    "stopPrice",
    "priceLine1",
    "priceLine2",
    "leg",
    "event",
    "aoOrderType",
    "aoTerm",
    "offSetType",
    "offSetValue"
})
@XmlRootElement(name = "Order")
public class Order implements Serializable {

    // JAXB reads and writes these fields directly (FIELD access), so getters and setters are
    // bypassed when marshalling. Each field name must also appear in the propOrder list, and that
    // list fixes the order of child elements in the output. Renaming a field without updating
    // propOrder breaks the JAXB context.
    @XmlElement(name = "OrderNum", required = true)
    protected String orderNum;
    // BigInteger accepts any length of digits, so large ids are not truncated and cannot overflow.
    // It rejects non-numeric text instead of keeping it.
    @XmlElement(name = "OrderId", required = true)
    protected BigInteger orderId;
    // The date is kept as raw text and never parsed here. Any format the service sends passes
    // through unchanged.
    @XmlElement(name = "OrderDate", required = true)
    protected String orderDate;
    // A numeric date-time, held as BigInteger so no digits are lost. Its unit and epoch are not
    // defined by this class.
    @XmlElement(name = "OrderDateTime", required = true)
    protected BigInteger orderDateTime;
    // The numeric type code; orderTypeDesc carries its text form separately. Nothing here keeps
    // the two consistent.
    @XmlElement(name = "OrderType", required = true)
    protected BigInteger orderType;
    @XmlElement(name = "OrderTypeDesc", required = true)
    protected String orderTypeDesc;
    @XmlElement(name = "Term", required = true)
    protected String term;
    // Money values such as cost and the price fields are kept as Strings. The text is copied
    // exactly, so formatting and precision are preserved, but callers must parse it before doing
    // arithmetic.
    @XmlElement(name = "Cost", required = true)
    protected String cost;
    @XmlElement(name = "Status", required = true)
    protected String status;
    @XmlElement(name = "MktSession", required = true)
    protected String mktSession;
    @XmlElement(name = "PriceTypeDesc", required = true)
    protected String priceTypeDesc;
    @XmlElement(name = "PriceType", required = true)
    protected String priceType;
    // price, limitPrice and stopPrice are independent elements. Nothing here requires any one of
    // them to be set for a given priceType.
    @XmlElement(name = "Price", required = true)
    protected String price;
    @XmlElement(name = "LimitPrice", required = true)
    protected String limitPrice;
    @XmlElement(name = "StopPrice", required = true)
    protected String stopPrice;
    @XmlElement(name = "PriceLine1", required = true)
    protected String priceLine1;
    @XmlElement(name = "PriceLine2", required = true)
    protected String priceLine2;
    // No name is given, so the element name defaults to the field name "leg", lower case, unlike
    // every other element here. Renaming this field changes the XML element name.
    @XmlElement(required = true)
    protected List<Leg> leg;
    // Each repeated Event element becomes one list entry, kept in document order.
    @XmlElement(name = "Event", required = true)
    protected List<Event> event;
    // The "ao" fields are numeric codes, held in the same BigInteger form as orderType.
    @XmlElement(name = "AoOrderType", required = true)
    protected BigInteger aoOrderType;
    @XmlElement(name = "AoTerm", required = true)
    protected BigInteger aoTerm;
    @XmlElement(name = "OffSetType", required = true)
    protected BigInteger offSetType;
    // offSetValue is text, while offSetType is numeric. The value is stored without parsing,
    // whatever offSetType holds.
    @XmlElement(name = "OffSetValue", required = true)
    protected String offSetValue;

    /**
     * Gets the value of the orderNum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Sets the value of the orderNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderNum(String value) {
        this.orderNum = value;
    }

    /**
     * Gets the value of the orderId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOrderId() {
        return orderId;
    }

    /**
     * Sets the value of the orderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOrderId(BigInteger value) {
        this.orderId = value;
    }

    /**
     * Gets the value of the orderDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Sets the value of the orderDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderDate(String value) {
        this.orderDate = value;
    }

    /**
     * Gets the value of the orderDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOrderDateTime() {
        return orderDateTime;
    }

    /**
     * Sets the value of the orderDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOrderDateTime(BigInteger value) {
        this.orderDateTime = value;
    }

    /**
     * Gets the value of the orderType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOrderType() {
        return orderType;
    }

    /**
     * Sets the value of the orderType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOrderType(BigInteger value) {
        this.orderType = value;
    }

    /**
     * Gets the value of the orderTypeDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    /**
     * Sets the value of the orderTypeDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderTypeDesc(String value) {
        this.orderTypeDesc = value;
    }

    /**
     * Gets the value of the term property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerm() {
        return term;
    }

    /**
     * Sets the value of the term property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerm(String value) {
        this.term = value;
    }

    /**
     * Gets the value of the cost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCost() {
        return cost;
    }

    /**
     * Sets the value of the cost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCost(String value) {
        this.cost = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Gets the value of the mktSession property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMktSession() {
        return mktSession;
    }

    /**
     * Sets the value of the mktSession property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMktSession(String value) {
        this.mktSession = value;
    }

    /**
     * Gets the value of the priceTypeDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPriceTypeDesc() {
        return priceTypeDesc;
    }

    /**
     * Sets the value of the priceTypeDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPriceTypeDesc(String value) {
        this.priceTypeDesc = value;
    }

    /**
     * Gets the value of the priceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPriceType() {
        return priceType;
    }

    /**
     * Sets the value of the priceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPriceType(String value) {
        this.priceType = value;
    }

    /**
     * Gets the value of the price property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the value of the price property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrice(String value) {
        this.price = value;
    }

    /**
     * Gets the value of the limitPrice property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLimitPrice() {
        return limitPrice;
    }

    /**
     * Sets the value of the limitPrice property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLimitPrice(String value) {
        this.limitPrice = value;
    }

    /**
     * Gets the value of the stopPrice property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStopPrice() {
        return stopPrice;
    }

    /**
     * Sets the value of the stopPrice property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStopPrice(String value) {
        this.stopPrice = value;
    }

    /**
     * Gets the value of the priceLine1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPriceLine1() {
        return priceLine1;
    }

    /**
     * Sets the value of the priceLine1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPriceLine1(String value) {
        this.priceLine1 = value;
    }

    /**
     * Gets the value of the priceLine2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPriceLine2() {
        return priceLine2;
    }

    /**
     * Sets the value of the priceLine2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPriceLine2(String value) {
        this.priceLine2 = value;
    }

    /**
     * Gets the value of the leg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the leg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getLeg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Leg }
     * 
     * 
     */
    public List<Leg> getLeg() {
        // The list is created on first access, so this getter never returns null. An order with no
        // Leg elements yields an empty list. Because the same list instance is returned every
        // time, callers can add to it directly.
        if (leg == null) {
            leg = new ArrayList<Leg>();
        }
        return this.leg;
    }

    /**
     * Gets the value of the event property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the event property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getEvent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Event }
     * 
     * 
     */
    public List<Event> getEvent() {
        // Same lazy creation as getLeg: never null, and empty when no Event elements were present.
        if (event == null) {
            event = new ArrayList<Event>();
        }
        return this.event;
    }

    /**
     * Gets the value of the aoOrderType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getAoOrderType() {
        return aoOrderType;
    }

    /**
     * Sets the value of the aoOrderType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setAoOrderType(BigInteger value) {
        this.aoOrderType = value;
    }

    /**
     * Gets the value of the aoTerm property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getAoTerm() {
        return aoTerm;
    }

    /**
     * Sets the value of the aoTerm property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setAoTerm(BigInteger value) {
        this.aoTerm = value;
    }

    /**
     * Gets the value of the offSetType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getOffSetType() {
        return offSetType;
    }

    /**
     * Sets the value of the offSetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setOffSetType(BigInteger value) {
        this.offSetType = value;
    }

    /**
     * Gets the value of the offSetValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOffSetValue() {
        return offSetValue;
    }

    /**
     * Sets the value of the offSetValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOffSetValue(String value) {
        this.offSetValue = value;
    }

}
