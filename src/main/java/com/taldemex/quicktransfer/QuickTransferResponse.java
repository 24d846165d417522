/*
 * Root element of the quick-transfer reply. It carries a scheduled date and a frequency as text,
 * plus an AccountList of candidate accounts.
 */
package com.taldemex.quicktransfer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * On output the order is ScheduledDate, then Frequency, then AccountList, whatever order the
 * fields are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scheduledDate", "frequency", "accountList" })
@XmlRootElement(name = "QuickTransferResponse")
public class QuickTransferResponse implements Serializable {

    // Unlike the list getters, nothing here creates an AccountList on demand, so getAccountList
    // returns null until one is set or unmarshalled.
    @XmlElement(name = "AccountList", required = true)
    protected AccountList accountList;
    @XmlElement(name = "Frequency", required = true)
    protected String frequency;
    @XmlElement(name = "ScheduledDate", required = true)
    protected String scheduledDate;

    public QuickTransferResponse() {
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public void setScheduledDate(String value) {
        this.scheduledDate = value;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String value) {
        this.frequency = value;
    }

    public AccountList getAccountList() {
        return accountList;
    }

    public void setAccountList(AccountList value) {
        this.accountList = value;
    }

}
