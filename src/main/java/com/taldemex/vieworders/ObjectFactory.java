/*
 * JAXB registry for the view-orders messages. The no-argument methods let the binding runtime
 * create the response, order, orders, leg and event objects. Each annotated method declares one
 * global element in the empty namespace and wraps a single value in a JAXBElement under that name,
 * so the value can be marshalled or unmarshalled on its own. Most of the declared elements carry
 * strings, and seven carry BigInteger values: AllOrNone, OrderDateTime, OffSetType, OrderType,
 * AoTerm, AoOrderType and OrderId.
 */
package com.taldemex.vieworders;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _EventName_QNAME = new QName("", "EventName");
	private final static QName _OffSetValue_QNAME = new QName("",
			"OffSetValue");
	private final static QName _StopPrice_QNAME = new QName("", "StopPrice");
	private final static QName _ExecutedPrice_QNAME = new QName("",
			"ExecutedPrice");
	private final static QName _AllOrNone_QNAME = new QName("", "AllOrNone");
	private final static QName _LimitPrice_QNAME = new QName("", "LimitPrice");
	private final static QName _OrderDateTime_QNAME = new QName("",
			"OrderDateTime");
	private final static QName _Action_QNAME = new QName("", "Action");
	private final static QName _MktSession_QNAME = new QName("", "MktSession");
	private final static QName _OffSetType_QNAME = new QName("", "OffSetType");
	private final static QName _OrderType_QNAME = new QName("", "OrderType");
	private final static QName _AoTerm_QNAME = new QName("", "AoTerm");
	private final static QName _PriceTypeDesc_QNAME = new QName("",
			"PriceTypeDesc");
	/**
	 * The XML name keeps its underscore even though the constant and the method below drop it.
	 */
	private final static QName _DisplaySymbol_QNAME = new QName("",
			"Display_Symbol");
	private final static QName _OptionType_QNAME = new QName("", "OptionType");
	private final static QName _OrderTypeDesc_QNAME = new QName("",
			"OrderTypeDesc");
	private final static QName _AoOrderType_QNAME = new QName("", "AoOrderType");
	private final static QName _Description_QNAME = new QName("",
			"Description");
	private final static QName _Quantity_QNAME = new QName("", "Quantity");
	private final static QName _OrderDate_QNAME = new QName("", "OrderDate");
	private final static QName _Fee_QNAME = new QName("", "Fee");
	private final static QName _OrderId_QNAME = new QName("", "OrderId");
	private final static QName _Term_QNAME = new QName("", "Term");
	private final static QName _Cost_QNAME = new QName("", "Cost");
	private final static QName _UnderlyingSymbol_QNAME = new QName("",
			"UnderlyingSymbol");
	private final static QName _Status_QNAME = new QName("", "Status");
	private final static QName _OrderNum_QNAME = new QName("", "OrderNum");
	private final static QName _PriceType_QNAME = new QName("", "PriceType");
	private final static QName _Symbol_QNAME = new QName("", "Symbol");
	private final static QName _Price_QNAME = new QName("", "Price");
	private final static QName _EventValue_QNAME = new QName("", "EventValue");
	private final static QName _PriceLine2_QNAME = new QName("", "PriceLine2");
	private final static QName _PriceLine1_QNAME = new QName("", "PriceLine1");

	/**
	 * Each of these methods returns a new object with nothing set. JAXB can call them to build
	 * objects while unmarshalling.
	 */
	public ViewOrdersResponse createViewOrdersResponse() {
		return new ViewOrdersResponse();
	}

	public Leg createLeg() {
		return new Leg();
	}

	public Event createEvent() {
		return new Event();
	}

	public Order createOrder() {
		return new Order();
	}

	public Orders createOrders() {
		return new Orders();
	}

	/**
	 * The element names EventName and EventValue match the children that Event writes. For
	 * example, createEventName("open") marshals on its own as <EventName>open</EventName>.
	 */
	@XmlElementDecl(namespace = "", name = "EventName")
	public JAXBElement<String> createEventName(String value) {
		return new JAXBElement<String>(_EventName_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "OffSetValue")
	public JAXBElement<String> createOffSetValue(String value) {
		return new JAXBElement<String>(_OffSetValue_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "StopPrice")
	public JAXBElement<String> createStopPrice(String value) {
		return new JAXBElement<String>(_StopPrice_QNAME, String.class, null,
				value);
	}

	/**
	 * ExecutedPrice is declared as a string here, matching the String field of the same name in
	 * Leg.
	 */
	@XmlElementDecl(namespace = "", name = "ExecutedPrice")
	public JAXBElement<String> createExecutedPrice(String value) {
		return new JAXBElement<String>(_ExecutedPrice_QNAME, String.class,
				null, value);
	}

	/**
	 * The declared type passed to the JAXBElement must agree with its type parameter. BigInteger
	 * here matches the AllOrNone field in Leg.
	 */
	@XmlElementDecl(namespace = "", name = "AllOrNone")
	public JAXBElement<BigInteger> createAllOrNone(BigInteger value) {
		return new JAXBElement<BigInteger>(_AllOrNone_QNAME, BigInteger.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "LimitPrice")
	public JAXBElement<String> createLimitPrice(String value) {
		return new JAXBElement<String>(_LimitPrice_QNAME, String.class, null,
				value);
	}

	/**
	 * OrderDateTime carries a BigInteger, while OrderDate further down carries a string, so the
	 * two are separate elements with different value types.
	 */
	@XmlElementDecl(namespace = "", name = "OrderDateTime")
	public JAXBElement<BigInteger> createOrderDateTime(BigInteger value) {
		return new JAXBElement<BigInteger>(_OrderDateTime_QNAME,
				BigInteger.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "Action")
	public JAXBElement<String> createAction(String value) {
		return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "MktSession")
	public JAXBElement<String> createMktSession(String value) {
		return new JAXBElement<String>(_MktSession_QNAME, String.class, null,
				value);
	}

	/**
	 * OffSetType takes a BigInteger but OffSetValue takes a string, so the two offset elements are
	 * not interchangeable.
	 */
	@XmlElementDecl(namespace = "", name = "OffSetType")
	public JAXBElement<BigInteger> createOffSetType(BigInteger value) {
		return new JAXBElement<BigInteger>(_OffSetType_QNAME, BigInteger.class,
				null, value);
	}

	/**
	 * OrderType holds an integer, and OrderTypeDesc holds its text counterpart as a separate
	 * string element.
	 */
	@XmlElementDecl(namespace = "", name = "OrderType")
	public JAXBElement<BigInteger> createOrderType(BigInteger value) {
		return new JAXBElement<BigInteger>(_OrderType_QNAME, BigInteger.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "AoTerm")
	public JAXBElement<BigInteger> createAoTerm(BigInteger value) {
		return new JAXBElement<BigInteger>(_AoTerm_QNAME, BigInteger.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "PriceTypeDesc")
	public JAXBElement<String> createPriceTypeDesc(String value) {
		return new JAXBElement<String>(_PriceTypeDesc_QNAME, String.class,
				null, value);
	}

	/**
	 * The method name drops the underscore, but the element it produces is still named
	 * Display_Symbol.
	 */
	@XmlElementDecl(namespace = "", name = "Display_Symbol")
	public JAXBElement<String> createDisplaySymbol(String value) {
		return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "OptionType")
	public JAXBElement<String> createOptionType(String value) {
		return new JAXBElement<String>(_OptionType_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "OrderTypeDesc")
	public JAXBElement<String> createOrderTypeDesc(String value) {
		return new JAXBElement<String>(_OrderTypeDesc_QNAME, String.class,
				null, value);
	}

	/**
	 * AoOrderType and AoTerm both carry BigInteger values, unlike Term and OrderType's
	 * description, which carry strings.
	 */
	@XmlElementDecl(namespace = "", name = "AoOrderType")
	public JAXBElement<BigInteger> createAoOrderType(BigInteger value) {
		return new JAXBElement<BigInteger>(_AoOrderType_QNAME, BigInteger.class,
				null, value);
	}

	/**
	 * The same Description element name is used for the description child of Leg.
	 */
	@XmlElementDecl(namespace = "", name = "Description")
	public JAXBElement<String> createDescription(String value) {
		return new JAXBElement<String>(_Description_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "Quantity")
	public JAXBElement<String> createQuantity(String value) {
		return new JAXBElement<String>(_Quantity_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "OrderDate")
	public JAXBElement<String> createOrderDate(String value) {
		return new JAXBElement<String>(_OrderDate_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "Fee")
	public JAXBElement<String> createFee(String value) {
		return new JAXBElement<String>(_Fee_QNAME, String.class, null, value);
	}

	/**
	 * OrderId is a BigInteger, while OrderNum is a separate string element, so a caller must pick
	 * the declaration whose type fits the value.
	 */
	@XmlElementDecl(namespace = "", name = "OrderId")
	public JAXBElement<BigInteger> createOrderId(BigInteger value) {
		return new JAXBElement<BigInteger>(_OrderId_QNAME, BigInteger.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "Term")
	public JAXBElement<String> createTerm(String value) {
		return new JAXBElement<String>(_Term_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "Cost")
	public JAXBElement<String> createCost(String value) {
		return new JAXBElement<String>(_Cost_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "UnderlyingSymbol")
	public JAXBElement<String> createUnderlyingSymbol(String value) {
		return new JAXBElement<String>(_UnderlyingSymbol_QNAME, String.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "Status")
	public JAXBElement<String> createStatus(String value) {
		return new JAXBElement<String>(_Status_QNAME, String.class, null, value);
	}

	/**
	 * OrderNum is kept as text, so any leading zeros in the value survive marshalling.
	 */
	@XmlElementDecl(namespace = "", name = "OrderNum")
	public JAXBElement<String> createOrderNum(String value) {
		return new JAXBElement<String>(_OrderNum_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "PriceType")
	public JAXBElement<String> createPriceType(String value) {
		return new JAXBElement<String>(_PriceType_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "Symbol")
	public JAXBElement<String> createSymbol(String value) {
		return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "Price")
	public JAXBElement<String> createPrice(String value) {
		return new JAXBElement<String>(_Price_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "EventValue")
	public JAXBElement<String> createEventValue(String value) {
		return new JAXBElement<String>(_EventValue_QNAME, String.class, null,
				value);
	}

	/**
	 * PriceLine2 is declared before PriceLine1, but the order of methods in a registry has no
	 * effect on output. Element order comes from propOrder on the bound classes.
	 */
	@XmlElementDecl(namespace = "", name = "PriceLine2")
	public JAXBElement<String> createPriceLine2(String value) {
		return new JAXBElement<String>(_PriceLine2_QNAME, String.class, null,
				value);
	}

	/**
	 * The null scope used here and in every declaration above registers the element globally, and
	 * a null value is wrapped rather than refused.
	 */
	@XmlElementDecl(namespace = "", name = "PriceLine1")
	public JAXBElement<String> createPriceLine1(String value) {
		return new JAXBElement<String>(_PriceLine1_QNAME, String.class, null,
				value);
	}

}
