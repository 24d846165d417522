package com.taldemex.watchlist;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.taldemex.watchlist package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{
    /**
     * All QNames use the empty namespace URI, so these elements are unqualified. Each local name
     * must match the name in Product's XmlElement annotation exactly, or the declared element will
     * not bind.
     */
    private final static QName _ExchangeGroup_QNAME = new QName("", "ExchangeGroup");
    private final static QName _WatchListId_QNAME = new QName("", "WatchListId");
    private final static QName _EntryId_QNAME = new QName("", "EntryId");
    private final static QName _ExchangeCode_QNAME = new QName("", "ExchangeCode");
    private final static QName _TypeCode_QNAME = new QName("", "TypeCode");
    private final static QName _Symbol_QNAME = new QName("", "Symbol");
    /**
     * The XML name keeps its underscore ("Display_Symbol") even though the Java names drop it.
     * Both spellings must stay in step with Product.displaySymbol.
     */
    private final static QName _DisplaySymbol_QNAME = new QName("", "Display_Symbol");
    private final static QName _DateAcquired_QNAME = new QName("", "DateAcquired");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.watchlist
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link Product }
     */
    public Product createProduct()
    {
        // A plain constructor call. Lists inside the created objects start null and are created
        // only when their getters are first called.
        return new Product();
    }

    /**
     * Create an instance of {@link GetWatchListEntriesResponse }
     */
    public GetWatchListEntriesResponse createGetWatchListEntriesResponse()
    {
        // The returned response has a null watchListId and no product list until getProduct is
        // first called.
        return new GetWatchListEntriesResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "ExchangeGroup")
    public JAXBElement<String> createExchangeGroup(String value)
    {
        // The scope argument is null, which registers the element as a global declaration rather
        // than one local to a type. Each of these methods wraps the value without checking it, so
        // a null value produces an element with no content.
        return new JAXBElement<String>(_ExchangeGroup_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "WatchListId")
    public JAXBElement<String> createWatchListId(String value)
    {
        return new JAXBElement<String>(_WatchListId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "EntryId")
    public JAXBElement<String> createEntryId(String value)
    {
        return new JAXBElement<String>(_EntryId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "ExchangeCode")
    public JAXBElement<String> createExchangeCode(String value)
    {
        return new JAXBElement<String>(_ExchangeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "TypeCode")
    public JAXBElement<String> createTypeCode(String value)
    {
        return new JAXBElement<String>(_TypeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "Symbol")
    public JAXBElement<String> createSymbol(String value)
    {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "Display_Symbol")
    public JAXBElement<String> createDisplaySymbol(String value)
    {
        return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "DateAcquired")
    public JAXBElement<String> createDateAcquired(String value)
    {
        return new JAXBElement<String>(_DateAcquired_QNAME, String.class, null, value);
    }

}
