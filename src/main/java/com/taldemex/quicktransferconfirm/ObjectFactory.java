package com.taldemex.quicktransferconfirm;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.quicktransferconfirm package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.quicktransferconfirm
	 */
	public ObjectFactory() {
	}

	/**
	 * These QNames use the empty namespace, so every element here is unqualified. Each must match
	 * the name in its XmlElementDecl below, or the factory methods produce elements JAXB will not
	 * map back.
	 */
	private final static QName _ProcessedDate_QNAME = new QName("", "ProcessedDate");
	private final static QName _PostingDate_QNAME = new QName("", "PostingDate");
	private final static QName _Amount_QNAME = new QName("", "Amount");
	private final static QName _ReferenceNumber_QNAME = new QName("", "ReferenceNumber");
	private final static QName _FooterMessage_QNAME = new QName("", "FooterMessage");
	private final static QName _FromAcctId_QNAME = new QName("", "FromAcctId");
	/**
	 * Message is the child element of FundHoldInfo. Here it is also declared as a global element.
	 */
	private final static QName _Message_QNAME = new QName("", "Message");
	private final static QName _ScheduledDate_QNAME = new QName("", "ScheduledDate");
	private final static QName _Frequency_QNAME = new QName("", "Frequency");
	private final static QName _HeaderMessage_QNAME = new QName("", "HeaderMessage");
	private final static QName _ToAcctId_QNAME = new QName("", "ToAcctId");

	/**
	 * Create an instance of QuickTransferConfirmResponse
	 * @return QuickTransferConfirmResponse instance
	 */
	public QuickTransferConfirmResponse createQuickTransferConfirmResponse() {
		// JAXB calls these no-argument factory methods to instantiate bound classes for this
		// package. New objects start with every field null.
		return new QuickTransferConfirmResponse();
	}
	/**
	 * Create an instance of FundHoldInfo
	 * @return FundHoldInfo instance
	 */
	public FundHoldInfo createFundHoldInfo() {
		return new FundHoldInfo();
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "ProcessedDate")
	public JAXBElement<String> createProcessedDate(String value) {
		// The null scope makes the element global rather than local to an enclosing type. All of
		// these methods wrap the given value as is, including null.
		return new JAXBElement<String>(_ProcessedDate_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "PostingDate")
	public JAXBElement<String> createPostingDate(String value) {
		return new JAXBElement<String>(_PostingDate_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "Amount")
	public JAXBElement<String> createAmount(String value) {
		return new JAXBElement<String>(_Amount_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "ReferenceNumber")
	public JAXBElement<String> createReferenceNumber(String value) {
		return new JAXBElement<String>(_ReferenceNumber_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "FooterMessage")
	public JAXBElement<String> createFooterMessage(String value) {
		return new JAXBElement<String>(_FooterMessage_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "FromAcctId")
	public JAXBElement<String> createFromAcctId(String value) {
		return new JAXBElement<String>(_FromAcctId_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "Message")
	public JAXBElement<String> createMessage(String value) {
		return new JAXBElement<String>(_Message_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "ScheduledDate")
	public JAXBElement<String> createScheduledDate(String value) {
		return new JAXBElement<String>(_ScheduledDate_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "Frequency")
	public JAXBElement<String> createFrequency(String value) {
		return new JAXBElement<String>(_Frequency_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "HeaderMessage")
	public JAXBElement<String> createHeaderMessage(String value) {
		return new JAXBElement<String>(_HeaderMessage_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlElementDecl(namespace = "", name = "ToAcctId")
	public JAXBElement<String> createToAcctId(String value) {
		// Only ToAcctId carries CollapsedStringAdapter, matching the adapter on the toAcctId field
		// of QuickTransferConfirmResponse. The adapter trims the value and reduces runs of
		// whitespace to one space. If one adapter changes without the other, the field and the
		// standalone element handle whitespace differently.
		return new JAXBElement<String>(_ToAcctId_QNAME, String.class, null, value);
	}
}
