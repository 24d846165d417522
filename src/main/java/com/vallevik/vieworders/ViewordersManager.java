/*
 * Fetches a user's orders from the mobile service and reports them through an AsyncCallback.
 * getViewOrders runs the work inline or on a pooled executor. getViewOrdersInternal turns the key
 * map into query pairs, posts them, parses the reply into a CodeGenData tree, and maps each Order
 * element with its leg and Event children into a ViewOrdersResponse. Failures go to onFailure with
 * an error list, and success passes the Orders holder and any errors the reply carried to
 * onSuccess.
 */
package com.vallevik.vieworders;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Error;
import com.taldemex.result.Fault;
import com.taldemex.result.Result;
import com.taldemex.vieworders.Event;
import com.taldemex.vieworders.Leg;
import com.taldemex.vieworders.Order;
import com.taldemex.vieworders.Orders;
import com.taldemex.vieworders.ViewOrdersResponse;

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

public enum ViewordersManager{
	
	/**
	 * Single shared instance with no fields, so concurrent async calls share no state here.
	 */
	INSTANCE;
	
	/**
	 * With async true the work runs on an ExecutorGroup executor and the callback fires on that
	 * thread; otherwise everything, the callback included, runs on the caller's thread.
	 */
	public void getViewOrders(boolean async, AsyncCallback callback,
			final HashMap<GetViewOrdersEnum, String> map) {
					
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			
			executor.execute(new Runnable() {
				
				@Override
				public void run() {
					getViewOrdersInternal(callback, map);
				}
			});
		} else {
			getViewOrdersInternal(callback, map);
		}
	}

	private void getViewOrdersInternal(AsyncCallback callback, HashMap<GetViewOrdersEnum, String> map) {
	
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			ViewOrdersResponse viewOrdersResponse = new ViewOrdersResponse();
			Fault fault = new Fault();
			CodeGenData data;
			ByteArrayInputStream inStream = null;
			try {
			
				// Pairs follow this fixed order and skip keys that are missing or empty; for
				// example {ACCOUNTID:"a1", COUNT:"", STATUS:"open"} sends AccountId=a1 and then
				// Status=open.
				if(map.get(GetViewOrdersEnum.USERID) != null && map.get(GetViewOrdersEnum.USERID).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.USERID.getName(), map.get(GetViewOrdersEnum.USERID)));
				}
				if(map.get(GetViewOrdersEnum.ACCOUNTID) != null && map.get(GetViewOrdersEnum.ACCOUNTID).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.ACCOUNTID.getName(), map.get(GetViewOrdersEnum.ACCOUNTID)));
				}
				if(map.get(GetViewOrdersEnum.COUNT) != null && map.get(GetViewOrdersEnum.COUNT).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.COUNT.getName(), map.get(GetViewOrdersEnum.COUNT)));
				}
				if(map.get(GetViewOrdersEnum.STATUS) != null && map.get(GetViewOrdersEnum.STATUS).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.STATUS.getName(), map.get(GetViewOrdersEnum.STATUS)));
				}
				if(map.get(GetViewOrdersEnum.SECURITYTYPE) != null && map.get(GetViewOrdersEnum.SECURITYTYPE).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.SECURITYTYPE.getName(), map.get(GetViewOrdersEnum.SECURITYTYPE)));
				}
				if(map.get(GetViewOrdersEnum.SYMBOL) != null && map.get(GetViewOrdersEnum.SYMBOL).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.SYMBOL.getName(), map.get(GetViewOrdersEnum.SYMBOL)));
				}
				if(map.get(GetViewOrdersEnum.ORDERID) != null && map.get(GetViewOrdersEnum.ORDERID).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.ORDERID.getName(), map.get(GetViewOrdersEnum.ORDERID)));
				}
				if(map.get(GetViewOrdersEnum.STARTDATE) != null && map.get(GetViewOrdersEnum.STARTDATE).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.STARTDATE.getName(), map.get(GetViewOrdersEnum.STARTDATE)));
				}
				if(map.get(GetViewOrdersEnum.ENDDATE) != null && map.get(GetViewOrdersEnum.ENDDATE).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.ENDDATE.getName(), map.get(GetViewOrdersEnum.ENDDATE)));
				}
				if(map.get(GetViewOrdersEnum.STARTCOUNT) != null && map.get(GetViewOrdersEnum.STARTCOUNT).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.STARTCOUNT.getName(), map.get(GetViewOrdersEnum.STARTCOUNT)));
				}
				if(map.get(GetViewOrdersEnum.ENDCOUNT) != null && map.get(GetViewOrdersEnum.ENDCOUNT).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.ENDCOUNT.getName(), map.get(GetViewOrdersEnum.ENDCOUNT)));
				}
				if(map.get(GetViewOrdersEnum.FORMATCOMPLEXORDERS) != null && map.get(GetViewOrdersEnum.FORMATCOMPLEXORDERS).length() > 0) {
					nvps.add(new BasicNameValuePair(GetViewOrdersEnum.FORMATCOMPLEXORDERS.getName(), map.get(GetViewOrdersEnum.FORMATCOMPLEXORDERS)));
				}
			
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/ViewOrders");
			}
			// The configured base address is trimmed before the path is appended.
			byte[] response = MobileHttpClient.getInstance().getResponse(
						MobileProURL.INSTANCE.getMobilePro().trim() + "/e/t/mobile/ViewOrders", nvps);
			
			if (MobileProURL.INSTANCE.isDebugEnabled()) 
				System.out.println("response is " + new String(response));
			
			inStream =  new ByteArrayInputStream(response);
			// Any Throwable raised by the request, the debug dump or the parse is caught below and
			// reported as one error whose code and type are both 1001.
			data = CodeGenReader.read(inStream);
			}catch (Throwable e) {
				System.out.println("Exception in converting response to codegendata." + e.getMessage() + " class name is "
								+ getClass().getName());
				Result result = new Result();
				result.setCode(new BigInteger("1"));
				Error error = new Error();
				error.setErrorCode(new BigInteger("1001"));
				error.setErrorType(new BigInteger("1001"));
				error.setErrorDescription(e.getMessage());
				fault.getError().add(error);
				callback.onFailure(fault.getError());
				return;
			}		

		// unwrap the SOAP envelope when the response carries one
		if(!(data.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData))
		data = data.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try{
		
		CodeGenData cgdResult = data.getKid("Result");
		// A missing code attribute leaves the result code at 0; a non-numeric one throws and
		// becomes a 1001 failure in the catch below.
		int resultcode = 0;
		if(cgdResult.getAttribute("code")!=null)
		resultcode = Integer.parseInt(cgdResult.getAttribute("code"));
		
		Result result = new Result();
		result.setCode(new BigInteger(""+resultcode));
		
		
		// Errors under Fault are collected before the code is checked, so they reach onFailure
		// when the code is 1 and ride along with onSuccess otherwise.
		if (cgdResult.getKid("Fault") != null) {
			CodeGenData cgdErrorlist = cgdResult.getKid("Fault");
			List<CodeGenData> errorlist = cgdErrorlist.getKids("Error");
			for (int x = 0; x < errorlist.size(); x++) {
				Error error = new Error();
				CodeGenData error_cgd = errorlist.get(x);
				// ErrorCode and ErrorType must be integer text; a bad value throws, and the 1001
				// error is appended after any errors already collected.
				error.setErrorCode(new BigInteger(error_cgd.getKid("ErrorCode").getValue()));
				error.setErrorType(new BigInteger(error_cgd.getKid("ErrorType").getValue()));
				error.setErrorDescription(error_cgd.getKid("ErrorDescription").getValue());
				fault.getError().add(error);
			}
		}

		// Only code 1 ends here; any other value, including the default 0, continues to the order
		// parsing.
		if (resultcode == 1) {
			callback.onFailure(fault.getError());
			return;
		}
		
			CodeGenData temp_orders = data.getKid("Orders");
			
			// Makes sure the fresh response holds an Orders object before orders are added to it.
			if(viewOrdersResponse.getOrders() == null){
				Orders ordersobj = new  Orders();
				viewOrdersResponse.setOrders(ordersobj);
			}
			
			List<CodeGenData> cgdorderlist = (List<CodeGenData>)temp_orders.getKids("Order");
			for (CodeGenData cgdorder : cgdorderlist) {
				Order order = new Order();
				
					// String-typed fields are stored as text; the Integer-typed fields below are
					// cleaned before conversion.
					order.setOrderNum(cgdorder.getKid("OrderNum").getValue("String"));
				
					// Integer values are trimmed and stripped of commas so that BigInteger accepts
					// them, so " 1,234 " becomes "1234". Any other non-digit text, or an empty
					// value, throws and turns the whole call into a 1001 failure.
					order.setOrderId(new BigInteger(cgdorder.getKid("OrderId").getValue("Integer").trim().replaceAll(",", "")));
				
					order.setOrderDate(cgdorder.getKid("OrderDate").getValue("String"));
				
					order.setOrderDateTime(new BigInteger(cgdorder.getKid("OrderDateTime").getValue("Integer").trim().replaceAll(",", "")));
				
					order.setOrderType(new BigInteger(cgdorder.getKid("OrderType").getValue("Integer").trim().replaceAll(",", "")));
				
					order.setOrderTypeDesc(cgdorder.getKid("OrderTypeDesc").getValue("String"));
				
					order.setTerm(cgdorder.getKid("Term").getValue("String"));
				
					order.setCost(cgdorder.getKid("Cost").getValue("String"));
				
					order.setStatus(cgdorder.getKid("Status").getValue("String"));
				
					order.setMktSession(cgdorder.getKid("MktSession").getValue("String"));
					
					order.setPriceTypeDesc(cgdorder.getKid("PriceTypeDesc").getValue("String"));
					
					order.setPriceType(cgdorder.getKid("PriceType").getValue("String"));
					
					order.setPrice(cgdorder.getKid("Price").getValue("String"));
					
					order.setLimitPrice(cgdorder.getKid("LimitPrice").getValue("String"));
					
					order.setStopPrice(cgdorder.getKid("StopPrice").getValue("String"));
					
					order.setPriceLine1(cgdorder.getKid("PriceLine1").getValue("String"));
					
					order.setPriceLine2(cgdorder.getKid("PriceLine2").getValue("String"));
					
					order.setAoOrderType(new BigInteger(cgdorder.getKid("AoOrderType").getValue("Integer").trim().replaceAll(",", "")));
					
					order.setAoTerm(new BigInteger(cgdorder.getKid("AoTerm").getValue("Integer").trim().replaceAll(",", "")));
					
					order.setOffSetType(new BigInteger(cgdorder.getKid("OffSetType").getValue("Integer").trim().replaceAll(",", "")));
					
					order.setOffSetValue(cgdorder.getKid("OffSetValue").getValue("String"));
					
				// The order is added before its legs and events are filled in; because the same
				// object is filled afterwards, they still appear in the response.
				viewOrdersResponse.getOrders().getOrder().add(order);
				
				// Leg children are looked up under the lowercase tag name leg, unlike the
				// capitalised tags used elsewhere.
				List<CodeGenData> cgdleglist = (List<CodeGenData>)cgdorder.getKids("leg");
				for (CodeGenData cgdleg : cgdleglist) {
					Leg leg = new Leg();
					
						leg.setSymbol(cgdleg.getKid("Symbol").getValue("String"));
					
						leg.setDescription(cgdleg.getKid("Description").getValue("String"));
						
						leg.setUnderlyingSymbol(cgdleg.getKid("UnderlyingSymbol").getValue("String"));
					
						leg.setOptionType(cgdleg.getKid("OptionType").getValue("String"));
						
						leg.setAction(cgdleg.getKid("Action").getValue("String"));
						
						leg.setQuantity(cgdleg.getKid("Quantity").getValue("String"));
						
						// AllOrNone is the one Integer-typed leg field and gets the same trim and
						// comma cleanup.
						leg.setAllOrNone(new BigInteger(cgdleg.getKid("AllOrNone").getValue("Integer").trim().replaceAll(",", "")));
						
						leg.setFee(cgdleg.getKid("Fee").getValue("String"));
						
						leg.setExecutedPrice(cgdleg.getKid("ExecutedPrice").getValue("String"));
						
						// The Display_Symbol tag feeds the displaySymbol field.
						leg.setDisplaySymbol(cgdleg.getKid("Display_Symbol").getValue("String"));
						
					order.getLeg().add(leg);
				}
				
				// Event children are name/value pairs copied onto the order as text.
				List<CodeGenData> cgdeventlist = (List<CodeGenData>)cgdorder.getKids("Event");
				for (CodeGenData cgdevent : cgdeventlist) {
					Event event = new Event();
					
						event.setEventName(cgdevent.getKid("EventName").getValue("String"));
					
						event.setEventValue(cgdevent.getKid("EventValue").getValue("String"));
						
					order.getEvent().add(event);
				}
				
			}
			
		}catch(Exception e){
			// If parsing fails part way, the orders already built are not delivered: only the
			// error list reaches onFailure, including any Fault errors read earlier plus this 1001
			// error.
			System.out.println("Exception in creating response object. msg="+e.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger("1"));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(e.getMessage());
			fault.getError().add(error);
			callback.onFailure(fault.getError());
			return;
		}
		// Cleanup runs only after a successful parse, because the failure branches return before
		// it; inStream is non-null here since reaching this line requires the read to have
		// succeeded.
		data.clearData();
		try{
			inStream.close();
		}catch(Exception e){
		}
		
		// Success still carries the errors collected from Fault, so the list passed with the
		// orders may be non-empty.
		callback.onSuccess(viewOrdersResponse.getOrders(), fault.getError());
		
	}

}
