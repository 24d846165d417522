package com.taldemex.alertinbox;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.alertinbox package.
 * <p> An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _Delivery_QNAME = new QName("", "Delivery");
	private final static QName _Count_QNAME = new QName("", "Count");
	private final static QName _MessageId_QNAME = new QName("", "MessageId");
	private final static QName _Date_QNAME = new QName("", "Date");
	private final static QName _Subject_QNAME = new QName("", "Subject");
	private final static QName _Type_QNAME = new QName("", "Type");
	private final static QName _Symbol_QNAME = new QName("", "Symbol");
	private final static QName _New_QNAME = new QName("", "New");
	private final static QName _Read_QNAME = new QName("", "Read");

	/*
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.alertinbox
	 */
	public ObjectFactory() {
	}

	/*
	 * Create an instance of {@link Messages }
	 */
	public Messages createMessages() {
		// JAXB discovers Messages, Message and GetInboxResponse through these methods when a
		// context is built from this package.
		return new Messages();
	}

	/*
	 * Create an instance of {@link Message }
	 */
	public Message createMessage() {
		return new Message();
	}

	/*
	 * Create an instance of {@link GetInboxResponse }
	 */
	public GetInboxResponse createGetInboxResponse() {
		return new GetInboxResponse();
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Delivery")
	public JAXBElement<String> createDelivery(String value) {
		// This wraps a bare string as a global Delivery element; the null scope means it belongs
		// to no enclosing type. A plain String cannot be marshalled as a root element without such
		// a wrapper.
		return new JAXBElement<String>(_Delivery_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Count")
	public JAXBElement<BigInteger> createCount(BigInteger value) {
		// Count is wrapped as a BigInteger, so any xs:integer value fits without overflow.
		return new JAXBElement<BigInteger>(_Count_QNAME, BigInteger.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "MessageId")
	public JAXBElement<BigInteger> createMessageId(BigInteger value) {
		return new JAXBElement<BigInteger>(_MessageId_QNAME, BigInteger.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Date")
	public JAXBElement<String> createDate(String value) {
		return new JAXBElement<String>(_Date_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Subject")
	public JAXBElement<String> createSubject(String value) {
		return new JAXBElement<String>(_Subject_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Type")
	public JAXBElement<String> createType(String value) {
		return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Symbol")
	public JAXBElement<String> createSymbol(String value) {
		return new JAXBElement<String>(_Symbol_QNAME, String.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "New")
	public JAXBElement<BigInteger> createNew(BigInteger value) {
		// The element is named New in the XML. The method can still be createNew because only the
		// field name clashes with the keyword.
		return new JAXBElement<BigInteger>(_New_QNAME, BigInteger.class, null, value);
	}

	/*
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "Read")
	public JAXBElement<BigInteger> createRead(BigInteger value) {
		// Read is declared as an integer element here too, consistent with Message.read.
		return new JAXBElement<BigInteger>(_Read_QNAME, BigInteger.class, null, value);
	}

}
