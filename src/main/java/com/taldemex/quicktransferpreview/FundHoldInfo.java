/*
 * JAXB binding for one FundHoldInfo element with a Message child; the preview response holds any
 * number of these in a list.
 */
package com.taldemex.quicktransferpreview;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlRootElement(name="FundHoldInfo")
@XmlType(name = "", propOrder = { "message" })
public class FundHoldInfo {

	// Bound by field, and a null value is omitted when marshalling.
	@XmlElement(name="Message", required=true)
	protected String message;
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

}
