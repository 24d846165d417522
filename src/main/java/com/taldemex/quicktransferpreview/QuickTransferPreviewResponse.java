/*
 * JAXB root binding for the QuickTransferPreviewResponse document, carrying the confirm response
 * fields plus an IRA flag and tax years, but no reference number. Field-level access lets JAXB
 * fill the protected fields directly, while the getters and setters serve Java callers.
 * FundHoldInfo repeats, so it is held as a list, and TaxYears nests its own list of Year strings.
 */
package com.taldemex.quicktransferpreview;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The twelve names in propOrder must match the fields exactly, or JAXB context creation fails;
 * output follows this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="QuickTransferPreviewResponse")
@XmlType(name = "", propOrder = {
    "scheduledDate",
    "fromAcctId",
    "toAcctId",
    "amount",
    "frequency",
    "processedDate",
    "postingDate",
    "isIRAAcct",
    "headerMessage",
    "footerMessage",
    "fundHoldInfo",
    "taxYears"
})
public class QuickTransferPreviewResponse {

	@XmlElement(name="ScheduledDate", required=true)
	protected String scheduledDate;
	@XmlElement(name="FromAcctId", required=true)
	protected String fromAcctId;
	// Whitespace is collapsed on unmarshal, so " A  1 " becomes "A 1"; the NCName type only
	// affects a generated schema.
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
	// As a primitive boolean, it stays false when absent on input and is always written on output.
	@XmlElement(name="IsIRAAcct")
	protected boolean isIRAAcct;
	@XmlElement(name="HeaderMessage", required=true)
	protected String headerMessage;
	@XmlElement(name="FooterMessage", required=true)
	protected String footerMessage;
	// Each FundHoldInfo element in the XML becomes one list entry; there is no setter, so callers
	// add entries through the getter.
	@XmlElement(name="FundHoldInfo", required=true)
	protected List<FundHoldInfo> fundHoldInfo;
	@XmlElement(name="TaxYears", required=true)
	protected TaxYears taxYears;
	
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
	// The accessor name doubles the prefix because the field itself starts with "is".
	public boolean isIsIRAAcct() {
		return isIRAAcct;
	}
	public void setIsIRAAcct(boolean isIRAAcct) {
		this.isIRAAcct = isIRAAcct;
	}
	public String getHeaderMessage() {
		return headerMessage;
	}
	public void setHeaderMessage(String headerMessage) {
		this.headerMessage = headerMessage;
	}
	public String getFooterMessage() {
		return footerMessage;
	}
	public void setFooterMessage(String footerMessage) {
		this.footerMessage = footerMessage;
	}
	// Creates the list on the first call and returns the same live list, so additions are kept; an
	// empty list marshals to no FundHoldInfo elements.
	public List<FundHoldInfo> getFundHoldInfo() {
		if (fundHoldInfo == null) {
			fundHoldInfo = new ArrayList<FundHoldInfo>();
		}
		return fundHoldInfo;
	}
	public TaxYears getTaxYears() {
		return taxYears;
	}
	public void setTaxYears(TaxYears taxYears) {
		this.taxYears = taxYears;
	}
	
}
