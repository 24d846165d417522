package com.taldemex.quicktransferdel;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.taldemex.quicktransferdel package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.quicktransferdel
	 */
	public ObjectFactory() {
	}

	/**
	 * These QNames are in the empty namespace. Each must match the name in its XmlElementDecl.
	 */
	private final static QName _ReferenceNumber_QNAME = new QName("", "ReferenceNumber");
	private final static QName _UserId_QNAME = new QName("", "UserId");
	private final static QName _DeleteSeries_QNAME = new QName("", "DeleteSeries");

	/**
	 * Create an instance of QuickTransferDelete
	 * @return QuickTransferDelete instance
	 */
	public QuickTransferDelete createQuickTransferDelete() {
		return new QuickTransferDelete();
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
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "UserId")
	public JAXBElement<BigInteger> createUserId(BigInteger value) {
		// UserId is a BigInteger, so the value is an unbounded integer. It is not limited to the
		// range of int or long.
		return new JAXBElement<BigInteger>(_UserId_QNAME, BigInteger.class, null, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
	 * @param value value for the JAXBElement
	 * @return JAXBElement instance
	 */
	@XmlElementDecl(namespace = "", name = "DeleteSeries")
	public JAXBElement<Boolean> createDeleteSeries(Boolean value) {
		// This element is a boxed Boolean, which can be null. The deleteSeries field in
		// QuickTransferDelete is a primitive boolean, so it holds only true or false.
		return new JAXBElement<Boolean>(_DeleteSeries_QNAME, Boolean.class, null, value);
	}
}
