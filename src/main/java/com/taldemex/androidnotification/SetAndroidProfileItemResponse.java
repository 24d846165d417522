/*
 * Carries one Result string as the root element SetAndroidProfileItemResponse; JAXB binds the
 * protected field directly through field access, and the getter and setter are plain
 * pass-throughs.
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
 * SetAndroidProfileItemResponse
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result"})
@XmlRootElement(name = "SetAndroidProfileItemResponse")
public class SetAndroidProfileItemResponse implements Serializable {

	// Left null when the Result element is absent and no schema validation runs.
	@XmlElement(name = "Result", required = true)
	protected String result;
	
	public String getResult() {
		return result;
	}

	public void setResult(String value) {
		this.result = value;
	}

}
