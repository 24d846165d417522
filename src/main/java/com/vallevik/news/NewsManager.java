/*
 * Fetches four kinds of news data from a remote mobile service and delivers each result to an
 * AsyncCallback. Each public method either hands its private worker to an executor from
 * ExecutorGroup or runs it on the calling thread. Each worker builds request parameters from an
 * enum-keyed map, requests the base URL plus a fixed path, and parses the bytes into a CodeGenData
 * tree. It then unwraps a SOAP body if one is present, reads the Result code and Fault errors, and
 * maps child elements into response objects. The outcome is reported through onFailure with an
 * error list, or through onSuccess with the mapped object and any fault errors collected.
 */
package com.vallevik.news;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.companynews.GetCompanyNewsResponse;
import com.taldemex.marketnews.GetMarketNewsResponse;
import com.taldemex.marketnews.MarketNews;
import com.taldemex.marketnews.MarketNewsList;
import com.taldemex.movingmarket.GetMovingMarketResponse;
import com.taldemex.movingmarket.MarketUpdate;
import com.taldemex.news.GetSymbolHeadlineNewsResponse;
import com.taldemex.news.GetSymbolHeadlines;
import com.taldemex.news.SymbolHeadline;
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

public enum NewsManager 
{
	/**
	 * The enum holds no fields, so calls running at once on executor threads share only this
	 * instance and the singletons it calls.
	 */
	INSTANCE;
	
	/**
	 * When async is true, this returns at once and the callback fires later on an executor thread;
	 * otherwise the callback fires on the caller's thread before this returns. The map is
	 * captured, not copied, so changes made to it before the task runs are seen by the worker.
	 */
	public void getMovingMarket(boolean async, final  AsyncCallback callback, final HashMap<GetMovingMarketEnum,String> data) 
	{
		if(async ==  true) 
		{
			Executor newsExecutor  = ExecutorGroup.getExecutor();
			newsExecutor.execute(new Runnable() {
				
				@Override
				public void run() 
				{
					getMovingMarketInternal(callback, data);
					
				}
			});
		}
		else 
		{
			
			getMovingMarketInternal(callback, data);
		}
	}
	/**
	 * The fault list is built up through the whole call and passed to whichever callback ends it,
	 * so errors reported by the server reach onSuccess too.
	 */
	private void getMovingMarketInternal(AsyncCallback callback,HashMap<GetMovingMarketEnum, String> data) 
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		byte[] response;
		CodeGenData cData;
		ByteArrayInputStream bais = null;
		GetMovingMarketResponse gmmResponse = new GetMovingMarketResponse();
		Fault getMovingMarketFault = new Fault();
		try
		{ 
			
			// The StoryId parameter is sent only for a non-null, non-empty value; with no entry or
			// "" the request carries no parameters.
			if(data.get(GetMovingMarketEnum.STORYID)!= null && data.get(GetMovingMarketEnum.STORYID).length()> 0) 
			{
				nvps.add(new BasicNameValuePair("StoryId", data.get(GetMovingMarketEnum.STORYID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("Before calling service url /e/t/mobile/GetMovingMarket");
			}
			// The configured base is trimmed before the path is appended, so trailing whitespace
			// in it does not end up inside the URL.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+ "/e/t/mobile/GetMovingMarket",nvps) ;
			
			
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				// This logs the raw reply decoded with the platform default charset; it is only
				// run when debug is enabled.
				System.out.println("response is " + new String(response));
			}
			bais = new ByteArrayInputStream(response);
			cData = CodeGenReader.read(bais);
		}
		catch(Throwable e) 
		{
			// Catching Throwable means network, read and parse failures, including Error
			// subclasses, all become one error with code and type 1001 and the exception message,
			// which may be null.
			System.out.println("Exception in converting response to codegendata." +e.getMessage() + " class name is "+ this.getClass().getName());
			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getMovingMarketFault.getError().add(error1);
			callback.onFailure(getMovingMarketFault.getError());
			return;
		}
		
		// A missing child comes back as a NULLCodeGenData placeholder, so this test tells an
		// enveloped reply from a bare one; enveloped replies are narrowed to ChallengeResponse and
		// bare ones are read from the root.
		if(! (cData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) 
		{
			cData = cData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		try 
		{
			CodeGenData resultData = cData.getKid("Result");
			int resultCode=0;
			// Without a code attribute, resultCode stays 0 and is treated as success; a
			// non-numeric value throws NumberFormatException, which the catch below reports as
			// 1001.
			if(resultData.getAttribute("code")!= null) 
			{
				String code = resultData.getAttribute("code");
					resultCode = Integer.parseInt(code);
			}
			
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(resultData.getKid("Fault") != null) 
			{
				CodeGenData faultData = resultData.getKid("Fault");
				// Every ErrorCode and ErrorType must parse as a BigInteger; one bad entry aborts
				// the whole mapping through the catch below, and the errors already added stay in
				// the list.
				List <CodeGenData> newerrors = faultData.getKids("Error");
				for(int i = 0 ; i< newerrors.size() ; i++ ) 
				{
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData errordata = newerrors.get(i);
					error.setErrorCode(new BigInteger(errordata.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(errordata.getKid("ErrorType").getValue()));
					error.setErrorDescription(errordata.getKid("ErrorDescription").getValue()); 
					getMovingMarketFault.getError().add(error);	
				}
			}
			// Only code 1 counts as failure; any other value, for example 0 or 2, goes on to map
			// the payload.
			if(resultCode == 1) 
			{
				callback.onFailure(getMovingMarketFault.getError());
				return;
			}
			CodeGenData marketUpdateData = cData.getKid("MarketUpdate");
			if(gmmResponse.getMarketUpdate() == null)
			{
				MarketUpdate marketUpdate = new  MarketUpdate();
				gmmResponse.setMarketUpdate(marketUpdate);
				// A missing or malformed MarketUpdate child makes a call on this chain throw, and
				// the catch below turns that into a 1001 error.
				marketUpdate.setStockTickerId((marketUpdateData.getKid("StockTickerId").getValue("String")));
				marketUpdate.setDateTime(marketUpdateData.getKid("DateTime").getValue("String"));
				marketUpdate.setTitle(marketUpdateData.getKid("Title").getValue("String"));
				marketUpdate.setArticle(marketUpdateData.getKid("Article").getValue("String"));
			}
			
		}
		catch(Exception e) 
		{
			// This catches Exception only, unlike the read step above, so an Error thrown while
			// mapping is not turned into a callback here.
			System.out.println("Exception in creating response object. msg=" + e.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getMovingMarketFault.getError().add(error1);
			callback.onFailure(getMovingMarketFault.getError());
			return;
		}
		// The mapped values have already been copied into the response object, so the parsed tree
		// can be cleared before the callback runs. Closing a ByteArrayInputStream has no effect,
		// so ignoring a failure here loses nothing.
		cData.clearData();
		try{
			bais.close();
		}
		catch(Exception e){}
		// The MarketUpdate is passed alone, not wrapped in its response object, together with the
		// possibly empty fault list.
		callback.onSuccess(gmmResponse.getMarketUpdate(), getMovingMarketFault.getError());	
	}
	/**
	 * The threading works as in getMovingMarket: on an executor thread when async is true,
	 * otherwise inline before return.
	 */
	public void getMarketNews(boolean async , final AsyncCallback callback,final HashMap<GetMarketNewsEnum,String> data) 
	{
		if(async == true) 
		{
			Executor newsExecutor = ExecutorGroup.getExecutor();
			newsExecutor.execute(new Runnable() {
				
				@Override
				public void run() 
				{
					getMarketNewsInternal(callback, data);	
				}
			});			
		}
		else {
			getMarketNewsInternal(callback, data);
		}
	}
	
	/**
	 * This follows the same request, unwrap, result-code and fault steps as the moving-market
	 * worker, but maps a repeated MarketNews list instead of a single element.
	 */
	private void getMarketNewsInternal(AsyncCallback callback,HashMap<GetMarketNewsEnum, String> data) 
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		byte[] response;
		CodeGenData cData;
		ByteArrayInputStream bais = null;
		GetMarketNewsResponse gmnResponse = new GetMarketNewsResponse();
		Fault getMarketNewsFault = new Fault();
		try
		{ 
			
			// The provider parameter is lowercase, unlike the other endpoints' parameter names,
			// and is omitted when null or empty.
			if(data.get(GetMarketNewsEnum.PROVIDER)!= null && data.get(GetMarketNewsEnum.PROVIDER).length()> 0) 
			{
				nvps.add(new BasicNameValuePair("provider", data.get(GetMarketNewsEnum.PROVIDER)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("Before calling service url /e/t/mobile/GetMarketNews");
			}
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+ "/e/t/mobile/GetMarketNews",nvps) ;
			
			
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("response is " + new String(response));
			}
			bais = new ByteArrayInputStream(response);
			cData = CodeGenReader.read(bais);
		}
		catch(Throwable e) 
		{
			System.out.println("Exception in converting response to codegendata." +e.getMessage() + " class name is "+ this.getClass().getName());
			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getMarketNewsFault.getError().add(error1);
			callback.onFailure(getMarketNewsFault.getError());
			return;
		}
		
		// Enveloped replies are narrowed to ChallengeResponse, as in the moving-market worker.
		if(! (cData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) 
		{
			cData = cData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		try 
		{
			CodeGenData resultData = cData.getKid("Result");
			int resultCode=0;
			if(resultData.getAttribute("code")!= null) 
			{
				String code = resultData.getAttribute("code");
					resultCode = Integer.parseInt(code);
			}
			
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(resultData.getKid("Fault") != null) 
			{
				CodeGenData faultData = resultData.getKid("Fault");
				List <CodeGenData> newerrors = faultData.getKids("Error");
				for(int i = 0 ; i< newerrors.size() ; i++ ) 
				{
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData errordata = newerrors.get(i);
					error.setErrorCode(new BigInteger(errordata.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(errordata.getKid("ErrorType").getValue()));
					error.setErrorDescription(errordata.getKid("ErrorDescription").getValue()); 
					getMarketNewsFault.getError().add(error);	
				}
			}
			// Code 1 stops here with only the fault errors; the list is not built.
			if(resultCode == 1) 
			{
				callback.onFailure(getMarketNewsFault.getError());
				return;
			}
			CodeGenData marketNewsListData = cData.getKid("MarketNewsList");
			if(gmnResponse.getMarketNewsList() == null)
			{
				MarketNewsList marketNewsList = new  MarketNewsList();
				gmnResponse.setMarketNewsList(marketNewsList);
			}
			// With no MarketNews children the loop does nothing, and onSuccess receives an empty
			// list rather than a failure.
			List<CodeGenData> marketNewsLists = marketNewsListData.getKids("MarketNews");
			for(CodeGenData localData : marketNewsLists) 
			{
				MarketNews marketNews = new MarketNews();
				CodeGenData marketNewsData = localData;
				marketNews.setProvider(marketNewsData.getKid("Provider").getValue("String"));
				marketNews.setHeadline(marketNewsData.getKid("Headline").getValue("String"));
				marketNews.setSymbols(marketNewsData.getKid("Symbols").getValue("String"));
				marketNews.setStoryId(marketNewsData.getKid("StoryId").getValue("String"));
				marketNews.setDate(marketNewsData.getKid("Date").getValue("String"));
				// Status is trimmed and has its thousands separators removed before parsing, so "
				// 1,024 " becomes 1024; any other non-digit text throws and fails the whole call.
				marketNews.setStatus(new BigInteger (marketNewsData.getKid("Status").getValue("Integer").trim().replaceAll(",", "")));
				// Items are appended in the order the reply lists them.
				gmnResponse.getMarketNewsList().getMarketNews().add(marketNews);
			}
			
		}
		catch(Exception e) 
		{
			// One bad item discards every item already mapped, because only the fault list reaches
			// onFailure.
			System.out.println("Exception in creating response object. msg=" + e.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getMarketNewsFault.getError().add(error1);
			callback.onFailure(getMarketNewsFault.getError());
			return;
		}
		// The tree is cleared only on this success path; the failure returns above leave it as it
		// is.
		cData.clearData();
		try{
			bais.close();
		}
		catch(Exception e){}
		// Only the MarketNewsList is passed, not the GetMarketNewsResponse that wraps it.
		callback.onSuccess(gmnResponse.getMarketNewsList(), getMarketNewsFault.getError());	
	}
	/**
	 * The dispatch is the same as the other public methods: an executor thread when async is true,
	 * the caller's thread otherwise.
	 */
	public void getSymbolHeadLineNews(boolean async , final AsyncCallback callback,final HashMap<GetSymbolHeadLineNewsEnum,String> data) 
	{
		if(async == true) 
		{
			Executor newsExecutor = ExecutorGroup.getExecutor();
			newsExecutor.execute(new Runnable() {
				
				@Override
				public void run() 
				{
					getSymbolHeadLineNewsInternal(callback, data);	
				}
			});			
		}
		else {
			getSymbolHeadLineNewsInternal(callback, data);
		}
	}
	
	/**
	 * This uses the same pipeline as the market news worker; the payload is read from a
	 * GetSymbolHeadlines element holding repeated SymbolHeadline children.
	 */
	private void getSymbolHeadLineNewsInternal(AsyncCallback callback,HashMap<GetSymbolHeadLineNewsEnum, String> data) 
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		byte[] response;
		CodeGenData cData;
		ByteArrayInputStream bais = null;
		GetSymbolHeadlineNewsResponse gshnResponse = new GetSymbolHeadlineNewsResponse();
		Fault getSymboHeadLineNewsFault = new Fault();
		try
		{ 
			
			// The Ticker parameter is sent only when it is present and non-empty.
			if(data.get(GetSymbolHeadLineNewsEnum.TICKER)!= null && data.get(GetSymbolHeadLineNewsEnum.TICKER).length()> 0) 
			{
				nvps.add(new BasicNameValuePair("Ticker", data.get(GetSymbolHeadLineNewsEnum.TICKER)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("Before calling service url /e/t/mobile/GetSymbolHeadlineNews");
			}
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+ "/e/t/mobile/GetSymbolHeadlineNews",nvps) ;
			
			
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("response is " + new String(response));
			}
			bais = new ByteArrayInputStream(response);
			cData = CodeGenReader.read(bais);
		}
		catch(Throwable e) 
		{
			System.out.println("Exception in converting response to codegendata." +e.getMessage() + " class name is "+ this.getClass().getName());
			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getSymboHeadLineNewsFault.getError().add(error1);
			callback.onFailure(getSymboHeadLineNewsFault.getError());
			return;
		}
		
		// Enveloped replies are narrowed to ChallengeResponse, so the payload lookups below work
		// for both reply shapes.
		if(! (cData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) 
		{
			cData = cData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		try 
		{
			CodeGenData resultData = cData.getKid("Result");
			int resultCode=0;
			if(resultData.getAttribute("code")!= null) 
			{
				String code = resultData.getAttribute("code");
					resultCode = Integer.parseInt(code);
			}
			
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(resultData.getKid("Fault") != null) 
			{
				CodeGenData faultData = resultData.getKid("Fault");
				List <CodeGenData> newerrors = faultData.getKids("Error");
				for(int i = 0 ; i< newerrors.size() ; i++ ) 
				{
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData errordata = newerrors.get(i);
					error.setErrorCode(new BigInteger(errordata.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(errordata.getKid("ErrorType").getValue()));
					error.setErrorDescription(errordata.getKid("ErrorDescription").getValue()); 
					getSymboHeadLineNewsFault.getError().add(error);	
				}
			}
			// A result code of 1 reports only the collected fault errors and skips building any
			// headlines.
			if(resultCode == 1) 
			{
				callback.onFailure(getSymboHeadLineNewsFault.getError());
				return;
			}
			CodeGenData symbolHeadlinesData = cData.getKid("GetSymbolHeadlines");
			if(gshnResponse.getGetSymbolHeadlines() == null)
			{
				GetSymbolHeadlines symbolHeadlines = new  GetSymbolHeadlines();
				gshnResponse.setGetSymbolHeadlines(symbolHeadlines);
			}
			// Zero SymbolHeadline children produce an empty headline list, which is still reported
			// through onSuccess.
			List<CodeGenData> symbolHeadLineLists = symbolHeadlinesData.getKids("SymbolHeadline");
			for(CodeGenData localData : symbolHeadLineLists) 
			{
				SymbolHeadline  symbolheadLine = new SymbolHeadline();
				CodeGenData symbolData = localData;
				// The element name uses a capital L (HeadLine) and must match the reply exactly,
				// or the lookup chain throws.
				symbolheadLine.setHeadLine(symbolData.getKid("HeadLine").getValue("String"));
				symbolheadLine.setSymbol(symbolData.getKid("Symbol").getValue("String"));
				symbolheadLine.setDate(symbolData.getKid("Date").getValue("String"));
				symbolheadLine.setStoryId(symbolData.getKid("StoryId").getValue("String"));
				// Commas and surrounding whitespace are removed before parsing, so "2,500" becomes
				// 2500; anything else non-numeric fails the call.
				symbolheadLine.setStatus(new BigInteger (symbolData.getKid("Status").getValue("Integer").trim().replaceAll(",", "")));
				symbolheadLine.setProvider(symbolData.getKid("Provider").getValue("String"));
				gshnResponse.getGetSymbolHeadlines().getSymbolHeadline().add(symbolheadLine);
			}
			
		}
		catch(Exception e) 
		{
			System.out.println("Exception in creating response object. msg=" + e.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getSymboHeadLineNewsFault.getError().add(error1);
			callback.onFailure(getSymboHeadLineNewsFault.getError());
			return;
		}
		// Clearing happens after mapping because the headline objects hold copies of the values,
		// not the tree.
		cData.clearData();
		try{
			bais.close();
		}
		catch(Exception e){}
		// Only the GetSymbolHeadlines object goes to onSuccess, along with the fault list.
		callback.onSuccess(gshnResponse.getGetSymbolHeadlines(), getSymboHeadLineNewsFault.getError());	
	}
	
	/**
	 * The public entry point for company news dispatches to the executor or inline, like the
	 * others.
	 */
	public void companyNews(boolean async , final AsyncCallback callback,final HashMap<CompanyNewsEnum,String> data) 
	{
		if(async == true) 
		{
			Executor newsExecutor = ExecutorGroup.getExecutor();
			newsExecutor.execute(new Runnable() {
				
				@Override
				public void run() 
				{
					companyNewsInternal(callback, data);	
				}
			});			
		}
		else {
			companyNewsInternal(callback, data);
		}
	}
	
	/**
	 * This follows the same steps as the other workers, but the payload is a single text value,
	 * not a list of elements.
	 */
	private void companyNewsInternal(AsyncCallback callback,HashMap<CompanyNewsEnum, String> data) 
	{
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		byte[] response;
		CodeGenData cData;
		ByteArrayInputStream bais = null;
		GetCompanyNewsResponse gcnResponse = new GetCompanyNewsResponse();
		Fault getSymboHeadLineNewsFault = new Fault();
		try
		{ 
			
			// StoryId is the only parameter, added only when it is non-empty.
			if(data.get(CompanyNewsEnum.STORYID)!= null && data.get(CompanyNewsEnum.STORYID).length()> 0) 
			{
				nvps.add(new BasicNameValuePair("StoryId", data.get(CompanyNewsEnum.STORYID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("Before calling service url /e/t/mobile/GetCompanyNews");
			}
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+ "/e/t/mobile/GetCompanyNews",nvps) ;
			
			
			if(MobileProURL.INSTANCE.isDebugEnabled()) 
			{
				System.out.println("response is " + new String(response));
			}
			bais = new ByteArrayInputStream(response);
			cData = CodeGenReader.read(bais);
		}
		catch(Throwable e) 
		{
			System.out.println("Exception in converting response to codegendata." +e.getMessage() + " class name is "+ this.getClass().getName());
			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getSymboHeadLineNewsFault.getError().add(error1);
			callback.onFailure(getSymboHeadLineNewsFault.getError());
			return;
		}
		
		// Both enveloped and bare replies are handled the same way as in the other workers.
		if(! (cData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) 
		{
			cData = cData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		}
		try 
		{
			CodeGenData resultData = cData.getKid("Result");
			int resultCode=0;
			if(resultData.getAttribute("code")!= null) 
			{
				String code = resultData.getAttribute("code");
					resultCode = Integer.parseInt(code);
			}
			
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			if(resultData.getKid("Fault") != null) 
			{			
				CodeGenData faultData = resultData.getKid("Fault");
				List <CodeGenData> newerrors = faultData.getKids("Error");
				for(int i = 0 ; i< newerrors.size() ; i++ ) 
				{
					com.taldemex.result.Error error = new com.taldemex.result.Error();
					CodeGenData errordata = newerrors.get(i);
					error.setErrorCode(new BigInteger(errordata.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(errordata.getKid("ErrorType").getValue()));
					error.setErrorDescription(errordata.getKid("ErrorDescription").getValue()); 
					getSymboHeadLineNewsFault.getError().add(error);	
				}
			}
			// Code 1 returns with the server's fault errors and no CompanyNews is read.
			if(resultCode == 1) 
			{
				callback.onFailure(getSymboHeadLineNewsFault.getError());
				return;
			}
			CodeGenData companyNewsData = cData.getKid("CompanyNews");
			// The whole CompanyNews element value is taken as one string and stored without
			// further parsing.
			gcnResponse.setCompanyNews(companyNewsData.getValue("String"));
			
		}
		catch(Exception e) 
		{
			System.out.println("Exception in creating response object. msg=" + e.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			com.taldemex.result.Error error1 = new com.taldemex.result.Error();
			error1.setErrorCode(new BigInteger("1001"));
			error1.setErrorType(new BigInteger("1001"));
			error1.setErrorDescription(e.getMessage());
			getSymboHeadLineNewsFault.getError().add(error1);
			callback.onFailure(getSymboHeadLineNewsFault.getError());
			return;
		}
		cData.clearData();
		try{
			bais.close();
		}
		catch(Exception e){}
		// Unlike the other workers, the full response object is passed to onSuccess rather than an
		// inner element.
		callback.onSuccess(gcnResponse, getSymboHeadLineNewsFault.getError());	
	}


}
