/*
 * Holds one transfer record as nine String elements. Field access means JAXB binds the protected
 * fields directly, so the getters and setters are only for application code. The element order on
 * output comes from propOrder, not from the order of the field declarations.
 */
package com.taldemex.quicktranferactivity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not XML names. Every bound field must appear in it, or JAXB
 * rejects the class when the context is built, so a new field also needs an entry here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "status", "date", "fromAcct", "toAcct", "fromAcctName",
        "toAcctName", "amount", "frequency", "referenceNumber" })
@XmlRootElement(name = "Transfer")
public class Transfer implements Serializable {

    // Amount and Date are kept as plain text and are never parsed, so any numeric or date format
    // check is left to the code that reads or sets them.
    @XmlElement(name = "Amount", required = true)
    protected String amount;
    @XmlElement(name = "Date", required = true)
    protected String date;
    @XmlElement(name = "Frequency", required = true)
    protected String frequency;
    @XmlElement(name = "FromAcct", required = true)
    protected String fromAcct;
    @XmlElement(name = "FromAcctName", required = true)
    protected String fromAcctName;
    @XmlElement(name = "ReferenceNumber", required = true)
    protected String referenceNumber;
    // Although status is declared late, propOrder writes it first: <Status>, then <Date>,
    // <FromAcct>, and so on through <ReferenceNumber>.
    @XmlElement(name = "Status", required = true)
    protected String status;
    @XmlElement(name = "ToAcct", required = true)
    protected String toAcct;
    @XmlElement(name = "ToAcctName", required = true)
    protected String toAcctName;

    public Transfer() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public String getFromAcct() {
        return fromAcct;
    }

    public void setFromAcct(String value) {
        this.fromAcct = value;
    }

    public String getToAcct() {
        return toAcct;
    }

    public void setToAcct(String value) {
        this.toAcct = value;
    }

    public String getFromAcctName() {
        return fromAcctName;
    }

    public void setFromAcctName(String value) {
        this.fromAcctName = value;
    }

    public String getToAcctName() {
        return toAcctName;
    }

    public void setToAcctName(String value) {
        this.toAcctName = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String value) {
        this.frequency = value;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String value) {
        this.referenceNumber = value;
    }

}
