/*
 * Fetches the video auth key by posting an empty form to the BBGetVideoKey path of the MobilePro
 * base URL. The reply is read into a CodeGenData tree and reported through the callback. onFailure
 * gets errors for a transport or parse failure, a Result code of 1, or a reply whose pieces cannot
 * be read. onSuccess gets the key together with any errors that came with a code other than 1.
 * With async true the work and the callback run on the shared executor's thread; otherwise they
 * run on the caller's thread.
 */
package com.vallevik.cnbcvideo;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.cnbcvideo.BlackBerryCNBCAuthKey;
import com.taldemex.result.Fault;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.apache.http.NameValuePair;

import xml.parsers.CodeGenData;
import xml.parsers.CodeGenReader;
import xml.parsers.NULLCodeGenData;

/**
 * INSTANCE is the only manager. It has no fields, so calls share no state with one another.
 */
public enum CnbcvideoManager {
    INSTANCE;

    /**
     * bBGetVideoKey service interface: the signed-in user's key for the CNBC video service.
     **/
    public void bBGetVideoKey(boolean async, final AsyncCallback callback) {
        if (async) {
            Executor ex = ExecutorGroup.getExecutor();
            ex.execute(new Runnable() {
                @Override
                public void run() {
                    bBGetVideoKeyInternal(callback);
                }
            });
        } else {
            bBGetVideoKeyInternal(callback);
        }
    }

    private void bBGetVideoKeyInternal(AsyncCallback callback) {
        // The request carries no form fields; only the headers set by the shared client go with
        // it.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        BlackBerryCNBCAuthKey authKey = new BlackBerryCNBCAuthKey();
        Fault mobileproErrors = new Fault();
        CodeGenData codeGenData = null;
        ByteArrayInputStream is = null;

        try {
            if (MobileProURL.INSTANCE.isDebugEnabled()) {
                System.out.println("Before calling service url /e/t/mobile/BBGetVideoKey");
            }
            byte[] result = MobileHttpClient.getInstance().getResponse(
                    MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/BBGetVideoKey", nvps);
            if (MobileProURL.INSTANCE.isDebugEnabled()) {
                System.out.println("response is " + new String(result));
            }
            is = new ByteArrayInputStream(result);
            codeGenData = CodeGenReader.read(is);
        } catch (Throwable e) {
            System.out.println("Exception in converting response to codegendata." + e.getMessage()
                    + " class name is " + this.getClass().getName());
            mobileproErrors.getError().add(error1001(e));
            callback.onFailure(mobileproErrors.getError());
            return;
        }

        // A reply wrapped in a SOAP envelope is unwrapped down to ChallengeResponse, and a bare
        // reply is read from its root; names are compared with their prefix, as CodeGenReader
        // keeps it.
        if (!(codeGenData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
            codeGenData = codeGenData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        }

        try {
            CodeGenData tempCodeGenData = codeGenData.getKid("Result");
            // A missing code attribute counts as 0, which is not a failure.
            int code = 0;
            if (tempCodeGenData.getAttribute("code") != null)
                code = Integer.parseInt(tempCodeGenData.getAttribute("code"));
            // Errors are gathered before the code is checked, so both onFailure for code 1 and
            // onSuccess otherwise receive them.
            for (CodeGenData err : tempCodeGenData.getKid("Fault").getKids("Error")) {
                com.taldemex.result.Error error = new com.taldemex.result.Error();
                // A non-numeric ErrorCode or ErrorType makes BigInteger throw, and the catch below
                // turns that into a 1001 failure.
                error.setErrorCode(new BigInteger(err.getKid("ErrorCode").getValue()));
                error.setErrorType(new BigInteger(err.getKid("ErrorType").getValue()));
                error.setErrorDescription(err.getKid("ErrorDescription").getValue());
                mobileproErrors.getError().add(error);
            }
            if (code == 1) {
                callback.onFailure(mobileproErrors.getError());
                return;
            }
            // For an AuthKey element that is present, CodeGenData.getValue ignores the type and
            // returns the raw, untrimmed text.
            authKey.setAuthKey(codeGenData.getKid("AuthKey").getValue("String"));
        } catch (Exception e) {
            System.out.println("Exception in creating response object. msg=" + e.getMessage());
            mobileproErrors.getError().add(error1001(e));
            callback.onFailure(mobileproErrors.getError());
            return;
        }
        // Empties the tree so its nodes drop their text and children; the failure paths return
        // before reaching this.
        codeGenData.clearData();
        try {
            is.close();
        } catch (Exception e1) {
        }
        callback.onSuccess(authKey, mobileproErrors.getError());
    }

    /**
     * Builds the error used for every local failure: code and type are both 1001, and the
     * description is the exception's message, which can be null.
     */
    private com.taldemex.result.Error error1001(Throwable e) {
        com.taldemex.result.Error error = new com.taldemex.result.Error();
        error.setErrorCode(new BigInteger("1001"));
        error.setErrorType(new BigInteger("1001"));
        error.setErrorDescription(e.getMessage());
        return error;
    }
}
