/*
 * Root element of the transfer-activity reply; it holds a single TransferList child, and JAXB
 * reads and writes it through the field rather than the accessors.
 */
package com.taldemex.quicktranferactivity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transferList" })
@XmlRootElement(name = "QuickTransferActivityResponse")
public class QuickTransferActivityResponse implements Serializable {

    // required=true only shapes a generated schema; without schema validation, unmarshalling
    // leaves this field null when the element is absent, and the getter does not create one.
    @XmlElement(name = "TransferList", required = true)
    protected TransferList transferList;

    public QuickTransferActivityResponse() {
    }

    public TransferList getTransferList() {
        return transferList;
    }

    public void setTransferList(TransferList value) {
        this.transferList = value;
    }

}
