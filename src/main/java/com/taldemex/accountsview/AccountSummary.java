/*
 * Binds the account summary element through JAXB: summary flags and totals are text fields, and
 * the repeated AccountList child becomes a list of AccountList objects. Field access means JAXB
 * fills the fields directly, so the accessors serve Java code only. The flags are held as text
 * rather than booleans, so callers must interpret their values themselves.
 */
package com.taldemex.accountsview;

import java.io.Serializable;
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
 * propOrder writes all the scalar summary elements first, and the AccountList entries last, in
 * list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bankOnly",
    "memberOnly",
    "liabilityExists",
    "hasLoyalAccts",
    "assetValue",
    "liabilityOnly",
    "hasBrkgAccts",
    "hasOLAccts",
    "hasBankAccts",
    "liabilityValue",
    "accountList"
})
@XmlRootElement(name = "AccountSummary")
public class AccountSummary implements Serializable {

    @XmlElement(name = "BankOnly", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String bankOnly;
    @XmlElement(name = "MemberOnly", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String memberOnly;
    // Without an explicit name, the element name defaults to the field name. So this field and the
    // other unnamed ones read and write lower-camel elements such as liabilityExists, unlike
    // upper-camel BankOnly or AssetValue, and renaming these fields changes the XML.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String liabilityExists;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String hasLoyalAccts;
    // AssetValue keeps its raw text without whitespace collapsing, while LiabilityValue is
    // collapsed, so surrounding spaces survive only in the asset value.
    @XmlElement(name = "AssetValue", required = true)
    protected String assetValue;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String liabilityOnly;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String hasBrkgAccts;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String hasOLAccts;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String hasBankAccts;
    @XmlElement(name = "LiabilityValue", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String liabilityValue;
    // Each AccountList element in the input adds one entry, in document order. There is no setter,
    // so Java code adds entries through the list returned by getAccountList.
    @XmlElement(name = "AccountList", required = true)
    protected List<AccountList> accountList;

    public String getBankOnly() {
        return bankOnly;
    }
    
    public void setBankOnly(String value) {
        this.bankOnly = value;
    }

    public String getMemberOnly() {
        return memberOnly;
    }

    public void setMemberOnly(String value) {
        this.memberOnly = value;
    }

    public String getLiabilityExists() {
        return liabilityExists;
    }

    public void setLiabilityExists(String value) {
        this.liabilityExists = value;
    }

    public String getHasLoyalAccts() {
        return hasLoyalAccts;
    }

    public void setHasLoyalAccts(String value) {
        this.hasLoyalAccts = value;
    }

    public String getAssetValue() {
        return assetValue;
    }

    public void setAssetValue(String value) {
        this.assetValue = value;
    }

    public String getLiabilityOnly() {
        return liabilityOnly;
    }

    public void setLiabilityOnly(String value) {
        this.liabilityOnly = value;
    }

    public String getHasBrkgAccts() {
        return hasBrkgAccts;
    }
 
    public void setHasBrkgAccts(String value) {
        this.hasBrkgAccts = value;
    }

    public String getHasOLAccts() {
        return hasOLAccts;
    }

    public void setHasOLAccts(String value) {
        this.hasOLAccts = value;
    }

    public String getHasBankAccts() {
        return hasBankAccts;
    }

    public void setHasBankAccts(String value) {
        this.hasBankAccts = value;
    }
   
    public String getLiabilityValue() {
        return liabilityValue;
    }
   
    public void setLiabilityValue(String value) {
        this.liabilityValue = value;
    }
 
    // Creates the list on first call when unmarshalling found no entries or the object was built
    // in code, so callers never get null. The live list is returned, not a copy, and changes to it
    // are what get marshalled.
    public List<AccountList> getAccountList() {
        if (accountList == null) {
            accountList = new ArrayList<AccountList>();
        }
        return this.accountList;
    }

}
