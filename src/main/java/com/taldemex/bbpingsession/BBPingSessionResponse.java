/*
 * Binds the BBPingSessionResponse root element to two strings, UserDeviceType then
 * UserDeviceNumber, in the order propOrder fixes; JAXB fills the protected fields directly, and
 * the accessors just read or replace them.
 */
package com.taldemex.bbpingsession;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * BBPingSessionResponse
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"userDeviceType", "userDeviceNumber"})
@XmlRootElement(name = "BBPingSessionResponse")
public class BBPingSessionResponse implements Serializable {

	@XmlElement(name = "UserDeviceType", required = true)
	protected String userDeviceType;
	// The number is held as text, so leading zeros or formatting in the element survive
	// unmarshalling unchanged.
	@XmlElement(name = "UserDeviceNumber", required = true)
	protected String userDeviceNumber;

	
	public String getUserDeviceType() {
		return userDeviceType;
	}

	
	public void setUserDeviceType(String value) {
		this.userDeviceType = value;
	}

	
	public String getUserDeviceNumber() {
		return userDeviceNumber;
	}

	
	public void setUserDeviceNumber(String value) {
		this.userDeviceNumber = value;
	}

}
