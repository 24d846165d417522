package com.taldemex.optionchain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each pair holds one Call and one Put, written Call first. Either may be null after unmarshalling
 * if its element is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "call",
    "put"
})
@XmlRootElement(name = "OptionPair")
public class OptionPair implements Serializable{
    @XmlElement(name = "Call", required = true)
    protected Call call;
    @XmlElement(name = "Put", required = true)
    protected Put put;

    /**
     * Gets the value of the call property.
     * 
     * @return
     *     possible object is
     *     {@link Call }
     *     
     */
    public Call getCall() {
        return call;
    }

    /**
     * Sets the value of the call property.
     * 
     * @param value
     *     allowed object is
     *     {@link Call }
     *     
     */
    public void setCall(Call value) {
        this.call = value;
    }

    /**
     * Gets the value of the put property.
     * 
     * @return
     *     possible object is
     *     {@link Put }
     *     
     */
    public Put getPut() {
        return put;
    }

    /**
     * Sets the value of the put property.
     * 
     * @param value
     *     allowed object is
     *     {@link Put }
     *     
     */
    public void setPut(Put value) {
        this.put = value;
    }

}
