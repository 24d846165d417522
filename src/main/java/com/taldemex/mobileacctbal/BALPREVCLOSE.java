package com.taldemex.mobileacctbal;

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
 *         &lt;element ref="{}SHORT_RES_VAL"/>
 *         &lt;element ref="{}MARGIN_EQ_PER"/>
 *         &lt;element ref="{}MINEQ_CALL_VAL"/>
 *         &lt;element ref="{}SWEEP_CASH_HOLDING"/>
 *         &lt;element ref="{}HOUSE_CALL_VAL"/>
 *         &lt;element ref="{}MARGIN_DEBT_VAL"/>
 *         &lt;element ref="{}NET_ACCT_VAL"/>
 *         &lt;element ref="{}HOLDING_CASH_VAL"/>
 *         &lt;element ref="{}MARGIN_EQ_VAL"/>
 *         &lt;element ref="{}MKT_SEC_SHORT_VAL"/>
 *         &lt;element ref="{}MKT_SEC_VAL"/>
 *         &lt;element ref="{}UNINV_CASH_BAL"/>
 *         &lt;element ref="{}MARGIN_BAL_VAL"/>
 *         &lt;element ref="{}FED_CALL_VAL"/>
 *         &lt;element ref="{}MKT_SEC_LONG_VAL"/>
 *         &lt;element ref="{}NET_CASH_MAR_BAL"/>
 *         &lt;element ref="{}DT_STATUS"/>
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
    "shortresval",
    "margineqper",
    "mineqcallval",
    "sweepcashholding",
    "housecallval",
    "margindebtval",
    "netacctval",
    "holdingcashval",
    "margineqval",
    "mktsecshortval",
    "mktsecval",
    "uninvcashbal",
    "marginbalval",
    "fedcallval",
    "mktseclongval",
    "netcashmarbal",
    "dtstatus"
})
@XmlRootElement(name = "BAL_PREV_CLOSE")
public class BALPREVCLOSE implements Serializable {

    // This class is bound to BAL_PREV_CLOSE as its own root element, so a fragment holding only
    // that element can be read without the enclosing BALANCE. All seventeen values are held as the
    // exact text received, with whitespace, sign and leading zeros included, even where they look
    // numeric; nothing here parses or range-checks them. Arithmetic needs a conversion such as new
    // BigDecimal(getNETACCTVAL()). That throws NumberFormatException for text that is not a plain
    // decimal, and NullPointerException when the element was absent.
    @XmlElement(name = "SHORT_RES_VAL", required = true)
    protected String shortresval;
    @XmlElement(name = "MARGIN_EQ_PER", required = true)
    protected String margineqper;
    @XmlElement(name = "MINEQ_CALL_VAL", required = true)
    protected String mineqcallval;
    @XmlElement(name = "SWEEP_CASH_HOLDING", required = true)
    protected String sweepcashholding;
    @XmlElement(name = "HOUSE_CALL_VAL", required = true)
    protected String housecallval;
    @XmlElement(name = "MARGIN_DEBT_VAL", required = true)
    protected String margindebtval;
    @XmlElement(name = "NET_ACCT_VAL", required = true)
    protected String netacctval;
    @XmlElement(name = "HOLDING_CASH_VAL", required = true)
    protected String holdingcashval;
    @XmlElement(name = "MARGIN_EQ_VAL", required = true)
    protected String margineqval;
    @XmlElement(name = "MKT_SEC_SHORT_VAL", required = true)
    protected String mktsecshortval;
    @XmlElement(name = "MKT_SEC_VAL", required = true)
    protected String mktsecval;
    @XmlElement(name = "UNINV_CASH_BAL", required = true)
    protected String uninvcashbal;
    @XmlElement(name = "MARGIN_BAL_VAL", required = true)
    protected String marginbalval;
    @XmlElement(name = "FED_CALL_VAL", required = true)
    protected String fedcallval;
    @XmlElement(name = "MKT_SEC_LONG_VAL", required = true)
    protected String mktseclongval;
    @XmlElement(name = "NET_CASH_MAR_BAL", required = true)
    protected String netcashmarbal;
    // Output order follows propOrder, so DT_STATUS is written last however these declarations are
    // arranged. propOrder lists the lowercase field names, not the XML names. Renaming a field
    // without updating that list makes JAXBContext creation fail with an annotation error.
    @XmlElement(name = "DT_STATUS", required = true)
    protected String dtstatus;

    /**
     * Gets the value of the shortresval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHORTRESVAL() {
        // Returns null when SHORT_RES_VAL was missing from the input. The required flag only
        // shapes a derived schema and is not enforced while reading unless a schema is set on the
        // unmarshaller. The same holds for every getter in this class.
        return shortresval;
    }

    /**
     * Sets the value of the shortresval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHORTRESVAL(String value) {
        // With field access, JAXB writes the field directly, so this setter is not called while
        // reading and checks added here would not apply to parsed data. Passing null makes the
        // marshaller omit SHORT_RES_VAL, producing XML without an element the schema requires.
        this.shortresval = value;
    }

    /**
     * Gets the value of the margineqper property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMARGINEQPER() {
        // Bean introspection keeps a name whose first two letters are capitals unchanged, so tools
        // that look properties up by getter name see this as property MARGINEQPER rather than
        // margineqper.
        return margineqper;
    }

    /**
     * Sets the value of the margineqper property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMARGINEQPER(String value) {
        this.margineqper = value;
    }

    /**
     * Gets the value of the mineqcallval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMINEQCALLVAL() {
        return mineqcallval;
    }

    /**
     * Sets the value of the mineqcallval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMINEQCALLVAL(String value) {
        this.mineqcallval = value;
    }

    /**
     * Gets the value of the sweepcashholding property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSWEEPCASHHOLDING() {
        return sweepcashholding;
    }

    /**
     * Sets the value of the sweepcashholding property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSWEEPCASHHOLDING(String value) {
        this.sweepcashholding = value;
    }

    /**
     * Gets the value of the housecallval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHOUSECALLVAL() {
        return housecallval;
    }

    /**
     * Sets the value of the housecallval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHOUSECALLVAL(String value) {
        this.housecallval = value;
    }

    /**
     * Gets the value of the margindebtval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMARGINDEBTVAL() {
        return margindebtval;
    }

    /**
     * Sets the value of the margindebtval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMARGINDEBTVAL(String value) {
        this.margindebtval = value;
    }

    /**
     * Gets the value of the netacctval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNETACCTVAL() {
        return netacctval;
    }

    /**
     * Sets the value of the netacctval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNETACCTVAL(String value) {
        this.netacctval = value;
    }

    /**
     * Gets the value of the holdingcashval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHOLDINGCASHVAL() {
        return holdingcashval;
    }

    /**
     * Sets the value of the holdingcashval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHOLDINGCASHVAL(String value) {
        this.holdingcashval = value;
    }

    /**
     * Gets the value of the margineqval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMARGINEQVAL() {
        return margineqval;
    }

    /**
     * Sets the value of the margineqval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMARGINEQVAL(String value) {
        this.margineqval = value;
    }

    /**
     * Gets the value of the mktsecshortval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMKTSECSHORTVAL() {
        return mktsecshortval;
    }

    /**
     * Sets the value of the mktsecshortval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMKTSECSHORTVAL(String value) {
        this.mktsecshortval = value;
    }

    /**
     * Gets the value of the mktsecval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMKTSECVAL() {
        return mktsecval;
    }

    /**
     * Sets the value of the mktsecval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMKTSECVAL(String value) {
        this.mktsecval = value;
    }

    /**
     * Gets the value of the uninvcashbal property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUNINVCASHBAL() {
        return uninvcashbal;
    }

    /**
     * Sets the value of the uninvcashbal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUNINVCASHBAL(String value) {
        this.uninvcashbal = value;
    }

    /**
     * Gets the value of the marginbalval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMARGINBALVAL() {
        return marginbalval;
    }

    /**
     * Sets the value of the marginbalval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMARGINBALVAL(String value) {
        this.marginbalval = value;
    }

    /**
     * Gets the value of the fedcallval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFEDCALLVAL() {
        return fedcallval;
    }

    /**
     * Sets the value of the fedcallval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFEDCALLVAL(String value) {
        this.fedcallval = value;
    }

    /**
     * Gets the value of the mktseclongval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMKTSECLONGVAL() {
        return mktseclongval;
    }

    /**
     * Sets the value of the mktseclongval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMKTSECLONGVAL(String value) {
        this.mktseclongval = value;
    }

    /**
     * Gets the value of the netcashmarbal property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNETCASHMARBAL() {
        return netcashmarbal;
    }

    /**
     * Sets the value of the netcashmarbal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNETCASHMARBAL(String value) {
        this.netcashmarbal = value;
    }

    /**
     * Gets the value of the dtstatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDTSTATUS() {
        // DT_STATUS is text, so a check against it is a string comparison in which "01" and "1"
        // differ. There is no numeric normalisation as with the BigInteger fields of BALANCE.
        return dtstatus;
    }

    /**
     * Sets the value of the dtstatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDTSTATUS(String value) {
        this.dtstatus = value;
    }

}
