/*
 * Binds the root element UserAgreement, which carries the agreement text as one required Agreement
 * child, mapped straight onto the field.
 */
package com.taldemex.useragreement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "agreement" })
@XmlRootElement(name = "UserAgreement")
public class UserAgreement implements Serializable {

	// The name is given explicitly because JAXB would otherwise use the lower-case field name,
	// agreement.
	@XmlElement(name = "Agreement", required = true)
	protected String agreement;

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String value) {
		this.agreement = value;
	}

}
