package com.taldemex.symbollookup;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.taldemex.symbollookup package. 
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
     * Every QName uses the empty namespace, which matches namespace = "" on each XmlElementDecl
     * below and the unqualified names in the bound classes. The local parts are case-sensitive.
     * "SymbollookupStr", with a lower-case l, must match the XmlElement name in
     * SymbolLookupResponse exactly, or the element will not bind.
     */
    private final static QName _SymbollookupStr_QNAME = new QName("", "SymbollookupStr");
    private final static QName _EDExpireType_QNAME = new QName("", "EDExpireType");
    private final static QName _SelExpireType_QNAME = new QName("", "SelExpireType");
    private final static QName _Count_QNAME = new QName("", "Count");
    private final static QName _Strike_QNAME = new QName("", "Strike");
    private final static QName _Type_QNAME = new QName("", "Type");
    private final static QName _EDYear_QNAME = new QName("", "EDYear");
    /**
     * SelectedYear, SelectedMonth and SelectedDay are declared as strings, while EDYear, Year,
     * EDDay and Day are integers. Each factory method below takes the type its element is declared
     * with.
     */
    private final static QName _SelectedYear_QNAME = new QName("", "SelectedYear");
    private final static QName _EDDay_QNAME = new QName("", "EDDay");
    private final static QName _MonthCount_QNAME = new QName("", "MonthCount");
    private final static QName _CompanyName_QNAME = new QName("", "CompanyName");
    private final static QName _Day_QNAME = new QName("", "Day");
    private final static QName _SelectedMonth_QNAME = new QName("", "SelectedMonth");
    private final static QName _Month_QNAME = new QName("", "Month");
    private final static QName _EDMonth_QNAME = new QName("", "EDMonth");
    private final static QName _Year_QNAME = new QName("", "Year");
    private final static QName _ExchangeName_QNAME = new QName("", "ExchangeName");
    private final static QName _Symbol_QNAME = new QName("", "Symbol");
    private final static QName _ProductType_QNAME = new QName("", "ProductType");
    private final static QName _AF_QNAME = new QName("", "AF");
    private final static QName _SelectedDay_QNAME = new QName("", "SelectedDay");
    private final static QName _DisplaySymbol_QNAME = new QName("", "DisplaySymbol");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.symbollookup
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SymbolLookupList }
     * 
     */
    public SymbolLookupList createSymbolLookupList() {
        // Each create method returns a new, empty instance. All its fields start as null, and list
        // fields are created only when first read through their getters.
        return new SymbolLookupList();
    }

    /**
     * Create an instance of {@link SymbolLookupResponse }
     * 
     */
    public SymbolLookupResponse createSymbolLookupResponse() {
        return new SymbolLookupResponse();
    }

    /**
     * Create an instance of {@link SymbolLookup }
     * 
     */
    public SymbolLookup createSymbolLookup() {
        return new SymbolLookup();
    }

    /**
     * Create an instance of {@link ED }
     * 
     */
    public ED createED() {
        return new ED();
    }

    /**
     * Create an instance of {@link SelectedED }
     * 
     */
    public SelectedED createSelectedED() {
        return new SelectedED();
    }

    /**
     * Create an instance of {@link Expire }
     * 
     */
    public Expire createExpire() {
        return new Expire();
    }

    /**
     * Create an instance of {@link OptionMonthsList }
     * 
     */
    public OptionMonthsList createOptionMonthsList() {
        return new OptionMonthsList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "SymbollookupStr")
    public JAXBElement<String> createSymbollookupStr(String value) {
        // The scope argument is null, so the wrapper defaults to JAXBElement.GlobalScope. That
        // means it can be marshalled on its own as a top-level element. The value is not checked.
        // A null value gives a wrapper whose isNil() reports true.
        return new JAXBElement<String>(_SymbollookupStr_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "EDExpireType")
    public JAXBElement<String> createEDExpireType(String value) {
        return new JAXBElement<String>(_EDExpireType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "SelExpireType")
    public JAXBElement<String> createSelExpireType(String value) {
        return new JAXBElement<String>(_SelExpireType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Count")
    public JAXBElement<BigInteger> createCount(BigInteger value) {
        // The declared class passed to the wrapper must agree with the generic type and the schema
        // type. xs:integer maps to BigInteger, so an int or Long value has to go through
        // BigInteger.valueOf first.
        return new JAXBElement<BigInteger>(_Count_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Strike")
    public JAXBElement<BigDecimal> createStrike(BigDecimal value) {
        // Strike is the only decimal element. BigDecimal keeps the scale read from the text, so
        // 12.50 and 12.5 are unequal under equals() but equal under compareTo().
        return new JAXBElement<BigDecimal>(_Strike_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Type")
    public JAXBElement<String> createType(String value) {
        return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "EDYear")
    public JAXBElement<BigInteger> createEDYear(BigInteger value) {
        return new JAXBElement<BigInteger>(_EDYear_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "SelectedYear")
    public JAXBElement<String> createSelectedYear(String value) {
        // The value is a string, unlike EDYear, so a numeric year has to be converted with
        // toString() before it is wrapped.
        return new JAXBElement<String>(_SelectedYear_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "EDDay")
    public JAXBElement<BigInteger> createEDDay(BigInteger value) {
        return new JAXBElement<BigInteger>(_EDDay_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "MonthCount")
    public JAXBElement<BigInteger> createMonthCount(BigInteger value) {
        // MonthCount is wrapped independently of any list. Nothing here ties it to the number of
        // ED entries in an OptionMonthsList.
        return new JAXBElement<BigInteger>(_MonthCount_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "CompanyName")
    public JAXBElement<String> createCompanyName(String value) {
        return new JAXBElement<String>(_CompanyName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Day")
    public JAXBElement<BigInteger> createDay(BigInteger value) {
        return new JAXBElement<BigInteger>(_Day_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "SelectedMonth")
    public JAXBElement<String> createSelectedMonth(String value) {
        return new JAXBElement<String>(_SelectedMonth_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Month")
    public JAXBElement<String> createMonth(String value) {
        // Month takes a string to match the Expire class, even though EDMonth below takes a
        // BigInteger.
        return new JAXBElement<String>(_Month_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "EDMonth")
    public JAXBElement<BigInteger> createEDMonth(BigInteger value) {
        return new JAXBElement<BigInteger>(_EDMonth_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Year")
    public JAXBElement<BigInteger> createYear(BigInteger value) {
        return new JAXBElement<BigInteger>(_Year_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "ExchangeName")
    public JAXBElement<String> createExchangeName(String value) {
        return new JAXBElement<String>(_ExchangeName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Symbol")
    public JAXBElement<String> createSymbol(String value) {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "ProductType")
    public JAXBElement<String> createProductType(String value) {
        return new JAXBElement<String>(_ProductType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "AF")
    public JAXBElement<BigInteger> createAF(BigInteger value) {
        return new JAXBElement<BigInteger>(_AF_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "SelectedDay")
    public JAXBElement<String> createSelectedDay(String value) {
        return new JAXBElement<String>(_SelectedDay_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "DisplaySymbol")
    public JAXBElement<String> createDisplaySymbol(String value) {
        return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class, null, value);
    }

}
