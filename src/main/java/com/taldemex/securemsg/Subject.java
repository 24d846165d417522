package com.taldemex.securemsg;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for anonymous complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SubjectId"/>
 *         &lt;element ref="{}SubjectDescription"/>
 *         &lt;element ref="{}CsmsgTopicCount"/>
 *         &lt;element ref="{}IsActiveFlag"/>
 *         &lt;element ref="{}Topic" maxOccurs="unbounded"/>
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
    "subjectId",
    "subjectDescription",
    "csmsgTopicCount",
    "isActiveFlag",
    "topic"
})
@XmlRootElement(name = "Subject")
public class Subject
    implements Serializable
{

    // With FIELD access, JAXB reads and writes these fields directly and skips the setters, so a
    // check placed in a setter never runs on unmarshal. propOrder fixes the output order, and
    // renaming a field also means renaming its propOrder entry.
    @XmlElement(name = "SubjectId", required = true)
    protected BigInteger subjectId;
    @XmlElement(name = "SubjectDescription", required = true)
    protected String subjectDescription;
    // CsmsgTopicCount is stored as received; nothing keeps it equal to the number of Topic
    // entries.
    @XmlElement(name = "CsmsgTopicCount", required = true)
    protected BigInteger csmsgTopicCount;
    @XmlElement(name = "IsActiveFlag", required = true)
    protected BigInteger isActiveFlag;
    // required = true does not force any entries. An empty list writes no Topic elements, and
    // without schema validation a Subject with none unmarshals with this field still null.
    @XmlElement(name = "Topic", required = true)
    protected List<Topic> topic;

    /**
     * Gets the value of the subjectId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSubjectId() {
        return subjectId;
    }

    /**
     * Sets the value of the subjectId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSubjectId(BigInteger value) {
        this.subjectId = value;
    }

    /**
     * Gets the value of the subjectDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubjectDescription() {
        return subjectDescription;
    }

    /**
     * Sets the value of the subjectDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubjectDescription(String value) {
        this.subjectDescription = value;
    }

    /**
     * Gets the value of the csmsgTopicCount property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCsmsgTopicCount() {
        return csmsgTopicCount;
    }

    /**
     * Sets the value of the csmsgTopicCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCsmsgTopicCount(BigInteger value) {
        this.csmsgTopicCount = value;
    }

    /**
     * Gets the value of the isActiveFlag property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIsActiveFlag() {
        return isActiveFlag;
    }

    /**
     * Sets the value of the isActiveFlag property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIsActiveFlag(BigInteger value) {
        this.isActiveFlag = value;
    }

    /**
     * Gets the value of the topic property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the topic property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTopic().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Topic }
     * 
     * 
     */
    public List<Topic> getTopic() {
        // Lazy creation means getTopic() never returns null. Items are added through the returned
        // live list.
        if (topic == null) {
            topic = new ArrayList<Topic>();
        }
        return this.topic;
    }

}
