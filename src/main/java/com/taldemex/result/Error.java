package com.taldemex.result;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Error information for the specified product that applies to a service.
 * <p/>
 * This element is only returned for the specific product that defined the error.
 * <p/>
 * <p/>
 * <p>Java class for Error complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Error">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ErrorCode" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ErrorType" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ErrorDescription" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Error")
@XmlType(name = "", propOrder = {"errorCode", "errorType", "errorDescription"})
public class Error
        implements Serializable {

    // Access is by field, so JAXB reads and writes these fields directly and the setters play no
    // part in unmarshalling. The required flags are not checked on unmarshal unless a schema is
    // set on the unmarshaller, so a missing element leaves its field null.
    @XmlElement(name = "ErrorCode", required = true)
    protected BigInteger errorCode;
    // BigInteger matches xs:integer, which has no size limit, so codes wider than a long still
    // bind.
    @XmlElement(name = "ErrorType", required = true)
    protected BigInteger errorType;
    // The element order written out comes from propOrder, not from the order of these fields.
    @XmlElement(name = "ErrorDescription", required = true)
    protected String errorDescription;

    /**
     * Gets the value of the errorCode property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setErrorCode(BigInteger value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the errorType property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getErrorType() {
        return errorType;
    }

    /**
     * Sets the value of the errorType property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setErrorType(BigInteger value) {
        this.errorType = value;
    }

    /**
     * Gets the value of the errorDescription property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Sets the value of the errorDescription property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

}
