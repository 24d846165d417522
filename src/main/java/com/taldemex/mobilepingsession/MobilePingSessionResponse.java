package com.taldemex.mobilepingsession;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UserDeviceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UserDeviceNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userDeviceType",
    "userDeviceNumber"
})
@XmlRootElement(name = "MobilePingSessionResponse")
public class MobilePingSessionResponse
    implements Serializable
{

    // Access is by field, so JAXB reads and writes these fields directly and the accessors serve
    // callers only. Output order follows propOrder: UserDeviceType, then UserDeviceNumber.
    @XmlElement(name = "UserDeviceType", required = true)
    protected String userDeviceType;
    // Marked required, yet unmarshalling without a schema set leaves this null when the element is
    // absent, so callers should check before use.
    @XmlElement(name = "UserDeviceNumber", required = true)
    protected String userDeviceNumber;

    /**
     * Gets the value of the userDeviceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserDeviceType() {
        return userDeviceType;
    }

    /**
     * Sets the value of the userDeviceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserDeviceType(String value) {
        this.userDeviceType = value;
    }

    /**
     * Gets the value of the userDeviceNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserDeviceNumber() {
        return userDeviceNumber;
    }

    /**
     * Sets the value of the userDeviceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserDeviceNumber(String value) {
        // No check is made here. A null value leaves the element out of marshalled output.
        this.userDeviceNumber = value;
    }

}
