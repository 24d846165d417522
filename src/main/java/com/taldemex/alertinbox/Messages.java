/*
 * JAXB binding for a Messages root whose required Message elements map, in document order, onto
 * one list; each element becomes one Message, and only the getter exposes the list.
 */
package com.taldemex.alertinbox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "message" })
@XmlRootElement(name = "Messages")
public class Messages implements Serializable {

	// Access is FIELD, so JAXB fills this field directly when unmarshalling instead of going
	// through the getter.
	@XmlElement(name = "Message", required = true)
	protected List<Message> message;

	// Never returns null. The list is created on first access and returned live, so callers add
	// messages to it directly.
	public List<Message> getMessage() {
		if (message == null) {
			message = new ArrayList<Message>();
		}
		return this.message;
	}

}
