package com.taldemex.news;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element ref="{}GetSymbolHeadlines"/>
 *       &lt;/sequence>
 *       &lt;attribute name="servicename" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getSymbolHeadlines"
})
@XmlRootElement(name = "GetSymbolHeadlineNewsResponse")
public class GetSymbolHeadlineNewsResponse
    implements Serializable
{

    // Bound by field. Without schema validation, a response lacking GetSymbolHeadlines leaves this
    // null.
    @XmlElement(name = "GetSymbolHeadlines", required = true)
    protected GetSymbolHeadlines getSymbolHeadlines;
    // This is an XML attribute on the root tag, not an element, so it sits outside propOrder.
    // NMTOKEN values hold no spaces. The adapter collapses whitespace on unmarshal, so " quotes "
    // becomes "quotes".
    @XmlAttribute(name = "servicename", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String servicename;

    /**
     * Gets the value of the getSymbolHeadlines property.
     * 
     * @return
     *     possible object is
     *     {@link GetSymbolHeadlines }
     *     
     */
    public GetSymbolHeadlines getGetSymbolHeadlines() {
        // May be null if the response lacked the element. Unlike the list in GetSymbolHeadlines,
        // no empty default is made here.
        return getSymbolHeadlines;
    }

    /**
     * Sets the value of the getSymbolHeadlines property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetSymbolHeadlines }
     *     
     */
    public void setGetSymbolHeadlines(GetSymbolHeadlines value) {
        this.getSymbolHeadlines = value;
    }

    /**
     * Gets the value of the servicename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServicename() {
        return servicename;
    }

    /**
     * Sets the value of the servicename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServicename(String value) {
        this.servicename = value;
    }

}
