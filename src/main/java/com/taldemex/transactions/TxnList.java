/*
 * JAXB binding for one TxnList element that holds a transaction's Date, Type, Description and
 * Amount as child elements written in that order. Every value stays a string, so callers parse the
 * date and the amount themselves.
 */
package com.taldemex.transactions;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "date", "type", "description", "amount" })
@XmlRootElement(name = "TxnList")
public class TxnList implements Serializable {

	// Access is FIELD, so JAXB reads and writes these fields directly; the getters and setters
	// serve application code only.
	@XmlElement(name = "Date", required = true)
	protected String date;
	@XmlElement(name = "Type", required = true)
	protected String type;
	@XmlElement(name = "Description", required = true)
	protected String description;
	@XmlElement(name = "Amount", required = true)
	protected String amount;

	public String getDate() {
		return date;
	}

	public void setDate(String value) {
		this.date = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String value) {
		this.amount = value;
	}

}
