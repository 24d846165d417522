/*
 * Wraps one AuthKey string as the BlackBerryCNBCAuthKey root element for JAXB, which reads and
 * writes the protected field directly; the accessors add no checks or conversion.
 */
package com.taldemex.cnbcvideo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * BlackBerryCNBCAuthKey
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authKey"})
@XmlRootElement(name = "BlackBerryCNBCAuthKey")
public class BlackBerryCNBCAuthKey implements Serializable {

	// Null until it is set or unmarshalled.
	@XmlElement(name = "AuthKey", required = true)
	protected String authKey;

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String value) {
		this.authKey = value;
	}

}
