package com.taldemex.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}OrderNum"/>
 *         &lt;element ref="{}OrderId"/>
 *         &lt;element ref="{}UserId"/>
 *         &lt;element ref="{}AccountId"/>
 *         &lt;element ref="{}Ticker"/>
 *         &lt;element ref="{}MktSession"/>
 *         &lt;element ref="{}SecurityTicker"/>
 *         &lt;element ref="{}SecurityName"/>
 *         &lt;element ref="{}Display_Symbol"/>
 *         &lt;element ref="{}SymbolHeader"/>
 *         &lt;element ref="{}ExpireDate"/>
 *         &lt;element ref="{}StrikePrice"/>
 *         &lt;element ref="{}OptionType"/>
 *         &lt;element ref="{}Action"/>
 *         &lt;element ref="{}Quantity"/>
 *         &lt;element ref="{}AllOrNone"/>
 *         &lt;element ref="{}PriceType"/>
 *         &lt;element ref="{}LimitPrice"/>
 *         &lt;element ref="{}StopPrice"/>
 *         &lt;element ref="{}YourPrice"/>
 *         &lt;element ref="{}Term"/>
 *         &lt;element ref="{}Fee"/>
 *         &lt;element ref="{}Cost"/>
 *         &lt;element ref="{}Currency"/>
 *         &lt;element ref="{}Date"/>
 *         &lt;element ref="{}Quote"/>
 *         &lt;element ref="{}Status"/>
 *         &lt;element ref="{}OffSetType"/>
 *         &lt;element ref="{}OffSetValue"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"orderNum", "orderId", "userId", "accountId", "ticker", "mktSession", "securityTicker", "securityName",
    "displaySymbol", "symbolHeader", "expireDate", "strikePrice", "optionType", "action", "quantity", "allOrNone", "priceType",
    "limitPrice", "stopPrice", "yourPrice", "term", "fee", "cost", "currency", "date", "quote", "status", "offSetType", "offSetValue"})
@XmlRootElement(name = "Order")
public class Order implements Serializable {

  // Element names come from the capitalised name attributes, but propOrder lists the Java field
  // names. A renamed field must be renamed in propOrder too, or building the JAXBContext fails.
  // Output element order follows propOrder, not the order of field declarations.
  @XmlElement(name = "OrderNum", required = true)
  protected String orderNum;
  // BigInteger is unbounded and holds whole numbers only. Compare values with equals or compareTo,
  // never ==.
  @XmlElement(name = "OrderId", required = true)
  protected BigInteger orderId;
  @XmlElement(name = "UserId", required = true)
  protected BigInteger userId;
  @XmlElement(name = "AccountId", required = true)
  protected String accountId;
  @XmlElement(name = "Ticker", required = true)
  protected String ticker;
  @XmlElement(name = "MktSession", required = true)
  protected String mktSession;
  @XmlElement(name = "SecurityTicker", required = true)
  protected String securityTicker;
  @XmlElement(name = "SecurityName", required = true)
  protected String securityName;
  // The XML name keeps its underscore and differs from the field name; this annotation is the only
  // link between them.
  @XmlElement(name = "Display_Symbol", required = true)
  protected String displaySymbol;
  @XmlElement(name = "SymbolHeader", required = true)
  protected String symbolHeader;
  @XmlElement(name = "ExpireDate", required = true)
  protected String expireDate;
  // This is the only price on Order bound as BigDecimal. limitPrice, stopPrice, yourPrice, fee and
  // cost are strings and are never parsed as numbers here.
  @XmlElement(name = "StrikePrice", required = true)
  protected BigDecimal strikePrice;
  @XmlElement(name = "OptionType", required = true)
  protected String optionType;
  @XmlElement(name = "Action", required = true)
  protected String action;
  // Kept as text; code that needs a number must parse it and handle null or non-numeric content
  // itself.
  @XmlElement(name = "Quantity", required = true)
  protected String quantity;
  @XmlElement(name = "AllOrNone", required = true)
  protected BigInteger allOrNone;
  @XmlElement(name = "PriceType", required = true)
  protected String priceType;
  @XmlElement(name = "LimitPrice", required = true)
  protected String limitPrice;
  @XmlElement(name = "StopPrice", required = true)
  protected String stopPrice;
  @XmlElement(name = "YourPrice", required = true)
  protected String yourPrice;
  @XmlElement(name = "Term", required = true)
  protected String term;
  @XmlElement(name = "Fee", required = true)
  protected String fee;
  @XmlElement(name = "Cost", required = true)
  protected String cost;
  @XmlElement(name = "Currency", required = true)
  protected String currency;
  @XmlElement(name = "Date", required = true)
  protected String date;
  // The nested Quote sits between Date and Status in the element sequence, and propOrder must keep
  // it there.
  @XmlElement(name = "Quote", required = true)
  protected Quote quote;
  @XmlElement(name = "Status", required = true)
  protected String status;
  // Integer-typed, while offSetValue below is a string; the two are bound with different types.
  @XmlElement(name = "OffSetType", required = true)
  protected BigInteger offSetType;
  @XmlElement(name = "OffSetValue", required = true)
  protected String offSetValue;

  /**
   * Gets the value of the orderNum property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOrderNum() {
    // Returns null when the element was absent: required = true is enforced only by schema
    // validation, not by plain unmarshalling.
    return orderNum;
  }

  /**
   * Sets the value of the orderNum property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setOrderNum(String value) {
    orderNum = value;
  }

  /**
   * Gets the value of the orderId property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getOrderId() {
    return orderId;
  }

  /**
   * Sets the value of the orderId property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setOrderId(BigInteger value) {
    orderId = value;
  }

  /**
   * Gets the value of the userId property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getUserId() {
    return userId;
  }

  /**
   * Sets the value of the userId property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setUserId(BigInteger value) {
    userId = value;
  }

  /**
   * Gets the value of the accountId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAccountId() {
    return accountId;
  }

  /**
   * Sets the value of the accountId property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAccountId(String value) {
    accountId = value;
  }

  /**
   * Gets the value of the ticker property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTicker() {
    return ticker;
  }

  /**
   * Sets the value of the ticker property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTicker(String value) {
    ticker = value;
  }

  /**
   * Gets the value of the mktSession property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getMktSession() {
    return mktSession;
  }

  /**
   * Sets the value of the mktSession property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setMktSession(String value) {
    mktSession = value;
  }

  /**
   * Gets the value of the securityTicker property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSecurityTicker() {
    return securityTicker;
  }

  /**
   * Sets the value of the securityTicker property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setSecurityTicker(String value) {
    securityTicker = value;
  }

  /**
   * Gets the value of the securityName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSecurityName() {
    return securityName;
  }

  /**
   * Sets the value of the securityName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setSecurityName(String value) {
    securityName = value;
  }

  /**
   * Gets the value of the displaySymbol property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDisplaySymbol() {
    return displaySymbol;
  }

  /**
   * Sets the value of the displaySymbol property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDisplaySymbol(String value) {
    displaySymbol = value;
  }

  /**
   * Gets the value of the symbolHeader property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSymbolHeader() {
    return symbolHeader;
  }

  /**
   * Sets the value of the symbolHeader property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setSymbolHeader(String value) {
    symbolHeader = value;
  }

  /**
   * Gets the value of the expireDate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getExpireDate() {
    return expireDate;
  }

  /**
   * Sets the value of the expireDate property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setExpireDate(String value) {
    expireDate = value;
  }

  /**
   * Gets the value of the strikePrice property.
   * 
   * @return possible object is {@link BigDecimal }
   * 
   */
  public BigDecimal getStrikePrice() {
    return strikePrice;
  }

  /**
   * Sets the value of the strikePrice property.
   * 
   * @param value allowed object is {@link BigDecimal }
   * 
   */
  public void setStrikePrice(BigDecimal value) {
    // The scale is kept, so 100.0 and 100.00 marshal as different text.
    strikePrice = value;
  }

  /**
   * Gets the value of the optionType property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOptionType() {
    return optionType;
  }

  /**
   * Sets the value of the optionType property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setOptionType(String value) {
    optionType = value;
  }

  /**
   * Gets the value of the action property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAction() {
    return action;
  }

  /**
   * Sets the value of the action property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAction(String value) {
    action = value;
  }

  /**
   * Gets the value of the quantity property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getQuantity() {
    return quantity;
  }

  /**
   * Sets the value of the quantity property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setQuantity(String value) {
    quantity = value;
  }

  /**
   * Gets the value of the allOrNone property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getAllOrNone() {
    // The value is returned as read, with no range check; any meaning of specific values is left
    // to callers.
    return allOrNone;
  }

  /**
   * Sets the value of the allOrNone property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setAllOrNone(BigInteger value) {
    allOrNone = value;
  }

  /**
   * Gets the value of the priceType property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPriceType() {
    return priceType;
  }

  /**
   * Sets the value of the priceType property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setPriceType(String value) {
    priceType = value;
  }

  /**
   * Gets the value of the limitPrice property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLimitPrice() {
    return limitPrice;
  }

  /**
   * Sets the value of the limitPrice property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setLimitPrice(String value) {
    limitPrice = value;
  }

  /**
   * Gets the value of the stopPrice property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getStopPrice() {
    return stopPrice;
  }

  /**
   * Sets the value of the stopPrice property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setStopPrice(String value) {
    stopPrice = value;
  }

  /**
   * Gets the value of the yourPrice property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getYourPrice() {
    return yourPrice;
  }

  /**
   * Sets the value of the yourPrice property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setYourPrice(String value) {
    yourPrice = value;
  }

  /**
   * Gets the value of the term property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTerm() {
    return term;
  }

  /**
   * Sets the value of the term property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTerm(String value) {
    term = value;
  }

  /**
   * Gets the value of the fee property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getFee() {
    return fee;
  }

  /**
   * Sets the value of the fee property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setFee(String value) {
    fee = value;
  }

  /**
   * Gets the value of the cost property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCost() {
    return cost;
  }

  /**
   * Sets the value of the cost property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setCost(String value) {
    cost = value;
  }

  /**
   * Gets the value of the currency property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCurrency() {
    return currency;
  }

  /**
   * Sets the value of the currency property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setCurrency(String value) {
    currency = value;
  }

  /**
   * Gets the value of the date property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDate() {
    return date;
  }

  /**
   * Sets the value of the date property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDate(String value) {
    date = value;
  }

  /**
   * Gets the value of the quote property.
   * 
   * @return possible object is {@link Quote }
   * 
   */
  public Quote getQuote() {
    // Returns the nested object itself, not a copy, so changes made through it show up in this
    // Order.
    return quote;
  }

  /**
   * Sets the value of the quote property.
   * 
   * @param value allowed object is {@link Quote }
   * 
   */
  public void setQuote(Quote value) {
    // Stores the reference, so the caller and this Order share the same Quote afterwards; null
    // leaves the Quote element out when marshalled.
    quote = value;
  }

  /**
   * Gets the value of the status property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getStatus() {
    return status;
  }

  /**
   * Sets the value of the status property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setStatus(String value) {
    status = value;
  }

  /**
   * Gets the value of the offSetType property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getOffSetType() {
    return offSetType;
  }

  /**
   * Sets the value of the offSetType property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setOffSetType(BigInteger value) {
    offSetType = value;
  }

  /**
   * Gets the value of the offSetValue property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOffSetValue() {
    return offSetValue;
  }

  /**
   * Sets the value of the offSetValue property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setOffSetValue(String value) {
    offSetValue = value;
  }

}
