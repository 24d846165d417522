/*
 * Sends preview, place and change requests for stock and option orders to a mobile trading service
 * and turns each XML reply into an Order with its Quote. Each public method either queues its
 * private Internal twin on an executor from ExecutorGroup or runs it on the calling thread,
 * depending on the async flag. The twin copies non-empty map entries into form parameters and
 * posts them through MobileHttpClient to the base URL from MobileProURL plus a fixed path. It then
 * parses the bytes with CodeGenReader, unwraps an optional SOAP body, and reads the Result code,
 * any Fault errors, and the Order and Quote fields. Results reach the caller only through the
 * AsyncCallback, either onFailure with a list of errors or onSuccess with the order and that list,
 * never as a return value.
 */
package com.vallevik.trading;

import com.vallevik.mobile.client.MobileHttpClient;
import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.executor.ExecutorGroup;
import com.taldemex.async.AsyncCallback;
import com.taldemex.order.GenericOrderHolder;
import com.taldemex.order.Order;
import com.taldemex.order.Quote;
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
 * A single-constant enum acts as a process-wide singleton. It declares no fields, so every request
 * method keeps its parameter list, holder and error list in locals, and concurrent calls on the
 * one instance do not share them.
 */
public enum TradingManager {
	/**
	 * Sole instance; callers reach every request method as TradingManager.INSTANCE.
	 */
	INSTANCE;

	/**
	 * Entry point for a new stock order preview. With async true the work is handed to the
	 * executor and this method returns at once, so the callback fires later on an executor thread.
	 * With async false the request, the parse and the callback all finish on the calling thread
	 * before this returns. The callback must not be null, because both failure paths call it
	 * directly.
	 */
	public void getPreviewNewStockOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPreviewNewStockOrderEnum, String> map) {
		if (async) {
			// The map is captured, not copied, and is read only when the task runs. Entries the
			// caller changes after this returns but before the task starts are the ones that get
			// sent.
			Executor executor = ExecutorGroup.getExecutor();
			executor.execute(new Runnable() {
				public void run() {
					getPreviewNewStockOrderInternal(callback, map);
				}
			});
		} else {
			// Same work as the queued task, so both paths report through the same callback
			// methods.
			getPreviewNewStockOrderInternal(callback, map);
		}
	}

	/**
	 * Turns the map into request parameters, calls the PreviewNewStockOrder path, and maps the
	 * reply onto a fresh Order. The outcome is reported through one callback call, except when the
	 * SOAP unwrap step between the two try blocks throws, which no catch here covers.
	 */
	private void getPreviewNewStockOrderInternal(AsyncCallback callback,
			HashMap<GetPreviewNewStockOrderEnum, String> map) {

		// Parameters go out in the order they are added below, which is the order of the if
		// checks.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		// Holder for the Order built from the reply. Only the success path passes its order to the
		// callback.
		GenericOrderHolder cgcmp = new GenericOrderHolder();
		// Its getError list is the one list handed to both onFailure and onSuccess. It collects
		// server errors from a Fault element and any error built locally from an exception.
		Fault cgcmpexp = new Fault();

		// Declared before the try so the cleanup after parsing can close it. The compiler accepts
		// the later use because the catch always returns.
		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// Every key follows one rule: a value is sent only when it is neither null nor empty.
			// For example, QUANTITY "" drops the Quantity pair, while "0" is sent. A null map
			// makes this first get throw NullPointerException, and the Throwable catch below turns
			// that into onFailure.
			if (map.get(GetPreviewNewStockOrderEnum.USERID) != null
					&& map.get(GetPreviewNewStockOrderEnum.USERID).length() > 0) {
				// Request names are the literal strings given here and are sent exactly as
				// written. Renaming one changes the form field the service receives.
				nvps.add(new BasicNameValuePair("UserId",
						map.get(GetPreviewNewStockOrderEnum.USERID)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.ACCOUNTID) != null
					&& map.get(GetPreviewNewStockOrderEnum.ACCOUNTID).length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId",
						map.get(GetPreviewNewStockOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.PLATFORM) != null
					&& map.get(GetPreviewNewStockOrderEnum.PLATFORM).length() > 0) {
				// The only name written in lower case. Keep its spelling as is when editing the
				// list.
				nvps.add(new BasicNameValuePair("platform",
						map.get(GetPreviewNewStockOrderEnum.PLATFORM)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.TICKER) != null
					&& map.get(GetPreviewNewStockOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker",
						map.get(GetPreviewNewStockOrderEnum.TICKER)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.ACTION) != null
					&& map.get(GetPreviewNewStockOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action",
						map.get(GetPreviewNewStockOrderEnum.ACTION)));
			}
			// The value is passed through as text with no number check. A quantity such as "1,000"
			// is sent unchanged.
			if (map.get(GetPreviewNewStockOrderEnum.QUANTITY) != null
					&& map.get(GetPreviewNewStockOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity",
						map.get(GetPreviewNewStockOrderEnum.QUANTITY)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.PRICETYPE) != null
					&& map.get(GetPreviewNewStockOrderEnum.PRICETYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType",
						map.get(GetPreviewNewStockOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.STOPPRICE) != null
					&& map.get(GetPreviewNewStockOrderEnum.STOPPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice",
						map.get(GetPreviewNewStockOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.LIMITPRICE) != null
					&& map.get(GetPreviewNewStockOrderEnum.LIMITPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice",
						map.get(GetPreviewNewStockOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.PRICE) != null
					&& map.get(GetPreviewNewStockOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price",
						map.get(GetPreviewNewStockOrderEnum.PRICE)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.ALLORNONE) != null
					&& map.get(GetPreviewNewStockOrderEnum.ALLORNONE).length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone",
						map.get(GetPreviewNewStockOrderEnum.ALLORNONE)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.MKTSESSION) != null
					&& map.get(GetPreviewNewStockOrderEnum.MKTSESSION).length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession",
						map.get(GetPreviewNewStockOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.TERM) != null
					&& map.get(GetPreviewNewStockOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term",
						map.get(GetPreviewNewStockOrderEnum.TERM)));
			}
			// The trading password, when present, is added to nvps like any other field and posted
			// in the same request body.
			if (map.get(GetPreviewNewStockOrderEnum.TRADINGPASSWORD) != null
					&& map.get(GetPreviewNewStockOrderEnum.TRADINGPASSWORD).length() > 0) {
				nvps.add(new BasicNameValuePair("TradingPassword",
						map.get(GetPreviewNewStockOrderEnum.TRADINGPASSWORD)));
			}
			if (map.get(GetPreviewNewStockOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPreviewNewStockOrderEnum.OFFSETTYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType",
						map.get(GetPreviewNewStockOrderEnum.OFFSETTYPE)));
			}
			// Last optional field. After this, nvps holds between zero and sixteen pairs.
			if (map.get(GetPreviewNewStockOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPreviewNewStockOrderEnum.OFFSETVALUE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue",
						map.get(GetPreviewNewStockOrderEnum.OFFSETVALUE)));
			}
			// Debug output goes to standard out and only when MobileProURL reports debugging
			// enabled. It has no effect on the request.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PreviewNewStockOrder");
			}
			// The URL is the trimmed base plus the fixed path. A base of "  X  " becomes
			// "X/e/t/mobile/PreviewNewStockOrder". A null base throws on trim, and network or HTTP
			// errors thrown by getResponse all fall into the Throwable catch below.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PreviewNewStockOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				// new String decodes with the platform default charset. This affects only the log
				// text, not what CodeGenReader sees.
				System.out.println("response is " + new String(result));
			}
			// Wraps the raw bytes so CodeGenReader can read them as a stream. The bytes themselves
			// are not decoded here.
			inStream = new ByteArrayInputStream(result);
			// The cast assumes the reader returns a CodeGenData root. Any other type raises
			// ClassCastException, which the Throwable catch reports like a parse error.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// Catching Throwable means errors as well as exceptions from building parameters, the
			// HTTP call, or parsing all end here. This keeps the callback informed instead of
			// letting the failure escape to the executor.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			// Both code and type get the fixed value 1001. The second catch below uses the same
			// value, so local failures share one code whichever stage threw.
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			// getMessage may be null, for example for a bare NullPointerException. In that case
			// the description is null.
			error.setErrorDescription(exception.getMessage());
			// No Fault has been read at this point, so this entry is the only one this method
			// adds.
			cgcmpexp.getError().add(error);
			// The return skips clearData and the stream close at the end of the method, and no
			// onSuccess follows.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// When a body is present, e is narrowed to its ChallengeResponse child, so the Result
			// and Order lookups below are relative to that node. Without a body they are read from
			// the root. This step lies outside both try blocks, so a ClassCastException or other
			// exception here escapes the method and no callback is made.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			// The cast expects a CodeGenData node. A failed cast or a later null dereference is
			// caught below and reported with code 1001.
			CodeGenData result = (CodeGenData) e.getKid("Result");
			// Stays 0 when the Result element has no code attribute, so a reply without a code is
			// treated like a non-failure code.
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// parseInt does not trim or accept commas. For example, "1" gives 1, "0" gives 0,
				// and " 1" or "abc" throw NumberFormatException, which the catch reports as error
				// 1001.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Fault errors are gathered whatever the code is. A reply with code 0 and a Fault
			// element therefore reaches onSuccess with those errors in the list.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				// All Error children of Fault in document order. An empty list simply skips the
				// loop.
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// new BigInteger accepts an optional sign but no commas or spaces. Unlike the
					// order fields below, no comma stripping happens here, so "1,001" throws and
					// the catch replaces the report with a 1001 error.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					// The description text is copied unchanged and not parsed.
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					// Appended in the order the Error elements appear.
					cgcmpexp.getError().add(error);
				}
			}

			// Only exactly 1 counts as failure. onFailure then gets the server errors, which can
			// be an empty list when the reply had no Fault, and the Order element is never read.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// Order is looked up on e, which is the ChallengeResponse node when the SOAP body was
			// present.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			// The fields are filled only when the holder has no order yet. The new order is
			// attached first, so the quote step below can reach it through cgcmp.
			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// Integer fields have commas removed before parsing. For example, "12,345" becomes
				// "12345" and then 12345. If getValue returns null, replaceAll throws
				// NullPointerException and the catch reports 1001.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				// String fields are cast and stored without trimming or parsing.
				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				// The reply uses the element name Display_Symbol with an underscore, which is
				// stored through setDisplaySymbol.
				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice is parsed even for this stock request, so its value must be a valid
				// decimal or the whole parse fails. For example, "1,050.25" becomes the BigDecimal
				// 1050.25.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				// Quantity stays a String, unlike AllOrNone and OffSetType, which are parsed as
				// integers.
				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				// AllOrNone is read as an Integer value and stored as BigInteger after comma
				// removal.
				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				// OffSetType is parsed as a number while the related OffSetValue below is kept as
				// text.
				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// Quote is a child of the Order element, not of e. If the Order element has no Quote
			// child, the reads below fail and the catch reports 1001.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			// The order is non-null here because the block above sets it whenever it was missing.
			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// BigDecimal keeps the reply's scale. For example, "12.50" is stored as 12.50 with
				// scale 2, not 12.5.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				// Size and volume fields are whole numbers. "1,200" becomes 1200.
				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				// The element name is the lower-case id.
				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// Catches Exception only. Unlike the first catch, an Error thrown while reading the
			// reply is not turned into a callback.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// Added after any server errors already collected from Fault. For example, two Fault
			// errors followed by a bad OrderId give a list of three.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Clears e, which after unwrapping is the ChallengeResponse node rather than the root.
		// Every value has already been copied into the Order as a String, BigInteger or
		// BigDecimal.
		e.clearData();
		try {
			// ByteArrayInputStream.close has no effect; any exception from it is ignored so the
			// success callback still runs.
			inStream.close();
		} catch (Exception exe) {
		}

		// onSuccess receives the filled order plus the error list. The list is empty unless the
		// reply carried a Fault with a code other than 1.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for a new option order preview. It dispatches the same way as the stock preview.
	 * Its map is keyed by its own enum type, so a stock-preview map cannot be passed here.
	 */
	public void getPreviewNewOptionOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPreviewNewOptionOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// The queued task runs later on the shared executor, so the callback runs on that
			// executor thread and not the caller's.
			executor.execute(new Runnable() {
				public void run() {
					getPreviewNewOptionOrderInternal(callback, map);
				}
			});
		} else {
			// The synchronous path does the network call on the caller's thread and blocks until
			// the callback has run.
			getPreviewNewOptionOrderInternal(callback, map);
		}
	}

	/**
	 * Sends sixteen optional fields to the PreviewNewOptionOrder path. The only difference from
	 * the stock preview is the order in which the pairs are added. Reply handling is the same as
	 * in the other seven methods.
	 */
	private void getPreviewNewOptionOrderInternal(AsyncCallback callback,
			HashMap<GetPreviewNewOptionOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// A null or empty USERID simply leaves out the UserId pair. No check here rejects a
			// request that lacks it.
			if (map.get(GetPreviewNewOptionOrderEnum.USERID) != null
					&& map.get(GetPreviewNewOptionOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPreviewNewOptionOrderEnum.USERID)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.ACCOUNTID) != null
					&& map.get(GetPreviewNewOptionOrderEnum.ACCOUNTID).length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPreviewNewOptionOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.PLATFORM) != null
					&& map.get(GetPreviewNewOptionOrderEnum.PLATFORM).length() > 0) {
				// The parameter name platform is lower case here as in every other request method.
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPreviewNewOptionOrderEnum.PLATFORM)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.TICKER) != null
					&& map.get(GetPreviewNewOptionOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPreviewNewOptionOrderEnum.TICKER)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.ACTION) != null
					&& map.get(GetPreviewNewOptionOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPreviewNewOptionOrderEnum.ACTION)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.QUANTITY) != null
					&& map.get(GetPreviewNewOptionOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPreviewNewOptionOrderEnum.QUANTITY)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.PRICETYPE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.PRICETYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPreviewNewOptionOrderEnum.PRICETYPE)));
			}
			// The length check is split across lines but follows the same rule of null or empty
			// meaning the field is left out.
			if (map.get(GetPreviewNewOptionOrderEnum.MKTSESSION) != null
					&& map.get(GetPreviewNewOptionOrderEnum.MKTSESSION)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPreviewNewOptionOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.TERM) != null
					&& map.get(GetPreviewNewOptionOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPreviewNewOptionOrderEnum.TERM)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.OFFSETTYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPreviewNewOptionOrderEnum.OFFSETTYPE)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.OFFSETVALUE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPreviewNewOptionOrderEnum.OFFSETVALUE)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.STOPPRICE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.STOPPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPreviewNewOptionOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.LIMITPRICE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.LIMITPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPreviewNewOptionOrderEnum.LIMITPRICE)));
			}
			// When TRADINGPASSWORD is present it is posted in the request body with the other
			// fields.
			if (map.get(GetPreviewNewOptionOrderEnum.TRADINGPASSWORD) != null
					&& map.get(GetPreviewNewOptionOrderEnum.TRADINGPASSWORD)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("TradingPassword", map
						.get(GetPreviewNewOptionOrderEnum.TRADINGPASSWORD)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.ALLORNONE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.ALLORNONE).length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPreviewNewOptionOrderEnum.ALLORNONE)));
			}
			if (map.get(GetPreviewNewOptionOrderEnum.PRICE) != null
					&& map.get(GetPreviewNewOptionOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPreviewNewOptionOrderEnum.PRICE)));
			}
			// The path printed here matches the one appended below; both must change together.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PreviewNewOptionOrder");
			}
			// The base URL is trimmed of surrounding whitespace before the option preview path is
			// appended.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PreviewNewOptionOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// A reply that is not well-formed for CodeGenReader throws here and is reported
			// through the Throwable catch with code 1001.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// The message includes getClass().getName(), which for this enum constant is the
			// TradingManager class name.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// The callback receives a list holding just this one locally built error.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// The reply elements are then read from ChallengeResponse, or from the root when no
			// SOAP body is present. Nothing thrown here reaches either catch.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// The code attribute must be plain digits with an optional sign. For example, "1"
				// leads to onFailure, while any other number continues to the Order.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Server errors are collected before the code check, so onFailure can report them.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// ErrorType below is parsed the same way; the value "7" gives 7, and a blank
					// value throws.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// Returns before the Order element is read, so a failure reply does not need one.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The Order is read from e, the same node the Result came from.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// The reply's OrderId is parsed after comma removal. For example, "1,024" gives
				// 1024.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				// ExpireDate is kept as the reply's text; no date parsing is done.
				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice becomes a BigDecimal after commas are removed. For example, "55.00"
				// keeps scale 2.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				// OptionType is stored as plain text with no check of its value.
				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				// AllOrNone must be an integer string in the reply even though the request sent it
				// as free text.
				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// The Quote element sits inside Order, so quoteData comes from data rather than from
			// e.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// Last and the other decimal quote fields accept signs and decimals. For example,
				// "3.45" gives 3.45.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				// A negative change such as "-0.75" parses directly because BigDecimal accepts a
				// leading minus sign.
				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				// BidSize, AskSize and Volume must be whole numbers after commas are removed. For
				// example, "10.5" throws.
				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// Any failure while building the Order or Quote ends here, and the partly filled order
			// is dropped.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// The list may already hold server errors from a Fault read earlier, and this entry
			// goes after them.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Runs only on the success path; every early return above skips this cleanup.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Reports the option preview. The order's Quote has been filled on this path.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for previewing a change to an existing stock order. It dispatches the same way
	 * as the other seven entry points.
	 */
	public void getPreviewChangeStockOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPreviewChangeStockOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// The map reference is shared with the queued task, so the caller should not change it
			// until the callback has fired.
			executor.execute(new Runnable() {
				public void run() {
					getPreviewChangeStockOrderInternal(callback, map);
				}
			});
		} else {
			// On this path, exceptions from the unwrap step reach the caller of this method
			// directly.
			getPreviewChangeStockOrderInternal(callback, map);
		}
	}

	/**
	 * Sends sixteen optional fields to the PreviewChangeStockOrder path. It includes OrderId to
	 * name the order being changed and sends no TradingPassword.
	 */
	private void getPreviewChangeStockOrderInternal(AsyncCallback callback,
			HashMap<GetPreviewChangeStockOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// USERID goes first. Each check reads the map twice, once for null and once for
			// length.
			if (map.get(GetPreviewChangeStockOrderEnum.USERID) != null
					&& map.get(GetPreviewChangeStockOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPreviewChangeStockOrderEnum.USERID)));
			}
			// The ACCOUNTID check wraps onto a second line but applies the same null and empty
			// test.
			if (map.get(GetPreviewChangeStockOrderEnum.ACCOUNTID) != null
					&& map.get(GetPreviewChangeStockOrderEnum.ACCOUNTID)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPreviewChangeStockOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.PLATFORM) != null
					&& map.get(GetPreviewChangeStockOrderEnum.PLATFORM).length() > 0) {
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPreviewChangeStockOrderEnum.PLATFORM)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.TICKER) != null
					&& map.get(GetPreviewChangeStockOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPreviewChangeStockOrderEnum.TICKER)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.ACTION) != null
					&& map.get(GetPreviewChangeStockOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPreviewChangeStockOrderEnum.ACTION)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.QUANTITY) != null
					&& map.get(GetPreviewChangeStockOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPreviewChangeStockOrderEnum.QUANTITY)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.PRICETYPE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.PRICETYPE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPreviewChangeStockOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.LIMITPRICE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.LIMITPRICE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPreviewChangeStockOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.MKTSESSION) != null
					&& map.get(GetPreviewChangeStockOrderEnum.MKTSESSION)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPreviewChangeStockOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.TERM) != null
					&& map.get(GetPreviewChangeStockOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPreviewChangeStockOrderEnum.TERM)));
			}
			// OrderId is sent as the caller's text, and commas are not removed. The reply's
			// OrderId is parsed separately, after comma removal, into the Order.
			if (map.get(GetPreviewChangeStockOrderEnum.ORDERID) != null
					&& map.get(GetPreviewChangeStockOrderEnum.ORDERID).length() > 0) {
				nvps.add(new BasicNameValuePair("OrderId", map
						.get(GetPreviewChangeStockOrderEnum.ORDERID)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.OFFSETTYPE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPreviewChangeStockOrderEnum.OFFSETTYPE)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.OFFSETVALUE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPreviewChangeStockOrderEnum.OFFSETVALUE)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.STOPPRICE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.STOPPRICE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPreviewChangeStockOrderEnum.STOPPRICE)));
			}
			// The value is sent as given; formatting such as "12.50" versus "12.5" passes through
			// unchanged.
			if (map.get(GetPreviewChangeStockOrderEnum.PRICE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPreviewChangeStockOrderEnum.PRICE)));
			}
			if (map.get(GetPreviewChangeStockOrderEnum.ALLORNONE) != null
					&& map.get(GetPreviewChangeStockOrderEnum.ALLORNONE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPreviewChangeStockOrderEnum.ALLORNONE)));
			}
			// The debug text and the request path use the same endpoint name.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PreviewChangeStockOrder");
			}
			// Posts to the base URL plus the change-preview path; a failure to connect is reported
			// as error 1001.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PreviewChangeStockOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// CodeGenReader reads the whole reply from the byte stream. A ClassCastException on
			// the cast is caught below.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// The first catch covers building the request, sending it and parsing the reply, but
			// not reading the reply's fields.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// The failure list holds one error whose description is the exception message.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// After this, e is either the root or its ChallengeResponse child, and later lookups
			// depend on which one it is.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			// The Result element must exist; if it is missing, the cast or the getAttribute call
			// below fails and the catch reports 1001.
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// For example, code "2" parses to 2. Since only 1 is checked, the code then
				// continues to read the order as on success.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// A Fault element is read whenever getKid returns non-null, before the code is
			// checked.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// ErrorCode parsing has no comma stripping. For example, "250" gives 250 and
					// "2,500" throws.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// A code of 1 stops here. onFailure receives the server errors and no order is built.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The changed order's details are read from the Order element of the reply.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// Example: OrderId "7,001" becomes "7001" and then 7001.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice must parse as a decimal even for a stock change. For example, a
				// value of "0" gives 0.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				// AllOrNone is parsed after commas are removed. For example, "1" gives 1.
				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// The Quote is read from inside the Order element.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			// The quote is created only when the order has none, and is attached before its fields
			// are set.
			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// Example: Last "1,234.5" becomes "1234.5" and then a BigDecimal with scale 1.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// This catch also reports a missing Quote or Order element, as error 1001.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// Added after any Fault errors already in the list.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// The parsed node is cleared only after its values have been copied into the Order.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Delivers the order reflecting the proposed change together with any collected errors.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for previewing a change to an existing option order. It dispatches the same way
	 * as the stock change preview.
	 */
	public void getPreviewChangeOptionOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPreviewChangeOptionOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// A new Runnable is created for each call, so every queued request has its own
			// captured callback and map.
			executor.execute(new Runnable() {
				public void run() {
					getPreviewChangeOptionOrderInternal(callback, map);
				}
			});
		} else {
			// Synchronous path: the callback has been called by the time this returns, unless the
			// unwrap step threw.
			getPreviewChangeOptionOrderInternal(callback, map);
		}
	}

	/**
	 * Sends to the PreviewChangeOptionOrder path the same sixteen field names as the stock change
	 * preview, including OrderId and excluding TradingPassword. The reply is parsed the same way.
	 */
	private void getPreviewChangeOptionOrderInternal(AsyncCallback callback,
			HashMap<GetPreviewChangeOptionOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// Missing or empty values are skipped one field at a time, so the request may carry
			// any subset of the sixteen names.
			if (map.get(GetPreviewChangeOptionOrderEnum.USERID) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPreviewChangeOptionOrderEnum.USERID)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.ACCOUNTID) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.ACCOUNTID)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPreviewChangeOptionOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.PLATFORM) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.PLATFORM).length() > 0) {
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPreviewChangeOptionOrderEnum.PLATFORM)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.TICKER) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPreviewChangeOptionOrderEnum.TICKER)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.ACTION) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPreviewChangeOptionOrderEnum.ACTION)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.QUANTITY) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPreviewChangeOptionOrderEnum.QUANTITY)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.PRICETYPE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.PRICETYPE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPreviewChangeOptionOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.LIMITPRICE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.LIMITPRICE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPreviewChangeOptionOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.MKTSESSION) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.MKTSESSION)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPreviewChangeOptionOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.TERM) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPreviewChangeOptionOrderEnum.TERM)));
			}
			// OrderId identifies the option order being changed and is sent as text, unvalidated.
			if (map.get(GetPreviewChangeOptionOrderEnum.ORDERID) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.ORDERID)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OrderId", map
						.get(GetPreviewChangeOptionOrderEnum.ORDERID)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.OFFSETTYPE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPreviewChangeOptionOrderEnum.OFFSETTYPE)));
			}
			// OffSetValue is sent as text; the reply's OffSetValue is also kept as text.
			if (map.get(GetPreviewChangeOptionOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.OFFSETVALUE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPreviewChangeOptionOrderEnum.OFFSETVALUE)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.STOPPRICE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.STOPPRICE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPreviewChangeOptionOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.PRICE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPreviewChangeOptionOrderEnum.PRICE)));
			}
			if (map.get(GetPreviewChangeOptionOrderEnum.ALLORNONE) != null
					&& map.get(GetPreviewChangeOptionOrderEnum.ALLORNONE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPreviewChangeOptionOrderEnum.ALLORNONE)));
			}
			// Logged only in debug mode, before the network call.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PreviewChangeOptionOrder");
			}
			// The service base is read from MobileProURL on each call, so a changed base takes
			// effect on the next request.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PreviewChangeOptionOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// Parsing happens fully in memory from the returned byte array.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// Errors as well as exceptions are caught here, so even an OutOfMemoryError while
			// reading is reported to the callback.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// The callback is called inside the catch block. An exception it throws propagates out
			// of this method.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// The unwrapped node becomes the base for the Result, Order and Quote reads that
			// follow.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// An empty code attribute makes parseInt throw, which is reported as 1001 and not
				// as code 0.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Errors under Fault are converted one by one, and a bad one stops the loop and goes
			// to the catch.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// Only code 1 sends the server errors to onFailure; a code of 0 with a Fault still
			// goes on to build the order.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The Order element must be present for any code other than 1; otherwise the catch
			// reports 1001.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// Example: OrderId "42" gives 42. A value with a decimal point such as "42.0"
				// throws.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				// ExpireDate is stored as the reply's exact text.
				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice "110" becomes a BigDecimal with scale 0.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				// OffSetType is parsed as an integer, so a value like "1.5" ends in the 1001 path.
				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// The quote values come from the Quote element inside the reply's Order.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// Last and Change are decimals; Bid and Ask below follow the same comma-stripping
				// rule.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// This message is printed regardless of the debug flag.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// The locally built error goes after any server errors, so callers see the server's
			// entries first.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// clearData runs before the callback, so the callback cannot reach the parsed nodes
		// through e.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Delivers the order with its quote, plus the error list, which is usually empty.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for placing a change to an existing option order. It dispatches like the other
	 * entry points but targets a place path rather than a preview path.
	 */
	public void getPlaceChangeOptionOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPlaceChangeOptionOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// The task captures only the final callback and map; the async flag is not needed once
			// dispatch is decided.
			executor.execute(new Runnable() {
				public void run() {
					getPlaceChangeOptionOrderInternal(callback, map);
				}
			});
		} else {
			// Blocking path: it waits on the HTTP call and then the parse before returning.
			getPlaceChangeOptionOrderInternal(callback, map);
		}
	}

	/**
	 * Posts the sixteen change fields, including OrderId and excluding TradingPassword, to the
	 * PlaceChangeOptionOrder path, and turns the reply into the same Order and Quote shape as the
	 * preview methods.
	 */
	private void getPlaceChangeOptionOrderInternal(AsyncCallback callback,
			HashMap<GetPlaceChangeOptionOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// Like every other field, USERID is optional at this level; only a non-null, non-empty
			// value is sent.
			if (map.get(GetPlaceChangeOptionOrderEnum.USERID) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPlaceChangeOptionOrderEnum.USERID)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.ACCOUNTID) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.ACCOUNTID)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPlaceChangeOptionOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.PLATFORM) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.PLATFORM).length() > 0) {
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPlaceChangeOptionOrderEnum.PLATFORM)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.TICKER) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPlaceChangeOptionOrderEnum.TICKER)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.ACTION) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPlaceChangeOptionOrderEnum.ACTION)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.QUANTITY) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPlaceChangeOptionOrderEnum.QUANTITY)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.PRICETYPE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.PRICETYPE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPlaceChangeOptionOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.LIMITPRICE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.LIMITPRICE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPlaceChangeOptionOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.MKTSESSION) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.MKTSESSION)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPlaceChangeOptionOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.TERM) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPlaceChangeOptionOrderEnum.TERM)));
			}
			// The ORDERID check fits on one line here but applies the same rule as the others.
			if (map.get(GetPlaceChangeOptionOrderEnum.ORDERID) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.ORDERID).length() > 0) {
				nvps.add(new BasicNameValuePair("OrderId", map
						.get(GetPlaceChangeOptionOrderEnum.ORDERID)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.OFFSETTYPE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPlaceChangeOptionOrderEnum.OFFSETTYPE)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.OFFSETVALUE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPlaceChangeOptionOrderEnum.OFFSETVALUE)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.STOPPRICE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.STOPPRICE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPlaceChangeOptionOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.PRICE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPlaceChangeOptionOrderEnum.PRICE)));
			}
			if (map.get(GetPlaceChangeOptionOrderEnum.ALLORNONE) != null
					&& map.get(GetPlaceChangeOptionOrderEnum.ALLORNONE)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPlaceChangeOptionOrderEnum.ALLORNONE)));
			}
			// The printed path names the place-change endpoint, which actually submits the change
			// rather than previewing it.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PlaceChangeOptionOrder");
			}
			// Submitting goes through the same MobileHttpClient call as the previews; only the
			// path differs.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PlaceChangeOptionOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// Any reply the reader cannot turn into a CodeGenData root ends in the catch below.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// Printed unconditionally, unlike the debug lines above.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// The caller gets a single 1001 error describing why the reply could not be obtained
			// or parsed.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// Replies without a SOAP body are read from their root unchanged.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// For example, code "1" gives onFailure, while "0" or a missing attribute goes on
				// to read the Order.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Fault errors are read for every reply, not only failures, so warnings can accompany
			// a successful change.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// The ErrorCode text is converted directly; leading or trailing spaces make
					// BigInteger throw.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// A failure code stops processing before any order fields are read.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The Order element holds the order as it stands after the change.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// Comma removal lets grouped numbers such as "10,001" parse as 10001.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// Example: StrikePrice "1,200.00" becomes 1200.00.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				// AllOrNone must be a whole number after comma removal; "true" would throw.
				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// A missing Quote element makes the quote reads fail, and the catch reports 1001.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// Quote decimals keep the scale of the reply's text.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// After this catch nothing is cleared or closed; the method returns right after the
			// callback.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// Combined with earlier Fault errors, so the list may hold more than one entry.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Cleanup runs only when both the order and its quote were read without an exception.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Reports the placed change, together with any server errors that did not stop processing.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for placing a new stock order. It uses the same dispatch as the preview.
	 */
	public void getPlaceNewStockOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPlaceNewStockOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// The caller's thread is free as soon as the task is queued; the result comes only
			// through the callback.
			executor.execute(new Runnable() {
				public void run() {
					getPlaceNewStockOrderInternal(callback, map);
				}
			});
		} else {
			// Synchronous placement: the callback runs before this method returns.
			getPlaceNewStockOrderInternal(callback, map);
		}
	}

	/**
	 * Sends sixteen optional fields, including TradingPassword and excluding OrderId, to the
	 * PlaceNewStockOrder path, then parses the reply exactly as the other methods do.
	 */
	private void getPlaceNewStockOrderInternal(AsyncCallback callback,
			HashMap<GetPlaceNewStockOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// No field is checked for being required; an empty map produces a request with no
			// parameters.
			if (map.get(GetPlaceNewStockOrderEnum.USERID) != null
					&& map.get(GetPlaceNewStockOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPlaceNewStockOrderEnum.USERID)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.ACCOUNTID) != null
					&& map.get(GetPlaceNewStockOrderEnum.ACCOUNTID).length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPlaceNewStockOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.PLATFORM) != null
					&& map.get(GetPlaceNewStockOrderEnum.PLATFORM).length() > 0) {
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPlaceNewStockOrderEnum.PLATFORM)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.TICKER) != null
					&& map.get(GetPlaceNewStockOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPlaceNewStockOrderEnum.TICKER)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.ACTION) != null
					&& map.get(GetPlaceNewStockOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPlaceNewStockOrderEnum.ACTION)));
			}
			// Quantity is forwarded as the caller's string without any numeric check.
			if (map.get(GetPlaceNewStockOrderEnum.QUANTITY) != null
					&& map.get(GetPlaceNewStockOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPlaceNewStockOrderEnum.QUANTITY)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.PRICETYPE) != null
					&& map.get(GetPlaceNewStockOrderEnum.PRICETYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPlaceNewStockOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.LIMITPRICE) != null
					&& map.get(GetPlaceNewStockOrderEnum.LIMITPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPlaceNewStockOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.STOPPRICE) != null
					&& map.get(GetPlaceNewStockOrderEnum.STOPPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPlaceNewStockOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.PRICE) != null
					&& map.get(GetPlaceNewStockOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPlaceNewStockOrderEnum.PRICE)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.TERM) != null
					&& map.get(GetPlaceNewStockOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPlaceNewStockOrderEnum.TERM)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.MKTSESSION) != null
					&& map.get(GetPlaceNewStockOrderEnum.MKTSESSION).length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPlaceNewStockOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.ALLORNONE) != null
					&& map.get(GetPlaceNewStockOrderEnum.ALLORNONE).length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPlaceNewStockOrderEnum.ALLORNONE)));
			}
			// TRADINGPASSWORD is read here with the same null and empty test as the other fields.
			if (map.get(GetPlaceNewStockOrderEnum.TRADINGPASSWORD) != null
					&& map.get(GetPlaceNewStockOrderEnum.TRADINGPASSWORD)
							.length() > 0) {
				nvps.add(new BasicNameValuePair("TradingPassword", map
						.get(GetPlaceNewStockOrderEnum.TRADINGPASSWORD)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPlaceNewStockOrderEnum.OFFSETTYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPlaceNewStockOrderEnum.OFFSETTYPE)));
			}
			if (map.get(GetPlaceNewStockOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPlaceNewStockOrderEnum.OFFSETVALUE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPlaceNewStockOrderEnum.OFFSETVALUE)));
			}
			// Only the path is printed, not the parameter values.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PlaceNewStockOrder");
			}
			// Posts the new stock order to the base URL plus the place path.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PlaceNewStockOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// The root node returned here may be a SOAP envelope or the reply element itself; the
			// check below decides which.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// Any Throwable from building, sending or parsing leads to a single 1001 error.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// The callback is called from this catch block, before the method returns.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// Narrowing e here makes the cleanup below clear the ChallengeResponse node rather
			// than the envelope.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// The code must be an int literal. For example, "01" parses as 1 and therefore
				// counts as failure.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Errors are read before the code decision, so onFailure can describe why the
			// placement failed.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// Example: ErrorCode "100" and ErrorType "3" become 100 and 3.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// Only code 1 is a failure. Any other code, such as 0, goes on to read the placed
			// order.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The reply's Order describes the order that was placed.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// Order ids may arrive with grouping commas; "3,000,001" becomes 3000001.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice is required in parseable form even for a stock placement.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// The quote comes from within the Order element.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// A Last value such as "N/A" fails BigDecimal parsing and turns the whole reply
				// into a 1001 failure.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// Any parse failure in the order or quote ends here, and the partly built order is
			// discarded.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// The description comes from the exception, such as the NumberFormatException's
			// message.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Cleanup comes after parsing and before the success callback.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Hands the placed order to the callback along with any non-fatal server errors.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for placing a new option order. It dispatches the same way as the other entry
	 * points.
	 */
	public void getPlaceNewOptionOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPlaceNewOptionOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// The captured map must stay valid until the task reads it on the executor thread.
			executor.execute(new Runnable() {
				public void run() {
					getPlaceNewOptionOrderInternal(callback, map);
				}
			});
		} else {
			// When async is false, everything runs on the caller's thread, including the HTTP
			// call.
			getPlaceNewOptionOrderInternal(callback, map);
		}
	}

	/**
	 * Posts up to fifteen optional fields to the PlaceNewOptionOrder path. Unlike the new stock
	 * placement, it adds no TradingPassword and no OrderId pair. The reply is parsed the same way
	 * as in the other methods.
	 */
	private void getPlaceNewOptionOrderInternal(AsyncCallback callback,
			HashMap<GetPlaceNewOptionOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// Every field here is optional; a value is sent only when it is non-null and
			// non-empty.
			if (map.get(GetPlaceNewOptionOrderEnum.USERID) != null
					&& map.get(GetPlaceNewOptionOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPlaceNewOptionOrderEnum.USERID)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.ACCOUNTID) != null
					&& map.get(GetPlaceNewOptionOrderEnum.ACCOUNTID).length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPlaceNewOptionOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.PLATFORM) != null
					&& map.get(GetPlaceNewOptionOrderEnum.PLATFORM).length() > 0) {
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPlaceNewOptionOrderEnum.PLATFORM)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.TICKER) != null
					&& map.get(GetPlaceNewOptionOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPlaceNewOptionOrderEnum.TICKER)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.ACTION) != null
					&& map.get(GetPlaceNewOptionOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPlaceNewOptionOrderEnum.ACTION)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.QUANTITY) != null
					&& map.get(GetPlaceNewOptionOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPlaceNewOptionOrderEnum.QUANTITY)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.PRICETYPE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.PRICETYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPlaceNewOptionOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.MKTSESSION) != null
					&& map.get(GetPlaceNewOptionOrderEnum.MKTSESSION).length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPlaceNewOptionOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.TERM) != null
					&& map.get(GetPlaceNewOptionOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPlaceNewOptionOrderEnum.TERM)));
			}
			// OffSetType and OffSetValue are sent before the price fields in this request.
			if (map.get(GetPlaceNewOptionOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.OFFSETTYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPlaceNewOptionOrderEnum.OFFSETTYPE)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.OFFSETVALUE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPlaceNewOptionOrderEnum.OFFSETVALUE)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.LIMITPRICE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.LIMITPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPlaceNewOptionOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.STOPPRICE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.STOPPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPlaceNewOptionOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPlaceNewOptionOrderEnum.PRICE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPlaceNewOptionOrderEnum.PRICE)));
			}
			// The AllOrNone pair is the last one added.
			if (map.get(GetPlaceNewOptionOrderEnum.ALLORNONE) != null
					&& map.get(GetPlaceNewOptionOrderEnum.ALLORNONE).length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPlaceNewOptionOrderEnum.ALLORNONE)));
			}
			// The printed path matches the new option placement endpoint used below.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PlaceNewOptionOrder");
			}
			// The new option order is posted to the base URL plus the place path.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PlaceNewOptionOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// A reply that does not parse raises an exception here, which the catch reports as
			// 1001.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// The printed message names the enum class through getClass().getName().
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// onFailure receives a one-element list built from the exception.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// If a SOAP body exists, the Result and Order are read from its ChallengeResponse
			// child.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// A missing code leaves createResult at 0, and processing goes on to the Order.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Server errors are gathered first so both callbacks can report them.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// ErrorCode and ErrorType must be plain integers because no comma removal is
					// applied here.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// Code 1 ends the call with the server errors and no order.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The placed option order is read from the Order element.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// OrderId "5,500" becomes 5500 after comma removal.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice for an option reply, e.g. "47.50", becomes 47.50.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				// AllOrNone is stored as BigInteger. For example, "0" becomes 0.
				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// quoteData is a child of data, the Order element.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// Each quote decimal is parsed on its own, so one bad value stops the rest.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// Reports any failure while reading the order or quote through onFailure with code
			// 1001.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// Added after earlier server errors in the shared list.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Cleanup is reached only after the order and its quote have both been filled.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Delivers the placed option order and the error list to the callback.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

	/**
	 * Entry point for placing a change to an existing stock order. It dispatches the same way as
	 * the other entry points.
	 */
	public void getPlaceChangeStockOrder(boolean async,
			final AsyncCallback callback,
			final HashMap<GetPlaceChangeStockOrderEnum, String> map) {
		if (async) {
			Executor executor = ExecutorGroup.getExecutor();
			// The task runs on whichever executor ExecutorGroup supplies, and the callback runs
			// there too.
			executor.execute(new Runnable() {
				public void run() {
					getPlaceChangeStockOrderInternal(callback, map);
				}
			});
		} else {
			// The synchronous call blocks for the full request and parse.
			getPlaceChangeStockOrderInternal(callback, map);
		}
	}

	/**
	 * Sends the sixteen change fields, including OrderId and excluding TradingPassword, to the
	 * PlaceChangeStockOrder path, then builds the Order and Quote as the other methods do.
	 */
	private void getPlaceChangeStockOrderInternal(AsyncCallback callback,
			HashMap<GetPlaceChangeStockOrderEnum, String> map) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		GenericOrderHolder cgcmp = new GenericOrderHolder();
		Fault cgcmpexp = new Fault();

		ByteArrayInputStream inStream;
		CodeGenData e;
		try {
			// A null or empty USERID leaves UserId out of the request.
			if (map.get(GetPlaceChangeStockOrderEnum.USERID) != null
					&& map.get(GetPlaceChangeStockOrderEnum.USERID).length() > 0) {
				nvps.add(new BasicNameValuePair("UserId", map
						.get(GetPlaceChangeStockOrderEnum.USERID)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.ACCOUNTID) != null
					&& map.get(GetPlaceChangeStockOrderEnum.ACCOUNTID).length() > 0) {
				nvps.add(new BasicNameValuePair("AccountId", map
						.get(GetPlaceChangeStockOrderEnum.ACCOUNTID)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.PLATFORM) != null
					&& map.get(GetPlaceChangeStockOrderEnum.PLATFORM).length() > 0) {
				nvps.add(new BasicNameValuePair("platform", map
						.get(GetPlaceChangeStockOrderEnum.PLATFORM)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.TICKER) != null
					&& map.get(GetPlaceChangeStockOrderEnum.TICKER).length() > 0) {
				nvps.add(new BasicNameValuePair("Ticker", map
						.get(GetPlaceChangeStockOrderEnum.TICKER)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.ACTION) != null
					&& map.get(GetPlaceChangeStockOrderEnum.ACTION).length() > 0) {
				nvps.add(new BasicNameValuePair("Action", map
						.get(GetPlaceChangeStockOrderEnum.ACTION)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.QUANTITY) != null
					&& map.get(GetPlaceChangeStockOrderEnum.QUANTITY).length() > 0) {
				nvps.add(new BasicNameValuePair("Quantity", map
						.get(GetPlaceChangeStockOrderEnum.QUANTITY)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.PRICETYPE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.PRICETYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("PriceType", map
						.get(GetPlaceChangeStockOrderEnum.PRICETYPE)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.LIMITPRICE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.LIMITPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("LimitPrice", map
						.get(GetPlaceChangeStockOrderEnum.LIMITPRICE)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.MKTSESSION) != null
					&& map.get(GetPlaceChangeStockOrderEnum.MKTSESSION).length() > 0) {
				nvps.add(new BasicNameValuePair("MktSession", map
						.get(GetPlaceChangeStockOrderEnum.MKTSESSION)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.TERM) != null
					&& map.get(GetPlaceChangeStockOrderEnum.TERM).length() > 0) {
				nvps.add(new BasicNameValuePair("Term", map
						.get(GetPlaceChangeStockOrderEnum.TERM)));
			}
			// ORDERID names the stock order whose change is being placed and is forwarded as text.
			if (map.get(GetPlaceChangeStockOrderEnum.ORDERID) != null
					&& map.get(GetPlaceChangeStockOrderEnum.ORDERID).length() > 0) {
				nvps.add(new BasicNameValuePair("OrderId", map
						.get(GetPlaceChangeStockOrderEnum.ORDERID)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.OFFSETTYPE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.OFFSETTYPE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetType", map
						.get(GetPlaceChangeStockOrderEnum.OFFSETTYPE)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.OFFSETVALUE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.OFFSETVALUE).length() > 0) {
				nvps.add(new BasicNameValuePair("OffSetValue", map
						.get(GetPlaceChangeStockOrderEnum.OFFSETVALUE)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.STOPPRICE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.STOPPRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("StopPrice", map
						.get(GetPlaceChangeStockOrderEnum.STOPPRICE)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.PRICE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.PRICE).length() > 0) {
				nvps.add(new BasicNameValuePair("Price", map
						.get(GetPlaceChangeStockOrderEnum.PRICE)));
			}
			if (map.get(GetPlaceChangeStockOrderEnum.ALLORNONE) != null
					&& map.get(GetPlaceChangeStockOrderEnum.ALLORNONE).length() > 0) {
				nvps.add(new BasicNameValuePair("AllOrNone", map
						.get(GetPlaceChangeStockOrderEnum.ALLORNONE)));
			}
			// Debug output shows the path for the place-change stock endpoint.
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("Before calling service url "
						+ "/e/t/mobile/PlaceChangeStockOrder");
			}
			// The trimmed base URL is joined with the place-change stock path.
			byte[] result = MobileHttpClient.getInstance().getResponse(
					MobileProURL.INSTANCE.getMobilePro().trim()
							+ "/e/t/mobile/PlaceChangeStockOrder", nvps);
			if (MobileProURL.INSTANCE.isDebugEnabled()) {
				System.out.println("response is " + new String(result));
			}
			inStream = new ByteArrayInputStream(result);
			// The response bytes are parsed into a CodeGenData root for the lookups below.
			e = (CodeGenData) CodeGenReader.read(inStream);

		} catch (Throwable exception) {
			// Failures from building, sending or parsing are reported once, with code 1001.
			System.out
					.println("Exception in converting response to codegendata."
							+ exception.getMessage() + " class name is "
							+ getClass().getName());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exception.getMessage());
			cgcmpexp.getError().add(error);
			// The error list passed here holds the single locally built error.
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// Unwrap the SOAP envelope when the response has one
		if (!(e.getKid("SOAP-ENV:Body") instanceof NULLCodeGenData)) {
			// This reassignment is not inside either try, so an exception here escapes without a
			// callback.
			e = (CodeGenData) e.getKid("SOAP-ENV:Body").getKid(
					"ChallengeResponse");
		}

		try {
			CodeGenData result = (CodeGenData) e.getKid("Result");
			int createResult = 0;

			if (result.getAttribute("code") != null) {
				// For example, code "1" means failure, and "3" continues as if successful.
				createResult = Integer.parseInt(result.getAttribute("code"));
			}

			Result result2 = new Result();
			result2.setCode(new BigInteger(createResult + ""));
			// Fault errors collected here go to onFailure or onSuccess depending on the code.
			if (result.getKid("Fault") != null) {
				CodeGenData data = (CodeGenData) result.getKid("Fault");
				List<CodeGenData> nobleList = data.getKids("Error");

				for (int i = 0; i < nobleList.size(); i++) {
					Error error = new Error();
					CodeGenData temp = (CodeGenData) nobleList.get(i);
					// ErrorCode text such as "12" gives 12; text such as "E12" throws and ends in
					// the 1001 path.
					error
							.setErrorCode(new BigInteger(temp.getKid(
									"ErrorCode").getValue()));
					error
							.setErrorType(new BigInteger(temp.getKid(
									"ErrorType").getValue()));
					error.setErrorDescription(temp.getKid("ErrorDescription")
							.getValue());
					cgcmpexp.getError().add(error);
				}
			}

			// Only code 1 stops before the order is read.
			if (createResult == 1) {
				callback.onFailure(cgcmpexp.getError());
				return;
			}
			// The updated stock order is read from the reply's Order element.
			CodeGenData data = (CodeGenData) e.getKid("Order");

			if (cgcmp.getOrder() == null) {
				Order order = new Order();
				cgcmp.setOrder(order);

				// Example: OrderId "88,120" becomes 88120.
				order.setOrderId(new BigInteger(
						((CodeGenData) data.getKid("OrderId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setUserId(new BigInteger(
						((CodeGenData) data.getKid("UserId"))
								.getValue(
										"Integer").replaceAll(",", "")));

				order.setAccountId((String) ((CodeGenData) data
						.getKid("AccountId")).getValue("String"));

				order.setTicker((String) ((CodeGenData) data.getKid("Ticker"))
						.getValue("String"));

				order.setMktSession((String) ((CodeGenData) data
						.getKid("MktSession")).getValue("String"));

				order
						.setSecurityTicker((String) ((CodeGenData) data
								.getKid("SecurityTicker")).getValue("String"));

				order.setSecurityName((String) ((CodeGenData) data
						.getKid("SecurityName")).getValue("String"));

				order.setDisplaySymbol((String) ((CodeGenData) data
						.getKid("Display_Symbol")).getValue("String"));

				order.setSymbolHeader((String) ((CodeGenData) data
						.getKid("SymbolHeader")).getValue("String"));

				order.setExpireDate((String) ((CodeGenData) data
						.getKid("ExpireDate")).getValue("String"));

				// StrikePrice is parsed even for stock, so the reply must carry a decimal there.
				order.setStrikePrice(new BigDecimal(
						((CodeGenData) data.getKid("StrikePrice")).getValue(
								"Double").replaceAll(",", "")));

				order.setOptionType((String) ((CodeGenData) data
						.getKid("OptionType")).getValue("String"));

				order.setAction((String) ((CodeGenData) data.getKid("Action"))
						.getValue("String"));

				order.setQuantity((String) ((CodeGenData) data
						.getKid("Quantity")).getValue("String"));

				order
						.setAllOrNone(new BigInteger(
								((CodeGenData) data.getKid("AllOrNone"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setPriceType((String) ((CodeGenData) data
						.getKid("PriceType")).getValue("String"));

				order.setLimitPrice((String) ((CodeGenData) data
						.getKid("LimitPrice")).getValue("String"));

				order.setStopPrice((String) ((CodeGenData) data
						.getKid("StopPrice")).getValue("String"));

				order.setYourPrice((String) ((CodeGenData) data
						.getKid("YourPrice")).getValue("String"));

				order.setTerm((String) ((CodeGenData) data.getKid("Term"))
						.getValue("String"));

				order.setFee((String) ((CodeGenData) data.getKid("Fee"))
						.getValue("String"));

				order.setCost((String) ((CodeGenData) data.getKid("Cost"))
						.getValue("String"));

				order.setCurrency((String) ((CodeGenData) data
						.getKid("Currency")).getValue("String"));

				order.setDate((String) ((CodeGenData) data.getKid("Date"))
						.getValue("String"));

				order
						.setOffSetType(new BigInteger(
								((CodeGenData) data.getKid("OffSetType"))
										.getValue("Integer").replaceAll(
												",", "")));

				order.setOffSetValue((String) ((CodeGenData) data
						.getKid("OffSetValue")).getValue("String"));

				order.setOrderNum((String) ((CodeGenData) data
						.getKid("OrderNum")).getValue("String"));

			}

			// The Quote element nested in Order supplies the quote fields.
			CodeGenData quoteData = (CodeGenData) data.getKid("Quote");

			if (cgcmp.getOrder().getQuote() == null) {
				Quote quote = new Quote();
				cgcmp.getOrder().setQuote(quote);

				// Last "98.10" keeps scale 2 as BigDecimal 98.10.
				quote
						.setLast(new BigDecimal(((CodeGenData) quoteData
								.getKid("Last")).getValue("Double").replaceAll(
										",", "")));

				quote.setChange(new BigDecimal(
						((CodeGenData) quoteData.getKid("Change")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBid(new BigDecimal(
						((CodeGenData) quoteData.getKid("Bid")).getValue(
								"Double").replaceAll(",", "")));

				quote.setAsk(new BigDecimal(
						((CodeGenData) quoteData.getKid("Ask")).getValue(
								"Double").replaceAll(",", "")));

				quote.setBidSize(new BigInteger(
						((CodeGenData) quoteData.getKid("BidSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setAskSize(new BigInteger(
						((CodeGenData) quoteData.getKid("AskSize")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setVolume(new BigInteger(
						((CodeGenData) quoteData.getKid("Volume")).getValue(
								"Integer").replaceAll(",", "")));

				quote.setId((String) ((CodeGenData) quoteData.getKid("id"))
						.getValue("String"));

			}

		} catch (Exception exe) {
			// An exception while reading the order or quote lands here, and the partly built order
			// is discarded.
			System.out
					.println("Exception in creating response object. msg="
							+ exe.getMessage());
			Result result = new Result();
			result.setCode(new BigInteger(1 + ""));
			Error error = new Error();
			error.setErrorCode(new BigInteger("1001"));
			error.setErrorType(new BigInteger("1001"));
			error.setErrorDescription(exe.getMessage());
			// The list may hold several entries: server errors first, then this one.
			cgcmpexp.getError().add(error);
			callback.onFailure(cgcmpexp.getError());
			return;
		}

		// clearData and close run only on the path that ends with onSuccess.
		e.clearData();
		try {
			inStream.close();
		} catch (Exception exe) {
		}

		// Reports the placed stock change, with the same error list that onFailure would have
		// received.
		callback.onSuccess(cgcmp.getOrder(), cgcmpexp.getError());
	}

}
