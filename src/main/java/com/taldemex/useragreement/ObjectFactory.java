/*
 * JAXB registry for the user-agreement messages. It creates the response and agreement objects and
 * declares Agreement as a global string element in the empty namespace.
 */
package com.taldemex.useragreement;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Agreement_QNAME = new QName("", "Agreement");

	public GetUserAgreementResponse createGetUserAgreementResponse() {
		return new GetUserAgreementResponse();
	}

	public UserAgreement createUserAgreement() {
		return new UserAgreement();
	}

	@XmlElementDecl(namespace = "", name = "Agreement")
	public JAXBElement<String> createAgreement(String value) {
		// A null scope registers the element globally, so it can be marshalled on its own, for
		// example as <Agreement>text</Agreement>.
		return new JAXBElement<String>(_Agreement_QNAME, String.class, null,
				value);
	}
}
