/*
 * Holds the account entries of a quick-transfer reply, together with a numeric Count.
 */
package com.taldemex.quicktransfer;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "count", "account" })
@XmlRootElement(name = "AccountList")
public class AccountList implements Serializable {

    // Declared before count, but propOrder places <Count> ahead of the <Account> elements on
    // output.
    @XmlElement(name = "Account", required = true)
    protected List<Account> account;
    // This is a BigInteger, so unmarshalling expects an integer text value. It is never checked
    // against or recomputed from the size of the account list.
    @XmlElement(name = "Count", required = true)
    protected BigInteger count;

    public AccountList() {
    }

    public BigInteger getCount() {
        return count;
    }

    public void setCount(BigInteger value) {
        this.count = value;
    }

    // Created on first access and returned live; callers fill it through getAccount().add(a).
    public List<Account> getAccount() {
        if (account == null) {
            account = new ArrayList<Account>();
        }
        return this.account;
    }

}
