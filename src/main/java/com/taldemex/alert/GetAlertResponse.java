package com.taldemex.alert;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Message"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GetAlertResponse")
@XmlType(name = "", propOrder = {
		"message"
})
public class GetAlertResponse implements Serializable {

	// With required set, the schema calls for exactly one Message, but a null here is not
	// rejected. The element is simply left out when marshalling.
	@XmlElement(name = "Message", required = true)
	protected Message message;

	/**
	 * Gets the value of the message property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Message }
	 *
	 */
	public Message getMessage() {
		return message;
	}

	/**
	 * Sets the value of the message property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Message }
	 *
	 */
	public void setMessage(Message value) {
		this.message = value;
	}

}
