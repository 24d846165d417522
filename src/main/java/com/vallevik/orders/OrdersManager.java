/*
 * Places or cancels a stock or option order through a remote mobile service and reports the
 * outcome to an AsyncCallback. Each public method either runs its worker on an executor or calls
 * it on the caller's thread. The worker builds form parameters from the map, posts them to a fixed
 * path under the configured base URL, and parses the XML reply into a CodeGenData tree. It then
 * reads the result code and any fault errors, builds an Order with its Quote, and calls onSuccess.
 * Any failure along the way calls onFailure and returns. The stock and option workers match step
 * for step except for their enum type and service path.
 */
package com.vallevik.orders;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.order.GenericOrderHolder;
import com.taldemex.order.Order;
import com.taldemex.order.Quote;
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
 * A single-constant enum gives one shared instance; it holds no fields, so calls share no state
 * here.
 */
public enum OrdersManager {
INSTANCE;

   /**
    * With async true the worker runs on an executor from ExecutorGroup, so the callback fires on
    * that thread and this method returns before any network call. With async false the caller's
    * thread blocks through the request and parsing.
    */
   public void getPlaceCancelStockOrder(boolean async,final AsyncCallback callback,final HashMap<GetPlaceCancelStockOrderEnum,String> map){
	if(async){
		Executor executor = ExecutorGroup.getExecutor();
		executor.execute(new Runnable() {
		@Override 
		public void run( ){
			// The map is read only when the task runs, so a caller that changes it after this call
			// returns can alter the request that is sent.
			getPlaceCancelStockOrderInternal(callback,map);
		}
	   });
   }
      else{
		getPlaceCancelStockOrderInternal(callback,map);
	}
  }

  /**
   * Results go out only through the callback, which gets exactly one call on every path: onFailure
   * on a transport, parse or field error or a result code of 1, and onSuccess otherwise.
   */
  private void getPlaceCancelStockOrderInternal(final AsyncCallback callback,final HashMap<GetPlaceCancelStockOrderEnum,String> map){
	byte[] response = null;
	// Parameters are added in enum order: UserId, AccountId, platform, OrderId.
	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	GenericOrderHolder genericOrderHolder = new GenericOrderHolder();
	Fault fault = new Fault();
	ByteArrayInputStream inStream = null;
	CodeGenData data = null;
	try {
			// A null or empty value leaves the parameter out entirely rather than sending it
			// blank; the other three checks below follow the same rule.
			if (map.get(GetPlaceCancelStockOrderEnum.USERID)!= null && map.get(GetPlaceCancelStockOrderEnum.USERID).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelStockOrderEnum.USERID.getName(), map.get(GetPlaceCancelStockOrderEnum.USERID)));
			}
			if (map.get(GetPlaceCancelStockOrderEnum.ACCOUNTID)!= null && map.get(GetPlaceCancelStockOrderEnum.ACCOUNTID).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelStockOrderEnum.ACCOUNTID.getName(), map.get(GetPlaceCancelStockOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPlaceCancelStockOrderEnum.PLATFORM)!= null && map.get(GetPlaceCancelStockOrderEnum.PLATFORM).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelStockOrderEnum.PLATFORM.getName(), map.get(GetPlaceCancelStockOrderEnum.PLATFORM)));
			}
			if (map.get(GetPlaceCancelStockOrderEnum.ORDERID)!= null && map.get(GetPlaceCancelStockOrderEnum.ORDERID).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelStockOrderEnum.ORDERID.getName(), map.get(GetPlaceCancelStockOrderEnum.ORDERID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()){
				System.out.println("Before calling service url /e/t/mobile/PlaceCancelStockOrder");
			}       
			// The base URL is trimmed so stray whitespace in the configuration does not end up
			// inside the request URL.
			String url = MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/PlaceCancelStockOrder";
			response = MobileHttpClient.getInstance().getResponse(url, nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()){
				// new String(response) decodes with the platform's default charset, so this debug
				// print may show characters differently from how the XML reader reads them.
				System.out.println("response is " + new String(response));			
			}
			// The byte array is wrapped in a stream because CodeGenReader reads from an
			// InputStream. The stream is kept in a local so it can be closed once parsing is
			// finished.
			inStream = new ByteArrayInputStream( response );
			data = CodeGenReader.read(inStream);
		
	} catch (Throwable t) {
			// This catch takes Throwable, so errors as well as exceptions from building
			// parameters, the HTTP call or XML parsing all end here.
			System.out.println("Exception in converting response to codegendata." + t.getMessage() + " class name is " +getClass().getName());
			Result result = new Result();
			// This Result is built but never reaches the callback; only the error list is passed
			// on.
			result.setCode(new BigInteger("1"));
		    com.taldemex.result.Error error = new com.taldemex.result.Error();
			
			// Local failures are reported with 1001 as both code and type. The description is the
			// throwable's message, which may be null.
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(t.getMessage());
			
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
	}
	// Replies wrapped in a SOAP body are narrowed to its ChallengeResponse element. Replies
	// without that wrapper are read from the root as they are, so later lookups work for both
	// shapes.
	if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
		data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
	}
	try {
        // This second try handles failures that occur after the reply has been parsed, while its
        // fields are being read.
        CodeGenData xmlResult = data.getKid("Result");
		int resultCode = 0;
		// With no code attribute the result code stays 0 and is treated as success. For example,
		// code="1" parses to 1 and takes the failure branch below, while code="0" goes on to read
		// the order.
		if(((String)xmlResult.getAttribute("code") )!= null)  {
			resultCode =Integer.parseInt((String)xmlResult.getAttribute("code"));
		}
		Result result = new  Result();
 		result.setCode(new BigInteger(resultCode+""));
		// Fault errors are collected whatever the result code is. On success they go to onSuccess
		// along with the order, so a caller may receive both an order and warnings.
		if(xmlResult.getKid("Fault") != null)  {
			CodeGenData xmlFault  = xmlResult.getKid("Fault");
 					
			List<CodeGenData> listData = xmlFault.getKids("Error");
 			for(int i=0;i<listData.size();i++){
				 com.taldemex.result.Error error = new com.taldemex.result.Error();
				 CodeGenData xmlError = listData.get(i);
				 // ErrorCode and ErrorType must be plain integers, because BigInteger throws on
				 // text or commas. Such a throw is caught below and replaces the whole fault list
				 // with a single 1001 error.
				 error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
				 error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
				 error.setErrorDescription((xmlError.getKid("ErrorDescription").getValue()));
 				 fault.getError().add(error);					 
			}
 		}	
		// A result code of 1 stops processing before the Order element is read. Only the errors
		// collected from the reply are reported; there is no 1001 error on this path.
		if(resultCode==1){
           callback.onFailure(fault.getError());
           return;  
		}
	// Every field below is read from this Order element, so one missing or badly formed child ends
	// the whole call in onFailure, with no partial order.
	CodeGenData orderData = data.getKid("Order");
 		if(genericOrderHolder.getOrder() == null){
 			Order order ;
			order = new  Order();
			genericOrderHolder.setOrder(order);
			// Commas are stripped before numeric parsing, so "1,234" becomes "1234" and then
			// BigInteger 1234. Without this, grouped numbers from the service would throw a
			// NumberFormatException.
			order.setOrderId(new BigInteger(((String)orderData.getKid("OrderId").getValue("Integer")).replaceAll(",","")));
			order.setUserId(new BigInteger(((String)orderData.getKid("UserId").getValue("Integer")).replaceAll(",","")));
			order.setAccountId((String)orderData.getKid("AccountId").getValue("String"));
			order.setTicker((String)orderData.getKid("Ticker").getValue("String"));
			order.setMktSession((String)orderData.getKid("MktSession").getValue("String"));
			order.setSecurityTicker((String)orderData.getKid("SecurityTicker").getValue("String"));
			order.setSecurityName((String)orderData.getKid("SecurityName").getValue("String"));
			order.setDisplaySymbol((String)orderData.getKid("Display_Symbol").getValue("String"));
			order.setSymbolHeader((String)orderData.getKid("SymbolHeader").getValue("String"));
			order.setExpireDate((String)orderData.getKid("ExpireDate").getValue("String"));
			// StrikePrice is read as BigDecimal from its Double-typed value, so "1,250.50" becomes
			// 1250.50 exactly, with no binary rounding. Quantity, LimitPrice, StopPrice and
			// similar fields are kept as raw strings.
			order.setStrikePrice(new BigDecimal(((String)orderData.getKid("StrikePrice").getValue("Double")).replaceAll(",","")));
			order.setOptionType((String)orderData.getKid("OptionType").getValue("String"));
			order.setAction((String)orderData.getKid("Action").getValue("String"));
			order.setQuantity((String)orderData.getKid("Quantity").getValue("String"));
			order.setAllOrNone(new BigInteger(((String)orderData.getKid("AllOrNone").getValue("Integer")).replaceAll(",","")));
			order.setPriceType((String)orderData.getKid("PriceType").getValue("String"));
			order.setLimitPrice((String)orderData.getKid("LimitPrice").getValue("String"));
			order.setStopPrice((String)orderData.getKid("StopPrice").getValue("String"));
			order.setYourPrice((String)orderData.getKid("YourPrice").getValue("String"));
			order.setTerm((String)orderData.getKid("Term").getValue("String"));
			order.setFee((String)orderData.getKid("Fee").getValue("String"));
			order.setCost((String)orderData.getKid("Cost").getValue("String"));
			order.setCurrency((String)orderData.getKid("Currency").getValue("String"));
			order.setDate((String)orderData.getKid("Date").getValue("String"));
			order.setOffSetType(new BigInteger(((String)orderData.getKid("OffSetType").getValue("Integer")).replaceAll(",","")));
			order.setOffSetValue((String)orderData.getKid("OffSetValue").getValue("String"));
			order.setOrderNum((String)orderData.getKid("OrderNum").getValue("String"));
		}
			// The Quote is a child of the Order element, not of the reply root. Its fields follow
			// the same comma-stripping and parsing rules as the order fields.
			CodeGenData quoteData = orderData.getKid("Quote");
			if (genericOrderHolder.getOrder().getQuote() == null)
			{
		 	    Quote quote ;
			    quote = new  Quote();
				genericOrderHolder.getOrder().setQuote(quote);
				quote.setLast(new BigDecimal(((String)quoteData.getKid("Last").getValue("Double")).replaceAll(",","")));
				quote.setChange(new BigDecimal(((String)quoteData.getKid("Change").getValue("Double")).replaceAll(",","")));
				quote.setBid(new BigDecimal(((String)quoteData.getKid("Bid").getValue("Double")).replaceAll(",","")));
				quote.setAsk(new BigDecimal(((String)quoteData.getKid("Ask").getValue("Double")).replaceAll(",","")));
				// Sizes and volume are parsed as BigInteger, so a value with a decimal point, such
				// as "100.0", throws and the call fails.
				quote.setBidSize(new BigInteger(((String)quoteData.getKid("BidSize").getValue("Integer")).replaceAll(",","")));
				quote.setAskSize(new BigInteger(((String)quoteData.getKid("AskSize").getValue("Integer")).replaceAll(",","")));
				quote.setVolume(new BigInteger(((String)quoteData.getKid("Volume").getValue("Integer")).replaceAll(",","")));
				quote.setId((String)quoteData.getKid("id").getValue("String"));
			}
	} catch (Exception t) {
			// Unlike the first catch, this one takes only Exception. It covers number parsing,
			// casts and lookups on the parsed tree, and reports them as the same 1001 error.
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
	//to recover the memory which was allocated by data
	data.clearData();
	// Closing a ByteArrayInputStream releases nothing, and any exception here is ignored so it
	// cannot block the success callback.
	try {
		inStream.close();
	}catch (Exception e) {
			
	}
	// onSuccess runs only after the tree has been cleared and the stream closed, so the callback
	// never sees the parsed data, only the built Order and the error list.
	callback.onSuccess(genericOrderHolder.getOrder(),  fault.getError());
    }

/**
 * Behaves like getPlaceCancelStockOrder, including threading and map timing, but dispatches to the
 * option worker.
 */
public void getPlaceCancelOptionOrder(boolean async,final AsyncCallback callback,final HashMap<GetPlaceCancelOptionOrderEnum,String> map){
	if(async){
		Executor executor = ExecutorGroup.getExecutor();
		executor.execute(new Runnable() {
		@Override 
		public void run( ){
			getPlaceCancelOptionOrderInternal(callback,map);
		}
	   });
   }
      else{
		getPlaceCancelOptionOrderInternal(callback,map);
	}
  }

  /**
   * Follows the same steps and callback rules as the stock worker. The differences are the
   * parameter enum and the service path, while the reply is parsed into the same Order and Quote
   * fields.
   */
  private void getPlaceCancelOptionOrderInternal(final AsyncCallback callback,final HashMap<GetPlaceCancelOptionOrderEnum,String> map){
	byte[] response = null;
	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	GenericOrderHolder genericOrderHolder = new GenericOrderHolder();
	Fault fault = new Fault();
	ByteArrayInputStream inStream = null;
	CodeGenData data = null;
	try {
			// Null or empty entries are left out here as well, and parameters are added in the
			// order UserId, AccountId, platform, OrderId.
			if (map.get(GetPlaceCancelOptionOrderEnum.USERID)!= null && map.get(GetPlaceCancelOptionOrderEnum.USERID).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelOptionOrderEnum.USERID.getName(), map.get(GetPlaceCancelOptionOrderEnum.USERID)));
			}
			if (map.get(GetPlaceCancelOptionOrderEnum.ACCOUNTID)!= null && map.get(GetPlaceCancelOptionOrderEnum.ACCOUNTID).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelOptionOrderEnum.ACCOUNTID.getName(), map.get(GetPlaceCancelOptionOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPlaceCancelOptionOrderEnum.PLATFORM)!= null && map.get(GetPlaceCancelOptionOrderEnum.PLATFORM).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelOptionOrderEnum.PLATFORM.getName(), map.get(GetPlaceCancelOptionOrderEnum.PLATFORM)));
			}
			if (map.get(GetPlaceCancelOptionOrderEnum.ORDERID)!= null && map.get(GetPlaceCancelOptionOrderEnum.ORDERID).length()>0) {
				nvps.add(new BasicNameValuePair(GetPlaceCancelOptionOrderEnum.ORDERID.getName(), map.get(GetPlaceCancelOptionOrderEnum.ORDERID)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()){
				System.out.println("Before calling service url /e/t/mobile/PlaceCancelOptionOrder");
			}       
			// Only this path segment tells the service that the request is for an option order
			// rather than a stock order.
			String url = MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/PlaceCancelOptionOrder";
			response = MobileHttpClient.getInstance().getResponse(url, nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()){
				System.out.println("response is " + new String(response));			
			}
			inStream = new ByteArrayInputStream( response );
			data = CodeGenReader.read(inStream);
		
	} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata." + t.getMessage() + " class name is " +getClass().getName());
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
	// Unwraps a SOAP body to ChallengeResponse, as in the stock worker, and otherwise reads from
	// the root.
	if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)){
		data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
	}
	try {
        CodeGenData xmlResult = data.getKid("Result");
		int resultCode = 0;
		if(((String)xmlResult.getAttribute("code") )!= null)  {
			resultCode =Integer.parseInt((String)xmlResult.getAttribute("code"));
		}
		Result result = new  Result();
 		result.setCode(new BigInteger(resultCode+""));
		if(xmlResult.getKid("Fault") != null)  {
			CodeGenData xmlFault  = xmlResult.getKid("Fault");
 					
			List<CodeGenData> listData = xmlFault.getKids("Error");
 			for(int i=0;i<listData.size();i++){
				 com.taldemex.result.Error error = new com.taldemex.result.Error();
				 CodeGenData xmlError = listData.get(i);
				 error.setErrorCode(new BigInteger(xmlError.getKid("ErrorCode").getValue()));
				 error.setErrorType(new BigInteger(xmlError.getKid("ErrorType").getValue()));
				 error.setErrorDescription((xmlError.getKid("ErrorDescription").getValue()));
 				 fault.getError().add(error);					 
			}
 		}	
		// Result code 1 reports the fault errors through onFailure, and any other code goes on to
		// build the order.
		if(resultCode==1){
           callback.onFailure(fault.getError());
           return;  
		}
	CodeGenData orderData = data.getKid("Order");
 		if(genericOrderHolder.getOrder() == null){
 			Order order ;
			order = new  Order();
			genericOrderHolder.setOrder(order);
			// Comma stripping applies here too, so a value such as "12,345" becomes 12345.
			order.setOrderId(new BigInteger(((String)orderData.getKid("OrderId").getValue("Integer")).replaceAll(",","")));
			order.setUserId(new BigInteger(((String)orderData.getKid("UserId").getValue("Integer")).replaceAll(",","")));
			order.setAccountId((String)orderData.getKid("AccountId").getValue("String"));
			order.setTicker((String)orderData.getKid("Ticker").getValue("String"));
			order.setMktSession((String)orderData.getKid("MktSession").getValue("String"));
			order.setSecurityTicker((String)orderData.getKid("SecurityTicker").getValue("String"));
			order.setSecurityName((String)orderData.getKid("SecurityName").getValue("String"));
			order.setDisplaySymbol((String)orderData.getKid("Display_Symbol").getValue("String"));
			order.setSymbolHeader((String)orderData.getKid("SymbolHeader").getValue("String"));
			order.setExpireDate((String)orderData.getKid("ExpireDate").getValue("String"));
			order.setStrikePrice(new BigDecimal(((String)orderData.getKid("StrikePrice").getValue("Double")).replaceAll(",","")));
			order.setOptionType((String)orderData.getKid("OptionType").getValue("String"));
			order.setAction((String)orderData.getKid("Action").getValue("String"));
			order.setQuantity((String)orderData.getKid("Quantity").getValue("String"));
			order.setAllOrNone(new BigInteger(((String)orderData.getKid("AllOrNone").getValue("Integer")).replaceAll(",","")));
			order.setPriceType((String)orderData.getKid("PriceType").getValue("String"));
			order.setLimitPrice((String)orderData.getKid("LimitPrice").getValue("String"));
			order.setStopPrice((String)orderData.getKid("StopPrice").getValue("String"));
			order.setYourPrice((String)orderData.getKid("YourPrice").getValue("String"));
			order.setTerm((String)orderData.getKid("Term").getValue("String"));
			order.setFee((String)orderData.getKid("Fee").getValue("String"));
			order.setCost((String)orderData.getKid("Cost").getValue("String"));
			order.setCurrency((String)orderData.getKid("Currency").getValue("String"));
			order.setDate((String)orderData.getKid("Date").getValue("String"));
			order.setOffSetType(new BigInteger(((String)orderData.getKid("OffSetType").getValue("Integer")).replaceAll(",","")));
			order.setOffSetValue((String)orderData.getKid("OffSetValue").getValue("String"));
			order.setOrderNum((String)orderData.getKid("OrderNum").getValue("String"));
		}
			// The Quote is read from inside the Order element. A parse failure in any of its
			// fields fails the whole call.
			CodeGenData quoteData = orderData.getKid("Quote");
			if (genericOrderHolder.getOrder().getQuote() == null)
			{
		 	    Quote quote ;
			    quote = new  Quote();
				genericOrderHolder.getOrder().setQuote(quote);
				quote.setLast(new BigDecimal(((String)quoteData.getKid("Last").getValue("Double")).replaceAll(",","")));
				quote.setChange(new BigDecimal(((String)quoteData.getKid("Change").getValue("Double")).replaceAll(",","")));
				quote.setBid(new BigDecimal(((String)quoteData.getKid("Bid").getValue("Double")).replaceAll(",","")));
				quote.setAsk(new BigDecimal(((String)quoteData.getKid("Ask").getValue("Double")).replaceAll(",","")));
				quote.setBidSize(new BigInteger(((String)quoteData.getKid("BidSize").getValue("Integer")).replaceAll(",","")));
				quote.setAskSize(new BigInteger(((String)quoteData.getKid("AskSize").getValue("Integer")).replaceAll(",","")));
				quote.setVolume(new BigInteger(((String)quoteData.getKid("Volume").getValue("Integer")).replaceAll(",","")));
				quote.setId((String)quoteData.getKid("id").getValue("String"));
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
			// Reports a single 1001 error holding the exception message. Fault errors gathered
			// before the failure stay in the same list and are reported first.
			callback.onFailure(fault.getError());
			return;
	}
	//to recover the memory which was allocated by data
	data.clearData();
	try {
		inStream.close();
	}catch (Exception e) {
			
	}
	// Same ordering as the stock worker: the tree is cleared and the stream closed before
	// onSuccess receives the order and any fault errors.
	callback.onSuccess(genericOrderHolder.getOrder(),  fault.getError());
    }
}
