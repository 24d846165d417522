/*
 * Calls three remote alert operations (delete one alert, list the inbox and fetch one alert) and
 * turns each XML reply into response objects delivered through an AsyncCallback. Each public
 * method either queues its private worker on an executor from ExecutorGroup or runs it on the
 * caller's thread. Each worker copies non-empty values from its enum-keyed map into form pairs and
 * posts them via MobileHttpClient to the MobilePro base URL plus a fixed path. It then parses the
 * bytes with CodeGenReader, unwraps a SOAP body when present, reads the Result code and Fault
 * errors, and calls onFailure or onSuccess. The enum holds no fields, so calls share no state
 * here.
 */
package com.vallevik.alert;

import com.selmetor.executor.ExecutorGroup;
import com.taldemex.alert.GetAlertResponse;
import com.taldemex.alertinbox.GetInboxResponse;
import com.taldemex.alertinbox.Message;
import com.taldemex.alertinbox.Messages;
import com.taldemex.async.AsyncCallback;
import com.taldemex.deletealert.DeleteAlertResponse;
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

public enum AlertManager {
    /**
     * Single enum constant used as the instance; with no fields, concurrent calls from executor
     * threads touch no shared data in this class.
     */
    INSTANCE;
    /**
     * With async true the work is queued and this returns at once, so the callback later fires on
     * an executor thread; with false the work runs inline and the callback has fired before this
     * returns. callback and map are final because the anonymous Runnable captures them, and the
     * map is read only when the worker runs, so a queued task sees changes made to it after this
     * call.
     */
    public void deleteAlert(boolean async, final AsyncCallback callback, final HashMap<DeleteAlertEnum,String> map ) {

        if (async) {
            // The executor is looked up on every call, and the task runs on whichever one
            // ExecutorGroup hands back.
            Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                public void run() {
                    deleteAlertInternal(callback, map);
                }
            });
        } else {
            deleteAlertInternal(callback, map);
        }
    }

    /**
     * Runs one DeleteAlert round trip in two guarded stages: fetch and parse, then reading the
     * reply. A failure in either stage adds a 1001 error to the Fault list and ends with
     * onFailure; reaching the end clears the parsed tree and ends with onSuccess.
     */
    private void deleteAlertInternal(AsyncCallback callback, HashMap<DeleteAlertEnum,String> map){
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        // Built up front but handed to the callback only on the success path.
        DeleteAlertResponse deleteAlertResponse = new DeleteAlertResponse();
                     // Collects every error for this call; the same list also goes to onSuccess,
                     // so a reply with a Fault but a result code other than 1 succeeds while still
                     // carrying those errors.
                     Fault fault = new Fault();

        // Declared outside the first try so the success path can close it after parsing.
        ByteArrayInputStream inStream = null;
        byte[] response = null;
        CodeGenData data = null;
                    try {
                        // A pair is sent only when the value is present and has at least one
                        // character; otherwise the key is left out of the request rather than
                        // posted blank.
                        if(map.get(DeleteAlertEnum.USERID) != null && map.get(DeleteAlertEnum.USERID).length() > 0){
                            nvps.add(new BasicNameValuePair("UserId", map.get(DeleteAlertEnum.USERID)));
                        }
                        if(map.get(DeleteAlertEnum.MESSAGEID) != null && map.get(DeleteAlertEnum.MESSAGEID).length() > 0){
                            nvps.add(new BasicNameValuePair("MessageId", map.get(DeleteAlertEnum.MESSAGEID)));
                        }
                        // Debug output goes to standard out, covering the target path here and the
                        // whole reply body below.
                        if(com.vallevik.mobile.urls.MobileProURL.INSTANCE.isDebugEnabled()){
                            System.out.println("Before calling service url " + "/e/t/mobile/DeleteAlert");
                        }
                        // The full URL is the trimmed MobilePro base followed by the fixed service
                        // path, and the returned bytes are the raw reply.
                        response = com.vallevik.mobile.client.MobileHttpClient.getInstance().getResponse(
                        com.vallevik.mobile.urls.MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/DeleteAlert", nvps);
              if(com.vallevik.mobile.urls.MobileProURL.INSTANCE.isDebugEnabled()){
                  // Decoded with the platform default charset only for this debug print.
                  System.out.println("response is " + new String(response));
              }
            inStream = new ByteArrayInputStream(response);
            // Parsing happens inside this try so a malformed reply is reported the same way as a
            // network failure.
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {

            // Throwable is caught, so even Errors from the HTTP call or the parser become a
            // failure callback; the entry uses code and type 1001 with the exception message as
            // its description, and the method returns before any parsed data is touched.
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
    // When getKid yields a real node for SOAP-ENV:Body rather than a NULLCodeGenData, the payload
    // is that body's ChallengeResponse child; otherwise the root itself is read as the payload, so
    // enveloped and bare replies share the code below.
    if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
    data = data.getKid("SOAP-ENV:Body");
        data = data.getKid("ChallengeResponse");
        }
    try{
        // Result is read from the payload, so it must be a direct child of ChallengeResponse or of
        // the root.
        CodeGenData xmlResult = data.getKid("Result");

        int resultCode = 0;
        // A missing code attribute leaves resultCode at 0, which counts as success; a non-numeric
        // value throws NumberFormatException, which the catch below turns into a 1001 failure.
        if(xmlResult.getAttribute("code") != null){
            resultCode = new Integer(xmlResult.getAttribute("code")).intValue();
        }

        Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
                    // Each Error child becomes one entry, in turn; ErrorCode and ErrorType must
                    // parse as BigInteger, so a value such as 12a throws and sends the call to the
                    // catch, with the errors parsed so far kept ahead of the 1001 entry.
                    if(xmlResult.getKid("Fault") != null){

                        CodeGenData xmlFault = xmlResult.getKid("Fault");
                        List<CodeGenData> listData = xmlFault.getKids("Error");
                        for(int i = 0; i < listData.size(); i++){
                            com.taldemex.result.Error error = new com.taldemex.result.Error();
                            CodeGenData xmlError = listData.get(i);
                            error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
                            error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
                            error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                            fault.getError().add(error);
                        }
                    }
                // Only code 1 means failure: with code 1 the callback gets just the Fault errors,
                // while 0, 2 or any other value goes on to build the response.
                if(resultCode == 1) {
                        callback.onFailure(fault.getError());
                        return;
                    }
                // Temp is read with the String key from the payload's Temp child and is the only
                // field this response carries.
                deleteAlertResponse.setTemp(data.getKid("Temp").getValue("String"));
            }catch(Exception t){
                    // Only Exception is caught here, not Throwable; missing elements or bad
                    // numbers in the reply end in onFailure with a 1001 entry holding the
                    // exception message.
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
        // Clearing the tree and closing the stream happen only on this success path; the early
        // returns above skip both.
        data.clearData();
        try{inStream.close();}catch(Exception ignore){}
        // The error list may be non-empty here, for instance when a Fault arrived with result code
        // 0.
        callback.onSuccess(deleteAlertResponse,fault.getError());

    }

    /**
     * Same dispatch as deleteAlert: queued on an executor when async is true, otherwise run on the
     * calling thread.
     */
    public void getInbox(boolean async, final AsyncCallback callback, final HashMap<GetInboxEnum,String> map ) {

        if (async) {
            Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                public void run() {
                    getInboxInternal(callback, map);
                }
            });
        } else {
            getInboxInternal(callback, map);
        }
    }

    /**
     * Posts only UserId to GetInbox. After the same parse, unwrap and Fault handling as the delete
     * call, it fills Count, New and one Message per Message element.
     */
    private void getInboxInternal(AsyncCallback callback, HashMap<GetInboxEnum,String> map){
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        GetInboxResponse getInboxResponse = new GetInboxResponse();
                     Fault fault = new Fault();

        ByteArrayInputStream inStream = null;
        byte[] response = null;
        CodeGenData data = null;
                    try {
                        if(map.get(GetInboxEnum.USERID) != null && map.get(GetInboxEnum.USERID).length() > 0){
                            nvps.add(new BasicNameValuePair("UserId", map.get(GetInboxEnum.USERID)));
                        }
                        if(com.vallevik.mobile.urls.MobileProURL.INSTANCE.isDebugEnabled()){
                            System.out.println("Before calling service url " + "/e/t/mobile/GetInbox");
                        }
                        response = com.vallevik.mobile.client.MobileHttpClient.getInstance().getResponse(
                        com.vallevik.mobile.urls.MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/GetInbox", nvps);
              if(com.vallevik.mobile.urls.MobileProURL.INSTANCE.isDebugEnabled()){
                  System.out.println("response is " + new String(response));
              }
            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {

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
    if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
    data = data.getKid("SOAP-ENV:Body");
        data = data.getKid("ChallengeResponse");
        }
    try{
        CodeGenData xmlResult = data.getKid("Result");

        int resultCode = 0;
        if(xmlResult.getAttribute("code") != null){
            resultCode = new Integer(xmlResult.getAttribute("code")).intValue();
        }

        Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
                    if(xmlResult.getKid("Fault") != null){

                        CodeGenData xmlFault = xmlResult.getKid("Fault");
                        List<CodeGenData> listData = xmlFault.getKids("Error");
                        for(int i = 0; i < listData.size(); i++){
                            com.taldemex.result.Error error = new com.taldemex.result.Error();
                            CodeGenData xmlError = listData.get(i);
                            error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
                            error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
                            error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                            fault.getError().add(error);
                        }
                    }
                if(resultCode == 1) {
                        callback.onFailure(fault.getError());
                        return;
                    }
                    // Count and New drop thousands separators before parsing, so 1,204 becomes
                    // 1204; any other non-digit makes BigInteger throw and the call fail with
                    // 1001.
                    getInboxResponse.setCount(new BigInteger(data.getKid("Count").getValue("Integer").replaceAll(",","")));
                    getInboxResponse.setNew(new BigInteger(data.getKid("New").getValue("Integer").replaceAll(",","")));
                    CodeGenData messagesData = data.getKid("Messages");

                    // Creates the Messages holder when the response has none, so the adds in the
                    // loop below have a list to go into.
                    if(getInboxResponse.getMessages() == null){
                        Messages messages = new Messages();
                        getInboxResponse.setMessages(messages);
                        }

                        // Builds one Message per Message child; with no children the holder stays
                        // empty and the call still succeeds.
                        for(CodeGenData c : messagesData.getKids("Message")){
                        Message message = new Message();
                            CodeGenData c1 = c;
                            // MessageId and Read are trimmed and stripped of commas before
                            // parsing, so a value of 12,345 with surrounding spaces gives 12345.
                            message.setMessageId(new BigInteger(c1.getKid("MessageId").getValue("Integer").trim().replaceAll(",","")));
                            message.setRead(new BigInteger(c1.getKid("Read").getValue("Integer").trim().replaceAll(",","")));
                            // Text fields are copied exactly as read, with no trimming.
                            message.setSubject(c1.getKid("Subject").getValue("String"));
                            message.setSymbol(c1.getKid("Symbol").getValue("String"));
                            message.setDate(c1.getKid("Date").getValue("String"));
                            message.setType(c1.getKid("Type").getValue("String"));
                            message.setDelivery(c1.getKid("Delivery").getValue("String"));
                            getInboxResponse.getMessages().getMessage().add(message);
                        }
                }catch(Exception t){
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
        try{inStream.close();}catch(Exception ignore){}
        // The whole response object, with its counts and message list, goes to onSuccess.
        callback.onSuccess(getInboxResponse,fault.getError());

    }

    /**
     * Same dispatch pattern as the other two public calls.
     */
    public void getAlert(boolean async, final AsyncCallback callback, final HashMap<GetAlertEnum,String> map ) {

        if (async) {
            Executor executor = ExecutorGroup.getExecutor();
            executor.execute(new Runnable() {
                public void run() {
                    getAlertInternal(callback, map);
                }
            });
        } else {
            getAlertInternal(callback, map);
        }
    }

    /**
     * Posts UserId and MessageId to GetAlerts and builds a single Message from the payload's
     * Message element.
     */
    private void getAlertInternal(AsyncCallback callback, HashMap<GetAlertEnum,String> map){
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        GetAlertResponse getAlertResponse = new GetAlertResponse();
                     Fault fault = new Fault();

        ByteArrayInputStream inStream = null;
        byte[] response = null;
        CodeGenData data = null;
                    try {
                        if(map.get(GetAlertEnum.USERID) != null && map.get(GetAlertEnum.USERID).length() > 0){
                            nvps.add(new BasicNameValuePair("UserId", map.get(GetAlertEnum.USERID)));
                        }
                        if(map.get(GetAlertEnum.MESSAGEID) != null && map.get(GetAlertEnum.MESSAGEID).length() > 0){
                            nvps.add(new BasicNameValuePair("MessageId", map.get(GetAlertEnum.MESSAGEID)));
                        }
                        if(com.vallevik.mobile.urls.MobileProURL.INSTANCE.isDebugEnabled()){
                            System.out.println("Before calling service url " + "/e/t/mobile/GetAlerts");
                        }
                        response = com.vallevik.mobile.client.MobileHttpClient.getInstance().getResponse(
                        com.vallevik.mobile.urls.MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/GetAlerts", nvps);
              if(com.vallevik.mobile.urls.MobileProURL.INSTANCE.isDebugEnabled()){
                  System.out.println("response is " + new String(response));
              }
            inStream = new ByteArrayInputStream(response);
            data = CodeGenReader.read(inStream);
        } catch (Throwable e) {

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
    if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
    data = data.getKid("SOAP-ENV:Body");
        data = data.getKid("ChallengeResponse");
        }
    try{
        CodeGenData xmlResult = data.getKid("Result");

        int resultCode = 0;
        if(xmlResult.getAttribute("code") != null){
            resultCode = new Integer(xmlResult.getAttribute("code")).intValue();
        }

        Result result = new Result();
            result.setCode(new BigInteger("" + resultCode));
                    if(xmlResult.getKid("Fault") != null){

                        CodeGenData xmlFault = xmlResult.getKid("Fault");
                        List<CodeGenData> listData = xmlFault.getKids("Error");
                        for(int i = 0; i < listData.size(); i++){
                            com.taldemex.result.Error error = new com.taldemex.result.Error();
                            CodeGenData xmlError = listData.get(i);
                            error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
                            error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
                            error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
                            fault.getError().add(error);
                        }
                    }
                if(resultCode == 1) {
                        callback.onFailure(fault.getError());
                        return;
                    }
                    CodeGenData messageData = data.getKid("Message");

                    // The Message is attached to the response before its fields are set.
                    if(getAlertResponse.getMessage() == null){
                        com.taldemex.alert.Message message = new com.taldemex.alert.Message();
                        getAlertResponse.setMessage(message);
                            // Only commas are removed here, with no trim, so 1,001 parses to 1001
                            // but a value with surrounding spaces throws and ends in onFailure.
                            message.setMessageId(new BigInteger(messageData.getKid("MessageId").getValue("Integer").replaceAll(",","")));
                            message.setCreatedDate(messageData.getKid("CreatedDate").getValue("String"));
                            message.setReadDate(messageData.getKid("ReadDate").getValue("String"));
                            message.setSubject(messageData.getKid("Subject").getValue("String"));
                            message.setMessageText(messageData.getKid("MessageText").getValue("String"));
                        }
                }catch(Exception t){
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
        try{inStream.close();}catch(Exception ignore){}
        // Unlike the other two calls, the callback receives the Message itself rather than its
        // GetAlertResponse wrapper.
        callback.onSuccess(getAlertResponse.getMessage(),fault.getError());

    }
}
