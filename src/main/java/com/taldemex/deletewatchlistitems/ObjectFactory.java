package com.taldemex.deletewatchlistitems;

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
 * generated in the com.taldemex.deletewatchlistitems package. 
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
     * All six names are in no namespace and must match the XML tags letter for letter, including
     * the underscore in Display_Symbol, which the Java name displaySymbol drops.
     */
    private final static QName _ExchangeGroup_QNAME = new QName("", "ExchangeGroup");
    private final static QName _EntryId_QNAME = new QName("", "EntryId");
    private final static QName _ExchangeCode_QNAME = new QName("", "ExchangeCode");
    private final static QName _TypeCode_QNAME = new QName("", "TypeCode");
    private final static QName _Symbol_QNAME = new QName("", "Symbol");
    private final static QName _DisplaySymbol_QNAME = new QName("", "Display_Symbol");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.deletewatchlistitems
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Product }
     * 
     */
    public Product createProduct() {
        // A new Product has every field null, and the schema marks all six as required, so callers
        // must set each one.
        return new Product();
    }

    /**
     * Create an instance of {@link DeleteWatchListItemsResponse }
     * 
     */
    public DeleteWatchListItemsResponse createDeleteWatchListItemsResponse() {
        return new DeleteWatchListItemsResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ExchangeGroup")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createExchangeGroup(String value) {
        // CollapsedStringAdapter applies on unmarshal: leading and trailing whitespace is dropped
        // and inner runs become one space, so " NY  SE " reads as "NY SE". Marshalling passes the
        // value through unchanged.
        return new JAXBElement<String>(_ExchangeGroup_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "EntryId")
    public JAXBElement<BigInteger> createEntryId(BigInteger value) {
        // EntryId takes no whitespace adapter because it is bound as BigInteger, not String.
        return new JAXBElement<BigInteger>(_EntryId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ExchangeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createExchangeCode(String value) {
        return new JAXBElement<String>(_ExchangeCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TypeCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTypeCode(String value) {
        return new JAXBElement<String>(_TypeCode_QNAME, String.class, null, value);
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
    @XmlElementDecl(namespace = "", name = "Display_Symbol")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDisplaySymbol(String value) {
        // Declared as Display_Symbol, not DisplaySymbol; this constant and this annotation must
        // agree.
        return new JAXBElement<String>(_DisplaySymbol_QNAME, String.class, null, value);
    }

}
