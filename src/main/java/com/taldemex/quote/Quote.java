/*
 * Holds one quote record as a JAXB-bound bean. Unmarshalling a Quote element fills the protected
 * fields directly, and marshalling writes them back out in the order fixed by propOrder. Values
 * are kept as delivered: mostly String, some BigInteger, and a few nested element types, with no
 * parsing, range checks or derived values. Each getter and setter pair touches only its own field,
 * so the pairs share no state and need no call order. QuoteList gathers these records as repeated
 * Quote elements in one live list.
 */
package com.taldemex.quote;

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
 * FIELD access means JAXB reads and writes the fields directly and bypasses the setters, so logic
 * added to a setter will not run during unmarshalling. propOrder lists Java field names, not XML
 * element names, and must name each mapped field exactly once. If a field is added or renamed
 * without matching this list, building the JAXB context fails with an annotation error. The empty
 * type name makes the type anonymous, while the root element name lets a bare Quote document be
 * unmarshalled into this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)@XmlRootElement(name="Quote")@XmlType(
name="",propOrder={
"symbol","productType","exchangeCode","exchangeName","exchangeDesc","typeName","typeDesc","currency","prodStatus","prodSvcReturnStatus","symbolDesc","low","fastMktFlag","askSize","price","bidSize","quoteType","isDecimalFlag","quoteStatus","newsFlag","close","hi","timeZone","ask","volume","open","bid","quoteExchangeCode","quoteSymbol","timeStamp","haltedFlag","change","quoteExchange","settleType","underlyingExchange","underlyingTypeCode","contractSize","optionBase","cycleCode","underlyingSymbol","expiredDate","strikePrice","optionStyle","optionType","optionSharesContract","option52Hi","optionStockChange","optionStockClose","optionStockLo","option52LoDate","option52HiDate","optionStockPrice","option52Lo","optionDaysToGo","optionOpenInterest","optionStockHi","optionStockHiDate","optionPremium","commissionType","cusip","gxml","prodLookupType","trend","nonFirm","hi52","tick","volt20","pe","sharesOut","bidTick","upc","eps","lo52","hi52Date","lo52Date","timeString","flashTimeString","timeString2","asOfDate","marketCap","underlyingCode","percentChange","adjustedFlag","symbolHeader1","symbolHeader2","adjustedLast","adjustedClose","divYield","declaredDiv","exDivDate","divPayableDate"})
public class Quote implements Serializable
{
  // CollapsedStringAdapter trims leading and trailing whitespace and folds inner runs of
  // whitespace to one space on unmarshal, so element text "  AB\t C " arrives as "AB C". The
  // NCName schema type only shapes generated schema; nothing here checks NCName rules.
  @XmlElement(name="Symbol",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        symbol;
  // Collapsed the same way as symbol, so a padded value compares equal to its trimmed form once
  // read from XML.
  @XmlElement(name="ProductType",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        productType;
  @XmlElement(name="ExchangeCode",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        exchangeCode;
  // Carries no adapter, unlike exchangeCode, so whitespace and line breaks in the element text are
  // kept exactly as sent.
  @XmlElement(name="ExchangeName",required=true)
  protected String        exchangeName;
  @XmlElement(name="ExchangeDesc",required=true)
  protected String        exchangeDesc;
  @XmlElement(name="TypeName",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        typeName;
  // Bound as a nested element through TypeDesc's own mapping rather than as plain text; it is null
  // when the element is absent.
  @XmlElement(name="TypeDesc",required=true)
  protected TypeDesc      typeDesc;
  @XmlElement(name="Currency",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        currency;
  // BigInteger holds an integer of any size, so large status values cannot overflow. Compare with
  // equals or compareTo, because == tests identity.
  @XmlElement(name="ProdStatus",required=true)
  protected BigInteger    prodStatus;
  @XmlElement(name="ProdSvcReturnStatus",required=true)
  protected BigInteger    prodSvcReturnStatus;
  @XmlElement(name="SymbolDesc",required=true)
  protected String        symbolDesc;
  // Price-like values are kept as text, and no numeric parsing happens in this class. Callers that
  // do arithmetic must parse the text themselves and handle empty or non-numeric content.
  @XmlElement(name="Low",required=true)
  protected String        low;
  // This flag is a BigInteger, while newsFlag and isDecimalFlag are collapsed Strings. Check the
  // field type before comparing flags, since 1 and "1" never match each other.
  @XmlElement(name="FastMktFlag",required=true)
  protected BigInteger    fastMktFlag;
  // The size is numeric, but the matching ask price is a String, so a computation that combines
  // them needs a parse step on the price side.
  @XmlElement(name="AskSize",required=true)
  protected BigInteger    askSize;
  @XmlElement(name="Price",required=true)
  protected String        price;
  @XmlElement(name="BidSize",required=true)
  protected BigInteger    bidSize;
  @XmlElement(name="QuoteType",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        quoteType;
  // Despite the name, the value is a collapsed String rather than a boolean, so tests must compare
  // text such as a literal value, not truthiness.
  @XmlElement(name="IsDecimalFlag",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        isDecimalFlag;
  @XmlElement(name="QuoteStatus",required=true)
  protected BigInteger    quoteStatus;
  @XmlElement(name="NewsFlag",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        newsFlag;
  @XmlElement(name="Close",required=true)
  protected String        close;
  @XmlElement(name="Hi",required=true)
  protected String        hi;
  @XmlElement(name="TimeZone",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        timeZone;
  @XmlElement(name="Ask",required=true)
  protected String        ask;
  @XmlElement(name="Volume",required=true)
  protected String        volume;
  @XmlElement(name="Open",required=true)
  protected String        open;
  @XmlElement(name="Bid",required=true)
  protected String        bid;
  @XmlElement(name="QuoteExchangeCode",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        quoteExchangeCode;
  @XmlElement(name="QuoteSymbol",required=true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name="NCName")
  protected String        quoteSymbol;
  // The time is stored as raw text with no date parsing, so its format is whatever the source
  // document uses, and sorting by it is lexical.
  @XmlElement(name="TimeStamp",required=true)
  protected String        timeStamp;
  // Numeric flag like fastMktFlag; null when the element is missing, so unboxing-style comparisons
  // must guard for null first.
  @XmlElement(name="HaltedFlag",required=true)
  protected BigInteger    haltedFlag;
  @XmlElement(name="Change",required=true)
  protected String        change;
  @XmlElement(name="QuoteExchange",required=true)
  protected String        quoteExchange;
  @XmlElement(name="SettleType",required=true)
  protected String        settleType;
  @XmlElement(name="UnderlyingExchange",required=true)
  protected String        underlyingExchange;
  @XmlElement(name="UnderlyingTypeCode",required=true)
  protected String        underlyingTypeCode;
  @XmlElement(name="ContractSize",required=true)
  protected String        contractSize;
  @XmlElement(name="OptionBase",required=true)
  protected String        optionBase;
  @XmlElement(name="CycleCode",required=true)
  protected String        cycleCode;
  @XmlElement(name="UnderlyingSymbol",required=true)
  protected String        underlyingSymbol;
  // Dates in this block are uncollapsed Strings, so surrounding whitespace from the document is
  // kept and should be trimmed before any parsing.
  @XmlElement(name="ExpiredDate",required=true)
  protected String        expiredDate;
  @XmlElement(name="StrikePrice",required=true)
  protected String        strikePrice;
  @XmlElement(name="OptionStyle",required=true)
  protected String        optionStyle;
  @XmlElement(name="OptionType",required=true)
  protected String        optionType;
  @XmlElement(name="OptionSharesContract",required=true)
  protected String        optionSharesContract;
  @XmlElement(name="Option52Hi",required=true)
  protected String        option52Hi;
  @XmlElement(name="OptionStockChange",required=true)
  protected String        optionStockChange;
  @XmlElement(name="OptionStockClose",required=true)
  protected String        optionStockClose;
  @XmlElement(name="OptionStockLo",required=true)
  protected String        optionStockLo;
  @XmlElement(name="Option52LoDate",required=true)
  protected String        option52LoDate;
  @XmlElement(name="Option52HiDate",required=true)
  protected String        option52HiDate;
  @XmlElement(name="OptionStockPrice",required=true)
  protected String        optionStockPrice;
  @XmlElement(name="Option52Lo",required=true)
  protected String        option52Lo;
  @XmlElement(name="OptionDaysToGo",required=true)
  protected String        optionDaysToGo;
  @XmlElement(name="OptionOpenInterest",required=true)
  protected String        optionOpenInterest;
  @XmlElement(name="OptionStockHi",required=true)
  protected String        optionStockHi;
  @XmlElement(name="OptionStockHiDate",required=true)
  protected String        optionStockHiDate;
  @XmlElement(name="OptionPremium",required=true)
  protected String        optionPremium;
  // The fields from here through trend hold nested element types, each bound through its own
  // class's mapping; this class only holds the reference.
  @XmlElement(name="CommissionType",required=true)
  protected CommissionType commissionType;
  @XmlElement(name="Cusip",required=true)
  protected Cusip         cusip;
  @XmlElement(name="Gxml",required=true)
  protected Gxml          gxml;
  @XmlElement(name="ProdLookupType",required=true)
  protected ProdLookupType prodLookupType;
  @XmlElement(name="Trend",required=true)
  protected Trend         trend;
  @XmlElement(name="NonFirm",required=true)
  protected String        nonFirm;
  @XmlElement(name="Hi52",required=true)
  protected String        hi52;
  @XmlElement(name="Tick",required=true)
  protected String        tick;
  @XmlElement(name="Volt20",required=true)
  protected String        volt20;
  // The field is named pe, but its accessors are getPE and setPE. With FIELD access JAXB relies
  // only on the field name and the element name PE, so the differing accessor case has no effect
  // on binding.
  @XmlElement(name="PE",required=true)
  protected String        pe;
  @XmlElement(name="SharesOut",required=true)
  protected String        sharesOut;
  @XmlElement(name="BidTick",required=true)
  protected String        bidTick;
  // Same pattern as pe: the field upc maps to element UPC, and its accessors use the uppercase
  // form getUPC and setUPC.
  @XmlElement(name="UPC",required=true)
  protected String        upc;
  @XmlElement(name="Eps",required=true)
  protected String        eps;
  @XmlElement(name="Lo52",required=true)
  protected String        lo52;
  @XmlElement(name="Hi52Date",required=true)
  protected String        hi52Date;
  @XmlElement(name="Lo52Date",required=true)
  protected String        lo52Date;
  @XmlElement(name="TimeString",required=true)
  protected String        timeString;
  @XmlElement(name="FlashTimeString",required=true)
  protected String        flashTimeString;
  @XmlElement(name="TimeString2",required=true)
  protected String        timeString2;
  @XmlElement(name="AsOfDate",required=true)
  protected String        asOfDate;
  @XmlElement(name="MarketCap",required=true)
  protected String        marketCap;
  // Another nested element type, like the block starting at commissionType; it is null when the
  // element is missing.
  @XmlElement(name="UnderlyingCode",required=true)
  protected UnderlyingCode underlyingCode;
  @XmlElement(name="PercentChange",required=true)
  protected String        percentChange;
  @XmlElement(name="AdjustedFlag",required=true)
  protected String        adjustedFlag;
  @XmlElement(name="SymbolHeader1",required=true)
  protected String        symbolHeader1;
  @XmlElement(name="SymbolHeader2",required=true)
  protected String        symbolHeader2;
  @XmlElement(name="AdjustedLast",required=true)
  protected String        adjustedLast;
  @XmlElement(name="AdjustedClose",required=true)
  protected String        adjustedClose;
  @XmlElement(name="DivYield",required=true)
  protected String        divYield;
  @XmlElement(name="DeclaredDiv",required=true)
  protected String        declaredDiv;
  @XmlElement(name="ExDivDate",required=true)
  protected String        exDivDate;
  // The last entry in propOrder, so on marshal this element is written after all the others.
  @XmlElement(name="DivPayableDate",required=true)
  protected String        divPayableDate;
  
  // Returns the value as stored: collapsed if it came from XML, exactly as passed if it came from
  // setSymbol, and null if neither happened.
  public String getSymbol()
  {
    return this.symbol;
  }
  
  // Stores the argument unchanged. CollapsedStringAdapter leaves text as-is on marshal, so " A "
  // set here is written with its spaces and only collapsed when read back.
  public void setSymbol(String value)
  {
    this.symbol = value;
  }
  
  public String getProductType()
  {
    return this.productType;
  }
  
  public void setProductType(String value)
  {
    this.productType = value;
  }
  
  public String getExchangeCode()
  {
    return this.exchangeCode;
  }
  
  public void setExchangeCode(String value)
  {
    this.exchangeCode = value;
  }
  
  public String getExchangeName()
  {
    return this.exchangeName;
  }
  
  public void setExchangeName(String value)
  {
    this.exchangeName = value;
  }
  
  public String getExchangeDesc()
  {
    return this.exchangeDesc;
  }
  
  public void setExchangeDesc(String value)
  {
    this.exchangeDesc = value;
  }
  
  public String getTypeName()
  {
    return this.typeName;
  }
  
  public void setTypeName(String value)
  {
    this.typeName = value;
  }
  
  public TypeDesc getTypeDesc()
  {
    return this.typeDesc;
  }
  
  public void setTypeDesc(TypeDesc value)
  {
    this.typeDesc = value;
  }
  
  public String getCurrency()
  {
    return this.currency;
  }
  
  public void setCurrency(String value)
  {
    this.currency = value;
  }
  
  // Returns the same BigInteger instance that is stored. BigInteger is immutable, so callers
  // cannot change this quote's value through it.
  public BigInteger getProdStatus()
  {
    return this.prodStatus;
  }
  
  // Accepts null, which leaves the status unset; no range or sign check is made, so negative
  // values are kept.
  public void setProdStatus(BigInteger value)
  {
    this.prodStatus = value;
  }
  
  public BigInteger getProdSvcReturnStatus()
  {
    return this.prodSvcReturnStatus;
  }
  
  public void setProdSvcReturnStatus(BigInteger value)
  {
    this.prodSvcReturnStatus = value;
  }
  
  public String getSymbolDesc()
  {
    return this.symbolDesc;
  }
  
  public void setSymbolDesc(String value)
  {
    this.symbolDesc = value;
  }
  
  // The text is returned untouched; an empty element gives an empty string, not null, while a
  // missing element gives null.
  public String getLow()
  {
    return this.low;
  }
  
  public void setLow(String value)
  {
    this.low = value;
  }
  
  public BigInteger getFastMktFlag()
  {
    return this.fastMktFlag;
  }
  
  public void setFastMktFlag(BigInteger value)
  {
    this.fastMktFlag = value;
  }
  
  public BigInteger getAskSize()
  {
    return this.askSize;
  }
  
  public void setAskSize(BigInteger value)
  {
    this.askSize = value;
  }
  
  // Returns the raw price text, for example "12.50"; turn it into a number with BigDecimal to
  // avoid binary rounding.
  public String getPrice()
  {
    return this.price;
  }
  
  public void setPrice(String value)
  {
    this.price = value;
  }
  
  // Returns the stored BigInteger or null; there is no default of zero when the element is absent.
  public BigInteger getBidSize()
  {
    return this.bidSize;
  }
  
  public void setBidSize(BigInteger value)
  {
    this.bidSize = value;
  }
  
  public String getQuoteType()
  {
    return this.quoteType;
  }
  
  public void setQuoteType(String value)
  {
    this.quoteType = value;
  }
  
  // Returns the collapsed text, so a value like " Y " read from XML comes back as "Y".
  public String getIsDecimalFlag()
  {
    return this.isDecimalFlag;
  }
  
  public void setIsDecimalFlag(String value)
  {
    this.isDecimalFlag = value;
  }
  
  public BigInteger getQuoteStatus()
  {
    return this.quoteStatus;
  }
  
  public void setQuoteStatus(BigInteger value)
  {
    this.quoteStatus = value;
  }
  
  public String getNewsFlag()
  {
    return this.newsFlag;
  }
  
  public void setNewsFlag(String value)
  {
    this.newsFlag = value;
  }
  
  public String getClose()
  {
    return this.close;
  }
  
  public void setClose(String value)
  {
    this.close = value;
  }
  
  public String getHi()
  {
    return this.hi;
  }
  
  public void setHi(String value)
  {
    this.hi = value;
  }
  
  public String getTimeZone()
  {
    return this.timeZone;
  }
  
  public void setTimeZone(String value)
  {
    this.timeZone = value;
  }
  
  public String getAsk()
  {
    return this.ask;
  }
  
  public void setAsk(String value)
  {
    this.ask = value;
  }
  
  public String getVolume()
  {
    return this.volume;
  }
  
  public void setVolume(String value)
  {
    this.volume = value;
  }
  
  public String getOpen()
  {
    return this.open;
  }
  
  public void setOpen(String value)
  {
    this.open = value;
  }
  
  public String getBid()
  {
    return this.bid;
  }
  
  public void setBid(String value)
  {
    this.bid = value;
  }
  
  public String getQuoteExchangeCode()
  {
    return this.quoteExchangeCode;
  }
  
  public void setQuoteExchangeCode(String value)
  {
    this.quoteExchangeCode = value;
  }
  
  public String getQuoteSymbol()
  {
    return this.quoteSymbol;
  }
  
  public void setQuoteSymbol(String value)
  {
    this.quoteSymbol = value;
  }
  
  // Returns the timestamp text unparsed; conversion to a date type and any time zone handling, see
  // timeZone, is left to the caller.
  public String getTimeStamp()
  {
    return this.timeStamp;
  }
  
  public void setTimeStamp(String value)
  {
    this.timeStamp = value;
  }
  
  // Returns the stored instance; test it with BigInteger.ONE.equals(value) style calls to stay
  // null-safe.
  public BigInteger getHaltedFlag()
  {
    return this.haltedFlag;
  }
  
  public void setHaltedFlag(BigInteger value)
  {
    this.haltedFlag = value;
  }
  
  public String getChange()
  {
    return this.change;
  }
  
  public void setChange(String value)
  {
    this.change = value;
  }
  
  public String getQuoteExchange()
  {
    return this.quoteExchange;
  }
  
  public void setQuoteExchange(String value)
  {
    this.quoteExchange = value;
  }
  
  public String getSettleType()
  {
    return this.settleType;
  }
  
  public void setSettleType(String value)
  {
    this.settleType = value;
  }
  
  public String getUnderlyingExchange()
  {
    return this.underlyingExchange;
  }
  
  public void setUnderlyingExchange(String value)
  {
    this.underlyingExchange = value;
  }
  
  public String getUnderlyingTypeCode()
  {
    return this.underlyingTypeCode;
  }
  
  public void setUnderlyingTypeCode(String value)
  {
    this.underlyingTypeCode = value;
  }
  
  public String getContractSize()
  {
    return this.contractSize;
  }
  
  public void setContractSize(String value)
  {
    this.contractSize = value;
  }
  
  public String getOptionBase()
  {
    return this.optionBase;
  }
  
  public void setOptionBase(String value)
  {
    this.optionBase = value;
  }
  
  public String getCycleCode()
  {
    return this.cycleCode;
  }
  
  public void setCycleCode(String value)
  {
    this.cycleCode = value;
  }
  
  public String getUnderlyingSymbol()
  {
    return this.underlyingSymbol;
  }
  
  public void setUnderlyingSymbol(String value)
  {
    this.underlyingSymbol = value;
  }
  
  public String getExpiredDate()
  {
    return this.expiredDate;
  }
  
  public void setExpiredDate(String value)
  {
    this.expiredDate = value;
  }
  
  // Strike price stays as text, like the other prices; parse before any numeric comparison.
  public String getStrikePrice()
  {
    return this.strikePrice;
  }
  
  public void setStrikePrice(String value)
  {
    this.strikePrice = value;
  }
  
  public String getOptionStyle()
  {
    return this.optionStyle;
  }
  
  public void setOptionStyle(String value)
  {
    this.optionStyle = value;
  }
  
  public String getOptionType()
  {
    return this.optionType;
  }
  
  public void setOptionType(String value)
  {
    this.optionType = value;
  }
  
  public String getOptionSharesContract()
  {
    return this.optionSharesContract;
  }
  
  public void setOptionSharesContract(String value)
  {
    this.optionSharesContract = value;
  }
  
  public String getOption52Hi()
  {
    return this.option52Hi;
  }
  
  public void setOption52Hi(String value)
  {
    this.option52Hi = value;
  }
  
  public String getOptionStockChange()
  {
    return this.optionStockChange;
  }
  
  public void setOptionStockChange(String value)
  {
    this.optionStockChange = value;
  }
  
  public String getOptionStockClose()
  {
    return this.optionStockClose;
  }
  
  public void setOptionStockClose(String value)
  {
    this.optionStockClose = value;
  }
  
  public String getOptionStockLo()
  {
    return this.optionStockLo;
  }
  
  public void setOptionStockLo(String value)
  {
    this.optionStockLo = value;
  }
  
  public String getOption52LoDate()
  {
    return this.option52LoDate;
  }
  
  public void setOption52LoDate(String value)
  {
    this.option52LoDate = value;
  }
  
  public String getOption52HiDate()
  {
    return this.option52HiDate;
  }
  
  public void setOption52HiDate(String value)
  {
    this.option52HiDate = value;
  }
  
  public String getOptionStockPrice()
  {
    return this.optionStockPrice;
  }
  
  public void setOptionStockPrice(String value)
  {
    this.optionStockPrice = value;
  }
  
  public String getOption52Lo()
  {
    return this.option52Lo;
  }
  
  public void setOption52Lo(String value)
  {
    this.option52Lo = value;
  }
  
  public String getOptionDaysToGo()
  {
    return this.optionDaysToGo;
  }
  
  public void setOptionDaysToGo(String value)
  {
    this.optionDaysToGo = value;
  }
  
  public String getOptionOpenInterest()
  {
    return this.optionOpenInterest;
  }
  
  public void setOptionOpenInterest(String value)
  {
    this.optionOpenInterest = value;
  }
  
  public String getOptionStockHi()
  {
    return this.optionStockHi;
  }
  
  public void setOptionStockHi(String value)
  {
    this.optionStockHi = value;
  }
  
  public String getOptionStockHiDate()
  {
    return this.optionStockHiDate;
  }
  
  public void setOptionStockHiDate(String value)
  {
    this.optionStockHiDate = value;
  }
  
  public String getOptionPremium()
  {
    return this.optionPremium;
  }
  
  public void setOptionPremium(String value)
  {
    this.optionPremium = value;
  }
  
  // Returns the stored reference itself, not a copy, so changes made through it show up in this
  // quote's marshalled output.
  public CommissionType getCommissionType()
  {
    return this.commissionType;
  }
  
  public void setCommissionType(CommissionType value)
  {
    this.commissionType = value;
  }
  
  public Cusip getCusip()
  {
    return this.cusip;
  }
  
  public void setCusip(Cusip value)
  {
    this.cusip = value;
  }
  
  // Same reference semantics as getCommissionType: no copy is made, and null means the element was
  // absent.
  public Gxml getGxml()
  {
    return this.gxml;
  }
  
  public void setGxml(Gxml value)
  {
    this.gxml = value;
  }
  
  public ProdLookupType getProdLookupType()
  {
    return this.prodLookupType;
  }
  
  public void setProdLookupType(ProdLookupType value)
  {
    this.prodLookupType = value;
  }
  
  public Trend getTrend()
  {
    return this.trend;
  }
  
  public void setTrend(Trend value)
  {
    this.trend = value;
  }
  
  public String getNonFirm()
  {
    return this.nonFirm;
  }
  
  public void setNonFirm(String value)
  {
    this.nonFirm = value;
  }
  
  public String getHi52()
  {
    return this.hi52;
  }
  
  public void setHi52(String value)
  {
    this.hi52 = value;
  }
  
  public String getTick()
  {
    return this.tick;
  }
  
  public void setTick(String value)
  {
    this.tick = value;
  }
  
  public String getVolt20()
  {
    return this.volt20;
  }
  
  public void setVolt20(String value)
  {
    this.volt20 = value;
  }
  
  // JavaBeans introspection names this property "PE" rather than "pe", because the first two
  // letters are uppercase. Bean-based tools must use that name.
  public String getPE()
  {
    return this.pe;
  }
  
  public void setPE(String value)
  {
    this.pe = value;
  }
  
  public String getSharesOut()
  {
    return this.sharesOut;
  }
  
  public void setSharesOut(String value)
  {
    this.sharesOut = value;
  }
  
  public String getBidTick()
  {
    return this.bidTick;
  }
  
  public void setBidTick(String value)
  {
    this.bidTick = value;
  }
  
  // Introspection likewise gives the property name "UPC", which differs from the field name upc
  // that JAXB uses.
  public String getUPC()
  {
    return this.upc;
  }
  
  public void setUPC(String value)
  {
    this.upc = value;
  }
  
  public String getEps()
  {
    return this.eps;
  }
  
  public void setEps(String value)
  {
    this.eps = value;
  }
  
  public String getLo52()
  {
    return this.lo52;
  }
  
  public void setLo52(String value)
  {
    this.lo52 = value;
  }
  
  public String getHi52Date()
  {
    return this.hi52Date;
  }
  
  public void setHi52Date(String value)
  {
    this.hi52Date = value;
  }
  
  public String getLo52Date()
  {
    return this.lo52Date;
  }
  
  public void setLo52Date(String value)
  {
    this.lo52Date = value;
  }
  
  public String getTimeString()
  {
    return this.timeString;
  }
  
  public void setTimeString(String value)
  {
    this.timeString = value;
  }
  
  public String getFlashTimeString()
  {
    return this.flashTimeString;
  }
  
  public void setFlashTimeString(String value)
  {
    this.flashTimeString = value;
  }
  
  public String getTimeString2()
  {
    return this.timeString2;
  }
  
  public void setTimeString2(String value)
  {
    this.timeString2 = value;
  }
  
  // Returns the date text exactly as delivered, with no normalisation.
  public String getAsOfDate()
  {
    return this.asOfDate;
  }
  
  public void setAsOfDate(String value)
  {
    this.asOfDate = value;
  }
  
  public String getMarketCap()
  {
    return this.marketCap;
  }
  
  public void setMarketCap(String value)
  {
    this.marketCap = value;
  }
  
  // Returns the stored nested object reference or null, like the other nested-type getters.
  public UnderlyingCode getUnderlyingCode()
  {
    return this.underlyingCode;
  }
  
  public void setUnderlyingCode(UnderlyingCode value)
  {
    this.underlyingCode = value;
  }
  
  // The percent value is text, so a sign or percent symbol in the source is kept; parse carefully
  // before arithmetic.
  public String getPercentChange()
  {
    return this.percentChange;
  }
  
  public void setPercentChange(String value)
  {
    this.percentChange = value;
  }
  
  public String getAdjustedFlag()
  {
    return this.adjustedFlag;
  }
  
  public void setAdjustedFlag(String value)
  {
    this.adjustedFlag = value;
  }
  
  public String getSymbolHeader1()
  {
    return this.symbolHeader1;
  }
  
  public void setSymbolHeader1(String value)
  {
    this.symbolHeader1 = value;
  }
  
  public String getSymbolHeader2()
  {
    return this.symbolHeader2;
  }
  
  public void setSymbolHeader2(String value)
  {
    this.symbolHeader2 = value;
  }
  
  public String getAdjustedLast()
  {
    return this.adjustedLast;
  }
  
  public void setAdjustedLast(String value)
  {
    this.adjustedLast = value;
  }
  
  public String getAdjustedClose()
  {
    return this.adjustedClose;
  }
  
  public void setAdjustedClose(String value)
  {
    this.adjustedClose = value;
  }
  
  public String getDivYield()
  {
    return this.divYield;
  }
  
  public void setDivYield(String value)
  {
    this.divYield = value;
  }
  
  public String getDeclaredDiv()
  {
    return this.declaredDiv;
  }
  
  public void setDeclaredDiv(String value)
  {
    this.declaredDiv = value;
  }
  
  public String getExDivDate()
  {
    return this.exDivDate;
  }
  
  public void setExDivDate(String value)
  {
    this.exDivDate = value;
  }
  
  public String getDivPayableDate()
  {
    return this.divPayableDate;
  }
  
  // The last setter. A new field needs its own annotated declaration, accessor pair and propOrder
  // entry to be bound.
  public void setDivPayableDate(String value)
  {
    this.divPayableDate = value;
  }
}
