package com.taldemex.createwatchlist;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface 
 * and Java element interface generated in the com.taldemex.createwatchlist package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. 
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, 
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _WatchListId_QNAME = new QName("", "WatchListId");
    private final static QName _WatchListName_QNAME = new QName("", "WatchListName");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.createwatchlist
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateWatchListResponse }
     * 
     */
    public CreateWatchListResponse createCreateWatchListResponse() {
        return new CreateWatchListResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "WatchListId")
    public JAXBElement<BigInteger> createWatchListId(BigInteger value) {
        // A null scope makes WatchListId global, and BigInteger keeps the element type in line
        // with the response field.
        return new JAXBElement<BigInteger>(_WatchListId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "WatchListName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createWatchListName(String value) {
        // The adapter annotation applies whitespace collapsing to this standalone element too,
        // matching the response field, so a name read either way is normalised the same.
        return new JAXBElement<String>(_WatchListName_QNAME, String.class, null, value);
    }

}
