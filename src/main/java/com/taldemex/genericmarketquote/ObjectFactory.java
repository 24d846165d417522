package com.taldemex.genericmarketquote;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.taldemex.genericmarketquote package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All 31 element names are unqualified (empty namespace) and must match incoming tags exactly,
     * case included. Symbol and QuoteSymbol are separate elements, as are ExchangeCode and
     * QuoteExchangeCode, and neither pair is interchangeable.
     */
    private final static QName _HaltedFlag_QNAME = new QName("", "HaltedFlag");
    private final static QName _Open_QNAME = new QName("", "Open");
    private final static QName _Low_QNAME = new QName("", "Low");
    private final static QName _Bid_QNAME = new QName("", "Bid");
    private final static QName _TypeName_QNAME = new QName("", "TypeName");
    private final static QName _TypeDesc_QNAME = new QName("", "TypeDesc");
    private final static QName _ExchangeName_QNAME = new QName("", "ExchangeName");
    private final static QName _Close_QNAME = new QName("", "Close");
    private final static QName _ProductType_QNAME = new QName("", "ProductType");
    private final static QName _QuoteType_QNAME = new QName("", "QuoteType");
    private final static QName _NewsFlag_QNAME = new QName("", "NewsFlag");
    private final static QName _TimeZone_QNAME = new QName("", "TimeZone");
    private final static QName _PercentChange_QNAME = new QName("", "PercentChange");
    private final static QName _AskSize_QNAME = new QName("", "AskSize");
    private final static QName _FastMktFlag_QNAME = new QName("", "FastMktFlag");
    private final static QName _QuoteExchangeCode_QNAME = new QName("", "QuoteExchangeCode");
    private final static QName _QuoteSymbol_QNAME = new QName("", "QuoteSymbol");
    private final static QName _SymbolDesc_QNAME = new QName("", "SymbolDesc");
    private final static QName _Change_QNAME = new QName("", "Change");
    private final static QName _ExchangeCode_QNAME = new QName("", "ExchangeCode");
    private final static QName _Volume_QNAME = new QName("", "Volume");
    private final static QName _Ask_QNAME = new QName("", "Ask");
    private final static QName _TimeString2_QNAME = new QName("", "TimeString2");
    private final static QName _TimeStamp_QNAME = new QName("", "TimeStamp");
    private final static QName _ExchangeDesc_QNAME = new QName("", "ExchangeDesc");
    private final static QName _BidSize_QNAME = new QName("", "BidSize");
    private final static QName _Symbol_QNAME = new QName("", "Symbol");
    private final static QName _Price_QNAME = new QName("", "Price");
    private final static QName _QuoteStatus_QNAME = new QName("", "QuoteStatus");
    private final static QName _High_QNAME = new QName("", "High");
    private final static QName _TimeString_QNAME = new QName("", "TimeString");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.genericmarketquote
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Quote }
     * 
     */
    public Quote createQuote() {
        // Quote, GenericMarketQuote and QuoteList each start empty. JAXB finds these methods
        // through @XmlRegistry when the context is built from this package.
        return new Quote();
    }

    /**
     * Create an instance of {@link GenericMarketQuote }
     * 
     */
    public GenericMarketQuote createGenericMarketQuote() {
        return new GenericMarketQuote();
    }

    /**
     * Create an instance of {@link QuoteList }
     * 
     */
    public QuoteList createQuoteList() {
        // A new QuoteList has no content. GenericMarketQuote marks its QuoteList element as
        // required, so one should be set before marshalling.
        return new QuoteList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "HaltedFlag")
    public JAXBElement<BigInteger> createHaltedFlag(BigInteger value) {
        // HaltedFlag is bound as BigInteger, so its text is read as an integer. NewsFlag, by
        // contrast, is a collapsed string.
        return new JAXBElement<BigInteger>(_HaltedFlag_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Open")
    public JAXBElement<String> createOpen(String value) {
        // Values with no adapter, such as Open, Low, Bid, Close, Price, Change, PercentChange and
        // Volume, stay as raw strings. They get no whitespace collapsing and no numeric parsing,
        // so " 12.50" keeps its leading space and callers must parse them.
        return new JAXBElement<String>(_Open_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Low")
    public JAXBElement<String> createLow(String value) {
        return new JAXBElement<String>(_Low_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Bid")
    public JAXBElement<String> createBid(String value) {
        return new JAXBElement<String>(_Bid_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TypeName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTypeName(String value) {
        // Names and codes carry CollapsedStringAdapter: on unmarshal "New   York " becomes "New
        // York", and marshalling writes the value unchanged.
        return new JAXBElement<String>(_TypeName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TypeDesc")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTypeDesc(String value) {
        return new JAXBElement<String>(_TypeDesc_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ExchangeName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createExchangeName(String value) {
        return new JAXBElement<String>(_ExchangeName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Close")
    public JAXBElement<String> createClose(String value) {
        return new JAXBElement<String>(_Close_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ProductType")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createProductType(String value) {
        return new JAXBElement<String>(_ProductType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "QuoteType")
    public JAXBElement<String> createQuoteType(String value) {
        // QuoteType has no adapter, unlike ProductType above, so its whitespace is kept as sent.
        return new JAXBElement<String>(_QuoteType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "NewsFlag")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createNewsFlag(String value) {
        // NewsFlag is text, not an integer like HaltedFlag and FastMktFlag, so a value such as " 1
        // " is collapsed to "1" on read.
        return new JAXBElement<String>(_NewsFlag_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TimeZone")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTimeZone(String value) {
        return new JAXBElement<String>(_TimeZone_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PercentChange")
    public JAXBElement<String> createPercentChange(String value) {
        return new JAXBElement<String>(_PercentChange_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AskSize")
    public JAXBElement<BigInteger> createAskSize(BigInteger value) {
        // AskSize uses BigInteger, as BidSize does, so no size can overflow.
        return new JAXBElement<BigInteger>(_AskSize_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FastMktFlag")
    public JAXBElement<BigInteger> createFastMktFlag(BigInteger value) {
        // A null scope in these constructors declares every element as global, and a null value
        // makes JAXBElement.isNil() return true.
        return new JAXBElement<BigInteger>(_FastMktFlag_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "QuoteExchangeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createQuoteExchangeCode(String value) {
        return new JAXBElement<String>(_QuoteExchangeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "QuoteSymbol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createQuoteSymbol(String value) {
        return new JAXBElement<String>(_QuoteSymbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SymbolDesc")
    public JAXBElement<String> createSymbolDesc(String value) {
        // SymbolDesc is not collapsed, unlike Symbol and QuoteSymbol, so descriptions keep their
        // internal spacing.
        return new JAXBElement<String>(_SymbolDesc_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Change")
    public JAXBElement<String> createChange(String value) {
        return new JAXBElement<String>(_Change_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ExchangeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createExchangeCode(String value) {
        // ExchangeCode is collapsed the same way as QuoteExchangeCode, but the two bind to
        // different tags.
        return new JAXBElement<String>(_ExchangeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Volume")
    public JAXBElement<String> createVolume(String value) {
        // Volume is text even though it is a count, unlike AskSize and BidSize, so "1,200" is kept
        // as written.
        return new JAXBElement<String>(_Volume_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Ask")
    public JAXBElement<String> createAsk(String value) {
        return new JAXBElement<String>(_Ask_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TimeString2")
    public JAXBElement<String> createTimeString2(String value) {
        // TimeString, TimeString2 and TimeStamp are all plain strings, so no date parsing or
        // format check happens here.
        return new JAXBElement<String>(_TimeString2_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TimeStamp")
    public JAXBElement<String> createTimeStamp(String value) {
        return new JAXBElement<String>(_TimeStamp_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ExchangeDesc")
    public JAXBElement<String> createExchangeDesc(String value) {
        // ExchangeDesc keeps its whitespace, while ExchangeName is collapsed.
        return new JAXBElement<String>(_ExchangeDesc_QNAME, String.class, null, value);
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
    @XmlElementDecl(namespace = "", name = "Symbol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSymbol(String value) {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Price")
    public JAXBElement<String> createPrice(String value) {
        // Price is a string, so arithmetic needs explicit parsing first, for example new
        // BigDecimal("12.50") for an exact decimal.
        return new JAXBElement<String>(_Price_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "QuoteStatus")
    public JAXBElement<BigInteger> createQuoteStatus(BigInteger value) {
        // QuoteStatus is an integer, and this factory does not limit its range.
        return new JAXBElement<BigInteger>(_QuoteStatus_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "High")
    public JAXBElement<String> createHigh(String value) {
        return new JAXBElement<String>(_High_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TimeString")
    public JAXBElement<String> createTimeString(String value) {
        // In every createX method the QName constant and the @XmlElementDecl name must stay in
        // step. If one changes without the other, marshalled tags differ from the declared ones
        // used for unmarshalling.
        return new JAXBElement<String>(_TimeString_QNAME, String.class, null, value);
    }

}
