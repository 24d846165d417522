package com.taldemex.mobileacctbal;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{}ACCT_TYPE"/>
 *         &lt;element ref="{}TRD_RESTRICTION_CODE"/>
 *         &lt;element ref="{}PREV_TIME"/>
 *         &lt;element ref="{}CURRENT_TIME"/>
 *         &lt;element ref="{}BAL_PREV_CLOSE"/>
 *         &lt;element ref="{}BAL_REAL_TIME"/>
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
    "accttype",
    "trdrestrictioncode",
    "prevtime",
    "currenttime",
    "balprevclose",
    "balrealtime"
})
@XmlRootElement(name = "BALANCE")
public class BALANCE implements Serializable {

    // CollapsedStringAdapter trims the value when reading and turns each run of whitespace into
    // one space, so " A  B " becomes "A B"; on writing, the value goes out unchanged. NCName only
    // labels the schema type; nothing here rejects a value with spaces or colons.
    @XmlElement(name = "ACCT_TYPE", required = true)
    @XmlSchemaType(name = "NCName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String accttype;
    // Compare with equals or compareTo, and expect null if TRD_RESTRICTION_CODE is absent.
    @XmlElement(name = "TRD_RESTRICTION_CODE", required = true)
    protected BigInteger trdrestrictioncode;
    // Both times are kept as the text received, with no parsing or time-zone handling here.
    @XmlElement(name = "PREV_TIME", required = true)
    protected String prevtime;
    @XmlElement(name = "CURRENT_TIME", required = true)
    protected String currenttime;
    // Output order of these six elements is fixed by propOrder, which names the lowercase fields.
    // The XML names come only from each @XmlElement.
    @XmlElement(name = "BAL_PREV_CLOSE", required = true)
    protected BALPREVCLOSE balprevclose;
    @XmlElement(name = "BAL_REAL_TIME", required = true)
    protected BALREALTIME balrealtime;

    /**
     * Gets the value of the accttype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getACCTTYPE() {
        // Bean introspection keeps a name whose first two letters are capitals unchanged, so tools
        // that read beans by getter name see this as property ACCTTYPE, not accttype.
        return accttype;
    }

    /**
     * Sets the value of the accttype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setACCTTYPE(String value) {
        this.accttype = value;
    }

    /**
     * Gets the value of the trdrestrictioncode property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTRDRESTRICTIONCODE() {
        return trdrestrictioncode;
    }

    /**
     * Sets the value of the trdrestrictioncode property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTRDRESTRICTIONCODE(BigInteger value) {
        this.trdrestrictioncode = value;
    }

    /**
     * Gets the value of the prevtime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPREVTIME() {
        return prevtime;
    }

    /**
     * Sets the value of the prevtime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPREVTIME(String value) {
        this.prevtime = value;
    }

    /**
     * Gets the value of the currenttime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCURRENTTIME() {
        return currenttime;
    }

    /**
     * Sets the value of the currenttime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCURRENTTIME(String value) {
        this.currenttime = value;
    }

    /**
     * Gets the value of the balprevclose property.
     * 
     * @return
     *     possible object is
     *     {@link BALPREVCLOSE }
     *     
     */
    public BALPREVCLOSE getBALPREVCLOSE() {
        return balprevclose;
    }

    /**
     * Sets the value of the balprevclose property.
     * 
     * @param value
     *     allowed object is
     *     {@link BALPREVCLOSE }
     *     
     */
    public void setBALPREVCLOSE(BALPREVCLOSE value) {
        this.balprevclose = value;
    }

    /**
     * Gets the value of the balrealtime property.
     * 
     * @return
     *     possible object is
     *     {@link BALREALTIME }
     *     
     */
    public BALREALTIME getBALREALTIME() {
        return balrealtime;
    }

    /**
     * Sets the value of the balrealtime property.
     * 
     * @param value
     *     allowed object is
     *     {@link BALREALTIME }
     *     
     */
    public void setBALREALTIME(BALREALTIME value) {
        this.balrealtime = value;
    }

}
