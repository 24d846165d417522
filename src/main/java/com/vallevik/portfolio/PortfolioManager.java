/*
 * Fetches two portfolio views from a mobile HTTP service and turns the XML replies into response
 * objects handed to an AsyncCallback. Each public method either runs its private worker on an
 * executor thread or calls it directly, so the callback fires on whichever thread did the work.
 * Each worker builds name/value pairs from the non-empty map entries, requests the service path,
 * parses the bytes with CodeGenReader, reads the Result code and any Fault errors, then fills the
 * response object. A failure ends in onFailure with an error list; success ends in onSuccess
 * carrying that same list.
 */
package com.vallevik.portfolio;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.portfolio.EsppShares;
import com.taldemex.portfolio.EsppSharesList;
import com.taldemex.portfolio.ExercisedShares;
import com.taldemex.portfolio.ExercisedSharesList;
import com.taldemex.portfolio.GetPortfolioEntriesResponse;
import com.taldemex.portfolio.GrandTotal;
import com.taldemex.portfolio.OLPortfolioViewResponse;
import com.taldemex.portfolio.Position;
import com.taldemex.portfolio.RestrictedStockList;
import com.taldemex.portfolio.RestrictedStocks;
import com.taldemex.portfolio.Sars;
import com.taldemex.portfolio.SarsList;
import com.taldemex.portfolio.StockOptions;
import com.taldemex.portfolio.StockOptionsList;
import com.taldemex.result.Error;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;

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
 * Single-constant enum used as a process-wide instance; it declares no fields, so calls made
 * through INSTANCE share no state held here.
 */
public enum PortfolioManager {

	INSTANCE;

	/**
	 * Get the positions that the account holds
	 * @param bAsync Asynchronous or synchronous call mode
	 * @param callback Callback that receives the result
	 * @param params SOAP webservice call
	 * 		   parameter list
	 */
	public void getPortfolio( boolean bAsync, final AsyncCallback callback, final HashMap<GetPortfolioEnum, String> params )
	{
		// When bAsync is false the whole HTTP round trip and parsing block the caller, and the
		// callback runs before getPortfolio returns; when true the method returns at once and the
		// callback runs later on an executor thread.
		if( bAsync )
		{
			// Create a Runnable to execute service call
			Executor executor = ExecutorGroup.getExecutor();

			// The anonymous Runnable captures the params reference, not a copy, so changes the
			// caller makes to the map before the task runs are seen by the request.
			executor.execute( new Runnable() {
				// Call service in a separate thread using executor
				// Result is passed to the callback
				public void run() {
					getPortfolioInternal( callback, params );	
				}
			});
		}
		else
		{
			getPortfolioInternal( callback, params );
		}
	}	

	/**
	 * Worker for getPortfolio; it reports through the callback rather than throwing, and reaches
	 * onSuccess only after the reply parses and the Result code is not 1.
	 */
	private void getPortfolioInternal( final AsyncCallback callback, HashMap<GetPortfolioEnum, String> params )
	{
		// Parameters are sent in insertion order, UserId before AccountId.
		List <NameValuePair> nvps = new ArrayList <NameValuePair> ();
		
		GetPortfolioEntriesResponse responseType = new GetPortfolioEntriesResponse();
		Fault fault = new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data = null;
		
		try {
			// An entry is sent only when its value is non-null and non-empty, so a blank AccountId
			// is omitted rather than sent empty; a null params map throws here and is reported
			// through the catch below as error 1001.
			if(params.get(GetPortfolioEnum.USERID)!=null && params.get(GetPortfolioEnum.USERID).length()>0)
				nvps.add(new BasicNameValuePair("UserId", params.get(GetPortfolioEnum.USERID)) );
			if(params.get(GetPortfolioEnum.ACCOUNTID)!=null && params.get(GetPortfolioEnum.ACCOUNTID).length()>0)
				nvps.add(new BasicNameValuePair("AccountId", params.get(GetPortfolioEnum.ACCOUNTID)) );
		
		
			if( MobileProURL.INSTANCE.isDebugEnabled () ) 
				{System.out.println("Before calling service url /e/t/mobile/GetPortfolioEntries");}
			// The configured base URL is trimmed before the path is appended, so surrounding
			// whitespace in that setting does not end up inside the request URL.
			byte[] response = MobileHttpClient.getInstance().getResponse( MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetPortfolioEntries", nvps );	
			// With debug on, the whole reply body is printed, decoded with the platform default
			// charset.
			if( MobileProURL.INSTANCE.isDebugEnabled () ) 
				{System.out.println("response is "+new String(response));}
			
			 // The stream is kept in a local declared outside the try so it can be closed after a
			 // successful parse.
			 inStream = new ByteArrayInputStream(response);
			 data = CodeGenReader.read(inStream);
		}
		catch( Throwable t )
		{
			// Throwable is caught so network errors, parser errors and even Errors all become one
			// synthetic error with code and type 1001 and the exception message, possibly null, as
			// description.
			System.out.println("Exception in converting response to codegendata."+ t.getMessage() + " class name is " + getClass().getName());
			Result result = new Result();
			result.setCode( new BigInteger("1"));
			
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;	
		}
		// Start creating java.objects from CodeGenData
		// First hook to the right node in the xml, e.g. <SOAP-ENV:Body><ChallengeResponse>
		
		data = (data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData) ? 
				data:data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
				
		try 
		{
			// At this point data is the ChallengeResponse node when the reply has a SOAP-ENV:Body,
			// or the document root otherwise; every lookup below is relative to it.
			CodeGenData xmlResult = data.getKid("Result");
			int code = 0;
			if( xmlResult.getAttribute("code") != null )
				code = Integer.parseInt(xmlResult.getAttribute("code"));
			com.taldemex.result.Result result = new com.taldemex.result.Result();
			result.setCode( new BigInteger(code+""));
			
			// Get the errors
			if (xmlResult.getKid("Fault") != null)
			{
				// ErrorCode and ErrorType must be integer text for BigInteger; otherwise parsing
				// fails and the catch below appends error 1001 after the errors already collected.
				CodeGenData xmlFault = xmlResult.getKid("Fault");
				List<CodeGenData> listData = xmlFault.getKids("Error");
				
				for (int i=0; i < listData.size(); i++) 
				{
					Error error = new Error();
					CodeGenData xmlError = listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription((xmlError.getKid("ErrorDescription").getValue()));
					fault.getError().add(error);
				}
			}
			// Only code 1 means failure; 0 or any other value continues to parsing, and any Fault
			// errors read above are still passed to onSuccess, so callers should check the list
			// even on success.
			if( code == 1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			
			// Success: Get the values to populate the object

			responseType.setAccountId(data.getKid("AccountId").getValue("String"));
			responseType.setDisplayLabel(data.getKid("DisplayLabel").getValue("String"));
			
			responseType.setTotalCash(data.getKid("TotalCash").getValue("String"));
			
			// One Position per Position child, in reply order; with no children the response has
			// no positions and the call still succeeds.
			List<CodeGenData> listData1 = data.getKids("Position");
			Position position=null;
			
			for (int i=0; i < listData1.size(); i++) 
			{
				// A new Position is created each pass, so every object added to the response is
				// distinct.
				position = new Position();
				CodeGenData PositionData = listData1.get(i);

				// Numeric values are trimmed and stripped of commas before BigDecimal parses them,
				// so " 1,234.50 " becomes 1234.50; any other formatting, such as a currency sign,
				// throws and fails the whole call.
				position.setPricePaid(new BigDecimal(PositionData.getKid("PricePaid").getValue("Double").trim().replaceAll(",","")));
				position.setBasisPrice(new BigDecimal(PositionData.getKid("BasisPrice").getValue("Double").trim().replaceAll(",","")));
				position.setSymbol( PositionData.getKid("Symbol").getValue("String"));
				position.setDisplaySymbol( PositionData.getKid("Display_Symbol").getValue("String"));
				position.setTypeCode( PositionData.getKid("TypeCode").getValue("String"));
				position.setExchangeCode( PositionData.getKid("ExchangeCode").getValue("String"));
				position.setCommission(new BigDecimal( PositionData.getKid("Commission").getValue("Double").trim().replaceAll(",","")));
				position.setQuantity(new BigDecimal( PositionData.getKid("Quantity").getValue("Double").trim().replaceAll(",","")));
				position.setDisplayQuantity(new BigDecimal( PositionData.getKid("DisplayQuantity").getValue("Double").trim().replaceAll(",","")));
				position.setFees(new BigDecimal(PositionData.getKid("Fees").getValue("Double").trim().replaceAll(",","")));
				position.setDaysQuantity(new BigDecimal(PositionData.getKid("DaysQuantity").getValue("Double").trim().replaceAll(",","")));
				// Boolean.valueOf yields true only for "true" in any case; any other text,
				// including "1" or "yes", yields false.
				position.setDaysPurchase(Boolean.valueOf( PositionData.getKid("DaysPurchase").getValue("boolean").trim().replaceAll(",","")));
				position.setBondFactor( PositionData.getKid("BondFactor").getValue("String"));
				
				responseType.getPosition().add(position);
			}
		}
		catch( Exception t )
		{
			// Same 1001 error shape as the transport catch, but appended after any server errors
			// already in fault; for example, a reply with code 0, one Fault error and a bad
			// PricePaid reaches onFailure with two errors.
			System.out.println("Exception in creating response object. msg=" + t.getMessage());
			Result result = new Result();
			result.setCode( new BigInteger("1"));
			
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			return;
		}
		
		// Cleanup happens only on this path, after every value has been copied out of the parsed
		// tree, so clearData must stay after the last getKid call; close errors are ignored.
		data.clearData();
		try { inStream.close(); }catch( Exception e ) {}
		
		// The list passed here is the one filled from the Fault node, empty when the reply had no
		// errors.
		callback.onSuccess( responseType, fault.getError() );		

		return;		
	}	

	/**
	 * Get the stock plan holdings view (stock options, restricted stock,
	 * SARs, ESPP shares, exercised shares and grand total)
	 * @param bAsync Asynchronous or synchronous call mode
	 * @param callback Callback that receives the result
	 * @param params SOAP webservice call
	 * 		   parameter list
	 */
	public void getOLPortfolioView( boolean bAsync, final AsyncCallback callback, final HashMap<GetOLPortfolioViewEnum, String> params )
	{
		// Same dispatch as getPortfolio: synchronous when bAsync is false, otherwise queued on the
		// executor with params captured by reference.
		if( bAsync )
		{
			// Create a Runnable to execute service call
			Executor executor = ExecutorGroup.getExecutor();

			executor.execute( new Runnable() {
				// Call service in a separate thread using executor
				// Result is passed to the callback
				public void run() {
					getOLPortfolioViewInternal( callback, params );	
				}
			});
		}
		else
		{
			getOLPortfolioViewInternal( callback, params );
		}
	}	

	/**
	 * Worker for getOLPortfolioView; transport, Result and Fault handling match
	 * getPortfolioInternal, but the body holds five holding lists and a grand total whose values
	 * are all kept as strings.
	 */
	private void getOLPortfolioViewInternal( final AsyncCallback callback, HashMap<GetOLPortfolioViewEnum, String> params )
	{
		// Up to four parameters, added in the order UserId, AccountId, InstType, Symbol.
		List <NameValuePair> nvps = new ArrayList <NameValuePair> ();
		
		OLPortfolioViewResponse responseType = new OLPortfolioViewResponse();
		Fault fault = new Fault();
		ByteArrayInputStream inStream = null;
		CodeGenData data = null;
		
		try {
			if(params.get(GetOLPortfolioViewEnum.USERID)!=null && params.get(GetOLPortfolioViewEnum.USERID).length()>0)
				nvps.add(new BasicNameValuePair("UserId", params.get(GetOLPortfolioViewEnum.USERID)) );
			if(params.get(GetOLPortfolioViewEnum.ACCOUNTID)!=null && params.get(GetOLPortfolioViewEnum.ACCOUNTID).length()>0)
				nvps.add(new BasicNameValuePair("AccountId", params.get(GetOLPortfolioViewEnum.ACCOUNTID)) );
			// InstType and Symbol follow the same rule as the ids: omitted when null or empty, so
			// the service sees only the filters the caller set.
			if(params.get(GetOLPortfolioViewEnum.INSTTYPE)!=null && params.get(GetOLPortfolioViewEnum.INSTTYPE).length()>0)
				nvps.add(new BasicNameValuePair("InstType", params.get(GetOLPortfolioViewEnum.INSTTYPE)) );
			if(params.get(GetOLPortfolioViewEnum.SYMBOL)!=null && params.get(GetOLPortfolioViewEnum.SYMBOL).length()>0)
				nvps.add(new BasicNameValuePair("Symbol", params.get(GetOLPortfolioViewEnum.SYMBOL)) );
		
		
			if( MobileProURL.INSTANCE.isDebugEnabled () ) 
				{System.out.println("Before calling service url /e/t/mobile/GetOLPortfolioView");}
			// Same base-URL handling as GetPortfolioEntries, with the GetOLPortfolioView path.
			byte[] response = MobileHttpClient.getInstance().getResponse( MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetOLPortfolioView", nvps );	
			if( MobileProURL.INSTANCE.isDebugEnabled () ) 
				{System.out.println("response is "+new String(response));}
			
			 inStream = new ByteArrayInputStream(response);
			 data = CodeGenReader.read(inStream);
		}
		catch( Throwable t )
		{
			System.out.println("Exception in converting response to codegendata."+ t.getMessage() + " class name is " + getClass().getName());
			Result result = new Result();
			result.setCode( new BigInteger("1"));
			
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;	
		}
		// Start creating java.objects from CodeGenData
		// First hook to the right node in the xml, e.g. <SOAP-ENV:Body><ChallengeResponse>
		
		data = (data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData) ? 
				data:data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
				
		try 
		{
			// data was re-pointed just above to ChallengeResponse or the root, the same choice as
			// in getPortfolioInternal.
			CodeGenData xmlResult = data.getKid("Result");
			int code = 0;
			if( xmlResult.getAttribute("code") != null )
				code = Integer.parseInt(xmlResult.getAttribute("code"));
			com.taldemex.result.Result result = new com.taldemex.result.Result();
			result.setCode( new BigInteger(code+""));
			
			// Get the errors
			if (xmlResult.getKid("Fault") != null)
			{
				CodeGenData xmlFault = xmlResult.getKid("Fault");
				List<CodeGenData> listData = xmlFault.getKids("Error");
				
				for (int i=0; i < listData.size(); i++) 
				{
					Error error = new Error();
					CodeGenData xmlError = listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription((xmlError.getKid("ErrorDescription").getValue()));
					fault.getError().add(error);
				}
			}
			// As in getPortfolioInternal, only code 1 stops here; server errors under any other
			// code travel with the successful response.
			if( code == 1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			
			// Success: Get the values to populate the object

			responseType.setDummy(data.getKid("dummy").getValue("String"));
			// Each section reads its list node with getKid and the items with getKids; the list
			// container is created only when the response lacks one, so the add calls below always
			// target a non-null list.
			CodeGenData StockOptionsListData = data.getKid("StockOptionsList");
			StockOptions StockOptionsData=null;
			if(responseType.getStockOptionsList()==null)
			{
				StockOptionsList StockOptionsListData1 = new StockOptionsList();
				responseType.setStockOptionsList(StockOptionsListData1);
			}
			List<CodeGenData> StockOptionsListData1 = StockOptionsListData.getKids("StockOptions");
				
			for (int i=0; i < StockOptionsListData1.size(); i++) 
			{
				StockOptionsData = new StockOptions();
				CodeGenData oknData1 = StockOptionsListData1.get(i);

				StockOptionsData.setGrantDate( oknData1.getKid("GrantDate").getValue("String"));
				StockOptionsData.setNumber( oknData1.getKid("Number").getValue("String"));
				StockOptionsData.setType( oknData1.getKid("Type").getValue("String"));
				StockOptionsData.setPrice( oknData1.getKid("Price").getValue("String"));
				StockOptionsData.setGranted( oknData1.getKid("Granted").getValue("String"));
				StockOptionsData.setExercisable( oknData1.getKid("Exercisable").getValue("String"));
				StockOptionsData.setEstimatedMarketValue( oknData1.getKid("EstimatedMarketValue").getValue("String"));
				
				// Items keep reply order; all seven values are copied as raw strings, so no number
				// or date parsing happens here.
				responseType.getStockOptionsList().getStockOptions().add(StockOptionsData);
			}
			// Restricted stock entries carry Sellable where stock options carry Exercisable;
			// otherwise the same pattern.
			CodeGenData RestrictedStockListData = data.getKid("RestrictedStockList");
			RestrictedStocks RestrictedStocksData=null;
			if(responseType.getRestrictedStockList()==null)
			{
				RestrictedStockList RestrictedStockListData1 = new RestrictedStockList();
				responseType.setRestrictedStockList(RestrictedStockListData1);
			}
			List<CodeGenData> RestrictedStockListData1 = RestrictedStockListData.getKids("RestrictedStocks");
				
			for (int i=0; i < RestrictedStockListData1.size(); i++) 
			{
				RestrictedStocksData = new RestrictedStocks();
				CodeGenData oknData1 = RestrictedStockListData1.get(i);

				RestrictedStocksData.setGrantDate( oknData1.getKid("GrantDate").getValue("String"));
				RestrictedStocksData.setNumber( oknData1.getKid("Number").getValue("String"));
				RestrictedStocksData.setType( oknData1.getKid("Type").getValue("String"));
				RestrictedStocksData.setPrice( oknData1.getKid("Price").getValue("String"));
				RestrictedStocksData.setGranted( oknData1.getKid("Granted").getValue("String"));
				RestrictedStocksData.setSellable( oknData1.getKid("Sellable").getValue("String"));
				RestrictedStocksData.setEstimatedMarketValue( oknData1.getKid("EstimatedMarketValue").getValue("String"));
				
				responseType.getRestrictedStockList().getRestrictedStocks().add(RestrictedStocksData);
			}
			// SARs read GrantPrice in place of Price.
			CodeGenData SarsListData = data.getKid("SarsList");
			Sars SarsData=null;
			if(responseType.getSarsList()==null)
			{
				SarsList SarsListData1 = new SarsList();
				responseType.setSarsList(SarsListData1);
			}
			List<CodeGenData> SarsListData1 = SarsListData.getKids("Sars");
				
			for (int i=0; i < SarsListData1.size(); i++) 
			{
				SarsData = new Sars();
				CodeGenData oknData1 = SarsListData1.get(i);

				SarsData.setGrantDate( oknData1.getKid("GrantDate").getValue("String"));
				SarsData.setNumber( oknData1.getKid("Number").getValue("String"));
				SarsData.setType( oknData1.getKid("Type").getValue("String"));
				SarsData.setGrantPrice( oknData1.getKid("GrantPrice").getValue("String"));
				SarsData.setGranted( oknData1.getKid("Granted").getValue("String"));
				SarsData.setExercisable( oknData1.getKid("Exercisable").getValue("String"));
				SarsData.setEstimatedMarketValue( oknData1.getKid("EstimatedMarketValue").getValue("String"));
				
				responseType.getSarsList().getSars().add(SarsData);
			}
			// ESPP entries have no grant fields: they read PurchaseDate, Price, Purchased,
			// Sellable and EstimatedMarketValue.
			CodeGenData EsppSharesListData = data.getKid("EsppSharesList");
			EsppShares EsppSharesData=null;
			if(responseType.getEsppSharesList()==null)
			{
				EsppSharesList EsppSharesListData1 = new EsppSharesList();
				responseType.setEsppSharesList(EsppSharesListData1);
			}
			List<CodeGenData> EsppSharesListData1 = EsppSharesListData.getKids("EsppShares");
				
			for (int i=0; i < EsppSharesListData1.size(); i++) 
			{
				EsppSharesData = new EsppShares();
				CodeGenData oknData1 = EsppSharesListData1.get(i);

				EsppSharesData.setPurchaseDate( oknData1.getKid("PurchaseDate").getValue("String"));
				EsppSharesData.setPrice( oknData1.getKid("Price").getValue("String"));
				EsppSharesData.setPurchased( oknData1.getKid("Purchased").getValue("String"));
				EsppSharesData.setSellable( oknData1.getKid("Sellable").getValue("String"));
				EsppSharesData.setEstimatedMarketValue( oknData1.getKid("EstimatedMarketValue").getValue("String"));
				
				responseType.getEsppSharesList().getEsppShares().add(EsppSharesData);
			}
			// Exercised shares add ExerciseDate, ValueatExercise and Issued to the grant fields.
			CodeGenData ExercisedSharesListData = data.getKid("ExercisedSharesList");
			ExercisedShares ExercisedSharesData=null;
			if(responseType.getExercisedSharesList()==null)
			{
				ExercisedSharesList ExercisedSharesListData1 = new ExercisedSharesList();
				responseType.setExercisedSharesList(ExercisedSharesListData1);
			}
			List<CodeGenData> ExercisedSharesListData1 = ExercisedSharesListData.getKids("ExercisedShares");
				
			for (int i=0; i < ExercisedSharesListData1.size(); i++) 
			{
				ExercisedSharesData = new ExercisedShares();
				CodeGenData oknData1 = ExercisedSharesListData1.get(i);

				ExercisedSharesData.setGrantDate( oknData1.getKid("GrantDate").getValue("String"));
				ExercisedSharesData.setNumber( oknData1.getKid("Number").getValue("String"));
				ExercisedSharesData.setType( oknData1.getKid("Type").getValue("String"));
				ExercisedSharesData.setExerciseDate( oknData1.getKid("ExerciseDate").getValue("String"));
				ExercisedSharesData.setValueatExercise( oknData1.getKid("ValueatExercise").getValue("String"));
				ExercisedSharesData.setIssued( oknData1.getKid("Issued").getValue("String"));
				ExercisedSharesData.setSellable( oknData1.getKid("Sellable").getValue("String"));
				ExercisedSharesData.setEstimatedMarketValue( oknData1.getKid("EstimatedMarketValue").getValue("String"));
				
				responseType.getExercisedSharesList().getExercisedShares().add(ExercisedSharesData);
			}
			CodeGenData GrandTotalData = data.getKid("GrandTotal");
			GrandTotal GrandTotalData1 =null;
			// Unlike the lists, GrandTotal is read only inside this null check: if the response
			// already holds a GrandTotal, the reply's GrandTotal node is never read.
			if(responseType.getGrandTotal()==null)
			{
				GrandTotalData1 = new GrandTotal();
				responseType.setGrandTotal(GrandTotalData1);
			
				GrandTotalData1.setCurrentMarketValue( GrandTotalData.getKid("CurrentMarketValue").getValue("String"));
				GrandTotalData1.setSellableShares( GrandTotalData.getKid("SellableShares").getValue("String"));
				GrandTotalData1.setPendingTransactions( GrandTotalData.getKid("PendingTransactions").getValue("String"));
				GrandTotalData1.setUnvestedMarketValue( GrandTotalData.getKid("UnvestedMarketValue").getValue("String"));
				GrandTotalData1.setExercisableShares( GrandTotalData.getKid("ExercisableShares").getValue("String"));

			}
		}
		catch( Exception t )
		{
			// Any exception from the copying above ends the call with a 1001 error appended after
			// any server errors, and the partly filled response is dropped.
			System.out.println("Exception in creating response object. msg=" + t.getMessage());
			Result result = new Result();
			result.setCode( new BigInteger("1"));
			
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			fault.getError().add(error);
			
			callback.onFailure(fault.getError());
			return;
		}
		
		// As in getPortfolioInternal, cleanup and onSuccess run only after every section has been
		// copied.
		data.clearData();
		try { inStream.close(); }catch( Exception e ) {}
		
		callback.onSuccess( responseType, fault.getError() );		

		return;		
	}	

}
