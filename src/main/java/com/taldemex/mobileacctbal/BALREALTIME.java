package com.taldemex.mobileacctbal;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * This class is used to hold the Account Balance Real time information.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "netacctval", "mktseclongval", "margincashval", "dtmargincashval", "margineqper",
		"mineqcallval", "invcashval", "totwithdrawcashval", "marginsecval", "dtmarginsecval", "dtcashsecval",
		"dtwithheldcashval", "withheldcashval", "cashsecval", "holdingcashval", "withdrawmarginval", "withdrawcashval",
		"uninvcashbal", "dtwithheldmarginval", "withheldmarginval", "marginbalval", "netcashmarbal", "shortresval",
		"housecallval", "fedcallval", "sweepcashholding", "margineqval", "mktsecshortval", "mktsecval", "margindebtval",
		"hassalesproceed", "unstlmtpos1VAL", "unstlmtpos3VAL", "unstlmtpos2VAL", "fundswhpwrval", "dtcall",
		"fundswhwdlval", "cashinvval", "unsettledcashforinv", "settledcashforinv", "cashcallval", "infoptnlvl",
		"infmarginlvl", "comprvwcd", "marginlvl", "dtstatus" })

@XmlRootElement(name = "BAL_REAL_TIME")

public class BALREALTIME implements Serializable {

	
	// Field access means JAXB binds these fields directly and ignores the uppercase getters and
	// setters. Renaming a getter or setter leaves the XML unchanged. Renaming a field also needs
	// the same change in propOrder, because every propOrder entry must match a field name exactly
	// or the JAXB context cannot be created. Element names come only from each name attribute, not
	// from field names.
	@XmlElement(name = "NET_ACCT_VAL", required = true)
	protected String netacctval;
	@XmlElement(name = "MKT_SEC_LONG_VAL", required = true)
	protected String mktseclongval;
	@XmlElement(name = "MARGIN_CASH_VAL", required = true)
	protected String margincashval;
	@XmlElement(name = "DT_MARGIN_CASH_VAL", required = true)
	protected String dtmargincashval;
	// This percentage is stored as received, with no scale or bounds applied.
	@XmlElement(name = "MARGIN_EQ_PER", required = true)
	protected String margineqper;
	@XmlElement(name = "MINEQ_CALL_VAL", required = true)
	protected String mineqcallval;
	@XmlElement(name = "INV_CASH_VAL", required = true)
	protected String invcashval;
	@XmlElement(name = "TOT_WITHDRAW_CASH_VAL", required = true)
	protected String totwithdrawcashval;
	@XmlElement(name = "MARGIN_SEC_VAL", required = true)
	protected String marginsecval;
	@XmlElement(name = "DT_MARGIN_SEC_VAL", required = true)
	protected String dtmarginsecval;
	@XmlElement(name = "DT_CASH_SEC_VAL", required = true)
	protected String dtcashsecval;
	@XmlElement(name = "DT_WITHHELD_CASH_VAL", required = true)
	protected String dtwithheldcashval;
	@XmlElement(name = "WITHHELD_CASH_VAL", required = true)
	protected String withheldcashval;
	@XmlElement(name = "CASH_SEC_VAL", required = true)
	protected String cashsecval;
	@XmlElement(name = "HOLDING_CASH_VAL", required = true)
	protected String holdingcashval;
	@XmlElement(name = "WITHDRAW_MARGIN_VAL", required = true)
	protected String withdrawmarginval;
	@XmlElement(name = "WITHDRAW_CASH_VAL", required = true)
	protected String withdrawcashval;
	@XmlElement(name = "UNINV_CASH_BAL", required = true)
	protected String uninvcashbal;
	@XmlElement(name = "DT_WITHHELD_MARGIN_VAL", required = true)
	protected String dtwithheldmarginval;
	@XmlElement(name = "WITHHELD_MARGIN_VAL", required = true)
	protected String withheldmarginval;
	@XmlElement(name = "MARGIN_BAL_VAL", required = true)
	protected String marginbalval;
	@XmlElement(name = "NET_CASH_MAR_BAL", required = true)
	protected String netcashmarbal;
	@XmlElement(name = "SHORT_RES_VAL", required = true)
	protected String shortresval;
	@XmlElement(name = "HOUSE_CALL_VAL", required = true)
	protected String housecallval;
	@XmlElement(name = "FED_CALL_VAL", required = true)
	protected String fedcallval;
	@XmlElement(name = "SWEEP_CASH_HOLDING", required = true)
	protected String sweepcashholding;
	@XmlElement(name = "MARGIN_EQ_VAL", required = true)
	protected String margineqval;
	@XmlElement(name = "MKT_SEC_SHORT_VAL", required = true)
	protected String mktsecshortval;
	@XmlElement(name = "MKT_SEC_VAL", required = true)
	protected String mktsecval;
	@XmlElement(name = "MARGIN_DEBT_VAL", required = true)
	protected String margindebtval;
	// This flag is held as text rather than boolean, so whatever token the XML carries is kept as
	// is.
	@XmlElement(name = "HAS_SALES_PROCEED", required = true)
	protected String hassalesproceed;
	// The three unsettled-position fields keep an uppercase VAL suffix, and propOrder spells them
	// the same way. Both list them as 1, 3, 2, so UNSTLMT_POS3_VAL is written before
	// UNSTLMT_POS2_VAL.
	@XmlElement(name = "UNSTLMT_POS1_VAL", required = true)
	protected String unstlmtpos1VAL;
	@XmlElement(name = "UNSTLMT_POS3_VAL", required = true)
	protected String unstlmtpos3VAL;
	@XmlElement(name = "UNSTLMT_POS2_VAL", required = true)
	protected String unstlmtpos2VAL;
	@XmlElement(name = "FUNDS_WH_PWR_VAL", required = true)
	protected String fundswhpwrval;
	// DTCALL has no underscore, unlike the other element names. The name attribute must match the
	// incoming tag character for character, or the value is skipped and the field stays null.
	@XmlElement(name = "DTCALL", required = true)
	protected String dtcall;
	@XmlElement(name = "FUNDS_WH_WDL_VAL", required = true)
	protected String fundswhwdlval;
	@XmlElement(name = "CASH_INV_VAL", required = true)
	protected String cashinvval;
	@XmlElement(name = "UNSETTLED_CASH_FOR_INV", required = true)
	protected String unsettledcashforinv;
	@XmlElement(name = "SETTLED_CASH_FOR_INV", required = true)
	protected String settledcashforinv;
	@XmlElement(name = "CASH_CALL_VAL", required = true)
	protected String cashcallval;
	@XmlElement(name = "INF_OPTN_LVL", required = true)
	protected String infoptnlvl;
	@XmlElement(name = "INF_MARGIN_LVL", required = true)
	protected String infmarginlvl;
	@XmlElement(name = "COMP_RVW_CD", required = true)
	protected String comprvwcd;
	@XmlElement(name = "MARGIN_LVL", required = true)
	protected String marginlvl;
	@XmlElement(name = "DT_STATUS", required = true)
	protected String dtstatus;

	/**
	 * @return the netacctval
	 */
	public String getNETACCTVAL() {
		// Getters return the stored reference unchanged: null when the element was absent from the
		// unmarshalled XML or was never set.
		return netacctval;
	}

	/**
	 * @param netacctval the netacctval to set
	 */
	public void setNETACCTVAL(String netacctval) {
		// Setters store the argument as given, with no validation or null check. A null value is
		// left out of marshalled output, since none of these elements is declared nillable.
		this.netacctval = netacctval;
	}

	/**
	 * @return the mktseclongval
	 */
	public String getMKTSECLONGVAL() {
		return mktseclongval;
	}

	/**
	 * @param mktseclongval the mktseclongval to set
	 */
	public void setMKTSECLONGVAL(String mktseclongval) {
		this.mktseclongval = mktseclongval;
	}

	/**
	 * @return the margincashval
	 */
	public String getMARGINCASHVAL() {
		return margincashval;
	}

	/**
	 * @param margincashval the margincashval to set
	 */
	public void setMARGINCASHVAL(String margincashval) {
		this.margincashval = margincashval;
	}

	/**
	 * @return the dtmargincashval
	 */
	public String getDTMARGINCASHVAL() {
		return dtmargincashval;
	}

	/**
	 * @param dtmargincashval the dtmargincashval to set
	 */
	public void setDTMARGINCASHVAL(String dtmargincashval) {
		this.dtmargincashval = dtmargincashval;
	}

	/**
	 * @return the margineqper
	 */
	public String getMARGINEQPER() {
		return margineqper;
	}

	/**
	 * @param margineqper the margineqper to set
	 */
	public void setMARGINEQPER(String margineqper) {
		this.margineqper = margineqper;
	}

	/**
	 * @return the mineqcallval
	 */
	public String getMINEQCALLVAL() {
		return mineqcallval;
	}

	/**
	 * @param mineqcallval the mineqcallval to set
	 */
	public void setMINEQCALLVAL(String mineqcallval) {
		this.mineqcallval = mineqcallval;
	}

	/**
	 * @return the invcashval
	 */
	public String getINVCASHVAL() {
		return invcashval;
	}

	/**
	 * @param invcashval the invcashval to set
	 */
	public void setINVCASHVAL(String invcashval) {
		this.invcashval = invcashval;
	}

	/**
	 * @return the totwithdrawcashval
	 */
	public String getTOTWITHDRAWCASHVAL() {
		return totwithdrawcashval;
	}

	/**
	 * @param totwithdrawcashval the totwithdrawcashval to set
	 */
	public void setTOTWITHDRAWCASHVAL(String totwithdrawcashval) {
		this.totwithdrawcashval = totwithdrawcashval;
	}

	/**
	 * @return the marginsecval
	 */
	public String getMARGINSECVAL() {
		return marginsecval;
	}

	/**
	 * @param marginsecval the marginsecval to set
	 */
	public void setMARGINSECVAL(String marginsecval) {
		this.marginsecval = marginsecval;
	}

	/**
	 * @return the dtmarginsecval
	 */
	public String getDTMARGINSECVAL() {
		return dtmarginsecval;
	}

	/**
	 * @param dtmarginsecval the dtmarginsecval to set
	 */
	public void setDTMARGINSECVAL(String dtmarginsecval) {
		this.dtmarginsecval = dtmarginsecval;
	}

	/**
	 * @return the dtcashsecval
	 */
	public String getDTCASHSECVAL() {
		return dtcashsecval;
	}

	/**
	 * @param dtcashsecval the dtcashsecval to set
	 */
	public void setDTCASHSECVAL(String dtcashsecval) {
		this.dtcashsecval = dtcashsecval;
	}

	/**
	 * @return the dtwithheldcashval
	 */
	public String getDTWITHHELDCASHVAL() {
		return dtwithheldcashval;
	}

	/**
	 * @param dtwithheldcashval the dtwithheldcashval to set
	 */
	public void setDTWITHHELDCASHVAL(String dtwithheldcashval) {
		this.dtwithheldcashval = dtwithheldcashval;
	}

	/**
	 * @return the withheldcashval
	 */
	public String getWITHHELDCASHVAL() {
		return withheldcashval;
	}

	/**
	 * @param withheldcashval the withheldcashval to set
	 */
	public void setWITHHELDCASHVAL(String withheldcashval) {
		this.withheldcashval = withheldcashval;
	}

	/**
	 * @return the cashsecval
	 */
	public String getCASHSECVAL() {
		return cashsecval;
	}

	/**
	 * @param cashsecval the cashsecval to set
	 */
	public void setCASHSECVAL(String cashsecval) {
		this.cashsecval = cashsecval;
	}

	/**
	 * @return the holdingcashval
	 */
	public String getHOLDINGCASHVAL() {
		return holdingcashval;
	}

	/**
	 * @param holdingcashval the holdingcashval to set
	 */
	public void setHOLDINGCASHVAL(String holdingcashval) {
		this.holdingcashval = holdingcashval;
	}

	/**
	 * @return the withdrawmarginval
	 */
	public String getWITHDRAWMARGINVAL() {
		return withdrawmarginval;
	}

	/**
	 * @param withdrawmarginval the withdrawmarginval to set
	 */
	public void setWITHDRAWMARGINVAL(String withdrawmarginval) {
		this.withdrawmarginval = withdrawmarginval;
	}

	/**
	 * @return the withdrawcashval
	 */
	public String getWITHDRAWCASHVAL() {
		return withdrawcashval;
	}

	/**
	 * @param withdrawcashval the withdrawcashval to set
	 */
	public void setWITHDRAWCASHVAL(String withdrawcashval) {
		this.withdrawcashval = withdrawcashval;
	}

	/**
	 * @return the uninvcashbal
	 */
	public String getUNINVCASHBAL() {
		return uninvcashbal;
	}

	/**
	 * @param uninvcashbal the uninvcashbal to set
	 */
	public void setUNINVCASHBAL(String uninvcashbal) {
		this.uninvcashbal = uninvcashbal;
	}

	/**
	 * @return the dtwithheldmarginval
	 */
	public String getDTWITHHELDMARGINVAL() {
		return dtwithheldmarginval;
	}

	/**
	 * @param dtwithheldmarginval the dtwithheldmarginval to set
	 */
	public void setDTWITHHELDMARGINVAL(String dtwithheldmarginval) {
		this.dtwithheldmarginval = dtwithheldmarginval;
	}

	/**
	 * @return the withheldmarginval
	 */
	public String getWITHHELDMARGINVAL() {
		return withheldmarginval;
	}

	/**
	 * @param withheldmarginval the withheldmarginval to set
	 */
	public void setWITHHELDMARGINVAL(String withheldmarginval) {
		this.withheldmarginval = withheldmarginval;
	}

	/**
	 * @return the marginbalval
	 */
	public String getMARGINBALVAL() {
		return marginbalval;
	}

	/**
	 * @param marginbalval the marginbalval to set
	 */
	public void setMARGINBALVAL(String marginbalval) {
		this.marginbalval = marginbalval;
	}

	/**
	 * @return the netcashmarbal
	 */
	public String getNETCASHMARBAL() {
		return netcashmarbal;
	}

	/**
	 * @param netcashmarbal the netcashmarbal to set
	 */
	public void setNETCASHMARBAL(String netcashmarbal) {
		this.netcashmarbal = netcashmarbal;
	}

	/**
	 * @return the shortresval
	 */
	public String getSHORTRESVAL() {
		return shortresval;
	}

	/**
	 * @param shortresval the shortresval to set
	 */
	public void setSHORTRESVAL(String shortresval) {
		this.shortresval = shortresval;
	}

	/**
	 * @return the housecallval
	 */
	public String getHOUSECALLVAL() {
		return housecallval;
	}

	/**
	 * @param housecallval the housecallval to set
	 */
	public void setHOUSECALLVAL(String housecallval) {
		this.housecallval = housecallval;
	}

	/**
	 * @return the fedcallval
	 */
	public String getFEDCALLVAL() {
		return fedcallval;
	}

	/**
	 * @param fedcallval the fedcallval to set
	 */
	public void setFEDCALLVAL(String fedcallval) {
		this.fedcallval = fedcallval;
	}

	/**
	 * @return the sweepcashholding
	 */
	public String getSWEEPCASHHOLDING() {
		return sweepcashholding;
	}

	/**
	 * @param sweepcashholding the sweepcashholding to set
	 */
	public void setSWEEPCASHHOLDING(String sweepcashholding) {
		this.sweepcashholding = sweepcashholding;
	}

	/**
	 * @return the margineqval
	 */
	public String getMARGINEQVAL() {
		return margineqval;
	}

	/**
	 * @param margineqval the margineqval to set
	 */
	public void setMARGINEQVAL(String margineqval) {
		this.margineqval = margineqval;
	}

	/**
	 * @return the mktsecshortval
	 */
	public String getMKTSECSHORTVAL() {
		return mktsecshortval;
	}

	/**
	 * @param mktsecshortval the mktsecshortval to set
	 */
	public void setMKTSECSHORTVAL(String mktsecshortval) {
		this.mktsecshortval = mktsecshortval;
	}

	/**
	 * @return the mktsecval
	 */
	public String getMKTSECVAL() {
		return mktsecval;
	}

	/**
	 * @param mktsecval the mktsecval to set
	 */
	public void setMKTSECVAL(String mktsecval) {
		this.mktsecval = mktsecval;
	}

	/**
	 * @return the margindebtval
	 */
	public String getMARGINDEBTVAL() {
		return margindebtval;
	}

	/**
	 * @param margindebtval the margindebtval to set
	 */
	public void setMARGINDEBTVAL(String margindebtval) {
		this.margindebtval = margindebtval;
	}

	/**
	 * @return the hassalesproceed
	 */
	public String getHASSALESPROCEED() {
		return hassalesproceed;
	}

	/**
	 * @param hassalespoceed the hassalesproceed to set
	 */
	public void setHASSALESPROCEED(String hassalespoceed) {
		// The parameter name differs from the field name, but the value still lands in
		// hassalesproceed.
		this.hassalesproceed = hassalespoceed;
	}

	/**
	 * @return the unstlmtpos1val
	 */
	public String getUNSTLMTPOS1VAL() {
		return unstlmtpos1VAL;
	}

	/**
	 * @param unstlmtpos1val the unstlmtpos1val to set
	 */
	public void setUNSTLMTPOS1VAL(String unstlmtpos1val) {
		// The lowercase-suffixed parameter is written to the uppercase-suffixed field, and the
		// same holds for the POS2 and POS3 setters.
		this.unstlmtpos1VAL = unstlmtpos1val;
	}

	/**
	 * @return the unstlmtpos3VAL
	 */
	public String getUNSTLMTPOS3VAL() {
		return unstlmtpos3VAL;
	}

	/**
	 * @param unstlmtpos3val the unstlmtpos3val to set
	 */
	public void setUNSTLMTPOS3VAL(String unstlmtpos3val) {
		this.unstlmtpos3VAL = unstlmtpos3val;
	}

	/**
	 * @return the unstlmtpos2val
	 */
	public String getUNSTLMTPOS2VAL() {
		return unstlmtpos2VAL;
	}

	/**
	 * @param unstlmtpos2val the unstlmtpos2val to set
	 */
	public void setUNSTLMTPOS2VAL(String unstlmtpos2val) {
		this.unstlmtpos2VAL = unstlmtpos2val;
	}

	/**
	 * @return the fundswhpwrval
	 */
	public String getFUNDSWHPWRVAL() {
		return fundswhpwrval;
	}

	/**
	 * @param fundswhpwrval the fundswhpwrval to set
	 */
	public void setFUNDSWHPWRVAL(String fundswhpwrval) {
		this.fundswhpwrval = fundswhpwrval;
	}

	/**
	 * @return the dtcall
	 */
	public String getDTCALL() {
		return dtcall;
	}

	/**
	 * @param dtcall the dtcall to set
	 */
	public void setDTCALL(String dtcall) {
		this.dtcall = dtcall;
	}

	/**
	 * @return the fundswhwdlval
	 */
	public String getFUNDSWHWDLVAL() {
		return fundswhwdlval;
	}

	/**
	 * @param fundswhwdlval the fundswhwdlval to set
	 */
	public void setFUNDSWHWDLVAL(String fundswhwdlval) {
		this.fundswhwdlval = fundswhwdlval;
	}

	/**
	 * @return the cashinvval
	 */
	public String getCASHINVVAL() {
		return cashinvval;
	}

	/**
	 * @param cashinvval the cashinvval to set
	 */
	public void setCASHINVVAL(String cashinvval) {
		this.cashinvval = cashinvval;
	}

	/**
	 * @return the unsettledcashforinv
	 */
	public String getUNSETTLEDCASHFORINV() {
		return unsettledcashforinv;
	}

	/**
	 * @param unsettledcashforinv the unsettledcashforinv to set
	 */
	public void setUNSETTLEDCASHFORINV(String unsettledcashforinv) {
		this.unsettledcashforinv = unsettledcashforinv;
	}

	/**
	 * @return the settledcashforinv
	 */
	public String getSETTLEDCASHFORINV() {
		return settledcashforinv;
	}

	/**
	 * @param settledcashforinv the settledcashforinv to set
	 */
	public void setSETTLEDCASHFORINV(String settledcashforinv) {
		this.settledcashforinv = settledcashforinv;
	}

	/**
	 * @return the cashcallval
	 */
	public String getCASHCALLVAL() {
		return cashcallval;
	}

	/**
	 * @param cashcallval the cashcallval to set
	 */
	public void setCASHCALLVAL(String cashcallval) {
		this.cashcallval = cashcallval;
	}

	/**
	 * @return the infoptnlvl
	 */
	public String getINFOPTNLVL() {
		return infoptnlvl;
	}

	/**
	 * @param infoptnlvl the infoptnlvl to set
	 */
	public void setINFOPTNLVL(String infoptnlvl) {
		this.infoptnlvl = infoptnlvl;
	}

	/**
	 * @return the infmarginlvl
	 */
	public String getINFMARGINLVL() {
		return infmarginlvl;
	}

	/**
	 * @param infmarginlvl the infmarginlvl to set
	 */
	public void setINFMARGINLVL(String infmarginlvl) {
		this.infmarginlvl = infmarginlvl;
	}

	/**
	 * @return the comprvwcd
	 */
	public String getCOMPRVWCD() {
		return comprvwcd;
	}

	/**
	 * @param comprvwcd the comprvwcd to set
	 */
	public void setCOMPRVWCD(String comprvwcd) {
		this.comprvwcd = comprvwcd;
	}

	/**
	 * @return the marginlvl
	 */
	public String getMARGINLVL() {
		return marginlvl;
	}

	/**
	 * @param marginlvl the marginlvl to set
	 */
	public void setMARGINLVL(String marginlvl) {
		this.marginlvl = marginlvl;
	}

	/**
	 * @return the dtstatus
	 */
	public String getDTSTATUS() {
		return dtstatus;
	}

	/**
	 * @param dtstatus the dtstatus to set
	 */
	public void setDTSTATUS(String dtstatus) {
		this.dtstatus = dtstatus;
	}

}
