/*
 * Wraps the repeated Transfer elements together with a separate Count element.
 */
package com.taldemex.quicktranferactivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "count", "transfer" })
@XmlRootElement(name = "TransferList")
public class TransferList implements Serializable {

    @XmlElement(name = "Count", required = true)
    protected String count;
    @XmlElement(name = "Transfer", required = true)
    protected List<Transfer> transfer;

    public TransferList() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String value) {
        this.count = value;
    }

    // The list is created lazily and returned live, so callers add entries with
    // getTransfer().add(t), since there is no setter. Count is not derived from the list: adding
    // two transfers leaves count at whatever value was last set.
    public List<Transfer> getTransfer() {
        if (transfer == null) {
            transfer = new ArrayList<Transfer>();
        }
        return this.transfer;
    }

}
