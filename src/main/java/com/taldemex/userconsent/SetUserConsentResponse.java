/*
 * Binds the root element SetUserConsentResponse, which holds a single required string child named
 * temp.
 */
package com.taldemex.userconsent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "temp" })
@XmlRootElement(name = "SetUserConsentResponse")
public class SetUserConsentResponse implements Serializable {

	// No name is given, so JAXB takes the element name from the field, temp, which matches this
	// package's ObjectFactory declaration.
	@XmlElement(required = true)
	protected String temp;

	public String getTemp() {
		return temp;
	}

	public void setTemp(String value) {
		this.temp = value;
	}

}
