/*
 * Sends a secure message creation request to the MobilePro service and turns the XML reply into a
 * CreateSecureMsgResponse for an AsyncCallback. createSecureMsg either runs the work inline or
 * hands it to an executor from ExecutorGroup, and in both cases createSecureMsgInternal does the
 * work. It copies the non-empty inputs into request parameters and fetches the reply bytes through
 * MobileHttpClient. It then parses them with CodeGenReader, reads the result code and any fault
 * errors, and fills the response with scalar fields, subjects with their topics, holders and
 * accounts. Outcomes reach the caller through the callback, either onFailure with the error list
 * or onSuccess with the response and that same list.
 */
package com.vallevik.securemsg;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;
import com.taldemex.securemsg.AccountList;
import com.taldemex.securemsg.Accounts;
import com.taldemex.securemsg.CreateSecureMsgResponse;
import com.taldemex.securemsg.Holder;
import com.taldemex.securemsg.HolderList;
import com.taldemex.securemsg.HoldersInfo;
import com.taldemex.securemsg.ListInfo;
import com.taldemex.securemsg.Subject;
import com.taldemex.securemsg.SubjectTopicList;
import com.taldemex.securemsg.Topic;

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
 * A single-constant enum used as a singleton with no fields, so concurrent calls each build their
 * own parameter list, error list and response and share nothing.
 */
public enum SecuremsgManager {
    INSTANCE;

    /**
     * createSecureMsg service interface
     * 
     **/
    public void createSecureMsg(boolean async,
            final AsyncCallback callback,
            final HashMap<CreateSecureMsgEnum, String> inputMap) {
        // When async is true, the work runs on an executor thread and this method returns at once,
        // so the callback fires on that thread. Otherwise the callback fires before this method
        // returns.
        if (async) {
            Executor ex = ExecutorGroup.getExecutor();
            ex.execute(new Runnable() {
                @Override
                public void run() {
                    createSecureMsgInternal(callback, inputMap);
                }
            });
        } else {
            createSecureMsgInternal(callback, inputMap);
        }
    }

    /**
     * Performs the whole request and reply cycle in order: build parameters, fetch and parse the
     * reply, read the result code and faults, then map the body. Every reported outcome goes
     * through callback, so it must be non-null.
     */
    private void createSecureMsgInternal(
            AsyncCallback callback,
            HashMap<CreateSecureMsgEnum, String> inputMap) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // define container object to hold response data
        CreateSecureMsgResponse msgResponse = new CreateSecureMsgResponse();
        // Error codes sent from MobilePro
        Fault mobileproErrors = new Fault();
        CodeGenData codeGenData = null;

        ByteArrayInputStream is = null;

        try {

            // Each input is sent only when it is present and non-empty, so a key mapped to null or
            // to "" (for example MESSAGE set to "") adds no parameter. The parameter names are
            // written out here and match the getName values of CreateSecureMsgEnum.
            if ((inputMap.get(CreateSecureMsgEnum.SELACCTHOLDER) != null)
                    && (inputMap.get(CreateSecureMsgEnum.SELACCTHOLDER)
                            .length() > 0)) {
                nvps.add(new BasicNameValuePair("selAcctHolder", inputMap
                        .get(CreateSecureMsgEnum.SELACCTHOLDER)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.ACCOUNTID) != null)
                    && (inputMap.get(CreateSecureMsgEnum.ACCOUNTID).length() > 0)) {
                nvps.add(new BasicNameValuePair("AccountId", inputMap
                        .get(CreateSecureMsgEnum.ACCOUNTID)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.SUBJECTCODE) != null)
                    && (inputMap.get(CreateSecureMsgEnum.SUBJECTCODE).length() > 0)) {
                nvps.add(new BasicNameValuePair("SubjectCode", inputMap
                        .get(CreateSecureMsgEnum.SUBJECTCODE)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.TOPICCODE) != null)
                    && (inputMap.get(CreateSecureMsgEnum.TOPICCODE).length() > 0)) {
                nvps.add(new BasicNameValuePair("TopicCode", inputMap
                        .get(CreateSecureMsgEnum.TOPICCODE)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.MESSAGE) != null)
                    && (inputMap.get(CreateSecureMsgEnum.MESSAGE).length() > 0)) {
                nvps.add(new BasicNameValuePair("Message", inputMap
                        .get(CreateSecureMsgEnum.MESSAGE)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.MODE) != null)
                    && (inputMap.get(CreateSecureMsgEnum.MODE).length() > 0)) {
                nvps.add(new BasicNameValuePair("Mode", inputMap
                        .get(CreateSecureMsgEnum.MODE)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.INSTNAME) != null)
                    && (inputMap.get(CreateSecureMsgEnum.INSTNAME).length() > 0)) {
                nvps.add(new BasicNameValuePair("InstName", inputMap
                        .get(CreateSecureMsgEnum.INSTNAME)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.INSTNO) != null)
                    && (inputMap.get(CreateSecureMsgEnum.INSTNO).length() > 0)) {
                nvps.add(new BasicNameValuePair("InstNo", inputMap
                        .get(CreateSecureMsgEnum.INSTNO)));
            }

            if ((inputMap.get(CreateSecureMsgEnum.CHANNEL) != null)
                    && (inputMap.get(CreateSecureMsgEnum.CHANNEL).length() > 0)) {
                nvps.add(new BasicNameValuePair("Channel", inputMap
                        .get(CreateSecureMsgEnum.CHANNEL)));
            }

            // The debug flag comes from MobileProURL and, when set, causes the whole reply body to
            // be printed.
            if (MobileProURL.INSTANCE.isDebugEnabled()) {
                System.out
                        .println("Before calling service url /e/t/mobile/CreateSecureMsg");
            }
            // The endpoint is the trimmed MobilePro base address followed by the fixed
            // CreateSecureMsg path. Anything getResponse throws is caught below.
            byte[] result = MobileHttpClient.getInstance()
                    .getResponse(
                            MobileProURL.INSTANCE.getMobilePro().trim()
                                    + "/e/t/mobile/CreateSecureMsg",
                            nvps);

            if (MobileProURL.INSTANCE.isDebugEnabled()) {
                System.out.println("response is " + new String(result));
            }
            is = new ByteArrayInputStream(result);
            codeGenData = CodeGenReader.read(is);
        } catch (Throwable e) {
            // Because Throwable is caught, errors as well as exceptions from building the request,
            // the network call or parsing end here. The error list is still empty at this point,
            // so onFailure receives exactly one error: code and type 1001, with the exception
            // message as its description.
            System.out
                    .println("Exception in converting response to codegendata."
                            + e.getMessage()
                            + " class name is "
                            + this.getClass().getName());
            // Initialize new result object here
            Result result = new Result();
            result.setCode(new BigInteger("1"));
            // Create error object here and append it to the errors
            com.taldemex.result.Error error = new com.taldemex.result.Error();
            error.setErrorCode(new BigInteger("1001"));
            error.setErrorType(new BigInteger("1001"));
            error.setErrorDescription(e.getMessage());

            mobileproErrors.getError().add(error);
            callback.onFailure(mobileproErrors.getError());
            return;
        }

        // A reply wrapped in a SOAP envelope is unwrapped to Body and then ChallengeResponse. A
        // reply without a Body, where getKid yields a NULLCodeGenData, is read from its root as
        // is.
        if (!(codeGenData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
            codeGenData = codeGenData.getKid("SOAP-ENV:Body").getKid(
                    "ChallengeResponse");
        }

        try {
            // The Result element carries the outcome code. When its code attribute is absent, code
            // stays 0 and the call counts as a success.
            CodeGenData tempCodeGenData = codeGenData.getKid("Result");
            int code = 0;
            if (tempCodeGenData.getAttribute("code") != null)
                code = Integer.parseInt(tempCodeGenData.getAttribute("code"));
            // Initialize new result object here
            Result result = new Result();
            result.setCode(new BigInteger("" + code));
            // Each Error under Fault becomes one Error entry. ErrorCode and ErrorType must be
            // integer text, for example "2005"; otherwise BigInteger throws and the reply is
            // reported through the catch below.
            if (tempCodeGenData.getKid("Fault") != null) {
                CodeGenData codeGenData1 = tempCodeGenData.getKid("Fault");
                List<CodeGenData> errorList = codeGenData1.getKids("Error");
                for (int i = 0; i < errorList.size(); i++) {
                    // Create error object here and append it to the results
                    // errors collection
                    com.taldemex.result.Error error = new com.taldemex.result.Error();
                    CodeGenData err = errorList.get(i);
                    error.setErrorCode(new BigInteger(err.getKid("ErrorCode")
                            .getValue()));
                    error.setErrorType(new BigInteger(err.getKid("ErrorType")
                            .getValue()));
                    error.setErrorDescription(err.getKid("ErrorDescription")
                            .getValue());

                    mobileproErrors.getError().add(error);
                }
            }

            // Only code 1 counts as failure: the collected fault errors go to onFailure and no
            // body fields are read. Any other code, such as 0, or 2 with a Fault present, goes on
            // to mapping, and those fault errors still reach onSuccess.
            if (code == 1) {
                callback.onFailure(mobileproErrors.getError());
                return;
            }

            // Scalar fields are read by tag name, with a type hint passed to getValue. Thousands
            // separators are stripped from Integer values before parsing, so "1,250" becomes 1250.
            // Text that is still not an integer throws and is reported through the catch below.
            msgResponse
                    .setSelAccountId(codeGenData.getKid("SelAccountId")
                            .getValue("String"));// String
            msgResponse.setAccountHoldersCount(new BigInteger(codeGenData
                    .getKid("AccountHoldersCount").getValue("Integer")
                    .replaceAll(",", "")));// Integer
            msgResponse.setMode(codeGenData.getKid("Mode").getValue("String"));// String
            msgResponse.setMessage(codeGenData.getKid("Message").getValue(
                    "String"));// String
            msgResponse.setUseMsgDb(new BigInteger(codeGenData.getKid("UseMsgDb")
                    .getValue("Integer").replaceAll(",", "")));// Integer
            msgResponse.setNumberOfAccounts(new BigInteger(codeGenData.getKid(
                    "NumberOfAccounts").getValue("Integer").replaceAll(",", "")));// Integer
            msgResponse.setAccountId(new BigInteger(codeGenData.getKid(
                    "AccountId").getValue("Integer").replaceAll(",", "")));// Integer
            msgResponse.setAccountName(codeGenData.getKid("AccountName")
                    .getValue("String"));// String
            msgResponse.setHolderName(codeGenData.getKid("HolderName")
                    .getValue("String"));// String
            msgResponse.setSubjectStr(codeGenData.getKid("Subject").getValue(
                    "String"));// String
            msgResponse.setTopicStr(codeGenData.getKid("Topic")
                    .getValue("String"));// String
            msgResponse.setRefNum(codeGenData.getKid("RefNum")
                    .getValue("String"));// String
            msgResponse.setSentTime(codeGenData.getKid("SentTime").getValue(
                    "String"));// String

            // The SubjectTopicList is created and given its Count only when the response does not
            // already hold one. Subjects are appended in reply order in either case.
            CodeGenData tempCodeGenData1 = codeGenData
                    .getKid("SubjectTopicList");
            if (msgResponse.getSubjectTopicList() == null) {
                SubjectTopicList tempsubjectTopicList = new SubjectTopicList();
                msgResponse.setSubjectTopicList(tempsubjectTopicList);

                tempsubjectTopicList.setCount(tempCodeGenData1.getKid("Count")
                        .getValue("String"));// String
            }

            // Each Subject element yields one Subject, and each Topic nested in it is attached to
            // that subject rather than to the response. Nested integer values are trimmed as well
            // as stripped of commas, so " 3 " parses as 3.
            for (CodeGenData tempCodeGenData2 : tempCodeGenData1
                    .getKids("Subject")) {
                Subject subject = new Subject();
                Subject tempsubject = (Subject) subject;

                tempsubject
                        .setSubjectId(new BigInteger(tempCodeGenData2
                                .getKid("SubjectId").getValue("Integer").trim()
                                .replaceAll(",", "")));// Integer
                tempsubject.setSubjectDescription(tempCodeGenData2.getKid(
                        "SubjectDescription").getValue("String"));// String
                tempsubject
                        .setCsmsgTopicCount(new BigInteger(tempCodeGenData2
                                .getKid("CsmsgTopicCount").getValue("Integer")
                                .trim().replaceAll(",", "")));// Integer
                tempsubject.setIsActiveFlag(new BigInteger(tempCodeGenData2
                        .getKid("IsActiveFlag").getValue("Integer").trim()
                        .replaceAll(",", "")));// Integer

                msgResponse.getSubjectTopicList().getSubject().add(tempsubject);
                for (CodeGenData tempCodeGenData3 : tempCodeGenData2
                        .getKids("Topic")) {
                    Topic topic = new Topic();
                    Topic temptopic = (Topic) topic;

                    temptopic.setSubjectId(new BigInteger(tempCodeGenData3
                            .getKid("SubjectId").getValue("Integer").trim()
                            .replaceAll(",", "")));// Integer
                    temptopic.setTopicDescription(tempCodeGenData3.getKid(
                            "TopicDescription").getValue("String"));// String
                    temptopic.setTopicId(new BigInteger(tempCodeGenData3
                            .getKid("TopicId").getValue("Integer").trim()
                            .replaceAll(",", "")));// Integer
                    temptopic.setIsActiveFlag(new BigInteger(tempCodeGenData3
                            .getKid("IsActiveFlag").getValue("Integer").trim()
                            .replaceAll(",", "")));// Integer

                    tempsubject.getTopic().add(temptopic);
                }

            }

            // HolderList and AccountList follow the same pattern. The container and its info block
            // are created only when absent, then every Holder or Accounts element is mapped and
            // appended.
            CodeGenData tempCodeGenData4 = codeGenData.getKid("HolderList");
            if (msgResponse.getHolderList() == null) {
                HolderList tempholderList = new HolderList();
                msgResponse.setHolderList(tempholderList);
            }

            // HoldersInfo is read from inside HolderList, and its HoldersCount is kept as text
            // rather than parsed as a number.
            CodeGenData tempCodeGenData5 = tempCodeGenData4
                    .getKid("HoldersInfo");
            if (msgResponse.getHolderList().getHoldersInfo() == null) {
                HoldersInfo tempholdersInfo = new HoldersInfo();
                msgResponse.getHolderList().setHoldersInfo(tempholdersInfo);

                tempholdersInfo.setHoldersCount(tempCodeGenData5.getKid(
                        "HoldersCount").getValue("String"));// String
            }

            // Cid must be integer text once trimmed and stripped of commas. FirstName and LastName
            // are copied unchanged.
            for (CodeGenData tempCodeGenData6 : tempCodeGenData4
                    .getKids("Holder")) {
                Holder holder = new Holder();
                Holder tempholder = (Holder) holder;

                tempholder.setFirstName(tempCodeGenData6
                        .getKid("FirstName").getValue("String"));// String
                tempholder.setCid(new BigInteger(tempCodeGenData6.getKid("Cid")
                        .getValue("Integer").trim().replaceAll(",", "")));// Integer
                tempholder.setLastName(tempCodeGenData6
                        .getKid("LastName").getValue("String"));// String

                msgResponse.getHolderList().getHolder().add(tempholder);
            }

            CodeGenData tempCodeGenData7 = codeGenData.getKid("AccountList");
            if (msgResponse.getAccountList() == null) {
                AccountList tempaccountList = new AccountList();
                msgResponse.setAccountList(tempaccountList);
            }

            // ListInfo is read from inside AccountList, and its AccountCount stays a string, like
            // HoldersCount.
            CodeGenData tempCodeGenData8 = tempCodeGenData7
                    .getKid("ListInfo");
            if (msgResponse.getAccountList().getListInfo() == null) {
                ListInfo templistInfo = new ListInfo();
                msgResponse.getAccountList().setListInfo(templistInfo);

                templistInfo.setAccountCount(tempCodeGenData8.getKid(
                        "AccountCount").getValue("String"));// String
            }

            // AccountId and AccountInstNo are parsed as integers. The institution name, product
            // code and account name are copied as text.
            for (CodeGenData tempCodeGenData9 : tempCodeGenData7
                    .getKids("Accounts")) {
                Accounts account = new Accounts();
                Accounts tempaccount = (Accounts) account;

                tempaccount.setInstName(tempCodeGenData9.getKid("InstName")
                        .getValue("String"));// String
                tempaccount.setAccountId(new BigInteger(tempCodeGenData9
                        .getKid("AccountId").getValue("Integer").trim()
                        .replaceAll(",", "")));// Integer
                tempaccount.setAccountInstNo(new BigInteger(tempCodeGenData9
                        .getKid("AccountInstNo").getValue("Integer").trim()
                        .replaceAll(",", "")));// Integer
                tempaccount.setProductCd(tempCodeGenData9.getKid("ProductCd")
                        .getValue("String"));// String
                tempaccount.setAccountName(tempCodeGenData9.getKid(
                        "AccountName").getValue("String"));// String

                msgResponse.getAccountList().getAccounts().add(tempaccount);
            }

        } catch (Exception e) {
            // Any exception while mapping, such as non-integer text in an Integer field, discards
            // the partly filled response. One 1001 error is added after any fault errors already
            // collected, and the list is passed to onFailure.
            System.out.println("Exception in creating response object. msg="
                    + e.getMessage());
            // Initialize new result object here
            Result result = new Result();
            result.setCode(new BigInteger("1"));
            // Create error object here and append it to the errors
            com.taldemex.result.Error error = new com.taldemex.result.Error();
            error.setErrorCode(new BigInteger("1001"));
            error.setErrorType(new BigInteger("1001"));
            error.setErrorDescription(e.getMessage());

            mobileproErrors.getError().add(error);
            callback.onFailure(mobileproErrors.getError());
            return;
        }
        // This line is reached only on the success path, after the last read from the parsed tree,
        // so every value the response needs has already been copied into msgResponse.
        codeGenData.clearData();
        // A failure to close the in-memory stream is ignored, so it cannot turn a fully mapped
        // response into a failure before onSuccess is called.
        try {
            is.close();
        } catch (Exception e1) {
        }
        // Code to handle succeeded operation
        callback.onSuccess(msgResponse, mobileproErrors.getError());
    }
}
