package com.taldemex.genericmarketquote;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binding is by field, so JAXB reads and writes the fields below directly and never calls the
 * getters or setters; logic added to a setter will not run during unmarshalling. Every propOrder
 * entry must match a field name exactly, and every bound field must be listed. A rename on only
 * one side makes JAXBContext creation fail. Marshalled XML writes the elements in this order. The
 * empty type name makes the type anonymous, and the root element name lets a Quote be read or
 * written as a whole document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "symbol",
    "productType",
    "exchangeCode",
    "exchangeName",
    "exchangeDesc",
    "typeName",
    "typeDesc",
    "low",
    "fastMktFlag",
    "askSize",
    "price",
    "bid",
    "bidSize",
    "quoteType",
    "quoteStatus",
    "newsFlag",
    "close",
    "high",
    "timeZone",
    "ask",
    "volume",
    "open",
    "quoteExchangeCode",
    "quoteSymbol",
    "timeStamp",
    "haltedFlag",
    "change",
    "timeString",
    "timeString2",
    "percentChange",
    "symbolDesc"
})
@XmlRootElement(name = "Quote")
public class Quote
    implements Serializable
{

    // The adapter trims leading and trailing whitespace on unmarshal and collapses inner runs to
    // one space, so "  AB   C " arrives as "AB C". Marshalling writes the value unchanged. NCName
    // is only a schema type hint: nothing checks the value against it unless a Schema is set on
    // the unmarshaller or marshaller. required=true shapes the schema but is not enforced at
    // runtime, so a missing Symbol element leaves the field null. The same rules apply to every
    // field below that has the same annotations.
    @XmlElement(name = "Symbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String symbol;
    @XmlElement(name = "ProductType", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String productType;
    @XmlElement(name = "ExchangeCode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String exchangeCode;
    @XmlElement(name = "ExchangeName", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String exchangeName;
    // Unlike the neighbouring code and name fields, ExchangeDesc has no adapter, so its whitespace
    // is kept exactly as received.
    @XmlElement(name = "ExchangeDesc", required = true)
    protected String exchangeDesc;
    @XmlElement(name = "TypeName", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String typeName;
    @XmlElement(name = "TypeDesc", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String typeDesc;
    // Low, Price, Bid, Close, High, Ask, Volume, Open, Change and PercentChange are held as text,
    // not numbers. No parsing, rounding, whitespace collapsing or format check happens here.
    // Callers must parse them and handle empty or non-numeric text themselves.
    @XmlElement(name = "Low", required = true)
    protected String low;
    // The flag, size and status fields are BigInteger, so the element text is parsed as an XML
    // integer with no upper bound. Compare them with equals, not ==. intValue() silently keeps
    // only the low 32 bits of a larger value.
    @XmlElement(name = "FastMktFlag", required = true)
    protected BigInteger fastMktFlag;
    @XmlElement(name = "AskSize", required = true)
    protected BigInteger askSize;
    @XmlElement(name = "Price", required = true)
    protected String price;
    @XmlElement(name = "Bid", required = true)
    protected String bid;
    @XmlElement(name = "BidSize", required = true)
    protected BigInteger bidSize;
    @XmlElement(name = "QuoteType", required = true)
    protected String quoteType;
    @XmlElement(name = "QuoteStatus", required = true)
    protected BigInteger quoteStatus;
    // NewsFlag is a collapsed string, while FastMktFlag and HaltedFlag are integers, so the three
    // flags cannot be compared with one another directly.
    @XmlElement(name = "NewsFlag", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String newsFlag;
    @XmlElement(name = "Close", required = true)
    protected String close;
    @XmlElement(name = "High", required = true)
    protected String high;
    @XmlElement(name = "TimeZone", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String timeZone;
    @XmlElement(name = "Ask", required = true)
    protected String ask;
    @XmlElement(name = "Volume", required = true)
    protected String volume;
    @XmlElement(name = "Open", required = true)
    protected String open;
    // QuoteExchangeCode and QuoteSymbol are separate elements from ExchangeCode and Symbol. JAXB
    // fills each from its own element, and nothing in this class keeps them in step.
    @XmlElement(name = "QuoteExchangeCode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String quoteExchangeCode;
    @XmlElement(name = "QuoteSymbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String quoteSymbol;
    // TimeStamp, TimeString and TimeString2 are raw text. No date parsing or time-zone conversion
    // happens here, and TimeZone is carried as a separate string.
    @XmlElement(name = "TimeStamp", required = true)
    protected String timeStamp;
    @XmlElement(name = "HaltedFlag", required = true)
    protected BigInteger haltedFlag;
    @XmlElement(name = "Change", required = true)
    protected String change;
    @XmlElement(name = "TimeString", required = true)
    protected String timeString;
    @XmlElement(name = "TimeString2", required = true)
    protected String timeString2;
    @XmlElement(name = "PercentChange", required = true)
    protected String percentChange;
    // A field added to this class must also be added to propOrder, or JAXBContext creation fails.
    @XmlElement(name = "SymbolDesc", required = true)
    protected String symbolDesc;

    /**
     * Gets the value of the symbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymbol() {
        // Returns the field as last written by JAXB or a setter. It is null when the element was
        // absent, since required is not enforced.
        return symbol;
    }

    /**
     * Sets the value of the symbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSymbol(String value) {
        // Stores the reference as given, with no trimming or check. A value set here therefore
        // skips the collapsing that unmarshalling applies, and it is marshalled unchanged.
        this.symbol = value;
    }

    /**
     * Gets the value of the productType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Sets the value of the productType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductType(String value) {
        this.productType = value;
    }

    /**
     * Gets the value of the exchangeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExchangeCode() {
        return exchangeCode;
    }

    /**
     * Sets the value of the exchangeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExchangeCode(String value) {
        this.exchangeCode = value;
    }

    /**
     * Gets the value of the exchangeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExchangeName() {
        return exchangeName;
    }

    /**
     * Sets the value of the exchangeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExchangeName(String value) {
        this.exchangeName = value;
    }

    /**
     * Gets the value of the exchangeDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExchangeDesc() {
        return exchangeDesc;
    }

    /**
     * Sets the value of the exchangeDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExchangeDesc(String value) {
        this.exchangeDesc = value;
    }

    /**
     * Gets the value of the typeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the value of the typeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeName(String value) {
        this.typeName = value;
    }

    /**
     * Gets the value of the typeDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * Sets the value of the typeDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeDesc(String value) {
        this.typeDesc = value;
    }

    /**
     * Gets the value of the low property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLow() {
        return low;
    }

    /**
     * Sets the value of the low property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLow(String value) {
        this.low = value;
    }

    /**
     * Gets the value of the fastMktFlag property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFastMktFlag() {
        return fastMktFlag;
    }

    /**
     * Sets the value of the fastMktFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFastMktFlag(BigInteger value) {
        this.fastMktFlag = value;
    }

    /**
     * Gets the value of the askSize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getAskSize() {
        return askSize;
    }

    /**
     * Sets the value of the askSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setAskSize(BigInteger value) {
        this.askSize = value;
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
     * Gets the value of the bid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBid() {
        return bid;
    }

    /**
     * Sets the value of the bid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBid(String value) {
        this.bid = value;
    }

    /**
     * Gets the value of the bidSize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getBidSize() {
        return bidSize;
    }

    /**
     * Sets the value of the bidSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setBidSize(BigInteger value) {
        this.bidSize = value;
    }

    /**
     * Gets the value of the quoteType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuoteType() {
        return quoteType;
    }

    /**
     * Sets the value of the quoteType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuoteType(String value) {
        this.quoteType = value;
    }

    /**
     * Gets the value of the quoteStatus property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getQuoteStatus() {
        return quoteStatus;
    }

    /**
     * Sets the value of the quoteStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setQuoteStatus(BigInteger value) {
        this.quoteStatus = value;
    }

    /**
     * Gets the value of the newsFlag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNewsFlag() {
        return newsFlag;
    }

    /**
     * Sets the value of the newsFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNewsFlag(String value) {
        this.newsFlag = value;
    }

    /**
     * Gets the value of the close property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClose() {
        return close;
    }

    /**
     * Sets the value of the close property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClose(String value) {
        this.close = value;
    }

    /**
     * Gets the value of the high property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHigh() {
        return high;
    }

    /**
     * Sets the value of the high property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHigh(String value) {
        this.high = value;
    }

    /**
     * Gets the value of the timeZone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Sets the value of the timeZone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeZone(String value) {
        this.timeZone = value;
    }

    /**
     * Gets the value of the ask property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAsk() {
        return ask;
    }

    /**
     * Sets the value of the ask property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAsk(String value) {
        this.ask = value;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * Gets the value of the open property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOpen() {
        return open;
    }

    /**
     * Sets the value of the open property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOpen(String value) {
        this.open = value;
    }

    /**
     * Gets the value of the quoteExchangeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuoteExchangeCode() {
        return quoteExchangeCode;
    }

    /**
     * Sets the value of the quoteExchangeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuoteExchangeCode(String value) {
        this.quoteExchangeCode = value;
    }

    /**
     * Gets the value of the quoteSymbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuoteSymbol() {
        return quoteSymbol;
    }

    /**
     * Sets the value of the quoteSymbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuoteSymbol(String value) {
        this.quoteSymbol = value;
    }

    /**
     * Gets the value of the timeStamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets the value of the timeStamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    /**
     * Gets the value of the haltedFlag property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getHaltedFlag() {
        return haltedFlag;
    }

    /**
     * Sets the value of the haltedFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setHaltedFlag(BigInteger value) {
        this.haltedFlag = value;
    }

    /**
     * Gets the value of the change property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChange() {
        return change;
    }

    /**
     * Sets the value of the change property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChange(String value) {
        this.change = value;
    }

    /**
     * Gets the value of the timeString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeString() {
        return timeString;
    }

    /**
     * Sets the value of the timeString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeString(String value) {
        this.timeString = value;
    }

    /**
     * Gets the value of the timeString2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeString2() {
        return timeString2;
    }

    /**
     * Sets the value of the timeString2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeString2(String value) {
        this.timeString2 = value;
    }

    /**
     * Gets the value of the percentChange property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPercentChange() {
        return percentChange;
    }

    /**
     * Sets the value of the percentChange property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPercentChange(String value) {
        this.percentChange = value;
    }

    /**
     * Gets the value of the symbolDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymbolDesc() {
        return symbolDesc;
    }

    /**
     * Sets the value of the symbolDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSymbolDesc(String value) {
        this.symbolDesc = value;
    }

}
