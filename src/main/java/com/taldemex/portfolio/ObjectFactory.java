/*
 * Tells JAXB how to build the bound types of this package and how to wrap single leaf values as
 * standalone elements. The no-argument create methods return fresh, empty instances of the
 * response, total, list and entry classes. The QName constants and the @XmlElementDecl methods
 * pair each unqualified element name with a JAXBElement that holds a String, BigDecimal or
 * Boolean. JAXB reads this registry when a context is built for the package, and callers can use
 * the element methods to marshal one value without its enclosing class. The class keeps no state
 * beyond its immutable name constants.
 */
package com.taldemex.portfolio;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Issued_QNAME = new QName("", "Issued");
    private final static QName _Purchased_QNAME = new QName("", "Purchased");
    private final static QName _UnvestedMarketValue_QNAME = new QName("", "UnvestedMarketValue");
    private final static QName _Type_QNAME = new QName("", "Type");
    private final static QName _SellableShares_QNAME = new QName("", "SellableShares");
    private final static QName _GrantPrice_QNAME = new QName("", "GrantPrice");
    private final static QName _Fees_QNAME = new QName("", "Fees");
    private final static QName _PurchaseDate_QNAME = new QName("", "PurchaseDate");
    private final static QName _TotalCash_QNAME = new QName("", "TotalCash");
    private final static QName _TypeCode_QNAME = new QName("", "TypeCode");
    private final static QName _ValueatExercise_QNAME = new QName("", "ValueatExercise");
    /**
     * The XML name keeps its underscore, Display_Symbol, even though the constant and the factory
     * method drop it; only the string is matched against the document.
     */
    private final static QName _DisplaySymbol_QNAME = new QName("", "Display_Symbol");
    private final static QName _BondFactor_QNAME = new QName("", "BondFactor");
    private final static QName _Quantity_QNAME = new QName("", "Quantity");
    private final static QName _Granted_QNAME = new QName("", "Granted");
    private final static QName _BasisPrice_QNAME = new QName("", "BasisPrice");
    private final static QName _ExchangeCode_QNAME = new QName("", "ExchangeCode");
    private final static QName _ExercisableShares_QNAME = new QName("", "ExercisableShares");
    private final static QName _Number_QNAME = new QName("", "Number");
    private final static QName _PricePaid_QNAME = new QName("", "PricePaid");
    private final static QName _DisplayQuantity_QNAME = new QName("", "DisplayQuantity");
    private final static QName _ExerciseDate_QNAME = new QName("", "ExerciseDate");
    private final static QName _Exercisable_QNAME = new QName("", "Exercisable");
    private final static QName _Sellable_QNAME = new QName("", "Sellable");
    private final static QName _DaysQuantity_QNAME = new QName("", "DaysQuantity");
    private final static QName _PendingTransactions_QNAME = new QName("", "PendingTransactions");
    private final static QName _Commission_QNAME = new QName("", "Commission");
    private final static QName _EstimatedMarketValue_QNAME = new QName("", "EstimatedMarketValue");
    private final static QName _AccountId_QNAME = new QName("", "AccountId");
    private final static QName _DisplayLabel_QNAME = new QName("", "DisplayLabel");
    private final static QName _Symbol_QNAME = new QName("", "Symbol");
    private final static QName _Price_QNAME = new QName("", "Price");
    private final static QName _CurrentMarketValue_QNAME = new QName("", "CurrentMarketValue");
    private final static QName _DaysPurchase_QNAME = new QName("", "DaysPurchase");
    private final static QName _Dummy_QNAME = new QName("", "dummy");
    private final static QName _GrantDate_QNAME = new QName("", "GrantDate");

    /**
     * JAXB creates the registry reflectively, and this public no-argument constructor is what
     * makes that possible; the class has no fields to initialise.
     */
    public ObjectFactory() {
    }

    /**
     * Each create method here returns a new, unpopulated object; list-holding classes leave their
     * list null until their getter creates an empty ArrayList on first call.
     */
    public StockOptions createStockOptions() {
        return new StockOptions();
    }

    public ExercisedSharesList createExercisedSharesList() {
        return new ExercisedSharesList();
    }

    public Position createPosition() {
        return new Position();
    }

    /**
     * Only the outer object is created: grandTotal and every list field stay null until set, and
     * JAXB leaves out null fields when marshalling even though they are marked required.
     */
    public OLPortfolioViewResponse createOLPortfolioViewResponse() { // FOR LEVEL 1 TAG <OLPortfolioViewResponse>
        return new OLPortfolioViewResponse();
    }

    public SarsList createSarsList() {
        return new SarsList();
    }

    public Sars createSars() {
        return new Sars();
    }

    public ExercisedShares createExercisedShares() {
        return new ExercisedShares();
    }

    /**
     * The returned GrandTotal has all five String fields null; they must be set before marshalling
     * or those child elements will be missing.
     */
    public GrandTotal createGrandTotal() { // FOR LEVEL 2 TAG <GrandTotal> within LEVEL 1
        return new GrandTotal();
    }

    public RestrictedStockList createRestrictedStockList() {
        return new RestrictedStockList();
    }

    public EsppShares createEsppShares() {
        return new EsppShares();
    }

    public StockOptionsList createStockOptionsList() {
        return new StockOptionsList();
    }

    public RestrictedStocks createRestrictedStocks() {
        return new RestrictedStocks();
    }

    /**
     * Positions are added through getPosition(), which creates the backing list lazily, so a fresh
     * instance that is never touched marshals with no Position elements.
     */
    public GetPortfolioEntriesResponse createGetPortfolioEntriesResponse() {
        return new GetPortfolioEntriesResponse();
    }

    public EsppSharesList createEsppSharesList() {
        return new EsppSharesList();
    }

    /**
     * The scope argument is null, which makes this a global element declaration rather than one
     * local to a containing class; all the element methods below follow the same pattern.
     */
    @XmlElementDecl(namespace = "", name = "Issued")
    public JAXBElement<String> createIssued(String value) {
        return new JAXBElement<String>(_Issued_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Purchased")
    public JAXBElement<String> createPurchased(String value) {
        return new JAXBElement<String>(_Purchased_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "UnvestedMarketValue")
    public JAXBElement<String> createUnvestedMarketValue(String value) {
        return new JAXBElement<String>(_UnvestedMarketValue_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Type")
    public JAXBElement<String> createType(String value) {
        return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SellableShares")
    public JAXBElement<String> createSellableShares(String value) {
        return new JAXBElement<String>(_SellableShares_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "GrantPrice")
    public JAXBElement<String> createGrantPrice(String value) {
        return new JAXBElement<String>(_GrantPrice_QNAME, String.class, null, value);
    }

    /**
     * Fees is typed as BigDecimal, so the value is written in decimal form with its scale kept;
     * new BigDecimal("12.50") is written as 12.50, and text that is not a decimal cannot be read
     * into this element.
     */
    @XmlElementDecl(namespace = "", name = "Fees")
    public JAXBElement<BigDecimal> createFees(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Fees_QNAME, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "PurchaseDate")
    public JAXBElement<String> createPurchaseDate(String value) {
        return new JAXBElement<String>(_PurchaseDate_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "TotalCash")
    public JAXBElement<String> createTotalCash(String value) {
        return new JAXBElement<String>(_TotalCash_QNAME, String.class, null, value);
    }

    /**
     * Only TypeCode carries CollapsedStringAdapter: on unmarshalling it trims leading and trailing
     * whitespace and folds inner runs to one space, so "  AB   CD " becomes "AB CD".
     */
    @XmlElementDecl(namespace = "", name = "TypeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTypeCode(String value) {
        return new JAXBElement<String>(_TypeCode_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ValueatExercise")
    public JAXBElement<String> createValueatExercise(String value) {
        return new JAXBElement<String>(_ValueatExercise_QNAME, String.class, null, value);
    }

    /**
     * The XML element is Display_Symbol, so a document that uses DisplaySymbol will not match this
     * declaration.
     */
    @XmlElementDecl(namespace = "", name = "Display_Symbol")
    public JAXBElement<String> createDisplaySymbol(String value) {
        return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "BondFactor")
    public JAXBElement<String> createBondFactor(String value) {
        return new JAXBElement<String>(_BondFactor_QNAME, String.class, null, value);
    }

    /**
     * Quantity, BasisPrice, PricePaid, DisplayQuantity, DaysQuantity and Commission are also
     * BigDecimal, while the other price and value elements stay String and are passed through
     * unparsed.
     */
    @XmlElementDecl(namespace = "", name = "Quantity")
    public JAXBElement<BigDecimal> createQuantity(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Quantity_QNAME, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Granted")
    public JAXBElement<String> createGranted(String value) {
        return new JAXBElement<String>(_Granted_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "BasisPrice")
    public JAXBElement<BigDecimal> createBasisPrice(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_BasisPrice_QNAME, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ExchangeCode")
    public JAXBElement<String> createExchangeCode(String value) {
        return new JAXBElement<String>(_ExchangeCode_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ExercisableShares")
    public JAXBElement<String> createExercisableShares(String value) {
        return new JAXBElement<String>(_ExercisableShares_QNAME, String.class, null, value);
    }

    /**
     * Number is declared as a String, so a value such as "1,000" passes through without numeric
     * checking, unlike the BigDecimal elements.
     */
    @XmlElementDecl(namespace = "", name = "Number")
    public JAXBElement<String> createNumber(String value) {
        return new JAXBElement<String>(_Number_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "PricePaid")
    public JAXBElement<BigDecimal> createPricePaid(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_PricePaid_QNAME, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DisplayQuantity")
    public JAXBElement<BigDecimal> createDisplayQuantity(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_DisplayQuantity_QNAME, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ExerciseDate")
    public JAXBElement<String> createExerciseDate(String value) {
        return new JAXBElement<String>(_ExerciseDate_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Exercisable")
    public JAXBElement<String> createExercisable(String value) {
        return new JAXBElement<String>(_Exercisable_QNAME, String.class, null, value);
    }

    /**
     * The same Sellable name is used by both EsppShares and ExercisedShares; this global
     * declaration covers the element wherever it stands alone.
     */
    @XmlElementDecl(namespace = "", name = "Sellable")
    public JAXBElement<String> createSellable(String value) {
        return new JAXBElement<String>(_Sellable_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DaysQuantity")
    public JAXBElement<BigDecimal> createDaysQuantity(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_DaysQuantity_QNAME, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "PendingTransactions")
    public JAXBElement<String> createPendingTransactions(String value) {
        return new JAXBElement<String>(_PendingTransactions_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Commission")
    public JAXBElement<BigDecimal> createCommission(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Commission_QNAME, BigDecimal.class, null, value);
    }

    /**
     * EstimatedMarketValue is shared by EsppShares and ExercisedShares as well, and both fields
     * hold it as a String.
     */
    @XmlElementDecl(namespace = "", name = "EstimatedMarketValue")
    public JAXBElement<String> createEstimatedMarketValue(String value) {
        return new JAXBElement<String>(_EstimatedMarketValue_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "AccountId")
    public JAXBElement<String> createAccountId(String value) {
        return new JAXBElement<String>(_AccountId_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DisplayLabel")
    public JAXBElement<String> createDisplayLabel(String value) {
        return new JAXBElement<String>(_DisplayLabel_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Symbol")
    public JAXBElement<String> createSymbol(String value) {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Price")
    public JAXBElement<String> createPrice(String value) {
        return new JAXBElement<String>(_Price_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "CurrentMarketValue")
    public JAXBElement<String> createCurrentMarketValue(String value) {
        return new JAXBElement<String>(_CurrentMarketValue_QNAME, String.class, null, value);
    }

    /**
     * DaysPurchase is the only Boolean element; the XML boolean form accepts true, false, 1 and 0,
     * so reading "1" gives Boolean.TRUE.
     */
    @XmlElementDecl(namespace = "", name = "DaysPurchase")
    public JAXBElement<Boolean> createDaysPurchase(Boolean value) {
        return new JAXBElement<Boolean>(_DaysPurchase_QNAME, Boolean.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "dummy")
    public JAXBElement<String> createDummy(String value) {
        return new JAXBElement<String>(_Dummy_QNAME, String.class, null, value);
    }

    /**
     * GrantDate is kept as a String, like every other date here, so no date parsing or format
     * check happens during marshalling or unmarshalling.
     */
    @XmlElementDecl(namespace = "", name = "GrantDate")
    public JAXBElement<String> createGrantDate(String value) {
        return new JAXBElement<String>(_GrantDate_QNAME, String.class, null, value);
    }

}
