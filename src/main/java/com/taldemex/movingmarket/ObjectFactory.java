/*
 * Gives JAXB the element declarations for the moving market response: factories for the response
 * root and its nested MarketUpdate, plus JAXBElement wrappers for MarketUpdate's four string
 * children. The QName constants are built once and reused by every wrapper call.
 */
package com.taldemex.movingmarket;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _StockTickerId_QNAME = new QName("", "StockTickerId");
    private final static QName _DateTime_QNAME = new QName("", "DateTime");
    private final static QName _Title_QNAME = new QName("", "Title");
    private final static QName _Article_QNAME = new QName("", "Article");

    public ObjectFactory() {
    }

    public MarketUpdate createMarketUpdate() {
        return new MarketUpdate();
    }

    public GetMovingMarketResponse createGetMovingMarketResponse() {
        return new GetMovingMarketResponse();
    }

    /**
     * The adapter trims the value and collapses inner whitespace runs to one space as the element
     * is read or written, the same as the NCName StockTickerId field in MarketUpdate; Article
     * works the same way.
     */
    @XmlElementDecl(name = "StockTickerId", namespace = "")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createStockTickerId(String value) {
        return new JAXBElement<String>(_StockTickerId_QNAME, String.class, null, value);
    }


    @XmlElementDecl(name = "DateTime", namespace = "")
    public JAXBElement<String> createDateTime(String value) {
        return new JAXBElement<String>(_DateTime_QNAME, String.class, null, value);
    }


    @XmlElementDecl(name = "Title", namespace = "")
    public JAXBElement<String> createTitle(String value) {
        return new JAXBElement<String>(_Title_QNAME, String.class, null, value);
    }


    @XmlElementDecl(name = "Article", namespace = "")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createArticle(String value) {
        return new JAXBElement<String>(_Article_QNAME, String.class, null, value);
    }

}
