/*
 * Sends five kinds of form requests (user consent, two device ping-session variants, a user
 * agreement lookup and a credential login) to paths under the base address from MobileProURL, and
 * turns each XML reply into a typed response for an AsyncCallback. Each public method either
 * queues its private worker on an executor from ExecutorGroup or runs it on the caller's thread,
 * chosen by its boolean flag. Every worker takes the same path: build name-value pairs from the
 * caller's map, fetch bytes through MobileHttpClient, parse them with CodeGenReader, step into
 * SOAP-ENV:Body/ChallengeResponse when it is present, read the Result code and any Fault errors,
 * then fill the response. The enum holds no fields, so each call keeps its state in locals.
 */
package com.vallevik.login;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.bbpingsession.BBPingSessionResponse;
import com.taldemex.login.LoginUserSSOResponse;
import com.taldemex.login.UserInfo;
import com.taldemex.mobilepingsession.MobilePingSessionResponse;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;
import com.taldemex.useragreement.GetUserAgreementResponse;
import com.taldemex.useragreement.UserAgreement;
import com.taldemex.userconsent.SetUserConsentResponse;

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

public enum LoginManager {
	
	/**
	 * The single constant is the only entry point; callers reach every operation through
	 * LoginManager.INSTANCE.
	 */
	INSTANCE;
	
	/**
	 * With async true, the work is queued on the shared executor and this method returns at once,
	 * so the callback later fires on an executor thread. With async false, the request, the
	 * parsing and the callback all finish before this method returns.
	 */
	public void setUserConsent(boolean async, final AsyncCallback callback, final HashMap<SetUserConsentEnum, String> map)
    {
    	if(async)
    	{
    		Executor executor = ExecutorGroup.getExecutor();
    		// The map is read only when the task runs, so any change the caller makes to it before
    		// then is what gets sent.
    		executor.execute(new Runnable() {
				@Override
				public void run() {
					setUserConsentInternal(callback, map);
				}
			});
    	}
    	else
    	{
    		setUserConsentInternal(callback, map);
    	}
    		
    }

	/**
	 * Runs one consent request end to end. It calls onFailure with an error list on a transport or
	 * parse problem, on result code 1, or when mapping the reply throws. Otherwise it calls
	 * onSuccess with the filled response and whatever Fault errors the reply carried.
	 */
	private void setUserConsentInternal(final AsyncCallback callback, final HashMap<SetUserConsentEnum, String> map)
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		SetUserConsentResponse setUserConsentResponse = new SetUserConsentResponse();
		// Collects every error for this call. The same list goes to onFailure or, on success, to
		// onSuccess, so it can be non-empty even when the call succeeds.
		Fault fault=new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data=null;
		
		try{
			// Null and empty entries are dropped rather than sent as blank fields; for example, a
			// map holding only USERID="42" yields the single pair UserId=42.
			if (map.get(SetUserConsentEnum.USERID) != null && map.get(SetUserConsentEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId", map.get(SetUserConsentEnum.USERID)));
			}
			if (map.get(SetUserConsentEnum.CONSENT) != null && map.get(SetUserConsentEnum.CONSENT).length()>0)
			{
				nvps.add(new BasicNameValuePair("Consent", map.get(SetUserConsentEnum.CONSENT)));
			}
			if (map.get(SetUserConsentEnum.PLATFORM) != null && map.get(SetUserConsentEnum.PLATFORM).length()>0)
			{
				nvps.add(new BasicNameValuePair("platform", map.get(SetUserConsentEnum.PLATFORM)));
			}
			
			// Prints only when debugging is enabled; in that mode the full raw reply is also
			// printed after the fetch.
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url /e/t/mobile/SetUserConsent");
			}
			
			// The endpoint is the trimmed base address plus a fixed path. getResponse returns the
			// whole reply as bytes, and anything it throws lands in the Throwable handler below.
			byte[] response = MobileHttpClient.getInstance().getResponse((MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/SetUserConsent"), nvps);
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is "+new String(response));
			}
			inStream = new ByteArrayInputStream(response);
			// Builds the CodeGenData tree from the reply bytes; a reply that cannot be parsed also
			// falls into the Throwable handler.
			data = CodeGenReader.read(inStream);	
			
		}
		catch(Throwable t)
		{
			// Catching Throwable rather than Exception means errors raised during the fetch or
			// parse are also turned into one synthetic error, with code and type 1001 and the
			// throwable's message as its description.
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+			
					" class name is "+getClass().getName());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			// The return right after reporting matters because data is still null on this path and
			// the code below dereferences it.
			callback.onFailure(fault.getError());
			
			return;
		}
		// A NULLCodeGenData result is taken to mean there is no Body. When Body exists, reading
		// continues from its ChallengeResponse child; otherwise the root itself must hold Result
		// and the payload.
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data=data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		
		try{
			CodeGenData xmlResult=data.getKid("Result");
			// Defaults to 0 when the code attribute is absent, so a reply with no code counts as
			// success. A non-numeric code makes parseInt throw, and the handler below reports
			// that.
			int resultCode=0;
			if(xmlResult.getAttribute("code")!=null)
			{
				resultCode=Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result=new Result();
			result.setCode(new BigInteger(""+resultCode));
			// Each Error child becomes one error entry. ErrorCode and ErrorType must be decimal
			// integer text, because new BigInteger throws on anything else and turns the whole
			// reply into a 1001 failure.
			if(xmlResult.getKid("Fault")!=null)
			{
				CodeGenData xmlFault=xmlResult.getKid("Fault");
				List<CodeGenData> listData=xmlFault.getKids("Error");
				for(int i=0;i<listData.size();i++)
				{
					com.taldemex.result.Error error=new com.taldemex.result.Error();
					CodeGenData xmlError=listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Only code 1 counts as failure. For example, code="1" sends the parsed Fault errors
			// to onFailure, while code="0" or code="2" goes on to read the payload and still hands
			// those errors to onSuccess.
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// The consent reply carries a single payload value, the temp child read as a string,
			// which is stored on the response later passed to onSuccess.
			setUserConsentResponse.setTemp((data.getKid("temp").getValue("String")));
		}
		catch(Exception t)
		{
			// This handler catches Exception only. It covers bad numbers and failed reads while
			// mapping the reply, and reports the same 1001 error shape as the transport handler.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		//free resources
		data.clearData();
		// Cleanup runs only on the success path; the early returns above skip it. A failure while
		// closing the stream is swallowed so it cannot turn a completed call into a failure.
		try{
			if(inStream!=null)
			{
				inStream.close();
			}
		}catch(Exception ie){}
		
		// Success is reported last, after cleanup, with the response object and the accumulated
		// error list.
		callback.onSuccess(setUserConsentResponse, fault.getError());
	}
 /**
  * Uses the same dispatch rule as setUserConsent; the worker sends device identity fields to the
  * AndroidPingSession path.
  */
 public void androidPingSession(boolean async, final AsyncCallback callback, final HashMap<AndroidPingSessionEnum, String> map)
    {
    	if(async)
    	{
    		Executor executor = ExecutorGroup.getExecutor();
    		executor.execute(new Runnable() {
				@Override
				public void run() {
					androidPingSessionInternal(callback, map);
				}
			});
    	}
    	else
    	{
    		androidPingSessionInternal(callback, map);
    	}
    		
    }

	/**
	 * Differs from the consent worker only in the pairs it sends and in copying UserDeviceType and
	 * UserDeviceNumber back into a MobilePingSessionResponse. The error shape and the code-1 rule
	 * are the same.
	 */
	private void androidPingSessionInternal(final AsyncCallback callback, final HashMap<AndroidPingSessionEnum, String> map)
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		MobilePingSessionResponse mobilePingSessionResponse = new MobilePingSessionResponse();
		Fault fault=new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data=null;
		
		try{
			// Pairs are added in the order UserId, UserDeviceType, UserDeviceNumber, each only
			// when its map value is non-empty.
			if (map.get(AndroidPingSessionEnum.USERID) != null && map.get(AndroidPingSessionEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId", map.get(AndroidPingSessionEnum.USERID)));
			}
			if (map.get(AndroidPingSessionEnum.USERDEVICETYPE) != null && map.get(AndroidPingSessionEnum.USERDEVICETYPE).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserDeviceType", map.get(AndroidPingSessionEnum.USERDEVICETYPE)));
			}
			if (map.get(AndroidPingSessionEnum.USERDEVICENUMBER) != null && map.get(AndroidPingSessionEnum.USERDEVICENUMBER).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserDeviceNumber", map.get(AndroidPingSessionEnum.USERDEVICENUMBER)));
			}
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url /e/t/mobile/AndroidPingSession");
			}
			
			byte[] response = MobileHttpClient.getInstance().getResponse((MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/AndroidPingSession"), nvps);
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is "+new String(response));
			}
			inStream = new ByteArrayInputStream(response);
			data = CodeGenReader.read(inStream);	
			
		}
		catch(Throwable t)
		{
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+			
					" class name is "+getClass().getName());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data=data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		
		try{
			CodeGenData xmlResult=data.getKid("Result");
			int resultCode=0;
			if(xmlResult.getAttribute("code")!=null)
			{
				resultCode=Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result=new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(xmlResult.getKid("Fault")!=null)
			{
				CodeGenData xmlFault=xmlResult.getKid("Fault");
				List<CodeGenData> listData=xmlFault.getKids("Error");
				for(int i=0;i<listData.size();i++)
				{
					com.taldemex.result.Error error=new com.taldemex.result.Error();
					CodeGenData xmlError=listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// Both device fields are read from the reply as strings. If either read throws,
			// onFailure is called and the partly filled response is dropped.
			mobilePingSessionResponse.setUserDeviceType((data.getKid("UserDeviceType").getValue("String")));
			mobilePingSessionResponse.setUserDeviceNumber((data.getKid("UserDeviceNumber").getValue("String")));
		}
		catch(Exception t)
		{
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		//free resources
		data.clearData();
		try{
			if(inStream!=null)
			{
				inStream.close();
			}
		}catch(Exception ie){}
		
		// The caller receives the whole MobilePingSessionResponse along with any Fault errors from
		// the reply.
		callback.onSuccess(mobilePingSessionResponse, fault.getError());
	}
 /**
  * Mirrors androidPingSession, using BBPingSessionEnum keys and the BBPingSession path, and
  * returns a BBPingSessionResponse.
  */
 public void bBPingSession(boolean async, final AsyncCallback callback, final HashMap<BBPingSessionEnum, String> map)
    {
    	if(async)
    	{
    		Executor executor = ExecutorGroup.getExecutor();
    		executor.execute(new Runnable() {
				@Override
				public void run() {
					bBPingSessionInternal(callback, map);
				}
			});
    	}
    	else
    	{
    		bBPingSessionInternal(callback, map);
    	}
    		
    }

	/**
	 * Follows the same fetch, parse and result-code steps as the Android worker; only the response
	 * type and the path change.
	 */
	private void bBPingSessionInternal(final AsyncCallback callback, final HashMap<BBPingSessionEnum, String> map)
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		BBPingSessionResponse bBPingSessionResponse = new BBPingSessionResponse();
		Fault fault=new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data=null;
		
		try{
			if (map.get(BBPingSessionEnum.USERID) != null && map.get(BBPingSessionEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId", map.get(BBPingSessionEnum.USERID)));
			}
			if (map.get(BBPingSessionEnum.USERDEVICETYPE) != null && map.get(BBPingSessionEnum.USERDEVICETYPE).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserDeviceType", map.get(BBPingSessionEnum.USERDEVICETYPE)));
			}
			if (map.get(BBPingSessionEnum.USERDEVICENUMBER) != null && map.get(BBPingSessionEnum.USERDEVICENUMBER).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserDeviceNumber", map.get(BBPingSessionEnum.USERDEVICENUMBER)));
			}
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url /e/t/mobile/BBPingSession");
			}
			
			// Only the path differs from the Android request; the pair names UserId,
			// UserDeviceType and UserDeviceNumber are the same.
			byte[] response = MobileHttpClient.getInstance().getResponse((MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/BBPingSession"), nvps);
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is "+new String(response));
			}
			inStream = new ByteArrayInputStream(response);
			data = CodeGenReader.read(inStream);	
			
		}
		catch(Throwable t)
		{
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+			
					" class name is "+getClass().getName());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data=data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		
		try{
			CodeGenData xmlResult=data.getKid("Result");
			int resultCode=0;
			if(xmlResult.getAttribute("code")!=null)
			{
				resultCode=Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result=new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(xmlResult.getKid("Fault")!=null)
			{
				CodeGenData xmlFault=xmlResult.getKid("Fault");
				List<CodeGenData> listData=xmlFault.getKids("Error");
				for(int i=0;i<listData.size();i++)
				{
					com.taldemex.result.Error error=new com.taldemex.result.Error();
					CodeGenData xmlError=listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// The reply is read the same way as in the Android worker: two string values copied
			// from children of the chosen element.
			bBPingSessionResponse.setUserDeviceType((data.getKid("UserDeviceType").getValue("String")));
			bBPingSessionResponse.setUserDeviceNumber((data.getKid("UserDeviceNumber").getValue("String")));
		}
		catch(Exception t)
		{
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		//free resources
		data.clearData();
		try{
			if(inStream!=null)
			{
				inStream.close();
			}
		}catch(Exception ie){}
		
		callback.onSuccess(bBPingSessionResponse, fault.getError());
	}
 /**
  * Dispatches an agreement lookup; the request carries at most two fields, UserId and platform.
  */
 public void getUserAgreement(boolean async, final AsyncCallback callback, final HashMap<GetUserAgreementEnum, String> map)
    {
    	if(async)
    	{
    		Executor executor = ExecutorGroup.getExecutor();
    		executor.execute(new Runnable() {
				@Override
				public void run() {
					getUserAgreementInternal(callback, map);
				}
			});
    	}
    	else
    	{
    		getUserAgreementInternal(callback, map);
    	}
    		
    }

	/**
	 * Unlike the ping workers, this one reads a nested element and hands the caller the inner
	 * UserAgreement rather than the wrapper response.
	 */
	private void getUserAgreementInternal(final AsyncCallback callback, final HashMap<GetUserAgreementEnum, String> map)
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GetUserAgreementResponse getUserAgreementResponse = new GetUserAgreementResponse();
		Fault fault=new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data=null;
		
		try{
			if (map.get(GetUserAgreementEnum.USERID) != null && map.get(GetUserAgreementEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId", map.get(GetUserAgreementEnum.USERID)));
			}
			if (map.get(GetUserAgreementEnum.PLATFORM) != null && map.get(GetUserAgreementEnum.PLATFORM).length()>0)
			{
				nvps.add(new BasicNameValuePair("platform", map.get(GetUserAgreementEnum.PLATFORM)));
			}
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url /e/t/mobile/GetUserAgreement");
			}
			
			byte[] response = MobileHttpClient.getInstance().getResponse((MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/GetUserAgreement"), nvps);
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is "+new String(response));
			}
			inStream = new ByteArrayInputStream(response);
			data = CodeGenReader.read(inStream);	
			
		}
		catch(Throwable t)
		{
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+			
					" class name is "+getClass().getName());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data=data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		
		try{
			CodeGenData xmlResult=data.getKid("Result");
			int resultCode=0;
			if(xmlResult.getAttribute("code")!=null)
			{
				resultCode=Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result=new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(xmlResult.getKid("Fault")!=null)
			{
				CodeGenData xmlFault=xmlResult.getKid("Fault");
				List<CodeGenData> listData=xmlFault.getKids("Error");
				for(int i=0;i<listData.size();i++)
				{
					com.taldemex.result.Error error=new com.taldemex.result.Error();
					CodeGenData xmlError=listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// The agreement text sits one level deeper than the other payloads, under
			// UserAgreement/Agreement.
			CodeGenData userAgreementData=data.getKid("UserAgreement");
			// An agreement object is built only when the response has none yet. It is attached
			// before its text is set, so a throw while reading Agreement still leaves it attached,
			// although the handler then discards the whole response.
			if(getUserAgreementResponse.getUserAgreement()==null)
			{
				UserAgreement userAgreement = new UserAgreement();
				getUserAgreementResponse.setUserAgreement(userAgreement);
				userAgreement.setAgreement((userAgreementData.getKid("Agreement").getValue("String")));
			}
		}
		catch(Exception t)
		{
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		//free resources
		data.clearData();
		try{
			if(inStream!=null)
			{
				inStream.close();
			}
		}catch(Exception ie){}
		
		// The callback receives the inner UserAgreement rather than the GetUserAgreementResponse
		// that wraps it.
		callback.onSuccess(getUserAgreementResponse.getUserAgreement(), fault.getError());
	}
 /**
  * Dispatches a credential login with the same async-or-inline rule as the other operations.
  */
 public void login(boolean async, final AsyncCallback callback, final HashMap<LoginEnum, String> map)
    {
    	if(async)
    	{
    		Executor executor = ExecutorGroup.getExecutor();
    		executor.execute(new Runnable() {
				@Override
				public void run() {
					loginInternal(callback, map);
				}
			});
    	}
    	else
    	{
    		loginInternal(callback, map);
    	}
    		
    }

	/**
	 * Posts the user and password fields to /login_mobile.fcc and maps the UserInfo element of the
	 * reply into a LoginUserSSOResponse. On success the caller is handed only the UserInfo.
	 */
	private void loginInternal(final AsyncCallback callback, final HashMap<LoginEnum, String> map)
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		LoginUserSSOResponse loginUserSSOResponse = new LoginUserSSOResponse();
		Fault fault=new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data=null;
		
		try{
			// TARGET is the one pair added unconditionally, and it goes first. It names
			// /e/t/mobile/LoginUserSSO even though the request itself is sent to
			// /login_mobile.fcc.
			nvps.add(new BasicNameValuePair("TARGET", "/e/t/mobile/LoginUserSSO"));
			if (map.get(LoginEnum.USER) != null && map.get(LoginEnum.USER).length()>0)
			{
				nvps.add(new BasicNameValuePair("user", map.get(LoginEnum.USER)));
			}
			// An empty or missing password is left out rather than sent as a blank field.
			if (map.get(LoginEnum.PASSWORD) != null && map.get(LoginEnum.PASSWORD).length()>0)
			{
				nvps.add(new BasicNameValuePair("password", map.get(LoginEnum.PASSWORD)));
			}
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url /login_mobile.fcc");
			}
			
			byte[] response = MobileHttpClient.getInstance().getResponse((MobileProURL.INSTANCE.getMobilePro().trim() + "/login_mobile.fcc"), nvps);
			
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is "+new String(response));
			}
			inStream = new ByteArrayInputStream(response);
			data = CodeGenReader.read(inStream);	
			
		}
		catch(Throwable t)
		{
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+			
					" class name is "+getClass().getName());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data=data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		
		try{
			CodeGenData xmlResult=data.getKid("Result");
			int resultCode=0;
			if(xmlResult.getAttribute("code")!=null)
			{
				resultCode=Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result=new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(xmlResult.getKid("Fault")!=null)
			{
				CodeGenData xmlFault=xmlResult.getKid("Fault");
				List<CodeGenData> listData=xmlFault.getKids("Error");
				for(int i=0;i<listData.size();i++)
				{
					com.taldemex.result.Error error=new com.taldemex.result.Error();
					CodeGenData xmlError=listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			CodeGenData userInfoData=data.getKid("UserInfo");
			// UserInfo is built only when the response has none yet, and it is attached before its
			// fields are filled. A throw from any single read aborts the rest of the mapping and
			// reports one 1001 failure.
			if(loginUserSSOResponse.getUserInfo()==null)
			{
				UserInfo userInfo = new UserInfo();
				loginUserSSOResponse.setUserInfo(userInfo);
				// Integer-typed values may contain thousands separators, so commas are stripped
				// before conversion. For example, "1,234" becomes "1234" and then BigInteger 1234;
				// any other non-digit text throws.
				userInfo.setUserId(new BigInteger((userInfoData.getKid("UserId").getValue("Integer").replaceAll(",", ""))));
				userInfo.setCSRPage((userInfoData.getKid("CSRPage").getValue("String")));
				userInfo.setAccountId((userInfoData.getKid("AccountId").getValue("String")));
				// numAccounts uses the same comma stripping as UserId before it becomes a
				// BigInteger.
				userInfo.setNumAccounts(new BigInteger((userInfoData.getKid("numAccounts").getValue("Integer").replaceAll(",", ""))));
				userInfo.setUserType((userInfoData.getKid("UserType").getValue("String")));
				userInfo.setCustomerProfile((userInfoData.getKid("CustomerProfile").getValue("String")));
				userInfo.setACQFlag((userInfoData.getKid("ACQFlag").getValue("String")));
				userInfo.setLastLoginDateTime((userInfoData.getKid("LastLoginDateTime").getValue("String")));
				userInfo.setEHFlag((userInfoData.getKid("EHFlag").getValue("String")));
				userInfo.setMProConsent((userInfoData.getKid("MProConsent").getValue("String")));
				userInfo.setAndroidConsent((userInfoData.getKid("AndroidConsent").getValue("String")));
				userInfo.setAndroidNotification((userInfoData.getKid("AndroidNotification").getValue("String")));
				// The IPhoneConsent element is stored through setUserConsent, so the field on
				// UserInfo does not share the XML tag's name.
				userInfo.setUserConsent((userInfoData.getKid("IPhoneConsent").getValue("String")));
				userInfo.setTradingEnabled((userInfoData.getKid("TradingEnabled").getValue("String")));
				userInfo.setQuickTransferEnabled((userInfoData.getKid("QuickTransferEnabled").getValue("String")));
				userInfo.setTradingEnabledOnIphone((userInfoData.getKid("TradingEnabledOnIphone").getValue("String")));
				userInfo.setQuickTransferEnabledOnIphone((userInfoData.getKid("QuickTransferEnabledOnIphone").getValue("String")));
				userInfo.setMultiLoginEnabledOnIphone((userInfoData.getKid("MultiLoginEnabledOnIphone").getValue("String")));
			}
		}
		catch(Exception t)
		{
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			
			Result result=new Result();
			result.setCode(new BigInteger("1"));

			com.taldemex.result.Error error=new com.taldemex.result.Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			
			return;
		}
		//free resources
		data.clearData();
		try{
			if(inStream!=null)
			{
				inStream.close();
			}
		}catch(Exception ie){}
		
		// The callback receives the UserInfo built above rather than the LoginUserSSOResponse that
		// holds it.
		callback.onSuccess(loginUserSSOResponse.getUserInfo(), fault.getError());
	}
}
