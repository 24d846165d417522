/*
 * Holds the four-field JAXB response GetAndroidProfileItemResponse, written as UserId, DeviceId,
 * AcctAlert and StockAlert in the order propOrder fixes; the getters and setters only read or
 * replace the fields, with no checks.
 */
package com.taldemex.androidnotification;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the protected fields directly and never calls the
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"userId", "deviceId", "acctAlert", "stockAlert"})
@XmlRootElement(name = "GetAndroidProfileItemResponse")
public class GetAndroidProfileItemResponse implements Serializable {

	// required only shapes the generated schema, so a missing element leaves the field null.
	@XmlElement(name = "UserId", required = true)
	protected String userId;
	@XmlElement(name = "DeviceId", required = true)
	protected String deviceId;
	@XmlElement(name = "AcctAlert", required = true)
	protected String acctAlert;
	@XmlElement(name = "StockAlert", required = true)
	protected String stockAlert;
	
	
	public String getUserId() {
		return userId;
	}

	
	public void setUserId(String value) {
		this.userId = value;
	}

	
	public String getDeviceId() {
		return deviceId;
	}

	
	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	
	public String getAcctAlert() {
		return acctAlert;
	}

	
	public void setAcctAlert(String value) {
		this.acctAlert = value;
	}

	
	public String getStockAlert() {
		return stockAlert;
	}

	
	public void setStockAlert(String value) {
		this.stockAlert = value;
	}
	

}
