/*
 * Wraps three mobile web-service calls behind a singleton: setting an Android profile item,
 * reading one back, and updating an Android registration id. Each public method runs its private
 * worker either on an executor from ExecutorGroup or on the caller's thread. The worker does the
 * whole job: it turns the enum-keyed map into request parameters, fetches the response bytes from
 * the MobilePro base URL plus a fixed path, parses them with CodeGenReader, unwraps an optional
 * SOAP body, and reports through the callback. The workers keep no shared state of their own,
 * since each call builds its own parameter list, response object and Fault. Parsing and mapping
 * failures reach the caller through onFailure rather than being thrown.
 */
package com.vallevik.androidnotification;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.androidnotification.GetAndroidProfileItemResponse;
import com.taldemex.androidnotification.SetAndroidProfileItemResponse;
import com.taldemex.androidnotification.UpdateAndroidRegIdResponse;
import com.taldemex.async.AsyncCallback;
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
 * A single-constant enum, so INSTANCE is the one shared manager; it holds no fields.
 */
public enum AndroidnotificationManager {
	INSTANCE; // enum of 1

	/**
	 * With async true the request runs on an ExecutorGroup executor and this method returns at
	 * once, so the callback fires on that executor's thread. With async false the whole request,
	 * callback included, finishes before this returns. The map reference is captured rather than
	 * copied, so the worker reads whatever the map holds when it runs.
	 */
	public void setAndroidProfileItem(boolean async, final AsyncCallback callback, final HashMap<SetAndroidProfileItemEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable() {
				@Override
				public void run() {
					setAndroidProfileItemInternal(callback, map);
				}
			});
		} else {
			setAndroidProfileItemInternal(callback, map);
		}
	}

	/**
	 * Each step feeds the next: parameters, then response bytes, then the parsed tree, then the
	 * result-code check, then the response object. A local failure in any step ends the call in
	 * onFailure.
	 */
	private void setAndroidProfileItemInternal(AsyncCallback callback, HashMap<SetAndroidProfileItemEnum, String> map) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		SetAndroidProfileItemResponse setAndroidProfileItemResponse = new SetAndroidProfileItemResponse();
		Fault fault = new Fault();

		// Convert Response to DOM
		ByteArrayInputStream inStream;
		CodeGenData data;

		try {
			// Only non-null, non-empty values become parameters, so an entry mapped to "" is left
			// out just like an absent key. A null map throws here and lands in the catch below as
			// a failure.
			if (map.get(SetAndroidProfileItemEnum.DEVICEID) != null && map.get(SetAndroidProfileItemEnum.DEVICEID).length() > 0) {
				nvps.add(new BasicNameValuePair("deviceId", map.get(SetAndroidProfileItemEnum.DEVICEID)));
			}
			if (map.get(SetAndroidProfileItemEnum.ACCTALERT) != null && map.get(SetAndroidProfileItemEnum.ACCTALERT).length() > 0) {
				nvps.add(new BasicNameValuePair("acctAlert", map.get(SetAndroidProfileItemEnum.ACCTALERT)));
			}
			if (map.get(SetAndroidProfileItemEnum.STOCKALERT) != null && map.get(SetAndroidProfileItemEnum.STOCKALERT).length() > 0) {
				nvps.add(new BasicNameValuePair("stockAlert", map.get(SetAndroidProfileItemEnum.STOCKALERT)));
			}
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "+"/e/t/mobile/SetAndroidProfileItem");
			}

			// The base URL is trimmed so that stray whitespace in its configured value does not
			// sit in front of the fixed service path.
			byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/SetAndroidProfileItem", nvps);

			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(response));
			}

			inStream = new ByteArrayInputStream(response);

			// The parsed tree stays in use until clearData is called after the response has been
			// mapped.
			data = ((CodeGenData) (CodeGenReader.read(inStream)));
		} catch (Throwable t) {
			// Anything thrown while building parameters, fetching or parsing is caught, including
			// Errors, since the catch takes Throwable. It is reported as one error with code and
			// type 1001, using the throwable's message as the description.
			System.out.println("Exception in converting response to codegendata." + t.getMessage() + " class name is " + getClass().getName());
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
		// Responses are accepted either wrapped in a SOAP envelope or bare. When a real
		// SOAP-ENV:Body child exists, the code descends through it to ChallengeResponse; otherwise
		// the root itself is searched for Result and the payload elements.
		if (!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			data = data.getKid("SOAP-ENV:Body");
			data = data.getKid("ChallengeResponse");
		}
		try {
			CodeGenData xmlResult = data.getKid("Result");
			// A Result element without a code attribute counts as code 0. A non-numeric code makes
			// parseInt throw, which ends in the 1001 failure below.
			int resultCode = 0;
			if (xmlResult.getAttribute("code") != null) {
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger("" + resultCode));
			// Each Error under Fault is copied in document order. A non-numeric ErrorCode or
			// ErrorType makes the BigInteger constructor throw, which also ends in the 1001
			// failure.
			if (xmlResult.getKid("Fault") != null) {
				CodeGenData xmlFault = xmlResult.getKid("Fault");
				List<CodeGenData> listData = xmlFault.getKids("Error");
				for (int i = 0; i < listData.size(); i++) {
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData xmlError = listData.get(i);
					error.setErrorCode(new BigInteger((xmlError.getKid("ErrorCode")).getValue()));
					error.setErrorType(new BigInteger((xmlError.getKid("ErrorType")).getValue()));
					error.setErrorDescription((xmlError.getKid("ErrorDescription")).getValue());
					fault.getError().add(error);
				}
			}
			// Only code 1 counts as failure. For example, code="1" with two Error children calls
			// onFailure with those two errors. Code 0, 2 or any other value continues, and the
			// collected errors are handed to onSuccess along with the response.
			if (resultCode == 1) {
				callback.onFailure(fault.getError());
				return;
			}
			// The outcome is the text that getValue("String") returns for the same Result element
			// whose code attribute was read above.
			setAndroidProfileItemResponse.setResult(data.getKid("Result").getValue("String"));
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
		// Reached only after a successful mapping; every failure path returns before this point.
		data.clearData();
		try {
			// Closing a ByteArrayInputStream has no effect on the data. Any exception from it is
			// ignored so that it cannot stop the success callback.
			inStream.close();
		} catch (Exception e) {
		}
		// The Fault's error list is passed along with the response so that errors the server
		// listed under a result code other than 1 still reach the caller.
		callback.onSuccess(setAndroidProfileItemResponse, fault.getError());
	}

	/**
	 * Same threading contract as setAndroidProfileItem: async picks an ExecutorGroup executor;
	 * otherwise the request and the callback run on the calling thread.
	 */
	public void getAndroidProfileItem(boolean async, final AsyncCallback callback, final HashMap<GetAndroidProfileItemEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable() {
				@Override
				public void run() {
					getAndroidProfileItemInternal(callback, map);
				}
			});
		} else {
			getAndroidProfileItemInternal(callback, map);
		}
	}

	/**
	 * Follows the same flow as the set worker, but sends only deviceId and fills four fields of
	 * the response.
	 */
	private void getAndroidProfileItemInternal(AsyncCallback callback, HashMap<GetAndroidProfileItemEnum, String> map) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GetAndroidProfileItemResponse getAndroidProfileItemResponse = new GetAndroidProfileItemResponse();
		Fault fault = new Fault();

		// Convert Response to DOM
		ByteArrayInputStream inStream;
		CodeGenData data;

		try {
			// A missing or empty device id leaves the parameter list empty, and the request is
			// still sent without it.
			if (map.get(GetAndroidProfileItemEnum.DEVICEID) != null && map.get(GetAndroidProfileItemEnum.DEVICEID).length() > 0) {
				nvps.add(new BasicNameValuePair("deviceId", map.get(GetAndroidProfileItemEnum.DEVICEID)));
			}
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "+"/e/t/mobile/GetAndroidProfileItem");
			}

			byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/GetAndroidProfileItem", nvps);

			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(response));
			}

			inStream = new ByteArrayInputStream(response);

			data = ((CodeGenData) (CodeGenReader.read(inStream)));
		} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata." + t.getMessage() + " class name is " + getClass().getName());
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
		if (!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			data = data.getKid("SOAP-ENV:Body");
			data = data.getKid("ChallengeResponse");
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
					error.setErrorCode(new BigInteger((xmlError.getKid("ErrorCode")).getValue()));
					error.setErrorType(new BigInteger((xmlError.getKid("ErrorType")).getValue()));
					error.setErrorDescription((xmlError.getKid("ErrorDescription")).getValue());
					fault.getError().add(error);
				}
			}
			if (resultCode == 1) {
				callback.onFailure(fault.getError());
				return;
			}
			// All four values are read as siblings of Result in the same element. An exception
			// raised while reading any of them goes to the 1001 failure path, so no partially
			// filled response is delivered.
			getAndroidProfileItemResponse.setUserId(data.getKid("UserId").getValue("String"));
			getAndroidProfileItemResponse.setDeviceId(data.getKid("DeviceId").getValue("String"));
			getAndroidProfileItemResponse.setAcctAlert(data.getKid("AcctAlert").getValue("String"));
			getAndroidProfileItemResponse.setStockAlert(data.getKid("StockAlert").getValue("String"));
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
		callback.onSuccess(getAndroidProfileItemResponse, fault.getError());
	}

	/**
	 * Same threading contract as the other two public methods.
	 */
	public void updateAndroidRegId(boolean async, final AsyncCallback callback, final HashMap<UpdateAndroidRegIdEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable() {
				@Override
				public void run() {
					updateAndroidRegIdInternal(callback, map);
				}
			});
		} else {
			updateAndroidRegIdInternal(callback, map);
		}
	}

	/**
	 * Follows the same flow as the set worker, sending deviceId and regId.
	 */
	private void updateAndroidRegIdInternal(AsyncCallback callback, HashMap<UpdateAndroidRegIdEnum, String> map) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		UpdateAndroidRegIdResponse updateAndroidRegIdResponse = new UpdateAndroidRegIdResponse();
		Fault fault = new Fault();

		// Convert Response to DOM
		ByteArrayInputStream inStream;
		CodeGenData data;

		try {
			if (map.get(UpdateAndroidRegIdEnum.DEVICEID) != null && map.get(UpdateAndroidRegIdEnum.DEVICEID).length() > 0) {
				nvps.add(new BasicNameValuePair("deviceId", map.get(UpdateAndroidRegIdEnum.DEVICEID)));
			}
			// Each parameter is checked on its own, so a call carrying only a regId sends regId
			// without deviceId.
			if (map.get(UpdateAndroidRegIdEnum.REGID) != null && map.get(UpdateAndroidRegIdEnum.REGID).length() > 0) {
				nvps.add(new BasicNameValuePair("regId", map.get(UpdateAndroidRegIdEnum.REGID)));
			}
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "+"/e/t/mobile/UpdateAndroidRegId");
			}

			byte[] response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/UpdateAndroidRegId", nvps);

			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(response));
			}

			inStream = new ByteArrayInputStream(response);

			data = ((CodeGenData) (CodeGenReader.read(inStream)));
		} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata." + t.getMessage() + " class name is " + getClass().getName());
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
		if (!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			data = data.getKid("SOAP-ENV:Body");
			data = data.getKid("ChallengeResponse");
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
					error.setErrorCode(new BigInteger((xmlError.getKid("ErrorCode")).getValue()));
					error.setErrorType(new BigInteger((xmlError.getKid("ErrorType")).getValue()));
					error.setErrorDescription((xmlError.getKid("ErrorDescription")).getValue());
					fault.getError().add(error);
				}
			}
			if (resultCode == 1) {
				callback.onFailure(fault.getError());
				return;
			}
			// As in the set worker, the outcome is the Result element's String value.
			updateAndroidRegIdResponse.setResult(data.getKid("Result").getValue("String"));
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
		// onSuccess receives the filled response plus any errors the server listed under a result
		// code other than 1.
		callback.onSuccess(updateAndroidRegIdResponse, fault.getError());
	}
}
