package com.taldemex.alert;

import java.io.Serializable;
import java.math.BigInteger;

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
 *         &lt;element name="MessageId" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="CreatedDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ReadDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Subject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MessageText" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Message")
@XmlType(name = "", propOrder = {
		"messageId",
		"createdDate",
		"readDate",
		"subject",
		"messageText"
})
public class Message implements Serializable {

	// Fields are written in propOrder order, matching the schema sequence. Reorder both together,
	// never just one. BigInteger covers the full xs:integer range.
	@XmlElement(name = "MessageId", required = true)
	protected BigInteger messageId;
	// Dates stay the raw strings that were sent. No parsing or format check happens here, so
	// sorting or comparing them depends on the sender's format.
	@XmlElement(name = "CreatedDate", required = true)
	protected String createdDate;
	@XmlElement(name = "ReadDate", required = true)
	protected String readDate;
	@XmlElement(name = "Subject", required = true)
	protected String subject;
	// Unlike the watch list strings, these text fields have no whitespace adapter, so spaces and
	// line breaks are kept exactly as received.
	@XmlElement(name = "MessageText", required = true)
	protected String messageText;

	/**
	 * Gets the value of the messageId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *
	 */
	public BigInteger getMessageId() {
		// This may be null if MessageId was missing and the unmarshaller did not validate against
		// the schema.
		return messageId;
	}

	/**
	 * Sets the value of the messageId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *
	 */
	public void setMessageId(BigInteger value) {
		this.messageId = value;
	}

	/**
	 * Gets the value of the createdDate property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getCreatedDate() {
		return createdDate;
	}

	/**
	 * Sets the value of the createdDate property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setCreatedDate(String value) {
		this.createdDate = value;
	}

	/**
	 * Gets the value of the readDate property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getReadDate() {
		return readDate;
	}

	/**
	 * Sets the value of the readDate property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setReadDate(String value) {
		this.readDate = value;
	}

	/**
	 * Gets the value of the subject property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Sets the value of the subject property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setSubject(String value) {
		this.subject = value;
	}

	/**
	 * Gets the value of the messageText property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getMessageText() {
		return messageText;
	}

	/**
	 * Sets the value of the messageText property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMessageText(String value) {
		this.messageText = value;
	}

}
