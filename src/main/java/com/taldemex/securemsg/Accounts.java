/*
 * Holds one account's identifiers, name and codes as a JAXB element; with FIELD access the
 * framework reads and writes the fields directly, so the accessors are only for Java callers and
 * run no checks.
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
@XmlRootElement(name = "Accounts")
@XmlType(name = "", propOrder = { "instName", "accountId", "accountInstNo", "productCd", "accountName" })
public class Accounts implements Serializable {

	@XmlElement(name = "AccountId", required = true)
	protected BigInteger accountId;
	@XmlElement(name = "AccountInstNo", required = true)
	protected BigInteger accountInstNo;
	// Unlike instName and productCd, accountName has no whitespace-collapsing adapter, so its
	// spaces are kept as sent.
	@XmlElement(name = "AccountName", required = true)
	protected String accountName;
	// CollapsedStringAdapter trims the text and turns each run of whitespace into one space on
	// unmarshal, so " A  B " becomes "A B".
	@XmlElement(name = "InstName", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String instName;
	@XmlElement(name = "ProductCd", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String productCd;

	public String getInstName() {
		return this.instName;
	}

	public void setInstName(final String value) {
		this.instName = value;
	}

	public BigInteger getAccountId() {
		return this.accountId;
	}

	public void setAccountId(final BigInteger value) {
		this.accountId = value;
	}

	public BigInteger getAccountInstNo() {
		return this.accountInstNo;
	}

	public void setAccountInstNo(final BigInteger value) {
		this.accountInstNo = value;
	}

	public String getProductCd() {
		return this.productCd;
	}

	public void setProductCd(final String value) {
		this.productCd = value;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public void setAccountName(final String value) {
		this.accountName = value;
	}

}
