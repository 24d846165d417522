/*
 * Binds the root element TxnHistoryList, which holds a repeated TxnList child, and exposes it
 * through one live list instead of a setter.
 */
package com.taldemex.transactions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "txnList" })
@XmlRootElement(name = "TxnHistoryList")
public class TxnHistoryList implements Serializable {

	@XmlElement(name = "TxnList", required = true)
	protected List<TxnList> txnList;

	public List<TxnList> getTxnList() {
		// The list is created on first access, so callers never get null. Adding to the returned
		// list changes what gets marshalled.
		if (txnList == null) {
			txnList = new ArrayList<TxnList>();
		}
		return this.txnList;
	}

}
