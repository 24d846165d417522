/*
 * Gathers everything a secure-message response carries as one JAXB root element: scalar fields for
 * the selected account, holder, subject, topic, reference and time, plus nested AccountList,
 * HolderList and SubjectTopicList trees. With field access, marshalling reads the fields directly,
 * and the getters and setters are plain pass-throughs with no validation. Counts such as
 * accountHoldersCount and numberOfAccounts are stored on their own; nothing here derives them from
 * the nested lists.
 */
package com.taldemex.securemsg;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CreateSecureMsgResponse")
@XmlType(name = "", propOrder = { "selAccountId", "accountHoldersCount", "mode", "useMsgDb", "message", "numberOfAccounts", "subjectTopicList", "holderList", "accountList", "accountId", "accountName", "holderName", "subjectStr", "topicStr", "refNum", "sentTime" })
public class CreateSecureMsgResponse implements Serializable {

	// Numeric elements use BigInteger, so an integer of any size in the XML is read without
	// overflow.
	@XmlElement(name = "AccountHoldersCount", required = true)
	protected BigInteger accountHoldersCount;
	@XmlElement(name = "AccountId", required = true)
	protected BigInteger accountId;
	@XmlElement(name = "AccountList", required = true)
	protected AccountList accountList;
	// accountName has no adapter, so whitespace in the account name survives unchanged, whereas
	// the NCName-typed strings are collapsed.
	@XmlElement(name = "AccountName", required = true)
	protected String accountName;
	@XmlElement(name = "HolderList", required = true)
	protected HolderList holderList;
	@XmlElement(name = "HolderName", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String holderName;
	// Although typed as NCName for the schema, the message is bound as a plain String; the adapter
	// collapses whitespace, but no NCName check happens in this class.
	@XmlElement(name = "Message", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String message;
	@XmlElement(name = "Mode", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String mode;
	@XmlElement(name = "NumberOfAccounts", required = true)
	protected BigInteger numberOfAccounts;
	@XmlElement(name = "RefNum", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String refNum;
	@XmlElement(name = "SelAccountId", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String selAccountId;
	// sentTime is kept as collapsed text rather than a date type, so any parsing is up to the
	// caller.
	@XmlElement(name = "SentTime", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String sentTime;
	@XmlElement(name = "SubjectStr", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String subjectStr;
	// Setting one of the nested lists replaces the stored reference; callers holding the previous
	// instance keep the old object.
	@XmlElement(name = "SubjectTopicList", required = true)
	protected SubjectTopicList subjectTopicList;
	@XmlElement(name = "TopicStr", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String topicStr;
	@XmlElement(name = "UseMsgDb", required = true)
	protected BigInteger useMsgDb;

	public String getSelAccountId() {
		return this.selAccountId;
	}

	public void setSelAccountId(final String value) {
		this.selAccountId = value;
	}

	public BigInteger getAccountHoldersCount() {
		return this.accountHoldersCount;
	}

	public void setAccountHoldersCount(final BigInteger value) {
		this.accountHoldersCount = value;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(final String value) {
		this.mode = value;
	}

	public BigInteger getUseMsgDb() {
		return this.useMsgDb;
	}

	public void setUseMsgDb(final BigInteger value) {
		this.useMsgDb = value;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(final String value) {
		this.message = value;
	}

	public BigInteger getNumberOfAccounts() {
		return this.numberOfAccounts;
	}

	public void setNumberOfAccounts(final BigInteger value) {
		this.numberOfAccounts = value;
	}

	public SubjectTopicList getSubjectTopicList() {
		return this.subjectTopicList;
	}

	public void setSubjectTopicList(final SubjectTopicList value) {
		this.subjectTopicList = value;
	}

	public HolderList getHolderList() {
		return this.holderList;
	}

	public void setHolderList(final HolderList value) {
		this.holderList = value;
	}

	// Returns the stored reference, possibly null; unlike AccountList.getAccounts, this does not
	// create an empty object on demand.
	public AccountList getAccountList() {
		return this.accountList;
	}

	public void setAccountList(final AccountList value) {
		this.accountList = value;
	}

	public BigInteger getAccountId() {
		return this.accountId;
	}

	public void setAccountId(final BigInteger value) {
		this.accountId = value;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public void setAccountName(final String value) {
		this.accountName = value;
	}

	public String getHolderName() {
		return this.holderName;
	}

	public void setHolderName(final String value) {
		this.holderName = value;
	}

	public String getSubjectStr() {
		return this.subjectStr;
	}

	public void setSubjectStr(final String value) {
		this.subjectStr = value;
	}

	public String getTopicStr() {
		return this.topicStr;
	}

	public void setTopicStr(final String value) {
		this.topicStr = value;
	}

	public String getRefNum() {
		return this.refNum;
	}

	public void setRefNum(final String value) {
		this.refNum = value;
	}

	public String getSentTime() {
		return this.sentTime;
	}

	public void setSentTime(final String value) {
		this.sentTime = value;
	}

}
