package com.taldemex.addwatchlist;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.addwatchlist package.
 * <p> An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ExchangeGroup_QNAME = new QName("", "ExchangeGroup");
	private final static QName _WatchListId_QNAME = new QName("", "WatchListId");
	private final static QName _EntryId_QNAME = new QName("", "EntryId");
	private final static QName _ExchangeCode_QNAME = new QName("", "ExchangeCode");
	private final static QName _TypeCode_QNAME = new QName("", "TypeCode");
	private final static QName _Symbol_QNAME = new QName("", "Symbol");
	private final static QName _DisplaySymbol_QNAME = new QName("", "DisplaySymbol");

	/*
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.addwatchlist
	 */
	public ObjectFactory() {
	}

	/*
	 * Create an instance of {@link AddWatchListItemsResponse }
	 */
	public AddWatchListItemsResponse createAddWatchListItemsResponse() {
		// JAXB finds the bound classes through these methods when a context is built from this
		// package or from this factory.
		return new AddWatchListItemsResponse();
	}

	/*
	 * Create an instance of {@link Product }
	 */
	public Product createProduct() {
		return new Product();
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "ExchangeGroup")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createExchangeGroup(String value) {
		// This wraps a bare string as a global ExchangeGroup element; the null scope means the
		// declaration is not tied to an enclosing type. A plain String has no @XmlRootElement, so
		// it cannot be marshalled as a root without this wrapper. When reading, the adapter
		// collapses whitespace, e.g. " A   B " becomes "A B". When writing, the value passes
		// unchanged.
		return new JAXBElement<String>(_ExchangeGroup_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "WatchListId")
	public JAXBElement<BigInteger> createWatchListId(BigInteger value) {
		// No adapter is used here: BigInteger holds any xs:integer value without overflow.
		return new JAXBElement<BigInteger>(_WatchListId_QNAME, BigInteger.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "EntryId")
	public JAXBElement<BigInteger> createEntryId(BigInteger value) {
		// EntryId is declared the same way as WatchListId, as a global integer element.
		return new JAXBElement<BigInteger>(_EntryId_QNAME, BigInteger.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "ExchangeCode")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createExchangeCode(String value) {
		return new JAXBElement<String>(_ExchangeCode_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "TypeCode")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createTypeCode(String value) {
		return new JAXBElement<String>(_TypeCode_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Symbol")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createSymbol(String value) {
		return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "DisplaySymbol")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createDisplaySymbol(String value) {
		return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class, null, value);
	}

}
