package com.taldemex.optionchain;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Timestamputc_QNAME = new QName("", "timestamputc");
    private final static QName _SelExpireType_QNAME = new QName("", "SelExpireType");
    private final static QName _Count_QNAME = new QName("", "Count");
    private final static QName _OptSymbol_QNAME = new QName("", "OptSymbol");
    private final static QName _EDYear_QNAME = new QName("", "EDYear");
    private final static QName _Bid_QNAME = new QName("", "Bid");
    private final static QName _EDMonth_QNAME = new QName("", "EDMonth");
    /**
     * timestamp and timestamputc are distinct elements, and both are bound to text.
     */
    private final static QName _Timestamp_QNAME = new QName("", "timestamp");
    private final static QName _OptPrice_QNAME = new QName("", "OptPrice");
    private final static QName _DS_QNAME = new QName("", "DS");
    private final static QName _SelectedDay_QNAME = new QName("", "SelectedDay");
    /**
     * pricechange and percentchange are bound as BigDecimal, so their text must be a decimal
     * number to convert.
     */
    private final static QName _Pricechange_QNAME = new QName("", "pricechange");
    private final static QName _AskSize_QNAME = new QName("", "AskSize");
    private final static QName _EDExpireType_QNAME = new QName("", "EDExpireType");
    private final static QName _ITM_QNAME = new QName("", "ITM");
    private final static QName _Symbol_QNAME = new QName("", "symbol");
    private final static QName _Quotetype_QNAME = new QName("", "quotetype");
    private final static QName _SelectedYear_QNAME = new QName("", "SelectedYear");
    private final static QName _EDDay_QNAME = new QName("", "EDDay");
    private final static QName _Percentchange_QNAME = new QName("", "percentchange");
    private final static QName _MonthCount_QNAME = new QName("", "MonthCount");
    private final static QName _Exchname_QNAME = new QName("", "exchname");
    private final static QName _Ask_QNAME = new QName("", "Ask");
    private final static QName _Symboldesc_QNAME = new QName("", "symboldesc");
    private final static QName _OptionChainStr_QNAME = new QName("", "OptionChainStr");
    private final static QName _SP_QNAME = new QName("", "SP");
    private final static QName _SelectedMonth_QNAME = new QName("", "SelectedMonth");
    private final static QName _Price_QNAME = new QName("", "price");
    private final static QName _BidSize_QNAME = new QName("", "BidSize");
    private final static QName _AF_QNAME = new QName("", "AF");
    /**
     * volume is bound as a String, unlike price, so it is never parsed as a number.
     */
    private final static QName _Volume_QNAME = new QName("", "volume");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.optionchain
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OptionMonthsList }
     * 
     */
    public OptionMonthsList createOptionMonthsList() {
        // Each create method returns a plain new instance with every field null and every list not
        // yet created. Nothing is added beyond the constructor.
        return new OptionMonthsList();
    }

    /**
     * Create an instance of {@link Put }
     * 
     */
    public Put createPut() {
        return new Put();
    }

    /**
     * Create an instance of {@link OptionPair }
     * 
     */
    public OptionPair createOptionPair() {
        return new OptionPair();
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
        // SelectedED binds to the element Selected_ED, with an underscore, not to its class name.
        return new SelectedED();
    }

    /**
     * Create an instance of {@link OptionChainResponse }
     * 
     */
    public OptionChainResponse createOptionChainResponse() {
        return new OptionChainResponse();
    }

    /**
     * Create an instance of {@link Call }
     * 
     */
    public Call createCall() {
        return new Call();
    }

    /**
     * Create an instance of {@link UnderlyingProduct }
     * 
     */
    public UnderlyingProduct createUnderlyingProduct() {
        return new UnderlyingProduct();
    }

    /**
     * Create an instance of {@link OptionsByMth }
     * 
     */
    public OptionsByMth createOptionsByMth() {
        // The new OptionsByMth holds no list yet; its getter creates one on first use.
        return new OptionsByMth();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "timestamputc")
    public JAXBElement<String> createTimestamputc(String value) {
        // The null scope makes this a global element declaration. The QName supplies the element
        // name, so the constant and the @XmlElementDecl name must stay in step.
        return new JAXBElement<String>(_Timestamputc_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "SelExpireType")
    public JAXBElement<String> createSelExpireType(String value) {
        return new JAXBElement<String>(_SelExpireType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "Count")
    public JAXBElement<BigInteger> createCount(BigInteger value) {
        // Count is declared as a whole number, matching the BigInteger field in OptionsByMth.
        return new JAXBElement<BigInteger>(_Count_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "OptSymbol")
    public JAXBElement<String> createOptSymbol(String value) {
        return new JAXBElement<String>(_OptSymbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "EDYear")
    public JAXBElement<BigInteger> createEDYear(BigInteger value) {
        return new JAXBElement<BigInteger>(_EDYear_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "Bid")
    public JAXBElement<BigDecimal> createBid(BigDecimal value) {
        // Bid is declared as BigDecimal, the same type as the Bid fields in Call and Put.
        return new JAXBElement<BigDecimal>(_Bid_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "EDMonth")
    public JAXBElement<BigInteger> createEDMonth(BigInteger value) {
        return new JAXBElement<BigInteger>(_EDMonth_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "timestamp")
    public JAXBElement<String> createTimestamp(String value) {
        return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "OptPrice")
    public JAXBElement<BigDecimal> createOptPrice(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OptPrice_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "DS")
    public JAXBElement<String> createDS(String value) {
        return new JAXBElement<String>(_DS_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "SelectedDay")
    public JAXBElement<String> createSelectedDay(String value) {
        // SelectedDay is declared as text, matching SelectedED, although EDDay below is a whole
        // number.
        return new JAXBElement<String>(_SelectedDay_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "pricechange")
    public JAXBElement<BigDecimal> createPricechange(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Pricechange_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "AskSize")
    public JAXBElement<String> createAskSize(String value) {
        return new JAXBElement<String>(_AskSize_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "EDExpireType")
    public JAXBElement<String> createEDExpireType(String value) {
        return new JAXBElement<String>(_EDExpireType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "ITM")
    public JAXBElement<String> createITM(String value) {
        return new JAXBElement<String>(_ITM_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "symbol")
    public JAXBElement<String> createSymbol(String value) {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "quotetype")
    public JAXBElement<String> createQuotetype(String value) {
        return new JAXBElement<String>(_Quotetype_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "SelectedYear")
    public JAXBElement<String> createSelectedYear(String value) {
        // SelectedYear is text while EDYear is BigInteger. The selected date and the ED entries
        // therefore convert their values differently.
        return new JAXBElement<String>(_SelectedYear_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "EDDay")
    public JAXBElement<BigInteger> createEDDay(BigInteger value) {
        return new JAXBElement<BigInteger>(_EDDay_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "percentchange")
    public JAXBElement<BigDecimal> createPercentchange(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Percentchange_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "MonthCount")
    public JAXBElement<BigInteger> createMonthCount(BigInteger value) {
        return new JAXBElement<BigInteger>(_MonthCount_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "exchname")
    public JAXBElement<String> createExchname(String value) {
        return new JAXBElement<String>(_Exchname_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "Ask")
    public JAXBElement<BigDecimal> createAsk(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Ask_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "symboldesc")
    public JAXBElement<String> createSymboldesc(String value) {
        return new JAXBElement<String>(_Symboldesc_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "OptionChainStr")
    public JAXBElement<String> createOptionChainStr(String value) {
        // OptionChainStr is bound to plain text with no further structure.
        return new JAXBElement<String>(_OptionChainStr_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "SP")
    public JAXBElement<BigDecimal> createSP(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_SP_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "SelectedMonth")
    public JAXBElement<String> createSelectedMonth(String value) {
        return new JAXBElement<String>(_SelectedMonth_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "price")
    public JAXBElement<BigDecimal> createPrice(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Price_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "BidSize")
    public JAXBElement<String> createBidSize(String value) {
        return new JAXBElement<String>(_BidSize_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "AF")
    public JAXBElement<BigInteger> createAF(BigInteger value) {
        return new JAXBElement<BigInteger>(_AF_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     */
    @XmlElementDecl(namespace = "", name = "volume")
    public JAXBElement<String> createVolume(String value) {
        return new JAXBElement<String>(_Volume_QNAME, String.class, null, value);
    }

}
