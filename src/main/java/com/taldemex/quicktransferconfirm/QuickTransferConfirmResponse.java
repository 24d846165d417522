/*
 * JAXB root binding for the QuickTransferConfirmResponse document, with eleven flat child elements
 * that are all strings except a nested FundHoldInfo. Field-level access means JAXB sets and reads
 * the protected fields itself during unmarshalling and marshalling, while the plain getters and
 * setters serve Java code that builds or inspects a response. No value is checked or converted
 * here, so dates and the amount stay in whatever text form the XML carries.
 */
package com.taldemex.quicktransferconfirm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes the child order on output; renaming a field without updating this list makes
 * building the JAXB context fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="QuickTransferConfirmResponse")
@XmlType(name = "", propOrder = {
    "scheduledDate",
    "fromAcctId",
    "toAcctId",
    "amount",
    "frequency",
    "processedDate",
    "postingDate",
    "headerMessage",
    "referenceNumber",
    "footerMessage",
    "fundHoldInfo"
})
public class QuickTransferConfirmResponse {

	// required=true marks the element as mandatory only in a generated schema; a field left null
	// is simply omitted when marshalling.
	@XmlElement(name="ScheduledDate", required=true)
	protected String scheduledDate;
	@XmlElement(name="FromAcctId", required=true)
	protected String fromAcctId;
	// On unmarshal the adapter trims and collapses whitespace, so " 12  34 " arrives as "12 34";
	// on marshal the value is written unchanged. NCName only labels the type in a generated
	// schema.
	@XmlElement(name="ToAcctId", required=true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
	protected String toAcctId;
	@XmlElement(name="Amount", required=true)
	protected String amount;
	@XmlElement(name="Frequency", required=true)
	protected String frequency;
	@XmlElement(name="ProcessedDate", required=true)
	protected String processedDate;
	@XmlElement(name="PostingDate", required=true)
	protected String postingDate;
	@XmlElement(name="HeaderMessage", required=true)
	protected String headerMessage;
	@XmlElement(name="ReferenceNumber", required=true)
	protected String referenceNumber;
	@XmlElement(name="FooterMessage", required=true)
	protected String footerMessage;
	// A single nested element, unlike the preview response, which keeps a list of them.
	@XmlElement(name="FundHoldInfo", required=true)
	protected FundHoldInfo fundHoldInfo;
	
	public String getScheduledDate() {
		return scheduledDate;
	}
	public void setScheduledDate(String scheduledDate) {
		this.scheduledDate = scheduledDate;
	}
	public String getFromAcctId() {
		return fromAcctId;
	}
	public void setFromAcctId(String fromAcctId) {
		this.fromAcctId = fromAcctId;
	}
	public String getToAcctId() {
		return toAcctId;
	}
	public void setToAcctId(String toAcctId) {
		this.toAcctId = toAcctId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getProcessedDate() {
		return processedDate;
	}
	public void setProcessedDate(String processedDate) {
		this.processedDate = processedDate;
	}
	public String getPostingDate() {
		return postingDate;
	}
	public void setPostingDate(String postingDate) {
		this.postingDate = postingDate;
	}
	public String getHeaderMessage() {
		return headerMessage;
	}
	public void setHeaderMessage(String headerMessage) {
		this.headerMessage = headerMessage;
	}
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	public String getFooterMessage() {
		return footerMessage;
	}
	public void setFooterMessage(String footerMessage) {
		this.footerMessage = footerMessage;
	}
	public FundHoldInfo getFundHoldInfo() {
		return fundHoldInfo;
	}
	public void setFundHoldInfo(FundHoldInfo fundHoldInfo) {
		this.fundHoldInfo = fundHoldInfo;
	}
	
}
