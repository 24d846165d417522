/*
 * Wraps a single AccountSummary under the CompleteViewList element through JAXB field binding,
 * sitting between GetCompleteViewResponse and AccountSummary. Its getter returns null when the
 * summary element was absent or never set.
 */
package com.taldemex.accountsview;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountSummary"
})
@XmlRootElement(name = "CompleteViewList")
public class CompleteViewList implements Serializable {
    @XmlElement(name = "AccountSummary", required = true)
    protected AccountSummary accountSummary;

    public AccountSummary getAccountSummary() {
        return accountSummary;
    }
    
    public void setAccountSummary(AccountSummary value) {
        this.accountSummary = value;
    }

}
