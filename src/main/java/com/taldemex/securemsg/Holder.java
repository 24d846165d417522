/*
 * Describes one account holder by Cid and first and last name, bound by JAXB field access, with
 * FirstName written before Cid and LastName as set by propOrder.
 */
package com.taldemex.securemsg;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Holder")
@XmlType(name = "", propOrder = { "firstName", "cid", "lastName" })
public class Holder implements Serializable {

	// Cid is a BigInteger, so values of any length parse without overflow, and only numeric
	// content can be held here.
	@XmlElement(name = "Cid", required = true)
	protected BigInteger cid;
	// Both name fields pass through CollapsedStringAdapter, so leading, trailing and repeated
	// whitespace is squeezed on unmarshal; a multi-part name keeps single spaces between its
	// parts.
	@XmlElement(name = "FirstName", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String firstName;
	@XmlElement(name = "LastName", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String lastName;

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(final String value) {
		this.firstName = value;
	}

	public BigInteger getCid() {
		return this.cid;
	}

	public void setCid(final BigInteger value) {
		this.cid = value;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(final String value) {
		this.lastName = value;
	}

}
