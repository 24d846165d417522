/*
 * Sends the app's account, order, quote, watch list, alert, transfer and notification requests to
 * the backend service managers through one shared object, obtained from getInstance. Each method
 * builds a HashMap keyed by that service's enum, mostly from its arguments plus the user id read
 * from UserSession at call time. It then hands the map and an AsyncCallback to the matching
 * manager singleton, which reports the result through onSuccess or onFailure. tradingActivity and
 * the seven-argument getViewOrderList wrap the caller's callback so that terms, prices, order
 * numbers, event text and error messages are normalized before the caller sees them. login is the
 * only method here that passes a literal false as the managers' first argument.
 */
package com.selmetor.mobilepro.service;

import com.vallevik.accountsview.AccountsviewManager;
import com.vallevik.accountsview.GetCompleteViewEnum;
import com.vallevik.accountsview.GetMobileAccountBalancesEnum;
import com.vallevik.alert.AlertManager;
import com.vallevik.alert.DeleteAlertEnum;
import com.vallevik.alert.GetAlertEnum;
import com.vallevik.alert.GetInboxEnum;
import com.vallevik.androidnotification.AndroidnotificationManager;
import com.vallevik.androidnotification.SetAndroidProfileItemEnum;
import com.vallevik.androidnotification.UpdateAndroidRegIdEnum;
import com.vallevik.cnbcvideo.CnbcvideoManager;
import com.vallevik.login.LoginEnum;
import com.vallevik.login.LoginManager;
import com.vallevik.orders.GetPlaceCancelOptionOrderEnum;
import com.vallevik.orders.GetPlaceCancelStockOrderEnum;
import com.vallevik.orders.OrdersManager;
import com.vallevik.portfolio.GetOLPortfolioViewEnum;
import com.vallevik.portfolio.GetPortfolioEnum;
import com.vallevik.portfolio.PortfolioManager;
import com.vallevik.quicktransfer.GetQuickTransferActivityEnum;
import com.vallevik.quicktransfer.GetQuickTransferConfirmEnum;
import com.vallevik.quicktransfer.GetQuickTransferDeleteEnum;
import com.vallevik.quicktransfer.GetQuickTransferPreviewEnum;
import com.vallevik.quicktransfer.GetQuickTransferResponseEnum;
import com.vallevik.quicktransfer.QuicktransferManager;
import com.vallevik.quote.GetDollarTopGainerResponseEnum;
import com.vallevik.quote.GetDollarTopLoserResponseEnum;
import com.vallevik.quote.GetMostActivesResponseEnum;
import com.vallevik.quote.GetPctTopGainerResponseEnum;
import com.vallevik.quote.GetPctTopLoserResponseEnum;
import com.vallevik.quote.GetQuotesEnum;
import com.vallevik.quote.QuoteManager;
import com.vallevik.symbollookup.GetSymbolLookupEnum;
import com.vallevik.symbollookup.SymbollookupManager;
import com.vallevik.trading.GetPlaceChangeOptionOrderEnum;
import com.vallevik.trading.GetPlaceChangeStockOrderEnum;
import com.vallevik.trading.GetPlaceNewOptionOrderEnum;
import com.vallevik.trading.GetPlaceNewStockOrderEnum;
import com.vallevik.trading.GetPreviewChangeOptionOrderEnum;
import com.vallevik.trading.GetPreviewChangeStockOrderEnum;
import com.vallevik.trading.GetPreviewNewOptionOrderEnum;
import com.vallevik.trading.GetPreviewNewStockOrderEnum;
import com.vallevik.trading.TradingManager;
import com.vallevik.transactions.GetTxnHistoryEnum;
import com.vallevik.transactions.TransactionsManager;
import com.vallevik.vieworders.GetViewOrdersEnum;
import com.vallevik.vieworders.ViewordersManager;
import com.vallevik.watchlist.CreateWatchListEnum;
import com.vallevik.watchlist.DeleteWatchListEnum;
import com.vallevik.watchlist.GetWatchListEntriesEnum;
import com.vallevik.watchlist.GetWatchListEnum;
import com.vallevik.watchlist.SaveWatchListItemsEnum;
import com.vallevik.watchlist.WatchlistManager;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.UserSession;
import com.taldemex.async.AsyncCallback;
import com.taldemex.order.Order;
import com.taldemex.result.Error;
import com.taldemex.vieworders.Event;
import com.taldemex.vieworders.Orders;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ServiceManager {

	/**
	 * Created once, when the class loads; getInstance returns this same object on every call.
	 */
	private static ServiceManager instance = new ServiceManager();

	/**
	 * These two Error objects are shared and mutable, so a setter called on either one changes it
	 * for every holder. Their code, type and description are filled in by the static block below.
	 */
	public static final Error SERVICE_NOT_AVAILABLE = new Error();
	public static final Error LOGIN_FAILED = new Error();

	static {
		SERVICE_NOT_AVAILABLE.setErrorCode(new BigInteger("1"));
		SERVICE_NOT_AVAILABLE.setErrorType(new BigInteger("1"));
		SERVICE_NOT_AVAILABLE.setErrorDescription("Service not available");

		LOGIN_FAILED.setErrorCode(new BigInteger("2"));
		LOGIN_FAILED.setErrorType(new BigInteger("2"));
		LOGIN_FAILED.setErrorDescription("Login Failed");
	}

	public static ServiceManager getInstance() {
		return instance;
	}

	/**
	 * Sent as the PLATFORM field in every trading request, in both cancel requests, and in the
	 * transfer preview and confirm requests.
	 */
	public static final String PLATFORM = "android";
	
	/**
	 * The user id comes from the current session, not from the caller. The account id is passed
	 * through unchanged.
	 */
	public void getPortfolio(AsyncCallback callback, String accId) {
		String userId = UserSession.getInstance().getUserId();
		String accountId = accId;

		HashMap<GetPortfolioEnum, String> requestMap = new HashMap<GetPortfolioEnum, String>();
		requestMap.put(GetPortfolioEnum.USERID, userId);
		requestMap.put(GetPortfolioEnum.ACCOUNTID, accountId);

		PortfolioManager.INSTANCE.getPortfolio(true, callback, requestMap);
	}

	/**
	 * Unlike most methods here, this one takes the user id from the caller and forwards the
	 * caller's flag as the first argument of getCompleteView. INSTMASK is always the fixed string
	 * shown.
	 */
	public void getAccountList(AsyncCallback callback, String userId, boolean flag) {
		HashMap<GetCompleteViewEnum, String> requestMap = new HashMap<GetCompleteViewEnum, String>();
		requestMap.put(GetCompleteViewEnum.USERID, userId);
		requestMap.put(GetCompleteViewEnum.INSTMASK, "251");
		AccountsviewManager.INSTANCE.getCompleteView(flag, callback, requestMap);
	}

	/**
	 * The inbox is requested for the session user only. No other filter is sent.
	 */
	public void getAlertList(AsyncCallback callback) {
		HashMap<GetInboxEnum, String> requestMap = new HashMap<GetInboxEnum, String>();
		requestMap.put(GetInboxEnum.USERID, UserSession.getInstance().getUserId());
		AlertManager.INSTANCE.getInbox(true, callback, requestMap);
	}

	/**
	 * Fetches one message, which messageId picks, from the session user's inbox.
	 */
	public void getAlertDetails(AsyncCallback callback, String messageId) {
		HashMap<GetAlertEnum, String> requestMap = new HashMap<GetAlertEnum, String>();
		requestMap.put(GetAlertEnum.USERID, UserSession.getInstance().getUserId());
		requestMap.put(GetAlertEnum.MESSAGEID, messageId);
		AlertManager.INSTANCE.getAlert(true, callback, requestMap);
	}

	/**
	 * Deletes one message by id for the session user. The result and any failure reach the
	 * caller's callback unchanged.
	 */
	public void deleteAlert(AsyncCallback callback, String messageId) {
		HashMap<DeleteAlertEnum, String> requestMap = new HashMap<DeleteAlertEnum, String>();
		requestMap.put(DeleteAlertEnum.USERID, UserSession.getInstance().getUserId());
		requestMap.put(DeleteAlertEnum.MESSAGEID, messageId);
		AlertManager.INSTANCE.deleteAlert(true, callback, requestMap);
	}

	/**
	 * Every filter is stored exactly as given, so a null argument becomes a null value in the map.
	 * No defaults are filled in, unlike getViewOrderList, which sets its own fixed filters.
	 */
	public void getOrderView(AsyncCallback callback, String userId, String accountId
			, String count, String status, String securityType, String symbol, String orderId
			, String startDate, String endDate, String startCount, String endCount
			, String formatComplexOrders) {

		HashMap<GetViewOrdersEnum, String> requestMap = new HashMap<GetViewOrdersEnum, String>();
		requestMap.put(GetViewOrdersEnum.USERID, userId);
		requestMap.put(GetViewOrdersEnum.ACCOUNTID, accountId);
		requestMap.put(GetViewOrdersEnum.COUNT, count);
		requestMap.put(GetViewOrdersEnum.STATUS, status);
		requestMap.put(GetViewOrdersEnum.SECURITYTYPE, securityType);
		requestMap.put(GetViewOrdersEnum.SYMBOL, symbol);
		requestMap.put(GetViewOrdersEnum.ORDERID, orderId);
		requestMap.put(GetViewOrdersEnum.STARTDATE, startDate);
		requestMap.put(GetViewOrdersEnum.ENDDATE, endDate);
		requestMap.put(GetViewOrdersEnum.STARTCOUNT, startCount);
		requestMap.put(GetViewOrdersEnum.ENDCOUNT, endCount);
		requestMap.put(GetViewOrdersEnum.FORMATCOMPLEXORDERS, formatComplexOrders);
		ViewordersManager.INSTANCE.getViewOrders(true, callback, requestMap);
	}

	/**
	 * One entry point for all eight order requests: stock or option, preview or place, new or
	 * change. The shared fields are computed once, then exactly one branch builds its request map
	 * and dispatches it. A type that is neither Stock nor Option sends nothing and never invokes
	 * the callback, though the field logging at the end still runs.
	 */
	public void tradingActivity(final AsyncCallback callback, final String accountId, Order order, Constants.InstrumentType type
				, final boolean isPreview, boolean isChange) {
		
		String wsMethodName = type == Constants.InstrumentType.Option ?
				(isPreview ? "PreviewNewOptionOrder" : "PlaceNewOptionOrder"): (isPreview ? "PreviewNewStockOrder" : "PlaceNewStockOrder");
		if (isChange) {
			wsMethodName.replace("New", "Change");
		}
		
		final String platform = PLATFORM;
		// The order is placed under the session user. Only the account id comes from the caller.
		String userId = UserSession.getInstance().getUserId();

		// put order form information into request map.
		String ticker = order.getTicker();
		// The order must carry a quantity and an all-or-none value. toString on a null in either
		// throws NullPointerException here, before any request is sent.
		String quantity = order.getQuantity().toString();
		String pricetype = order.getPriceType();
		// A missing limit or stop price becomes an empty string, so every branch sends a non-null
		// value for these two keys.
		String limitPrice = order.getLimitPrice() == null ? "" : order.getLimitPrice();
		String stopPrice = order.getStopPrice() == null ? "" : order.getStopPrice();
		String term = order.getTerm();
		String allOrNone = order.getAllOrNone().toString();
		ETLog.e("XXXXXXXXXXXXXXXXXX","allOrNone ="+allOrNone + ":");
		// The action is sent in lower case, and a null action stays null in the map.
		String action = order.getAction() == null ? null : order
				.getAction().toLowerCase();
		// Stays null. It is the TRADINGPASSWORD value in the preview-new-stock and place-new-stock
		// maps.
		String serialNo = null;

		/**
		 * mkt session is 1 by default. For the extended hours terms EHDay and
		 * EHIOC the term is sent as day / ioc and mktSession is set to 2.
		 */
		final String mktSessionFlag;
		String mktSession = "1";
		// Example: the term EHDay is sent as term "day" with mktSession "2". The callback later
		// turns a returned "day" back into EHDay, so the caller sees the term it chose.
		if (Constants.OrderTerm.EHDay.getValue().equals(term)) {
			mktSession = "2";
			mktSessionFlag = mktSession;
			term = "day";
		} else if (Constants.OrderTerm.EHIOC.getValue().equals(term)) {
			mktSession = "2";
			mktSessionFlag = mktSession;
			term = "ioc";
		} else{
			mktSessionFlag = mktSession;
		}

		// Both stay empty unless the price type is a trailing stop. The dollar type gives "tsc"
		// and the percentage type gives "tsp". If the order has no offset value, the type is still
		// sent together with an empty value.
		String offsetValue = "";
		String offsetType = "";
		if (Constants.PriceType.TrailingStopDollar.getValue().equals(
				order.getPriceType())) {
			offsetType = "tsc";
			offsetValue = order.getOffSetValue() == null ? "" : order
					.getOffSetValue().toString();
		} else if (Constants.PriceType.TrailingStopPercentage.getValue()
				.equals(order.getPriceType())) {
			offsetType = "tsp";
			offsetValue = order.getOffSetValue() == null ? "" : order
					.getOffSetValue().toString();
		}
		
		// Only change requests send ORDERID. With isChange set, the order's id must be non-null,
		// or toString throws here.
		String orderNumber = "";
		if (isChange) {
			orderNumber = order.getOrderId().toString();
		}
		
		// Wraps the caller's callback so that the returned Order is normalized, and a lone blank
		// error gets a description, before the caller sees the result.
		AsyncCallback wrapCallback = new AsyncCallback() {
			@Override
			public void onFailure(List errorList) {
				// The default description is filled in first. The same list object is then
				// forwarded to the caller.
				updateErrorMessage(errorList);
				callback.onFailure(errorList);
			}
			
			// Acts only when the list holds exactly one Error whose description StringUtil.isEmpty
			// treats as empty, and it sets that description in place. Empty lists and lists with
			// several errors pass through untouched. Previews get the retry text, and placed
			// orders get the check-your-orders text.
			private void updateErrorMessage(List errorList) {
				if (errorList != null && errorList.size() == 1) {
					Error error = (Error) errorList.get(0);
					if (StringUtil.isEmpty(error.getErrorDescription())) {
						if (isPreview) {
							error.setErrorDescription("Your order could not be submitted. Please try again.");
						} else {
							error.setErrorDescription("We have not received an order confirmation. You may be experiencing connectivity issues. Please check your Open/Executed Orders before placing another order.");
						}
					}
				}
			}

			@Override
			public void onSuccess(Object objWsdl2JavaBean, List errorList) {
				// The response object is cast to Order, so the manager must deliver an Order here.
				// The account id from the request is set on it.
				Order orderServiceObj = (Order) objWsdl2JavaBean;
				orderServiceObj.setAccountId(accountId);
				// The term is cleaned with removeExtraEmptySpace before the case-insensitive
				// compare. Example: with the session flag "2", a returned "day" becomes EHDay's
				// value and "ioc" becomes EHIOC's value. When the flag is "1", the term is only
				// cleaned.
				String term = orderServiceObj.getTerm();
				term = StringUtil.removeExtraEmptySpace(term);
				if ("2".equals(mktSessionFlag)) {
					if (Constants.OrderTerm.Day.getValue().equalsIgnoreCase(term)) {
						term = Constants.OrderTerm.EHDay.getValue();
					}
					if (Constants.OrderTerm.IOC.getValue().equalsIgnoreCase(term)) {
						term = Constants.OrderTerm.EHIOC.getValue();
					}
				}
				orderServiceObj.setTerm(term);
				String action = orderServiceObj.getAction();
				action = StringUtil.removeExtraEmptySpace(action);
				orderServiceObj.setAction(action);
				// The price type must be cleaned before the trailing-stop test below, because that
				// test uses exact equals and stray whitespace would make it fail.
				String priceType = orderServiceObj.getPriceType();
				priceType = StringUtil.removeExtraEmptySpace(priceType);
				orderServiceObj.setPriceType(priceType);
				// For both trailing-stop types, the response's yourPrice replaces its limit price.
				if (Constants.PriceType.TrailingStopPercentage.getValue().equals(
						orderServiceObj.getPriceType())
						|| Constants.PriceType.TrailingStopDollar.getValue()
						.equals(orderServiceObj.getPriceType())) {
					orderServiceObj.setLimitPrice(orderServiceObj.getYourPrice());
				}
				// Only placed orders take their order number from the response's order id, which
				// must then be non-null. A changed preview instead copies the number from the
				// request order. The two conditions never hold together.
				if (!isPreview) {
					orderServiceObj.setOrderNum(orderServiceObj.getOrderId().toString());
				}
				if (isChange && isPreview) {
					orderServiceObj.setOrderNum(order.getOrderNum());
				}

				// Successful responses may also carry errors, so the same blank-description fill
				// runs before the caller is called.
				updateErrorMessage(errorList);
				callback.onSuccess(objWsdl2JavaBean, errorList);
			}
		};

		// Records which branch ran. It is used only as the prefix of the log lines at the end.
		String logPrefix = null;
		if (type == Constants.InstrumentType.Stock) {
			// ----- PREVIEW NEW STOCK ORDER
			if (isPreview && !isChange) {
				logPrefix = "GetPreviewNewStockOrderEnum";
				HashMap<GetPreviewNewStockOrderEnum, String> requestMap = new HashMap<GetPreviewNewStockOrderEnum, String>();
				requestMap.put(GetPreviewNewStockOrderEnum.USERID, userId);
				requestMap.put(GetPreviewNewStockOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPreviewNewStockOrderEnum.PLATFORM, platform);
				requestMap.put(GetPreviewNewStockOrderEnum.TICKER, ticker);
				requestMap.put(GetPreviewNewStockOrderEnum.ACTION, action);
				requestMap.put(GetPreviewNewStockOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPreviewNewStockOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPreviewNewStockOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPreviewNewStockOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPreviewNewStockOrderEnum.ALLORNONE, allOrNone);
				requestMap.put(GetPreviewNewStockOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPreviewNewStockOrderEnum.TERM, term);
				// The offset keys are added only for trailing stops. For any other price type they
				// are absent from the map, not present with empty values.
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPreviewNewStockOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPreviewNewStockOrderEnum.OFFSETVALUE, offsetValue);
				}
				requestMap.put(GetPreviewNewStockOrderEnum.TRADINGPASSWORD, serialNo);
				TradingManager.INSTANCE.getPreviewNewStockOrder(true, wrapCallback, requestMap);
			}
			
			// A changed-order preview adds ORDERID from orderNumber. It sends no TRADINGPASSWORD
			// and no PRICE.
			if (isPreview && isChange) {
				logPrefix = "GetPreviewChangeStockOrderEnum";
				HashMap<GetPreviewChangeStockOrderEnum, String> requestMap = new HashMap<GetPreviewChangeStockOrderEnum, String>();
				requestMap.put(GetPreviewChangeStockOrderEnum.USERID, userId);
				requestMap.put(GetPreviewChangeStockOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPreviewChangeStockOrderEnum.PLATFORM, platform);
				requestMap.put(GetPreviewChangeStockOrderEnum.TICKER, ticker);
				requestMap.put(GetPreviewChangeStockOrderEnum.ACTION, action);
				requestMap.put(GetPreviewChangeStockOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPreviewChangeStockOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPreviewChangeStockOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPreviewChangeStockOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPreviewChangeStockOrderEnum.ALLORNONE, allOrNone);
				requestMap.put(GetPreviewChangeStockOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPreviewChangeStockOrderEnum.ORDERID, orderNumber);
				requestMap.put(GetPreviewChangeStockOrderEnum.TERM, term);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPreviewChangeStockOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPreviewChangeStockOrderEnum.OFFSETVALUE, offsetValue);
				}
				TradingManager.INSTANCE.getPreviewChangeStockOrder(true, wrapCallback, requestMap);
			}

			// A placed change sends the same fields as the change preview. The wrapped callback
			// then copies the response's order id into its order number.
			if (!isPreview && isChange) {
				logPrefix = "GetPlaceChangeStockOrderEnum";
				HashMap<GetPlaceChangeStockOrderEnum, String> requestMap = new HashMap<GetPlaceChangeStockOrderEnum, String>();
				requestMap.put(GetPlaceChangeStockOrderEnum.USERID, userId);
				requestMap.put(GetPlaceChangeStockOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPlaceChangeStockOrderEnum.PLATFORM, platform);
				requestMap.put(GetPlaceChangeStockOrderEnum.TICKER, ticker);
				requestMap.put(GetPlaceChangeStockOrderEnum.ACTION, action);
				requestMap.put(GetPlaceChangeStockOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPlaceChangeStockOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPlaceChangeStockOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPlaceChangeStockOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPlaceChangeStockOrderEnum.ALLORNONE, allOrNone);
				requestMap.put(GetPlaceChangeStockOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPlaceChangeStockOrderEnum.TERM, term);
				requestMap.put(GetPlaceChangeStockOrderEnum.ORDERID, orderNumber);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPlaceChangeStockOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPlaceChangeStockOrderEnum.OFFSETVALUE, offsetValue);
				}
				TradingManager.INSTANCE.getPlaceChangeStockOrder(true, wrapCallback, requestMap);
			}

			// ----- PLACE NEW STOCK ORDER

			if (!isPreview && !isChange) {
				// Only the place-new branches send PRICE. Its value is the order's yourPrice,
				// passed without a null check, unlike the limit and stop prices.
				logPrefix = "GetPlaceNewStockOrderEnum";
				HashMap<GetPlaceNewStockOrderEnum, String> requestMap = new HashMap<GetPlaceNewStockOrderEnum, String>();
				requestMap.put(GetPlaceNewStockOrderEnum.USERID, userId);
				requestMap.put(GetPlaceNewStockOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPlaceNewStockOrderEnum.PLATFORM, platform);
				requestMap.put(GetPlaceNewStockOrderEnum.TICKER, ticker);
				requestMap.put(GetPlaceNewStockOrderEnum.ACTION, action);
				requestMap.put(GetPlaceNewStockOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPlaceNewStockOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPlaceNewStockOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPlaceNewStockOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPlaceNewStockOrderEnum.PRICE, order.getYourPrice());
				requestMap.put(GetPlaceNewStockOrderEnum.ALLORNONE, allOrNone);
				requestMap.put(GetPlaceNewStockOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPlaceNewStockOrderEnum.TERM, term);
				// The null serialNo fills TRADINGPASSWORD here, just as in the new-stock preview.
				requestMap.put(GetPlaceNewStockOrderEnum.TRADINGPASSWORD, serialNo);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPlaceNewStockOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPlaceNewStockOrderEnum.OFFSETVALUE, offsetValue);
				}

				TradingManager.INSTANCE.getPlaceNewStockOrder(true, wrapCallback, requestMap);
			}
		}

		// The option branches use the same four flag combinations as the stock branches, and none
		// of them sends TRADINGPASSWORD.
		if (type == Constants.InstrumentType.Option) {

			// ----- PREVIEW NEW OPTION ORDER
			if (isPreview && !isChange) {
				logPrefix = "GetPreviewNewOptionOrderEnum";
				HashMap<GetPreviewNewOptionOrderEnum, String> requestMap = new HashMap<GetPreviewNewOptionOrderEnum, String>();
				requestMap.put(GetPreviewNewOptionOrderEnum.USERID, userId);
				requestMap.put(GetPreviewNewOptionOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPreviewNewOptionOrderEnum.PLATFORM, platform);
				requestMap.put(GetPreviewNewOptionOrderEnum.TICKER, ticker);
				requestMap.put(GetPreviewNewOptionOrderEnum.ACTION, action);
				requestMap.put(GetPreviewNewOptionOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPreviewNewOptionOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPreviewNewOptionOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPreviewNewOptionOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPreviewNewOptionOrderEnum.ALLORNONE, allOrNone);
				requestMap.put(GetPreviewNewOptionOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPreviewNewOptionOrderEnum.TERM, term);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPreviewNewOptionOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPreviewNewOptionOrderEnum.OFFSETVALUE, offsetValue);
				}
				TradingManager.INSTANCE.getPreviewNewOptionOrder(true, wrapCallback, requestMap);
			}
			
			// Adds ORDERID. Otherwise this map matches the new-option preview.
			if (isPreview && isChange) {
				logPrefix = "GetPreviewChangeOptionOrderEnum";
				HashMap<GetPreviewChangeOptionOrderEnum, String> requestMap = new HashMap<GetPreviewChangeOptionOrderEnum, String>();
				requestMap.put(GetPreviewChangeOptionOrderEnum.USERID, userId);
				requestMap.put(GetPreviewChangeOptionOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPreviewChangeOptionOrderEnum.PLATFORM, platform);
				requestMap.put(GetPreviewChangeOptionOrderEnum.TICKER, ticker);
				requestMap.put(GetPreviewChangeOptionOrderEnum.ACTION, action);
				requestMap.put(GetPreviewChangeOptionOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPreviewChangeOptionOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPreviewChangeOptionOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPreviewChangeOptionOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPreviewChangeOptionOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPreviewChangeOptionOrderEnum.TERM, term);
				requestMap.put(GetPreviewChangeOptionOrderEnum.ORDERID, orderNumber);
				requestMap.put(GetPreviewChangeOptionOrderEnum.ALLORNONE, allOrNone);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPreviewChangeOptionOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPreviewChangeOptionOrderEnum.OFFSETVALUE, offsetValue);
				}
				TradingManager.INSTANCE.getPreviewChangeOptionOrder(true, wrapCallback, requestMap);
			}

			// Adds ORDERID. The wrapped callback then copies the response's order id into its
			// order number.
			if (!isPreview && isChange) {
				logPrefix = "GetPlaceChangeOptionOrderEnum";
				HashMap<GetPlaceChangeOptionOrderEnum, String> requestMap = new HashMap<GetPlaceChangeOptionOrderEnum, String>();
				requestMap.put(GetPlaceChangeOptionOrderEnum.USERID, userId);
				requestMap.put(GetPlaceChangeOptionOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPlaceChangeOptionOrderEnum.PLATFORM, platform);
				requestMap.put(GetPlaceChangeOptionOrderEnum.TICKER, ticker);
				requestMap.put(GetPlaceChangeOptionOrderEnum.ACTION, action);
				requestMap.put(GetPlaceChangeOptionOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPlaceChangeOptionOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPlaceChangeOptionOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPlaceChangeOptionOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPlaceChangeOptionOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPlaceChangeOptionOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPlaceChangeOptionOrderEnum.TERM, term);
				requestMap.put(GetPlaceChangeOptionOrderEnum.ORDERID, orderNumber);
				requestMap.put(GetPlaceChangeOptionOrderEnum.ALLORNONE, allOrNone);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPlaceChangeOptionOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPlaceChangeOptionOrderEnum.OFFSETVALUE, offsetValue);
				}
				TradingManager.INSTANCE.getPlaceChangeOptionOrder(true, wrapCallback, requestMap);
			}
			
			// ----- PLACE NEW OPTION ORDER
			if (!isPreview && !isChange) {
				logPrefix = "GetPlaceNewOptionOrderEnum";
				HashMap<GetPlaceNewOptionOrderEnum, String> requestMap = new HashMap<GetPlaceNewOptionOrderEnum, String>();
				requestMap.put(GetPlaceNewOptionOrderEnum.USERID, userId);
				requestMap.put(GetPlaceNewOptionOrderEnum.ACCOUNTID, accountId);
				requestMap.put(GetPlaceNewOptionOrderEnum.PLATFORM, platform);
				requestMap.put(GetPlaceNewOptionOrderEnum.TICKER, ticker);
				requestMap.put(GetPlaceNewOptionOrderEnum.ACTION, action);
				requestMap.put(GetPlaceNewOptionOrderEnum.QUANTITY, quantity);
				requestMap.put(GetPlaceNewOptionOrderEnum.PRICETYPE, pricetype);
				requestMap.put(GetPlaceNewOptionOrderEnum.MKTSESSION, mktSession);
				requestMap.put(GetPlaceNewOptionOrderEnum.PRICE, order.getYourPrice());
				requestMap.put(GetPlaceNewOptionOrderEnum.STOPPRICE, stopPrice);
				requestMap.put(GetPlaceNewOptionOrderEnum.LIMITPRICE, limitPrice);
				requestMap.put(GetPlaceNewOptionOrderEnum.TERM, term);
				requestMap.put(GetPlaceNewOptionOrderEnum.ALLORNONE, allOrNone);
				if (!StringUtil.isEmpty(offsetType)) {
					requestMap.put(GetPlaceNewOptionOrderEnum.OFFSETTYPE, offsetType);
					requestMap.put(GetPlaceNewOptionOrderEnum.OFFSETVALUE, offsetValue);
				}

				TradingManager.INSTANCE.getPlaceNewOptionOrder(true, wrapCallback, requestMap);
			}
		}

		// The logging runs after the request has been handed off, and it reads the local values,
		// not the map. PRICE is therefore logged even for branches that never send it. The offset
		// lines appear only when offsetType is set, matching the maps.
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".USERID = " + userId);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".ACCOUNTID = " + accountId);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".PLATFORM = " + platform);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".TICKER = " + ticker);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".ACTION = " + action);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".QUANTITY = " + quantity);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".PRICETYPE = " + pricetype);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".STOPPRICE = " + stopPrice);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".LIMITPRICE = " + limitPrice);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".PRICE = " + order.getYourPrice());
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".MKTSESSION = " + mktSession);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".TERM = " + term);
		ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".ALLORNONE = " + allOrNone);
		if (!StringUtil.isEmpty(offsetType)) {
			ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".OFFSETTYPE = " + offsetType);
			ETLog.e("ServiceManager - tradingActivity - RequestMap", logPrefix + ".OFFSETVALUE = " + offsetValue);
		}
	}

	/**
	 * Uses the defaults orderId "0" and count "20". Example: a call with a status and two dates
	 * requests up to 20 orders across all ids.
	 */
	public void getViewOrderList(AsyncCallback callback, String accountId,
			Date startDate, Date endDate, String status) {
		this.getViewOrderList(callback, accountId, "0", startDate, endDate, status, "20");
	}

	/**
	 * Fills fixed filters: securityType "A", start and end counts "0", an empty symbol and
	 * formatComplexOrders "1". The user id comes from the session.
	 */
	public void getViewOrderList(final AsyncCallback callback, String accountId,
			String orderId, Date startDate, Date endDate, String status,
			String count) {
		String userId = UserSession.getInstance().getUserId();
		String securityType = "A";
		String startCount = "0";
		String endCount = "0";
		String symbol = "";
		String formatComplexOrders = "1";

		// Gives a month-day-year string of eight digits with no separators. Both dates must be
		// non-null, because formatting a null Date throws before any request is sent. A new
		// formatter on each call keeps this non-thread-safe class unshared.
		DateFormat df = new SimpleDateFormat("MMddyyyy");
		String startD = df.format(startDate);
		String endD = df.format(endDate);

		HashMap<GetViewOrdersEnum, String> requestMap = new HashMap<GetViewOrdersEnum, String>();
		// requestMap is parameter of services method
		requestMap.put(GetViewOrdersEnum.ACCOUNTID, accountId);
		requestMap.put(GetViewOrdersEnum.USERID, userId);
		requestMap.put(GetViewOrdersEnum.COUNT, count);
		requestMap.put(GetViewOrdersEnum.STATUS, status);
		requestMap.put(GetViewOrdersEnum.SECURITYTYPE, securityType);
		requestMap.put(GetViewOrdersEnum.SYMBOL, symbol);
		requestMap.put(GetViewOrdersEnum.ORDERID, orderId);
		requestMap.put(GetViewOrdersEnum.STARTDATE, startD);
		requestMap.put(GetViewOrdersEnum.ENDDATE, endD);
		requestMap.put(GetViewOrdersEnum.STARTCOUNT, startCount);
		requestMap.put(GetViewOrdersEnum.ENDCOUNT, endCount);
		requestMap.put(GetViewOrdersEnum.FORMATCOMPLEXORDERS,
				formatComplexOrders);

		// Wraps the caller's callback so that terms and event text are normalized, and an empty
		// result gets an explanatory error. Failures pass straight through.
		AsyncCallback wrapCallback = new AsyncCallback() {

			@Override
			public void onFailure(List errorList) {
				callback.onFailure(errorList);
			}

			@Override
			public void onSuccess(Object objWsdl2JavaBean, List errorList) {
				// The response is cast to Orders and each of its orders is rewritten in place, so
				// the caller receives the modified object.
				Orders orderServiceObjList = (Orders) objWsdl2JavaBean;
				for (com.taldemex.vieworders.Order order : orderServiceObjList
						.getOrder()) {
					// The term is always cleaned and stored. When the order's session is "Extended
					// Hours" (any case) or "2", a "day" or "ioc" term becomes EHDay or EHIOC, just
					// as in tradingActivity.
					String term = StringUtil
							.removeExtraEmptySpace(order.getTerm());
					if ("Extended Hours".equalsIgnoreCase(order.getMktSession())
							|| "2".equals(order.getMktSession())) {
						if (Constants.OrderTerm.Day.getValue()
								.equalsIgnoreCase(term)) {
							term = Constants.OrderTerm.EHDay.getValue();
						}
						if (Constants.OrderTerm.IOC.getValue()
								.equalsIgnoreCase(term)) {
							term = Constants.OrderTerm.EHIOC.getValue();
						}
						order.setTerm(term);
					}
					order.setTerm(term);
					if (order.getEvent() != null) {
						// Each event name is split at its first hyphen. Example: "Order
						// Executed-XYZ Corp" becomes the name "Order Executed:" with symbolDesc
						// "XYZ Corp". A name with no hyphen keeps all its text and gains a
						// trailing colon only when it lacks one.
						for (Event event : order.getEvent()) {
							String eventName = event.getEventName();
							int index = eventName.indexOf("-");
							String symbolDesc = null;

							if (index >= 0) {
								symbolDesc = eventName.substring(index + 1);
								eventName = eventName.substring(0, index);
							}

							if(!eventName.endsWith(":")) {
								eventName += ":";
							}
							event.setEventName(eventName);

							String eventValue = event.getEventValue();

							// Every order with events needs a non-null order type, because
							// intValue is called on it.
							int orderType = order.getOrderType().intValue();

							// The symbol text is put on its own line above the event value only
							// when all four tests pass: a hyphen split happened, the order type is
							// 4 or 5, the status is exactly Executed or Cancelled, and the name
							// contains "Order Executed" or "Order Cancelled".
							if (symbolDesc != null
									&& (orderType == 4 || orderType == 5)
									&& ("Executed".equals(order.getStatus()) || "Cancelled".equals(order.getStatus()))
									&& (eventName.indexOf("Order Executed") >= 0 || eventName
											.indexOf("Order Cancelled") >= 0)) {
								eventValue = symbolDesc + "\n" + eventValue;
								event.setEventValue(eventValue);
							}
						}
					}
				}

				// An empty or null order list with no errors still goes to onSuccess, with one
				// Error added: code 1, type 1 and a no-orders message. A null error list is
				// replaced by a new list. A non-null one is appended to in place.
				if ((orderServiceObjList.getOrder() == null || orderServiceObjList
						.getOrder().size() == 0) && (errorList == null
						|| errorList.size() == 0)) {

					Error err = new Error();
					err.setErrorCode(new java.math.BigInteger("1"));
					err.setErrorType(new java.math.BigInteger("1"));
					err.setErrorDescription("There are no orders available for the given search criteria");
					if (errorList == null) {
						errorList = new ArrayList();
					}
					errorList.add(err);
				}

				callback.onSuccess(objWsdl2JavaBean, errorList);
			}
		};

		ViewordersManager.INSTANCE.getViewOrders(true, wrapCallback,
				requestMap);
	}

	/**
	 * Cancels one order, with the account and order id given by the caller and the user id from
	 * the session. Only Stock and Option are handled. Any other type sends nothing, and the
	 * callback is never called.
	 */
	public void cancelOpenOrder(final AsyncCallback callback, final String accID,
			final String orderID, Constants.InstrumentType instumentType) {

		if (instumentType == Constants.InstrumentType.Stock) {
			HashMap<GetPlaceCancelStockOrderEnum, String> requestMap = 
					new HashMap<GetPlaceCancelStockOrderEnum, String>(4);
			requestMap.put(GetPlaceCancelStockOrderEnum.ACCOUNTID, accID);
			requestMap.put(GetPlaceCancelStockOrderEnum.ORDERID, orderID);
			requestMap.put(GetPlaceCancelStockOrderEnum.PLATFORM, PLATFORM);
			requestMap.put(GetPlaceCancelStockOrderEnum.USERID, UserSession
					.getInstance().getUserId());
			OrdersManager.INSTANCE.getPlaceCancelStockOrder(true,
					callback, requestMap);
		} else if (instumentType == Constants.InstrumentType.Option) {

			HashMap<GetPlaceCancelOptionOrderEnum, String> requestMap = 
					new HashMap< GetPlaceCancelOptionOrderEnum, String>(4);
			requestMap.put(GetPlaceCancelOptionOrderEnum.ACCOUNTID, accID);
			requestMap.put(GetPlaceCancelOptionOrderEnum.ORDERID, orderID);
			requestMap.put(GetPlaceCancelOptionOrderEnum.PLATFORM, PLATFORM);
			requestMap.put(GetPlaceCancelOptionOrderEnum.USERID, 
					UserSession.getInstance().getUserId());
			OrdersManager.INSTANCE.getPlaceCancelOptionOrder(true,
					callback, requestMap);
		}

	}
	
	/**
	 * Requests the session user's watch lists. The user id is the only field sent.
	 */
	public void getWatchList(AsyncCallback callback) {
		String userId = UserSession.getInstance().getUserId();
		
		HashMap<com.vallevik.watchlist.GetWatchListEnum,String> requestMap = new HashMap<com.vallevik.watchlist.GetWatchListEnum,String>();
		
		requestMap.put(GetWatchListEnum.USERID,userId);
		
		WatchlistManager.INSTANCE.getWatchList(true, callback, requestMap);
	}
	
	/**
	 * This is the only watch list call whose first manager argument, useAsync, is chosen by the
	 * caller. Every other one passes true.
	 */
	public void getWatchListEntry(AsyncCallback callback, String watchlistId,
			boolean useAsync) {
		String userId = UserSession.getInstance().getUserId();

		HashMap<GetWatchListEntriesEnum, String> requestMap = new HashMap<GetWatchListEntriesEnum, String>();

		requestMap.put(GetWatchListEntriesEnum.USERID, userId);
		requestMap.put(GetWatchListEntriesEnum.WATCHLISTID, watchlistId);

		WatchlistManager.INSTANCE.getWatchListEntries(useAsync, callback,
				requestMap);
	}
	
	/**
	 * Creates a watch list under the given name for the session user.
	 */
	public void addWatchList(AsyncCallback callback, String watchListName) {
		String userId = UserSession.getInstance().getUserId();
		
		HashMap<com.vallevik.watchlist.CreateWatchListEnum,String> requestMap = new HashMap<com.vallevik.watchlist.CreateWatchListEnum,String>();
		requestMap.put(CreateWatchListEnum.USERID,userId);
		requestMap.put(CreateWatchListEnum.WATCHLISTNAME,watchListName);
		WatchlistManager.INSTANCE.createWatchList(true, callback, requestMap);
	}
	
	/**
	 * Sends the caller's strings unchanged: actualsize as SECURITYCOUNT and cachedContent as
	 * WATCHLISTDATA. The initial capacity of 4 is only a hint, and the HashMap grows to hold all
	 * five entries.
	 */
	public void saveWatchList(AsyncCallback callback, String actualsize, String currentWatchlistId, String currentWatchlistName, String cachedContent) {
		String userId = UserSession.getInstance().getUserId();
		
		HashMap<SaveWatchListItemsEnum,String> requestMap = new HashMap<SaveWatchListItemsEnum,String>(4);
		
		requestMap.put(SaveWatchListItemsEnum.USERID,userId);
		requestMap.put(SaveWatchListItemsEnum.WATCHLISTID,currentWatchlistId);
		requestMap.put(SaveWatchListItemsEnum.WATCHLISTHEADER,currentWatchlistName);
		requestMap.put(SaveWatchListItemsEnum.SECURITYCOUNT,actualsize);
		requestMap.put(SaveWatchListItemsEnum.WATCHLISTDATA,cachedContent);
		
		WatchlistManager.INSTANCE.saveWatchListItems(true, callback, requestMap);
	}
	
	/**
	 * Deletes the watch list with the given id. Only the user id and the list id are sent.
	 */
	public void deleteWatchList(AsyncCallback callback, String currentWatchlistId) {
		String userId = UserSession.getInstance().getUserId();
		
		HashMap<DeleteWatchListEnum,String> requestMap = new HashMap<DeleteWatchListEnum,String>();

		requestMap.put(DeleteWatchListEnum.USERID,userId);
		requestMap.put(DeleteWatchListEnum.WATCHLISTID,currentWatchlistId);
		
		WatchlistManager.INSTANCE.deleteWatchList(true, callback, requestMap);
	}

	/**
	 * The entered text is sent under the COMPANYNAME key, whatever it holds. No expiry fields are
	 * sent.
	 */
	public void getSymbolLookup(AsyncCallback callback, String symbolEntered,
			String productType) {
		HashMap<GetSymbolLookupEnum, String> requestMap = new HashMap<GetSymbolLookupEnum, String>();

		requestMap.put(GetSymbolLookupEnum.COMPANYNAME, symbolEntered);
		requestMap.put(GetSymbolLookupEnum.PRODUCTTYPE, productType);
		SymbollookupManager.INSTANCE.getSymbolLookup(true, callback, requestMap);

	}
	
	/**
	 * Each expiry part becomes a plain decimal string, so month 7 is sent as "7", not "07".
	 * INCLUDE_SDO_FLAG is added only when the config reports SDO support, and otherwise the key is
	 * absent.
	 */
	public void getSymbolLookup(final AsyncCallback callback, String symbolEntered,
			String productType, int expiryYear, int expiryMon, int expiryDay) {
		HashMap<GetSymbolLookupEnum, String> requestMap = new HashMap<GetSymbolLookupEnum, String>();

		requestMap.put(GetSymbolLookupEnum.COMPANYNAME, symbolEntered);
		requestMap.put(GetSymbolLookupEnum.PRODUCTTYPE, productType);
		requestMap.put(GetSymbolLookupEnum.EXPIRYYEAR, expiryYear + "");
		requestMap.put(GetSymbolLookupEnum.EXPIRYMONTH, expiryMon + "");
		requestMap.put(GetSymbolLookupEnum.EXPIRYDAY, expiryDay + "");
		if (EtmpConfig.getInstance().supportSDO()) {
			requestMap.put(GetSymbolLookupEnum.INCLUDE_SDO_FLAG,
					"1" /* SDO */);
		}
		SymbollookupManager.INSTANCE.getSymbolLookup(true, callback, requestMap);

	}

	/**
	 * The credentials come from the caller, not from UserSession. This is the only request here
	 * sent with false as its first argument.
	 */
	public void login(String username, String password, AsyncCallback callback) {
		// LoginEnum
		HashMap<LoginEnum, String> requestMap = new HashMap<LoginEnum, String>();
		requestMap.put(LoginEnum.PASSWORD, password);
		requestMap.put(LoginEnum.USER, username);
		LoginManager.INSTANCE.login(false, callback, requestMap);
	}

	/**
	 * The tickers go in a separate list-valued map, because the request map only holds strings.
	 * The after-hours flag is sent as the text "true" or "false".
	 */
	public void getQuote(List<String> tickers, 
			AsyncCallback callback, boolean afterHours) {
		HashMap<GetQuotesEnum, java.util.List<String>> listmap = 
			new HashMap<GetQuotesEnum,  java.util.List<String>>();
		
		HashMap<GetQuotesEnum, String> requestMap = 
				new HashMap<GetQuotesEnum, String>();
		listmap.put(GetQuotesEnum.TICKER, 
				tickers);
		requestMap.put(GetQuotesEnum.AHFLAG, afterHours ? "true" : "false" );
		
		QuoteManager.INSTANCE.getQuotes(true, callback, listmap, requestMap);
	}
	
	/**
	 * Collects the tickers in list order and delegates to getQuote. An empty symbol list yields an
	 * empty ticker list, and a null list throws when iterated.
	 */
	public void getQuoteForSymbol(List<Symbol> symbolList, 
			AsyncCallback callback, boolean afterHours) {
		List<String> tList = new ArrayList<String>();
		for (Symbol symbol : symbolList) {
			tList.add(symbol.getTicker());
		}
		getQuote(tList, callback, afterHours);
	}

	/**
	 * Sends no request fields, only the async flag true and the callback.
	 */
	public void getMarketIndices(AsyncCallback callback) {
		QuoteManager.INSTANCE.getMarketIndices(true, callback);
	}
	
	/**
	 * This and the four mover calls below are plain pass-throughs. The caller supplies both the
	 * async flag and a complete request map.
	 */
	public void getMostActivesResponse(Boolean isAsync, AsyncCallback callback, HashMap<GetMostActivesResponseEnum,String> map) {
		QuoteManager.INSTANCE.getMostActivesResponse(isAsync, callback, map);
	}

	public void getPctTopGainerResponse(Boolean isAsync,
			AsyncCallback callback,HashMap<GetPctTopGainerResponseEnum,String> map) {
		QuoteManager.INSTANCE.getPctTopGainerResponse(isAsync, callback, map);		
	}

	public void getPctTopLoserResponse(Boolean isAsync,
			AsyncCallback callback, HashMap<GetPctTopLoserResponseEnum,String> map) {
		QuoteManager.INSTANCE.getPctTopLoserResponse(isAsync, callback, map);		
	}

	public void getDollarTopGainerResponse(Boolean isAsync,
			AsyncCallback callback,HashMap<GetDollarTopGainerResponseEnum,String> map) {
		QuoteManager.INSTANCE.getDollarTopGainerResponse(isAsync, callback, map);		
	}

	public void getDollarTopLoserResponse(Boolean isAsync,
			AsyncCallback callback, HashMap<GetDollarTopLoserResponseEnum,String> map) {
		QuoteManager.INSTANCE.getDollarTopLoserResponse(isAsync, callback, map);		
	}
	
	/**
	 * Lists the session user's transfer accounts. Only the user id is sent.
	 */
	public void getTransferAccountList(AsyncCallback callback) {
		HashMap<GetQuickTransferResponseEnum, String> requestMap = new HashMap<GetQuickTransferResponseEnum, String>();
		requestMap.put(GetQuickTransferResponseEnum.USERID, UserSession.getInstance().getUserId());
		QuicktransferManager.INSTANCE.getQuickTransferResponse(true, callback, requestMap);
	}
	
	/**
	 * Unlike confirm, the preview sends both account types and uses the FROMACCTID and TOACCTID
	 * keys. The whole map, including the user id, is written to the error log before dispatch.
	 */
	public void previewTransferActivity(final AsyncCallback callback, String amount,
			String frequency, String fromaccountId, String fromaccountType,
			String date, String toaccountId, String toaccountType) {
		HashMap<GetQuickTransferPreviewEnum, String> requestMap = new HashMap<GetQuickTransferPreviewEnum, String>();
		requestMap.put(GetQuickTransferPreviewEnum.AMOUNT, amount);
		requestMap.put(GetQuickTransferPreviewEnum.FREQUENCY, frequency);
		requestMap.put(GetQuickTransferPreviewEnum.FROMACCTID, fromaccountId);
		requestMap.put(GetQuickTransferPreviewEnum.FROMACCTTYPE, fromaccountType);
		requestMap.put(GetQuickTransferPreviewEnum.PLATFORM, PLATFORM);
		requestMap.put(GetQuickTransferPreviewEnum.SCHEDULEDDATE, date);
		requestMap.put(GetQuickTransferPreviewEnum.TOACCTID, toaccountId);
		requestMap.put(GetQuickTransferPreviewEnum.TOACCTTYPE, toaccountType);
		requestMap.put(GetQuickTransferPreviewEnum.USERID, UserSession.getInstance().getUserId());
		ETLog.e("MAP", requestMap.toString());
		QuicktransferManager.INSTANCE.getQuickTransferPreview(true, callback, requestMap);
	}
	
	/**
	 * The confirm request uses the FROMACCOUNT and TOACCOUNT keys, omits the account types, and
	 * adds the contribution year under IRACONTRIBYEAR.
	 */
	public void confirmTransferActivity(final AsyncCallback callback, String amount,
			String frequency, String fromaccountId,
			String contributionYear, String date, String toaccountId) {
		HashMap<GetQuickTransferConfirmEnum, String> requestMap = new HashMap<GetQuickTransferConfirmEnum, String>();
		requestMap.put(GetQuickTransferConfirmEnum.AMOUNT, amount);
		requestMap.put(GetQuickTransferConfirmEnum.FREQUENCY, frequency);
		requestMap.put(GetQuickTransferConfirmEnum.FROMACCOUNT, fromaccountId);
		requestMap.put(GetQuickTransferConfirmEnum.PLATFORM, PLATFORM);
		requestMap.put(GetQuickTransferConfirmEnum.IRACONTRIBYEAR, contributionYear);
		requestMap.put(GetQuickTransferConfirmEnum.SCHEDULEDDATE, date);
		requestMap.put(GetQuickTransferConfirmEnum.TOACCOUNT, toaccountId);
		requestMap.put(GetQuickTransferConfirmEnum.USERID, UserSession.getInstance().getUserId());
		QuicktransferManager.INSTANCE.getQuickTransferConfirm(true, callback, requestMap);
	}
	
	/**
	 * Fetches the session user's transfer activity. The user id is the only field sent.
	 */
	public void getTransferActivity(final AsyncCallback callback) {
		HashMap<GetQuickTransferActivityEnum, String> requestMap = new HashMap<GetQuickTransferActivityEnum, String>();
		requestMap.put(GetQuickTransferActivityEnum.USERID, UserSession.getInstance().getUserId());
		QuicktransferManager.INSTANCE.getQuickTransferActivity(true, callback, requestMap);
	}
	
	/**
	 * Both strings are sent exactly as the caller gives them, together with the session user id.
	 */
	public void deleteTransferActivity(final AsyncCallback callback, String deleteSeries, String referenceNumber) {
		HashMap<GetQuickTransferDeleteEnum, String> requestMap = new HashMap<GetQuickTransferDeleteEnum, String>();
		requestMap.put(GetQuickTransferDeleteEnum.DELETESERIES, deleteSeries);
		requestMap.put(GetQuickTransferDeleteEnum.REFERENCENUMBER, referenceNumber);
		requestMap.put(GetQuickTransferDeleteEnum.USERID, UserSession.getInstance().getUserId());
		QuicktransferManager.INSTANCE.getQuickTransferDelete(true, callback, requestMap);
	}
	
	/**
	 * The video key call sends no request map, only the async flag and the callback.
	 */
	public void getCnbcAuthKey(AsyncCallback callBack) {
		//No Request Object
		CnbcvideoManager.INSTANCE.bBGetVideoKey(true, callBack);
	}
	
	/**
	 * The account id comes from the caller and the user id from the session.
	 */
	public void getAccountDetails(AsyncCallback callback, String accountId) {
		String userId = UserSession.getInstance().getUserId();

		HashMap<GetMobileAccountBalancesEnum, String> requestMap = new HashMap<GetMobileAccountBalancesEnum, String>();
		requestMap.put(GetMobileAccountBalancesEnum.ACCOUNTID, accountId);
		requestMap.put(GetMobileAccountBalancesEnum.USERID, userId);

		AccountsviewManager.INSTANCE.getMobileAccountBalances(true, callback, requestMap);
	}

	/**
	 * The caller's map is forwarded as is. No user id is added here, so the map must already hold
	 * every field the call needs.
	 */
	public void getTransactionHistory(AsyncCallback callback, HashMap<GetTxnHistoryEnum, String> map) {
		TransactionsManager.INSTANCE.getTxnHistory(true, callback, map);
	}

	/**
	 * INSTTYPE is always the fixed string "OLINK", and the symbol narrows the view for the given
	 * account.
	 */
	public void getOLPortfolioView(AsyncCallback callback, String accId, String symbol) {
		HashMap<GetOLPortfolioViewEnum, String> queryParams = new HashMap<GetOLPortfolioViewEnum, String>();
		String userId = UserSession.getInstance().getUserId();
		queryParams.put(GetOLPortfolioViewEnum.USERID, userId);
		queryParams.put(GetOLPortfolioViewEnum.ACCOUNTID, accId);
		queryParams.put(GetOLPortfolioViewEnum.INSTTYPE, "OLINK");
		queryParams.put(GetOLPortfolioViewEnum.SYMBOL, symbol);
		PortfolioManager.INSTANCE.getOLPortfolioView(true, callback, queryParams);
	}
	
	/**
	 * These settings are keyed by device id alone, and no user id is added. The alert values are
	 * sent as the caller's strings.
	 */
	public void setNotificationSettings(final AsyncCallback callback, String deviceId, 
			String accountAlert, String stockAlert) {
		HashMap<SetAndroidProfileItemEnum, String> queryParams = 
			new HashMap<SetAndroidProfileItemEnum, String>();
		queryParams.put(SetAndroidProfileItemEnum.DEVICEID, deviceId);
		queryParams.put(SetAndroidProfileItemEnum.ACCTALERT, accountAlert);
		queryParams.put(SetAndroidProfileItemEnum.STOCKALERT, stockAlert);
		AndroidnotificationManager.INSTANCE.setAndroidProfileItem(true, callback, queryParams);
	}
	
	/**
	 * Sends the device id and the new registration id together. The result reaches the caller's
	 * callback unchanged.
	 */
	public void updateRegId(final AsyncCallback callback, String deviceId, 
			String regId) {
		HashMap<UpdateAndroidRegIdEnum, String> queryParams = 
			new HashMap<UpdateAndroidRegIdEnum, String>();
		queryParams.put(UpdateAndroidRegIdEnum.DEVICEID, deviceId);
		queryParams.put(UpdateAndroidRegIdEnum.REGID, regId);
		AndroidnotificationManager.INSTANCE.updateAndroidRegId(true, callback, queryParams);
	}

}
