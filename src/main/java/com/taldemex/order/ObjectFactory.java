package com.taldemex.order;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.order
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions,
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Every QName uses the empty namespace, matching the {}-prefixed refs in the schema, so these
   * elements are unqualified. A document that puts them in a namespace would not match these
   * declarations.
   */
  private static final QName _OffSetValue_QNAME = new QName("", "OffSetValue");
  private static final QName _StopPrice_QNAME = new QName("", "StopPrice");
  private static final QName _AllOrNone_QNAME = new QName("", "AllOrNone");
  private static final QName _Bid_QNAME = new QName("", "Bid");
  private static final QName _LimitPrice_QNAME = new QName("", "LimitPrice");
  private static final QName _StrikePrice_QNAME = new QName("", "StrikePrice");
  private static final QName _ExpireDate_QNAME = new QName("", "ExpireDate");
  private static final QName _MktSession_QNAME = new QName("", "MktSession");
  private static final QName _Ticker_QNAME = new QName("", "Ticker");
  private static final QName _Action_QNAME = new QName("", "Action");
  private static final QName _Date_QNAME = new QName("", "Date");
  private static final QName _OffSetType_QNAME = new QName("", "OffSetType");
  /**
   * The XML name keeps its underscore, "Display_Symbol", while the method and Order field use
   * displaySymbol; the two spellings are linked only by these name attributes.
   */
  private static final QName _DisplaySymbol_QNAME = new QName("", "Display_Symbol");
  private static final QName _OptionType_QNAME = new QName("", "OptionType");
  private static final QName _YourPrice_QNAME = new QName("", "YourPrice");
  private static final QName _Currency_QNAME = new QName("", "Currency");
  private static final QName _AskSize_QNAME = new QName("", "AskSize");
  private static final QName _SymbolHeader_QNAME = new QName("", "SymbolHeader");
  private static final QName _Quantity_QNAME = new QName("", "Quantity");
  private static final QName _SecurityName_QNAME = new QName("", "SecurityName");
  private static final QName _Change_QNAME = new QName("", "Change");
  private static final QName _Volume_QNAME = new QName("", "Volume");
  private static final QName _Fee_QNAME = new QName("", "Fee");
  private static final QName _OrderId_QNAME = new QName("", "OrderId");
  private static final QName _Ask_QNAME = new QName("", "Ask");
  private static final QName _UserId_QNAME = new QName("", "UserId");
  private static final QName _Term_QNAME = new QName("", "Term");
  private static final QName _Cost_QNAME = new QName("", "Cost");
  private static final QName _Status_QNAME = new QName("", "Status");
  private static final QName _Last_QNAME = new QName("", "Last");
  private static final QName _AccountId_QNAME = new QName("", "AccountId");
  private static final QName _OrderNum_QNAME = new QName("", "OrderNum");
  private static final QName _BidSize_QNAME = new QName("", "BidSize");
  private static final QName _PriceType_QNAME = new QName("", "PriceType");
  private static final QName _SecurityTicker_QNAME = new QName("", "SecurityTicker");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
   * com.taldemex.order
   * 
   */
  public ObjectFactory() {}

  /**
   * Create an instance of {@link Order }
   * 
   */
  public Order createOrder() {
    // Returns a fresh Order with every field null; nothing here fills the elements the schema
    // marks as required.
    return new Order();
  }

  /**
   * Create an instance of {@link GenericOrderHolder }
   * 
   */
  public GenericOrderHolder createGenericOrderHolder() {
    return new GenericOrderHolder();
  }

  /**
   * Create an instance of {@link Quote }
   * 
   */
  public Quote createQuote() {
    // Empty Quote, including a null id attribute, which the schema marks as required.
    return new Quote();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "OffSetValue")
  public JAXBElement<String> createOffSetValue(String value) {
    // A null scope makes this a global element declaration, and the same holds for every factory
    // method below. Passing a null value gives a JAXBElement whose isNil() is true.
    return new JAXBElement<String>(_OffSetValue_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "StopPrice")
  public JAXBElement<String> createStopPrice(String value) {
    return new JAXBElement<String>(_StopPrice_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "AllOrNone")
  public JAXBElement<BigInteger> createAllOrNone(BigInteger value) {
    // Declared as BigInteger, so the element text must be an integer lexical form; this type has
    // to stay in step with Order.allOrNone.
    return new JAXBElement<BigInteger>(_AllOrNone_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Bid")
  public JAXBElement<BigDecimal> createBid(BigDecimal value) {
    // BigDecimal keeps the scale of its text, so "2.10" and "2.1" differ under equals but not
    // under compareTo.
    return new JAXBElement<BigDecimal>(_Bid_QNAME, BigDecimal.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "LimitPrice")
  public JAXBElement<String> createLimitPrice(String value) {
    // Declared as String, while StrikePrice, Bid and Ask are BigDecimal, so this value passes
    // through as written with no numeric parsing.
    return new JAXBElement<String>(_LimitPrice_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "StrikePrice")
  public JAXBElement<BigDecimal> createStrikePrice(BigDecimal value) {
    return new JAXBElement<BigDecimal>(_StrikePrice_QNAME, BigDecimal.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "ExpireDate")
  public JAXBElement<String> createExpireDate(String value) {
    return new JAXBElement<String>(_ExpireDate_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "MktSession")
  public JAXBElement<String> createMktSession(String value) {
    return new JAXBElement<String>(_MktSession_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Ticker")
  public JAXBElement<String> createTicker(String value) {
    return new JAXBElement<String>(_Ticker_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Action")
  public JAXBElement<String> createAction(String value) {
    return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Date")
  public JAXBElement<String> createDate(String value) {
    return new JAXBElement<String>(_Date_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "OffSetType")
  public JAXBElement<BigInteger> createOffSetType(BigInteger value) {
    // BigInteger here, while OffSetValue is declared as String; the two types are not
    // interchangeable and each must match its Order field.
    return new JAXBElement<BigInteger>(_OffSetType_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Display_Symbol")
  public JAXBElement<String> createDisplaySymbol(String value) {
    return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "OptionType")
  public JAXBElement<String> createOptionType(String value) {
    return new JAXBElement<String>(_OptionType_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "YourPrice")
  public JAXBElement<String> createYourPrice(String value) {
    return new JAXBElement<String>(_YourPrice_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Currency")
  public JAXBElement<String> createCurrency(String value) {
    return new JAXBElement<String>(_Currency_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "AskSize")
  public JAXBElement<BigInteger> createAskSize(BigInteger value) {
    return new JAXBElement<BigInteger>(_AskSize_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "SymbolHeader")
  public JAXBElement<String> createSymbolHeader(String value) {
    return new JAXBElement<String>(_SymbolHeader_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Quantity")
  public JAXBElement<String> createQuantity(String value) {
    // String rather than an integer type, so fractional or formatted text is carried unchanged and
    // any numeric check is left to the caller.
    return new JAXBElement<String>(_Quantity_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "SecurityName")
  public JAXBElement<String> createSecurityName(String value) {
    return new JAXBElement<String>(_SecurityName_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Change")
  public JAXBElement<BigDecimal> createChange(BigDecimal value) {
    return new JAXBElement<BigDecimal>(_Change_QNAME, BigDecimal.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Volume")
  public JAXBElement<BigInteger> createVolume(BigInteger value) {
    // BigInteger, matching Quote.volume. The volume in the optionchain package is text and is not
    // declared by this registry.
    return new JAXBElement<BigInteger>(_Volume_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Fee")
  public JAXBElement<String> createFee(String value) {
    return new JAXBElement<String>(_Fee_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "OrderId")
  public JAXBElement<BigInteger> createOrderId(BigInteger value) {
    // BigInteger, while OrderNum is declared as String; the two identifiers are bound with
    // different types.
    return new JAXBElement<BigInteger>(_OrderId_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Ask")
  public JAXBElement<BigDecimal> createAsk(BigDecimal value) {
    return new JAXBElement<BigDecimal>(_Ask_QNAME, BigDecimal.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "UserId")
  public JAXBElement<BigInteger> createUserId(BigInteger value) {
    // BigInteger has no fixed width, so a value beyond the long range still unmarshals. Calling
    // longValue() on 9223372036854775808 returns -9223372036854775808, so code that narrows the
    // value needs longValueExact.
    return new JAXBElement<BigInteger>(_UserId_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Term")
  public JAXBElement<String> createTerm(String value) {
    return new JAXBElement<String>(_Term_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Cost")
  public JAXBElement<String> createCost(String value) {
    return new JAXBElement<String>(_Cost_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Status")
  public JAXBElement<String> createStatus(String value) {
    return new JAXBElement<String>(_Status_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Last")
  public JAXBElement<BigDecimal> createLast(BigDecimal value) {
    return new JAXBElement<BigDecimal>(_Last_QNAME, BigDecimal.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "AccountId")
  public JAXBElement<String> createAccountId(String value) {
    return new JAXBElement<String>(_AccountId_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "OrderNum")
  public JAXBElement<String> createOrderNum(String value) {
    return new JAXBElement<String>(_OrderNum_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "BidSize")
  public JAXBElement<BigInteger> createBidSize(BigInteger value) {
    return new JAXBElement<BigInteger>(_BidSize_QNAME, BigInteger.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "PriceType")
  public JAXBElement<String> createPriceType(String value) {
    return new JAXBElement<String>(_PriceType_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "SecurityTicker")
  public JAXBElement<String> createSecurityTicker(String value) {
    return new JAXBElement<String>(_SecurityTicker_QNAME, String.class, null, value);
  }

}
