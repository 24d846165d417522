/*
 * JAXB root element pairing a ListInfo header with repeated Accounts elements; propOrder writes
 * ListInfo first even though the fields are declared the other way round.
 */
package com.taldemex.securemsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AccountList")
@XmlType(name = "", propOrder = { "listInfo", "accounts" })
public class AccountList implements Serializable {

	@XmlElement(name = "Accounts", required = true)
	protected List<Accounts> accounts;
	@XmlElement(name = "ListInfo", required = true)
	protected ListInfo listInfo;

	public ListInfo getListInfo() {
		return listInfo;
	}

	public void setListInfo(final ListInfo value) {
		this.listInfo = value;
	}

	// Creates the list on first call and returns the live instance; with no setter, callers add
	// accounts to it directly.
	public List<Accounts> getAccounts() {
		if (this.accounts == null) {
			this.accounts = new ArrayList<Accounts>();
		}
		return this.accounts;
	}

}
