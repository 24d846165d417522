package com.taldemex.companynews;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface 
 * and Java element interface generated in the com.taldemex.companynews package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. 
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, 
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _CompanyNews_QNAME = new QName("", "CompanyNews");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.companynews
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetCompanyNewsResponse }
     * 
     */
    public GetCompanyNewsResponse createGetCompanyNewsResponse() {
        return new GetCompanyNewsResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CompanyNews")
    public JAXBElement<String> createCompanyNews(String value) {
        // A null scope declares CompanyNews globally, which lets a bare news string be marshalled
        // without the response wrapper.
        return new JAXBElement<String>(_CompanyNews_QNAME, String.class, null, value);
    }

}
