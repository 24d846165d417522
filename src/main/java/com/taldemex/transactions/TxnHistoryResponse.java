/*
 * Binds the root element TxnHistoryResponse, which wraps a single TxnHistoryList child element and
 * maps it straight onto the field.
 */
package com.taldemex.transactions;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "txnHistoryList" })
@XmlRootElement(name = "TxnHistoryResponse")
public class TxnHistoryResponse implements Serializable {

	// The schema marks this element as required, but the getter returns null until the setter or
	// unmarshalling supplies a value.
	@XmlElement(name = "TxnHistoryList", required = true)
	protected TxnHistoryList txnHistoryList;

	public TxnHistoryList getTxnHistoryList() {
		return txnHistoryList;
	}

	public void setTxnHistoryList(TxnHistoryList value) {
		this.txnHistoryList = value;
	}

}
