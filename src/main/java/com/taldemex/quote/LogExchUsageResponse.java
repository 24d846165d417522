package com.taldemex.quote;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{}Temp"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "temp"
})
@XmlRootElement(name = "LogExchUsageResponse")
public class LogExchUsageResponse
        implements Serializable {

    // "Temp" must stay equal to the name in ObjectFactory's QName and @XmlElementDecl, or the two
    // bindings drift apart.
    @XmlElement(name = "Temp", required = true)
    protected String temp;

    /**
     * Gets the value of the temp property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTemp() {
        // May be null when the element was absent, since unmarshalling without a schema does not
        // enforce required.
        return temp;
    }

    /**
     * Sets the value of the temp property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTemp(String value) {
        this.temp = value;
    }

}
