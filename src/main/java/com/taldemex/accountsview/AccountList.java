/*
 * Binds one account entry of the account-view XML to a plain Java object through JAXB: each
 * annotated field maps to one child element. Because of field access, JAXB reads and writes the
 * fields directly, so the getters and setters serve Java callers only. Almost every value,
 * including balances, equities and dates, is kept as the element's raw text; only the option level
 * is converted, to a BigInteger. Instances sit in the list owned by AccountSummary and are filled
 * by unmarshalling or by setter calls in any order, since no field depends on another and nothing
 * is validated here.
 */
package com.taldemex.accountsview;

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

/**
 * Field access binds the fields themselves, so renaming a getter changes nothing in the XML, while
 * renaming a field must be matched in propOrder. propOrder fixes the order in which child elements
 * are written on marshalling, and JAXB refuses to build a context if a bound field is missing from
 * it. The empty type name makes the type anonymous, and the root annotation lets an AccountList
 * also stand alone as a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "totalAvailableForWithdrawal",
    "cashAvailableForWithdrawal",
    "marginAvailableForWithdrawal",
    "buyingPower",
    "accountMode",
    "accountDesc",
    "accountNo",
    "accountValue",
    "accountDescType",
    "accountType",
    "accountVTs",
    "cmaFlag",
    "accountName",
    "optionLevel",
    "cadTotalEquity",
    "gbpTotalEquity",
    "eurTotalEquity",
    "hkdTotalEquity",
    "jpyTotalEquity",
    "usdTotalEquity",
    "billPayEnableDate",
    "projectedBal",
    "apy",
    "interestPaid",
    "ledgerAccountValue",
    "dueDate",
    "minPymt",
    "loanType",
    "totalEquity",
    "exercisableBal",
    "sellableBal",
    "pendingBal",
    "maturityDate",
    "unvestedBal",
    "unsettledCashBal",
    "applicationDate"
})
@XmlRootElement(name = "AccountList")
public class AccountList implements Serializable {

    // Element names are given explicitly in upper camel case because they differ from the field
    // names. required marks the element as mandatory in a generated schema but is not checked on
    // unmarshalling unless a schema is set, so any of these fields may be null after reading.
    @XmlElement(name = "TotalAvailableForWithdrawal", required = true)
    protected String totalAvailableForWithdrawal;  
    @XmlElement(name = "CashAvailableForWithdrawal", required = true)
    protected String cashAvailableForWithdrawal;
    @XmlElement(name = "MarginAvailableForWithdrawal", required = true)
    protected String marginAvailableForWithdrawal;
    @XmlElement(name = "BuyingPower", required = true)
    protected String buyingPower;
    // CollapsedStringAdapter trims leading and trailing whitespace and collapses inner runs to one
    // space when unmarshalling, so the text " a  b " is read as "a b"; marshalling writes the
    // value back unchanged. The NCName schema type only affects schema generation, not which
    // values are accepted.
    @XmlElement(name = "AccountMode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String accountMode;
    @XmlElement(name = "AccountDesc", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String accountDesc;
    // The account number gets the same whitespace collapsing but is typed NMTOKEN in the schema;
    // it is still held as text, so leading zeros are kept.
    @XmlElement(name = "AccountNo", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String accountNo;
    // Amounts like this one are kept as unparsed text, so callers must parse them themselves, and
    // no rounding or reformatting happens between reading and writing.
    @XmlElement(name = "AccountValue", required = true)
    protected String accountValue;
    @XmlElement(name = "AccountDescType", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String accountDescType;
    @XmlElement(name = "AccountType", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String accountType;
    @XmlElement(name = "AccountVTs", required = true)
    protected String accountVTs;
    // The element is named CMAFlag while the field is cmaFlag; the accessors follow the element's
    // spelling.
    @XmlElement(name = "CMAFlag", required = true)
    protected String cmaFlag;
    @XmlElement(name = "AccountName", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String accountName;
    // This is the only field converted from text: JAXB maps it to an integer, so the element must
    // hold a whole number, and BigInteger holds any size without overflow.
    @XmlElement(name = "OptionLevel", required = true)
    protected BigInteger optionLevel;
    // Per-currency equity totals take one element each and are kept as raw text like the other
    // amounts. Nothing here ties them to TotalEquity or converts between currencies.
    @XmlElement(name = "CADTotalEquity", required = true)
    protected String cadTotalEquity;
    @XmlElement(name = "GBPTotalEquity", required = true)
    protected String gbpTotalEquity;
    @XmlElement(name = "EURTotalEquity", required = true)
    protected String eurTotalEquity;
    @XmlElement(name = "HKDTotalEquity", required = true)
    protected String hkdTotalEquity;
    @XmlElement(name = "JPYTotalEquity", required = true)
    protected String jpyTotalEquity;
    @XmlElement(name = "USDTotalEquity", required = true)
    protected String usdTotalEquity;
    // Dates are plain strings, so whatever format the sender uses is kept as is, with no date
    // parsing or time-zone handling.
    @XmlElement(name = "BillPayEnableDate", required = true)
    protected String billPayEnableDate;
    @XmlElement(name = "ProjectedBal", required = true)
    protected String projectedBal;
    // The field apy maps to the element APY and is reached through getAPY and setAPY.
    @XmlElement(name = "APY", required = true)
    protected String apy;
    @XmlElement(name = "InterestPaid", required = true)
    protected String interestPaid;
    @XmlElement(name = "LedgerAccountValue", required = true)
    protected String ledgerAccountValue;
    @XmlElement(name = "DueDate", required = true)
    protected String dueDate;
    @XmlElement(name = "MinPymt", required = true)
    protected String minPymt;
    @XmlElement(name = "LoanType", required = true)
    protected String loanType;
    // propOrder places TotalEquity apart from the per-currency totals, so it is written after
    // LoanType rather than next to them.
    @XmlElement(name = "TotalEquity", required = true)
    protected String totalEquity;
    @XmlElement(name = "ExercisableBal", required = true)
    protected String exercisableBal;
    @XmlElement(name = "SellableBal", required = true)
    protected String sellableBal;
    @XmlElement(name = "PendingBal", required = true)
    protected String pendingBal;
    @XmlElement(name = "MaturityDate", required = true)
    protected String maturityDate;
    @XmlElement(name = "UnvestedBal", required = true)
    protected String unvestedBal;
    @XmlElement(name = "UnsettledCashBal", required = true)
    protected String unsettledCashBal;
    // Like the other date fields, the application date stays as unparsed text.
    @XmlElement(name = "ApplicationDate", required = true)
    protected String applicationDate;

    // Every accessor in this class is a plain read or write of its field with no copying, checks
    // or defaults. A getter returns null when the element was absent, and a setter accepts null.
    public String getTotalAvailableForWithdrawal() {
        return totalAvailableForWithdrawal;
    }
    
    public void setTotalAvailableForWithdrawal(String value) {
        this.totalAvailableForWithdrawal = value;
    }
    
    public String getCashAvailableForWithdrawal() {
        return cashAvailableForWithdrawal;
    }
  
    public void setCashAvailableForWithdrawal(String value) {
        this.cashAvailableForWithdrawal = value;
    }
    public String getMarginAvailableForWithdrawal() {
        return marginAvailableForWithdrawal;
    }
  
    public void setMarginAvailableForWithdrawal(String value) {
        this.marginAvailableForWithdrawal = value;
    }
    
    public String getBuyingPower() {
        return buyingPower;
    }
    
    public void setBuyingPower(String value) {
        this.buyingPower = value;
    }

    public String getAccountMode() {
        return accountMode;
    }

    public void setAccountMode(String value) {
        this.accountMode = value;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String value) {
        this.accountDesc = value;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String value) {
        this.accountNo = value;
    }

    public String getAccountValue() {
        return accountValue;
    }

    public void setAccountValue(String value) {
        this.accountValue = value;
    }

    public String getAccountDescType() {
        return accountDescType;
    }

    public void setAccountDescType(String value) {
        this.accountDescType = value;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String value) {
        this.accountType = value;
    }

    public String getAccountVTs() {
        return accountVTs;
    }

    public void setAccountVTs(String value) {
        this.accountVTs = value;
    }

    // The accessor names use the element's capitalisation, CMAFlag, rather than the field's.
    public String getCMAFlag() {
        return cmaFlag;
    }

    public void setCMAFlag(String value) {
        this.cmaFlag = value;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String value) {
        this.accountName = value;
    }

    // Returns the BigInteger converted on unmarshalling, so callers can compare levels with
    // compareTo instead of parsing text.
    public BigInteger getOptionLevel() {
        return optionLevel;
    }

    // A null set here leaves the OptionLevel element out when marshalling.
    public void setOptionLevel(BigInteger value) {
        this.optionLevel = value;
    }

    // Like the other currency accessors, this name keeps the element's upper-case currency code.
    public String getCADTotalEquity() {
        return cadTotalEquity;
    }

    public void setCADTotalEquity(String value) {
        this.cadTotalEquity = value;
    }

    public String getGBPTotalEquity() {
        return gbpTotalEquity;
    }

    public void setGBPTotalEquity(String value) {
        this.gbpTotalEquity = value;
    }

    public String getEURTotalEquity() {
        return eurTotalEquity;
    }

    public void setEURTotalEquity(String value) {
        this.eurTotalEquity = value;
    }

    public String getHKDTotalEquity() {
        return hkdTotalEquity;
    }
    
    public void setHKDTotalEquity(String value) {
        this.hkdTotalEquity = value;
    }

    public String getJPYTotalEquity() {
        return jpyTotalEquity;
    }

    public void setJPYTotalEquity(String value) {
        this.jpyTotalEquity = value;
    }

    public String getUSDTotalEquity() {
        return usdTotalEquity;
    }

    public void setUSDTotalEquity(String value) {
        this.usdTotalEquity = value;
    }
    
    public String getBillPayEnableDate() {
        return billPayEnableDate;
    }
  
    public void setBillPayEnableDate(String value) {
        this.billPayEnableDate = value;
    }
    
    public String getProjectedBal() {
        return projectedBal;
    }
    
    public void setProjectedBal(String value) {
        this.projectedBal = value;
    }
    
    // Named after the APY element rather than the field apy.
    public String getAPY() {
        return apy;
    }
    
    public void setAPY(String value) {
        this.apy = value;
    }
    
    public String getInterestPaid() {
        return interestPaid;
    }
 
    public void setInterestPaid(String value) {
        this.interestPaid = value;
    }
    
    public String getLedgerAccountValue() {
        return ledgerAccountValue;
    }
    
    public void setLedgerAccountValue(String value) {
        this.ledgerAccountValue = value;
    }
    
    public String getDueDate() {
        return dueDate;
    }
    
    public void setDueDate(String value) {
        this.dueDate = value;
    }
    
    public String getMinPymt() {
        return minPymt;
    }
  
    public void setMinPymt(String value) {
        this.minPymt = value;
    }
    
    public String getLoanType() {
        return loanType;
    }
    
    public void setLoanType(String value) {
        this.loanType = value;
    }
    
    // Returns the overall total as text; it is not computed from the per-currency fields, which
    // are set and read independently.
    public String getTotalEquity() {
        return totalEquity;
    }
    
    public void setTotalEquity(String value) {
        this.totalEquity = value;
    }
    
    // The balance accessors from here on return the raw element text; an empty element gives an
    // empty string, while a missing one gives null.
    public String getExercisableBal() {
        return exercisableBal;
    }

    public void setExercisableBal(String value) {
        this.exercisableBal = value;
    }
    
    public String getSellableBal() {
        return sellableBal;
    }
 
    public void setSellableBal(String value) {
        this.sellableBal = value;
    }
    
    public String getPendingBal() {
        return pendingBal;
    }

    public void setPendingBal(String value) {
        this.pendingBal = value;
    }
    
    public String getMaturityDate() {
        return maturityDate;
    }
    
    public void setMaturityDate(String value) {
        this.maturityDate = value;
    }
    
    public String getUnvestedBal() {
        return unvestedBal;
    }

    public void setUnvestedBal(String value) {
        this.unvestedBal = value;
    }

    public String getUnsettledCashBal() {
        return unsettledCashBal;
    }

    public void setUnsettledCashBal(String value) {
        this.unsettledCashBal = value;
    }
    // Returns the application date exactly as unmarshalled or last set.
    public String getApplicationDate() {
        return applicationDate;
    }
    
    public void setApplicationDate(String value) {
        this.applicationDate = value;
    }
}
