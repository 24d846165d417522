/*
 * JAXB object registry for the transaction-history messages. The no-argument methods give the
 * binding runtime a way to create the response, list and history-list objects. The annotated
 * methods declare Description, Amount, Date and Type as global string elements in the empty
 * namespace, each wrapped in a JAXBElement.
 */
package com.taldemex.transactions;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Description_QNAME = new QName("",
			"Description");
	private final static QName _Amount_QNAME = new QName("", "Amount");
	private final static QName _Date_QNAME = new QName("", "Date");
	private final static QName _Type_QNAME = new QName("", "Type");

	public TxnHistoryResponse createTxnHistoryResponse() {
		return new TxnHistoryResponse();
	}

	public TxnList createTxnList() {
		return new TxnList();
	}

	public TxnHistoryList createTxnHistoryList() {
		return new TxnHistoryList();
	}

	@XmlElementDecl(namespace = "", name = "Description")
	public JAXBElement<String> createDescription(String value) {
		// A null scope makes this a global element rather than one local to a class, and a null
		// value is still wrapped.
		return new JAXBElement<String>(_Description_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "Amount")
	public JAXBElement<String> createAmount(String value) {
		return new JAXBElement<String>(_Amount_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "Date")
	public JAXBElement<String> createDate(String value) {
		return new JAXBElement<String>(_Date_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "Type")
	public JAXBElement<String> createType(String value) {
		return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
	}
}
