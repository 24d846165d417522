/*
 * Binds the root element GetUserAgreementResponse, which wraps one UserAgreement child element and
 * maps it straight onto the field.
 */
package com.taldemex.useragreement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userAgreement" })
@XmlRootElement(name = "GetUserAgreementResponse")
public class GetUserAgreementResponse implements Serializable {

	// The schema marks this element as required, but nothing here checks it, so the getter returns
	// null until a value is set or unmarshalled.
	@XmlElement(name = "UserAgreement", required = true)
	protected UserAgreement userAgreement;

	public UserAgreement getUserAgreement() {
		return userAgreement;
	}

	public void setUserAgreement(UserAgreement value) {
		this.userAgreement = value;
	}

}
