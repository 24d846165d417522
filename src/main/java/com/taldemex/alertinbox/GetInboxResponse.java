package com.taldemex.alertinbox;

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
 *         &lt;element name="Count" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="New" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element ref="{}Messages"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GetInboxResponse")
@XmlType(name = "", propOrder = {
		"count",
		"_new",
		"messages"
})
public class GetInboxResponse implements Serializable {

	// Count and New are both xs:integer mapped to BigInteger. Nothing here ties New to Count or to
	// the number of entries in Messages.
	@XmlElement(name = "Count", required = true)
	protected BigInteger count;
	// The field is named _new because new is a Java keyword. propOrder uses the field name, while
	// the XML name stays New.
	@XmlElement(name = "New", required = true)
	protected BigInteger _new;
	// With field access, JAXB fills this directly during unmarshalling. It is null if Messages was
	// missing and validation was off.
	@XmlElement(name = "Messages", required = true)
	protected Messages messages;

	/*
	 * Gets the value of the count property.
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getCount() {
		return count;
	}

	/*
	 * Sets the value of the count property.
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setCount(BigInteger value) {
		this.count = value;
	}

	/*
	 * Gets the value of the new property.
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getNew() {
		// The getter is named getNew, so callers see the XML name even though the field cannot be
		// called new.
		return _new;
	}

	/*
	 * Sets the value of the new property.
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setNew(BigInteger value) {
		this._new = value;
	}

	/*
	 * Gets the value of the messages property.
	 * @return possible object is {@link Messages }
	 */
	public Messages getMessages() {
		return messages;
	}

	/*
	 * Sets the value of the messages property.
	 * @param value allowed object is {@link Messages }
	 */
	public void setMessages(Messages value) {
		this.messages = value;
	}

}
