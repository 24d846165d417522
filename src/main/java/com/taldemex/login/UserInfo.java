package com.taldemex.login;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userId",
    "csrPage",
    "accountId",
    "numAccounts",
    "userType",
    "customerProfile",
    "acqFlag",
    "lastLoginDateTime",
    "ehFlag",
    "mProConsent",
    "androidConsent",
    "androidNotification",
    "userConsent",
    "tradingEnabled",
    "quickTransferEnabled",
    "tradingEnabledOnIphone",
    "quickTransferEnabledOnIphone",
    "multiLoginEnabledOnIphone"
})
@XmlRootElement(name = "UserInfo")
public class UserInfo
    implements Serializable
{

    // The UserId child element is separate from the id attribute at the bottom of the class. Both
    // are BigInteger, and nothing here keeps them equal. required=true is not enforced at runtime,
    // so a missing element leaves the field null.
    @XmlElement(name = "UserId", required = true)
    protected BigInteger userId;
    @XmlElement(name = "CSRPage", required = true)
    protected String csrPage;
    // AccountId is collapsed on unmarshal, so "  A  1 " arrives as "A 1". NMTOKEN is only a schema
    // hint. The value is held as text, not as a number, so leading zeros survive: "007" stays
    // "007".
    @XmlElement(name = "AccountId", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String accountId;
    // NumAccounts is parsed as an integer with no upper bound. intValue() keeps only the low 32
    // bits of a larger value.
    @XmlElement(name = "NumAccounts", required = true)
    protected BigInteger numAccounts;
    @XmlElement(name = "UserType", required = true)
    protected String userType;
    @XmlElement(name = "CustomerProfile", required = true)
    protected String customerProfile;
    @XmlElement(name = "ACQFlag", required = true)
    protected String acqFlag;
    // LastLoginDateTime is raw text; no date parsing or time-zone handling happens in this class.
    @XmlElement(name = "LastLoginDateTime", required = true)
    protected String lastLoginDateTime;
    // The flag, consent and enabled fields are strings, not booleans. JAXB copies their text as
    // received, whitespace included, so callers must compare exact values themselves.
    @XmlElement(name = "EHFlag", required = true)
    protected String ehFlag;
    @XmlElement(name = "MProConsent", required = true)
    protected String mProConsent;
    @XmlElement(name = "AndroidConsent", required = true)
    protected String androidConsent;
    @XmlElement(name = "AndroidNotification", required = true)
    protected String androidNotification;
    @XmlElement(name = "UserConsent", required = true)
    protected String userConsent;
    @XmlElement(name = "TradingEnabled", required = true)
    protected String tradingEnabled;
    @XmlElement(name = "QuickTransferEnabled", required = true)
    protected String quickTransferEnabled;
    @XmlElement(name = "TradingEnabledOnIphone", required = true)
    protected String tradingEnabledOnIphone;
    @XmlElement(name = "QuickTransferEnabledOnIphone", required = true)
    protected String quickTransferEnabledOnIphone;
    @XmlElement(name = "MultiLoginEnabledOnIphone", required = true)
    protected String multiLoginEnabledOnIphone;
    // id is an XML attribute of UserInfo, not a child element, so it is absent from propOrder.
    @XmlAttribute(name = "id", required = true)
    protected BigInteger id;

    /**
     * Gets the value of the userId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUserId(BigInteger value) {
        // Setters store the reference as given, with no collapsing or check, and such values are
        // marshalled unchanged.
        this.userId = value;
    }

    /**
     * Gets the value of the csrPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCSRPage() {
        // The getter spells CSR in upper case while the field is csrPage. JAXB ignores getters
        // under field binding, so renaming this method does not change the XML.
        return csrPage;
    }

    /**
     * Sets the value of the csrPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCSRPage(String value) {
        this.csrPage = value;
    }

    /**
     * Gets the value of the accountId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Sets the value of the accountId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccountId(String value) {
        this.accountId = value;
    }

    /**
     * Gets the value of the numAccounts property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNumAccounts() {
        return numAccounts;
    }

    /**
     * Sets the value of the numAccounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNumAccounts(BigInteger value) {
        this.numAccounts = value;
    }

    /**
     * Gets the value of the userType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserType() {
        return userType;
    }

    /**
     * Sets the value of the userType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserType(String value) {
        this.userType = value;
    }

    /**
     * Gets the value of the customerProfile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerProfile() {
        return customerProfile;
    }

    /**
     * Sets the value of the customerProfile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerProfile(String value) {
        this.customerProfile = value;
    }

    /**
     * Gets the value of the acqFlag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getACQFlag() {
        return acqFlag;
    }

    /**
     * Sets the value of the acqFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setACQFlag(String value) {
        this.acqFlag = value;
    }

    /**
     * Gets the value of the lastLoginDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastLoginDateTime() {
        return lastLoginDateTime;
    }

    /**
     * Sets the value of the lastLoginDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastLoginDateTime(String value) {
        this.lastLoginDateTime = value;
    }

    /**
     * Gets the value of the ehFlag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEHFlag() {
        return ehFlag;
    }

    /**
     * Sets the value of the ehFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEHFlag(String value) {
        this.ehFlag = value;
    }

    /**
     * Gets the value of the mProConsent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMProConsent() {
        return mProConsent;
    }

    /**
     * Sets the value of the mProConsent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMProConsent(String value) {
        this.mProConsent = value;
    }

    /**
     * Gets the value of the androidConsent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAndroidConsent() {
        return androidConsent;
    }

    /**
     * Sets the value of the androidConsent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAndroidConsent(String value) {
        this.androidConsent = value;
    }

    /**
     * Gets the value of the androidNotification property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAndroidNotification() {
        return androidNotification;
    }

    /**
     * Sets the value of the androidNotification property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAndroidNotification(String value) {
        this.androidNotification = value;
    }

    /**
     * Gets the value of the userConsent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserConsent() {
        return userConsent;
    }

    /**
     * Sets the value of the userConsent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserConsent(String value) {
        this.userConsent = value;
    }

    /**
     * Gets the value of the tradingEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTradingEnabled() {
        return tradingEnabled;
    }

    /**
     * Sets the value of the tradingEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTradingEnabled(String value) {
        this.tradingEnabled = value;
    }

    /**
     * Gets the value of the quickTransferEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuickTransferEnabled() {
        return quickTransferEnabled;
    }

    /**
     * Sets the value of the quickTransferEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuickTransferEnabled(String value) {
        this.quickTransferEnabled = value;
    }

    /**
     * Gets the value of the tradingEnabledOnIphone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTradingEnabledOnIphone() {
        return tradingEnabledOnIphone;
    }

    /**
     * Sets the value of the tradingEnabledOnIphone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTradingEnabledOnIphone(String value) {
        this.tradingEnabledOnIphone = value;
    }

    /**
     * Gets the value of the quickTransferEnabledOnIphone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuickTransferEnabledOnIphone() {
        return quickTransferEnabledOnIphone;
    }

    /**
     * Sets the value of the quickTransferEnabledOnIphone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuickTransferEnabledOnIphone(String value) {
        this.quickTransferEnabledOnIphone = value;
    }

    /**
     * Gets the value of the multiLoginEnabledOnIphone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMultiLoginEnabledOnIphone() {
        return multiLoginEnabledOnIphone;
    }

    /**
     * Sets the value of the multiLoginEnabledOnIphone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMultiLoginEnabledOnIphone(String value) {
        this.multiLoginEnabledOnIphone = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setId(BigInteger value) {
        this.id = value;
    }

}
