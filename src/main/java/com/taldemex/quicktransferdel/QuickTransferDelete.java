/*
 * JAXB root binding for a QuickTransferDelete request carrying a user id, a reference number and a
 * delete-series flag, written in that order.
 */
package com.taldemex.quicktransferdel;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="QuickTransferDelete")
@XmlType(name = "", propOrder = {
	"userId",
	"referenceNumber",
	"deleteSeries"
})
public class QuickTransferDelete {
	
	// BigInteger holds ids of any length, and a null id is omitted when marshalling.
	@XmlElement (name="UserId", required=true)
	protected BigInteger userId;
	@XmlElement (name="ReferenceNumber", required=true)
	protected String referenceNumber;
	// Because it is primitive, it is always written and defaults to false when the element is
	// absent on unmarshal.
	@XmlElement (name="DeleteSeries")
	protected boolean deleteSeries;
	
	public BigInteger getUserId() {
		return userId;
	}
	public void setUserId(BigInteger userId) {
		this.userId = userId;
	}
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	public boolean isDeleteSeries() {
		return deleteSeries;
	}
	public void setDeleteSeries(boolean deleteSeries) {
		this.deleteSeries = deleteSeries;
	}
	
	
}
