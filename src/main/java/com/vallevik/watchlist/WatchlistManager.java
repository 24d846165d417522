/*
 * Sends seven watchlist operations (create, delete, list, read entries, add items, save items,
 * delete items) to a remote mobile service as POST requests and turns each reply into response
 * objects from com.taldemex. Each public method either runs its private worker on the calling
 * thread or hands it to the executor returned by ExecutorGroup, depending on the async flag. Every
 * worker follows the same path. It copies non-empty values from enum-keyed maps into form pairs
 * and posts them to the MobileProURL base URL plus a fixed path. It parses the bytes with
 * CodeGenReader, unwraps an optional SOAP body, reads the Result code and Fault errors, and fills
 * the response. Every method is void: results reach the caller through AsyncCallback, as onFailure
 * with an error list or onSuccess with a payload plus that list.
 */
package com.vallevik.watchlist;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.addwatchlist.AddWatchListItemsResponse;
import com.taldemex.async.AsyncCallback;
import com.taldemex.createwatchlist.CreateWatchListResponse;
import com.taldemex.deletewatchlist.DeleteWatchListResponse;
import com.taldemex.deletewatchlistitems.DeleteWatchListItemsResponse;
import com.taldemex.deletewatchlistitems.Product;
import com.taldemex.result.Error;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;
import com.taldemex.savewatchlist.SaveWatchListItemsResponse;
import com.taldemex.watchlist.GetWatchListEntriesResponse;
import com.taldemex.watchlist.GetWatchListsResponse;
import com.taldemex.watchlist.WatchList;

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
 * An enum with a single constant gives one shared instance that has no fields. Every operation
 * keeps its request, parse tree and response in locals, so calls running at the same time on
 * executor threads share no mutable state here.
 */
public enum WatchlistManager {
	
	/**
	 * Singleton reference to WatchlistManager
	 */
	INSTANCE;
	
	/**
	 * Executes deleteWatchListItems API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns the deleted Product
	 * @param listMap entry ids to delete
	 * @param map request parameters
	 */
	public void deleteWatchListItems(boolean async, final AsyncCallback callback, final HashMap<DeleteWatchListItemsEnum,List<String>> listMap, final HashMap<DeleteWatchListItemsEnum,String> map)
	{
		// When async is true this method returns at once, and the callback later runs on an
		// executor thread. When it is false, the request, the parsing and the callback all finish
		// on the calling thread before this method returns.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			// The Runnable captures the final parameters and reads them only when it runs. A
			// caller that changes listMap or map after this call, but before the callback fires,
			// changes what gets sent.
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					deleteWatchListItemsInternal(callback, listMap, map);
				}
		    });
		}     
		else
		{
			deleteWatchListItemsInternal(callback, listMap, map);
		}
	}

	/**
	 * Performs the DeleteWatchListItems request and reports the deleted entry. The request and
	 * parse steps share one catch of Throwable, and the response-reading steps share a catch of
	 * Exception. Both catches, and a result code of 1, end in onFailure and return early. Only a
	 * fully built Product reaches onSuccess.
	 */
	private void deleteWatchListItemsInternal(final AsyncCallback callback, final HashMap<DeleteWatchListItemsEnum,List<String>> listMap, final HashMap<DeleteWatchListItemsEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		DeleteWatchListItemsResponse deleteWatchListItemsResponse = new DeleteWatchListItemsResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			// listMap must hold an ENTRYID list. A missing key yields null, the for-each throws
			// NullPointerException, and the Throwable catch turns that into onFailure with code
			// 1001. Each id becomes its own EntryId pair, so ["5","9"] adds two EntryId pairs in
			// that order.
			for(String entryId:listMap.get(DeleteWatchListItemsEnum.ENTRYID))
			{
				nvps.add(new BasicNameValuePair("EntryId",entryId));
			}
			//Need to check property for valid values before adding it.
			if(map.get(DeleteWatchListItemsEnum.USERID)!=null && map.get(DeleteWatchListItemsEnum.USERID).length()>0)
			{
				// Null and empty values are both skipped, so the pair is left out of the request
				// rather than sent blank. The same rule applies to every optional parameter in
				// this enum.
				nvps.add(new BasicNameValuePair("UserId",map.get(DeleteWatchListItemsEnum.USERID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(DeleteWatchListItemsEnum.WATCHLISTID)!=null && map.get(DeleteWatchListItemsEnum.WATCHLISTID).length()>0)
			{
				nvps.add(new BasicNameValuePair("WatchListId",map.get(DeleteWatchListItemsEnum.WATCHLISTID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/DeleteWatchListItems");
			}
			// The configured base URL is trimmed before the fixed path is appended, so leading or
			// trailing whitespace in it does not end up inside the URL. Any exception from the
			// HTTP call lands in the Throwable catch below.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/DeleteWatchListItems", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				// new String decodes with the platform default charset. This line only affects the
				// debug log, not what is parsed.
				System.out.println("response is " +new String(response));				
			}

			// The parse works from the in-memory bytes. Anything thrown from the start of the try
			// up to and including CodeGenReader.read, Errors included, takes the first catch.
			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			// Failure before parsing completes is reported as exactly one error, whose code and
			// type are both 1001 and whose description is the exception message. That message can
			// be null.
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		// Replies wrapped in a SOAP envelope are narrowed to SOAP-ENV:Body/ChallengeResponse. A
		// NULLCodeGenData for the body means there is no envelope, so the parsed root itself is
		// read. The Result, WatchListId and Product lookups below depend on this choice.
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			// All lookups and number parsing from here on sit in one try. An exception from any of
			// them reaches the catch below instead of escaping to the caller.
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			// An absent code attribute leaves resultCode at 0, which counts as success. A
			// non-numeric value such as "OK" makes parseInt throw and goes to the failure catch.
			if(xmlResult.getAttribute("code")!=null){
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			// Fault errors are gathered before the code check so the same list serves both
			// outcomes. With code 1 they go to onFailure; with any other code they are passed
			// along with onSuccess.
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
					// Each field goes through new BigInteger. Suppose the third of three errors
					// has ErrorCode "x": the catch fires, and onFailure receives the two parsed
					// errors followed by the 1001 entry, because fault keeps what was already
					// added.
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Only the exact value 1 means failure. A code of 2, for example, goes on to build the
			// Product.
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			CodeGenData productData = data.getKid("Product");
			// A Product is created and attached only when the response holds none. Its fields are
			// then set through the local reference, so the attached object carries them.
			if(deleteWatchListItemsResponse.getProduct()==null)
			{
				Product product = new Product();
				deleteWatchListItemsResponse.setProduct(product);
				{
					product.setSymbol(productData.getKid("Symbol").getValue("String"));  					

					product.setDisplaySymbol(productData.getKid("Display_Symbol").getValue("String"));  					

					product.setTypeCode(productData.getKid("TypeCode").getValue("String"));  					

					product.setExchangeCode(productData.getKid("ExchangeCode").getValue("String"));  					

					// Commas are stripped before parsing, so "1,024" becomes 1024. The value is
					// not trimmed, so surrounding whitespace makes BigInteger throw and the call
					// ends in onFailure.
					product.setEntryId(new BigInteger(productData.getKid("EntryId").getValue("Integer").replaceAll(",","")));  					

					product.setExchangeGroup(productData.getKid("ExchangeGroup").getValue("String"));  					

				}
			}
		}
		catch(Exception exception){
			// The exception is reported as one 1001 error, appended after any Fault errors already
			// collected in this call.
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		// Cleanup runs only on this success path. Each early return above ends the method before
		// reaching it.
		data.clearData();
		// Closing a ByteArrayInputStream has no effect in the JDK, and any exception from close is
		// ignored.
		try{inStream.close();}catch(Exception ignore){}
		// onSuccess receives the Product itself rather than the response wrapper, together with
		// the list of Fault errors sent alongside a code other than 1. That list may be empty.
		callback.onSuccess(deleteWatchListItemsResponse.getProduct(),fault.getError());      
	}
	
	/**
	 * Executes deleteWatchList API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns DeleteWatchListresponse  
	 * @param map request parameters
	 */
	public void deleteWatchList(boolean async, final AsyncCallback callback, final HashMap<DeleteWatchListEnum,String> map)
	{
		// Same dispatch as deleteWatchListItems. The callback runs on the executor thread when
		// async is true, and on the caller's thread otherwise.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			// The worker reads map only when the Runnable runs, so the map must stay unchanged
			// until the callback arrives.
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					deleteWatchListInternal(callback, map);
				}
		    });
		}     
		else
		{
			deleteWatchListInternal(callback, map);
		}
	}

	/**
	 * Deletes a whole watchlist. It takes only scalar parameters, so there is no list loop that
	 * could throw before the request is sent. Parsing, unwrapping and error handling match
	 * deleteWatchListItemsInternal.
	 */
	private void deleteWatchListInternal(final AsyncCallback callback, final HashMap<DeleteWatchListEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		DeleteWatchListResponse deleteWatchListResponse = new DeleteWatchListResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			//Need to check property for valid values before adding it.
			if(map.get(DeleteWatchListEnum.USERID)!=null && map.get(DeleteWatchListEnum.USERID).length()>0)
			{
				// UserId and WatchListId are optional here. A missing id is simply left out of the
				// request, and the server's reply decides the outcome.
				nvps.add(new BasicNameValuePair("UserId",map.get(DeleteWatchListEnum.USERID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(DeleteWatchListEnum.WATCHLISTID)!=null && map.get(DeleteWatchListEnum.WATCHLISTID).length()>0)
			{
				nvps.add(new BasicNameValuePair("WatchListId",map.get(DeleteWatchListEnum.WATCHLISTID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/DeleteWatchList");
			}
			// The reply is parsed as a whole. Both a transport failure and an unparseable body end
			// in the same 1001 error.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/DeleteWatchList", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is " +new String(response));				
			}

			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		// The same envelope rule as the other workers applies: the body is unwrapped only when
		// SOAP-ENV:Body is not a NULLCodeGenData.
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			if(xmlResult.getAttribute("code")!=null){
				// A code such as "0" or an absent attribute gives resultCode 0. Only "1" stops
				// processing below; other numbers continue.
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Errors parsed above travel with onFailure here. With any other code they go to
			// onSuccess instead.
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// The returned id keeps commas out before conversion, so "12,345" becomes 12345. It is
			// not trimmed, so a value with spaces routes to the failure catch.
			deleteWatchListResponse.setWatchListId(new BigInteger(data.getKid("WatchListId").getValue("Integer").replaceAll(",","")));  					

		}
		catch(Exception exception){
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		data.clearData();
		try{inStream.close();}catch(Exception ignore){}
		// Unlike deleteWatchListItems, this passes the whole response object to onSuccess.
		callback.onSuccess(deleteWatchListResponse,fault.getError());      
	}
	
	/**
	 * Executes createWatchList API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns CreateWatchListresponse  
	 * @param map request parameters
	 */
	public void createWatchList(boolean async, final AsyncCallback callback, final HashMap<CreateWatchListEnum,String> map)
	{
		// Runs createWatchListInternal inline or on the shared executor. Either way, exactly this
		// one worker call is made per invocation.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					createWatchListInternal(callback, map);
				}
		    });
		}     
		else
		{
			createWatchListInternal(callback, map);
		}
	}

	/**
	 * Creates a watchlist and reads back its id and name. The request carries UserId and
	 * WatchListName only when each is non-empty. The rest follows the same parse, code and fault
	 * sequence as the other workers.
	 */
	private void createWatchListInternal(final AsyncCallback callback, final HashMap<CreateWatchListEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		CreateWatchListResponse createWatchListResponse = new CreateWatchListResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			//Need to check property for valid values before adding it.
			if(map.get(CreateWatchListEnum.USERID)!=null && map.get(CreateWatchListEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId",map.get(CreateWatchListEnum.USERID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(CreateWatchListEnum.WATCHLISTNAME)!=null && map.get(CreateWatchListEnum.WATCHLISTNAME).length()>0)
			{
				// An empty name is dropped instead of sent, so the request then carries UserId
				// alone and the server decides the result.
				nvps.add(new BasicNameValuePair("WatchListName",map.get(CreateWatchListEnum.WATCHLISTNAME)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/CreateWatchList");
			}
			// The CreateWatchList path is appended to the trimmed base URL. Any exception from
			// this call reaches the Throwable catch.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/CreateWatchList", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is " +new String(response));				
			}

			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrapping must happen before Result is read; otherwise the lookups below would search
		// the envelope root.
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			if(xmlResult.getAttribute("code")!=null){
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			// Every Error child under Fault becomes one Error object, in document order. A Fault
			// with no Error children adds nothing.
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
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
			// The id is set before the name. If the id fails to parse, the name is never read and
			// the call ends in onFailure.
			createWatchListResponse.setWatchListId(new BigInteger(data.getKid("WatchListId").getValue("Integer").replaceAll(",","")));  					

			// The name is read as a String value with no conversion, so no parse failure can come
			// from this line.
			createWatchListResponse.setWatchListName(data.getKid("WatchListName").getValue("String"));  					

		}
		catch(Exception exception){
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		// Reached only after every field above was set without an exception.
		data.clearData();
		try{inStream.close();}catch(Exception ignore){}
		// onSuccess receives the filled CreateWatchListResponse plus any Fault errors that came
		// with a code other than 1.
		callback.onSuccess(createWatchListResponse,fault.getError());      
	}
	
	/**
	 * Executes addWatchListItems API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns AddWatchListItemsresponse  
	 * @param listMap symbols to add
	 * @param map request parameters
	 */
	public void addWatchListItems(boolean async, final AsyncCallback callback, final HashMap<AddWatchListItemsEnum,List<String>> listMap, final HashMap<AddWatchListItemsEnum,String> map)
	{
		// Dispatches addWatchListItemsInternal inline or to the executor. listMap and map are both
		// read later when async is true.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					addWatchListItemsInternal(callback, listMap, map);
				}
		    });
		}     
		else
		{
			addWatchListItemsInternal(callback, listMap, map);
		}
	}

	/**
	 * Adds symbols to a watchlist and reads back each resulting entry. It follows the same steps
	 * as the other workers, except that the reply may list several Product nodes, and each is
	 * converted and appended.
	 */
	private void addWatchListItemsInternal(final AsyncCallback callback, final HashMap<AddWatchListItemsEnum,List<String>> listMap, final HashMap<AddWatchListItemsEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		AddWatchListItemsResponse addWatchListItemsResponse = new AddWatchListItemsResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			// listMap must contain a SYMBOL list. A missing key throws NullPointerException and
			// ends in the 1001 failure. An empty list sends no Symbol pairs.
			for(String symbol:listMap.get(AddWatchListItemsEnum.SYMBOL))
			{
				nvps.add(new BasicNameValuePair("Symbol",symbol));
			}
			//Need to check property for valid values before adding it.
			if(map.get(AddWatchListItemsEnum.USERID)!=null && map.get(AddWatchListItemsEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId",map.get(AddWatchListItemsEnum.USERID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(AddWatchListItemsEnum.WATCHLISTID)!=null && map.get(AddWatchListItemsEnum.WATCHLISTID).length()>0)
			{
				nvps.add(new BasicNameValuePair("WatchListId",map.get(AddWatchListItemsEnum.WATCHLISTID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/AddWatchListItems");
			}
			// The Symbol pairs were added first, so they come before UserId and WatchListId in the
			// request.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/AddWatchListItems", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is " +new String(response));				
			}

			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			if(xmlResult.getAttribute("code")!=null){
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			// Fault errors are read before the code check. With code 1 they go to onFailure;
			// otherwise they accompany the added products.
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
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
			// The watchlist id is converted before any product. A bad id fails the whole call even
			// when the products are valid.
			addWatchListItemsResponse.setWatchListId(new BigInteger(data.getKid("WatchListId").getValue("Integer").replaceAll(",","")));  					

			// Every Product child becomes one entry. If a reply has none, the list in the response
			// stays empty and the call still succeeds.
			List<CodeGenData> productListData = data.getKids("Product");
			for(CodeGenData productData:productListData)
			{	
			// The product is added to the response before its fields are set. If a later field
			// throws, the call still reports onFailure, because the response is never passed on.
			com.taldemex.addwatchlist.Product product = new com.taldemex.addwatchlist.Product();
			addWatchListItemsResponse.getProduct().add(product);
			{
				product.setSymbol(productData.getKid("Symbol").getValue("String"));  					

				product.setDisplaySymbol(productData.getKid("Display_Symbol").getValue("String"));  					

				product.setTypeCode(productData.getKid("TypeCode").getValue("String"));  					

				product.setExchangeCode(productData.getKid("ExchangeCode").getValue("String"));  					

				// Here the value is trimmed and then stripped of commas, so " 2,048 " becomes
				// 2048. The delete workers skip the trim.
				product.setEntryId(new BigInteger(productData.getKid("EntryId").getValue("Integer").trim().replaceAll(",","")));  					

				product.setExchangeGroup(productData.getKid("ExchangeGroup").getValue("String"));  					

			}
			}
		}
		catch(Exception exception){
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		data.clearData();
		try{inStream.close();}catch(Exception ignore){}
		// onSuccess receives the whole AddWatchListItemsResponse with its id and product list.
		callback.onSuccess(addWatchListItemsResponse,fault.getError());      
	}
	
	/**
	 * Executes saveWatchListItems API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns SaveWatchListItemsresponse  
	 * @param map request parameters
	 */
	public void saveWatchListItems(boolean async, final AsyncCallback callback, final HashMap<SaveWatchListItemsEnum,String> map)
	{
		// Runs saveWatchListItemsInternal inline or on the shared executor, so the callback thread
		// depends on async.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					saveWatchListItemsInternal(callback, map);
				}
		    });
		}     
		else
		{
			saveWatchListItemsInternal(callback, map);
		}
	}

	/**
	 * Saves watchlist contents and reads back the id, the name and the stored entries. It sends up
	 * to five optional parameters. Product nodes here carry DateAcquired and no Display_Symbol,
	 * unlike the add and delete replies.
	 */
	private void saveWatchListItemsInternal(final AsyncCallback callback, final HashMap<SaveWatchListItemsEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		SaveWatchListItemsResponse saveWatchListItemsResponse = new SaveWatchListItemsResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			//Need to check property for valid values before adding it.
			if(map.get(SaveWatchListItemsEnum.USERID)!=null && map.get(SaveWatchListItemsEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId",map.get(SaveWatchListItemsEnum.USERID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(SaveWatchListItemsEnum.WATCHLISTID)!=null && map.get(SaveWatchListItemsEnum.WATCHLISTID).length()>0)
			{
				nvps.add(new BasicNameValuePair("WatchListId",map.get(SaveWatchListItemsEnum.WATCHLISTID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(SaveWatchListItemsEnum.WATCHLISTHEADER)!=null && map.get(SaveWatchListItemsEnum.WATCHLISTHEADER).length()>0)
			{
				// WatchListHeader and WatchListData are passed as opaque strings. This code
				// neither builds nor checks their content.
				nvps.add(new BasicNameValuePair("WatchListHeader",map.get(SaveWatchListItemsEnum.WATCHLISTHEADER)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(SaveWatchListItemsEnum.WATCHLISTDATA)!=null && map.get(SaveWatchListItemsEnum.WATCHLISTDATA).length()>0)
			{
				nvps.add(new BasicNameValuePair("WatchListData",map.get(SaveWatchListItemsEnum.WATCHLISTDATA)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(SaveWatchListItemsEnum.SECURITYCOUNT)!=null && map.get(SaveWatchListItemsEnum.SECURITYCOUNT).length()>0)
			{
				// SecurityCount is sent exactly as given. It is not parsed or compared with the
				// number of entries.
				nvps.add(new BasicNameValuePair("SecurityCount",map.get(SaveWatchListItemsEnum.SECURITYCOUNT)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/SaveWatchListItems");
			}
			// Posts to SaveWatchListItems. Failure at this point or during parsing yields the
			// single 1001 error.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/SaveWatchListItems", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is " +new String(response));				
			}

			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			if(xmlResult.getAttribute("code")!=null){
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Only code 1 stops here. Any other value goes on to read the id, name and products.
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// Commas are removed before conversion. A value such as "7,000" becomes 7000.
			saveWatchListItemsResponse.setWatchListId(new BigInteger(data.getKid("WatchListId").getValue("Integer").replaceAll(",","")));  					

			saveWatchListItemsResponse.setWatchListName(data.getKid("WatchListName").getValue("String"));  					

			// Each Product node is converted in document order. An empty set leaves the product
			// list empty but still succeeds.
			List<CodeGenData> productListData = data.getKids("Product");
			for(CodeGenData productData:productListData)
			{	
			// Uses the savewatchlist Product type. Its fields differ from the add reply: there is
			// no display symbol, and there is an acquisition date.
			com.taldemex.savewatchlist.Product product = new com.taldemex.savewatchlist.Product();
			saveWatchListItemsResponse.getProduct().add(product);
			{
				product.setSymbol(productData.getKid("Symbol").getValue("String"));  					

				product.setTypeCode(productData.getKid("TypeCode").getValue("String"));  					

				product.setExchangeCode(productData.getKid("ExchangeCode").getValue("String"));  					

				product.setEntryId(new BigInteger(productData.getKid("EntryId").getValue("Integer").trim().replaceAll(",","")));  					

				product.setExchangeGroup(productData.getKid("ExchangeGroup").getValue("String"));  					

				// The date is kept as the raw String. It is not parsed, so no date format is
				// enforced here.
				product.setDateAcquired(productData.getKid("DateAcquired").getValue("String"));  					

			}
			}
		}
		catch(Exception exception){
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		data.clearData();
		try{inStream.close();}catch(Exception ignore){}
		// onSuccess receives the SaveWatchListItemsResponse and any Fault errors sent with a code
		// other than 1.
		callback.onSuccess(saveWatchListItemsResponse,fault.getError());      
	}
	
	/**
	 * Executes getWatchListEntries API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns GetWatchListEntriesresponse  
	 * @param map request parameters
	 */
	public void getWatchListEntries(boolean async, final AsyncCallback callback, final HashMap<GetWatchListEntriesEnum,String> map)
	{
		// Dispatches getWatchListEntriesInternal. The async flag only decides the thread; the
		// request is identical either way.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					getWatchListEntriesInternal(callback, map);
				}
		    });
		}     
		else
		{
			getWatchListEntriesInternal(callback, map);
		}
	}

	/**
	 * Reads all entries of one watchlist. Unlike the other workers, it keeps WatchListId and
	 * EntryId as raw Strings, so no numeric conversion can fail for them.
	 */
	private void getWatchListEntriesInternal(final AsyncCallback callback, final HashMap<GetWatchListEntriesEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		GetWatchListEntriesResponse getWatchListEntriesResponse = new GetWatchListEntriesResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			//Need to check property for valid values before adding it.
			if(map.get(GetWatchListEntriesEnum.USERID)!=null && map.get(GetWatchListEntriesEnum.USERID).length()>0)
			{
				nvps.add(new BasicNameValuePair("UserId",map.get(GetWatchListEntriesEnum.USERID)));
			}
			//Need to check property for valid values before adding it.
			if(map.get(GetWatchListEntriesEnum.WATCHLISTID)!=null && map.get(GetWatchListEntriesEnum.WATCHLISTID).length()>0)
			{
				// Only non-empty ids are sent. A missing WatchListId leaves the pair out, and the
				// server decides what is returned.
				nvps.add(new BasicNameValuePair("WatchListId",map.get(GetWatchListEntriesEnum.WATCHLISTID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/GetWatchListEntries");
			}
			// Posts to GetWatchListEntries on the trimmed base URL. Any Throwable up to parsing
			// becomes the 1001 failure.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetWatchListEntries", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is " +new String(response));				
			}

			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			if(xmlResult.getAttribute("code")!=null){
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// With code 1, onFailure receives the parsed Fault errors and no entries are read.
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// The id is stored as text, so a value like "1,024" is kept with its comma, unlike the
			// BigInteger-based workers.
			getWatchListEntriesResponse.setWatchListId(data.getKid("WatchListId").getValue("String"));  					

			// Each Product node becomes one entry in document order. With none present, an empty
			// list is returned through onSuccess.
			List<CodeGenData> productListData = data.getKids("Product");
			for(CodeGenData productData:productListData)
			{	
			com.taldemex.watchlist.Product product = new com.taldemex.watchlist.Product();
			getWatchListEntriesResponse.getProduct().add(product);
			{
				product.setSymbol(productData.getKid("Symbol").getValue("String"));  					

				product.setDisplaySymbol(productData.getKid("Display_Symbol").getValue("String"));  					

				product.setTypeCode(productData.getKid("TypeCode").getValue("String"));  					

				product.setExchangeCode(productData.getKid("ExchangeCode").getValue("String"));  					

				// EntryId stays a String here. Whitespace and commas are passed through unchanged.
				product.setEntryId(productData.getKid("EntryId").getValue("String"));  					

				product.setExchangeGroup(productData.getKid("ExchangeGroup").getValue("String"));  					

				product.setDateAcquired(productData.getKid("DateAcquired").getValue("String"));  					

			}
			}
		}
		catch(Exception exception){
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		data.clearData();
		try{inStream.close();}catch(Exception ignore){}
		// onSuccess receives the whole GetWatchListEntriesResponse, including its String id and
		// product list.
		callback.onSuccess(getWatchListEntriesResponse,fault.getError());      
	}
	
	/**
	 * Executes getWatchList API
	 * @param async Indicates if the execution should happen asynchronously or not.
	 * @param callback callback interface returns the list of WatchList entries
	 * @param map request parameters
	 */
	public void getWatchList(boolean async, final AsyncCallback callback, final HashMap<GetWatchListEnum,String> map)
	{
		// Runs getWatchListInternal inline or on the executor. Only map is captured, since this
		// operation takes no list parameters.
		if(async)
		{
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable()
			{
				@Override
				public void run() 
				{
					getWatchListInternal(callback, map);
				}
		    });
		}     
		else
		{
			getWatchListInternal(callback, map);
		}
	}

	/**
	 * Lists a user's watchlists. It sends only UserId when that is non-empty, reads each WatchList
	 * node into a WatchList, and passes the resulting list rather than a response wrapper.
	 */
	private void getWatchListInternal(final AsyncCallback callback, final HashMap<GetWatchListEnum,String> map)
	{
		CodeGenData data = null; 
		ByteArrayInputStream inStream = null;	
		//Stores the POST values
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		//Stores the actual result values
		GetWatchListsResponse getWatchListsResponse = new GetWatchListsResponse();
		//Stores the fault values
		Fault fault = new Fault();
		byte[] response = null;
		try 
		{ 		
			//Need to check property for valid values before adding it.
			if(map.get(GetWatchListEnum.USERID)!=null && map.get(GetWatchListEnum.USERID).length()>0)
			{
				// With no UserId the request is sent with no form pairs at all.
				nvps.add(new BasicNameValuePair("UserId",map.get(GetWatchListEnum.USERID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("Before calling service url "+"/e/t/mobile/GetWatchLists");
			}
			// The GetWatchLists path is appended to the trimmed base URL. Any failure before
			// parsing completes yields one 1001 error.
			response = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetWatchLists", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled())
			{
				System.out.println("response is " +new String(response));				
			}

			inStream = new ByteArrayInputStream(response);	
			data = CodeGenReader.read(inStream);
			
		}
		catch (Throwable e)
		{
			System.out.println("Exception in converting response to codegendata."+e.getMessage()+" class name is " + this.getClass().getName());			
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error=new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());	
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		{
			data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");				
		}
		try
		{
			CodeGenData xmlResult = data.getKid("Result");
			int resultCode = 0;
			if(xmlResult.getAttribute("code")!=null){
				resultCode = Integer.parseInt(xmlResult.getAttribute("code"));
			}
			Result result = new Result();
			result.setCode(new BigInteger(""+resultCode));
			
			if(xmlResult.getKid("Fault")!=null){
				CodeGenData xmlFault = xmlResult.getKid("Fault");					
				List<CodeGenData> listData = xmlFault.getKids("Error"); 
				for(int i=0;i<listData.size(); i++){
					Error error = new Error();
					CodeGenData xmlError= listData.get(i);
					error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
					error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
					error.setErrorDescription(xmlError.getKid("ErrorDescription").getValue());
					fault.getError().add(error);
				}
			}
			// Code 1 ends the call with the Fault errors. Any other code lets the watchlists be
			// read.
			if(resultCode==1)
			{
				callback.onFailure(fault.getError());
				return;
			}
			// Reads WatchList children, not Product. The variable name is carried over, but each
			// node holds one watchlist.
			List<CodeGenData> productListData = data.getKids("WatchList");
			for(CodeGenData productData:productListData)
			{	
			// The WatchList is appended before its fields are set. A later parse failure still
			// ends in onFailure, so the partly filled list is never delivered.
			WatchList watchList = new WatchList();
			getWatchListsResponse.getWatchList().add(watchList);
			{
				// Trimmed, then stripped of commas, so " 3,001 " becomes 3001.
				watchList.setWatchListId(new BigInteger(productData.getKid("WatchListId").getValue("Integer").trim().replaceAll(",","")));  					

				// The type goes through the same trim and comma rule. A non-numeric type such as
				// "A" throws and fails the whole call.
				watchList.setWatchListType(new BigInteger(productData.getKid("WatchListType").getValue("Integer").trim().replaceAll(",","")));  					

				watchList.setWatchListName(productData.getKid("WatchListName").getValue("String"));  					

			}
			}
		}
		catch(Exception exception){
			System.out.println("Exception in creating response object. msg=" + exception.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}			
		// Cleanup runs only when every watchlist was converted without an exception.
		data.clearData();
		try{inStream.close();}catch(Exception ignore){}
		// onSuccess receives the list of WatchList objects itself, plus any Fault errors sent with
		// a code other than 1.
		callback.onSuccess(getWatchListsResponse.getWatchList(),fault.getError());      
	}
	


}
