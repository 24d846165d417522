package com.taldemex.deletealert;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.taldemex.deletealert package. 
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
     * The empty namespace makes Temp an unqualified element, so a Temp tag carrying a namespace
     * does not match this name.
     */
    private final static QName _Temp_QNAME = new QName("", "Temp");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.deletealert
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DeleteAlertResponse }
     * 
     */
    public DeleteAlertResponse createDeleteAlertResponse() {
        return new DeleteAlertResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Temp")
    public JAXBElement<String> createTemp(String value) {
        // A null scope makes this a global element declaration. This QName must stay equal to the
        // name in @XmlElementDecl above.
        return new JAXBElement<String>(_Temp_QNAME, String.class, null, value);
    }

}
