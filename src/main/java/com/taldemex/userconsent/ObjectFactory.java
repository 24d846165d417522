/*
 * JAXB registry for the user-consent reply. It creates SetUserConsentResponse objects and declares
 * a global string element named temp in the empty namespace.
 */
package com.taldemex.userconsent;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Temp_QNAME = new QName("", "temp");

	public SetUserConsentResponse createSetUserConsentResponse() {
		return new SetUserConsentResponse();
	}

	@XmlElementDecl(namespace = "", name = "temp")
	public JAXBElement<String> createTemp(String value) {
		// The lower-case element name matches the default name that SetUserConsentResponse takes
		// from its field.
		return new JAXBElement<String>(_Temp_QNAME, String.class, null, value);
	}

}
