package com.taldemex.quicktransferpreview;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.quicktransferpreview package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.quicktransferpreview
	 */
	public ObjectFactory() {
	}

	/**
	 * All QNames are in the empty namespace. Each must match the name in its XmlElementDecl below.
	 */
	private final static QName _ProcessedDate_QNAME = new QName("", "ProcessedDate");
	private final static QName _Year_QNAME = new QName("", "Year");
	private final static QName _PostingDate_QNAME = new QName("", "PostingDate");
	private final static QName _Amount_QNAME = new QName("", "Amount");
	private final static QName _FooterMessage_QNAME = new QName("", "FooterMessage");
	private final static QName _FromAcctId_QNAME = new QName("", "FromAcctId");
	private final static QName _Message_QNAME = new QName("", "Message");
	private final static QName _ScheduledDate_QNAME = new QName("", "ScheduledDate");
	private final static QName _HeaderMessage_QNAME = new QName("", "HeaderMessage");
	private final static QName _Frequency_QNAME = new QName("", "Frequency");
	/**
	 * IsIRAAcct is the only Boolean element in this package. All the others, Year included, are
	 * strings.
	 */
	private final static QName _IsIRAAcct_QNAME = new QName("", "IsIRAAcct");
	private final static QName _ToAcctId_QNAME = new QName("", "ToAcctId");

	/**
	 * Create an instance of FundHoldInfo
	 * @return FundHoldInfo instance
	 */
	public FundHoldInfo createFundHoldInfo() {
		// JAXB calls these no-argument methods to instantiate bound classes. New objects start
		// with null fields, except the primitive isIRAAcct, which starts false.
		return new FundHoldInfo();
	}
	/**
	 * Create an instance of TaxYears
	 * @return TaxYears instance
	 */
	public TaxYears createTaxYears() {
		return new TaxYears();
	}
	/**
	 * Create an instance of QuickTransferPreviewResponse
	 * @return QuickTransferPreviewResponse instance
	 */
	public QuickTransferPreviewResponse createQuickTransferPreviewResponse() {
		return new QuickTransferPreviewResponse();
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */
	
	@XmlElementDecl(namespace = "", name = "ProcessedDate")
	public JAXBElement<String> createProcessedDate(String value) {
		// The null scope makes each element global. Every factory method wraps the value as given,
		// null included.
		return new JAXBElement<String>(_ProcessedDate_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "Year")
	public JAXBElement<String> createYear(String value) {
		// Year is declared globally as a String. TaxYears stores its entries as plain strings, so
		// years are not parsed or checked as numbers.
		return new JAXBElement<String>(_Year_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "PostingDate")
	public JAXBElement<String> createPostingDate(String value) {
		return new JAXBElement<String>(_PostingDate_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "Amount")
	public JAXBElement<String> createAmount(String value) {
		return new JAXBElement<String>(_Amount_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "FooterMessage")
	public JAXBElement<String> createFooterMessage(String value) {
		return new JAXBElement<String>(_FooterMessage_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */
	
	@XmlElementDecl(namespace = "", name = "FromAcctId")
	public JAXBElement<String> createFromAcctId(String value) {
		return new JAXBElement<String>(_FromAcctId_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "Message")
	public JAXBElement<String> createMessage(String value) {
		return new JAXBElement<String>(_Message_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "ScheduledDate")
	public JAXBElement<String> createScheduledDate(String value) {
		return new JAXBElement<String>(_ScheduledDate_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */
	
	@XmlElementDecl(namespace = "", name = "HeaderMessage")
	public JAXBElement<String> createHeaderMessage(String value) {
		return new JAXBElement<String>(_HeaderMessage_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "Frequency")
	public JAXBElement<String> createFrequency(String value) {
		return new JAXBElement<String>(_Frequency_QNAME, String.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */

	@XmlElementDecl(namespace = "", name = "IsIRAAcct")
	public JAXBElement<Boolean> createIsIRAAcct(Boolean value) {
		// The boxed Boolean can carry null. The isIRAAcct field in QuickTransferPreviewResponse is
		// a primitive boolean.
		return new JAXBElement<Boolean>(_IsIRAAcct_QNAME, Boolean.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * @param value The value
	 * @return JAXBElement instance
	 */
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlElementDecl(namespace = "", name = "ToAcctId")
	public JAXBElement<String> createToAcctId(String value) {
		// The CollapsedStringAdapter matches the one on the toAcctId field. It trims the value and
		// reduces runs of whitespace to one space.
		return new JAXBElement<String>(_ToAcctId_QNAME, String.class, null, value);
	}
}
