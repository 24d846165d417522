/*
 * Registers the element names for the quick-transfer reply, whose root holds a date, a frequency
 * and a list of accounts. The three create methods for whole objects each return a new, empty
 * instance. The remaining eight methods each wrap one value in a JAXBElement with an empty
 * namespace, typed as Boolean, BigInteger or String to match the bound fields.
 */
package com.taldemex.quicktransfer;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _IsToAcct_QNAME = new QName("", "IsToAcct");
    private final static QName _Count_QNAME = new QName("", "Count");
    private final static QName _IsFromAcct_QNAME = new QName("", "IsFromAcct");
    private final static QName _ScheduledDate_QNAME = new QName("", "ScheduledDate");
    private final static QName _Frequency_QNAME = new QName("", "Frequency");
    private final static QName _DisplayName_QNAME = new QName("", "DisplayName");
    private final static QName _AcctType_QNAME = new QName("", "AcctType");
    private final static QName _AcctId_QNAME = new QName("", "AcctId");

    public ObjectFactory() {
    }

    public AccountList createAccountList() {
        return new AccountList();
    }

    public Account createAccount() {
        return new Account();
    }

    public QuickTransferResponse createQuickTransferResponse() {
        return new QuickTransferResponse();
    }

    /**
     * This takes a Boolean wrapper, so a null value can be wrapped, while the matching field on
     * Account is a primitive boolean.
     */
    @XmlElementDecl(namespace = "", name = "IsToAcct")
    public JAXBElement<Boolean> createIsToAcct(Boolean value) {
        return new JAXBElement<Boolean>(_IsToAcct_QNAME, Boolean.class, null, value);
    }

    /**
     * BigInteger matches the type of AccountList.count. The Count element in the activity package
     * is a String instead.
     */
    @XmlElementDecl(namespace = "", name = "Count")
    public JAXBElement<BigInteger> createCount(BigInteger value) {
        return new JAXBElement<BigInteger>(_Count_QNAME, BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "IsFromAcct")
    public JAXBElement<Boolean> createIsFromAcct(Boolean value) {
        return new JAXBElement<Boolean>(_IsFromAcct_QNAME, Boolean.class, null, value);
    }

    /**
     * ScheduledDate is plain text and is not parsed as a date.
     */
    @XmlElementDecl(namespace = "", name = "ScheduledDate")
    public JAXBElement<String> createScheduledDate(String value) {
        return new JAXBElement<String>(_ScheduledDate_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Frequency")
    public JAXBElement<String> createFrequency(String value) {
        return new JAXBElement<String>(_Frequency_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DisplayName")
    public JAXBElement<String> createDisplayName(String value) {
        return new JAXBElement<String>(_DisplayName_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "AcctType")
    public JAXBElement<String> createAcctType(String value) {
        return new JAXBElement<String>(_AcctType_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "AcctId")
    public JAXBElement<String> createAcctId(String value) {
        return new JAXBElement<String>(_AcctId_QNAME, String.class, null, value);
    }

}
