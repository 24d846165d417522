/*
 * Builds the Java objects for an account-balances XML response and registers with JAXB how each
 * element is named and typed. Four factory methods return new, empty instances of the response and
 * balance container types. The rest each wrap one value in a JAXBElement under a fixed element
 * name in the empty namespace. Each of these pairs a private static QName constant with its
 * matching @XmlElementDecl. JAXB reads these declarations when a context is built for this
 * package, and callers use the same methods to create elements for the response. The class holds
 * only immutable constants, so every instance behaves the same.
 */
package com.taldemex.mobileacctbal;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _DTMARGINCASHVAL_QNAME = new QName("", "DT_MARGIN_CASH_VAL");
    private static final QName _CASHSECVAL_QNAME = new QName("", "CASH_SEC_VAL");
    private static final QName _DTCALL_QNAME = new QName("", "DTCALL");
    private static final QName _INVCASHVAL_QNAME = new QName("", "INV_CASH_VAL");
    private static final QName _MARGINEQVAL_QNAME = new QName("", "MARGIN_EQ_VAL");
    private static final QName _UNSTLMTPOS1VAL_QNAME = new QName("", "UNSTLMT_POS1_VAL");
    private static final QName _CURRENTTIME_QNAME = new QName("", "CURRENT_TIME");
    private static final QName _SWEEPCASHHOLDING_QNAME = new QName("", "SWEEP_CASH_HOLDING");
    private static final QName _WITHDRAWMARGINVAL_QNAME = new QName("", "WITHDRAW_MARGIN_VAL");
    private static final QName _FUNDSWHWDLVAL_QNAME = new QName("", "FUNDS_WH_WDL_VAL");
    private static final QName _DTSTATUS_QNAME = new QName("", "DT_STATUS");
    private static final QName _WITHHELDMARGINVAL_QNAME = new QName("", "WITHHELD_MARGIN_VAL");
    private static final QName _WITHHELDCASHVAL_QNAME = new QName("", "WITHHELD_CASH_VAL");
    private static final QName _UNSETTLEDCASHFORINV_QNAME = new QName("", "UNSETTLED_CASH_FOR_INV");
    private static final QName _INFMARGINLVL_QNAME = new QName("", "INF_MARGIN_LVL");
    private static final QName _DTWITHHELDCASHVAL_QNAME = new QName("", "DT_WITHHELD_CASH_VAL");
    private static final QName _MKTSECLONGVAL_QNAME = new QName("", "MKT_SEC_LONG_VAL");
    private static final QName _ACCTTYPE_QNAME = new QName("", "ACCT_TYPE");
    private static final QName _NETACCTVAL_QNAME = new QName("", "NET_ACCT_VAL");
    private static final QName _SHORTRESVAL_QNAME = new QName("", "SHORT_RES_VAL");
    private static final QName _CASHINVVAL_QNAME = new QName("", "CASH_INV_VAL");
    private static final QName _SETTLEDCASHFORINV_QNAME = new QName("", "SETTLED_CASH_FOR_INV");
    /**
     * TRD_RESTRICTION_CODE is the only element in this list mapped to an integer type. Every other
     * QName here is paired with String content.
     */
    private static final QName _TRDRESTRICTIONCODE_QNAME = new QName("", "TRD_RESTRICTION_CODE");
    private static final QName _MARGINCASHVAL_QNAME = new QName("", "MARGIN_CASH_VAL");
    private static final QName _UNSTLMTPOS2VAL_QNAME = new QName("", "UNSTLMT_POS2_VAL");
    private static final QName _HOUSECALLVAL_QNAME = new QName("", "HOUSE_CALL_VAL");
    private static final QName _MARGINSECVAL_QNAME = new QName("", "MARGIN_SEC_VAL");
    private static final QName _NETCASHMARBAL_QNAME = new QName("", "NET_CASH_MAR_BAL");
    private static final QName _MINEQCALLVAL_QNAME = new QName("", "MINEQ_CALL_VAL");
    private static final QName _DTMARGINSECVAL_QNAME = new QName("", "DT_MARGIN_SEC_VAL");
    private static final QName _FEDCALLVAL_QNAME = new QName("", "FED_CALL_VAL");
    private static final QName _WITHDRAWCASHVAL_QNAME = new QName("", "WITHDRAW_CASH_VAL");
    private static final QName _MARGINDEBTVAL_QNAME = new QName("", "MARGIN_DEBT_VAL");
    private static final QName _HOLDINGCASHVAL_QNAME = new QName("", "HOLDING_CASH_VAL");
    private static final QName _FUNDSWHPWRVAL_QNAME = new QName("", "FUNDS_WH_PWR_VAL");
    private static final QName _INFOPTNLVL_QNAME = new QName("", "INF_OPTN_LVL");
    private static final QName _MARGINLVL_QNAME = new QName("", "MARGIN_LVL");
    private static final QName _MARGINBALVAL_QNAME = new QName("", "MARGIN_BAL_VAL");
    private static final QName _COMPRVWCD_QNAME = new QName("", "COMP_RVW_CD");
    private static final QName _MKTSECVAL_QNAME = new QName("", "MKT_SEC_VAL");
    private static final QName _UNINVCASHBAL_QNAME = new QName("", "UNINV_CASH_BAL");
    private static final QName _UNSTLMTPOS3VAL_QNAME = new QName("", "UNSTLMT_POS3_VAL");
    private static final QName _HASSALESPROCEED_QNAME = new QName("", "HAS_SALES_PROCEED");
    private static final QName _DTWITHHELDMARGINVAL_QNAME = new QName("", "DT_WITHHELD_MARGIN_VAL");
    private static final QName _DTCASHSECVAL_QNAME = new QName("", "DT_CASH_SEC_VAL");
    private static final QName _MKTSECSHORTVAL_QNAME = new QName("", "MKT_SEC_SHORT_VAL");
    /**
     * PREV_TIME and CURRENT_TIME are carried as plain strings. No date parsing or formatting
     * happens in this class, and the text passes through exactly as supplied.
     */
    private static final QName _PREVTIME_QNAME = new QName("", "PREV_TIME");
    private static final QName _TOTWITHDRAWCASHVAL_QNAME = new QName("", "TOT_WITHDRAW_CASH_VAL");
    private static final QName _CASHCALLVAL_QNAME = new QName("", "CASH_CALL_VAL");
    private static final QName _MARGINEQPER_QNAME = new QName("", "MARGIN_EQ_PER");

    /**
     * JAXB needs a public no-argument constructor to instantiate the registry. Since there is no
     * per-instance state, creating several instances has no side effects.
     */
    public ObjectFactory() {
    }

    /**
     * The four structured-type factories just call each no-arg constructor. This gives JAXB and
     * callers one place to obtain fresh, empty instances, which are filled in afterwards.
     */
    public AccountBalancesResponse createAccountBalancesResponse() {
        return new AccountBalancesResponse();
    }

    public BALANCE createBALANCE() {
        return new BALANCE();
    }

    /**
     * Nothing is cached, so each call returns a distinct new object. Two calls never hand back the
     * same BALPREVCLOSE, and the same holds for the other three container factories.
     */
    public BALPREVCLOSE createBALPREVCLOSE() {
        return new BALPREVCLOSE();
    }

    public BALREALTIME createBALREALTIME() {
        return new BALREALTIME();
    }

    @XmlElementDecl(namespace = "", name = "DT_MARGIN_CASH_VAL")
    public JAXBElement<String> createDTMARGINCASHVAL(String value) {
        // The JAXBElement constructor accepts a null value. Such an element reports isNil() as
        // true and marshals with xsi:nil="true" instead of text content.
        return new JAXBElement<String>(_DTMARGINCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "CASH_SEC_VAL")
    public JAXBElement<String> createCASHSECVAL(String value) {
        // For example, createCASHSECVAL("1200.50") marshals as
        // <CASH_SEC_VAL>1200.50</CASH_SEC_VAL>. The string is written exactly as given, so any
        // numeric formatting or rounding must be done by the caller before this call.
        return new JAXBElement<String>(_CASHSECVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DTCALL")
    public JAXBElement<String> createDTCALL(String value) {
        return new JAXBElement<String>(_DTCALL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "INV_CASH_VAL")
    public JAXBElement<String> createINVCASHVAL(String value) {
        return new JAXBElement<String>(_INVCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_EQ_VAL")
    public JAXBElement<String> createMARGINEQVAL(String value) {
        return new JAXBElement<String>(_MARGINEQVAL_QNAME, String.class, null, value);
    }

    /**
     * UNSTLMT_POS1_VAL, UNSTLMT_POS2_VAL and UNSTLMT_POS3_VAL are three distinct element names,
     * each with its own QName. Swapping the constants between these methods would silently relabel
     * the values in the XML without any error.
     */
    @XmlElementDecl(namespace = "", name = "UNSTLMT_POS1_VAL")
    public JAXBElement<String> createUNSTLMTPOS1VAL(String value) {
        return new JAXBElement<String>(_UNSTLMTPOS1VAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "CURRENT_TIME")
    public JAXBElement<String> createCURRENTTIME(String value) {
        return new JAXBElement<String>(_CURRENTTIME_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SWEEP_CASH_HOLDING")
    public JAXBElement<String> createSWEEPCASHHOLDING(String value) {
        return new JAXBElement<String>(_SWEEPCASHHOLDING_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "WITHDRAW_MARGIN_VAL")
    public JAXBElement<String> createWITHDRAWMARGINVAL(String value) {
        return new JAXBElement<String>(_WITHDRAWMARGINVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "FUNDS_WH_WDL_VAL")
    public JAXBElement<String> createFUNDSWHWDLVAL(String value) {
        return new JAXBElement<String>(_FUNDSWHWDLVAL_QNAME, String.class, null, value);
    }

    /**
     * DT_STATUS is typed as String, so its text is carried verbatim. It is not checked against any
     * fixed set of allowed values here.
     */
    @XmlElementDecl(namespace = "", name = "DT_STATUS")
    public JAXBElement<String> createDTSTATUS(String value) {
        return new JAXBElement<String>(_DTSTATUS_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "WITHHELD_MARGIN_VAL")
    public JAXBElement<String> createWITHHELDMARGINVAL(String value) {
        return new JAXBElement<String>(_WITHHELDMARGINVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "WITHHELD_CASH_VAL")
    public JAXBElement<String> createWITHHELDCASHVAL(String value) {
        return new JAXBElement<String>(_WITHHELDCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "UNSETTLED_CASH_FOR_INV")
    public JAXBElement<String> createUNSETTLEDCASHFORINV(String value) {
        return new JAXBElement<String>(_UNSETTLEDCASHFORINV_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "INF_MARGIN_LVL")
    public JAXBElement<String> createINFMARGINLVL(String value) {
        return new JAXBElement<String>(_INFMARGINLVL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DT_WITHHELD_CASH_VAL")
    public JAXBElement<String> createDTWITHHELDCASHVAL(String value) {
        return new JAXBElement<String>(_DTWITHHELDCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MKT_SEC_LONG_VAL")
    public JAXBElement<String> createMKTSECLONGVAL(String value) {
        return new JAXBElement<String>(_MKTSECLONGVAL_QNAME, String.class, null, value);
    }

    /**
     * CollapsedStringAdapter trims leading and trailing whitespace and turns each internal run of
     * whitespace into a single space. For example, "  A   B " becomes "A B". ACCT_TYPE is the only
     * element declared here with this adapter.
     */
    @XmlElementDecl(namespace = "", name = "ACCT_TYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createACCTTYPE(String value) {
        return new JAXBElement<String>(_ACCTTYPE_QNAME, String.class, null, value);
    }

    /**
     * Like the other amount-style elements, NET_ACCT_VAL is a String, not a numeric type. A value
     * such as "-35.10" is neither parsed nor range-checked, and malformed text is not rejected by
     * this method.
     */
    @XmlElementDecl(namespace = "", name = "NET_ACCT_VAL")
    public JAXBElement<String> createNETACCTVAL(String value) {
        return new JAXBElement<String>(_NETACCTVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SHORT_RES_VAL")
    public JAXBElement<String> createSHORTRESVAL(String value) {
        return new JAXBElement<String>(_SHORTRESVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "CASH_INV_VAL")
    public JAXBElement<String> createCASHINVVAL(String value) {
        return new JAXBElement<String>(_CASHINVVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "SETTLED_CASH_FOR_INV")
    public JAXBElement<String> createSETTLEDCASHFORINV(String value) {
        return new JAXBElement<String>(_SETTLEDCASHFORINV_QNAME, String.class, null, value);
    }

    /**
     * BigInteger is unbounded, so the restriction code cannot overflow when it is bound. For
     * example, createTRDRESTRICTIONCODE(BigInteger.valueOf(3)) marshals as
     * <TRD_RESTRICTION_CODE>3</TRD_RESTRICTION_CODE>.
     */
    @XmlElementDecl(namespace = "", name = "TRD_RESTRICTION_CODE")
    public JAXBElement<BigInteger> createTRDRESTRICTIONCODE(BigInteger value) {
        // The Class argument BigInteger.class must agree with the generic type so JAXB picks the
        // integer conversion. As with the String factories, a null value yields a nil element.
        return new JAXBElement<BigInteger>(_TRDRESTRICTIONCODE_QNAME, BigInteger.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_CASH_VAL")
    public JAXBElement<String> createMARGINCASHVAL(String value) {
        return new JAXBElement<String>(_MARGINCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "UNSTLMT_POS2_VAL")
    public JAXBElement<String> createUNSTLMTPOS2VAL(String value) {
        return new JAXBElement<String>(_UNSTLMTPOS2VAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "HOUSE_CALL_VAL")
    public JAXBElement<String> createHOUSECALLVAL(String value) {
        return new JAXBElement<String>(_HOUSECALLVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_SEC_VAL")
    public JAXBElement<String> createMARGINSECVAL(String value) {
        return new JAXBElement<String>(_MARGINSECVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "NET_CASH_MAR_BAL")
    public JAXBElement<String> createNETCASHMARBAL(String value) {
        return new JAXBElement<String>(_NETCASHMARBAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MINEQ_CALL_VAL")
    public JAXBElement<String> createMINEQCALLVAL(String value) {
        return new JAXBElement<String>(_MINEQCALLVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DT_MARGIN_SEC_VAL")
    public JAXBElement<String> createDTMARGINSECVAL(String value) {
        return new JAXBElement<String>(_DTMARGINSECVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "FED_CALL_VAL")
    public JAXBElement<String> createFEDCALLVAL(String value) {
        return new JAXBElement<String>(_FEDCALLVAL_QNAME, String.class, null, value);
    }

    /**
     * WITHDRAW_CASH_VAL and TOT_WITHDRAW_CASH_VAL further down are separate elements with separate
     * constants. Each create method must keep its own QName, or the two values would be emitted
     * under the same tag.
     */
    @XmlElementDecl(namespace = "", name = "WITHDRAW_CASH_VAL")
    public JAXBElement<String> createWITHDRAWCASHVAL(String value) {
        return new JAXBElement<String>(_WITHDRAWCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_DEBT_VAL")
    public JAXBElement<String> createMARGINDEBTVAL(String value) {
        return new JAXBElement<String>(_MARGINDEBTVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "HOLDING_CASH_VAL")
    public JAXBElement<String> createHOLDINGCASHVAL(String value) {
        return new JAXBElement<String>(_HOLDINGCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "FUNDS_WH_PWR_VAL")
    public JAXBElement<String> createFUNDSWHPWRVAL(String value) {
        return new JAXBElement<String>(_FUNDSWHPWRVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "INF_OPTN_LVL")
    public JAXBElement<String> createINFOPTNLVL(String value) {
        return new JAXBElement<String>(_INFOPTNLVL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_LVL")
    public JAXBElement<String> createMARGINLVL(String value) {
        return new JAXBElement<String>(_MARGINLVL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_BAL_VAL")
    public JAXBElement<String> createMARGINBALVAL(String value) {
        return new JAXBElement<String>(_MARGINBALVAL_QNAME, String.class, null, value);
    }

    /**
     * COMP_RVW_CD is mapped as a plain String without the collapsing adapter used for ACCT_TYPE.
     * Surrounding or repeated spaces in its XML text are therefore kept as they are.
     */
    @XmlElementDecl(namespace = "", name = "COMP_RVW_CD")
    public JAXBElement<String> createCOMPRVWCD(String value) {
        return new JAXBElement<String>(_COMPRVWCD_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MKT_SEC_VAL")
    public JAXBElement<String> createMKTSECVAL(String value) {
        return new JAXBElement<String>(_MKTSECVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "UNINV_CASH_BAL")
    public JAXBElement<String> createUNINVCASHBAL(String value) {
        return new JAXBElement<String>(_UNINVCASHBAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "UNSTLMT_POS3_VAL")
    public JAXBElement<String> createUNSTLMTPOS3VAL(String value) {
        return new JAXBElement<String>(_UNSTLMTPOS3VAL_QNAME, String.class, null, value);
    }

    /**
     * HAS_SALES_PROCEED is carried as String rather than Boolean. Its text is not converted here,
     * so callers compare the raw string themselves.
     */
    @XmlElementDecl(namespace = "", name = "HAS_SALES_PROCEED")
    public JAXBElement<String> createHASSALESPROCEED(String value) {
        return new JAXBElement<String>(_HASSALESPROCEED_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DT_WITHHELD_MARGIN_VAL")
    public JAXBElement<String> createDTWITHHELDMARGINVAL(String value) {
        return new JAXBElement<String>(_DTWITHHELDMARGINVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "DT_CASH_SEC_VAL")
    public JAXBElement<String> createDTCASHSECVAL(String value) {
        return new JAXBElement<String>(_DTCASHSECVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MKT_SEC_SHORT_VAL")
    public JAXBElement<String> createMKTSECSHORTVAL(String value) {
        return new JAXBElement<String>(_MKTSECSHORTVAL_QNAME, String.class, null, value);
    }

    /**
     * All element factories return a new JAXBElement on each call. Because the QName constants are
     * shared but immutable, elements built for different responses never affect each other's
     * names.
     */
    @XmlElementDecl(namespace = "", name = "PREV_TIME")
    public JAXBElement<String> createPREVTIME(String value) {
        return new JAXBElement<String>(_PREVTIME_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "TOT_WITHDRAW_CASH_VAL")
    public JAXBElement<String> createTOTWITHDRAWCASHVAL(String value) {
        return new JAXBElement<String>(_TOTWITHDRAWCASHVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "CASH_CALL_VAL")
    public JAXBElement<String> createCASHCALLVAL(String value) {
        return new JAXBElement<String>(_CASHCALLVAL_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "MARGIN_EQ_PER")
    public JAXBElement<String> createMARGINEQPER(String value) {
        return new JAXBElement<String>(_MARGINEQPER_QNAME, String.class, null, value);
    }

}
