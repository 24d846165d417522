package com.taldemex.deletewatchlist;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.taldemex.deletewatchlist package. 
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
     * The name has no namespace and must spell WatchListId exactly as the XML tag does, because
     * lookup is by the full QName.
     */
    private final static QName _WatchListId_QNAME = new QName("", "WatchListId");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.deletewatchlist
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DeleteWatchListResponse }
     * 
     */
    public DeleteWatchListResponse createDeleteWatchListResponse() {
        return new DeleteWatchListResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "WatchListId")
    public JAXBElement<BigInteger> createWatchListId(BigInteger value) {
        // Wraps a bare id as a global WatchListId element, with no DeleteWatchListResponse around
        // it. With a null value, JAXBElement.isNil() reports true.
        return new JAXBElement<BigInteger>(_WatchListId_QNAME, BigInteger.class, null, value);
    }

}
