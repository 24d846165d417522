package com.taldemex.cnbcvideo;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface 
 * and Java element interface generated in the com.taldemex.cnbcvideo package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. 
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, 
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AuthKey_QNAME = new QName("", "AuthKey");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.cnbcvideo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BlackBerryCNBCAuthKey }
     * 
     */
    public BlackBerryCNBCAuthKey createBlackBerryCNBCAuthKey() {
        return new BlackBerryCNBCAuthKey();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AuthKey")
    public JAXBElement<String> createAuthKey(String value) {
        // A null scope makes AuthKey a global element, so a bare key string can be marshalled
        // outside BlackBerryCNBCAuthKey.
        return new JAXBElement<String>(_AuthKey_QNAME, String.class, null, value);
    }

}
