/*
 * Describes one account as a display name, id and type, plus two flags that say whether it may be
 * used as the source or the target of a transfer.
 */
package com.taldemex.quicktransfer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "displayName", "acctId", "acctType", "isFromAcct", "isToAcct" })
@XmlRootElement(name = "Account")
public class Account implements Serializable {

    // The three String fields are bound by field access, and propOrder writes DisplayName before
    // AcctId and AcctType.
    @XmlElement(name = "AcctId", required = true)
    protected String acctId;
    @XmlElement(name = "AcctType", required = true)
    protected String acctType;
    @XmlElement(name = "DisplayName", required = true)
    protected String displayName;
    // The flags are primitive booleans with no required marker. When an element is absent they
    // unmarshal to false, so a missing flag cannot be told apart from an explicit false.
    @XmlElement(name = "IsFromAcct")
    protected boolean isFromAcct;
    @XmlElement(name = "IsToAcct")
    protected boolean isToAcct;

    public Account() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String value) {
        this.acctId = value;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String value) {
        this.acctType = value;
    }

    // The name is "is" plus the property name IsFromAcct, following the boolean accessor pattern;
    // under field access it does not affect binding.
    public boolean isIsFromAcct() {
        return isFromAcct;
    }

    public void setIsFromAcct(boolean value) {
        this.isFromAcct = value;
    }

    public boolean isIsToAcct() {
        return isToAcct;
    }

    public void setIsToAcct(boolean value) {
        this.isToAcct = value;
    }

}
