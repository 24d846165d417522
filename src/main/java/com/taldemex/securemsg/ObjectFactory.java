package com.taldemex.securemsg;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.taldemex.securemsg package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _TopicId_QNAME = new QName("", "TopicId");
	private final static QName _Count_QNAME = new QName("", "Count");
    private final static QName _RefNum_QNAME = new QName("", "RefNum");
    private final static QName _HoldersCount_QNAME = new QName("", "HoldersCount");
    private final static QName _LastName_QNAME = new QName("", "LastName");
    private final static QName _ProductCd_QNAME = new QName("", "ProductCd");
    private final static QName _UseMsgDb_QNAME = new QName("", "UseMsgDb");
    private final static QName _Cid_QNAME = new QName("", "Cid");
    private final static QName _FirstName_QNAME = new QName("", "FirstName");
    private final static QName _AccountInstNo_QNAME = new QName("", "AccountInstNo");
    private final static QName _AccountHoldersCount_QNAME = new QName("", "AccountHoldersCount");
    private final static QName _TopicStr_QNAME = new QName("", "TopicStr");
    private final static QName _Message_QNAME = new QName("", "Message");
    private final static QName _InstName_QNAME = new QName("", "InstName");
    private final static QName _SubjectDescription_QNAME = new QName("", "SubjectDescription");
    private final static QName _SubjectStr_QNAME = new QName("", "SubjectStr");
    private final static QName _Mode_QNAME = new QName("", "Mode");
    private final static QName _SelAccountId_QNAME = new QName("", "SelAccountId");
    private final static QName _IsActiveFlag_QNAME = new QName("", "IsActiveFlag");
    private final static QName _SubjectId_QNAME = new QName("", "SubjectId");
    private final static QName _AccountId_QNAME = new QName("", "AccountId");
    private final static QName _NumberOfAccounts_QNAME = new QName("", "NumberOfAccounts");
    private final static QName _SentTime_QNAME = new QName("", "SentTime");
    private final static QName _HolderName_QNAME = new QName("", "HolderName");
    private final static QName _CsmsgTopicCount_QNAME = new QName("", "CsmsgTopicCount");
    private final static QName _AccountName_QNAME = new QName("", "AccountName");
    private final static QName _AccountCount_QNAME = new QName("", "AccountCount");
    private final static QName _TopicDescription_QNAME = new QName("", "TopicDescription");
	
    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.taldemex.securemsg
     * 
     */

    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link HolderList }
     * 
     */
    public HolderList createHolderList() {
        return new HolderList();
    }

    /**
     * Create an instance of {@link Subject }
     * 
     */
    public Subject createSubject() {
        // Subject starts empty, and its Topic list stays null until getTopic() is first called.
        return new Subject();
    }

    /**
     * Create an instance of {@link AccountList }
     * 
     */
    public AccountList createAccountList() {
        return new AccountList();
    }

    /**
     * Create an instance of {@link Accounts }
     * 
     */
    public Accounts createAccounts() {
        return new Accounts();
    }

    /**
     * Create an instance of {@link Holder }
     * 
     */
    public Holder createHolder() {
        return new Holder();
    }

    /**
     * Create an instance of {@link SubjectTopicList }
     * 
     */
    public SubjectTopicList createSubjectTopicList() {
        // SubjectTopicList likewise starts empty, and its Subject list stays null until
        // getSubject() is first called.
        return new SubjectTopicList();
    }

    /**
     * Create an instance of {@link CreateSecureMsgResponse }
     * 
     */
    public CreateSecureMsgResponse createCreateSecureMsgResponse() {
        return new CreateSecureMsgResponse();
    }

    /**
     * Create an instance of {@link HoldersInfo }
     * 
     */
    public HoldersInfo createHoldersInfo() {
        return new HoldersInfo();
    }

    /**
     * Create an instance of {@link ListInfo }
     * 
     */
    public ListInfo createListInfo() {
        return new ListInfo();
    }

    /**
     * Create an instance of {@link Topic }
     * 
     */
    public Topic createTopic() {
        return new Topic();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TopicId")
    public JAXBElement<BigInteger> createTopicId(BigInteger value) {
        // A null scope makes the element global. A null value makes isNil() report true. Ids are
        // BigInteger, so any size of integer reads without overflow.
        return new JAXBElement<BigInteger>(_TopicId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Count")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createCount(String value) {
        // Count is text, not a number. CollapsedStringAdapter trims and collapses whitespace when
        // the element is read, so " 12 " arrives as "12"; writing leaves the string as given.
        // Parse it before doing arithmetic.
        return new JAXBElement<String>(_Count_QNAME, String.class, null, value);
    }
    
    
    
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "RefNum")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createRefNum(String value) {
        return new JAXBElement<String>(_RefNum_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "HoldersCount")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createHoldersCount(String value) {
        // HoldersCount is a String, while AccountHoldersCount and NumberOfAccounts are BigInteger.
        // Code that compares or adds these counts must convert between the two forms.
        return new JAXBElement<String>(_HoldersCount_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "LastName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLastName(String value) {
        return new JAXBElement<String>(_LastName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ProductCd")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createProductCd(String value) {
        return new JAXBElement<String>(_ProductCd_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UseMsgDb")
    public JAXBElement<BigInteger> createUseMsgDb(BigInteger value) {
        // UseMsgDb is an integer, not a boolean, so any value, negative included, passes through
        // unchanged.
        return new JAXBElement<BigInteger>(_UseMsgDb_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Cid")
    public JAXBElement<BigInteger> createCid(BigInteger value) {
        return new JAXBElement<BigInteger>(_Cid_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FirstName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createFirstName(String value) {
        return new JAXBElement<String>(_FirstName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountInstNo")
    public JAXBElement<BigInteger> createAccountInstNo(BigInteger value) {
        return new JAXBElement<BigInteger>(_AccountInstNo_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountHoldersCount")
    public JAXBElement<BigInteger> createAccountHoldersCount(BigInteger value) {
        return new JAXBElement<BigInteger>(_AccountHoldersCount_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TopicStr")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTopicStr(String value) {
        return new JAXBElement<String>(_TopicStr_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Message")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createMessage(String value) {
        // Message is collapsed on read: line breaks and tabs become single spaces and the ends are
        // trimmed, so "Hi\n  there " becomes "Hi there". Removing the adapter would keep the text
        // exactly as received.
        return new JAXBElement<String>(_Message_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "InstName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createInstName(String value) {
        return new JAXBElement<String>(_InstName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SubjectDescription")
    public JAXBElement<String> createSubjectDescription(String value) {
        // SubjectDescription has no adapter, so its whitespace is kept as read, unlike SubjectStr.
        return new JAXBElement<String>(_SubjectDescription_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SubjectStr")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSubjectStr(String value) {
        return new JAXBElement<String>(_SubjectStr_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Mode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createMode(String value) {
        return new JAXBElement<String>(_Mode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SelAccountId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSelAccountId(String value) {
        return new JAXBElement<String>(_SelAccountId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IsActiveFlag")
    public JAXBElement<BigInteger> createIsActiveFlag(BigInteger value) {
        // IsActiveFlag is numeric, not boolean. Subject and Topic both use this same global
        // element.
        return new JAXBElement<BigInteger>(_IsActiveFlag_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SubjectId")
    public JAXBElement<BigInteger> createSubjectId(BigInteger value) {
        // SubjectId is one global element shared by Subject and Topic, so changing its type
        // affects both.
        return new JAXBElement<BigInteger>(_SubjectId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountId")
    public JAXBElement<BigInteger> createAccountId(BigInteger value) {
        return new JAXBElement<BigInteger>(_AccountId_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "NumberOfAccounts")
    public JAXBElement<BigInteger> createNumberOfAccounts(BigInteger value) {
        return new JAXBElement<BigInteger>(_NumberOfAccounts_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SentTime")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSentTime(String value) {
        // SentTime is plain text; nothing here parses it or checks its format, and only its
        // whitespace is collapsed.
        return new JAXBElement<String>(_SentTime_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "HolderName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createHolderName(String value) {
        return new JAXBElement<String>(_HolderName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CsmsgTopicCount")
    public JAXBElement<BigInteger> createCsmsgTopicCount(BigInteger value) {
        return new JAXBElement<BigInteger>(_CsmsgTopicCount_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountName")
    public JAXBElement<String> createAccountName(String value) {
        // AccountName has no adapter, so spacing in it survives unmarshalling unchanged.
        return new JAXBElement<String>(_AccountName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountCount")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountCount(String value) {
        // AccountCount is text, like Count and HoldersCount, and is collapsed on read.
        return new JAXBElement<String>(_AccountCount_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TopicDescription")
    public JAXBElement<String> createTopicDescription(String value) {
        // TopicDescription has no adapter, so line breaks and repeated spaces are kept as read.
        return new JAXBElement<String>(_TopicDescription_QNAME, String.class, null, value);
    }
  	

}
