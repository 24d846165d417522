/*
 * Fetches account balances and a complete accounts view from two mobile service paths, turns each
 * XML reply into typed objects and hands them to an AsyncCallback. Each public method either
 * queues its private worker on an executor from ExecutorGroup or runs it on the calling thread.
 * Both workers follow the same sequence: collect non-empty parameters, fetch the response bytes,
 * parse them with CodeGenReader, find the payload, read the Result code and any Fault errors, copy
 * fields into the response objects, then clear the parsed data, close the stream and call
 * onSuccess. The enum holds no fields, so concurrent calls share no mutable state here.
 */
package com.vallevik.accountsview;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.accountsview.AccountList;
import com.taldemex.accountsview.AccountSummary;
import com.taldemex.accountsview.CompleteViewList;
import com.taldemex.accountsview.GetCompleteViewResponse;
import com.taldemex.async.AsyncCallback;
import com.taldemex.mobileacctbal.AccountBalancesResponse;
import com.taldemex.mobileacctbal.BALANCE;
import com.taldemex.mobileacctbal.BALPREVCLOSE;
import com.taldemex.mobileacctbal.BALREALTIME;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xml.parsers.CodeGenData;
import xml.parsers.CodeGenReader;
import xml.parsers.NULLCodeGenData;

/**
 * Single-constant enum used as a singleton; callers reach the two operations through INSTANCE.
 */
public enum AccountsviewManager {
	INSTANCE;
	/**
	 * When isAsyncRequest is true this returns at once and the callback later runs on an executor
	 * thread; when false the caller blocks and the callback runs on the caller's thread before
	 * this returns.
	 */
	public void getMobileAccountBalances(boolean isAsyncRequest, final AsyncCallback callback, final HashMap<GetMobileAccountBalancesEnum, String> params) {
		if(isAsyncRequest) {
			Executor executor = ExecutorGroup.getExecutor();
			// The Runnable captures callback and params by reference, and the map is only read
			// when the task runs, so changes the caller makes to the map after this call can alter
			// what is sent.
			executor.execute(new Runnable () {
				public void run() {
					getMobileAccountBalancesInternal(callback, params);
				}
			});
		} else
			getMobileAccountBalancesInternal(callback, params);
	}

	/**
	 * Performs the blocking request and mapping for the balances call; exceptions from the request
	 * or parsing, and from the mapping steps, end in onFailure with a generated 1001 error, while
	 * a successful mapping ends in onSuccess.
	 */
	private void getMobileAccountBalancesInternal(final AsyncCallback callback, final HashMap<GetMobileAccountBalancesEnum, String> params) {
		// Request parameters start empty; a key is added only when its map value is present and
		// non-empty.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Empty holder; the null checks below create and fill each balance section.
		AccountBalancesResponse accountbalancesresponse = new AccountBalancesResponse();
		// Collects errors copied from the service's Fault element plus any generated locally; the
		// same list is passed to onSuccess, so a success can still carry service-reported errors.
		Fault fault = new Fault();
		// Declared outside the try so the stream can be closed after mapping succeeds.
		ByteArrayInputStream inStream = null;
		CodeGenData xResponse = null;
		try {
			// A null or empty value omits the parameter entirely: USERID mapped to "" produces no
			// UserId pair, not an empty one.
			if(params.get(GetMobileAccountBalancesEnum.USERID) != null && params.get(GetMobileAccountBalancesEnum.USERID).length() > 0)
			nvps.add(new BasicNameValuePair("UserId",  params.get(GetMobileAccountBalancesEnum.USERID)));
			if(params.get(GetMobileAccountBalancesEnum.ACCOUNTID) != null && params.get(GetMobileAccountBalancesEnum.ACCOUNTID).length() > 0)
			nvps.add(new BasicNameValuePair("AccountId",  params.get(GetMobileAccountBalancesEnum.ACCOUNTID)));
			if (MobileProURL.INSTANCE.isDebugEnabled())
				 System.out.println("Before calling service url /e/t/mobile/MobileAccountBalances");
			// The configured base address is trimmed before the fixed path is appended, so
			// surrounding whitespace in the base does not end up inside the URL.
			byte[] responseBytes = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/MobileAccountBalances", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled())
				System.out.println("response is " + new String(responseBytes));
			inStream = new ByteArrayInputStream(responseBytes);
			xResponse = CodeGenReader.read(inStream);
		} 
		catch(final Throwable e) {
					// Catches any Throwable from reading params, the request or parsing, including
					// Errors. The fault list is still empty here, so the callback receives exactly
					// one error with code and type 1001 and the exception message as its
					// description; the return keeps the code below from touching an unparsed
					// response.
					System.out.println("Exception in converting response to codegendata." + e.getMessage() + " class name is " + this.getClass().getName()); 
					Result result = new Result();
					result.setCode(new BigInteger("1"));
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					error.setErrorCode(new BigInteger("1001"));
					error.setErrorType(new BigInteger("1001"));
					error.setErrorDescription(e.getMessage());
					fault.getError().add(error);
					callback.onFailure(fault.getError());
					return;
		}
		CodeGenData xResp = null;
		// A reply with a SOAP body carries its payload under ChallengeResponse; when the body
		// lookup yields a NULLCodeGenData, the root itself is treated as the payload.
		if(xResponse.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData) {
			xResp = xResponse;
		}
		else {
			xResp = xResponse.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		try {
			CodeGenData xResult = xResp.getKid("Result");
			int code = 0;
			// The code stays 0 when the attribute is absent; a non-numeric value throws
			// NumberFormatException, which the catch below reports as a 1001 error.
			if(xResult.getAttribute("code") != null)
				code = Integer.parseInt((xResult.getAttribute("code")));
			Result result = new Result();
			result.setCode(new BigInteger(code + ""));
			// Each Error child is copied in order; ErrorCode and ErrorType must be integer
			// strings. If, say, the second one fails to parse, the first stays in the list and the
			// generic 1001 error is appended after it before onFailure.
			if(xResult.getKid("Fault") != null) {
				CodeGenData xFault = xResult.getKid("Fault");
				List<CodeGenData> xErrors = xFault.getKids("Error");
				for(int i = 0; i < xErrors.size(); i++) {
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData xError = xErrors.get(i); 
					error.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Only code 1 aborts. Any other value, such as 0 or 2, continues to mapping, and any
			// copied errors travel with onSuccess.
			if(code == 1) {
				callback.onFailure(fault.getError());
				return;
			}

								// BALANCE supplies the account type, the restriction code and the
								// two time stamps, plus the two nested sections read below.
								CodeGenData xBALANCE = xResp.getKid("BALANCE");
							if(accountbalancesresponse.getBALANCE() == null) {
								BALANCE balance = new BALANCE();
								accountbalancesresponse.setBALANCE(balance);
								balance.setACCTTYPE(xBALANCE.getKid("ACCT_TYPE").getValue("String"));
								// Commas are stripped before conversion, so "1,024" becomes 1024;
								// any other non-digit text throws and is reported through the
								// catch below.
								balance.setTRDRESTRICTIONCODE(new BigInteger(xBALANCE.getKid("TRD_RESTRICTION_CODE").getValue("Integer").replaceAll(",", "")));
								balance.setPREVTIME(xBALANCE.getKid("PREV_TIME").getValue("String"));
								balance.setCURRENTTIME(xBALANCE.getKid("CURRENT_TIME").getValue("String"));
							}
								// Previous-close figures are copied as strings with no numeric
								// conversion; the BALANCE section must already exist, which the
								// block above ensures.
								CodeGenData xBAL_PREV_CLOSE = xBALANCE.getKid("BAL_PREV_CLOSE");
							if(accountbalancesresponse.getBALANCE().getBALPREVCLOSE() == null) {
								BALPREVCLOSE balpreviousclose = new BALPREVCLOSE();
								accountbalancesresponse.getBALANCE().setBALPREVCLOSE(balpreviousclose);
								balpreviousclose.setSHORTRESVAL(xBAL_PREV_CLOSE.getKid("SHORT_RES_VAL").getValue("String"));
								balpreviousclose.setMARGINEQPER(xBAL_PREV_CLOSE.getKid("MARGIN_EQ_PER").getValue("String"));
								balpreviousclose.setMINEQCALLVAL(xBAL_PREV_CLOSE.getKid("MINEQ_CALL_VAL").getValue("String"));
								balpreviousclose.setSWEEPCASHHOLDING(xBAL_PREV_CLOSE.getKid("SWEEP_CASH_HOLDING").getValue("String"));
								balpreviousclose.setHOUSECALLVAL(xBAL_PREV_CLOSE.getKid("HOUSE_CALL_VAL").getValue("String"));
								balpreviousclose.setMARGINDEBTVAL(xBAL_PREV_CLOSE.getKid("MARGIN_DEBT_VAL").getValue("String"));
								balpreviousclose.setNETACCTVAL(xBAL_PREV_CLOSE.getKid("NET_ACCT_VAL").getValue("String"));
								balpreviousclose.setNETACCTVAL(xBAL_PREV_CLOSE.getKid("NET_ACCT_VAL").getValue("String"));
								balpreviousclose.setMARGINEQVAL(xBAL_PREV_CLOSE.getKid("MARGIN_EQ_VAL").getValue("String"));
								balpreviousclose.setMKTSECSHORTVAL(xBAL_PREV_CLOSE.getKid("MKT_SEC_SHORT_VAL").getValue("String"));
								balpreviousclose.setMKTSECVAL(xBAL_PREV_CLOSE.getKid("MKT_SEC_VAL").getValue("String"));
								balpreviousclose.setUNINVCASHBAL(xBAL_PREV_CLOSE.getKid("UNINV_CASH_BAL").getValue("String"));
								balpreviousclose.setMARGINBALVAL(xBAL_PREV_CLOSE.getKid("MARGIN_BAL_VAL").getValue("String"));
								balpreviousclose.setFEDCALLVAL(xBAL_PREV_CLOSE.getKid("FED_CALL_VAL").getValue("String"));
								balpreviousclose.setMKTSECLONGVAL(xBAL_PREV_CLOSE.getKid("MKT_SEC_LONG_VAL").getValue("String"));
								balpreviousclose.setNETCASHMARBAL(xBAL_PREV_CLOSE.getKid("NET_CASH_MAR_BAL").getValue("String"));
								balpreviousclose.setDTSTATUS(xBAL_PREV_CLOSE.getKid("DT_STATUS").getValue("String"));
							}
								// Real-time figures are likewise copied verbatim as strings into a
								// fresh BALREALTIME attached to the same BALANCE.
								CodeGenData xBAL_REAL_TIME = xBALANCE.getKid("BAL_REAL_TIME");
							if(accountbalancesresponse.getBALANCE().getBALREALTIME() == null) {
								BALREALTIME balrealtime = new BALREALTIME();
								accountbalancesresponse.getBALANCE().setBALREALTIME(balrealtime);
								balrealtime.setNETACCTVAL(xBAL_REAL_TIME.getKid("NET_ACCT_VAL").getValue("String"));
								balrealtime.setMKTSECLONGVAL(xBAL_REAL_TIME.getKid("MKT_SEC_LONG_VAL").getValue("String"));
								balrealtime.setMARGINCASHVAL(xBAL_REAL_TIME.getKid("MARGIN_CASH_VAL").getValue("String"));
								balrealtime.setDTMARGINCASHVAL(xBAL_REAL_TIME.getKid("DT_MARGIN_CASH_VAL").getValue("String"));
								balrealtime.setMARGINEQPER(xBAL_REAL_TIME.getKid("MARGIN_EQ_PER").getValue("String"));
								balrealtime.setMINEQCALLVAL(xBAL_REAL_TIME.getKid("MINEQ_CALL_VAL").getValue("String"));
								balrealtime.setINVCASHVAL(xBAL_REAL_TIME.getKid("INV_CASH_VAL").getValue("String"));
								balrealtime.setTOTWITHDRAWCASHVAL(xBAL_REAL_TIME.getKid("TOT_WITHDRAW_CASH_VAL").getValue("String"));
								balrealtime.setMARGINSECVAL(xBAL_REAL_TIME.getKid("MARGIN_SEC_VAL").getValue("String"));
								balrealtime.setDTMARGINSECVAL(xBAL_REAL_TIME.getKid("DT_MARGIN_SEC_VAL").getValue("String"));
								balrealtime.setDTCASHSECVAL(xBAL_REAL_TIME.getKid("DT_CASH_SEC_VAL").getValue("String"));
								balrealtime.setDTWITHHELDCASHVAL(xBAL_REAL_TIME.getKid("DT_WITHHELD_CASH_VAL").getValue("String"));
								balrealtime.setWITHHELDCASHVAL(xBAL_REAL_TIME.getKid("WITHHELD_CASH_VAL").getValue("String"));
								balrealtime.setCASHSECVAL(xBAL_REAL_TIME.getKid("CASH_SEC_VAL").getValue("String"));
								balrealtime.setHOLDINGCASHVAL(xBAL_REAL_TIME.getKid("HOLDING_CASH_VAL").getValue("String"));
								balrealtime.setWITHDRAWMARGINVAL(xBAL_REAL_TIME.getKid("WITHDRAW_MARGIN_VAL").getValue("String"));
								balrealtime.setWITHDRAWCASHVAL(xBAL_REAL_TIME.getKid("WITHDRAW_CASH_VAL").getValue("String"));
								balrealtime.setUNINVCASHBAL(xBAL_REAL_TIME.getKid("UNINV_CASH_BAL").getValue("String"));
								balrealtime.setDTWITHHELDMARGINVAL(xBAL_REAL_TIME.getKid("DT_WITHHELD_MARGIN_VAL").getValue("String"));
								balrealtime.setWITHHELDMARGINVAL(xBAL_REAL_TIME.getKid("WITHHELD_MARGIN_VAL").getValue("String"));
								balrealtime.setMARGINBALVAL(xBAL_REAL_TIME.getKid("MARGIN_BAL_VAL").getValue("String"));
								balrealtime.setNETCASHMARBAL(xBAL_REAL_TIME.getKid("NET_CASH_MAR_BAL").getValue("String"));
								balrealtime.setSHORTRESVAL(xBAL_REAL_TIME.getKid("SHORT_RES_VAL").getValue("String"));
								balrealtime.setHOUSECALLVAL(xBAL_REAL_TIME.getKid("HOUSE_CALL_VAL").getValue("String"));
								balrealtime.setFEDCALLVAL(xBAL_REAL_TIME.getKid("FED_CALL_VAL").getValue("String"));
								balrealtime.setSWEEPCASHHOLDING(xBAL_REAL_TIME.getKid("SWEEP_CASH_HOLDING").getValue("String"));
								balrealtime.setMARGINEQVAL(xBAL_REAL_TIME.getKid("MARGIN_EQ_VAL").getValue("String"));
								balrealtime.setMKTSECSHORTVAL(xBAL_REAL_TIME.getKid("MKT_SEC_SHORT_VAL").getValue("String"));
								balrealtime.setMKTSECVAL(xBAL_REAL_TIME.getKid("MKT_SEC_VAL").getValue("String"));
								balrealtime.setMARGINDEBTVAL(xBAL_REAL_TIME.getKid("MARGIN_DEBT_VAL").getValue("String"));
								balrealtime.setHASSALESPROCEED(xBAL_REAL_TIME.getKid("HAS_SALES_PROCEED").getValue("String"));
								balrealtime.setUNSTLMTPOS1VAL(xBAL_REAL_TIME.getKid("UNSTLMT_POS1_VAL").getValue("String"));
								balrealtime.setUNSTLMTPOS3VAL(xBAL_REAL_TIME.getKid("UNSTLMT_POS3_VAL").getValue("String"));
								balrealtime.setUNSTLMTPOS2VAL(xBAL_REAL_TIME.getKid("UNSTLMT_POS2_VAL").getValue("String"));
								balrealtime.setFUNDSWHPWRVAL(xBAL_REAL_TIME.getKid("FUNDS_WH_PWR_VAL").getValue("String"));
								balrealtime.setDTCALL(xBAL_REAL_TIME.getKid("DTCALL").getValue("String"));
								balrealtime.setFUNDSWHWDLVAL(xBAL_REAL_TIME.getKid("FUNDS_WH_WDL_VAL").getValue("String"));
								balrealtime.setCASHINVVAL(xBAL_REAL_TIME.getKid("CASH_INV_VAL").getValue("String"));
								balrealtime.setUNSETTLEDCASHFORINV(xBAL_REAL_TIME.getKid("UNSETTLED_CASH_FOR_INV").getValue("String"));
								balrealtime.setSETTLEDCASHFORINV(xBAL_REAL_TIME.getKid("SETTLED_CASH_FOR_INV").getValue("String"));
								balrealtime.setCASHCALLVAL(xBAL_REAL_TIME.getKid("CASH_CALL_VAL").getValue("String"));
								balrealtime.setINFOPTNLVL(xBAL_REAL_TIME.getKid("INF_OPTN_LVL").getValue("String"));
								balrealtime.setINFMARGINLVL(xBAL_REAL_TIME.getKid("INF_MARGIN_LVL").getValue("String"));
								balrealtime.setCOMPRVWCD(xBAL_REAL_TIME.getKid("COMP_RVW_CD").getValue("String"));
								balrealtime.setMARGINLVL(xBAL_REAL_TIME.getKid("MARGIN_LVL").getValue("String"));
								balrealtime.setDTSTATUS(xBAL_REAL_TIME.getKid("DT_STATUS").getValue("String"));
							}
								
		}
		catch(final Exception t) {
			// Catches Exception only, so an Error raised during mapping is not turned into
			// onFailure. Any errors already copied from the Fault element stay ahead of the
			// appended 1001 error.
			System.out.println("Exception in creating response object. msg" + "=" + t.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error = new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		//cleanup CodeGenData
		xResp.clearData();
		// Closing a ByteArrayInputStream has no effect, so the empty catch only guards the call;
		// clearData and this close run only on the success path.
		try {
			inStream.close();
		}
		catch(Exception e) {
		}
		// Delivers the BALANCE object itself rather than its wrapper, together with the possibly
		// non-empty error list.
		callback.onSuccess(accountbalancesresponse.getBALANCE(), fault.getError());
	}
	
	/**
	 * Same dispatch as getMobileAccountBalances: executor thread when isAsyncRequest is true,
	 * caller's thread otherwise.
	 */
	public void getCompleteView(boolean isAsyncRequest, final AsyncCallback callback, final HashMap<GetCompleteViewEnum, String> params) {
		if(isAsyncRequest) {
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable () {
				public void run() {
					getCompleteViewInternal(callback, params);
				}
			});
		} else
			getCompleteViewInternal(callback, params);
	}

	/**
	 * Blocking worker for the complete view; it follows the same fetch, parse, result-check and
	 * cleanup steps as the balances worker but maps an account summary and a repeated account
	 * list.
	 */
	private void getCompleteViewInternal(final AsyncCallback callback, final HashMap<GetCompleteViewEnum, String> params) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GetCompleteViewResponse completeviewresponse = new GetCompleteViewResponse();
		Fault fault = new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData xResponse = null;
		try {
			// Up to four optional parameters are sent, in the fixed order UserId, VmsLogin,
			// InstMask, Flags; each is skipped when null or empty.
			if(params.get(GetCompleteViewEnum.USERID) != null && params.get(GetCompleteViewEnum.USERID).length() > 0)
			nvps.add(new BasicNameValuePair("UserId",  params.get(GetCompleteViewEnum.USERID)));
			if(params.get(GetCompleteViewEnum.VMSLOGIN) != null && params.get(GetCompleteViewEnum.VMSLOGIN).length() > 0)
			nvps.add(new BasicNameValuePair("VmsLogin",  params.get(GetCompleteViewEnum.VMSLOGIN)));
			if(params.get(GetCompleteViewEnum.INSTMASK) != null && params.get(GetCompleteViewEnum.INSTMASK).length() > 0)
			nvps.add(new BasicNameValuePair("InstMask",  params.get(GetCompleteViewEnum.INSTMASK)));
			if(params.get(GetCompleteViewEnum.FLAGS) != null && params.get(GetCompleteViewEnum.FLAGS).length() > 0)
			nvps.add(new BasicNameValuePair("Flags",  params.get(GetCompleteViewEnum.FLAGS)));
			if (MobileProURL.INSTANCE.isDebugEnabled())
				 System.out.println("Before calling service url /e/t/mobile/GetCompleteView");
			// Same trimmed base address as the balances call, with the GetCompleteView path
			// appended.
			byte[] responseBytes = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/GetCompleteView", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled())
				System.out.println("response is " + new String(responseBytes));
			inStream = new ByteArrayInputStream(responseBytes);
			xResponse = CodeGenReader.read(inStream);
		} 
		catch(final Throwable e) {
					// Any Throwable before parsing completes yields a single 1001 error carrying
					// the exception message, and processing stops.
					System.out.println("Exception in converting response to codegendata." + e.getMessage() + " class name is " + this.getClass().getName()); 
					Result result = new Result();
					result.setCode(new BigInteger("1"));
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					error.setErrorCode(new BigInteger("1001"));
					error.setErrorType(new BigInteger("1001"));
					error.setErrorDescription(e.getMessage());
					fault.getError().add(error);
					callback.onFailure(fault.getError());
					return;
		}
		CodeGenData xResp = null;
		// Payload selection matches the balances call: ChallengeResponse inside the SOAP body, or
		// the root when the body lookup yields a NULLCodeGenData.
		if(xResponse.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData) {
			xResp = xResponse;
		}
		else {
			xResp = xResponse.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		try {
			CodeGenData xResult = xResp.getKid("Result");
			int code = 0;
			// An absent code attribute leaves 0; a non-numeric one is caught below and reported as
			// 1001.
			if(xResult.getAttribute("code") != null)
				code = Integer.parseInt((xResult.getAttribute("code")));
			Result result = new Result();
			result.setCode(new BigInteger(code + ""));
			// Service errors are copied in document order before the code is checked, so onFailure
			// and onSuccess both see them.
			if(xResult.getKid("Fault") != null) {
				CodeGenData xFault = xResult.getKid("Fault");
				List<CodeGenData> xErrors = xFault.getKids("Error");
				for(int i = 0; i < xErrors.size(); i++) {
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData xError = xErrors.get(i); 
					error.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Code 1 stops here with the copied errors; every other code proceeds to mapping.
			if(code == 1) {
				callback.onFailure(fault.getError());
				return;
			}

								// The wrapper list is created first because the summary and its
								// accounts are attached through it.
								CodeGenData xCompleteViewList = xResp.getKid("CompleteViewList");
							if(completeviewresponse.getCompleteViewList() == null) {
								CompleteViewList completeviewlist = new CompleteViewList();
								completeviewresponse.setCompleteViewList(completeviewlist);
							}
								// Summary flags and totals are copied as strings, unconverted.
								CodeGenData xAccountSummary = xCompleteViewList.getKid("AccountSummary");
							if(completeviewresponse.getCompleteViewList().getAccountSummary() == null) {
								AccountSummary accountsummary = new AccountSummary();
								completeviewresponse.getCompleteViewList().setAccountSummary(accountsummary);
								accountsummary.setBankOnly(xAccountSummary.getKid("BankOnly").getValue("String"));
								accountsummary.setMemberOnly(xAccountSummary.getKid("MemberOnly").getValue("String"));
								accountsummary.setLiabilityExists(xAccountSummary.getKid("LiabilityExists").getValue("String"));
								accountsummary.setHasLoyalAccts(xAccountSummary.getKid("HasLoyalAccts").getValue("String"));
								accountsummary.setAssetValue(xAccountSummary.getKid("AssetValue").getValue("String"));
								accountsummary.setHasBrkgAccts(xAccountSummary.getKid("HasBrkgAccts").getValue("String"));
								accountsummary.setHasOLAccts(xAccountSummary.getKid("HasOLAccts").getValue("String"));
								accountsummary.setHasBankAccts(xAccountSummary.getKid("HasBankAccts").getValue("String"));
								accountsummary.setLiabilityOnly(xAccountSummary.getKid("LiabilityOnly").getValue("String"));
								accountsummary.setLiabilityValue(xAccountSummary.getKid("LiabilityValue").getValue("String"));
							}
							// Each AccountList child becomes one AccountList object, appended in
							// document order; with no such children the summary is returned with
							// no accounts added.
							List<CodeGenData> xAccountLists =  xAccountSummary.getKids("AccountList");
							for (int aa = 0; aa < xAccountLists.size(); aa++) {
								CodeGenData xAccountList =  xAccountLists.get(aa); 
								AccountList accountList = new AccountList();
								
										accountList.setTotalAvailableForWithdrawal(xAccountList.getKid("TotalAvailableForWithdrawal").getValue("String"));
								
										accountList.setCashAvailableForWithdrawal(xAccountList.getKid("CashAvailableForWithdrawal").getValue("String"));
								
										accountList.setMarginAvailableForWithdrawal(xAccountList.getKid("MarginAvailableForWithdrawal").getValue("String"));
								
										accountList.setBuyingPower(xAccountList.getKid("BuyingPower").getValue("String"));
								
										accountList.setAccountMode(xAccountList.getKid("AccountMode").getValue("String"));
								
										accountList.setAccountDesc(xAccountList.getKid("AccountDesc").getValue("String"));
								
										accountList.setAccountNo(xAccountList.getKid("AccountNo").getValue("String"));
								
										accountList.setAccountValue(xAccountList.getKid("AccountValue").getValue("String"));
								
										accountList.setAccountDescType(xAccountList.getKid("AccountDescType").getValue("String"));
								
										accountList.setAccountType(xAccountList.getKid("AccountType").getValue("String"));
								
										accountList.setAccountVTs(xAccountList.getKid("AccountVTs").getValue("String"));
								
										accountList.setCMAFlag(xAccountList.getKid("CMAFlag").getValue("String"));
								
										accountList.setAccountName(xAccountList.getKid("AccountName").getValue("String"));
								
										// OptionLevel is the only numeric conversion per account:
										// surrounding spaces are trimmed and commas removed, so "
										// 1,000 " becomes 1000, while a blank or non-numeric value
										// throws and fails the whole call.
										accountList.setOptionLevel(new BigInteger(xAccountList.getKid("OptionLevel").getValue("Integer").trim().replaceAll(",", "")));
								
										accountList.setApplicationDate(xAccountList.getKid("ApplicationDate").getValue("String"));
								
										// Per-currency equity tags use upper-case underscore names
										// that differ from the setter names, such as
										// CAD_TOTAL_EQUITY feeding setCADTotalEquity.
										accountList.setCADTotalEquity(xAccountList.getKid("CAD_TOTAL_EQUITY").getValue("String"));
								
										accountList.setGBPTotalEquity(xAccountList.getKid("GBP_TOTAL_EQUITY").getValue("String"));
								
										accountList.setEURTotalEquity(xAccountList.getKid("EUR_TOTAL_EQUITY").getValue("String"));
								
										accountList.setHKDTotalEquity(xAccountList.getKid("HKD_TOTAL_EQUITY").getValue("String"));
								
										accountList.setJPYTotalEquity(xAccountList.getKid("JPY_TOTAL_EQUITY").getValue("String"));
								
										accountList.setUSDTotalEquity(xAccountList.getKid("USD_TOTAL_EQUITY").getValue("String"));
								
										accountList.setBillPayEnableDate(xAccountList.getKid("BillPayEnableDate").getValue("String"));
								
										accountList.setProjectedBal(xAccountList.getKid("ProjectedBal").getValue("String"));
								
										accountList.setAPY(xAccountList.getKid("APY").getValue("String"));
								
										accountList.setInterestPaid(xAccountList.getKid("InterestPaid").getValue("String"));
								
										accountList.setLedgerAccountValue(xAccountList.getKid("LedgerAccountValue").getValue("String"));
								
										accountList.setDueDate(xAccountList.getKid("DueDate").getValue("String"));
								
										accountList.setMinPymt(xAccountList.getKid("MinPymt").getValue("String"));
								
										accountList.setLoanType(xAccountList.getKid("LoanType").getValue("String"));
								
										// These tags also use underscore names while their setters
										// are camel-cased.
										accountList.setTotalEquity(xAccountList.getKid("TOTAL_EQUITY").getValue("String"));
								
										accountList.setExercisableBal(xAccountList.getKid("EXERCISABLE_BAL").getValue("String"));
								
										accountList.setSellableBal(xAccountList.getKid("SELLABLE_BAL").getValue("String"));
								
										accountList.setPendingBal(xAccountList.getKid("PENDING_BAL").getValue("String"));
								
										accountList.setMaturityDate(xAccountList.getKid("MaturityDate").getValue("String"));
								
										accountList.setUnvestedBal(xAccountList.getKid("UNVESTED_BAL").getValue("String"));
								
										accountList.setUnsettledCashBal(xAccountList.getKid("UNSETTLED_CASH_BAL").getValue("String"));
							
								// An account is appended only after all its fields are set, so an
								// exception partway through one element leaves it out and sends
								// the call to onFailure.
								completeviewresponse.getCompleteViewList().getAccountSummary().getAccountList().add(accountList);
							}
								
		}
		catch(final Exception t) {
			// Mapping exceptions append a 1001 error after any service errors already copied, then
			// end the call through onFailure.
			System.out.println("Exception in creating response object. msg" + "=" + t.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error = new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		//cleanup CodeGenData
		xResp.clearData();
		// Closing the byte-array stream has no effect; the empty catch only guards the call, and
		// this cleanup runs only after mapping succeeds.
		try {
			inStream.close();
		}
		catch(Exception e) {
		}
		// Hands back the CompleteViewList rather than its response wrapper, along with any service
		// errors reported for a code other than 1.
		callback.onSuccess(completeviewresponse.getCompleteViewList(), fault.getError());
	}
	
}
