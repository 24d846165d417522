/*
 * Shows an order passed in by intent extras (account, quote, order) for review, submits it, and
 * then turns the same screen into a confirmation view. onCreate binds the views, fills the header
 * from the quote and calls updateUI in preview mode. The place-order button runs placeOrder, whose
 * success callback replaces previewOrder with the server's order and calls updateUI in
 * confirmation mode, which then refreshes the account list and sends a broadcast. previewOrder is
 * shared state: the order-status lookup, the streaming filter and the symbol subscription all read
 * it. Streaming prices for the order's ticker update the bid, ask and ticker bar through a
 * handler.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETTickerBar;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.accountsview.AccountList;
import com.taldemex.accountsview.CompleteViewList;
import com.taldemex.order.Order;
import com.taldemex.result.Error;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Provides an activity that displays order information for preview before an
 * order is actually placed, or for display after an order has been placed.
 *
 */
public class PreviewOrder extends BaseActivity implements IStreamingServiceUser {
	private TextView title;
	private TextView subtitle;
	private TextView bid;
	private TextView ask;
	private TextView account;
	private ETTickerBar tickerBar;
	
	private TextView buyIndicator;

	/**
	 * Order-placed line and separator start hidden and appear only when updateUI runs in
	 * confirmation mode.
	 */
	View orderPlacedLine;
	View orderPlacedSep;
	private TextView orderPlaced;
	private TextView orderConfirmationNumber;
	
	private TextView yourPrice2Title;
	private TextView yourPrice2;
	/**
	 * Second price row is made visible only for StopLimit orders, which show a stop price and a
	 * limit price.
	 */
	private View yourPrice2Row;
	private TextView yourPriceTitle;
	private TextView yourPrice;
	private View yourPriceRow;
	private TextView estTotalCostTitle;
	private TextView estTotalCost;
	private TextView estCommission;
	private TextView allOrNo;
	private View allOrNoRow;
	private TextView txtPriceType;
	private TextView term;
	private TextView sharesOrContractsLabel;
	private TextView sharesOrContracts;
	private TextView symbol;
	private TextView optionsSymbol;
	private TextView symbolLabel;
	private TextView txtOrderType;

	/**
	 * Starts as the order from the intent and is replaced by the order returned from the trading
	 * call once it succeeds.
	 */
	private Order previewOrder;
	com.taldemex.quote.Quote quote;
	AccountList accountView;
	boolean allOrNone;
	
	/**
	 * Read from the "OrderInChange" extra and passed unchanged to tradingActivity when the order
	 * is placed.
	 */
	private boolean orderInChange;
	/**
	 * Computed once in onCreate from the original ticker; it drives the labels and the choice of
	 * symbol view in updateUI.
	 */
	private boolean isOptionSymbol;
	
	/**
	 * Created with the activity, so streaming callbacks post their view changes through it instead
	 * of touching views on the caller's thread.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Starts at 0, so the first tap on Place Order is always more than 1000 ms after it and goes
	 * through.
	 */
	private long previousClickTimestamp;
	
	/**
	 * Stops onResume from showing the preview warnings again each time the activity resumes.
	 */
	private boolean isPreviewWarningAlreadyShown = false;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {	
		super.onCreate(icicle);
		
		// Layout must be set before any findViewById call below, or they would return null.
		setupLayout(R.layout.preview_order);
		
		orderConfirmationNumber = (TextView) findViewById(R.id.orderConfirmationNumber);
		buyIndicator = (TextView) findViewById(R.id.buyIndicator);
		orderConfirmationNumber.setVisibility(View.GONE);
		buyIndicator.setVisibility(View.GONE);

		orderPlaced = (TextView) findViewById(R.id.orderPlaced);
		orderPlacedLine = findViewById(R.id.orderPlacedLine);
		orderPlacedSep = findViewById(R.id.orderPlacedSep);

		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);

		bid = (TextView) findViewById(R.id.bid);
		ask = (TextView) findViewById(R.id.ask);
		account = (TextView) findViewById(R.id.accountName);
		
		txtOrderType = (TextView) findViewById(R.id.orderType);

		symbolLabel = (TextView) findViewById(R.id.symbolLabel);
		symbol = (TextView) findViewById(R.id.symbol);
		optionsSymbol = (TextView) findViewById(R.id.optionsSymbol);
		
		sharesOrContractsLabel = (TextView) findViewById(R.id.sharesOrContractsLabel);
		sharesOrContracts = (TextView) findViewById(R.id.sharesOrContracts);

		txtPriceType = (TextView) findViewById(R.id.priceType);
		term = (TextView) findViewById(R.id.term);
		yourPrice = (TextView) findViewById(R.id.yourPrice);
		yourPrice2 = (TextView) findViewById(R.id.yourPrice2);
		yourPriceTitle = (TextView) findViewById(R.id.yourPriceTitle);
		yourPrice2Title = (TextView) findViewById(R.id.yourPrice2Title);
		yourPriceRow = findViewById(R.id.yourPriceRow);
		yourPrice2Row = findViewById(R.id.yourPrice2Row);
		allOrNoRow = findViewById(R.id.allOrNoRow);
		allOrNo = (TextView) findViewById(R.id.allOrNo);
		estCommission = (TextView) findViewById(R.id.estCommission);
		estTotalCost = (TextView) findViewById(R.id.estTotalCost);
		estTotalCostTitle = (TextView) findViewById(R.id.estTotalCostTitle);
		tickerBar = (ETTickerBar) findViewById(R.id.symbol_tickerbar);

		orderPlacedLine.setVisibility(View.GONE);
		orderPlacedSep.setVisibility(View.GONE);

		Intent intent = getIntent();
		accountView = (AccountList) intent.getSerializableExtra("account");
		quote = (com.taldemex.quote.Quote) intent.getSerializableExtra("quote");
		previewOrder = (Order) intent.getSerializableExtra("order");
		// The "order" extra is required: its ticker is read straight away to pick option or stock
		// display.
		isOptionSymbol = SymbolUtil.isOptionSymbol(previewOrder.getTicker());
		orderInChange = intent.getBooleanExtra("OrderInChange", false);
		
		View btnCancel  = (View) findViewById(R.id.btnCancel);
		// Cancel and Change both leave only when the screen was started with ACTION_PICK or
		// ACTION_GET_CONTENT; the "edit" flag tells the caller which one was tapped.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleNav(false);
			}
		});
		
		View btnChange  = (View) findViewById(R.id.btnChange);
		btnChange.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleNav(true);
			}
		});

		View btnPlaceOrder  = (View) findViewById(R.id.btnPlaceOrder);
		btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Debounce: taps at 5000 and 5600 ms differ by 600, so the second is ignored; the
				// timestamp is updated on every tap, so a steady run of quick taps keeps being
				// ignored until a gap longer than 1000 ms.
				long timestamp = System.currentTimeMillis();
				if(timestamp - previousClickTimestamp > 1000 ){
					isPreviewWarningAlreadyShown = false;
					placeOrder();
				}
				previousClickTimestamp = timestamp;
			}
		});
		
		View btnNewOrder  = (View) findViewById(R.id.btnNewOrder);
		btnNewOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				// Account number is passed with its dashes removed, the same form the service
				// calls below use.
				i.putExtra("accountId", accountView.getAccountNo().replaceAll("-", ""));
				i.setClass(PreviewOrder.this, Trading.class);
				MobileProCentral.getInstance().nextActivityClearTop(PreviewOrder.this, "Trading", i);
			}
		});
		
		View btnViewOrderStatus  = (View) findViewById(R.id.btnViewOrderStatus);
		btnViewOrderStatus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getOrderDetailInView(previewOrder);
			}
		});
		
		View placeOrderBtnPanel  = (View) findViewById(R.id.placeOrderBtnPanel);
		// Post-placement buttons stay hidden until the order is confirmed.
		placeOrderBtnPanel.setVisibility(View.GONE);

		String[] titles = SymbolUtil.getHeaderForTrading(quote);
		title.setText(titles[0]);
		subtitle.setText(titles[1]);

		tickerBar.update(quote.getPrice() + "", quote.getChange().toString() + "(" + quote.getPercentChange() + ")", quote.getVolume() + "");
		
		// Masks the account: "1234-5678" gives substring(5) "5678", shown as "XXXX-5678"; the
		// number needs at least five characters.
		account.setText("XXXX-" + accountView.getAccountNo().substring(5));
		bid.setText(quote.getBid() + " x " + quote.getBidSize());
		ask.setText(quote.getAsk() + " x " + quote.getAskSize());

		updateUI(previewOrder, true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Warnings from the "previewWarning" extra are shown once, and only while the screen is
		// still a preview (confirmation number not visible).
		if(orderConfirmationNumber.getVisibility() !=  View.VISIBLE && !isPreviewWarningAlreadyShown){
			@SuppressWarnings("unchecked")
			List<Error> previewWarning = (List<Error>)getIntent().getSerializableExtra("previewWarning");
			if (previewWarning != null && previewWarning.size()>0) {
				displayError(previewWarning, false);
			}
			isPreviewWarningAlreadyShown = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the click listeners, since each anonymous listener holds a reference to this
		// activity.
		View btnCancel = (View) findViewById(R.id.btnCancel);
		if(btnCancel != null)
			btnCancel.setOnClickListener(null);
		View btnChange = (View) findViewById(R.id.btnChange);
		if(btnChange != null)
			btnChange.setOnClickListener(null);
		View btnPlaceOrder = (View) findViewById(R.id.btnPlaceOrder);
		if(btnPlaceOrder != null)
			btnPlaceOrder.setOnClickListener(null);
		View btnNewOrder = (View) findViewById(R.id.btnNewOrder);
		if(btnNewOrder != null)
			btnNewOrder.setOnClickListener(null);
		View btnViewOrderStatus = (View) findViewById(R.id.btnViewOrderStatus);
		if(btnViewOrderStatus != null)
			btnViewOrderStatus.setOnClickListener(null);
	}


	/**
	 * Fills every order field; isPreview true keeps the preview buttons, false switches to the
	 * confirmation layout. The order type is read from previewOrder rather than order, which are
	 * the same object at both call sites.
	 */
	private void updateUI(Order order, boolean isPreview) {
		customizePreviewOrderView();
		
		// set pricetype
		String priceTypeValue = StringUtil.removeExtraEmptySpace(order.getPriceType());
		// Writes the normalised price type back into the order so PriceType.fromName matches it
		// without extra spaces.
		order.setPriceType(priceTypeValue);
		Constants.PriceType priceType = Constants.PriceType.fromName(order.getPriceType());
		txtPriceType.setText(priceType.toString());

		// set term
		String termStr = Constants.OrderTerm.getDisplayValue(order.getTerm());
		term.setText(termStr);

		// set order type
		String value = StringUtil.removeExtraEmptySpace(previewOrder.getAction());
		txtOrderType.setText(value);
		
		// set shares or contract
		sharesOrContracts.setText(order.getQuantity().toString());

		// set symbol
		if (isOptionSymbol)
			optionsSymbol.setText(SymbolUtil.getOptionDescription(order.getDisplaySymbol(), order.getTicker()));
		else
			symbol.setText(order.getTicker());
		
		// set all or none
        if( order.getAllOrNone()!= null && order.getAllOrNone().intValue()==1)
        	allOrNoRow.setVisibility(View.VISIBLE);
        else
        	allOrNoRow.setVisibility(View.GONE);
        
        // Trailing stops show the limit price, Market hides the price row, Stop and StopLimit show
        // the stop price (StopLimit adding the limit price in the second row), and any other type
        // shows the limit price.
        if (priceType == Constants.PriceType.TrailingStopDollar || priceType == Constants.PriceType.TrailingStopPercentage) {
    		yourPriceTitle.setText(R.string.yourPrice);
    		yourPrice.setText(order.getLimitPrice());
        } else if (priceType == Constants.PriceType.Market) {
			yourPriceRow.setVisibility(View.GONE);
		} else if (priceType == Constants.PriceType.StopLimit) {
    		yourPriceTitle.setText(R.string.stopPrice);
    		yourPrice.setText(order.getStopPrice());
			yourPrice2Row.setVisibility(View.VISIBLE);
			yourPrice2Title.setText(R.string.limitPrice);
			yourPrice2.setText(order.getLimitPrice());
		} else if (priceType == Constants.PriceType.Stop) {
    		yourPriceTitle.setText(R.string.stopPrice);
    		yourPrice.setText(order.getStopPrice());
		} else { 
    		yourPriceTitle.setText(R.string.price);
    		yourPrice.setText(order.getLimitPrice());
		}
		
		allOrNone = BigInteger.ONE.equals(order.getAllOrNone());


		estCommission.setText(order.getFee());
		String cost = order.getCost();
		// A minus sign anywhere marks proceeds rather than cost; only a leading "-" or "$-" is
		// removed, so "$-250.00" becomes "$250.00" and "-250.00" becomes "250.00".
		if (cost.indexOf("-") >= 0) {		
			if (cost.startsWith("-")) {		
		        cost = cost.substring(1);		
		    } else if(cost.startsWith("$-")) {		
		        cost = "$" + cost.substring(2);		
		    }
			estTotalCostTitle.setText(R.string.estimatedTotalProceeds);
		} else {
			estTotalCostTitle.setText(R.string.estimatedTotalCost);
		}		
		estTotalCost.setText(cost);
		
		if (isPreview) {
			orderConfirmationNumber.setVisibility(View.GONE);
			// Bottom padding is kept while the buy indicator is hidden in preview mode.
			buyIndicator.setPadding(0, 0, 0, 4);
		}
		else {
			orderConfirmationNumber.setVisibility(View.VISIBLE);
			ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.orderTitleBar);
			titleBar.setTitle(getResources().getString(R.string.orderConfirmation));
			
			orderPlacedLine.setVisibility(View.VISIBLE);
			orderPlacedSep.setVisibility(View.VISIBLE);

			buyIndicator.setVisibility(View.VISIBLE);
			buyIndicator.setPadding(0, 0, 0, 0);
			
			// Confirmation number is the orderHash label followed by the order id of the server's
			// order.
			orderConfirmationNumber.setText(getResources().getString(R.string.orderHash)+order.getOrderId());
			orderPlaced.setText(order.getDate());
				
			View previewOrderBtnPanel  = (View) findViewById(R.id.previewOrderBtnPanel);
			previewOrderBtnPanel.setVisibility(View.GONE);

			View placeOrderBtnPanel  = (View) findViewById(R.id.placeOrderBtnPanel);
			placeOrderBtnPanel.setVisibility(View.VISIBLE);

			// Account data is reloaded after a confirmed order so the session's account view
			// reflects it.
			refreshAccountFromServer();
		}
	}
	
	private void customizePreviewOrderView() {
		if (isOptionSymbol) {
			sharesOrContractsLabel.setText("Contracts");
			symbolLabel.setText("Description");
			optionsSymbol.setVisibility(View.VISIBLE);
		} else {
			sharesOrContractsLabel.setText("Shares");
			symbolLabel.setText("Symbol");
			optionsSymbol.setVisibility(View.GONE);			
		}
	}

	/**
	 * Asks the service for the account list in the background, stores it in the session and then
	 * sends the CONFIRMED_ORDER broadcast.
	 */
	private void refreshAccountFromServer() {
		// User id is captured when the request starts, so the reply can be compared against
		// whoever is signed in when it arrives.
		final String userId = UserSession.getInstance().getUserId();
		UIUpdate updateUI = new UIUpdate() {
			@Override
			public void updateResultsInUi(Object result, List<Error> warning) {
					// A late reply is kept only while the user who asked is still signed in.
					if (userId != null && userId.equals(UserSession.getInstance().getUserId())) {
						UserSession.getInstance().setCompleteViewList((CompleteViewList) result);
					}
					
					// Broadcast goes out whether or not the result was stored in the session.
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction("com.selmetor.mobilepro.CONFIRMED_ORDER");
					sendBroadcast(broadcastIntent);
			}

			@Override
			public String getRefId() {
				return "refreshAccountFromPreviewOrder";
			}
		};
		
		final BaseAsyncCallback callback = new BaseAsyncCallback(updateUI);
		Task submitPreview = new Task() {

			@Override
			public void performTask() {
				// Fetch uses the session's user id at the time the task runs.
				ServiceManager.getInstance().getAccountList(callback,
						UserSession.getInstance().getUserId(), true);
			}
		};

		submitTask(submitPreview, true);
	}
	
	/**
	 * Does nothing unless the activity was started for a result with a pick or get-content action.
	 */
	private void handleNav(boolean edit) {
		String action = getIntent().getAction();

		if (Intent.ACTION_PICK.equals(action)
				|| Intent.ACTION_GET_CONTENT.equals(action)) {
			Intent i = new Intent();
			i.putExtra("edit", edit);
			setResult(RESULT_OK, i);
			finish();
		}

	}
	
	/**
	 * Sends previewOrder to the trading service; on success updateUI switches the screen into
	 * confirmation mode with the returned order.
	 */
	private void placeOrder() {
		UIUpdate updateUI = new UIUpdate() {
			@Override
			public void updateResultsInUi(Object result, List<Error> warning) {
				// Success replaces the shared order so later calls such as the order-status lookup
				// use the placed order's id.
				previewOrder = (Order) result;

				updateUI(previewOrder, false);
			}

			@Override
			public String getRefId() {
				return "placeOrder";
			}
		};
		
		final BaseAsyncCallback callback = new BaseAsyncCallback(updateUI) {
			@Override
			public void onFailure(List errorList) {
				// A single error with code "10000" swaps in the cyota_challenge layout and hides
				// progress on mHandler instead of reporting an error.
				if (errorList != null && errorList.size() == 1 && "10000".equals(((Error) errorList.get(0)).getErrorCode().toString())) {
					mHandler.post(new Runnable() {
						public void run() {
							setupLayout(R.layout.cyota_challenge);
							hideProgress(true,true);
						}
					});
				} else {
					// Any other failure logs the first server description, then empties the same
					// list and puts in one error with code and type 111 and the errorDescp string
					// text, so the user sees that message.
					if (errorList != null && errorList.size() > 0) {
						ETLog.e("PreviewOrder", ((Error)errorList.get(0)).getErrorDescription());
						errorList.clear();
						Error error = new Error();
						error.setErrorCode(new BigInteger("111"));
						error.setErrorType(new BigInteger("111"));
						error.setErrorDescription(getResources().getString(R.string.errorDescp));
						errorList.add(error);
					}
					super.onFailure(errorList);
				}
			}
		};
		
		Task submitPreview = new Task() {

			@Override
			public void performTask() {
				// place order service
				String accountId = accountView.getAccountNo().replaceAll("-", "");
				Constants.InstrumentType type;
				// Instrument type is worked out again from the current order's ticker when the
				// task runs.
				if (SymbolUtil.isOptionSymbol(previewOrder.getTicker()))
					type = Constants.InstrumentType.Option;
				else
					type = Constants.InstrumentType.Stock;
				ServiceManager.getInstance().tradingActivity(callback, accountId ,previewOrder , type, false, orderInChange);
			}
		};

		submitTask(submitPreview, true);
	}

	/**
	 * Parameter shadows the field; callers pass the field itself.
	 */
	private void getOrderDetailInView(final Order previewOrder) {
		UIUpdate updateUI = new UIUpdate() {
			@Override
			public void updateResultsInUi(Object result, List<Error> warning) {
				com.taldemex.vieworders.Orders orders = (com.taldemex.vieworders.Orders) result;
		    	// A single matching order opens its details; otherwise go to the orders screen.
				if (orders.getOrder().size() == 1) {
		    	    Intent i = new Intent();
		            i.setClass(PreviewOrder.this, OrderDetail.class);
		            i.putExtra("orderInView", (Serializable) orders.getOrder().get(0));
		            i.putExtra("fromPreviewPanel", Boolean.TRUE);
		    		i.putExtra("accountId", accountView.getAccountNo().replaceAll("-", ""));
		    		i.putExtra("accountName", AccountUtil.getAccountDisplayName(accountView));
		    		// Details screen gets a seven-day window ending now, with status OPEN and a
		    		// flag marking it as opened from this panel.
		    		Calendar calendar = Calendar.getInstance();
		    		Date endDate = calendar.getTime();
		    		i.putExtra("end_date", endDate);
		    		calendar.add(Calendar.DAY_OF_MONTH, -7);
		    		Date startDate = calendar.getTime();
		    		i.putExtra("start_date", startDate);
		    		i.putExtra("status", Constants.OrderStatus.OPEN.toString());
		            MobileProCentral.getInstance().nextActivityNoFlag(PreviewOrder.this, "OrderDetail", i);
		    	}
				else {
		    		Intent i = new Intent();
		    		i.setClass(PreviewOrder.this, Orders.class);
		    		MobileProCentral.getInstance().nextActivityClearTop(PreviewOrder.this, "Orders", i);
		    	}
				
			}

			@Override
			public String getRefId() {
				return "getOrderDetailInView";
			}
		};

		final BaseAsyncCallback callback = new BaseAsyncCallback(updateUI) {
			@Override
			public void onFailure(List errorList) {
				// Server errors are dropped so super reports an empty list, and the user is sent
				// to the orders screen anyway.
				errorList.clear();
				super.onFailure(errorList);
	    		Intent i = new Intent();
	    		i.setClass(PreviewOrder.this, Orders.class);
	    		
	    		MobileProCentral.getInstance().nextActivityClearTop(PreviewOrder.this, "Orders", i);
	    	}
		};

		Task submitLogin = new Task() {

			@Override
			public void performTask() {
				String accountId = accountView.getAccountNo().replaceAll("-", "");
	    		Calendar calendar = Calendar.getInstance();
	    		Date date = calendar.getTime();

				// Lookup is by this order's id, with the current date as both start and end date.
				ServiceManager.getInstance().getViewOrderList(callback,accountId ,previewOrder.getOrderId().toString() , date, date, "All", "1");
			}
		};

		submitTask(submitLogin, true);
	}
	
	@Override
	protected String getActivityName() {
		return PreviewOrder.class.getSimpleName();
	}

	public void streamingStatusChangedFrom(Constants.MarketDataStreamingStatus oldStatus,
			Constants.MarketDataStreamingStatus newStatus) {
	}

	public void onMarketDataUpdate(ETCurrentPrice cp) {
		// Only prices whose symbol matches the order's ticker, ignoring case, update the screen
		// and its timestamp.
		if(previewOrder.getTicker() != null && previewOrder.getTicker() != null && cp != null && cp.getSymbol() != null &&
				( cp.getSymbol().equalsIgnoreCase(previewOrder.getTicker()) || cp.getSymbol().equalsIgnoreCase(previewOrder.getTicker())) ) {
			loadStreamingUpdates(cp);
			// Update time stamp
			updateTimestamp(previewOrder.getTicker());
		}
	}
	
	protected void loadStreamingUpdates(final ETCurrentPrice cp) {

		// cp is final so the posted Runnable can read it after this method returns.
		handler.post(new Runnable() {
			public void run() {
				tickerBar.update(cp.getPrice()+"", cp.getChange().toString()+"("+cp.getPercentChange()+")", cp.getVolumeInCompact()+"");
				ask.setText(cp.getAskPrice() + " x " + cp.getAskSize());
				bid.setText(cp.getBidPrice() + " x " + cp.getBidSize());
			}
		});
	}

	@Override
	public void subscribeToAllSymbols() {
		// Subscribes to just the order's own symbol; an option is built from the display symbol
		// and ticker, a stock from the ticker alone.
		if(previewOrder.getTicker() != null) {
			List<Symbol> symbols = new ArrayList<Symbol>(1);
			Symbol sym;
			if (SymbolUtil.isOptionSymbol(previewOrder.getTicker()))
				sym = ETSymbolRepository.createOptionSymbolFrom(previewOrder.getDisplaySymbol(), previewOrder.getTicker());
			else
				sym = ETSymbolRepository.createStockSymbol(previewOrder.getTicker(), null);
			symbols.add(sym);
			ETLog.e("Preview Order", "I am calling to subcribe for the symbol = " + sym.getTicker());
			BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, PreviewOrder.this);
		}
	}

	/**
	 * Same id string as getActivityName, the class's simple name.
	 */
	@Override
	public String getId() {
		return PreviewOrder.class.getSimpleName();
	}
}
