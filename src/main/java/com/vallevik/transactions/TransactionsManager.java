/*
 * Fetches a user's transaction history from the mobile service and reports it through an
 * AsyncCallback. getTxnHistory runs the work inline or hands it to a pooled executor.
 * getTxnHistoryInternal then builds query pairs from the key map, posts them, reads the reply into
 * a CodeGenData tree and maps that tree into a TxnHistoryResponse. Failures go to onFailure with
 * an error list, and success passes the parsed list plus any errors the reply carried to
 * onSuccess.
 */
package com.vallevik.transactions;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Error;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;
import com.taldemex.transactions.TxnHistoryList;
import com.taldemex.transactions.TxnHistoryResponse;
import com.taldemex.transactions.TxnList;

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

public enum TransactionsManager{
	
	/**
	 * Single shared instance with no fields, so each call's state lives in its own locals.
	 */
	INSTANCE;
	
	/**
	 * With async true the request runs on an executor from ExecutorGroup and the callback fires on
	 * that thread; otherwise it runs, and calls back, on the caller's thread.
	 */
	public void getTxnHistory(boolean async, AsyncCallback callback,
			final HashMap<GetTxnHistoryEnum, String> map) {
					
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			
			executor.execute(new Runnable() {
				
				@Override
				public void run() {
					getTxnHistoryInternal(callback, map);
				}
			});
		} else {
			getTxnHistoryInternal(callback, map);
		}
	}

	private void getTxnHistoryInternal(AsyncCallback callback, HashMap<GetTxnHistoryEnum, String> map) {
	
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			TxnHistoryResponse txnHistoryResponse = new TxnHistoryResponse();
			Fault fault = new Fault();
			CodeGenData data;
			ByteArrayInputStream inStream = null;
			try {
			
				// Pairs are added in this fixed order, and a key that is missing or maps to an
				// empty string is left out; for example {USERID:"u1", FROMDATE:""} sends only
				// UserId=u1.
				if(map.get(GetTxnHistoryEnum.USERID) != null && map.get(GetTxnHistoryEnum.USERID).length() > 0) {
					nvps.add(new BasicNameValuePair(GetTxnHistoryEnum.USERID.getName(), map.get(GetTxnHistoryEnum.USERID)));
				}
				if(map.get(GetTxnHistoryEnum.ACCOUNTID) != null && map.get(GetTxnHistoryEnum.ACCOUNTID).length() > 0) {
					nvps.add(new BasicNameValuePair(GetTxnHistoryEnum.ACCOUNTID.getName(), map.get(GetTxnHistoryEnum.ACCOUNTID)));
				}
				if(map.get(GetTxnHistoryEnum.INSTTYPE) != null && map.get(GetTxnHistoryEnum.INSTTYPE).length() > 0) {
					nvps.add(new BasicNameValuePair(GetTxnHistoryEnum.INSTTYPE.getName(), map.get(GetTxnHistoryEnum.INSTTYPE)));
				}
				if(map.get(GetTxnHistoryEnum.FROMDATE) != null && map.get(GetTxnHistoryEnum.FROMDATE).length() > 0) {
					nvps.add(new BasicNameValuePair(GetTxnHistoryEnum.FROMDATE.getName(), map.get(GetTxnHistoryEnum.FROMDATE)));
				}
				if(map.get(GetTxnHistoryEnum.TODATE) != null && map.get(GetTxnHistoryEnum.TODATE).length() > 0) {
					nvps.add(new BasicNameValuePair(GetTxnHistoryEnum.TODATE.getName(), map.get(GetTxnHistoryEnum.TODATE)));
				}
			
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/MobileTxnHistory");
			}
			// The configured base address is trimmed before the path is appended, so stray
			// whitespace in it does not end up inside the URL.
			byte[] response = MobileHttpClient.getInstance().getResponse(
						MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/MobileTxnHistory", nvps);
			
			if (MobileProURL.INSTANCE.isDebugEnabled()) 
				System.out.println("response is " + new String(response));
			
			inStream =  new ByteArrayInputStream(response);
			// Any Throwable from the request or the parse lands in the catch below, which reports
			// a single error whose code and type are both 1001, carrying the exception message.
			data = CodeGenReader.read(inStream);
			}catch (Throwable e) {
				System.out.println("Exception in converting response to codegendata." + e.getMessage() + " class name is "
								+ getClass().getName());
				Result result = new Result();
				result.setCode(new BigInteger("1"));
				Error error = new Error();
				error.setErrorCode(new BigInteger("1001"));
				error.setErrorType(new BigInteger("1001"));
				error.setErrorDescription(e.getMessage());
				fault.getError().add(error);
				callback.onFailure(fault.getError());
				return;
			}		

		// unwrap the SOAP envelope when the response carries one
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try{
		
		CodeGenData cgdResult = data.getKid("Result");
		// The result code defaults to 0 when the attribute is absent; a non-numeric code makes
		// parseInt throw, which the catch below turns into a 1001 failure.
		int resultcode = 0;
		if(cgdResult.getAttribute("code")!=null)
		resultcode = Integer.parseInt(cgdResult.getAttribute("code"));
		
		Result result = new Result();
		result.setCode(new BigInteger(""+resultcode));
		
		
		// Every Error under Fault is copied into the shared fault list before the result code is
		// checked, so these errors reach onFailure and also travel with onSuccess.
		if (cgdResult.getKid("Fault") != null) {
			CodeGenData cgdErrorlist = cgdResult.getKid("Fault");
			List<CodeGenData> errorlist = cgdErrorlist.getKids("Error");
			for (int x = 0; x < errorlist.size(); x++) {
				Error error = new Error();
				CodeGenData error_cgd = errorlist.get(x);
				// ErrorCode and ErrorType must be integer text for BigInteger; anything else
				// throws, and the 1001 error is appended after those already collected.
				error.setErrorCode(new BigInteger(error_cgd.getKid("ErrorCode").getValue()));
				error.setErrorType(new BigInteger(error_cgd.getKid("ErrorType").getValue()));
				error.setErrorDescription(error_cgd.getKid("ErrorDescription").getValue());
				fault.getError().add(error);
			}
		}

		// Only code 1 stops here; 0, a missing code or any other value goes on to parse the
		// history, so code 2 with errors still yields onSuccess carrying both.
		if (resultcode == 1) {
			callback.onFailure(fault.getError());
			return;
		}
		
			CodeGenData temp_txnhistorylist = data.getKid("TxnHistoryList");
			
			// Gives the fresh response a list holder so the add at the end of each loop pass has a
			// target.
			if(txnHistoryResponse.getTxnHistoryList() == null){
				TxnHistoryList txnhistorylistobj = new  TxnHistoryList();
				txnHistoryResponse.setTxnHistoryList(txnhistorylistobj);
			}
			
			List<CodeGenData> cgdtxnlistlist = (List<CodeGenData>)temp_txnhistorylist.getKids("TxnList");
			for (CodeGenData cgdtxnlist : cgdtxnlistlist) {
				TxnList txnList = new TxnList();
				
					// Each field is read with getValue("String") and stored as text without
					// conversion.
					txnList.setDate(cgdtxnlist.getKid("Date").getValue("String"));
				
					txnList.setType(cgdtxnlist.getKid("Type").getValue("String"));
				
					txnList.setDescription(cgdtxnlist.getKid("Description").getValue("String"));
					
					txnList.setAmount(cgdtxnlist.getKid("Amount").getValue("String"));
				
				txnHistoryResponse.getTxnHistoryList().getTxnList().add(txnList);
			}
			
		}catch(Exception e){
			System.out.println("Exception in creating response object. msg="+e.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		// Cleanup runs only on the success path because the failure branches return first;
		// inStream is non-null here because reaching this line requires the read to have
		// succeeded.
		data.clearData();
		try{
			inStream.close();
		}catch(Exception e){
		}
		
		callback.onSuccess(txnHistoryResponse.getTxnHistoryList(), fault.getError());
		
	}

}
