/*
 * Wraps one Result string as the root element UpdateAndroidRegIdResponse; JAXB fills and reads the
 * protected field directly, while the accessors simply pass the value through.
 */
package com.taldemex.androidnotification;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *UpdateAndroidRegIdResponse
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result"})
@XmlRootElement(name = "UpdateAndroidRegIdResponse")
public class UpdateAndroidRegIdResponse implements Serializable {

	// required affects only schema generation, so an absent Result element yields null.
	@XmlElement(name = "Result", required = true)
	protected String result;

	
	public String getResult() {
		return result;
	}

	
	public void setResult(String value) {
		this.result = value;
	}

}
