package com.taldemex.savewatchlist;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.taldemex.savewatchlist package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The
 * Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All element names here have an empty namespace URI, so they are written unqualified. Each
     * QName must match the name in its XmlElementDecl below.
     */
    private final static QName _ExchangeGroup_QNAME = new QName("",
            "ExchangeGroup");
    private final static QName _WatchListId_QNAME = new QName("",
            "WatchListId");
    private final static QName _EntryId_QNAME = new QName("",
            "EntryId");
    private final static QName _ExchangeCode_QNAME = new QName("",
            "ExchangeCode");
    private final static QName _TypeCode_QNAME = new QName("",
            "TypeCode");
    private final static QName _Symbol_QNAME = new QName("",
            "Symbol");
    private final static QName _DateAcquired_QNAME = new QName("",
            "DateAcquired");
    private final static QName _WatchListName_QNAME = new QName("",
            "WatchListName");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * com.taldemex.savewatchlist
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SaveWatchListItemsResponse }
     *
     * @return SaveWatchListItemsResponse object
     */
    public SaveWatchListItemsResponse createSaveWatchListItemsResponse() {
        // Plain constructor. The product list is not built here but on the first getProduct()
        // call.
        return new SaveWatchListItemsResponse();
    }

    /**
     * Create an instance of {@link Product }
     *
     * @return Product object
     */
    public Product createProduct() {
        // Every field of the new Product starts null and nothing is defaulted.
        return new Product();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return ExchangeGroup
     */
    @XmlElementDecl(namespace = "", name = "ExchangeGroup")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createExchangeGroup(String value) {
        // CollapsedStringAdapter works on read: leading and trailing whitespace is dropped and
        // inner runs collapse to one space, so "  AB   C " is read as "AB C". On write the string
        // is passed through unchanged.
        return new JAXBElement<String>(_ExchangeGroup_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     *
     * @param value value
     * @return WatchListId
     */
    @XmlElementDecl(namespace = "", name = "WatchListId")
    public JAXBElement<BigInteger> createWatchListId(BigInteger value) {
        // The id elements carry no adapter. xs:integer text is parsed straight into BigInteger,
        // with no size limit.
        return new JAXBElement<BigInteger>(_WatchListId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     *
     * @param value value
     * @return EntryId
     */
    @XmlElementDecl(namespace = "", name = "EntryId")
    public JAXBElement<BigInteger> createEntryId(BigInteger value) {
        return new JAXBElement<BigInteger>(_EntryId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return ExchangeCode
     */
    @XmlElementDecl(namespace = "", name = "ExchangeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createExchangeCode(String value) {
        return new JAXBElement<String>(_ExchangeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return TypeCode
     */
    @XmlElementDecl(namespace = "", name = "TypeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTypeCode(String value) {
        return new JAXBElement<String>(_TypeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return Symbol
     */
    @XmlElementDecl(namespace = "", name = "Symbol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSymbol(String value) {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return DateAcquired
     */
    @XmlElementDecl(namespace = "", name = "DateAcquired")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDateAcquired(String value) {
        // DateAcquired stays a String. No date parsing or format check happens here, only the
        // whitespace collapse on read.
        return new JAXBElement<String>(_DateAcquired_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return WatchListName
     */
    @XmlElementDecl(namespace = "", name = "WatchListName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createWatchListName(String value) {
        // Passing null yields a JAXBElement whose isNil() is true. The null scope makes the
        // element global and is turned into GlobalScope by the JAXBElement constructor.
        return new JAXBElement<String>(_WatchListName_QNAME, String.class, null, value);
    }

}
