/*
 * Gives JAXB the element declarations for the mobile ping session response: a factory for its root
 * class and one JAXBElement wrapper per string child, so UserDeviceType and UserDeviceNumber can
 * also be marshalled on their own.
 */
package com.taldemex.mobilepingsession;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _UserDeviceNumber_QNAME = new QName("", "UserDeviceNumber");
    private final static QName _UserDeviceType_QNAME = new QName("", "UserDeviceType");

    public ObjectFactory() {
    }

    public MobilePingSessionResponse createMobilePingSessionResponse() {
        return new MobilePingSessionResponse();
    }


    @XmlElementDecl(name = "UserDeviceNumber", namespace = "")
    public JAXBElement<String> createUserDeviceNumber(String value) {
        // A null scope marks the element as global rather than local to one class.
        return new JAXBElement<String>(_UserDeviceNumber_QNAME, String.class, null, value);
    }

    @XmlElementDecl(name = "UserDeviceType", namespace = "")
    public JAXBElement<String> createUserDeviceType(String value) {
        return new JAXBElement<String>(_UserDeviceType_QNAME, String.class, null, value);
    }

}
