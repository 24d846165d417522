package com.taldemex.login;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * JAXBContext.newInstance on this package name loads this registry and, through its create
 * methods, UserInfo and LoginUserSSOResponse.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _UserType_QNAME = new QName("", "UserType");
    private final static QName _EHFlag_QNAME = new QName("", "EHFlag");
    private final static QName _AndroidNotification_QNAME = new QName("", "AndroidNotification");
    private final static QName _QuickTransferEnabled_QNAME = new QName("", "QuickTransferEnabled");
    private final static QName _UserId_QNAME = new QName("", "UserId");
    private final static QName _MProConsent_QNAME = new QName("", "MProConsent");
    private final static QName _QuickTransferEnabledOnIphone_QNAME = new QName("", "QuickTransferEnabledOnIphone");
    private final static QName _CustomerProfile_QNAME = new QName("", "CustomerProfile");
    private final static QName _LastLoginDateTime_QNAME = new QName("", "LastLoginDateTime");
    private final static QName _MultiLoginEnabledOnIphone_QNAME = new QName("", "MultiLoginEnabledOnIphone");
    private final static QName _AndroidConsent_QNAME = new QName("", "AndroidConsent");
    private final static QName _AccountId_QNAME = new QName("", "AccountId");
    private final static QName _ACQFlag_QNAME = new QName("", "ACQFlag");
    private final static QName _NumAccounts_QNAME = new QName("", "NumAccounts");
    private final static QName _CSRPage_QNAME = new QName("", "CSRPage");
    private final static QName _UserConsent_QNAME = new QName("", "UserConsent");
    private final static QName _TradingEnabled_QNAME = new QName("", "TradingEnabled");
    private final static QName _TradingEnabledOnIphone_QNAME = new QName("", "TradingEnabledOnIphone");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.login
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UserInfo }
     * 
     */
    public UserInfo createUserInfo() {
        // The new UserInfo has every field null, including the id attribute, until values are set.
        return new UserInfo();
    }

    /**
     * Create an instance of {@link LoginUserSSOResponse }
     * 
     */
    public LoginUserSSOResponse createLoginUserSSOResponse() {
        return new LoginUserSSOResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UserType")
    public JAXBElement<String> createUserType(String value) {
        // The null scope marks this as a global element declaration. It lets a single value be
        // marshalled on its own: createUserType("X") writes <UserType>X</UserType>. The same
        // pattern holds for every create method below.
        return new JAXBElement<String>(_UserType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "EHFlag")
    public JAXBElement<String> createEHFlag(String value) {
        return new JAXBElement<String>(_EHFlag_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AndroidNotification")
    public JAXBElement<String> createAndroidNotification(String value) {
        return new JAXBElement<String>(_AndroidNotification_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "QuickTransferEnabled")
    public JAXBElement<String> createQuickTransferEnabled(String value) {
        return new JAXBElement<String>(_QuickTransferEnabled_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UserId")
    public JAXBElement<BigInteger> createUserId(BigInteger value) {
        // UserId and NumAccounts are the only integer declarations. For example,
        // createUserId(BigInteger.valueOf(42)) marshals as <UserId>42</UserId>.
        return new JAXBElement<BigInteger>(_UserId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MProConsent")
    public JAXBElement<String> createMProConsent(String value) {
        return new JAXBElement<String>(_MProConsent_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "QuickTransferEnabledOnIphone")
    public JAXBElement<String> createQuickTransferEnabledOnIphone(String value) {
        return new JAXBElement<String>(_QuickTransferEnabledOnIphone_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CustomerProfile")
    public JAXBElement<String> createCustomerProfile(String value) {
        return new JAXBElement<String>(_CustomerProfile_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "LastLoginDateTime")
    public JAXBElement<String> createLastLoginDateTime(String value) {
        return new JAXBElement<String>(_LastLoginDateTime_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MultiLoginEnabledOnIphone")
    public JAXBElement<String> createMultiLoginEnabledOnIphone(String value) {
        return new JAXBElement<String>(_MultiLoginEnabledOnIphone_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AndroidConsent")
    public JAXBElement<String> createAndroidConsent(String value) {
        return new JAXBElement<String>(_AndroidConsent_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountId(String value) {
        // Only AccountId carries a whitespace adapter at this level, matching the collapsed
        // accountId field in UserInfo. The other string declarations keep whitespace as received.
        return new JAXBElement<String>(_AccountId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ACQFlag")
    public JAXBElement<String> createACQFlag(String value) {
        return new JAXBElement<String>(_ACQFlag_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "NumAccounts")
    public JAXBElement<BigInteger> createNumAccounts(BigInteger value) {
        return new JAXBElement<BigInteger>(_NumAccounts_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CSRPage")
    public JAXBElement<String> createCSRPage(String value) {
        return new JAXBElement<String>(_CSRPage_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UserConsent")
    public JAXBElement<String> createUserConsent(String value) {
        return new JAXBElement<String>(_UserConsent_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TradingEnabled")
    public JAXBElement<String> createTradingEnabled(String value) {
        return new JAXBElement<String>(_TradingEnabled_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TradingEnabledOnIphone")
    public JAXBElement<String> createTradingEnabledOnIphone(String value) {
        return new JAXBElement<String>(_TradingEnabledOnIphone_QNAME, String.class, null, value);
    }

}
