package com.taldemex.bbpingsession;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface 
 * and Java element interface generated in the com.taldemex.bbpingsession package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. 
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, 
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _UserDeviceNumber_QNAME = new QName("", "UserDeviceNumber");
    private final static QName _UserDeviceType_QNAME = new QName("", "UserDeviceType");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.bbpingsession
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BBPingSessionResponse }
     * 
     */
    public BBPingSessionResponse createBBPingSessionResponse() {
        // BBPingSessionResponse is a root element, so it marshals directly, while the JAXBElement
        // factories below cover the two strings on their own.
        return new BBPingSessionResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UserDeviceNumber")
    public JAXBElement<String> createUserDeviceNumber(String value) {
        // A null scope marks the element as global rather than local to one type.
        return new JAXBElement<String>(_UserDeviceNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UserDeviceType")
    public JAXBElement<String> createUserDeviceType(String value) {
        return new JAXBElement<String>(_UserDeviceType_QNAME, String.class, null, value);
    }

}
