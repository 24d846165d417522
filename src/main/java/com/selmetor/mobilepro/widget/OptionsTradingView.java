/*
 * Builds and drives an options order-entry ticket inside a host trading screen. It inflates the
 * layout into the given placeholder, wires the contract selector, the all-or-none toggle and the
 * preview button, and fills the order-type, price-type and term spinners. A contract and its quote
 * arrive through the constructor, onPropertyChange or updateViewWithExistingOrder; when no quote
 * is at hand, updateSymbol fetches one asynchronously and updateQuote shows the ticker and bid/ask
 * panels. The chosen price type decides which terms are offered, and price type plus term decide
 * whether all-or-none is shown. Preview checks the fields, turns the form into an Order, submits
 * it and opens the preview screen on the result; setITradingListener must be called before any of
 * the activity launches fire.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.OptionsChains;
import com.selmetor.mobilepro.activity.PreviewOrder;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.activity.Trading;
import com.selmetor.mobilepro.activity.WhatsNewScreen;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.order.Order;
import com.taldemex.quote.Quote;
import com.taldemex.quote.QuoteList;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionsTradingView implements ITradingView {

	/**
	 * Placeholder text written into the contracts field while it is disabled; setAllFieldsEnabled
	 * removes it again when the field is re-enabled.
	 */
	private static final String CONTRACT = "Contract";
	/**
	 * Hint shown in the contracts field while it is enabled.
	 */
	private static final String CONTRACTS = "Contracts";
	/**
	 * Because inflate is given a non-null root, it attaches the layout and returns the placeholder
	 * itself, so every findViewById on rootView searches the whole placeholder.
	 */
	View rootView = null;
    final BaseActivity activity;

    /**
     * Last quote loaded for the selected contract, or null. previewOrder refuses to continue while
     * it is null, and getOrderData takes the security name and strike price from it.
     */
    private Quote quote;
    private Constants.InstrumentType instrumentType = Constants.InstrumentType.Option;
    /**
     * Backing lists for the three spinners. termList is also rebuilt as a side effect of every
     * term validity check, so its contents always reflect the most recently checked price type.
     */
    private ArrayList<Constants.OrderType> orderTypeList = new ArrayList<>();
    private ArrayList<Constants.PriceType> priceTypeList = new ArrayList<>();
    private ArrayList<Constants.OrderTerm> termList = new ArrayList<>();

    private ETCustomSpinner<Constants.OrderType> spnOrderType;
    private ETCustomSpinner<Constants.PriceType> spnPriceType;
    private ETCustomSpinner<Constants.OrderTerm> spnTerm;
    /**
     * Contract currently shown in the ticket; null means no contract is selected and the quote
     * panels are hidden.
     */
    private Symbol optionsContract;
    private TextView optionContractTV;
    private ETTickerBar quoteTickerBar;
    private View quoteDetailPanel;
    private TextView quoteBid;
    private TextView quoteAsk;
    private View cbAllorNoneRow;
    private View allOrNone;
    private View previewOrder;
    private TextView priceTV;
    private TextView contractsTV;
    /**
     * State of the all-or-none box. The box is drawn by swapping background drawables rather than
     * by a checkable widget, and the flag is forced to false whenever the row is hidden.
     */
    private boolean isAllOrNoneChecked;
    /**
     * True while the ticket shows an order that has already been placed; it stops a
     * QuickTradeSettings change from overwriting that order with preference defaults.
     */
    private boolean displayingPlacedOrder = false;
    /**
     * Launches activities for this view; it is null until setITradingListener is called.
     */
    private ActivityInitiatorForCustomViews listener;

    /**
     * Needs the parent activity to be a Trading instance, because the account check at the end
     * casts it. Spinners are filled before updateAllOrNone runs, since that method reads their
     * selections.
     */
    public OptionsTradingView(Context context, BaseActivity parentActivity, ViewGroup placeHolder, Symbol symbol) {
        activity = parentActivity;
        optionsContract = symbol;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.optionstradingview, placeHolder);
        spnOrderType = (ETCustomSpinner) rootView.findViewById(R.id.spOrderType);
        spnPriceType = (ETCustomSpinner) rootView.findViewById(R.id.spPriceType);
        spnTerm = (ETCustomSpinner) rootView.findViewById(R.id.spTerm);

        optionContractTV = (TextView) rootView.findViewById(R.id.optionsContract);
        quoteDetailPanel = (View) rootView.findViewById(R.id.quote_ticker_detail);
        quoteTickerBar = (ETTickerBar) rootView.findViewById(R.id.quote_tickerbar);
        cbAllorNoneRow = rootView.findViewById(R.id.cbAllorNoneRow);

        quoteBid = (TextView) rootView.findViewById(R.id.quote_bid);
        quoteAsk = (TextView) rootView.findViewById(R.id.quote_ask);
        contractsTV = (TextView) rootView.findViewById(R.id.txtContracts);
        priceTV = (TextView) rootView.findViewById(R.id.txtPrice);
        // The default price type is Market, which takes no price, so the price field starts
        // hidden.
        priceTV.setVisibility(View.GONE);

        optionContractTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets a flag on the application before opening the options chain screen, with the
                // current contract passed as SelectedSymbol.
                activity.getETApplication().setPreserveOrderDetailsAtNextPopulation(true);
				Intent i = new Intent(activity, OptionsChains.class);
				i.putExtra("SelectedSymbol", optionsContract);
				listener.fireStartActivity(i);
            }
        });

        if (optionsContract != null) {
            optionContractTV.setText(SymbolUtil.getOptionDescription(optionsContract.getDisplayName(), optionsContract.getTicker()));
            // Passing a null quote makes updateSymbol request a quote for this contract in the
            // background.
            updateSymbol(optionsContract, null);
        }

        allOrNone = rootView.findViewById(R.id.cbAllorNone);
        allOrNone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Each tap flips the flag and redraws the box from it.
                isAllOrNoneChecked = !isAllOrNoneChecked;
                allOrNone.setBackgroundResource((isAllOrNoneChecked) ? R.drawable.check_selected : R.drawable.check_unselected);
            }
        });

        previewOrder = rootView.findViewById(R.id.btnPreview);

        // One listener instance serves both key and click events, so they share the same 2-second
        // debounce timestamp.
        PreviewOrderBtnListener previewOrderBtnListener = new PreviewOrderBtnListener();
        previewOrder.setOnKeyListener(previewOrderBtnListener);
        previewOrder.setOnClickListener(previewOrderBtnListener);

        // Both quote panels stay hidden until updateQuote receives a quote.
        quoteDetailPanel.setVisibility(View.GONE);
        quoteTickerBar.setVisibility(View.GONE);

        doOrderType();
        doPriceType();
        doTerm();
        updateAllOrNone();

        adjustTradingMainPanel(false);
        // Schedules the what's-new screen 500 ms later; that launch goes through the listener, so
        // the listener has to be set within that delay.
        showModalDialog(parentActivity, context);

        // Fields are enabled only when the session has at least one brokerage account and the
        // selected account's option level is above zero. For example, a level of 0 leaves the
        // whole ticket disabled.
        if (UserSession.getInstance().getBrokageAccountList().size() > 0 && ((Trading) activity).getSelectedAccount().getOptionLevel().intValue() > 0) {
            setAllFieldsEnabled(true);
        } else {
            setAllFieldsEnabled(false);
        }

    }

    /**
     * Offers the four open/close actions and selects BuyOpen_OPT.
     */
    private void doOrderType() {
        orderTypeList.clear();
        orderTypeList.add(Constants.OrderType.BuyOpen_OPT);
        orderTypeList.add(Constants.OrderType.SellOpen_OPT);
        orderTypeList.add(Constants.OrderType.BuyClose_OPT);
        orderTypeList.add(Constants.OrderType.SellClose_OPT);
        this.spnOrderType.setValues(activity, 16, orderTypeList, "Select Order Type", "Order Type", Constants.OrderType.BuyOpen_OPT);
    }

    /**
     * Offers five price types and selects Market; the list is cleared first so repeated calls,
     * such as from cancel, do not duplicate entries.
     */
    private void doPriceType() {
        priceTypeList.clear();
        priceTypeList.add(Constants.PriceType.Market);
        priceTypeList.add(Constants.PriceType.Limit);
        priceTypeList.add(Constants.PriceType.Stop);
        priceTypeList.add(Constants.PriceType.StopLimit);
        priceTypeList.add(Constants.PriceType.TrailingStopDollar);
        this.spnPriceType.setValues(activity, 14, priceTypeList, "Price Type", "Select Price Type", Constants.PriceType.Market);
    }

    /**
     * Appends Day to termList and selects it in the term spinner.
     */
    private void doTerm() {
        termList.add(Constants.OrderTerm.Day);
        this.spnTerm = (ETCustomSpinner) rootView.findViewById(R.id.spTerm);
        this.spnTerm.setValues(activity, 15, termList, "Select Term", "Select Term", Constants.OrderTerm.Day);
    }

    /**
     * Shows the all-or-none row only for Limit, StopLimit or OTHER price types combined with a
     * term other than FOK or IOC. For example, Limit with GTC shows it, Limit with IOC hides it,
     * and Market always hides it.
     */
    private void updateAllOrNone() {
        Constants.PriceType pt = this.spnPriceType.getETSelectedValue();
        Constants.OrderTerm term = this.spnTerm.getETSelectedValue();

        boolean hide = true;
        if ((pt == Constants.PriceType.OTHER || pt == Constants.PriceType.Limit || pt == Constants.PriceType.StopLimit)
                && (term != Constants.OrderTerm.FOK && term != Constants.OrderTerm.IOC))
            hide = false;

        cbAllorNoneRow.setVisibility(hide ? View.GONE : View.VISIBLE);
        // Hiding the row also unchecks it, so getOrderData sends ZERO for an all-or-none choice
        // the user can no longer see.
        if (hide)
            this.isAllOrNoneChecked = false;
        allOrNone.setBackgroundResource((this.isAllOrNoneChecked) ? R.drawable.check_selected : R.drawable.check_unselected);
    }


    /**
     * Handles three cases. A null contract resets the ticket to its no-contract state; a given
     * quote is displayed at once; otherwise a quote for the contract's ticker is fetched in the
     * background and shown when it arrives.
     */
    private void updateSymbol(Symbol optionsContract, Quote quote) {
        if (optionsContract == null) {
            quoteTickerBar.setVisibility(View.GONE);
            quoteDetailPanel.setVisibility(View.GONE);
            this.optionsContract = null;
            this.quote = null;
            optionContractTV.setText("Select Options Contract");
            adjustTradingMainPanel(false);

        } else if (quote != null) {
            updateQuote(quote);
        } else {
            final List<String> tickers = new ArrayList<>();
            tickers.add(optionsContract.getTicker());

            BaseActivity.UIUpdate updateLogin = activity.new UIUpdate() {

                @Override
                public String getRefId() {
                    return "trading";
                }

                @Override
                public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
                    // The contract can be cleared, for example by cancel, while the request is
                    // still running; a late result is then dropped.
                    if (OptionsTradingView.this.optionsContract == null) {
                        return;
                    }
                    QuoteList ql = (QuoteList) result;
                    // Uses the first returned quote whose product type maps to Option and ignores
                    // the rest; if none match, only a log entry is written.
                    for (Quote q : ql.getQuote()) {
                        if (Constants.InstrumentType.fromId(q.getProductType()) == Constants.InstrumentType.Option) {
                            updateQuote(q);
                            return;
                        }
                    }
                    ETLog.e("Trading", "no symbol with STOCK type returned for " + optionsContract.getTicker());
                }
            };

            final BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updateLogin);
            Task submitLogin = new Task() {
                public void performTask() {
                    // The quote request asks for extended-hours data only when the term spinner
                    // shows EHDay or EHIOC.
                    boolean isExt = spnTerm.getETSelectedValue() == Constants.OrderTerm.EHDay
                            || spnTerm.getETSelectedValue() == Constants.OrderTerm.EHIOC;

                    ServiceManager.getInstance().getQuote(tickers, callback, isExt);
                }
            };
            activity.submitTask(submitLogin, true);
        }
    }

    /**
     * Needs optionsContract to be non-null, because the quote's underlying symbol is written onto
     * it. Bid and ask are shown as price x size, so an ask of 1.25 with size 10 reads "1.25 x 10".
     */
    private void updateQuote(Quote quote) {
        this.quote = quote;
        ETLog.e("OptionsTradingView", "QUOTE = " + quote.toString());
        quoteTickerBar.setVisibility(View.VISIBLE);
        quoteDetailPanel.setVisibility(View.VISIBLE);
        optionsContract.setUnderlyer(quote.getUnderlyingSymbol());

        String[] th = SymbolUtil.getHeaderForTrading(quote);
        ((TextView) rootView.findViewById(R.id.ticker_header_1)).setText(th[0]);
        ((TextView) rootView.findViewById(R.id.ticker_header_2)).setText(th[1]);
        // Ticker bar receives the price, the change with the percent change in parentheses, and
        // the volume.
        quoteTickerBar.update(quote.getPrice() + "", quote.getChange().toString() + "(" + quote.getPercentChange() + ")", quote.getVolume() + "");

        quoteAsk.setText(quote.getAsk() + " x " + quote.getAskSize());
        quoteBid.setText(quote.getBid() + " x " + quote.getBidSize());

        // Switches the order panel to its contract-selected look now that the header has content.
        adjustTradingMainPanel(true);
    }


    /**
     * With a contract selected, shows the ticker header and gives the order panel the tail
     * background with 2-pixel side margins; without one, hides the header and uses the plain
     * ticket background with 5-pixel side margins. New layout params replace the panel's old ones
     * each time.
     */
    private void adjustTradingMainPanel(boolean symbolSelected) {

        View parent = rootView.findViewById(R.id.orderEntryPanel);

        View tickerHeader = rootView.findViewById(R.id.ticker_header_panel);
        tickerHeader.setVisibility(symbolSelected ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (symbolSelected) {
            parent.setBackgroundResource(R.drawable.stock_ticket_bg_tail);
            lp.setMargins(2, 0, 2, 5);
        } else {
            parent.setBackgroundResource(R.drawable.ticket_bg);
            lp.setMargins(5, 0, 5, 5);
        }
        parent.setLayoutParams(lp);
        parent.requestLayout();
    }

    /**
     * Rebuilds the allowed terms for the price type and falls back to Day when the current term is
     * not among them. For example, going from Limit with IOC to Stop leaves only Day and GTC, so
     * the term becomes Day.
     */
    private void updateOrderTerm(Constants.PriceType priceType, Constants.OrderType orderType) {
        populatedTermList(priceType, orderType);
        if (!isTermValidForGivenOrderAndPrice(orderType, priceType)) {
            setOrderTermTo(Constants.OrderTerm.Day);
        }
    }

    // fills termList with the terms allowed for the given price type
    private void populatedTermList(Constants.PriceType priceType, Constants.OrderType orderType) {
        termList.clear();
        // Market allows only Day; Limit allows Day, GTC, FOK and IOC; Stop, StopLimit and
        // TrailingStopDollar allow Day and GTC; any other type allows Day. The price type must not
        // be null, because switching on a null enum throws NullPointerException.
        switch (priceType) {
            case Market:
                termList.add(Constants.OrderTerm.Day);
                break;
            case Limit:
                termList.add(Constants.OrderTerm.Day);
                termList.add(Constants.OrderTerm.GTC);
                termList.add(Constants.OrderTerm.FOK);
                termList.add(Constants.OrderTerm.IOC);
                break;
            case Stop:
                termList.add(Constants.OrderTerm.Day);
                termList.add(Constants.OrderTerm.GTC);
                break;
            case StopLimit:
                termList.add(Constants.OrderTerm.Day);
                termList.add(Constants.OrderTerm.GTC);
                break;
            case TrailingStopDollar:
                termList.add(Constants.OrderTerm.Day);
                termList.add(Constants.OrderTerm.GTC);
                break;
            default:
                termList.add(Constants.OrderTerm.Day);
                break;
        }
    }

    /**
     * Applies the requested term only if it is allowed for the current order and price types,
     * otherwise selects Day. The all-or-none row is then refreshed because it depends on the term.
     * For example, FOK requested while Market is selected ends up as Day.
     */
    private void setOrderTermTo(Constants.OrderTerm orderTerm) {
        if (!isTermValidForGivenOrderAndPrice(
                spnOrderType.getETSelectedValue(), spnPriceType
                        .getETSelectedValue(), orderTerm)) {
            spnTerm.setValue(Constants.OrderTerm.Day);
        } else {
            spnTerm.setValue(orderTerm);
        }

        updateAllOrNone();
    }

    /**
     * Rebuilds termList for the price type as a side effect, then reports whether the term is in
     * it; a null term is never valid.
     */
    private boolean isTermValidForGivenOrderAndPrice(
            Constants.OrderType orderType, Constants.PriceType priceType,
            Constants.OrderTerm term) {
        populatedTermList(priceType, orderType);
        if (term == null || termList == null || !termList.contains(term))
            return false;

        return true;
    }

    /**
     * Checks the term currently selected in the spinner.
     */
    private boolean isTermValidForGivenOrderAndPrice(
            Constants.OrderType orderType, Constants.PriceType priceType) {
        return isTermValidForGivenOrderAndPrice(orderType, priceType, spnTerm.getETSelectedValue());
    }

    /**
     * Market hides the price field; each other listed type shows it with its own hint. Any type
     * not listed here, such as TrailingStopPercentage, leaves the field's visibility and hint as
     * they were.
     */
    private void updatePriceField(Constants.PriceType priceType) {
        if (priceType == Constants.PriceType.Market) {
            priceTV.setVisibility(View.GONE);
        } else if (priceType == Constants.PriceType.Limit) {
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.limitPrice2);
        } else if (priceType == Constants.PriceType.Stop) {
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.stopPrice2);
        } else if (priceType == Constants.PriceType.StopLimit) {
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.stopLimitPrice2);
        } else if (priceType == Constants.PriceType.TrailingStopDollar) {
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.stopValueDollar);
        }
    }


    public void setITradingListener(
            ActivityInitiatorForCustomViews tradingListener) {
        this.listener = tradingListener;
    }

    /**
     * A null order loads the preference defaults, and an unplaced order is loaded as a quick-trade
     * or saved order. A placed order is loaded for change, with order type and contract locked;
     * its price type is also locked for trailing-stop orders, and otherwise the price list is cut
     * to the four types without trailing stops.
     */
    public void updateViewWithExistingOrder(Order orderToDisplay, boolean orderPlaced) {
        displayingPlacedOrder = orderPlaced;
        if (orderToDisplay != null) {
            if (!orderPlaced) {
                updateViewWithQuickTradeOrSavedOrder(orderToDisplay);
            } else {
                if (orderPlaced) {
                    Constants.PriceType priceType = Constants.PriceType.fromName(orderToDisplay.getPriceType());
                    if (priceType == Constants.PriceType.TrailingStopDollar || priceType == Constants.PriceType.TrailingStopPercentage) {
                        this.spnPriceType.setEnabled(false);
                    } else {
                        this.priceTypeList.clear();
                        this.priceTypeList.add(Constants.PriceType.Market);
                        this.priceTypeList.add(Constants.PriceType.Limit);
                        this.priceTypeList.add(Constants.PriceType.Stop);
                        this.priceTypeList.add(Constants.PriceType.StopLimit);
                    }
                    this.spnOrderType.setEnabled(false);
                    this.optionContractTV.setEnabled(false);
                } else {
                    setAllFieldsEnabled(true);
                }

                // Order type is set before the term is validated, because the validity checks read
                // the order-type spinner.
                this.spnOrderType.setValue(Constants.OrderType.fromName(orderToDisplay.getAction()));

                // Quantity is copied only if it parses as a positive int. For example, "5" is
                // shown, while "0" or a non-numeric value leaves the field unchanged.
                if (orderToDisplay.getQuantity() != null && !StringUtil.isEmpty(orderToDisplay.getQuantity().toString())) {
                    try {
                        if (Integer.parseInt(orderToDisplay.getQuantity()) > 0) {
                            this.contractsTV.setText(orderToDisplay.getQuantity().toString());
                        }
                    } catch (Exception e) {
                        // ignore a quantity that is not a valid int
                    }
                }
                // When the order has a ticker, the contract is rebuilt from its display symbol and
                // ticker; otherwise the current contract is kept.
                if (!StringUtil.isEmpty(orderToDisplay.getTicker())) {
                    optionsContract = ETSymbolRepository.createOptionSymbolFrom(orderToDisplay.getDisplaySymbol(), orderToDisplay.getTicker());
                }


                // Starts a background quote fetch for the contract, since no quote comes with the
                // order.
                updateSymbol(optionsContract, null);
                optionContractTV.setText(SymbolUtil.getOptionDescription(optionsContract.getDisplayName(), optionsContract.getTicker()));


                Constants.PriceType orderpType = Constants.PriceType.fromName(orderToDisplay.getPriceType());

                this.spnPriceType.setValue(orderpType);

                // A leading dollar sign is stripped from both prices, so "$1.50" becomes "1.50".
                String orderSp = null;
                String orderLp = null;
                if (!StringUtil.isEmpty(orderToDisplay.getStopPrice())) {
                    orderSp = orderToDisplay.getStopPrice();
                    if (orderSp != null && orderSp.startsWith("$")) {
                        orderSp = orderSp.substring(1);
                    }
                }
                if (!StringUtil.isEmpty(orderToDisplay.getLimitPrice())) {
                    orderLp = orderToDisplay.getLimitPrice();
                    if (orderLp != null && orderLp.startsWith("$")) {
                        orderLp = orderLp.substring(1);
                    }
                }

                // Stop-based orders show their stop price in the single price field and all others
                // show their limit price. For example, a StopLimit with stop 2.00 and limit 2.10
                // shows 2.00.
                if (orderpType == Constants.PriceType.Stop
                        || orderpType == Constants.PriceType.TrailingStopDollar
                        || orderpType == Constants.PriceType.TrailingStopPercentage
                        || orderpType == Constants.PriceType.StopLimit) {
                    if (orderSp != null) {
                        priceTV.setText(orderSp);
                    }
                } else if (orderLp != null) {
                    priceTV.setText(orderLp);
                }

                // update price field visibility based on price type
                updatePriceField(orderpType);

                // Price type is set first so the term list is rebuilt for it; the order's own term
                // is applied afterwards through setOrderTermTo, which turns a term not allowed for
                // that price type into Day.
                updateOrderTerm(orderpType, spnOrderType.getETSelectedValue());
                updateAllOrNone();

                if (orderToDisplay.getTerm() != null) {
                    Constants.OrderTerm orderTerm = Constants.OrderTerm.fromValue(orderToDisplay.getTerm());
                    setOrderTermTo(orderTerm);
                }
                if (orderToDisplay.getAllOrNone() != null) {
                    // All-or-none counts as checked only when the stored value is exactly 1.
                    this.isAllOrNoneChecked = orderToDisplay.getAllOrNone().intValue() == 1;
                }
                // Redraws the box because the flag may have changed after updateAllOrNone last
                // drew it.
                this.allOrNone.setBackgroundResource((this.isAllOrNoneChecked) ? R.drawable.check_selected : R.drawable.check_unselected);

            }
        } else {
            updateViewWithDefaultTradeSettings();
        }
    }

    /**
     * Reads the preferred price type (by display value, default Market), contract count (default
     * "0") and term (default Day); the order type is left as it is.
     */
    private void updateViewWithDefaultTradeSettings() {
        displayingPlacedOrder = false;
        ETApplication etApplication = activity.getETApplication();
        String optionPriceTypeFromPreferences = etApplication.getPreferenceValueStr("optionPriceKey",
                Constants.PriceType.Market.toString());
        String optionSharesCountFromPreferences = etApplication.getPreferenceValueStr("optionContractsKey", "0");
        String optionOrderTermFromPreferences = etApplication.getPreferenceValueStr("optionTermKey",
                Constants.OrderTerm.Day.toString());

        Constants.PriceType priceType = Constants.PriceType.getEnumFromDisplayValue(optionPriceTypeFromPreferences);
        Constants.OrderTerm orderTerm = Constants.OrderTerm.getEnumFromDisplayValue(optionOrderTermFromPreferences);

        // The default "0" fails the positive check, so with no stored count the contracts field
        // keeps whatever it held.
        if (optionSharesCountFromPreferences != null && Integer.parseInt(optionSharesCountFromPreferences) > 0) {
            this.contractsTV.setText(optionSharesCountFromPreferences);
        }

        this.spnPriceType.setValue(priceType);
        updatePriceField(priceType);
        // The term list must match the preferred price type before the preferred term is applied.
        // For example, a stored Market with GTC ends up as Market with Day.
        updateOrderTerm(priceType, spnOrderType.getETSelectedValue());
        setOrderTermTo(orderTerm);
        updateAllOrNone();
    }

    /**
     * Loads an order the same way as the placed-order path, except that every field is enabled and
     * all five price types, including TrailingStopDollar, stay available.
     */
    private void updateViewWithQuickTradeOrSavedOrder(Order orderToDisplay) {
        setAllFieldsEnabled(true);

        this.spnOrderType.setValue(Constants.OrderType.fromName(orderToDisplay.getAction()));
        Constants.PriceType orderpType = Constants.PriceType.fromName(orderToDisplay.getPriceType());
        this.priceTypeList.clear();
        this.priceTypeList.add(Constants.PriceType.Market);
        this.priceTypeList.add(Constants.PriceType.Limit);
        this.priceTypeList.add(Constants.PriceType.Stop);
        this.priceTypeList.add(Constants.PriceType.StopLimit);
        this.priceTypeList.add(Constants.PriceType.TrailingStopDollar);
        if (orderToDisplay.getQuantity() != null && !StringUtil.isEmpty(orderToDisplay.getQuantity().toString())) {
            try {
                if (Integer.parseInt(orderToDisplay.getQuantity()) > 0) {
                    this.contractsTV.setText(orderToDisplay.getQuantity().toString());
                }
            } catch (Exception e) {
                // ignore a quantity that is not a valid int
            }
        }
        if (!StringUtil.isEmpty(orderToDisplay.getTicker())) {
            optionsContract = ETSymbolRepository.createOptionSymbolFrom(orderToDisplay.getDisplaySymbol(), orderToDisplay.getTicker());
        }

        // Starts a background quote fetch for the rebuilt or current contract.
        updateSymbol(optionsContract, null);
        optionContractTV.setText(SymbolUtil.getOptionDescription(optionsContract.getDisplayName(), optionsContract.getTicker()));
        this.spnPriceType.setValue(orderpType);

        String orderSp = null;
        String orderLp = null;
        if (!StringUtil.isEmpty(orderToDisplay.getStopPrice())) {
            orderSp = orderToDisplay.getStopPrice();
            if (orderSp != null && orderSp.startsWith("$")) {
                orderSp = orderSp.substring(1);
            }
        }
        if (!StringUtil.isEmpty(orderToDisplay.getLimitPrice())) {
            orderLp = orderToDisplay.getLimitPrice();
            if (orderLp != null && orderLp.startsWith("$")) {
                orderLp = orderLp.substring(1);
            }
        }
        // Stop-based orders show their stop price and all others show their limit price, as in the
        // placed-order path.
        if (orderpType == Constants.PriceType.Stop
                || orderpType == Constants.PriceType.TrailingStopDollar
                || orderpType == Constants.PriceType.TrailingStopPercentage
                || orderpType == Constants.PriceType.StopLimit) {
            if (orderSp != null) {
                priceTV.setText(orderSp);
            }
        } else if (orderLp != null) {
            priceTV.setText(orderLp);
        }
        updatePriceField(orderpType);

        updateOrderTerm(orderpType, spnOrderType.getETSelectedValue());
        updateAllOrNone();

        // The order's term is applied last, so it wins over the term chosen by updateOrderTerm
        // whenever the price type allows it.
        if (orderToDisplay.getTerm() != null) {
            Constants.OrderTerm orderTerm = Constants.OrderTerm.fromValue(orderToDisplay.getTerm());
            setOrderTermTo(orderTerm);
        }
        if (orderToDisplay.getAllOrNone() != null) {
            this.isAllOrNoneChecked = orderToDisplay.getAllOrNone().intValue() == 1;
        }
        this.allOrNone.setBackgroundResource((this.isAllOrNoneChecked) ? R.drawable.check_selected : R.drawable.check_unselected);
    }

    public void onPropertyChange(Constants.TradingViewProperties property, Object oldValue,
                                 Object newValue) {
        // Applies a change made elsewhere in the host screen to this ticket.
        switch (property) {
            case PriceType:
                // A price-type change updates the price field, then the allowed terms, then the
                // all-or-none row, because each step reads the result of the one before.
                spnPriceType.setValue((Constants.PriceType) newValue);
                updatePriceField((Constants.PriceType) newValue);
                updateOrderTerm((Constants.PriceType) newValue, spnOrderType.getETSelectedValue());
                updateAllOrNone();
                break;

            // Expects a map holding "symbol" and "quote". A null map throws inside the try, which
            // clears the quote and keeps the old contract, so updateSymbol then fetches a fresh
            // quote for that contract.
            case Symbol:
                try {
                    @SuppressWarnings("unchecked")
                    Symbol sym = (Symbol) (((Map<String, Object>) newValue).get("symbol"));
                    @SuppressWarnings("unchecked")
                    Quote qt = (Quote) (((Map<String, Object>) newValue).get("quote"));
                    optionsContract = sym;
                    quote = qt;
                    if (sym != null) {
                        optionContractTV.setText(SymbolUtil.getOptionDescription(sym.getDisplayName(), sym.getTicker()));
                    }
                } catch (NullPointerException e) {
                    quote = null;
                }
                // With a quote, the panels update at once; with a contract but no quote, a fetch
                // starts; with no contract, the ticket resets.
                updateSymbol(optionsContract, quote);
                break;

            case OrderTerm:
                setOrderTermTo((Constants.OrderTerm) newValue);
                break;

            case OrderType:
                // A new order type can make the current term invalid, so the term is checked
                // again.
                spnOrderType.setValue((Constants.OrderType) newValue);
                updateOrderTerm(spnPriceType.getETSelectedValue(), spnOrderType.getETSelectedValue());
                break;

            case Account:
                // Same option-level rule as the constructor: a level of zero or below disables the
                // ticket.
                if (((Trading) activity).getSelectedAccount().getOptionLevel().intValue() <= 0) {
                    setAllFieldsEnabled(false);
                } else {
                    setAllFieldsEnabled(true);
                }
                break;

            case QuickTradeSettings:
                // Preference defaults are not applied over a placed order that is being changed.
                if (!wasDisplayingPlacedOrder()) {
                    updateViewWithDefaultTradeSettings();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the order being changed when there is one, otherwise a new Order. The account number
     * is stored without dashes, so "1234-5678" becomes "12345678".
     */
    public Order getOrderData() {

        Order o = null;
        if(((Trading) activity).getOrderInChange() == null){
            o = new Order();
        }
        else {
            o = ((Trading) activity).getOrderInChange();
        }
        o.setOrderNum(o == null ? null : o.getOrderNum());
        o.setOrderId(o == null ? null : o.getOrderId());
        o.setAccountId(((Trading) activity).getSelectedAccount().getAccountNo().replace("-",""));
        if (optionsContract != null) {
            o.setDisplaySymbol(optionsContract.getTicker());
            o.setTicker(optionsContract.getTicker());
        }
        o.setAction(spnOrderType.getETSelectedValue().toString().trim());
        // An empty contracts field leaves the quantity untouched, so an order being changed keeps
        // its earlier quantity.
        if (!StringUtil.isEmpty(this.contractsTV.getText().toString())) {
            try {
                o.setQuantity(this.contractsTV.getText().toString());
            } catch (NumberFormatException ne) {
                o.setQuantity(null);
            } catch (Exception e) {
                o.setQuantity(null);
            }
        }

        // Price type and term are stored by their getValue codes, while the action uses the
        // trimmed toString of the order type.
        o.setPriceType(spnPriceType.getETSelectedValue().getValue());
        o.setTerm(spnTerm.getETSelectedValue().getValue());

        // All-or-none is sent as 1 or 0.
        o.setAllOrNone(this.isAllOrNoneChecked ? BigInteger.ONE : BigInteger.ZERO);


        Constants.PriceType pt = spnPriceType.getETSelectedValue();
        // The same price text becomes the limit price for every non-Market type, and below it is
        // also written as stop price, offset value and your price whenever it is not empty.
        if (pt != Constants.PriceType.Market) {
            if (!StringUtil.isEmpty(this.priceTV.getText().toString())) {
                o.setLimitPrice(priceTV.getText().toString());
            }
        }
        if (!StringUtil.isEmpty(priceTV.getText().toString())) {
            o.setStopPrice(priceTV.getText().toString());
            o.setOffSetValue(priceTV.getText().toString());
            o.setYourPrice(priceTV.getText().toString());
        }

        // Security name and strike price are set only once a quote has loaded; the strike text is
        // parsed as a BigDecimal, for example "45.00".
        if (quote != null){
            o.setSecurityName(quote.getSymbol());
            if(! StringUtil.isEmpty(quote.getStrikePrice())) {
            o.setStrikePrice(new BigDecimal(quote.getStrikePrice()));
            }
        }
        o.setUserId(new BigInteger(UserSession.getInstance().getUserId()));

        return o;
    }


    /**
     * Detaches the contract and preview click handlers and drops the listener, so later taps start
     * nothing through this view.
     */
    public void destroyTradingView() {
        if (this.optionContractTV != null)
            this.optionContractTV.setOnClickListener(null);
        if (this.listener != null)
            this.listener = null;
        if (this.previewOrder != null) {
            this.previewOrder.setOnClickListener(null);
        }

    }


    /**
     * Android views may only be changed on the UI thread, so the streaming values are posted to
     * the host's UI handler. Volume is shown in compact form here, unlike updateQuote.
     */
    public void loadStreamingUpdates(final ETCurrentPrice cp) {
        ((Trading) this.activity).getUIHandler().post(new Runnable() {

            @Override
            public void run() {
                quoteTickerBar.update(cp.getPrice() + "", cp.getChange().toString() + "(" + cp.getPercentChange() + ")", cp.getVolumeInCompact() + "");
                quoteAsk.setText(cp.getAskPrice() + " x " + cp.getAskSize());
                quoteBid.setText(cp.getBidPrice() + " x " + cp.getBidSize());
            }
        });

    }

    /**
     * Enabling clears the grey tint, restores the hint and removes the placeholder text so it is
     * not read as a quantity. Disabling tints the field's background grey and puts the placeholder
     * into an empty field.
     */
    public void setAllFieldsEnabled(boolean flag) {
        this.spnOrderType.setEnabled(flag);
        this.contractsTV.setEnabled(flag);
        if (flag) {
            this.contractsTV.getBackground().clearColorFilter();
            this.contractsTV.setHint(CONTRACTS);
            if (this.contractsTV.getText().toString().equalsIgnoreCase(CONTRACT)) {
                this.contractsTV.setText("");
            }
        } else {
            // mutate gives this view its own drawable state, so the grey filter does not reach
            // other views that share the same background drawable.
            this.contractsTV.getBackground().mutate().setColorFilter(Color.parseColor("#FF808080"), PorterDuff.Mode.MULTIPLY);
            if (StringUtil.isEmpty(this.contractsTV.getText().toString())) {
                this.contractsTV.setText(CONTRACT);
            }
        }
        this.spnPriceType.setEnabled(flag);
        this.optionContractTV.setEnabled(flag);
        this.priceTV.setEnabled(flag);
        this.spnTerm.setEnabled(flag);
        this.previewOrder.setEnabled(flag);
        this.allOrNone.setEnabled(flag);
        if (this.priceTV.isShown()) {
            this.priceTV.setEnabled(flag);
        }
    }

    /**
     * Only stores the contract; it neither updates the contract label nor fetches a quote.
     */
    public void setSymbol(Symbol sym) {
        this.optionsContract = sym;
    }

    private boolean wasDisplayingPlacedOrder() {
        return displayingPlacedOrder;
    }

    /**
     * Stops the preview from running twice on quick repeated presses, whether they come from a tap
     * or a key.
     */
    private class PreviewOrderBtnListener implements View.OnClickListener, View.OnKeyListener {

        /**
         * Starts at zero, so the first press always gets through.
         */
        private long previousClickTimestamp;

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String sym = optionContractTV.getText().toString().trim();
            ETLog.i("trading ok", "onKeyDown: keycode=" + keyCode + ", event=" + event);
            ETLog.i("trading symbol", sym);
            // repeated presses within 2 seconds are ignored
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // The timestamp is updated even when a press is ignored, so presses that keep
                    // coming less than 2 seconds apart stay ignored. For example, presses at 0 s,
                    // 1.5 s and 3.0 s run the preview only at 0 s, since each later gap is 1.5 s.
                    long now = System.currentTimeMillis();
                    if (now - previousClickTimestamp > 2000)
                        previewOrder();
                    previousClickTimestamp = now;
                    break;
            }
            // Returning false leaves the key event unconsumed.
            return false;
        }

        public void onClick(View view) {

            ETLog.i("trading ok", "OnClick: arg0=" + view);
            long now = System.currentTimeMillis();
            if (now - previousClickTimestamp > 2000)
                previewOrder();
            previousClickTimestamp = now;

        }

    }

    /**
     * Checks in order: a selected account, a contract count, a loaded quote with contract text,
     * then a price, which is required only while the price field is on screen. The first check
     * that fails shows its message and stops.
     */
    private void previewOrder() {

        if (((Trading) activity).getSelectedAccount() == null) {
            Toast.makeText(activity, R.string.accountNotSelected,
                    Toast.LENGTH_LONG).show();
        } else if (StringUtil.isEmpty(this.contractsTV.getText().toString())) {
            Toast.makeText(activity, R.string.contractsNotSpecified, Toast.LENGTH_LONG).show();
        } else if (quote == null || StringUtil.isEmpty(optionContractTV.getText().toString())) {
            Toast.makeText(activity, R.string.selectOptionsContract, Toast.LENGTH_LONG).show();
        } else if (((!priceTV.isShown() || !StringUtil.isEmpty(priceTV.getText().toString())))) {
            Order order = getOrderData();
            getPreviewOrder(order);
        } else {
            // Builds the message from the field's hint, so a missing limit price names the
            // limit-price hint.
            Toast.makeText(activity, this.priceTV.getHint() + " is not specified",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Clears the contract, quantity and price, fills the spinners again, reapplies the preference
     * defaults and enables every field.
     */
    @Override
    public void cancel() {
        updateSymbol(null, null);
        this.contractsTV.setText("");
        this.priceTV.setText("");
        doOrderType();
        doPriceType();
        doTerm();
        updateViewWithDefaultTradeSettings();
        setAllFieldsEnabled(true);
    }

    /**
     * Submits the order for preview in the background; on success, opens the preview screen with
     * the account, quote, previewed order, whether an order is being changed and any warnings,
     * using request code 2.
     */
    public void getPreviewOrder(final Order order) {
        // Collects warnings from the service reply so they can travel with the intent.
        final ArrayList<com.taldemex.result.Error> previewWarning = new ArrayList<com.taldemex.result.Error>();
        BaseActivity.UIUpdate updatePreviewOrder = activity.new UIUpdate() {

            @Override
            public String getRefId() {
                return "getPreviewOrder";
            }

            @Override
            public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {

                Order previewOrder = (Order) result;
                Intent intent = new Intent(OptionsTradingView.this.activity,
                        PreviewOrder.class);

                intent.putExtra("account", ((Trading) OptionsTradingView.this.activity)
                        .getSelectedAccount());
                intent.putExtra("quote", quote);
                intent.putExtra("order", previewOrder);
                intent.putExtra("OrderInChange", ((Trading) OptionsTradingView.this.activity).getOrderInChange() != null);
                intent.putExtra("previewWarning", previewWarning);
                intent.setAction("android.intent.action.GET_CONTENT");

                listener.fireActivityIntentForResult(intent, 2);

            }
        };

        final BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updatePreviewOrder) {
            @Override
            public void onSuccess(Object result, List warning) {
                // Warnings are copied out and then cleared from the original list, so
                // super.onSuccess receives an empty list and the warnings reach only the preview
                // screen.
                if (null != warning && warning.size() > 0) {
                    previewWarning.addAll(warning);
                    warning.clear();
                }
                super.onSuccess(result, warning);
            }
        };

        Task submitPreview = new Task() {

            public void performTask() {
                // Account number has its dashes removed, matching the format getOrderData stores.
                String currentAccountId = ((Trading) activity).getSelectedAccount().getAccountNo().replaceAll("-", "");
                boolean isOrderInChange = ((Trading) activity).getOrderInChange() != null;
                ServiceManager.getInstance().tradingActivity(callback, currentAccountId,
                        order, Constants.InstrumentType.Option, true, isOrderInChange);
            }
        };
        activity.submitTask(submitPreview, true);
    }


    /**
     * Shows the what's-new screen only while the preference is true, which is its default,
     * launching it 500 ms after construction. The preference key is passed to that screen as
     * closeButtonPreference.
     */
    private void showModalDialog(final BaseActivity parentActivity, final Context parentContext) {
        final String whatsNewCheckPreference = "showWhatsNewOptionsTrading";
        boolean showWhatsNewDialog = parentActivity.getETApplication().getPreferenceValueBoolean(whatsNewCheckPreference, true);

        if (showWhatsNewDialog) {
            // show the dialog after a 500 ms delay
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent();
                    i.putExtra("messageText",
                            parentContext.getString(R.string.whatsNewTradingText));
                    i.putExtra("titleText", "Trade Ticket Settings");
                    i.putExtra("showCheckBox", false);
                    i.putExtra("closeButtonPreference",
                            whatsNewCheckPreference);

                    i.setClass(parentActivity, WhatsNewScreen.class);
                    listener.fireStartActivity(i);
                    AnimationReflect.overridePendingTransition(parentActivity, R.anim.push_bottom_in,
                            R.anim.hold);
                }
            }, 500);
        }
    }

    /**
     * Does nothing in this ticket.
     */
    @Override
    public void edit() {
    }


}
