/*
 * Fetches market quotes and related data from a group of mobile service endpoints and delivers
 * each parsed reply to an AsyncCallback. Each public method chooses how to run its private
 * Internal counterpart: queued on an Executor from ExecutorGroup, or called directly on the
 * caller's thread. Each Internal method builds form parameters from an enum-keyed map and posts
 * them through MobileHttpClient to the MobileProURL base address plus a fixed path. It parses the
 * returned bytes with CodeGenReader, steps into the SOAP body when there is one, and reads the
 * Result code and any Fault errors. It then maps each Quote element, field by field, into a
 * response object. Every call works only on its own locals, and the outcome goes to onSuccess or
 * onFailure.
 */
package com.vallevik.quote;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.genericmarketquote.GenericMarketQuote;
import com.taldemex.quote.GetQuoteResponse;
import com.taldemex.quote.LogExchUsageResponse;
import com.taldemex.quote.Quote;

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
 * A single-constant enum gives one shared instance, QuoteManager.INSTANCE. The class declares no
 * fields, so concurrent calls from different threads share nothing through this object. All
 * per-request state (parameters, parsed XML, errors, results) lives in method locals.
 */
public enum QuoteManager {
INSTANCE; 
	 /**
	  * Requests quotes for the tickers listed under TICKER in listMap, plus an optional AHFLAG
	  * value taken from map. With async true, the work is queued and this method returns at once,
	  * so the callback fires later on a pool thread. With async false, the callback has already
	  * run by the time this returns. The parameters are final so the anonymous Runnable below can
	  * capture them.
	  */
	 public void getQuotes ( boolean async, final AsyncCallback callback, final HashMap<GetQuotesEnum, List<String>> listMap,final HashMap<GetQuotesEnum, String> map) {
		if (async) {
			 // The executor is fetched from ExecutorGroup on every call rather than held in a
			 // field. Each request becomes its own queued Runnable.
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// This runs on the pool thread. Anything that escapes getQuotesInternal goes
		        	// to the executor's thread, not back to whoever called getQuotes, so the
		        	// callback is the only result channel.
		        	getQuotesInternal(callback, listMap, map);
			         
		        }
		    });

		}else {
			// On the synchronous path, the HTTP request, XML parsing and callback all happen on
			// the calling thread. This call blocks for as long as the network request takes.
			getQuotesInternal(callback, listMap, map);
		}
	}
	 /**
	  * Runs the whole request, parse and callback cycle in two guarded stages. The first try
	  * builds parameters, performs the HTTP call and parses the XML, and it catches Throwable. The
	  * second try reads Result, Fault and Quote elements, and it catches Exception. A failure in
	  * either stage becomes one locally built error that is appended to fault and sent through
	  * onFailure, after which the method returns.
	  */
	 private void getQuotesInternal (AsyncCallback callback, HashMap<GetQuotesEnum, List<String>> listMap, HashMap<GetQuotesEnum, String> map) {
		 // This stays null if the first stage fails, but that stage's catch returns before xmlData
		 // is touched. After the SOAP check it may be replaced by a child element.
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		// Form parameters are kept in insertion order: every Ticker pair comes first, then AhFlag
		// if it is present.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// This holder's QuoteList is created and filled during the second stage, and that list is
		// what onSuccess receives.
		GetQuoteResponse getQuoteResponse = new GetQuoteResponse();
		// Collects errors from two sources: Error elements in the server's Fault, and locally
		// caught exceptions. The same list goes to onFailure or onSuccess, so even a successful
		// call can carry errors the server reported.
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// Each ticker becomes its own "Ticker" pair, so the tickers A, B and C give three
			// pairs with the same name, in list order. An empty list sends no Ticker at all. If
			// TICKER is missing, HashMap.get returns null, and the resulting NullPointerException
			// is caught below and reported through onFailure.
			for(String ticker : listMap.get(GetQuotesEnum.TICKER)) {
				nvps.add(new BasicNameValuePair("Ticker", ticker));
			}
			// AhFlag is sent only when the value is non-null and non-empty. Both null and "" leave
			// the parameter out entirely instead of sending an empty value.
			if (map.get(GetQuotesEnum.AHFLAG) != null && map.get(GetQuotesEnum.AHFLAG).length() > 0) {
				nvps.add(new BasicNameValuePair("AhFlag", map.get(GetQuotesEnum.AHFLAG)));
			}
			// Debug output goes to standard output only when MobileProURL reports debug mode,
			// which is checked separately before and after the request.
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetQuote");
			}
			// The address is the MobileProURL base with surrounding whitespace trimmed, followed
			// by the fixed GetQuote path. The whole reply body comes back as a byte array held in
			// memory. Any exception thrown by the HTTP client lands in the Throwable catch below.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetQuote", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				// new String without a charset decodes with the platform default. This decoded
				// text is used only for the debug print, not for parsing.
				System.out.println ("response is " + new String(responseData));
			}
			// Wraps the reply bytes in a stream so CodeGenReader.read can consume them. The stream
			// is closed only on the success path, further down.
			bais = new ByteArrayInputStream(responseData);
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			// Because the catch is on Throwable, Errors as well as checked and unchecked
			// exceptions from the parameter building, the network call or the parser end up here.
			// If getMessage is null, string concatenation prints the word null.
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			// Every local failure gets the same code and type 1001, whatever its cause. The
			// exception message in the description is therefore the only thing that tells one
			// cause from another.
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			// fault is still empty at this point, so onFailure receives a list holding exactly
			// this one locally built error.
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		// The second stage starts here. Its catch takes Exception but not Error, unlike the first
		// stage.
		try {
				// xmlData is now either the parsed root or, for an envelope reply, the
				// ChallengeResponse element inside the body. Result is looked up directly under
				// whichever one it is.
				CodeGenData _rslt = xmlData.getKid("Result");
				// code defaults to 0 when Result carries no code attribute. The code == 1 test
				// below treats 0 as success.
				int code = 0;
				// Integer.parseInt accepts only plain integer text. For example, "1.0" or " 1"
				// with a leading space throws NumberFormatException, which lands in this stage's
				// catch as a local error.
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				// Each Error child of Fault becomes one entry, in document order. A Fault with no
				// Error children adds nothing.
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						// ErrorCode and ErrorType must be whole-number text for BigInteger, or the
						// call fails. A value such as "E12" throws, and the catch appends its
						// local error after any Error entries already added by earlier loop
						// passes.
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// Only a code of exactly 1 is treated as failure. A code of 0, 2 or any other
				// value falls through to quote parsing, and any Fault errors collected above still
				// travel to onSuccess with the quotes.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				// The quote elements sit in a QuoteList element directly under the same node as
				// Result.
				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				// If the fresh response has no list yet, it is given an empty QuoteList. A reply
				// with zero Quote elements therefore reaches onSuccess as an empty list rather
				// than null.
				if(getQuoteResponse.getQuoteList()==null) {
					com.taldemex.quote.QuoteList quoteList = new com.taldemex.quote.QuoteList();
					getQuoteResponse.setQuoteList(quoteList);
				}
				
				// Each Quote child becomes one Quote object, appended in document order. A failure
				// in any single field aborts the whole batch, so onSuccess never receives a
				// partial list.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.quote.Quote quote = new Quote();
					 CodeGenData xQuote = _Quote;
				         
					// String fields are copied exactly as getValue("String") returns them, with no
					// trimming, parsing or validation.
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setCurrency(xQuote.getKid("Currency").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			// Integer fields are trimmed and have every comma removed before BigInteger
         			// parsing. For example, " 12,500 " becomes "12500" and then 12500. Text that
         			// is empty after this step, or has a decimal point such as "1.5", throws
         			// NumberFormatException and the whole call fails.
         			quote.setProdSvcReturnStatus(new BigInteger(xQuote.getKid("ProdSvcReturnStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			// replaceAll takes a regular expression, but a comma has no special meaning in
         			// one, so all commas are dropped. A leading sign survives, so "-3" parses to
         			// -3.
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setIsDecimalFlag(xQuote.getKid("IsDecimalFlag").getValue("String"));
         			// BigInteger has no fixed range, so even a very long digit string parses
         			// without overflow. Only the text format is checked.
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHi(xQuote.getKid("Hi").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			// The flag is parsed as a number, not a boolean. "0", "1" and any other
         			// integer text are all accepted as given.
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteExchange(xQuote.getKid("QuoteExchange").getValue("String"));
         			quote.setNonFirm(xQuote.getKid("NonFirm").getValue("String"));
         			// Price-like values such as Hi52 stay as strings, so commas or currency marks
         			// pass through untouched.
         			quote.setHi52(xQuote.getKid("Hi52").getValue("String"));
         			quote.setTick(xQuote.getKid("Tick").getValue("String"));
         			quote.setVolt20(xQuote.getKid("Volt20").getValue("String"));
         			quote.setPE(xQuote.getKid("PE").getValue("String"));
         			quote.setSharesOut(xQuote.getKid("SharesOut").getValue("String"));
         			quote.setBidTick(xQuote.getKid("BidTick").getValue("String"));
         			quote.setUPC(xQuote.getKid("UPC").getValue("String"));
         			quote.setEps(xQuote.getKid("Eps").getValue("String"));
         			quote.setLo52(xQuote.getKid("Lo52").getValue("String"));
         			// Date values stay as raw strings. Nothing here parses them or checks their
         			// format.
         			quote.setHi52Date(xQuote.getKid("Hi52Date").getValue("String"));
         			quote.setLo52Date(xQuote.getKid("Lo52Date").getValue("String"));
         			quote.setFlashTimeString(xQuote.getKid("FlashTimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setAsOfDate(xQuote.getKid("AsOfDate").getValue("String"));
         			quote.setMarketCap(xQuote.getKid("MarketCap").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			quote.setSymbolHeader1(xQuote.getKid("SymbolHeader1").getValue("String"));
         			quote.setDivYield(xQuote.getKid("DivYield").getValue("String"));
         			quote.setDeclaredDiv(xQuote.getKid("DeclaredDiv").getValue("String"));
         			quote.setExDivDate(xQuote.getKid("ExDivDate").getValue("String"));
         			quote.setDivPayableDate(xQuote.getKid("DivPayableDate").getValue("String"));
         			// Option fields are read for every quote, whatever its ProductType. Nothing in
         			// this loop branches on the kind of product.
         			quote.setOptionStyle(xQuote.getKid("OptionStyle").getValue("String"));
         			quote.setOptionType(xQuote.getKid("OptionType").getValue("String"));
         			quote.setOption52Hi(xQuote.getKid("Option52Hi").getValue("String"));
         			quote.setOptionStockChange(xQuote.getKid("OptionStockChange").getValue("String"));
         			quote.setOptionSharesContract(xQuote.getKid("OptionSharesContract").getValue("String"));
         			quote.setOptionStockClose(xQuote.getKid("OptionStockClose").getValue("String"));
         			quote.setOptionStockLo(xQuote.getKid("OptionStockLo").getValue("String"));
         			quote.setOption52LoDate(xQuote.getKid("Option52LoDate").getValue("String"));
         			quote.setOption52HiDate(xQuote.getKid("Option52HiDate").getValue("String"));
         			quote.setOptionStockPrice(xQuote.getKid("OptionStockPrice").getValue("String"));
         			quote.setOption52Lo(xQuote.getKid("Option52Lo").getValue("String"));
         			quote.setOptionDaysToGo(xQuote.getKid("OptionDaysToGo").getValue("String"));
         			quote.setOptionOpenInterest(xQuote.getKid("OptionOpenInterest").getValue("String"));
         			quote.setOptionStockHi(xQuote.getKid("OptionStockHi").getValue("String"));
         			quote.setOptionStockHiDate(xQuote.getKid("OptionStockHiDate").getValue("String"));
         			quote.setOptionPremium(xQuote.getKid("OptionPremium").getValue("String"));
         			quote.setStrikePrice(xQuote.getKid("StrikePrice").getValue("String"));
         			quote.setExpiredDate(xQuote.getKid("ExpiredDate").getValue("String"));
         			quote.setContractSize(xQuote.getKid("ContractSize").getValue("String"));
         			quote.setUnderlyingSymbol(xQuote.getKid("UnderlyingSymbol").getValue("String"));
         			// The quote is added only after every field above has been set, so the list
         			// holds only fully mapped quotes.
         			getQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Reached on any parse problem in Result, Fault or a Quote. Errors already collected
			// from the server's Fault stay in the list, so onFailure may receive those followed by
			// this local entry.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Cleanup runs only on the success path. Every failure branch above returns before
		// reaching it.
		xmlData.clearData();
		try {
			// Closing a ByteArrayInputStream has no effect in the JDK, and the empty catch
			// discards anything thrown regardless.
			bais.close();
		} catch (Exception t) {
		}
		// Hands over the filled list together with any errors the server reported. With code 0 and
		// a Fault present, the caller receives both the quotes and the errors.
		callback.onSuccess(getQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetDollarTopGainer list, with an optional MOVEREXCHANGE value from map. Like
	 * getQuotes, async true queues the work and returns at once, while false runs it and fires the
	 * callback before returning.
	 */
	public void getDollarTopGainerResponse ( boolean async, final AsyncCallback callback, final HashMap<GetDollarTopGainerResponseEnum, String> map) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The worker thread runs the request. The map reference is captured, not
		        	// copied, so changes the caller makes to the map before the task starts are
		        	// seen by the request.
		        	getDollarTopGainerResponseInternal(callback, map);
			         
		        }
		    });

		}else {
			// On the synchronous path, the network call and callback both happen on the caller's
			// thread.
			getDollarTopGainerResponseInternal(callback, map);
		}
	}
	 /**
	  * Follows the same two-stage pattern as getQuotesInternal but fills the genericmarketquote
	  * Quote type. Its field set differs: it reads ExchangeDesc, TypeDesc, High, QuoteSymbol and
	  * TimeString, and it has no option or dividend fields.
	  */
	 private void getDollarTopGainerResponseInternal (AsyncCallback callback, HashMap<GetDollarTopGainerResponseEnum, String> map) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// GenericMarketQuote is the holder here. Its QuoteList comes from the genericmarketquote
		// package, not com.taldemex.quote, and that list is what onSuccess receives.
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// MoverExchange is the only parameter this endpoint sends. When it is null or empty,
			// the request goes out with an empty parameter list. A null map throws here and is
			// reported through onFailure.
			if (map.get(GetDollarTopGainerResponseEnum.MOVEREXCHANGE) != null && map.get(GetDollarTopGainerResponseEnum.MOVEREXCHANGE).length() > 0) {
				nvps.add(new BasicNameValuePair("MoverExchange", map.get(GetDollarTopGainerResponseEnum.MOVEREXCHANGE)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetDollarTopGainer");
			}
			// Same address rule as before: the trimmed MobileProURL base followed by the
			// GetDollarTopGainer path.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetDollarTopGainer", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			// Parsing happens inside the first try, so malformed XML is reported as a local
			// failure rather than escaping the method.
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			// This message and the later one differ in text, so the log shows which stage failed:
			// "converting response" for the request and parse stage, "creating response object"
			// for mapping.
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				// A missing code attribute leaves code at 0, and parsing continues as a success.
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// A code of 1 stops here with only the server's Fault errors. If the Fault has no
				// Error children, onFailure gets an empty list.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				// Guarantees a non-null list even when the reply holds no Quote elements.
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// The quote elements are walked in document order. The output list keeps that
				// order, so a ranking the server sent is preserved.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			// FastMktFlag, AskSize, BidSize, QuoteStatus and HaltedFlag get the trim and
         			// comma-strip normalization. Every other field is stored as text.
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			// This type reads an element named High, whereas getQuotesInternal reads Hi.
         			// The element names must match what each endpoint sends.
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			// QuoteSymbol is read separately from Symbol, and both come straight from
         			// their own elements.
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// The quote is appended only once all of its fields have been mapped without
         			// an exception.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Any Fault errors gathered earlier remain ahead of this local entry in the list given
			// to onFailure.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// clearData is reached only after a successful mapping. The failure returns skip it.
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// Delivers the list and any server-reported errors together. The callback must check that
		// error list itself, even on success.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetMarketIndices list. This endpoint takes no inputs, so only the callback and
	 * the async flag are passed in.
	 */
	public void getMarketIndices ( boolean async, final AsyncCallback callback) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The Runnable captures only the callback, which is final for this reason.
		        	getMarketIndicesInternal(callback);
			         
		        }
		    });

		}else {
			// On the synchronous path, the call blocks until the reply has been parsed and the
			// callback has run.
			getMarketIndicesInternal(callback);
		}
	}
	 /**
	  * Same request, parse, check and map sequence as the other generic-quote methods, without any
	  * parameter-building step.
	  */
	 private void getMarketIndicesInternal (AsyncCallback callback) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		// Left empty and still passed to getResponse, because this endpoint is called with no
		// parameters.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetMarketIndices");
			}
			// The address is the trimmed base followed by the GetMarketIndices path, and the
			// request carries an empty parameter list.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetMarketIndices", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			// An empty or unparseable reply fails inside this try and becomes a local onFailure.
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				// Result must be present under the current node. How a missing Result behaves
				// depends on what getKid returns, and any resulting exception is caught below.
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// Only code 1 aborts. Any other number continues to map quotes.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// Each Quote element becomes one genericmarketquote Quote, in the same order as in
				// the reply.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			// Numeric text such as "1,000" becomes 1000 after trim and comma removal.
         			// Letters or decimal points make BigInteger throw, which fails the whole call.
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// Adding happens only after all fields above have been set on this quote.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Errors from the mapping stage end up here, with their message in the description
			// field.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// The parsed tree is cleared only after its values have been copied out into quote
		// objects.
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// The callback receives the QuoteList, never the GenericMarketQuote holder itself.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetMovingMarket list. Like getMarketIndices, it takes no request parameters.
	 */
	public void getMovingMarketResponse ( boolean async, final AsyncCallback callback) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The task calls the Internal method with the captured callback. Nothing else
		        	// is shared with the caller.
		        	getMovingMarketResponseInternal(callback);
			         
		        }
		    });

		}else {
			// Runs inline when async is false, so the callback completes before this method
			// returns.
			getMovingMarketResponseInternal(callback);
		}
	}
	 /**
	  * Same sequence as getMarketIndicesInternal, but against the GetMovingMarket path.
	  */
	 private void getMovingMarketResponseInternal (AsyncCallback callback) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		// Stays empty, since nothing is added for this endpoint.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetMovingMarket");
			}
			// Sends the request with no parameters to the trimmed base plus the GetMovingMarket
			// path.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetMovingMarket", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			// A parse failure is caught by the Throwable handler just below.
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				// Reads the Result node from the unwrapped body, or from the root when the reply
				// was not wrapped.
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// Returns with the server's errors when code is 1, before any quote parsing
				// starts.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// An empty QuoteList yields an empty but non-null list for onSuccess.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			// FastMktFlag is normalized before parsing: trim, then remove commas, then
         			// BigInteger.
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// Each mapped quote joins the shared list on the response holder.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Local failures in mapping are reported with the exception's message as the
			// description.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Cleanup is reached only when mapping completed without an exception.
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// Passes the list and any non-fatal server errors to the callback.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetDollarTopLoser list, with an optional MOVEREXCHANGE value, dispatched the
	 * same way as the gainer methods.
	 */
	public void getDollarTopLoserResponse ( boolean async, final AsyncCallback callback, final HashMap<GetDollarTopLoserResponseEnum, String> map) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The captured map is read when the task runs, not when it is queued.
		        	getDollarTopLoserResponseInternal(callback, map);
			         
		        }
		    });

		}else {
			// Calls inline when async is false.
			getDollarTopLoserResponseInternal(callback, map);
		}
	}
	 /**
	  * Same structure as getDollarTopGainerResponseInternal. Only the endpoint path and the enum
	  * type for the map key differ.
	  */
	 private void getDollarTopLoserResponseInternal (AsyncCallback callback, HashMap<GetDollarTopLoserResponseEnum, String> map) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// The lookup uses GetDollarTopLoserResponseEnum keys. A map keyed by another enum type
			// would simply find no value, and the parameter would be left out.
			if (map.get(GetDollarTopLoserResponseEnum.MOVEREXCHANGE) != null && map.get(GetDollarTopLoserResponseEnum.MOVEREXCHANGE).length() > 0) {
				nvps.add(new BasicNameValuePair("MoverExchange", map.get(GetDollarTopLoserResponseEnum.MOVEREXCHANGE)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetDollarTopLoser");
			}
			// Posts to the trimmed base plus the GetDollarTopLoser path, with either zero or one
			// parameter.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetDollarTopLoser", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			// XML parsing happens inside the first try and is guarded like the network call.
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				// Result is read from the node chosen by the envelope check above.
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// A code of 1 ends the call with the server's Fault errors only.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// Quote children of QuoteList are mapped one by one, keeping the order of the
				// reply.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			// Integer field normalization works as elsewhere: " 7 " becomes 7, and ""
         			// throws.
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// Appends only a fully populated quote.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Any exception in mapping becomes a single local error, appended after any server
			// errors.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Only the success path reaches this cleanup.
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// Sends the mapped list together with the fault error list, which may be empty or may hold
		// server errors.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetMostActives list, with an optional MOVEREXCHANGE value, dispatched
	 * synchronously or on the executor.
	 */
	public void getMostActivesResponse ( boolean async, final AsyncCallback callback, final HashMap<GetMostActivesResponseEnum, String> map) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The task runs the Internal method with the captured callback and map.
		        	getMostActivesResponseInternal(callback, map);
			         
		        }
		    });

		}else {
			// Runs on the caller's thread when async is false.
			getMostActivesResponseInternal(callback, map);
		}
	}
	 /**
	  * Same request, parse and map flow as the other generic-quote endpoints, against the
	  * GetMostActives path.
	  */
	 private void getMostActivesResponseInternal (AsyncCallback callback, HashMap<GetMostActivesResponseEnum, String> map) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// MoverExchange is included only when the value is non-null and non-empty. Otherwise
			// the request carries no parameters.
			if (map.get(GetMostActivesResponseEnum.MOVEREXCHANGE) != null && map.get(GetMostActivesResponseEnum.MOVEREXCHANGE).length() > 0) {
				nvps.add(new BasicNameValuePair("MoverExchange", map.get(GetMostActivesResponseEnum.MOVEREXCHANGE)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetMostActives");
			}
			// The address is the trimmed base followed by the GetMostActives path.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetMostActives", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				// Reads Result, whose code attribute decides between failure and mapping.
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// Any code other than 1, including a missing attribute read as 0, continues to the
				// quote list.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// Builds one quote per Quote element. A single bad element fails the whole call.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			// FastMktFlag must be integer text once commas are removed, for example "0" or
         			// "1".
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// The quote is added only after every field on it is set.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Mapping exceptions land here and are reported with the local error code.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// onSuccess gets the quote list plus any server-reported errors.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetPctTopGainer list, with an optional MOVEREXCHANGE value. It follows the same
	 * async rule as the other public methods.
	 */
	public void getPctTopGainerResponse ( boolean async, final AsyncCallback callback, final HashMap<GetPctTopGainerResponseEnum, String> map) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The captured parameters are passed straight through to the worker method.
		        	getPctTopGainerResponseInternal(callback, map);
			         
		        }
		    });

		}else {
			// When async is false, the callback runs before this returns.
			getPctTopGainerResponseInternal(callback, map);
		}
	}
	 /**
	  * Identical flow to the other generic-quote methods, against the GetPctTopGainer path.
	  */
	 private void getPctTopGainerResponseInternal (AsyncCallback callback, HashMap<GetPctTopGainerResponseEnum, String> map) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// MoverExchange is sent only when it is non-empty.
			if (map.get(GetPctTopGainerResponseEnum.MOVEREXCHANGE) != null && map.get(GetPctTopGainerResponseEnum.MOVEREXCHANGE).length() > 0) {
				nvps.add(new BasicNameValuePair("MoverExchange", map.get(GetPctTopGainerResponseEnum.MOVEREXCHANGE)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetPctTopGainer");
			}
			// Sends the request to the trimmed base followed by the GetPctTopGainer path.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetPctTopGainer", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// Stops with the collected Fault errors when code is exactly 1.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// Maps every Quote element in reply order into the genericmarketquote type.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			// QuoteStatus must parse as an integer after normalization, or the whole call
         			// fails.
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// The quote is added to the list only once fully mapped.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// The local error from a mapping failure follows any server errors in the list.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// Success passes the list and the possibly non-empty error list.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Requests the GetPctTopLoser list, with an optional MOVEREXCHANGE value, following the same
	 * dispatch rule as the other public methods.
	 */
	public void getPctTopLoserResponse ( boolean async, final AsyncCallback callback, final HashMap<GetPctTopLoserResponseEnum, String> map) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The worker thread performs the request and invokes the callback.
		        	getPctTopLoserResponseInternal(callback, map);
			         
		        }
		    });

		}else {
			// Runs inline on the caller's thread when async is false.
			getPctTopLoserResponseInternal(callback, map);
		}
	}
	 /**
	  * Same flow as the other generic-quote methods, against the GetPctTopLoser path.
	  */
	 private void getPctTopLoserResponseInternal (AsyncCallback callback, HashMap<GetPctTopLoserResponseEnum, String> map) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		GenericMarketQuote genericMarketQuoteResponse = new GenericMarketQuote();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// A null or empty MOVEREXCHANGE leaves the parameter list empty.
			if (map.get(GetPctTopLoserResponseEnum.MOVEREXCHANGE) != null && map.get(GetPctTopLoserResponseEnum.MOVEREXCHANGE).length() > 0) {
				nvps.add(new BasicNameValuePair("MoverExchange", map.get(GetPctTopLoserResponseEnum.MOVEREXCHANGE)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/GetPctTopLoser");
			}
			// The address is the trimmed base followed by the GetPctTopLoser path.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/GetPctTopLoser", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// A code of 1 ends the call through onFailure. Any other code proceeds.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				CodeGenData _quoteList = xmlData.getKid("QuoteList");
				
				if(genericMarketQuoteResponse.getQuoteList()==null) {
					com.taldemex.genericmarketquote.QuoteList quoteList = new com.taldemex.genericmarketquote.QuoteList();
					genericMarketQuoteResponse.setQuoteList(quoteList);
				}
				
				// Each Quote element becomes one object, in document order.
				for (CodeGenData _Quote :_quoteList.getKids("Quote")) {
					com.taldemex.genericmarketquote.Quote quote = new com.taldemex.genericmarketquote.Quote();
					 CodeGenData xQuote = _Quote;
				         
					quote.setSymbol(xQuote.getKid("Symbol").getValue("String"));
         			quote.setProductType(xQuote.getKid("ProductType").getValue("String"));
         			quote.setExchangeCode(xQuote.getKid("ExchangeCode").getValue("String"));
         			quote.setExchangeName(xQuote.getKid("ExchangeName").getValue("String"));
         			quote.setExchangeDesc(xQuote.getKid("ExchangeDesc").getValue("String"));
         			quote.setSymbolDesc(xQuote.getKid("SymbolDesc").getValue("String"));
         			quote.setTypeName(xQuote.getKid("TypeName").getValue("String"));
         			quote.setTypeDesc(xQuote.getKid("TypeDesc").getValue("String"));
         			quote.setLow(xQuote.getKid("Low").getValue("String"));
         			quote.setFastMktFlag(new BigInteger(xQuote.getKid("FastMktFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setAskSize(new BigInteger(xQuote.getKid("AskSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setPrice(xQuote.getKid("Price").getValue("String"));
         			quote.setBid(xQuote.getKid("Bid").getValue("String"));
         			quote.setBidSize(new BigInteger(xQuote.getKid("BidSize").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setQuoteType(xQuote.getKid("QuoteType").getValue("String"));
         			quote.setQuoteStatus(new BigInteger(xQuote.getKid("QuoteStatus").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setNewsFlag(xQuote.getKid("NewsFlag").getValue("String"));
         			quote.setClose(xQuote.getKid("Close").getValue("String"));
         			quote.setHigh(xQuote.getKid("High").getValue("String"));
         			quote.setTimeZone(xQuote.getKid("TimeZone").getValue("String"));
         			quote.setAsk(xQuote.getKid("Ask").getValue("String"));
         			quote.setVolume(xQuote.getKid("Volume").getValue("String"));
         			quote.setOpen(xQuote.getKid("Open").getValue("String"));
         			quote.setQuoteExchangeCode(xQuote.getKid("QuoteExchangeCode").getValue("String"));
         			quote.setQuoteSymbol(xQuote.getKid("QuoteSymbol").getValue("String"));
         			quote.setTimeStamp(xQuote.getKid("TimeStamp").getValue("String"));
         			// HaltedFlag is stored as a BigInteger after trim and comma removal.
         			quote.setHaltedFlag(new BigInteger(xQuote.getKid("HaltedFlag").getValue("Integer").trim().replaceAll(",", "")));
         			quote.setChange(xQuote.getKid("Change").getValue("String"));
         			quote.setTimeString(xQuote.getKid("TimeString").getValue("String"));
         			quote.setTimeString2(xQuote.getKid("TimeString2").getValue("String"));
         			quote.setPercentChange(xQuote.getKid("PercentChange").getValue("String"));
         			// The quote is appended only after every setter above has succeeded.
         			genericMarketQuoteResponse.getQuoteList().getQuote().add(quote);
					}

		} catch (Exception t) {
			// Mapping failures become a single local error appended to fault.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// The final callback receives the filled list and any server errors.
		callback.onSuccess(genericMarketQuoteResponse.getQuoteList(),fault.getError());
		return;
	}
	
	/**
	 * Sends a usage record to the LogExchUsage endpoint, with optional USERID and MESSAGE values.
	 * It uses the same async or synchronous dispatch as the quote methods.
	 */
	public void logExchUsage ( boolean async, final AsyncCallback callback, final HashMap<LogExchUsageEnum, String> map) {
		if (async) {
			 Executor eservice = ExecutorGroup.getExecutor();
			    eservice.execute (new Runnable() {
		        public void run() {
		        	// The captured callback and map are handed to the worker method on the pool
		        	// thread.
		        	logExchUsageInternal(callback, map);
			         
		        }
		    });

		}else {
			// Runs synchronously when async is false.
			logExchUsageInternal(callback, map);
		}
	}
	 /**
	  * Uses the same two-stage request and parse pattern, but the reply carries a single Temp
	  * value instead of a quote list.
	  */
	 private void logExchUsageInternal (AsyncCallback callback, HashMap<LogExchUsageEnum, String> map) {
		 CodeGenData xmlData = null;
		ByteArrayInputStream bais = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// The response object receives only the Temp value and is passed whole to onSuccess.
		LogExchUsageResponse logExchUsageResponse = new LogExchUsageResponse();
		com.taldemex.result.Fault fault = new com.taldemex.result.Fault();
		try {
			
			// UserId is sent only when it is non-null and non-empty. With neither value set, the
			// request carries no parameters.
			if (map.get(LogExchUsageEnum.USERID) != null && map.get(LogExchUsageEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map.get(LogExchUsageEnum.USERID)));
			}
			// This parameter is named "message" in lower case, unlike the capitalized names used
			// elsewhere. It too is left out when null or empty.
			if (map.get(LogExchUsageEnum.MESSAGE) != null && map.get(LogExchUsageEnum.MESSAGE).length() > 0) {
				nvps.add(new BasicNameValuePair("message", map.get(LogExchUsageEnum.MESSAGE)));
			}
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url /e/t/mobile/LogExchUsage");
			}
			// Posts to the trimmed base plus the LogExchUsage path.
			byte[] responseData = MobileHttpClient.getInstance().getResponse(MobileProURL.INSTANCE.getMobilePro().trim()+"/e/t/mobile/LogExchUsage", nvps);
			if(MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println ("response is " + new String(responseData));
			}
			bais = new ByteArrayInputStream(responseData);
			xmlData = CodeGenReader.read(bais);
			} catch (Throwable t) {
			System.out.println("Exception in converting response to codegendata."+t.getMessage()+ " class name is "+getClass().getName());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Unwrap the SOAP envelope when the response has one
		if(!(xmlData.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData ))
			xmlData=xmlData.getKid("SOAP-ENV:Body").getKid("ChallengeResponse");
		try {
				CodeGenData _rslt = xmlData.getKid("Result");
				int code = 0;
				if(_rslt.getAttribute("code") != null)
					code = Integer.parseInt(_rslt.getAttribute("code"));
				com.taldemex.result.Result rslt = new com.taldemex.result.Result();
				rslt.setCode(new BigInteger(""+code));
				if (_rslt.getKid("Fault") != null) {
					CodeGenData xFault = _rslt.getKid("Fault");
					List<CodeGenData> xErrorList = xFault.getKids("Error");
					for (int i = 0; i < xErrorList.size(); i++) {
						com.taldemex.result.Error err = new com.taldemex.result.Error();
						CodeGenData xError = xErrorList.get(i);
						err.setErrorCode(new BigInteger(xError.getKid("ErrorCode").getValue()));
						err.setErrorType(new BigInteger(xError.getKid("ErrorType").getValue()));
						err.setErrorDescription(xError.getKid("ErrorDescription").getValue());
						fault.getError().add(err);
					}
				}
				// A code of 1 fails with the server's Fault errors. Any other code goes on to read
				// Temp.
				if (code == 1) {
					callback.onFailure(fault.getError());
					return;
				}

				// Temp is the only payload read. An exception while reading it is reported through
				// the catch below.
				logExchUsageResponse.setTemp(xmlData.getKid("Temp").getValue("String"));

		} catch (Exception t) {
			// Any exception thrown while reading Temp ends here as a local error.
			System.out.println("Exception in creating response object. msg="+t.getMessage());
			com.taldemex.result.Result rslt = new com.taldemex.result.Result();
			rslt.setCode(new BigInteger("1"));
			com.taldemex.result.Error err = new com.taldemex.result.Error();
			err.setErrorCode(new BigInteger("1001"));
			err.setErrorType(new BigInteger("1001"));
			err.setErrorDescription(t.getMessage());
			fault.getError().add(err);
			callback.onFailure(fault.getError());
			return;
		}
		// Cleanup runs only after Temp has been read successfully.
		xmlData.clearData();
		try {
			bais.close();
		} catch (Exception t) {
		}
		// Unlike the quote methods, onSuccess receives the whole LogExchUsageResponse object
		// rather than a QuoteList, along with any server-reported errors.
		callback.onSuccess(logExchUsageResponse,fault.getError());
		return;
	}
	

}
