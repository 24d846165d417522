package com.taldemex.result;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.taldemex.result package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The
 * Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * An empty namespace URI makes every element declared here unqualified. Each QName must match
     * the name in its XmlElementDecl below.
     */
    private final static QName _ErrorType_QNAME = new QName("",
            "ErrorType");
    private final static QName _CompanyNews_QNAME = new QName("",
            "CompanyNews");
    private final static QName _ErrorDescription_QNAME = new QName("",
            "ErrorDescription");
    private final static QName _ErrorCode_QNAME = new QName("",
            "ErrorCode");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * com.taldemex.result
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Error }
     *
     * @return Error object
     */
    public Error createError() {
        // Inside this package the simple name Error resolves to this class, not java.lang.Error.
        return new Error();
    }

    /**
     * Create an instance of {@link Fault }
     *
     * @return Fault object
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link Result }
     *
     * @return Result object
     */
    public Result createResult() {
        return new Result();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     *
     * @param value value
     * @return ErrorType
     */
    @XmlElementDecl(namespace = "", name = "ErrorType")
    public JAXBElement<BigInteger> createErrorType(BigInteger value) {
        // A null scope marks the element as global; the JAXBElement constructor replaces it with
        // GlobalScope. A null value is accepted and gives an element whose isNil() is true.
        return new JAXBElement<BigInteger>(_ErrorType_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return CompanyNews
     */
    @XmlElementDecl(namespace = "", name = "CompanyNews")
    public JAXBElement<String> createCompanyNews(String value) {
        // CompanyNews is bound as a plain String element with no adapter, so its text passes
        // through without any whitespace handling.
        return new JAXBElement<String>(_CompanyNews_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value value
     * @return ErrorDescription
     */
    @XmlElementDecl(namespace = "", name = "ErrorDescription")
    public JAXBElement<String> createErrorDescription(String value) {
        return new JAXBElement<String>(_ErrorDescription_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     *
     * @param value value
     * @return ErrorCode
     */
    @XmlElementDecl(namespace = "", name = "ErrorCode")
    public JAXBElement<BigInteger> createErrorCode(BigInteger value) {
        return new JAXBElement<BigInteger>(_ErrorCode_QNAME, BigInteger.class, null, value);
    }

}
