/*
 * Top of the bound XML tree: JAXB unmarshals a GetCompleteViewResponse document into this object,
 * whose single CompleteViewList leads to the AccountSummary and its AccountList entries. The
 * getter returns null if that child element was missing or never set.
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
    "completeViewList"
})
@XmlRootElement(name = "GetCompleteViewResponse")
public class GetCompleteViewResponse implements Serializable {
    @XmlElement(name = "CompleteViewList", required = true)
    protected CompleteViewList completeViewList;

    public CompleteViewList getCompleteViewList() {
        return completeViewList;
    }
   
    public void setCompleteViewList(CompleteViewList value) {
        this.completeViewList = value;
    }
}
