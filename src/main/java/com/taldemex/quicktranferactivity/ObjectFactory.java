/*
 * Registers the element names used by the transfer-activity response classes so that JAXB can
 * build and read them. The three create methods for whole objects each return a new, empty
 * instance. The other ten methods each wrap one String in a JAXBElement under its own element
 * name. Together these cover the root response, its transfer list and each field of a transfer,
 * all with no namespace.
 */
package com.taldemex.quicktranferactivity;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Status_QNAME = new QName("", "Status");
    private final static QName _Amount_QNAME = new QName("", "Amount");
    private final static QName _ToAcct_QNAME = new QName("", "ToAcct");
    private final static QName _Count_QNAME = new QName("", "Count");
    private final static QName _ReferenceNumber_QNAME = new QName("", "ReferenceNumber");
    private final static QName _FromAcctName_QNAME = new QName("", "FromAcctName");
    private final static QName _Date_QNAME = new QName("", "Date");
    private final static QName _ToAcctName_QNAME = new QName("", "ToAcctName");
    private final static QName _Frequency_QNAME = new QName("", "Frequency");
    private final static QName _FromAcct_QNAME = new QName("", "FromAcct");

    public ObjectFactory() {
    }

    /**
     * Returns a new object with no fields set; the transfer list inside it stays null until it is
     * set.
     */
    public QuickTransferActivityResponse createQuickTransferActivityResponse() {
        return new QuickTransferActivityResponse();
    }

    public Transfer createTransfer() {
        return new Transfer();
    }

    public TransferList createTransferList() {
        return new TransferList();
    }

    /**
     * The scope argument is null, which marks a global element declaration; for example,
     * createStatus("X") marshals as <Status>X</Status> with no namespace prefix.
     */
    @XmlElementDecl(namespace = "", name = "Status")
    public JAXBElement<String> createStatus(String value) {
        return new JAXBElement<String>(_Status_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Amount")
    public JAXBElement<String> createAmount(String value) {
        return new JAXBElement<String>(_Amount_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ToAcct")
    public JAXBElement<String> createToAcct(String value) {
        return new JAXBElement<String>(_ToAcct_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Count")
    public JAXBElement<String> createCount(String value) {
        // Count is typed String in this package, while the quicktransfer factory declares its own
        // Count element as BigInteger. Because the two factories are in separate packages, the
        // same local name does not clash.
        return new JAXBElement<String>(_Count_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ReferenceNumber")
    public JAXBElement<String> createReferenceNumber(String value) {
        return new JAXBElement<String>(_ReferenceNumber_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "FromAcctName")
    public JAXBElement<String> createFromAcctName(String value) {
        return new JAXBElement<String>(_FromAcctName_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Date")
    public JAXBElement<String> createDate(String value) {
        return new JAXBElement<String>(_Date_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ToAcctName")
    public JAXBElement<String> createToAcctName(String value) {
        return new JAXBElement<String>(_ToAcctName_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "Frequency")
    public JAXBElement<String> createFrequency(String value) {
        return new JAXBElement<String>(_Frequency_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "FromAcct")
    public JAXBElement<String> createFromAcct(String value) {
        return new JAXBElement<String>(_FromAcct_QNAME, String.class, null, value);
    }

}
