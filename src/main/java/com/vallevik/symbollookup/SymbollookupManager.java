/*
 * Fetches symbol lookup results from the server path /e/t/mobile/SymbolLookup and maps the reply
 * into a SymbolLookupResponse, which is handed to an AsyncCallback. getSymbolLookup runs
 * getSymbolLookupInternal either on an executor taken from ExecutorGroup or on the calling thread.
 * The internal method builds request parameters from the GetSymbolLookupEnum-keyed map, fetches
 * bytes through MobileHttpClient and parses them with CodeGenReader. It then maps the Result,
 * OptionMonthsList and SymbolLookupList nodes into the response. A transport or parse failure, or
 * an exception while mapping, goes to onFailure as a local error with code and type 1001, and a
 * server Result code of 1 goes to onFailure with the server's own errors.
 */
package com.vallevik.symbollookup;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;
import com.taldemex.symbollookup.ED;
import com.taldemex.symbollookup.Expire;
import com.taldemex.symbollookup.OptionMonthsList;
import com.taldemex.symbollookup.SelectedED;
import com.taldemex.symbollookup.SymbolLookup;
import com.taldemex.symbollookup.SymbolLookupList;
import com.taldemex.symbollookup.SymbolLookupResponse;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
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
 * Single-constant enum used as the shared instance; it keeps no state between calls, so concurrent
 * lookups only share the callbacks they are given.
 */
public enum SymbollookupManager {

    INSTANCE;

    /**
     * The callback is invoked on whichever thread runs getSymbolLookupInternal: an executor thread
     * when runAsync is true, otherwise the caller's thread before this method returns.
     */
    public void getSymbolLookup(boolean runAsync, final AsyncCallback callback,
            final HashMap<GetSymbolLookupEnum, String> paramMap) {
        if (runAsync) {
            Executor executer = ExecutorGroup.getExecutor();
            executer.execute(new Runnable() {
                public void run() {
                    getSymbolLookupInternal(callback, paramMap);
                }
            });
        } else {
            getSymbolLookupInternal(callback, paramMap);
        }
    }

    /**
     * Ends by calling onFailure or onSuccess, reporting the faultObj error list in both cases; if
     * the server sent errors with a code other than 1, onSuccess still receives those errors
     * alongside the result.
     */
    private void getSymbolLookupInternal(final AsyncCallback callback,
            final HashMap<GetSymbolLookupEnum, String> paramMap) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        SymbolLookupResponse resultObj = new SymbolLookupResponse();
        Fault faultObj = new Fault();
        CodeGenData codeGenData;
        ByteArrayInputStream inputStream;
        try {
            // Only keys with a non-null, non-empty value are sent, and they are added in this
            // fixed order whatever the map's order is. A null paramMap throws here and is reported
            // through the catch below as error 1001.
            if (paramMap.get(GetSymbolLookupEnum.COMPANYNAME) != null && paramMap.get(GetSymbolLookupEnum.COMPANYNAME).length() > 0) {
                nvps.add(new BasicNameValuePair("CompanyName", paramMap.get(GetSymbolLookupEnum.COMPANYNAME)));
            }
            if (paramMap.get(GetSymbolLookupEnum.PRODUCTTYPE) != null && paramMap.get(GetSymbolLookupEnum.PRODUCTTYPE).length() > 0) {
                nvps.add(new BasicNameValuePair("ProductType", paramMap.get(GetSymbolLookupEnum.PRODUCTTYPE)));
            }
            if (paramMap.get(GetSymbolLookupEnum.SKIPADJUSTEDOPTNFLAG) != null && paramMap.get(GetSymbolLookupEnum.SKIPADJUSTEDOPTNFLAG).length() > 0) {
                nvps.add(new BasicNameValuePair("SkipAdjustedOptnFlag", paramMap.get(GetSymbolLookupEnum.SKIPADJUSTEDOPTNFLAG)));
            }
            if (paramMap.get(GetSymbolLookupEnum.EXPIRYYEAR) != null && paramMap.get(GetSymbolLookupEnum.EXPIRYYEAR).length() > 0) {
                nvps.add(new BasicNameValuePair("ExpiryYear", paramMap.get(GetSymbolLookupEnum.EXPIRYYEAR)));
            }
            if (paramMap.get(GetSymbolLookupEnum.EXPIRYMONTH) != null && paramMap.get(GetSymbolLookupEnum.EXPIRYMONTH).length() > 0) {
                nvps.add(new BasicNameValuePair("ExpiryMonth", paramMap.get(GetSymbolLookupEnum.EXPIRYMONTH)));
            }
            if (paramMap.get(GetSymbolLookupEnum.EXPIRYDAY) != null && paramMap.get(GetSymbolLookupEnum.EXPIRYDAY).length() > 0) {
                nvps.add(new BasicNameValuePair("ExpiryDay", paramMap.get(GetSymbolLookupEnum.EXPIRYDAY)));
            }
            if (paramMap.get(GetSymbolLookupEnum.INCLUDE_SDO_FLAG) != null && paramMap.get(GetSymbolLookupEnum.INCLUDE_SDO_FLAG).length() > 0) {
                nvps.add(new BasicNameValuePair("Include_sdo_flag", paramMap.get(GetSymbolLookupEnum.INCLUDE_SDO_FLAG)));
            }

            // getting the response from the web server by using the service path
            // /e/t/mobile/SymbolLookup with the parameters stored in the nvps,
            // and saving the response to the response byte array
            if (MobileProURL.INSTANCE.isDebugEnabled()) {
                System.out.println("Before calling service url /e/t/mobile/SymbolLookup");
            }
            // The configured base URL is trimmed before the service path is appended, so stray
            // spaces around it do not end up in the request URL.
            byte[] response = MobileHttpClient.getInstance().getResponse(
                    MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/SymbolLookup", nvps);
            if (MobileProURL.INSTANCE.isDebugEnabled()) {
                // Decodes the bytes with the platform default charset only for this debug print;
                // the parser below reads the raw bytes.
                System.out.println("response is " + new String(response));
            }

            // converting the response byte array to codeGenData format.
            inputStream = new ByteArrayInputStream(response);
            codeGenData = CodeGenReader.read(inputStream);
        } catch (Throwable ex) {
            // this catch block will handle the exceptions that can come while
            // converting the byte array to CodeGenData.
            System.out.println("Exception in converting response to codegendata." + ex.getMessage() + " class name is "
                    + getClass().getName());

            // The catch takes Throwable, so both Errors and Exceptions from the request or the
            // parse end here.
            Result resultObject = new Result();
            resultObject.setCode(new BigInteger("1"));

            com.taldemex.result.Error errorObject = new com.taldemex.result.Error();

            // Local failures use 1001 for both code and type; the description is the exception
            // message, which may be null.
            errorObject.setErrorCode(new BigInteger("1001"));
            errorObject.setErrorType(new BigInteger("1001"));
            errorObject.setErrorDescription(ex.getMessage());

            faultObj.getError().add(errorObject);

            // returning the callback for onFailure event
            callback.onFailure(faultObj.getError());

            // Returning here also lets the compiler treat codeGenData and inputStream as
            // definitely assigned in the code below.
            return;
        }

        CodeGenData data = codeGenData;

        // skipping the <SOAP-ENV:Body> tag from the response.
        if (!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
            data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }

        try {
            // <Result code='1'>
            // <Fault>
            // <Error>
            // <ErrorCode>2020</ErrorCode>
            // <ErrorType>3</ErrorType>
            // <ErrorDescription>Mismatch credential property -null-</ErrorDescription>
            // </Error>
            // </Fault>
            // </Result>

            CodeGenData resultNode = data.getKid("Result"); // <Result code='1'>
            // A missing code attribute leaves the code at 0 and the reply is treated as a success;
            // a non-numeric code makes parseInt throw, which ends in onFailure with error 1001.
            int resultCode = 0;

            if (resultNode.getAttribute("code") != null) {
                resultCode = Integer.parseInt(resultNode.getAttribute("code")); // get the result code which is in
                                                                                // attribute
            }

            Result resultObject = new Result();
            resultObject.setCode(new BigInteger("" + resultCode));

            // if there are any kind of error, parsing the <Error> nodes
            if (resultNode.getKid("Fault") != null) {
                CodeGenData errorNode = resultNode.getKid("Fault");
                List<CodeGenData> errorNodes = errorNode.getKids("Error"); // get all <Error> child nodes of <Fault>
                for (int x = 0; x < errorNodes.size(); x++) {
                    com.taldemex.result.Error errorObject = new com.taldemex.result.Error(); // for each <Error>
                                                                                                    // node creating a
                                                                                                    // separate object

                    CodeGenData errorNodeElement = errorNodes.get(x);
                    // ErrorCode and ErrorType must be whole numbers; if one is not, the catch
                    // below appends error 1001 to the same list, so errors parsed before it are
                    // still reported.
                    errorObject.setErrorCode(new BigInteger(errorNodeElement.getKid("ErrorCode").getValue()));
                    errorObject.setErrorType(new BigInteger(errorNodeElement.getKid("ErrorType").getValue()));
                    errorObject.setErrorDescription(errorNodeElement.getKid("ErrorDescription").getValue());

                    faultObj.getError().add(errorObject);
                }
            }

            // if there is any error, returning the callback for onFailure event
            if (resultCode == 1) {
                callback.onFailure(faultObj.getError());
                return;
            }

            // <SymbollookupStr>String</SymbollookupStr>
            resultObj.setSymbollookupStr(data.getKid("SymbollookupStr").getValue("String"));
            // <OptionMonthsList>
            // <MonthCount>Integer</MonthCount>
            // <ED>
            // <Day>Integer</Day>
            // <Month>Integer</Month>
            // <Year>Integer</Year>
            // <ExpireTypeCd>String</ExpireTypeCd>
            // </ED>
            // <Selected_ED>
            // <Day>String</Day>
            // <Month>String</Month>
            // <Year>String</Year>
            // <ExpireTypeCd>String</ExpireTypeCd>
            // </Selected_ED>
            // </OptionMonthsList>
            CodeGenData optionMonthsList = data.getKid("OptionMonthsList");
            // resultObj was just created in this call; MonthCount is read only when a new
            // OptionMonthsList is created and attached here.
            OptionMonthsList optionMonthsListObj = resultObj.getOptionMonthsList();
            if (resultObj.getOptionMonthsList() == null) {
                optionMonthsListObj = new OptionMonthsList();
                resultObj.setOptionMonthsList(optionMonthsListObj);

                // Commas are removed before conversion, so "1,200" becomes 1200; this value is not
                // trimmed, so surrounding spaces make BigInteger throw and the call ends in
                // onFailure.
                optionMonthsListObj.setMonthCount(new BigInteger(optionMonthsList.getKid("MonthCount")
                        .getValue("Integer").replaceAll(",", "")));
            }
            // Each ED node becomes one ED object, appended in document order to the list held by
            // resultObj.
            List<CodeGenData> edNodes = optionMonthsList.getKids("ED");
            for (CodeGenData edNodeTemp : edNodes) {
                ED tempED = new ED();
                CodeGenData eDNodes = edNodeTemp;

                // Trimming and removing commas turn " 2,015 " into 2015; an empty or non-numeric
                // value throws and aborts the whole lookup.
                tempED.setEDDay(new BigInteger(eDNodes.getKid("Day").getValue("Integer").trim().replaceAll(",", "")));
                tempED.setEDMonth(new BigInteger(eDNodes.getKid("Month").getValue("Integer").trim()
                        .replaceAll(",", "")));
                tempED.setEDYear(new BigInteger(eDNodes.getKid("Year").getValue("Integer").trim()
                        .replaceAll(",", "")));
                tempED.setEDExpireType(eDNodes.getKid("ExpireTypeCd").getValue("String"));

                resultObj.getOptionMonthsList().getED().add(tempED);
            }
            // Selected_ED fields are copied as strings without parsing, so their content cannot
            // cause a number format failure.
            CodeGenData selectedED = optionMonthsList.getKid("Selected_ED");
            SelectedED selectedEdobj = resultObj.getOptionMonthsList().getSelectedED();
            if (resultObj.getOptionMonthsList().getSelectedED() == null) {
                selectedEdobj = new SelectedED();
                resultObj.getOptionMonthsList().setSelectedED(selectedEdobj);

                selectedEdobj.setSelectedDay(selectedED.getKid("Day").getValue("String"));
                selectedEdobj.setSelectedMonth(selectedED.getKid("Month").getValue("String"));
                selectedEdobj.setSelectedYear(selectedED.getKid("Year").getValue("String"));
                selectedEdobj.setSelExpireType(selectedED.getKid("ExpireTypeCd").getValue("String"));
            }

            // <SymbolLookupList>
            // <Count>Integer</Count>
            // <SymbolLookup>
            // <Symbol>String</Symbol>
            // <CompanyName>String</CompanyName>
            // <ProductType>String</ProductType>
            // <ExchangeName>String</ExchangeName>
            // <Display_Symbol>String</Display_Symbol>
            // <Strike>Double</Strike>
            // <Type>String</Type>
            // <Expire>
            // <Day>Integer</Day>
            // <Month>String</Month>
            // <Year>Integer</Year>
            // </Expire>
            // <AF>Integer</AF>
            // </SymbolLookup>
            // </SymbolLookupList>
            CodeGenData symbolLookupList = data.getKid("SymbolLookupList");

            SymbolLookupList symbolLookupListObj = resultObj.getSymbolLookupList();
            if (resultObj.getSymbolLookupList() == null) {
                symbolLookupListObj = new SymbolLookupList();
                resultObj.setSymbolLookupList(symbolLookupListObj);

                // Count is parsed like MonthCount: commas removed, no trim, set only when the list
                // is created here.
                symbolLookupListObj.setCount(new BigInteger(symbolLookupList.getKid("Count").getValue("Integer")
                        .replaceAll(",", "")));
            }
            // Each SymbolLookup node becomes one SymbolLookup object, kept in the order the nodes
            // appear.
            List<CodeGenData> symbolLookupNodes = symbolLookupList.getKids("SymbolLookup");
            for (CodeGenData symbolLookupNodesTemp : symbolLookupNodes) {

                SymbolLookup symbolLookupTemp = new SymbolLookup();
                CodeGenData symbolLookupnodes = symbolLookupNodesTemp;

                symbolLookupTemp.setSymbol(symbolLookupnodes.getKid("Symbol").getValue("String"));
                symbolLookupTemp.setCompanyName(symbolLookupnodes.getKid("CompanyName").getValue("String"));
                symbolLookupTemp.setProductType(symbolLookupnodes.getKid("ProductType").getValue("String"));
                symbolLookupTemp.setExchangeName(symbolLookupnodes.getKid("ExchangeName").getValue("String"));
                symbolLookupTemp.setDisplaySymbol(symbolLookupnodes.getKid("Display_Symbol").getValue("String"));
                // Strike is kept as a BigDecimal so its decimal digits are kept exactly, e.g. "
                // 1,234.50 " becomes 1234.50.
                symbolLookupTemp.setStrike(new BigDecimal(symbolLookupnodes.getKid("Strike").getValue("Double").trim()
                        .replaceAll(",", "")));
                symbolLookupTemp.setType(symbolLookupnodes.getKid("Type").getValue("String"));
                symbolLookupTemp.setAF(new BigInteger(symbolLookupnodes.getKid("AF").getValue("Integer").trim()
                        .replaceAll(",", "")));

                // The object is added before its Expire is filled in; the list holds the same
                // reference, so the Expire set below is visible through it.
                resultObj.getSymbolLookupList().getSymbolLookup().add(symbolLookupTemp);

                CodeGenData expire = symbolLookupnodes.getKid("Expire");

                Expire expireObj = symbolLookupTemp.getExpire();

                // Expire day and year are parsed as whole numbers after removing commas, while the
                // month stays a string.
                if (symbolLookupTemp.getExpire() == null) {
                    expireObj = new Expire();
                    symbolLookupTemp.setExpire(expireObj);

                    expireObj.setDay(new BigInteger(expire.getKid("Day").getValue("Integer").replaceAll(",", "")));
                    expireObj.setMonth(expire.getKid("Month").getValue("String"));
                    expireObj.setYear(new BigInteger(expire.getKid("Year").getValue("Integer").replaceAll(",", "")));
                }
            }

        } catch (Exception ex) {
            // handle the exceptions thrown while populating the response object
            System.out.println("Exception in creating response object. msg=" + ex.getMessage());

            // we could not populate the response object. so prepare the failed instance of response object
            // and send that instance as an failure response
            Result resultObject = new Result();
            resultObject.setCode(new BigInteger("1"));

            com.taldemex.result.Error errorObject = new com.taldemex.result.Error();

            errorObject.setErrorCode(new BigInteger("1001"));
            errorObject.setErrorType(new BigInteger("1001"));
            errorObject.setErrorDescription(ex.getMessage());

            faultObj.getError().add(errorObject);

            // returning the callback for onFailure event
            callback.onFailure(faultObj.getError());
            return;

        }

        // Cleanup runs only on the success path; every failure path has already returned.
        data.clearData();

        try {
            // A failed close is ignored, because the result is already complete and closing a
            // ByteArrayInputStream frees nothing.
            inputStream.close();
        } catch (Exception e) {
        }

        callback.onSuccess(resultObj, faultObj.getError());

    }
}
