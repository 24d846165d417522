package com.taldemex.marketnews;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the marketnews package. 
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
     * These names use the empty namespace because the schema refers to each element as {}Name,
     * with no target namespace. A QName with any other namespace would not match incoming
     * elements. QName is immutable, so one shared instance per element is enough.
     */
    private final static QName _Status_QNAME = new QName("", "Status");
    private final static QName _Symbols_QNAME = new QName("", "Symbols");
    private final static QName _Date_QNAME = new QName("", "Date");
    private final static QName _Headline_QNAME = new QName("", "Headline");
    private final static QName _StoryId_QNAME = new QName("", "StoryId");
    private final static QName _Provider_QNAME = new QName("", "Provider");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: marketnews
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MarketNews }
     * 
     */
    public MarketNews createMarketNews() {
        return new MarketNews();
    }

    /**
     * Create an instance of {@link GetMarketNewsResponse }
     * 
     */
    public GetMarketNewsResponse createGetMarketNewsResponse() {
        return new GetMarketNewsResponse();
    }

    /**
     * Create an instance of {@link MarketNewsList }
     * 
     */
    public MarketNewsList createMarketNewsList() {
        return new MarketNewsList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Status")
    public JAXBElement<BigInteger> createStatus(BigInteger value) {
        // The null scope marks Status as a global element declaration rather than one local to a
        // type. Wrapping lets a bare value be marshalled on its own:
        // createStatus(BigInteger.valueOf(3)) writes a Status element whose text is 3. A null
        // value makes isNil() report true.
        return new JAXBElement<BigInteger>(_Status_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Symbols")
    public JAXBElement<String> createSymbols(String value) {
        return new JAXBElement<String>(_Symbols_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Date")
    public JAXBElement<String> createDate(String value) {
        return new JAXBElement<String>(_Date_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Headline")
    public JAXBElement<String> createHeadline(String value) {
        return new JAXBElement<String>(_Headline_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "StoryId")
    public JAXBElement<String> createStoryId(String value) {
        return new JAXBElement<String>(_StoryId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Provider")
    public JAXBElement<String> createProvider(String value) {
        return new JAXBElement<String>(_Provider_QNAME, String.class, null, value);
    }

}
