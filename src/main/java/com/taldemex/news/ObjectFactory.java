/*
 * Gives JAXB the element declarations for headline news: factories for the response root, the
 * GetSymbolHeadlines list holder and each SymbolHeadline, plus JAXBElement wrappers for the six
 * child elements of a headline. Unlike the other wrappers, Status carries a BigInteger, and Symbol
 * and Provider pass through a whitespace-collapsing adapter.
 */
package com.taldemex.news;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Status_QNAME = new QName("", "Status");
    private final static QName _Date_QNAME = new QName("", "Date");
    private final static QName _Symbol_QNAME = new QName("", "Symbol");
    private final static QName _StoryId_QNAME = new QName("", "StoryId");
    private final static QName _HeadLine_QNAME = new QName("", "HeadLine");
    private final static QName _Provider_QNAME = new QName("", "Provider");

    public ObjectFactory() {
    }

    public GetSymbolHeadlineNewsResponse createGetSymbolHeadlineNewsResponse() {
        return new GetSymbolHeadlineNewsResponse();
    }

    public SymbolHeadline createSymbolHeadline() {
        return new SymbolHeadline();
    }

    public GetSymbolHeadlines createGetSymbolHeadlines() {
        return new GetSymbolHeadlines();
    }

    /**
     * BigInteger matches the xs:integer Status type, which has no size limit, so a value beyond
     * long range is kept whole.
     */
    @XmlElementDecl(name = "Status", namespace = "")
    public JAXBElement<BigInteger> createStatus(BigInteger value) {
        return new JAXBElement<BigInteger>(_Status_QNAME, BigInteger.class, null, value);
    }


    @XmlElementDecl(name = "Date", namespace = "")
    public JAXBElement<String> createDate(String value) {
        return new JAXBElement<String>(_Date_QNAME, String.class, null, value);
    }


    /**
     * The value is trimmed and inner whitespace runs are collapsed to one space, the same as the
     * NCName Symbol field in SymbolHeadline; Provider below works the same way.
     */
    @XmlElementDecl(name = "Symbol", namespace = "")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSymbol(String value) {
        return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
    }


    @XmlElementDecl(name = "StoryId", namespace = "")
    public JAXBElement<String> createStoryId(String value) {
        return new JAXBElement<String>(_StoryId_QNAME, String.class, null, value);
    }


    @XmlElementDecl(name = "HeadLine", namespace = "")
    public JAXBElement<String> createHeadLine(String value) {
        return new JAXBElement<String>(_HeadLine_QNAME, String.class, null, value);
    }


    @XmlElementDecl(name = "Provider", namespace = "")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createProvider(String value) {
        // The null scope makes this a global declaration.
        return new JAXBElement<String>(_Provider_QNAME, String.class, null, value);
    }

}
