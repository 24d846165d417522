/*
 * Runs five quick-transfer service calls. Each call sends name/value pairs to a fixed path under
 * the base address from MobileProURL, parses the returned bytes with CodeGenReader into a
 * CodeGenData tree, and maps that tree into a response object that is handed to the AsyncCallback.
 * Every public method runs its private worker either on an executor from ExecutorGroup or directly
 * on the caller's thread. The workers share no state: each call builds its own parameter list,
 * Fault and response, and the enum declares no fields. Inside a worker the order is fixed: collect
 * parameters, fetch, parse, unwrap the SOAP body if one is present, read the Result code and Fault
 * errors, then copy fields; a failure ends in onFailure and a mapped response ends in onSuccess.
 */
package com.vallevik.quicktransfer;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.quicktranferactivity.QuickTransferActivityResponse;
import com.taldemex.quicktranferactivity.Transfer;
import com.taldemex.quicktranferactivity.TransferList;
import com.taldemex.quicktransfer.Account;
import com.taldemex.quicktransfer.AccountList;
import com.taldemex.quicktransfer.QuickTransferResponse;
import com.taldemex.quicktransferconfirm.QuickTransferConfirmResponse;
import com.taldemex.quicktransferdel.QuickTransferDelete;
import com.taldemex.quicktransferpreview.FundHoldInfo;
import com.taldemex.quicktransferpreview.QuickTransferPreviewResponse;
import com.taldemex.quicktransferpreview.TaxYears;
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
 * Enum singleton: INSTANCE is the only constant, so every caller goes through one shared instance,
 * which is safe to share across threads because it holds no mutable fields.
 */
public enum QuicktransferManager {
    INSTANCE;

    /**
     * With async true, the preview request is queued on the executor and this method returns at
     * once, so the callback later fires on the executor's thread. With async false, the callback
     * has already fired on the caller's thread when this returns. The map is passed by reference
     * and read only when the worker runs, so a change the caller makes after an async call can
     * still show up in the request.
     */
    public void getQuickTransferPreview(boolean async, final AsyncCallback callback, final HashMap<GetQuickTransferPreviewEnum, String> map){
        if(async) {
            final Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The callback and map are final so that the anonymous Runnable can capture
                    // them.
                    getQuickTransferPreviewInternal(callback, map);
                }
            });
        }else{
			// The synchronous path runs the same worker, so both modes build identical requests
			// and use identical error handling.
			getQuickTransferPreviewInternal(callback, map);
        }
    }


    /**
     * Builds the preview request from the map, fetches and parses the reply, and reports through
     * the callback exactly once on every path that reaches a return. The result is onFailure with
     * an error list, or onSuccess with a QuickTransferPreviewResponse and the same list.
     */
    private void getQuickTransferPreviewInternal(final AsyncCallback callback, final HashMap<GetQuickTransferPreviewEnum, String> map) {
        final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        QuickTransferPreviewResponse quickTransferPreviewResponse = new QuickTransferPreviewResponse();
        // This one Fault collects the errors reported by the server and the single local error
        // built in a catch block. Its list is the value passed to the callback on both success and
        // failure.
        com.taldemex.result.Fault fault = new Fault();
        // These are declared outside the try so that they are still in scope afterwards. The catch
        // block always returns, so Java sees both as assigned when the code below runs.
        ByteArrayInputStream inStream;
        CodeGenData data;
        try {
            // A key is sent only when its value is non-null and non-empty. For example, USERID
            // mapped to "" or missing from the map adds no UserId pair at all, rather than an
            // empty one. The wire names are case-sensitive, and "platform" is lower-case unlike
            // the other names.
            if (map.get(GetQuickTransferPreviewEnum.USERID) != null && map.get(GetQuickTransferPreviewEnum.USERID).length() > 0)
                nvps.add(new BasicNameValuePair("UserId" , map.get(GetQuickTransferPreviewEnum.USERID)));
            if (map.get(GetQuickTransferPreviewEnum.PLATFORM) != null && map.get(GetQuickTransferPreviewEnum.PLATFORM).length() > 0)
                nvps.add(new BasicNameValuePair("platform" , map.get(GetQuickTransferPreviewEnum.PLATFORM)));
            if (map.get(GetQuickTransferPreviewEnum.SCHEDULEDDATE) != null && map.get(GetQuickTransferPreviewEnum.SCHEDULEDDATE).length() > 0)
                nvps.add(new BasicNameValuePair("ScheduledDate" , map.get(GetQuickTransferPreviewEnum.SCHEDULEDDATE)));
            if (map.get(GetQuickTransferPreviewEnum.FROMACCTID) != null && map.get(GetQuickTransferPreviewEnum.FROMACCTID).length() > 0)
                nvps.add(new BasicNameValuePair("FromAcctId" , map.get(GetQuickTransferPreviewEnum.FROMACCTID)));
            if (map.get(GetQuickTransferPreviewEnum.FROMACCTTYPE) != null && map.get(GetQuickTransferPreviewEnum.FROMACCTTYPE).length() > 0)
                nvps.add(new BasicNameValuePair("FromAcctType" , map.get(GetQuickTransferPreviewEnum.FROMACCTTYPE)));
            if (map.get(GetQuickTransferPreviewEnum.TOACCTID) != null && map.get(GetQuickTransferPreviewEnum.TOACCTID).length() > 0)
                nvps.add(new BasicNameValuePair("ToAcctId" , map.get(GetQuickTransferPreviewEnum.TOACCTID)));
            if (map.get(GetQuickTransferPreviewEnum.TOACCTTYPE) != null && map.get(GetQuickTransferPreviewEnum.TOACCTTYPE).length() > 0)
                nvps.add(new BasicNameValuePair("ToAcctType" , map.get(GetQuickTransferPreviewEnum.TOACCTTYPE)));
            if (map.get(GetQuickTransferPreviewEnum.AMOUNT) != null && map.get(GetQuickTransferPreviewEnum.AMOUNT).length() > 0)
                nvps.add(new BasicNameValuePair("Amount" , map.get(GetQuickTransferPreviewEnum.AMOUNT)));
            if (map.get(GetQuickTransferPreviewEnum.FREQUENCY) != null && map.get(GetQuickTransferPreviewEnum.FREQUENCY).length() > 0)
                nvps.add(new BasicNameValuePair("Frequency" , map.get(GetQuickTransferPreviewEnum.FREQUENCY)));

            // The request line and the full reply body are printed only while the debug flag is
            // on.
            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("Before calling service url /e/t/mobile/QuickTransferPreview");
            }

            // The base address is trimmed before the service path is appended, so trailing
            // whitespace in the configured value does not end up inside the URL. The whole reply
            // is returned as a byte array.
            byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/QuickTransferPreview", nvps);

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                // new String(bytes) decodes the reply with the platform default charset, and only
                // for this log line.
                System.out.println("response is " + new String(response));
            }

            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {
            System.out.println("Exception in converting response to codegendata." + e.getMessage()+ " class name is " +this.getClass().getName());
            Result result = new Result();
            result.setCode(new BigInteger("1"));
            com.taldemex.result.Error error = new com.taldemex.result.Error();
            // Every catch block in this class uses 1001 as both the code and the type. Callers can
            // therefore tell a transport failure from a mapping failure only by the description,
            // which is the exception message and may be null.
            error.setErrorCode(new BigInteger("1001"));
            error.setErrorType(new BigInteger("1001"));
            error.setErrorDescription(e.getMessage());
            fault.getError().add(error);
            // The return stops the worker from going on to call onSuccess as well.
            callback.onFailure(fault.getError());
            return;
        }

        // If the tree has a SOAP-ENV:Body child, the payload is taken from Body/ChallengeResponse.
        // Otherwise the parsed root is treated as the payload itself. NULLCodeGenData is what
        // getKid yields for an absent child here. This step sits outside both try blocks, so an
        // exception thrown here propagates to the caller, or to the executor thread, instead of
        // reaching the callback.
        if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
            data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }
        try {
            CodeGenData xmlResult = data.getKid("Result");
            int resultCode = 0;
            // A Result with no code attribute leaves resultCode at 0, which is handled as success.
            // A value that is not numeric makes parseInt throw, and that lands in the catch below
            // as a 1001 failure.
            if (xmlResult.getAttribute("code") != null) {
                resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
            }
            Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
            // Server errors are collected whatever the code is. When the code is not 1, they still
            // go to the caller as the second argument of onSuccess.
            if (xmlResult.getKid("Fault") != null) {
                CodeGenData xmlFault = xmlResult.getKid("Fault");
                List<CodeGenData> listData = xmlFault.getKids("Error");
                for (int i = 0; i < listData.size(); i++) {
                    com.taldemex.result.Error error = new com.taldemex.result.Error();
                    CodeGenData xmlError = listData.get(i);
                    // ErrorCode and ErrorType must be integer text for BigInteger. For example,
                    // "E12" throws NumberFormatException, and the whole call then becomes a local
                    // 1001 failure that discards any errors already collected.
                    error.setErrorCode(new java.math.BigInteger(xmlError.getKid("ErrorCode").getValue()));
                    error.setErrorType(new java.math.BigInteger(xmlError.getKid("ErrorType").getValue()));
                    error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                    fault.getError().add(error);
                }
            }
            // Only a code of exactly 1 is treated as failure. For example, code="2" falls through
            // and the response fields are mapped as normal.
            if (resultCode == 1) {
                callback.onFailure(fault.getError());
                return;
            }

            // Each field is read from a direct child of the payload, selected by element name.
            quickTransferPreviewResponse.setScheduledDate(data.getKid("ScheduledDate").getValue("String"));
            quickTransferPreviewResponse.setFromAcctId(data.getKid("FromAcctId").getValue("String"));
            quickTransferPreviewResponse.setToAcctId(data.getKid("ToAcctId").getValue("String"));
            quickTransferPreviewResponse.setAmount(data.getKid("Amount").getValue("String"));
            quickTransferPreviewResponse.setFrequency(data.getKid("Frequency").getValue("String"));
            quickTransferPreviewResponse.setProcessedDate(data.getKid("ProcessedDate").getValue("String"));
            quickTransferPreviewResponse.setPostingDate(data.getKid("PostingDate").getValue("String"));
            // Commas are removed before Boolean.valueOf, which returns true only for "true" in any
            // letter case. So "true," gives true, while "yes", "" or " true" give false, because
            // no trim is done here.
            quickTransferPreviewResponse.setIsIRAAcct(Boolean.valueOf(data.getKid("IsIRAAcct").getValue("Boolean").replaceAll(",", "")));
            quickTransferPreviewResponse.setHeaderMessage(data.getKid("HeaderMessage").getValue("String"));
            quickTransferPreviewResponse.setFooterMessage(data.getKid("FooterMessage").getValue("String"));
            // There may be zero or more FundHoldInfo elements. Each one is appended in document
            // order, and none leaves the list empty.
            List<CodeGenData> fundHoldInfoDatas = data.getKids("FundHoldInfo");
            for(CodeGenData fundHoldInfoData:fundHoldInfoDatas){
                FundHoldInfo fundHoldInfo = new FundHoldInfo();
                fundHoldInfo.setMessage(fundHoldInfoData.getKid("Message").getValue("String"));
                quickTransferPreviewResponse.getFundHoldInfo().add(fundHoldInfo);
            }
            CodeGenData taxYearsData = data.getKid("TaxYears");
            // A TaxYears object is created and attached only when the response has none. Its year
            // list is then filled from the Year values under the TaxYears element.
            if(quickTransferPreviewResponse.getTaxYears() == null){
                TaxYears taxYears = new TaxYears();
                quickTransferPreviewResponse.setTaxYears(taxYears);
                taxYears.getYear().addAll(taxYearsData.getListValues("Year"));
            }
        } catch (Exception t) {
            System.out.println("Exception in creating response object. msg=" + t.getMessage());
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

        // This cleanup runs only on the success path; both failure returns above skip it and the
        // stream close.
        data.clearData();
        try {
            // Closing a ByteArrayInputStream has no effect on its data, and any exception from
            // close is ignored so that onSuccess still fires.
            inStream.close();
        } catch (Exception e) {

        }
        // The second argument carries any server errors that came with a non-1 result code. It is
        // empty when the server sent none.
        callback.onSuccess(quickTransferPreviewResponse, fault.getError());
    }


    /**
     * Entry point for the delete call. async chooses between an executor thread and the caller's
     * thread, exactly as for the preview call.
     */
    public void getQuickTransferDelete(boolean async, final AsyncCallback callback, final HashMap<GetQuickTransferDeleteEnum, String> map){
        if(async) {
            final Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getQuickTransferDeleteInternal(callback, map);
                }
            });
        }else{
			getQuickTransferDeleteInternal(callback, map);
        }
    }


    /**
     * Sends the transfer reference and series flag and maps the reply into a QuickTransferDelete.
     * It follows the same fetch, unwrap, result-code and error-list sequence as the preview
     * worker.
     */
    private void getQuickTransferDeleteInternal(final AsyncCallback callback, final HashMap<GetQuickTransferDeleteEnum, String> map) {
        final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        QuickTransferDelete quickTransferDelete = new QuickTransferDelete();
        com.taldemex.result.Fault fault = new Fault();
        ByteArrayInputStream inStream;
        CodeGenData data;
        try {
            if (map.get(GetQuickTransferDeleteEnum.USERID) != null && map.get(GetQuickTransferDeleteEnum.USERID).length() > 0)
                nvps.add(new BasicNameValuePair("UserId" , map.get(GetQuickTransferDeleteEnum.USERID)));
            // ReferenceNumber and DeleteSeries are sent as the caller's raw strings. No format is
            // checked here, so any validation is left to the service.
            if (map.get(GetQuickTransferDeleteEnum.REFERENCENUMBER) != null && map.get(GetQuickTransferDeleteEnum.REFERENCENUMBER).length() > 0)
                nvps.add(new BasicNameValuePair("ReferenceNumber" , map.get(GetQuickTransferDeleteEnum.REFERENCENUMBER)));
            if (map.get(GetQuickTransferDeleteEnum.DELETESERIES) != null && map.get(GetQuickTransferDeleteEnum.DELETESERIES).length() > 0)
                nvps.add(new BasicNameValuePair("DeleteSeries" , map.get(GetQuickTransferDeleteEnum.DELETESERIES)));

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("Before calling service url /e/t/mobile/QuickTransferDelete");
            }

            // Same base address handling as the other workers, with the delete service path
            // appended.
            byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/QuickTransferDelete", nvps);

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("response is " + new String(response));
            }

            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {
            System.out.println("Exception in converting response to codegendata." + e.getMessage()+ " class name is " +this.getClass().getName());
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

        // Same payload selection as in the preview worker: the code descends into
        // Body/ChallengeResponse only when a SOAP body is present.
        if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
            data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }
        try {
            CodeGenData xmlResult = data.getKid("Result");
            int resultCode = 0;
            if (xmlResult.getAttribute("code") != null) {
                resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
            }
            Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
            if (xmlResult.getKid("Fault") != null) {
                CodeGenData xmlFault = xmlResult.getKid("Fault");
                List<CodeGenData> listData = xmlFault.getKids("Error");
                for (int i = 0; i < listData.size(); i++) {
                    com.taldemex.result.Error error = new com.taldemex.result.Error();
                    CodeGenData xmlError = listData.get(i);
                    error.setErrorCode(new java.math.BigInteger(xmlError.getKid("ErrorCode").getValue()));
                    error.setErrorType(new java.math.BigInteger(xmlError.getKid("ErrorType").getValue()));
                    error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                    fault.getError().add(error);
                }
            }
            // A code of exactly 1 reports the collected server errors and skips mapping the
            // fields.
            if (resultCode == 1) {
                callback.onFailure(fault.getError());
                return;
            }

            // UserId is read as text, its commas are removed, and it is parsed as a BigInteger.
            // For example, "1,234" becomes 1234. An empty or non-numeric value throws, and that
            // lands in the catch as a 1001 failure.
            quickTransferDelete.setUserId(new BigInteger(data.getKid("UserId").getValue("Integer").replaceAll(",", "")));
            quickTransferDelete.setReferenceNumber(data.getKid("ReferenceNumber").getValue("String"));
            // Same comma stripping and untrimmed Boolean.valueOf rule as IsIRAAcct in the preview
            // mapping.
            quickTransferDelete.setDeleteSeries(Boolean.valueOf(data.getKid("DeleteSeries").getValue("Boolean").replaceAll(",", "")));
        } catch (Exception t) {
            System.out.println("Exception in creating response object. msg=" + t.getMessage());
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

        // Reached only when every field was mapped without an exception.
        data.clearData();
        try {
            inStream.close();
        } catch (Exception e) {

        }
        callback.onSuccess(quickTransferDelete, fault.getError());
    }



    /**
     * Entry point for the confirm call. The threading behaviour and the by-reference map are the
     * same as for the other public methods.
     */
    public void getQuickTransferConfirm(boolean async, final AsyncCallback callback, final HashMap<GetQuickTransferConfirmEnum, String> map){
        if(async) {
            final Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getQuickTransferConfirmInternal(callback, map);
                }
            });
        }else{
			getQuickTransferConfirmInternal(callback, map);
        }
    }


    /**
     * Submits a transfer and maps the confirmation into a QuickTransferConfirmResponse, which
     * carries a ReferenceNumber in addition to the fields that preview returns.
     */
    private void getQuickTransferConfirmInternal(final AsyncCallback callback, final HashMap<GetQuickTransferConfirmEnum, String> map) {
        final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        QuickTransferConfirmResponse quickTransferConfirmResponse = new QuickTransferConfirmResponse();
        com.taldemex.result.Fault fault = new Fault();
        ByteArrayInputStream inStream;
        CodeGenData data;
        try {
            if (map.get(GetQuickTransferConfirmEnum.USERID) != null && map.get(GetQuickTransferConfirmEnum.USERID).length() > 0)
                nvps.add(new BasicNameValuePair("UserId" , map.get(GetQuickTransferConfirmEnum.USERID)));
            if (map.get(GetQuickTransferConfirmEnum.SCHEDULEDDATE) != null && map.get(GetQuickTransferConfirmEnum.SCHEDULEDDATE).length() > 0)
                nvps.add(new BasicNameValuePair("ScheduledDate" , map.get(GetQuickTransferConfirmEnum.SCHEDULEDDATE)));
            // The request names these FromAccount and ToAccount, while the reply below is read
            // from FromAcctId and ToAcctId. The two sets of names are independent.
            if (map.get(GetQuickTransferConfirmEnum.FROMACCOUNT) != null && map.get(GetQuickTransferConfirmEnum.FROMACCOUNT).length() > 0)
                nvps.add(new BasicNameValuePair("FromAccount" , map.get(GetQuickTransferConfirmEnum.FROMACCOUNT)));
            if (map.get(GetQuickTransferConfirmEnum.TOACCOUNT) != null && map.get(GetQuickTransferConfirmEnum.TOACCOUNT).length() > 0)
                nvps.add(new BasicNameValuePair("ToAccount" , map.get(GetQuickTransferConfirmEnum.TOACCOUNT)));
            if (map.get(GetQuickTransferConfirmEnum.AMOUNT) != null && map.get(GetQuickTransferConfirmEnum.AMOUNT).length() > 0)
                nvps.add(new BasicNameValuePair("Amount" , map.get(GetQuickTransferConfirmEnum.AMOUNT)));
            if (map.get(GetQuickTransferConfirmEnum.FREQUENCY) != null && map.get(GetQuickTransferConfirmEnum.FREQUENCY).length() > 0)
                nvps.add(new BasicNameValuePair("Frequency" , map

                        .get(GetQuickTransferConfirmEnum.FREQUENCY)));
            // IRAContribYear is sent only when the caller provided a non-empty value.
            if (map.get(GetQuickTransferConfirmEnum.IRACONTRIBYEAR) != null && map.get(GetQuickTransferConfirmEnum.IRACONTRIBYEAR).length() > 0)
                nvps.add(new BasicNameValuePair("IRAContribYear" , map.get(GetQuickTransferConfirmEnum.IRACONTRIBYEAR)));
            if (map.get(GetQuickTransferConfirmEnum.PLATFORM) != null && map.get(GetQuickTransferConfirmEnum.PLATFORM).length() > 0)
                nvps.add(new BasicNameValuePair("platform" , map.get(GetQuickTransferConfirmEnum.PLATFORM)));

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("Before calling service url /e/t/mobile/QuickTransferConfirm");
            }

            // The confirm service path is appended to the trimmed base address.
            byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/QuickTransferConfirm", nvps);

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("response is " + new String(response));
            }

            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {
            System.out.println("Exception in converting response to codegendata." + e.getMessage()+ " class name is " +this.getClass().getName());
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

        if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
            data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }
        try {
            CodeGenData xmlResult = data.getKid("Result");
            int resultCode = 0;
            if (xmlResult.getAttribute("code") != null) {
                resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
            }
            Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
            if (xmlResult.getKid("Fault") != null) {
                CodeGenData xmlFault = xmlResult.getKid("Fault");
                List<CodeGenData> listData = xmlFault.getKids("Error");
                for (int i = 0; i < listData.size(); i++) {
                    com.taldemex.result.Error error = new com.taldemex.result.Error();
                    CodeGenData xmlError = listData.get(i);
                    error.setErrorCode(new java.math.BigInteger(xmlError.getKid("ErrorCode").getValue()));
                    error.setErrorType(new java.math.BigInteger(xmlError.getKid("ErrorType").getValue()));
                    error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                    fault.getError().add(error);
                }
            }
            // A code of exactly 1 ends the call here, before any confirmation field is read.
            if (resultCode == 1) {
                callback.onFailure(fault.getError());
                return;
            }

            quickTransferConfirmResponse.setScheduledDate(data.getKid("ScheduledDate").getValue("String"));
            quickTransferConfirmResponse.setFromAcctId(data.getKid("FromAcctId").getValue("String"));
            quickTransferConfirmResponse.setToAcctId(data.getKid("ToAcctId").getValue("String"));
            quickTransferConfirmResponse.setAmount(data.getKid("Amount").getValue("String"));
            quickTransferConfirmResponse.setFrequency(data.getKid("Frequency").getValue("String"));
            quickTransferConfirmResponse.setProcessedDate(data.getKid("ProcessedDate").getValue("String"));
            quickTransferConfirmResponse.setPostingDate(data.getKid("PostingDate").getValue("String"));
            quickTransferConfirmResponse.setHeaderMessage(data.getKid("HeaderMessage").getValue("String"));
            // ReferenceNumber is mapped only on this confirm path among the three single-transfer
            // responses.
            quickTransferConfirmResponse.setReferenceNumber(data.getKid("ReferenceNumber").getValue("String"));
            quickTransferConfirmResponse.setFooterMessage(data.getKid("FooterMessage").getValue("String"));
            // Unlike preview, which reads a list, confirm reads a single FundHoldInfo child and
            // maps it into the confirm package's own FundHoldInfo class.
            CodeGenData fundHoldInfoData = data.getKid("FundHoldInfo");
            // The hold info is created and attached only when the response has none. Its message
            // is then taken from the Message child of that element.
            if(quickTransferConfirmResponse.getFundHoldInfo() == null){
                com.taldemex.quicktransferconfirm.FundHoldInfo fundHoldInfo = new com.taldemex.quicktransferconfirm.FundHoldInfo();
                quickTransferConfirmResponse.setFundHoldInfo(fundHoldInfo);
                fundHoldInfo.setMessage(fundHoldInfoData.getKid("Message").getValue("String"));
            }
        } catch (Exception t) {
            System.out.println("Exception in creating response object. msg=" + t.getMessage());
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

        data.clearData();
        try {
            inStream.close();
        } catch (Exception e) {

        }
        // On success the confirm response is delivered together with any non-fatal server errors.
        callback.onSuccess(quickTransferConfirmResponse, fault.getError());
    }


    /**
     * Entry point for the transfer history call. async chooses between the executor and the
     * caller's thread.
     */
    public void getQuickTransferActivity(boolean async, final AsyncCallback callback, final HashMap<GetQuickTransferActivityEnum, String> map){
        if(async) {
            final Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getQuickTransferActivityInternal(callback, map);
                }
            });
        }else{
			getQuickTransferActivityInternal(callback, map);
        }
    }


    /**
     * Fetches past transfers for a user. Unlike the other workers, it delivers only the
     * TransferList part of the response to onSuccess.
     */
    private void getQuickTransferActivityInternal(final AsyncCallback callback, final HashMap<GetQuickTransferActivityEnum, String> map) {
        final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        QuickTransferActivityResponse quickTransferActivityResponse = new QuickTransferActivityResponse();
        com.taldemex.result.Fault fault = new Fault();
        ByteArrayInputStream inStream;
        CodeGenData data;
        try {
            // UserId is the only parameter, so an empty or missing value sends a request with no
            // parameters.
            if (map.get(GetQuickTransferActivityEnum.USERID) != null && map.get(GetQuickTransferActivityEnum.USERID).length() > 0)
                nvps.add(new BasicNameValuePair("UserId" , map.get(GetQuickTransferActivityEnum.USERID)));

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("Before calling service url /e/t/mobile/QuickTransferActivity");
            }

            // The activity service path is appended to the trimmed base address.
            byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/QuickTransferActivity", nvps);

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("response is " + new String(response));
            }

            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {
            System.out.println("Exception in converting response to codegendata." + e.getMessage()+ " class name is " +this.getClass().getName());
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

        // Same SOAP body unwrapping as the other workers.
        if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
            data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }
        try {
            CodeGenData xmlResult = data.getKid("Result");
            int resultCode = 0;
            if (xmlResult.getAttribute("code") != null) {
                resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
            }
            Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
            if (xmlResult.getKid("Fault") != null) {
                CodeGenData xmlFault = xmlResult.getKid("Fault");
                List<CodeGenData> listData = xmlFault.getKids("Error");
                for (int i = 0; i < listData.size(); i++) {
                    com.taldemex.result.Error error = new com.taldemex.result.Error();
                    CodeGenData xmlError = listData.get(i);
                    error.setErrorCode(new java.math.BigInteger(xmlError.getKid("ErrorCode").getValue()));
                    error.setErrorType(new java.math.BigInteger(xmlError.getKid("ErrorType").getValue()));
                    error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                    fault.getError().add(error);
                }
            }
            // A code of exactly 1 ends the call before the transfer list is read.
            if (resultCode == 1) {
                callback.onFailure(fault.getError());
                return;
            }

            // The TransferList element holds both the count and the individual Transfer children.
            CodeGenData transferListData = data.getKid("TransferList");
            // The list is created and attached only when the response has none. Count is stored as
            // the raw string here, with no comma stripping, unlike the numeric Count in the
            // account list.
            if(quickTransferActivityResponse.getTransferList() == null){
                TransferList transferList = new TransferList();
                quickTransferActivityResponse.setTransferList(transferList);
                transferList.setCount(transferListData.getKid("Count").getValue("String"));

            }
            // Transfers are read from the element outside the null check. Each one is appended to
            // the list attached above, so that attachment must happen first or the add below would
            // have no list.
            List<CodeGenData> transferDatas = transferListData.getKids("Transfer");
            for(CodeGenData transferData:transferDatas) {
                Transfer transfer = new Transfer();
                // Each transfer field is copied as text from the child element of the same name.
                transfer.setStatus(transferData.getKid("Status").getValue("String"));
                transfer.setDate(transferData.getKid("Date").getValue("String"));
                transfer.setFromAcct(transferData.getKid("FromAcct").getValue("String"));
                transfer.setToAcct(transferData.getKid("ToAcct").getValue("String"));
                transfer.setFromAcctName(transferData.getKid("FromAcctName").getValue("String"));
                transfer.setToAcctName(transferData.getKid("ToAcctName").getValue("String"));
                transfer.setAmount(transferData.getKid("Amount").getValue("String"));
                transfer.setFrequency(transferData.getKid("Frequency").getValue("String"));
                transfer.setReferenceNumber(transferData.getKid("ReferenceNumber").getValue("String"));
                // Transfers keep their document order. Count is not compared with the number of
                // Transfer elements read.
                quickTransferActivityResponse.getTransferList().getTransfer().add(transfer);
            }

        } catch (Exception t) {
            System.out.println("Exception in creating response object. msg=" + t.getMessage());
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

        // Cleanup happens only after a fully mapped list, matching the other workers.
        data.clearData();
        try {
            inStream.close();
        } catch (Exception e) {

        }
        // Only the TransferList is passed on, so callers receive that object rather than the
        // activity response.
        callback.onSuccess(quickTransferActivityResponse.getTransferList(), fault.getError());
    }


    /**
     * Entry point for the account list call. async chooses between the executor and the caller's
     * thread.
     */
    public void getQuickTransferResponse(boolean async, final AsyncCallback callback, final HashMap<GetQuickTransferResponseEnum, String> map){
        if(async) {
            final Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getQuickTransferResponseInternal(callback, map);
                }
            });
        }else{
			getQuickTransferResponseInternal(callback, map);
        }
    }


    /**
     * Fetches the transfer form data for a user, meaning the default schedule and the eligible
     * accounts, and maps it into a QuickTransferResponse.
     */
    private void getQuickTransferResponseInternal(final AsyncCallback callback, final HashMap<GetQuickTransferResponseEnum, String> map) {
        final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        QuickTransferResponse quickTransferResponse = new QuickTransferResponse();
        com.taldemex.result.Fault fault = new Fault();
        ByteArrayInputStream inStream;
        CodeGenData data;
        try {
            // As with activity, UserId is the only parameter that is sent.
            if (map.get(GetQuickTransferResponseEnum.USERID) != null && map.get(GetQuickTransferResponseEnum.USERID).length() > 0)
                nvps.add(new BasicNameValuePair("UserId" , map.get(GetQuickTransferResponseEnum.USERID)));

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("Before calling service url /e/t/mobile/QuickTransfer");
            }

            // The service path here is the bare QuickTransfer path, which the activity, preview,
            // delete and confirm services extend with their own suffixes.
            byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/QuickTransfer", nvps);

            if(MobileProURL.INSTANCE.isDebugEnabled()){
                System.out.println("response is " + new String(response));
            }

            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {
            System.out.println("Exception in converting response to codegendata." + e.getMessage()+ " class name is " +this.getClass().getName());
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

        if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
            data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }
        try {
            CodeGenData xmlResult = data.getKid("Result");
            int resultCode = 0;
            if (xmlResult.getAttribute("code") != null) {
                resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
            }
            Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
            if (xmlResult.getKid("Fault") != null) {
                CodeGenData xmlFault = xmlResult.getKid("Fault");
                List<CodeGenData> listData = xmlFault.getKids("Error");
                for (int i = 0; i < listData.size(); i++) {
                    com.taldemex.result.Error error = new com.taldemex.result.Error();
                    CodeGenData xmlError = listData.get(i);
                    error.setErrorCode(new java.math.BigInteger(xmlError.getKid("ErrorCode").getValue()));
                    error.setErrorType(new java.math.BigInteger(xmlError.getKid("ErrorType").getValue()));
                    error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                    fault.getError().add(error);
                }
            }
            // A code of exactly 1 reports the server errors and skips the account mapping.
            if (resultCode == 1) {
                callback.onFailure(fault.getError());
                return;
            }

            // The schedule defaults are read from top-level children of the payload.
            quickTransferResponse.setScheduledDate(data.getKid("ScheduledDate").getValue("String"));
            quickTransferResponse.setFrequency(data.getKid("Frequency").getValue("String"));
            CodeGenData accountListData = data.getKid("AccountList");
            // The account list is created and attached only when the response has none. The loop
            // below adds to that same list.
            if(quickTransferResponse.getAccountList() == null){
                AccountList accountList = new AccountList();
                quickTransferResponse.setAccountList(accountList);
                // Commas are removed before BigInteger parsing, so "1,200" gives 1200. An empty or
                // non-numeric Count throws, and that lands in the catch as a 1001 failure.
                accountList.setCount(new BigInteger(accountListData.getKid("Count").getValue("Integer").replaceAll(",", "")));
            }
            // Every Account element is mapped, whatever Count says. The two are never compared.
            List<CodeGenData> accountDatas = accountListData.getKids("Account");
            for(CodeGenData accountData:accountDatas){
                Account account = new Account();
                account.setDisplayName(accountData.getKid("DisplayName").getValue("String"));
                account.setAcctId(accountData.getKid("AcctId").getValue("String"));
                account.setAcctType(accountData.getKid("AcctType").getValue("String"));
                // Here the flag is trimmed and then has its commas removed before Boolean.valueOf.
                // For example, " true," becomes "true" and gives true, while any other text gives
                // false.
                account.setIsFromAcct(Boolean.valueOf(accountData.getKid("IsFromAcct").getValue("Boolean").trim().replaceAll(",", "")));
                account.setIsToAcct(Boolean.valueOf(accountData.getKid("IsToAcct").getValue("Boolean").trim().replaceAll(",", "")));
                // Accounts keep their document order within the list.
                quickTransferResponse.getAccountList().getAccount().add(account);
            }
        } catch (Exception t) {
            System.out.println("Exception in creating response object. msg=" + t.getMessage());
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

        data.clearData();
        try {
            inStream.close();
        } catch (Exception e) {

        }
        // On success the full response, with its schedule fields and account list, is delivered
        // together with any non-fatal server errors.
        callback.onSuccess(quickTransferResponse, fault.getError());
    }


}
