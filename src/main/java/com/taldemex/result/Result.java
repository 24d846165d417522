package com.taldemex.result;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Result contains the error code and associated fault information.
 * <p/>
 * <p/>
 * <p>Java class for Result complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Result">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.w3.org/2001/XMLSchema}Fault"/>
 *       &lt;/sequence>
 *       &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Result")
@XmlType(name = "", propOrder = "fault")
public class Result
        implements Serializable {

    /**
     * Only Fault is listed in propOrder because code is an attribute. Attributes have no order in
     * XML, so propOrder lists just the element.
     */
    @XmlElement(name = "Fault", required = true)
    protected Fault fault;
    /**
     * xs:integer maps to BigInteger. As with the fault, required is not enforced on unmarshal
     * without a schema, so getCode() can return null.
     */
    @XmlAttribute(name = "code", required = true)
    protected BigInteger code;

    /**
     * Gets the value of the fault property.
     *
     * @return possible object is
     * {@link Fault }
     */
    public Fault getFault() {
        // Returns whatever was bound or set. No default Fault is ever created here.
        return fault;
    }

    /**
     * Sets the value of the fault property.
     *
     * @param value allowed object is
     *              {@link Fault }
     */
    public void setFault(Fault value) {
        this.fault = value;
    }

    /**
     * Gets the value of the code property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setCode(BigInteger value) {
        this.code = value;
    }

}
