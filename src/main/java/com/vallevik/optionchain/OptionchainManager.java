/*
 * Fetches an option chain from the mobile service and turns its XML reply into an
 * OptionChainResponse for an AsyncCallback. getOptionChain either queues the work on an executor
 * or runs it inline. getOptionChainInternal builds request parameters from the input map, requests
 * the GetOptionChains path, and parses the returned bytes with CodeGenReader. It then walks the
 * reply tree to fill the underlying quote, the expiry month list and the call/put pairs. Errors
 * from the request, the parsing or the object building go to onFailure, and a complete parse ends
 * with onSuccess; the enum singleton keeps no state between calls.
 */
package com.vallevik.optionchain;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.optionchain.Call;
import com.taldemex.optionchain.ED;
import com.taldemex.optionchain.OptionChainResponse;
import com.taldemex.optionchain.OptionMonthsList;
import com.taldemex.optionchain.OptionPair;
import com.taldemex.optionchain.OptionsByMth;
import com.taldemex.optionchain.Put;
import com.taldemex.optionchain.SelectedED;
import com.taldemex.optionchain.UnderlyingProduct;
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

 public enum OptionchainManager {
    INSTANCE;
    /**
     * When runAsync is true, the work is queued on the executor from ExecutorGroup and this method
     * returns at once, so the callback runs on that executor's thread. Otherwise the callback
     * fires on the caller's thread before this method returns.
     */
    public void getOptionChain(boolean runAsync, final AsyncCallback callback, 
    final HashMap<GetOptionChainEnum, String> input) {
    	if(runAsync) {
    		Executor executor = ExecutorGroup.getExecutor();
    		executor.execute(new Runnable() {
				public void run() {
					getOptionChainInternal(callback, input);
				}
			});
    	} else {
    		getOptionChainInternal(callback, input);
    	}
    }
     private void getOptionChainInternal(final AsyncCallback callback, 
 			final HashMap<GetOptionChainEnum, String> input) {	
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(); 
        OptionChainResponse response=new OptionChainResponse();
        // Fault gathers every error, both those read from the reply and those built from
        // exceptions; the same list goes to onFailure, or to onSuccess alongside the response.
        Fault fault=new Fault();  			
        CodeGenData data;
        ByteArrayInputStream inStream = null;
 		try {
 			// A key becomes a request parameter only when its value is non-null and non-empty, so
 			// a missing key and an empty string are treated alike. Parameters are added in this
 			// fixed order whatever the map's iteration order.
 			if(input.get(GetOptionChainEnum.SYMBOL)!= null && input.get(GetOptionChainEnum.SYMBOL).length() > 0)
 			{nvps.add(new BasicNameValuePair("symbol", input.get(GetOptionChainEnum.SYMBOL)));}
 			if(input.get(GetOptionChainEnum.TYPE_CODE)!= null && input.get(GetOptionChainEnum.TYPE_CODE).length() > 0)
 			{nvps.add(new BasicNameValuePair("type_code", input.get(GetOptionChainEnum.TYPE_CODE)));}
 			if(input.get(GetOptionChainEnum.EXCLUDE_ADJUST_OPTION_FLAG)!= null && input.get(GetOptionChainEnum.EXCLUDE_ADJUST_OPTION_FLAG).length() > 0)
 			{nvps.add(new BasicNameValuePair("exclude_adjust_option_flag", input.get(GetOptionChainEnum.EXCLUDE_ADJUST_OPTION_FLAG)));}
 			if(input.get(GetOptionChainEnum.EXPIRY_YEAR)!= null && input.get(GetOptionChainEnum.EXPIRY_YEAR).length() > 0)
 			{nvps.add(new BasicNameValuePair("expiry_year", input.get(GetOptionChainEnum.EXPIRY_YEAR)));}
 			if(input.get(GetOptionChainEnum.EXPIRY_MONTH)!= null && input.get(GetOptionChainEnum.EXPIRY_MONTH).length() > 0)
 			{nvps.add(new BasicNameValuePair("expiry_month", input.get(GetOptionChainEnum.EXPIRY_MONTH)));}
 			if(input.get(GetOptionChainEnum.EXPIRY_DAY)!= null && input.get(GetOptionChainEnum.EXPIRY_DAY).length() > 0)
 			{nvps.add(new BasicNameValuePair("expiry_day", input.get(GetOptionChainEnum.EXPIRY_DAY)));}
 			if(input.get(GetOptionChainEnum.CHAIN_TYPE)!= null && input.get(GetOptionChainEnum.CHAIN_TYPE).length() > 0)
 			{nvps.add(new BasicNameValuePair("chain_type", input.get(GetOptionChainEnum.CHAIN_TYPE)));}
 			if(input.get(GetOptionChainEnum.INCLUDE_MONTHS_FLAG)!= null && input.get(GetOptionChainEnum.INCLUDE_MONTHS_FLAG).length() > 0)
 			{nvps.add(new BasicNameValuePair("include_months_flag", input.get(GetOptionChainEnum.INCLUDE_MONTHS_FLAG)));}
 			if(input.get(GetOptionChainEnum.PRICE_TYPE)!= null && input.get(GetOptionChainEnum.PRICE_TYPE).length() > 0)
 			{nvps.add(new BasicNameValuePair("price_type", input.get(GetOptionChainEnum.PRICE_TYPE)));}
 			if(input.get(GetOptionChainEnum.INCLUDE_SDO_FLAG)!= null && input.get(GetOptionChainEnum.INCLUDE_SDO_FLAG).length() > 0)
 			{nvps.add(new BasicNameValuePair("include_sdo_flag", input.get(GetOptionChainEnum.INCLUDE_SDO_FLAG)));}
 			
 			if(MobileProURL.INSTANCE.isDebugEnabled())
 				System.out.println("Before calling service url /e/t/mobile/GetOptionChains");
 			
 			// The service path is appended to the trimmed base URL from MobileProURL, and the
 			// collected pairs are sent as the request parameters.
 			byte[] res=MobileHttpClient.getInstance().getResponse( MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetOptionChains" ,nvps);
 			
 			if(MobileProURL.INSTANCE.isDebugEnabled())
 				System.out.println("response is " + new String(res));
 			
 			inStream=new ByteArrayInputStream(res);
 			 data = CodeGenReader.read(inStream);
 		} catch (Throwable e) {
 			System.out.println("Exception in converting response to codegendata."+ e.getMessage() + " class name is " + this.getClass().getName());
 			Result result=new Result();
 			result.setCode(new BigInteger("1"));
 			com.taldemex.result.Error error=new com.taldemex.result.Error();			
 			error.setErrorCode(new BigInteger("1001"));
 			error.setErrorType(new BigInteger("1001"));
 			error.setErrorDescription(e.getMessage());
 			
 			fault.getError().add(error);
 			callback.onFailure(fault.getError());
 			return;
 		}
 		// If the envelope has a Body element, parsing continues from Body/ChallengeResponse;
 		// otherwise the root node itself is treated as the reply, so the lookups below work on
 		// either shape.
 		if(!( data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
 		data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
        try {
         CodeGenData resultNode= data.getKid("Result");
         int code=0;
         // A missing code attribute leaves code at 0, which counts as success; a non-numeric
         // attribute throws NumberFormatException and lands in the catch below.
         if(resultNode.getAttribute("code")!= null)
         code=Integer.parseInt(resultNode.getAttribute("code"));
         Result result=new Result();
         result.setCode(new BigInteger(code +""));
         
         if(resultNode.getKid("Fault")!= null )
         {	
			CodeGenData faultNode=resultNode.getKid("Fault");
        	List<CodeGenData> elems=faultNode.getKids("Error");
        	// Each Error child adds one entry, and its ErrorCode and ErrorType text must parse as
        	// integers or the whole call fails through the catch.
        	for(int x=0;x<elems.size();x++){
		 		com.taldemex.result.Error error=new com.taldemex.result.Error();
		 		CodeGenData childNode=elems.get(x);
				error.setErrorCode(new BigInteger( childNode.getKid("ErrorCode").getValue() ));
				error.setErrorType(new BigInteger( childNode.getKid("ErrorType").getValue() ));
				error.setErrorDescription(childNode.getKid("ErrorDescription").getValue() );
				fault.getError().add(error);
        	}	
        }
        
        // Only code 1 aborts. With any other code, parsing continues and the errors collected
        // above are delivered to onSuccess with the response.
        if(code == 1)
        {
        	callback.onFailure(fault.getError());
        	return;
        }
        
        response.setOptionChainStr(data.getKid("OptionChainStr").getValue("String"));
        
        CodeGenData UnderlyingProduct = data.getKid("UnderlyingProduct");
        //Create new object for UnderlyingProduct
        if(response.getUnderlyingProduct() == null) { 
       	UnderlyingProduct underlyingproduct = new UnderlyingProduct();
   		response.setUnderlyingProduct(underlyingproduct);
   		// Commas are stripped before numeric parsing, so a price of "1,234.50" becomes 1234.50;
   		// text fields such as volume and the timestamps are kept as received.
   		underlyingproduct.setPrice(new BigDecimal(UnderlyingProduct.getKid("price").getValue("Double").replaceAll(",","")));
   		underlyingproduct.setPricechange(new BigDecimal(UnderlyingProduct.getKid("price_change").getValue("Double").replaceAll(",","")));
   		underlyingproduct.setSymboldesc(UnderlyingProduct.getKid("symbol_desc").getValue("String"));
   		underlyingproduct.setPercentchange(new BigDecimal(UnderlyingProduct.getKid("percent_change").getValue("Double").replaceAll(",","")));
   		underlyingproduct.setSymbol(UnderlyingProduct.getKid("symbol").getValue("String"));
   		underlyingproduct.setVolume(UnderlyingProduct.getKid("volume").getValue("String"));
   		underlyingproduct.setExchname(UnderlyingProduct.getKid("exch_name").getValue("String"));
   		underlyingproduct.setTimestamputc(UnderlyingProduct.getKid("timestamp_utc").getValue("String"));
   		underlyingproduct.setTimestamp(UnderlyingProduct.getKid("timestamp").getValue("String"));
   		underlyingproduct.setQuotetype(UnderlyingProduct.getKid("quote_type").getValue("String"));
   		}
   		
       CodeGenData OptionMonthsList = data.getKid("OptionMonthsList");
       //Create new object for OptionMonthsList
       if(response.getOptionMonthsList() == null) { 
       OptionMonthsList optionmonthslist = new OptionMonthsList();
	   response.setOptionMonthsList(optionmonthslist);
	   // MonthCount is comma-stripped but not trimmed, unlike the ED fields below, so surrounding
	   // spaces make the BigInteger constructor throw and send the call to the catch.
	   optionmonthslist.setMonthCount((new BigInteger  (OptionMonthsList.getKid("MonthCount").getValue("Integer").replaceAll(",",""))));
	   }
	   
       // Each ED child appends one expiry date to the month list created above; Day, Month and
       // Year are trimmed and comma-stripped, so " 15 " parses as 15.
       List<CodeGenData> ED = OptionMonthsList.getKids("ED");
		for(CodeGenData elem:ED) {
		ED ed = new ED();
		    CodeGenData ED_Obj = elem;
			ed.setEDDay((new BigInteger  ((ED_Obj.getKid("Day").getValue("Integer")).trim().replaceAll(",",""))));
			ed.setEDMonth((new BigInteger  ((ED_Obj.getKid("Month").getValue("Integer")).trim().replaceAll(",",""))));
			ed.setEDYear((new BigInteger  ((ED_Obj.getKid("Year").getValue("Integer")).trim().replaceAll(",",""))));
			ed.setEDExpireType((ED_Obj.getKid("ExpireTypeCd").getValue("String")));
			response.getOptionMonthsList().getED().add(ed);
									
		}  
		
       // Unlike the ED entries, the selected expiry's day, month, year and type are stored as raw
       // strings with no numeric parsing.
       CodeGenData Selected_ED = OptionMonthsList.getKid("Selected_ED");
       //Create new object for Selected_ED
       if(response.getOptionMonthsList().getSelectedED() == null) { 
       SelectedED selected_ed = new SelectedED();
	   response.getOptionMonthsList().setSelectedED(selected_ed);
	   selected_ed.setSelectedDay((Selected_ED.getKid("Day").getValue("String")));
	   selected_ed.setSelectedMonth((Selected_ED.getKid("Month").getValue("String")));
	   selected_ed.setSelectedYear((Selected_ED.getKid("Year").getValue("String")));
	   selected_ed.setSelExpireType((Selected_ED.getKid("ExpireTypeCd").getValue("String")));
	   }
		
    CodeGenData OptionsByMth = data.getKid("OptionsByMth");
  //Create new object for OptionsByMth
    if(response.getOptionsByMth() == null) { 
	OptionsByMth optionbymth = new OptionsByMth();
	response.setOptionsByMth(optionbymth);
	optionbymth.setCount((new BigInteger  (OptionsByMth.getKid("Count").getValue("Integer").replaceAll(",",""))));
	}
	
	// Each OptionPair child becomes one pair holding both a Call and a Put, read from identically
	// named child fields.
	List<CodeGenData> OptionPair = OptionsByMth.getKids("OptionPair");
		for(CodeGenData node:OptionPair) {
			OptionPair optionpair = new OptionPair();
			CodeGenData node1 = node;
			CodeGenData CallData = node1.getKid("Call");
			//Create new object for CallObj
			response.getOptionsByMth().getOptionPair().add(optionpair);
			if(optionpair.getCall() == null){
				Call callobj = new Call();
				optionpair.setCall(callobj);
				callobj.setBid(new BigDecimal(CallData.getKid("Bid").getValue("Double").replaceAll(",","")));
				callobj.setAsk(new BigDecimal(CallData.getKid("Ask").getValue("Double").replaceAll(",","")));
				callobj.setBidSize(CallData.getKid("BidSize").getValue("String"));
				callobj.setAskSize(CallData.getKid("AskSize").getValue("String"));
				callobj.setOptPrice(new BigDecimal(CallData.getKid("Price").getValue("Double").replaceAll(",","")));
				// AF is parsed as an integer and SP as a decimal, both after removing commas, so
				// "1,000" becomes 1000.
				callobj.setAF(new BigInteger(CallData.getKid("AF").getValue("Integer").replaceAll(",","")));
				callobj.setSP(new BigDecimal(CallData.getKid("SP").getValue("Double").replaceAll(",","")));
				callobj.setITM(CallData.getKid("ITM").getValue("String"));
				callobj.setDS(CallData.getKid("DS").getValue("String"));
				callobj.setOptSymbol(CallData.getKid("Symbol").getValue("String"));
				
			} 
			
			CodeGenData PutData = node1.getKid("Put");
			//Create new object for PutObj
			if(optionpair.getPut() == null){
				Put putobj = new Put();
				optionpair.setPut(putobj);
				putobj.setBid(new BigDecimal(PutData.getKid("Bid").getValue("Double").replaceAll(",","")));
				putobj.setAsk(new BigDecimal(PutData.getKid("Ask").getValue("Double").replaceAll(",","")));
				putobj.setBidSize(PutData.getKid("BidSize").getValue("String"));
				putobj.setAskSize(PutData.getKid("AskSize").getValue("String"));
				putobj.setOptPrice(new BigDecimal(PutData.getKid("Price").getValue("Double").replaceAll(",","")));
				putobj.setAF(new BigInteger(PutData.getKid("AF").getValue("Integer").replaceAll(",","")));
				putobj.setSP(new BigDecimal(PutData.getKid("SP").getValue("Double").replaceAll(",","")));
				putobj.setITM(PutData.getKid("ITM").getValue("String"));
				putobj.setDS(PutData.getKid("DS").getValue("String"));
				putobj.setOptSymbol(PutData.getKid("Symbol").getValue("String"));
				
			}   
			
			
		}  
		        
        
        }
        catch( Exception e ){
        	// A missing node or a malformed number while building the response ends here with one
        	// 1001 error. It is added after any Fault errors already collected from the reply.
        	System.out.println("Exception in creating response object. msg="+ e.getMessage() );
        	Result result=new Result();
 			result.setCode(new BigInteger("1"));
 			com.taldemex.result.Error error=new com.taldemex.result.Error();			
 			error.setErrorCode(new BigInteger("1001"));
 			error.setErrorType(new BigInteger("1001"));
 			error.setErrorDescription(e.getMessage());
 			
 			fault.getError().add(error);
 			callback.onFailure(fault.getError());
 			return;
        	
        }              
        // Reached only after a full parse. clearData runs on the reply node before the callback,
        // so nothing past this point reads from the tree.
        data.clearData();        
		try {
			// Closing a ByteArrayInputStream has no effect, so any exception here is ignored.
			inStream.close();
		} catch(Exception e){
			//ignore
		}
			// The error list passed here may hold Fault entries from a reply whose code was not 1.
			callback.onSuccess(response, fault.getError());
   }
   

 }
