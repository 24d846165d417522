/*
 * Binds the root element Event as a required name and value pair of strings. propOrder writes
 * EventName before EventValue.
 */
package com.taldemex.vieworders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "eventName", "eventValue" })
@XmlRootElement(name = "Event")
public class Event implements Serializable {

	// Explicit names give the capitalised element names; without them JAXB would use eventName and
	// eventValue. Both getters return null until a value is set or unmarshalled.
	@XmlElement(name = "EventName", required = true)
	protected String eventName;
	@XmlElement(name = "EventValue", required = true)
	protected String eventValue;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String value) {
		this.eventName = value;
	}

	public String getEventValue() {
		return eventValue;
	}

	public void setEventValue(String value) {
		this.eventValue = value;
	}

}
