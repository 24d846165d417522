package com.taldemex.alertinbox;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *         &lt;element name="Read" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Subject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Symbol" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Date" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Delivery" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Message")
@XmlType(name = "", propOrder = {
		"messageId",
		"read",
		"subject",
		"symbol",
		"date",
		"type",
		"delivery"
})
public class Message implements Serializable {

	// Elements are written in propOrder order, matching the schema sequence. MessageId is a child
	// element, separate from the id attribute below.
	@XmlElement(name = "MessageId", required = true)
	protected BigInteger messageId;
	// Read is an xs:integer, not a boolean, so callers compare numbers. No range is enforced here.
	@XmlElement(name = "Read", required = true)
	protected BigInteger read;
	// These strings have no whitespace adapter, so whitespace is kept as received.
	@XmlElement(name = "Subject", required = true)
	protected String subject;
	@XmlElement(name = "Symbol", required = true)
	protected String symbol;
	// Date stays a raw string, with no parsing or format check.
	@XmlElement(name = "Date", required = true)
	protected String date;
	@XmlElement(name = "Type", required = true)
	protected String type;
	@XmlElement(name = "Delivery", required = true)
	protected String delivery;
	// Attributes have no position, so id is absent from propOrder. It is independent of MessageId,
	// and nothing here keeps the two equal.
	@XmlAttribute(name = "id", required = true)
	protected BigInteger id;

	/*
	 * Gets the value of the messageId property.
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getMessageId() {
		return messageId;
	}

	/*
	 * Sets the value of the messageId property.
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setMessageId(BigInteger value) {
		this.messageId = value;
	}

	/*
	 * Gets the value of the read property. 
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getRead() {
		return read;
	}

	/*
	 * Sets the value of the read property. 
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setRead(BigInteger value) {
		this.read = value;
	}

	/*
	 * Gets the value of the subject property.
	 * @return possible object is {@link String }
	 */
	public String getSubject() {
		return subject;
	}

	/*
	 * Sets the value of the subject property.
	 * @param value allowed object is {@link String }
	 */
	public void setSubject(String value) {
		this.subject = value;
	}

	/*
	 * Gets the value of the symbol property.
	 * @return possible object is {@link String }
	 */
	public String getSymbol() {
		return symbol;
	}

	/*
	 * Sets the value of the symbol property.
	 * @param value allowed object is {@link String }
	 */
	public void setSymbol(String value) {
		this.symbol = value;
	}

	/*
	 * Gets the value of the date property.
	 * @return possible object is {@link String }
	 */
	public String getDate() {
		return date;
	}

	/*
	 * Sets the value of the date property.
	 * @param value allowed object is {@link String }
	 */
	public void setDate(String value) {
		this.date = value;
	}

	/*
	 * Gets the value of the type property.
	 * @return possible object is {@link String }
	 */
	public String getType() {
		return type;
	}

	/*
	 * Sets the value of the type property.
	 * @param value allowed object is {@link String }
	 */
	public void setType(String value) {
		this.type = value;
	}

	/*
	 * Gets the value of the delivery property.
	 * @return possible object is {@link String }
	 */
	public String getDelivery() {
		return delivery;
	}

	/*
	 * Sets the value of the delivery property.
	 * @param value allowed object is {@link String }
	 */
	public void setDelivery(String value) {
		this.delivery = value;
	}

	/*
	 * Gets the value of the id property.
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getId() {
		return id;
	}

	/*
	 * Sets the value of the id property.
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setId(BigInteger value) {
		// This is marshalled as the id attribute. A null leaves the attribute out even though it
		// is marked required.
		this.id = value;
	}

}
