package com.taldemex.alert;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.alert package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ReadDate_QNAME = new QName("", "ReadDate");
	private final static QName _MessageId_QNAME = new QName("", "MessageId");
	private final static QName _Subject_QNAME = new QName("", "Subject");
	private final static QName _CreatedDate_QNAME = new QName("", "CreatedDate");
	private final static QName _MessageText_QNAME = new QName("", "MessageText");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.alert
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Message }
	 *
	 */
	public Message createMessage() {
		// JAXB discovers Message and GetAlertResponse through these methods when a context is
		// built from this package.
		return new Message();
	}

	/**
	 * Create an instance of {@link GetAlertResponse }
	 *
	 */
	public GetAlertResponse createGetAlertResponse() {
		return new GetAlertResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	@XmlElementDecl(namespace = "", name = "ReadDate")
	public JAXBElement<String> createReadDate(String value) {
		// This wraps a bare string as a global ReadDate element; the null scope means it belongs
		// to no enclosing type. Without such a wrapper a lone String could not be marshalled as a
		// root element. No whitespace adapter applies.
		return new JAXBElement<String>(_ReadDate_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 *
	 */
	@XmlElementDecl(namespace = "", name = "MessageId")
	public JAXBElement<BigInteger> createMessageId(BigInteger value) {
		// MessageId is wrapped as a BigInteger, matching xs:integer without any range limit.
		return new JAXBElement<BigInteger>(_MessageId_QNAME, BigInteger.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	@XmlElementDecl(namespace = "", name = "Subject")
	public JAXBElement<String> createSubject(String value) {
		return new JAXBElement<String>(_Subject_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	@XmlElementDecl(namespace = "", name = "CreatedDate")
	public JAXBElement<String> createCreatedDate(String value) {
		return new JAXBElement<String>(_CreatedDate_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	@XmlElementDecl(namespace = "", name = "MessageText")
	public JAXBElement<String> createMessageText(String value) {
		return new JAXBElement<String>(_MessageText_QNAME, String.class, null, value);
	}

}
