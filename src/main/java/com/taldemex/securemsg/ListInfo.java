/*
 * Carries the account count as the single element of the ListInfo header that AccountList writes
 * before its accounts.
 */
package com.taldemex.securemsg;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ListInfo")
@XmlType(name = "", propOrder = { "accountCount" })
public class ListInfo implements Serializable {

	// Stored as collapsed text, not a number: " 2 " unmarshals to "2", callers must parse it, and
	// nothing compares it with the size of AccountList.getAccounts().
	@XmlElement(name = "AccountCount", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String accountCount;

	public String getAccountCount() {
		return this.accountCount;
	}

	public void setAccountCount(final String value) {
		this.accountCount = value;
	}

}
