package com.taldemex.securemsg;

import java.io.Serializable;
import java.math.BigInteger;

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
 *         &lt;element ref="{}TopicDescription"/>
 *         &lt;element ref="{}IsActiveFlag"/>
 *         &lt;element ref="{}TopicId"/>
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
    "topicDescription",
    "isActiveFlag",
    "topicId"
})
@XmlRootElement(name = "Topic")
public class Topic
    implements Serializable
{

    // Every Topic repeats SubjectId, and nothing here checks it against the SubjectId of the
    // Subject that contains it. Fields are accessed directly, so the setters are skipped when
    // reading.
    @XmlElement(name = "SubjectId", required = true)
    protected BigInteger subjectId;
    // No whitespace adapter is applied, so the description keeps its spacing exactly as read.
    @XmlElement(name = "TopicDescription", required = true)
    protected String topicDescription;
    // An integer flag, not a boolean; the setter accepts any BigInteger, and null leaves the
    // element out when written despite required = true.
    @XmlElement(name = "IsActiveFlag", required = true)
    protected BigInteger isActiveFlag;
    // propOrder, not field order, decides the output sequence, which puts TopicId last after
    // IsActiveFlag.
    @XmlElement(name = "TopicId", required = true)
    protected BigInteger topicId;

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
     * Gets the value of the topicDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopicDescription() {
        return topicDescription;
    }

    /**
     * Sets the value of the topicDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopicDescription(String value) {
        this.topicDescription = value;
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
     * Gets the value of the topicId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTopicId() {
        return topicId;
    }

    /**
     * Sets the value of the topicId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTopicId(BigInteger value) {
        this.topicId = value;
    }

}
