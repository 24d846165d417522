/*
 * Builds and drives the stock order-entry ticket: it inflates the layout, fills the order type,
 * price type and term spinners, and keeps the price fields, all-or-none row and allowed terms in
 * step with each other as selections change. A symbol is turned into a quote shown in the ticker
 * header, either from a quote passed in or from an asynchronous quote request. The ticket can be
 * filled from preferences, a saved or quick-trade order, or an already placed order. The preview
 * button validates the inputs, builds an Order through getOrderData and submits a preview request
 * whose result opens the preview screen. The hosting activity is cast to Trading in several
 * places, so it must be one.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.PreviewOrder;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.activity.SymbolLookup;
import com.selmetor.mobilepro.activity.Trading;
import com.selmetor.mobilepro.activity.WhatsNewScreen;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.Constants.OrderTerm;
import com.selmetor.mobilepro.common.Constants.OrderType;
import com.selmetor.mobilepro.common.Constants.PriceType;
import com.selmetor.mobilepro.common.Constants.TradingViewProperties;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.BaseActivity.BaseAsyncCallback;
import com.selmetor.mobilepro.core.BaseActivity.UIUpdate;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.order.Order;
import com.taldemex.quote.Quote;
import com.taldemex.quote.QuoteList;
import com.taldemex.result.Error;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockTradingView implements ITradingView {

    private Symbol symbol;
    private ETCustomSpinner<Constants.OrderType> spnOrderType;
    private ETCustomSpinner<Constants.PriceType> spnPriceType;
    private ETCustomSpinner<Constants.OrderTerm> spnTerm;
    private TextView symbolTV;
    private ETEditText sharesTV;
    private View quoteDetailPanel, dynPricePanel, previewOrder;
    private TextView priceTV, stopPriceTV, quoteBid, quoteAsk;
    private ActivityInitiatorForCustomViews listener;
    /**
     * Whether all-or-none is selected; updateAllOrNone forces it back to false whenever the row is
     * hidden or the share count is under 300, and getOrderData sends it as 1 or 0.
     */
    private boolean isAllOrNoneChecked;
    private View allOrNone;
    private ETTickerBar quoteTickerBar;
    /**
     * Last quote shown by updateQuote or passed in with a Symbol property change; previewOrder
     * refuses to continue while this is null, and getOrderData takes the security name from it.
     */
    private Quote quote;
    private static final String SHARES = "Shares";
    private View cbAllorNoneRow;
    View view = null;
    private Constants.InstrumentType instrumentType = Constants.InstrumentType.Stock;
    /**
     * True once the share text parses to 300 or more; the all-or-none click handler only toggles
     * the check while this holds.
     */
    private boolean isNoOfSharesGT300 = false;
    /**
     * Set by updateViewWithExistingOrder; a QuickTradeSettings change leaves the fields alone
     * while a placed order is on display.
     */
    private boolean displayingPlacedOrder = false;
    final BaseActivity activity;

    /**
     * Backing lists for the three spinners; termList is rebuilt by populatedTermList each time a
     * term is validated, and priceTypeList is narrowed when a placed order is shown.
     */
    private ArrayList<OrderType> orderTypeList = new ArrayList<OrderType>();
    private ArrayList<PriceType> priceTypeList = new ArrayList<PriceType>();
    private ArrayList<Constants.OrderTerm> termList = new ArrayList<Constants.OrderTerm>();

    /**
     * Every view reference is looked up before any listener or update method runs, because those
     * methods read the spinners and text fields directly. The spinners are filled before
     * updateAllOrNone, which reads their selected values.
     */
    public StockTradingView(Context context, BaseActivity activity, ViewGroup v, Symbol symbol) {
        this.activity = activity;
        this.symbol = symbol;

        // Inflating with the given parent attaches the ticket to it, so the returned view is the
        // parent, and each findViewById below searches the whole parent.
        this.view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.stocktradingview, v);
        this.spnOrderType = (ETCustomSpinner<OrderType>) view.findViewById(R.id.spOrderType);
        this.spnPriceType = (ETCustomSpinner<PriceType>) view.findViewById(R.id.spPriceType);
        this.spnTerm = (ETCustomSpinner<Constants.OrderTerm>) view.findViewById(R.id.spTerm);
        this.symbolTV = (TextView) view.findViewById(R.id.txtSymbol);
        this.sharesTV = (ETEditText) view.findViewById(R.id.txtShares);
        this.quoteDetailPanel = view.findViewById(R.id.quote_ticker_detail);
        this.quoteTickerBar = (ETTickerBar) view.findViewById(R.id.quote_tickerbar);
        this.cbAllorNoneRow = view.findViewById(R.id.cbAllorNoneRow);
        this.quoteBid = (TextView) view.findViewById(R.id.quote_bid);
        this.quoteAsk = (TextView) view.findViewById(R.id.quote_ask);

        this.dynPricePanel = view.findViewById(R.id.dynPricePanel);
        this.priceTV = (TextView) view.findViewById(R.id.txtPrice);
        this.stopPriceTV = (TextView) view.findViewById(R.id.txtStopPrice);

        // With a symbol, the ticker text is shown at once and a quote is requested, since
        // updateSymbol gets a null quote here.
        if (symbol != null) {
            symbolTV.setText(symbol.getTicker());
            updateSymbol(symbol, null);
        }

        // event handling
        sharesTV.addTextChangedListener(sharesWatcher);

        allOrNone = view.findViewById(R.id.cbAllorNone);
        allOrNone.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                // Clicks on the check do nothing below 300 shares; the flag and the drawable are
                // toggled together so the image always matches the stored state.
                if (isNoOfSharesGT300) {
                    isAllOrNoneChecked = !isAllOrNoneChecked;
                    allOrNone.setBackgroundResource(isAllOrNoneChecked ? R.drawable.check_selected : R.drawable.check_unselected);
                }

            }
        });

        // Tapping the symbol opens the lookup screen limited to stock products, with request code
        // 1; listener must already be set by the time of the tap.
        symbolTV.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, SymbolLookup.class);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                ArrayList<Constants.ProductType> prodTypes = new ArrayList<Constants.ProductType>();
                prodTypes.add(Constants.ProductType.Stock);
                intent.putExtra("ProdType", prodTypes);
                listener.fireActivityIntentForResult(intent, 1);
            }
        });
        symbolTV.setHint("Symbol");

        // One listener object handles both click and key events so that both share the same
        // two-second repeat guard.
        previewOrder = view.findViewById(R.id.btnPreview);
        PreviewOrderBtnListener previewOrderBtnListener = new PreviewOrderBtnListener();
        previewOrder.setOnKeyListener(previewOrderBtnListener);
        previewOrder.setOnClickListener(previewOrderBtnListener);
        quoteDetailPanel.setVisibility(View.GONE);
        dynPricePanel.setVisibility(View.GONE);
        quoteTickerBar.setVisibility(View.GONE);
        // The quote, price and ticker panels start hidden; they are shown by updatePriceField and
        // updateQuote once a price type or quote is known.
        doOrderType();
        doPriceType();
        doTerm();

        // The all-or-none row is evaluated against the default Market selection, which hides it,
        // and the header panel starts hidden until a quote arrives.
        updateAllOrNone();
        adjustTradingMainPanel(false);
        // launch modal dialog
        showModalDialog(activity, context);

        // With no brokerage accounts in the session, every input and the preview button start
        // disabled.
        if (UserSession.getInstance().getBrokageAccountList().size() <= 0) {
            setAllFieldsEnabled(false);
        }
    }

    /**
     * Chooses between three fills: defaults from preferences when order is null, a fully editable
     * fill for a saved or quick-trade order, and a fill for a placed order that also narrows the
     * price types and locks the symbol and order type.
     */
    @Override
    public void updateViewWithExistingOrder(Order order, boolean isOrderPlacedView) {

        displayingPlacedOrder = isOrderPlacedView;

        if (order == null) {
            updateViewWithDefaultTradeSettings();
        } else if (order != null && !isOrderPlacedView) {
            updateViewWithQuickTradeOrSavedOrder(order);
        } else {

            // A fresh stock symbol is built from the order's security name, and updateSymbol
            // requests its quote because no quote is passed.
            if (!StringUtil.isEmpty(order.getSecurityName())) {
                symbol = ETSymbolRepository.createETSymbol(order.getSecurityName(), "", Constants.InstrumentType.Stock);
                updateSymbol(symbol, null);
            }

            // Only a positive whole-number quantity is copied; a non-numeric value makes parseInt
            // throw, which is caught so the field is left as it was.
            if (order.getQuantity() != null && !StringUtil.isEmpty(order.getQuantity().toString())) {
                try {
                    if (Integer.parseInt(order.getQuantity()) > 0) {
                        sharesTV.setText(order.getQuantity().toString());
                    }
                } catch (Exception e) {

                }
            }

            spnOrderType.setValue(Constants.OrderType.fromName(order.getAction()));
            Constants.PriceType priceType = Constants.PriceType.fromName(order.getPriceType());
            // A placed order may only switch within its own family: a trailing-stop order keeps
            // the two trailing types, any other order keeps Market, Limit, Stop and StopLimit.
            if (priceType != Constants.PriceType.TrailingStopDollar && priceType != Constants.PriceType.TrailingStopPercentage) {
                priceTypeList.clear();
                priceTypeList.add(Constants.PriceType.Market);
                priceTypeList.add(Constants.PriceType.Limit);
                priceTypeList.add(Constants.PriceType.Stop);
                priceTypeList.add(Constants.PriceType.StopLimit);
            } else {
                priceTypeList.clear();
                priceTypeList.add(Constants.PriceType.TrailingStopDollar);
                priceTypeList.add(Constants.PriceType.TrailingStopPercentage);
            }
            spnPriceType.setValue(priceType);
            // The price fields are laid out and the term list rebuilt for the new price type
            // before the prices are written, since the branch below reads the spinner's selection.
            updatePriceField(priceType);
            updateOrderTerm(priceType, spnOrderType.getETSelectedValue());
            updateAllOrNone();

            // Stored prices may carry a leading dollar sign, which is stripped so the edit fields
            // hold only the number, for example "$12.50" becomes "12.50".
            String curStopPrice = null;
            String curLimitPrice = null;
            if (!StringUtil.isEmpty(order.getStopPrice())) {
                curStopPrice = order.getStopPrice();
                if (curStopPrice != null && curStopPrice.startsWith("$")) { //$NON-NLS-1$
                    curStopPrice = curStopPrice.substring(1);
                }
            }
            if (!StringUtil.isEmpty(order.getLimitPrice())) {
                curLimitPrice = order.getLimitPrice();
                if (curLimitPrice != null && curLimitPrice.startsWith("$")) { //$NON-NLS-1$
                    curLimitPrice = curLimitPrice.substring(1);
                }
            }

            // The single price field holds the limit price for Limit and StopLimit, the stop price
            // for Stop and both trailing types, and for Market the order's own price; StopLimit
            // also puts the stop price in the second field.
            Constants.PriceType pt = spnPriceType.getETSelectedValue();
            if (pt == Constants.PriceType.StopLimit) {
                priceTV.setText(curLimitPrice);
                stopPriceTV.setText(curStopPrice);
            } else if (pt == Constants.PriceType.Stop || pt == Constants.PriceType.TrailingStopDollar || pt == Constants.PriceType.TrailingStopPercentage) {
                priceTV.setText(curStopPrice);
            } else if (pt == Constants.PriceType.Limit) {
                priceTV.setText(curLimitPrice);
            } else { // for Market
                if (!StringUtil.isEmpty(order.getYourPrice())) {
                    String curYourPrice = order.getYourPrice();
                    if (curYourPrice != null && curYourPrice.startsWith("$")) { //$NON-NLS-1$
                        curYourPrice = curYourPrice.substring(1);
                    }
                    priceTV.setText(curYourPrice);
                }
            }

            if (!StringUtil.isEmpty(order.getTerm())) {
                setOrderTermTo(Constants.OrderTerm.fromValue(order.getTerm()));
            }
            // A null all-or-none value keeps the current check state; otherwise only the value 1
            // counts as checked.
            if (order.getAllOrNone() != null) {
                isAllOrNoneChecked = order.getAllOrNone().intValue() == 1;
            }
            allOrNone.setBackgroundResource(isAllOrNoneChecked ? R.drawable.check_selected : R.drawable.check_unselected);

            // Symbol and order type stay fixed for a placed order; the other fields remain
            // editable.
            if (isOrderPlacedView) {
                symbolTV.setEnabled(false);
                spnOrderType.setEnabled(false);
            }
        }

    }

    /**
     * Reads the stored price type, share count and term; the defaults are Market, "0" and Day. The
     * share preference goes through Integer.parseInt, so it has to hold a whole number, and a
     * count of 0 leaves the field untouched.
     */
    private void updateViewWithDefaultTradeSettings() {
        ETApplication etApplication = activity.getETApplication();
        String stockPriceTypeFromPreferences = etApplication.getPreferenceValueStr("stockPriceKey", PriceType.Market.toString());
        String stockSharesCountFromPreferences = etApplication.getPreferenceValueStr("sharesKey", "0");
        String stockOrderTermFromPreferences = etApplication.getPreferenceValueStr("stockTermKey", OrderTerm.Day.toString());

        Constants.PriceType priceTypeEnum = Constants.PriceType.getEnumFromDisplayValue(stockPriceTypeFromPreferences);
        Constants.OrderTerm orderTermEnum = Constants.OrderTerm.getEnumFromDisplayValue(stockOrderTermFromPreferences);
        if (stockSharesCountFromPreferences != null && Integer.parseInt(stockSharesCountFromPreferences) > 0) {
            sharesTV.setText(stockSharesCountFromPreferences.toString());
        }
        // The term is set after updateOrderTerm has rebuilt the term list for the chosen price
        // type, so a stored term that is not allowed falls back to Day in setOrderTermTo.
        updatePriceField(priceTypeEnum);
        updateOrderTerm(priceTypeEnum, spnOrderType.getETSelectedValue());
        setOrderTermTo(orderTermEnum);
        updateAllOrNone();
    }

    /**
     * Same fill as for a placed order, except that all fields are enabled and all six price types
     * stay available, so the user can change to any of them.
     */
    private void updateViewWithQuickTradeOrSavedOrder(Order order) {
        setAllFieldsEnabled(true);

        if (!StringUtil.isEmpty(order.getSecurityName())) {
            symbol = ETSymbolRepository.createETSymbol(order.getSecurityName(), "", Constants.InstrumentType.Stock);
            updateSymbol(symbol, null);
        }

        if (order.getQuantity() != null && !StringUtil.isEmpty(order.getQuantity().toString())) {
            try {
                if (Integer.parseInt(order.getQuantity()) > 0) {
                    sharesTV.setText(order.getQuantity().toString());
                }
            } catch (Exception e) {
            }
        }

        spnOrderType.setValue(Constants.OrderType.fromName(order.getAction()));
        Constants.PriceType priceType = Constants.PriceType.fromName(order.getPriceType());
        priceTypeList.clear();
        priceTypeList.add(Constants.PriceType.Market);
        priceTypeList.add(Constants.PriceType.Limit);
        priceTypeList.add(Constants.PriceType.Stop);
        priceTypeList.add(Constants.PriceType.StopLimit);
        priceTypeList.add(Constants.PriceType.TrailingStopDollar);
        priceTypeList.add(Constants.PriceType.TrailingStopPercentage);
        spnPriceType.setValue(priceType);
        updatePriceField(priceType);
        updateOrderTerm(priceType, spnOrderType.getETSelectedValue());
        updateAllOrNone();

        String curStopPrice = null;
        String curLimitPrice = null;
        if (!StringUtil.isEmpty(order.getStopPrice())) {
            curStopPrice = order.getStopPrice();
            if (curStopPrice != null && curStopPrice.startsWith("$")) { //$NON-NLS-1$
                curStopPrice = curStopPrice.substring(1);
            }
        }
        if (!StringUtil.isEmpty(order.getLimitPrice())) {
            curLimitPrice = order.getLimitPrice();
            if (curLimitPrice != null && curLimitPrice.startsWith("$")) { //$NON-NLS-1$
                curLimitPrice = curLimitPrice.substring(1);
            }
        }

        Constants.PriceType pt = spnPriceType.getETSelectedValue();
        if (pt == Constants.PriceType.StopLimit) {
            priceTV.setText(curLimitPrice);
            stopPriceTV.setText(curStopPrice);
        } else if (pt == Constants.PriceType.Stop || pt == Constants.PriceType.TrailingStopDollar || pt == Constants.PriceType.TrailingStopPercentage) {
            priceTV.setText(curStopPrice);
        } else if (pt == Constants.PriceType.Limit) {
            priceTV.setText(curLimitPrice);
        } else { // for Market
            if (!StringUtil.isEmpty(order.getYourPrice())) {
                String curYourPrice = order.getYourPrice();
                if (curYourPrice != null && curYourPrice.startsWith("$")) { //$NON-NLS-1$
                    curYourPrice = curYourPrice.substring(1);
                }
                priceTV.setText(curYourPrice);
            }
        }

        if (!StringUtil.isEmpty(order.getTerm())) {
            setOrderTermTo(Constants.OrderTerm.fromValue(order.getTerm()));
        }
        if (order.getAllOrNone() != null) {
            isAllOrNoneChecked = order.getAllOrNone().intValue() == 1;
        }
        allOrNone.setBackgroundResource(isAllOrNoneChecked ? R.drawable.check_selected : R.drawable.check_unselected);

    }

    /**
     * The share field gets special handling: when disabled, its background is tinted grey and an
     * empty field shows the literal text "Shares"; when enabled, that tint and placeholder text
     * are removed and the word returns as a hint.
     */
    @Override
    public void setAllFieldsEnabled(boolean enableState) {
        spnOrderType.setEnabled(enableState);
        spnPriceType.setEnabled(enableState);
        spnTerm.setEnabled(enableState);
        sharesTV.setEnabled(enableState);
        if (enableState) {
            sharesTV.getBackground().clearColorFilter();
            sharesTV.setHint(SHARES);
            if (sharesTV.getText().toString().equalsIgnoreCase(SHARES)) {
                sharesTV.setText("");
            }
        } else {
            // mutate gives this view its own drawable state, so the grey multiply filter does not
            // spread to other views that share the same background drawable.
            sharesTV.getBackground().mutate().setColorFilter(Color.parseColor("#FF808080"), PorterDuff.Mode.MULTIPLY);
            if (StringUtil.isEmpty(sharesTV.getText().toString())) {
                sharesTV.setText(SHARES);
            }
        }
        symbolTV.setEnabled(enableState);
        priceTV.setEnabled(enableState);
        stopPriceTV.setEnabled(enableState);
        allOrNone.setEnabled(enableState);
        previewOrder.setEnabled(enableState);
    }

    /**
     * Resets the order-type choices to the four actions, with BuyOpen selected.
     */
    private void doOrderType() {
        orderTypeList.clear();
        orderTypeList.add(Constants.OrderType.BuyOpen);
        orderTypeList.add(Constants.OrderType.SellClose);
        orderTypeList.add(Constants.OrderType.SellOpen);
        orderTypeList.add(Constants.OrderType.BuyClose);
        spnOrderType.setValues(activity, 16, orderTypeList, "Select Order Type", "Order Type", Constants.OrderType.BuyOpen);
    }

    /**
     * Adds Day without clearing termList first; the list is rebuilt the next time
     * populatedTermList runs.
     */
    private void doTerm() {
        termList.add(Constants.OrderTerm.Day);
        spnTerm = (ETCustomSpinner<OrderTerm>) view.findViewById(R.id.spTerm);
        spnTerm.setValues(activity, 15, termList, "Select Term", "Select Term", Constants.OrderTerm.Day);
    }

    /**
     * All six price types are offered, with Market selected.
     */
    private void doPriceType() {
        priceTypeList.clear();
        priceTypeList.add(Constants.PriceType.Market);
        priceTypeList.add(Constants.PriceType.Limit);
        priceTypeList.add(Constants.PriceType.Stop);
        priceTypeList.add(Constants.PriceType.StopLimit);
        priceTypeList.add(Constants.PriceType.TrailingStopDollar);
        priceTypeList.add(Constants.PriceType.TrailingStopPercentage);
        spnPriceType.setValues(activity, 14, priceTypeList, "Price Type", "Price Type", Constants.PriceType.Market);
    }

    /**
     * Shows the all-or-none row only for Limit, StopLimit or OTHER price types with a term other
     * than FOK or IOC. Example: Limit, Day and "500" shares shows the row enabled; Limit, Day and
     * "100" shows it greyed out and unchecked; Market hides it and clears the check.
     */
    private void updateAllOrNone() {
        Constants.PriceType priceType = spnPriceType.getETSelectedValue();
        Constants.OrderTerm term = spnTerm.getETSelectedValue();

        String shares;
        // A null text is treated as an empty share count, which counts as under 300.
        if (sharesTV.getText() == null) {
            shares = "";
        } else {
            shares = sharesTV.getText().toString();
        }

        boolean hideAllOrNone = !(priceType == Constants.PriceType.OTHER || priceType == Constants.PriceType.Limit || priceType == Constants.PriceType.StopLimit) || term == OrderTerm.FOK || term == OrderTerm.IOC;

        cbAllorNoneRow.setVisibility(hideAllOrNone ? View.GONE : View.VISIBLE);
        // A hidden row always clears the selection, so getOrderData cannot send all-or-none for a
        // price type that does not offer it.
        if (hideAllOrNone) {
            isAllOrNoneChecked = false;
        } else if (!StringUtil.isEmpty(shares) && isAtLeast300(shares)) {
            isNoOfSharesGT300 = true;
            setEnabledAllOrNone(true);
        } else {
            isNoOfSharesGT300 = false;
            setEnabledAllOrNone(false);
            isAllOrNoneChecked = false;
        }

        allOrNone.setBackgroundResource(isAllOrNoneChecked ? R.drawable.check_selected : R.drawable.check_unselected);
    }

    /**
     * BigInteger compares digit strings of any length without overflow; "300" and "999999999999"
     * give true, "299" gives false, and text that is not a whole number such as "12a" or "1.5"
     * throws NumberFormatException and gives false.
     */
    private static boolean isAtLeast300(String shares) {
        try {
            return new BigInteger(shares).compareTo(BigInteger.valueOf(300)) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Greys out or restores both labels of the row and toggles the check's enabled state; the
     * stored check value itself is left to the caller.
     */
    private void setEnabledAllOrNone(boolean isEnabled) {
        if (!isEnabled) {
            TextView tvAllOrNone = (TextView) view.findViewById(R.id.allOrNoneLabel);
            tvAllOrNone.setTextColor(Color.parseColor("#FFAAAAAA"));
            tvAllOrNone = (TextView) view.findViewById(R.id.optional300Label);
            tvAllOrNone.setTextColor(Color.parseColor("#FFAAAAAA"));
            allOrNone.setEnabled(false);
        } else {
            TextView tvAllOrNone = (TextView) view.findViewById(R.id.allOrNoneLabel);
            tvAllOrNone.setTextColor(Color.parseColor("#FF000000"));
            tvAllOrNone = (TextView) view.findViewById(R.id.optional300Label);
            tvAllOrNone.setTextColor(Color.parseColor("#FF000000"));
            allOrNone.setEnabled(true);
        }
    }

    // Re-evaluates the all-or-none option shortly after the share count changes
    private TextWatcher sharesWatcher = new TextWatcher() {

        public void afterTextChanged(Editable arg0) {
            ETLog.d("System.out", "TextChangedListener afterTextChanged()");

        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            ETLog.d("System.out", "TextChangedListener beforeTextChanged()");

        }

        // Each change posts its own runnable, so typing several digits schedules several
        // re-checks, each reading the field's text as it is 300 ms after that keystroke.
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            ETLog.d("System.out", "TextChangedListener onTextChanged()");


            ((Trading) activity).getUIHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    updateAllOrNone();
                }
            }, 300);

        }
    };

    /**
     * Only replaces the field; no quote is requested and nothing on screen changes.
     */
    @Override
    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    /**
     * The old term is read before the spinner changes so the extended-hours test below can compare
     * old and new. A term that is not allowed for the current order and price type becomes Day.
     */
    private void setOrderTermTo(Constants.OrderTerm term) {
        // isTermValidForGivenOrderAndPrice rebuilds termList for the current order type and price
        // type as a side effect before checking membership.
        Constants.OrderTerm oldTerm = spnTerm.getETSelectedValue();
        if (!isTermValidForGivenOrderAndPrice(spnOrderType.getETSelectedValue(), spnPriceType.getETSelectedValue(), term)) {
            spnTerm.setValue(Constants.OrderTerm.Day);
        } else {
            spnTerm.setValue(term);
        }
        // The quote is requested again when the old term or the new term is EHDay or EHIOC,
        // because updateSymbol's task sends the extended-hours flag read from the term spinner.
        if ((oldTerm == OrderTerm.EHDay || oldTerm == OrderTerm.EHIOC) && (term != OrderTerm.EHDay || term != OrderTerm.EHIOC)
            || (oldTerm != OrderTerm.EHDay || oldTerm != OrderTerm.EHIOC) && (term == OrderTerm.EHDay || term == OrderTerm.EHIOC)) {
            if (symbol != null) {
                updateSymbol(symbol, null);
            }
        }
        // Term changes affect all-or-none, since FOK and IOC hide the row.
        updateAllOrNone();
    }

    /**
     * Rebuilds termList for the pair first, so the answer always reflects the current rules; a
     * null term is never valid.
     */
    private boolean isTermValidForGivenOrderAndPrice(Constants.OrderType orderType, Constants.PriceType priceType, Constants.OrderTerm term) {
        populatedTermList(priceType, orderType);
        return (term != null && termList != null) && termList.contains(term);
    }

    /**
     * Checks the term currently selected in the spinner.
     */
    private boolean isTermValidForGivenOrderAndPrice(Constants.OrderType orderType, Constants.PriceType priceType) {
        return isTermValidForGivenOrderAndPrice(orderType, priceType, spnTerm.getETSelectedValue());
    }

    /**
     * Falls back to Day when the selected term is not allowed for the new price type or order
     * type, for example GTC after switching to Market.
     */
    private void updateOrderTerm(Constants.PriceType priceType, OrderType orderType) {
        populatedTermList(priceType, orderType);
        if (!isTermValidForGivenOrderAndPrice(orderType, priceType)) {
            setOrderTermTo(Constants.OrderTerm.Day);
        }
    }

    /**
     * Allowed terms by price type: Market allows only Day; Limit allows Day, GTC, FOK, IOC, EHDay
     * and EHIOC; the stop and trailing types allow Day and GTC. SellOpen narrows Limit to Day and
     * EHDay and the stop types to Day; any other price type gets Day.
     */
    private void populatedTermList(Constants.PriceType priceType, OrderType orderType) {
        termList.clear();
        switch (priceType) {
            case Market:
                termList.add(Constants.OrderTerm.Day);
                break;
            case Limit:
                if (orderType == OrderType.SellOpen) {
                    termList.add(Constants.OrderTerm.Day);
                    termList.add(Constants.OrderTerm.EHDay);
                } else {
                    termList.add(Constants.OrderTerm.Day);
                    termList.add(Constants.OrderTerm.GTC);
                    termList.add(Constants.OrderTerm.FOK);
                    termList.add(Constants.OrderTerm.IOC);
                    termList.add(Constants.OrderTerm.EHDay);
                    termList.add(Constants.OrderTerm.EHIOC);
                }
                break;
            case Stop:
            case StopLimit:
            case TrailingStopDollar:
            case TrailingStopPercentage:
                if (orderType == OrderType.SellOpen) {
                    termList.add(Constants.OrderTerm.Day);
                } else {
                    termList.add(Constants.OrderTerm.Day);
                    termList.add(Constants.OrderTerm.GTC);
                }
                break;
            default:
                termList.add(Constants.OrderTerm.Day);
                break;
        }
    }

    /**
     * Market hides both price fields; the other types show the single price field with a hint for
     * what it holds, and StopLimit also shows the second field for the stop price.
     */
    private void updatePriceField(Constants.PriceType priceType) {
        spnPriceType.setValue(priceType);

        if (priceType == Constants.PriceType.Market) {
            dynPricePanel.setVisibility(View.GONE);
            priceTV.setVisibility(View.GONE);
            stopPriceTV.setVisibility(View.GONE);
        } else if (priceType == Constants.PriceType.Limit) {
            dynPricePanel.setVisibility(View.VISIBLE);
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.limitPrice2);
            stopPriceTV.setVisibility(View.GONE);
        } else if (priceType == Constants.PriceType.Stop) {
            dynPricePanel.setVisibility(View.VISIBLE);
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.stopPrice2);
            stopPriceTV.setVisibility(View.GONE);
        } else if (priceType == Constants.PriceType.StopLimit) {
            dynPricePanel.setVisibility(View.VISIBLE);
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.limitPrice2);
            stopPriceTV.setVisibility(View.VISIBLE);
            stopPriceTV.setHint(R.string.stopPrice3);
        } else if (priceType == Constants.PriceType.TrailingStopDollar) {
            dynPricePanel.setVisibility(View.VISIBLE);
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.stopValueDollar);
            stopPriceTV.setVisibility(View.GONE);
        } else if (priceType == Constants.PriceType.TrailingStopPercentage) {
            dynPricePanel.setVisibility(View.VISIBLE);
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setHint(R.string.stopValuePercent);
            stopPriceTV.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three cases: a null symbol clears the header and the stored symbol, a supplied quote
     * is shown at once, and otherwise a quote for the ticker is fetched in the background and
     * shown when it returns.
     */
    private void updateSymbol(Symbol symbol, final Quote quote) {
        if (symbol == null) {
            quoteTickerBar.setVisibility(View.GONE);
            quoteDetailPanel.setVisibility(View.GONE);
            symbolTV.setText("");
            this.symbol = null;
            adjustTradingMainPanel(false);
        } else if (quote != null) {
            updateQuote(quote);
        } else {
            // The request carries a single ticker.
            final List<String> tickers = new ArrayList<String>();
            tickers.add(symbol.getTicker());

            UIUpdate updateLogin = activity.new UIUpdate() {
                public String getRefId() {
                    return "trading";
                }

                // The reply may hold several quotes for the same ticker; only the first one whose
                // product type maps to Stock is shown, and if none does, the header stays as it
                // was and an error is logged.
                public void updateResultsInUi(Object results, List<Error> errors) {
                    QuoteList quotelist = (QuoteList) results;

                    for (Quote q : quotelist.getQuote()) {
                        if (Constants.InstrumentType.fromId(q.getProductType()) == Constants.InstrumentType.Stock) {
                            updateQuote(q);
                            return;
                        }
                    }
                    ETLog.e("TradingActivity", "no symbol with STOCK type returned for " + symbol.getTicker());

                }
            };

            final BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(
                    updateLogin);
            Task submitLogin = new Task() {
                public void performTask() {
                    // The extended-hours flag is read when the task runs, not when it is built, so
                    // it follows the term selected at that moment.
                    boolean extendedHours = spnTerm.getETSelectedValue() == OrderTerm.EHDay || spnTerm.getETSelectedValue() == OrderTerm.EHIOC;
                    ServiceManager.getInstance().getQuote(tickers,
                            callback, extendedHours);
                }

            };
            activity.submitTask(submitLogin, true);
        }

    }

    /**
     * With a ticker shown, the entry panel uses the background that joins the header, with 2-pixel
     * side margins; without one, it uses the plain background with 5-pixel sides. Both keep a
     * 5-pixel bottom margin.
     */
    private void adjustTradingMainPanel(boolean hasTicker) {
        View orderEntryPanel = view.findViewById(R.id.orderEntryPanel);
        View headerPanel = view.findViewById(R.id.ticker_header_panel);
        headerPanel.setVisibility(hasTicker ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams olp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (hasTicker) {
            orderEntryPanel.setBackgroundResource(R.drawable.stock_ticket_bg_tail);
            olp.setMargins(2, 0, 2, 5);
        } else {
            orderEntryPanel.setBackgroundResource(R.drawable.ticket_bg);
            olp.setMargins(5, 0, 5, 5);
        }

        orderEntryPanel.setLayoutParams(olp);
        orderEntryPanel.requestLayout();

    }

    /**
     * Stores the quote for getOrderData and previewOrder, shows the two header lines from
     * SymbolUtil, fills the ticker bar with price, "change(percent)" and volume, and writes ask
     * and bid as "price x size".
     */
    private void updateQuote(Quote quote) {
        this.quote = quote;

        quoteTickerBar.setVisibility(View.VISIBLE);
        quoteDetailPanel.setVisibility(View.VISIBLE);
        symbolTV.setText(quote.getSymbol());
        String[] header = SymbolUtil.getHeader(quote);
        TextView tv = (TextView) view.findViewById(R.id.ticker_header_1);
        tv.setText(header[0]);
        tv = (TextView) view.findViewById(R.id.ticker_header_2);
        tv.setText(header[1]);

        quoteTickerBar.update("" + quote.getPrice(), quote.getChange().toString() + "(" + quote.getPercentChange() + ")", ""
                + quote.getVolume());
        quoteAsk.setText(quote.getAsk() + " x " + quote.getAskSize());
        quoteBid.setText(quote.getBid() + " x " + quote.getBidSize());
        adjustTradingMainPanel(true);
    }

    /**
     * The listener starts activity requests for symbol lookup, preview and the what's-new screen,
     * and each of those paths uses it without a null check.
     */
    public void setITradingListener(ActivityInitiatorForCustomViews l) {
        listener = l;
    }

    /**
     * Fills the order being changed when the Trading activity has one, so a change keeps that
     * order's other fields; otherwise it fills a new Order.
     */
    @Override
    public Order getOrderData() {
        Order order;
        if (((Trading) activity).getOrderInChange() == null) {
            order = new Order();
        } else {
            order = ((Trading) activity).getOrderInChange();
        }

        // Dashes are removed from the account number, so "12-34" is sent as "1234".
        order.setAccountId(((Trading) activity).getSelectedAccount().getAccountNo().replace("-", ""));
        order.setAction(spnOrderType.getETSelectedValue().toString().trim());
        order.setAllOrNone(isAllOrNoneChecked ? BigInteger.ONE : BigInteger.ZERO);
        if (!StringUtil.isEmpty(symbolTV.getText().toString())) {
            order.setDisplaySymbol(symbolTV.getText().toString());
        }

        Constants.PriceType priceType = spnPriceType.getETSelectedValue();
        // For every non-Market type the single price field is sent as the limit price, and when it
        // is not empty, also as the offset and, further down, as the order's own price.
        if (priceType != Constants.PriceType.Market) {
            order.setLimitPrice(priceTV.getText().toString());
        }
        if (!StringUtil.isEmpty(priceTV.getText().toString())) {
            order.setOffSetValue(priceTV.getText().toString());
        }

        // StopLimit takes its stop price from the second field; Stop and both trailing types take
        // it from the single price field.
        if (priceType == Constants.PriceType.StopLimit) {
            if (!StringUtil.isEmpty(stopPriceTV.getText().toString())) {
                order.setStopPrice(stopPriceTV.getText().toString());
            }
        } else if (priceType == Constants.PriceType.Stop || priceType == Constants.PriceType.TrailingStopDollar || priceType == Constants.PriceType.TrailingStopPercentage) {
            if (!StringUtil.isEmpty(priceTV.getText().toString())) {
                order.setStopPrice(priceTV.getText().toString());
            }
        }
        order.setPriceType(spnPriceType.getETSelectedValue().getValue());

        if (!StringUtil.isEmpty(sharesTV.getText().toString())) {
            order.setQuantity(sharesTV.getText().toString());
        }

        if (quote != null) {
            order.setSecurityName(quote.getSymbol());
            if (!StringUtil.isEmpty(quote.getStrikePrice())) {
                order.setStrikePrice(new BigDecimal(quote.getStrikePrice()));
            }
        }

        order.setTerm(spnTerm.getETSelectedValue().getValue());
        if (!StringUtil.isEmpty(symbolTV.getText().toString())) {
            order.setTicker(symbolTV.getText().toString());
        }
        // The session user id is parsed as a whole number, so new BigInteger throws
        // NumberFormatException if it holds anything else.
        order.setUserId(new BigInteger(UserSession.getInstance().getUserId()));
        if (!StringUtil.isEmpty(priceTV.getText().toString())) {
            order.setYourPrice(priceTV.getText().toString());
        }
        return order;
    }

    /**
     * Applies changes pushed from the hosting screen; a PriceType change updates the price fields,
     * terms and all-or-none together, while an OrderType change only re-checks the term.
     */
    @Override
    public void onPropertyChange(TradingViewProperties property, Object oldValue,
            Object newValue) {
        switch (property) {
            case OrderTerm:
                setOrderTermTo((Constants.OrderTerm) newValue);
                break;
            case PriceType:
                spnPriceType.setValue((Constants.PriceType) newValue);
                updatePriceField((Constants.PriceType) newValue);
                updateOrderTerm((Constants.PriceType) newValue, spnOrderType.getETSelectedValue());
                updateAllOrNone();
                break;
            // Expects a map with "symbol" and "quote" entries. A null value throws inside the try
            // before symbol is assigned, so the previous symbol is kept with a null quote and
            // updateSymbol fetches its quote again, or clears the header if there was none.
            case Symbol:
                try {
                    symbol = (Symbol) ((Map<String, Object>) newValue).get("symbol");
                    quote = (Quote) ((Map<String, Object>) newValue).get("quote");
                } catch (NullPointerException e) {
                    quote = null;
                }
                updateSymbol(symbol, quote);
                break;
            // Preference changes are not applied while a placed order is shown, so its values stay
            // on screen.
            case QuickTradeSettings:
                if (!wasDisplayingPlacedOrder()) {
                    updateViewWithDefaultTradeSettings();
                }
                break;
            case OrderType:
                spnOrderType.setValue((Constants.OrderType) newValue);
                updateOrderTerm(spnPriceType.getETSelectedValue(), spnOrderType.getETSelectedValue());
                break;
            default:
                break;
        }

    }

    /**
     * Detaches the listeners that hold this view, and drops the activity listener.
     */
    @Override
    public void destroyTradingView() {
        if (symbolTV != null) {
            symbolTV.setOnClickListener(null);
        }
        if (listener != null) {
            listener = null;
        }
        if (sharesTV != null) {
            sharesTV.removeTextChangedListener(sharesWatcher);
        }
        if (previewOrder != null) {
            previewOrder.setOnClickListener(null);
        }

    }

    /**
     * Posts to the Trading activity's UI handler so the views are updated on that handler's
     * thread; unlike updateQuote it shows volume in compact form and leaves the header text alone.
     */
    @Override
    public void loadStreamingUpdates(final ETCurrentPrice cp) {
        ((Trading) activity).getUIHandler().post(new Runnable() {
            public void run() {
                quoteTickerBar.update("" + cp.getPrice(),
                        cp.getChange().toString() + "(" + cp.getPercentChange() + ")",
                        "" + cp.getVolumeInCompact());
                quoteAsk.setText(cp.getAskPrice() + " x " + cp.getAskSize());
                quoteBid.setText(cp.getBidPrice() + " x " + cp.getBidSize());
            }
        });
    }

    private boolean wasDisplayingPlacedOrder() {
        return displayingPlacedOrder;
    }

    @Override
    public void edit() {

    }

    /**
     * Returns the ticket to its starting state: clears the symbol and price inputs, refills all
     * three spinners, reapplies the stored defaults and enables every field.
     */
    @Override
    public void cancel() {
        updateSymbol(null, null);
        sharesTV.setText("");
        priceTV.setText("");
        stopPriceTV.setText("");
        doOrderType();
        doPriceType();
        doTerm();
        updateViewWithDefaultTradeSettings();
        setAllFieldsEnabled(true);
    }

    /**
     * Guards the preview action against repeats: it runs only when more than two seconds have
     * passed since the previous tap or key press.
     */
    private class PreviewOrderBtnListener implements OnClickListener, OnKeyListener {
        /**
         * Starts at zero, so the first press always passes because the current time in
         * milliseconds is far larger than 2000.
         */
        private long previousClickTimestamp;

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String sym = symbolTV.getText().toString().trim();
            ETLog.i("trading ok", "onKeyDown: keycode=" + keyCode + ", event=" + event);
            ETLog.i("trading symbol", sym);

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    long timestamp = System.currentTimeMillis();
                    // Only the D-pad center and Enter keys trigger a preview; other keys fall
                    // through and are passed on.
                    if (timestamp - previousClickTimestamp > 2000) {
                        previewOrder();
                    }
                    previousClickTimestamp = timestamp;
                    break;
            }
            // Returning false so the parent can take care of the event handling
            return false;
        }

        public void onClick(View v) {
            ETLog.i("trading ok", "OnClick: arg0=" + v);
            long timestamp = System.currentTimeMillis();
            // The timestamp is updated even when the preview is skipped, so presses at 0, 1500 and
            // 3000 ms start only one preview: each later press is within 2000 ms of the one before
            // it.
            if (timestamp - previousClickTimestamp > 2000) {
                previewOrder();
            }
            previousClickTimestamp = timestamp;
        }
    }

    /**
     * Checks in order: account, quote and symbol, share count, then each visible price field; the
     * first failure shows a toast and stops. Only price fields on screen are required, so Market
     * needs no price.
     */
    private void previewOrder() {
        if (((Trading) activity).getSelectedAccount() == null) {
            Toast.makeText(activity, R.string.accountNotSelected, Toast.LENGTH_LONG).show();
        } else if (quote == null || StringUtil.isEmpty(symbolTV.getText().toString())) {
            Toast.makeText(activity, R.string.symbolNotSelected, Toast.LENGTH_LONG).show();
        } else if (StringUtil.isEmpty(sharesTV.getText().toString())) {
            Toast.makeText(activity, R.string.shareNotSpecified, Toast.LENGTH_LONG).show();
        } else if (priceTV.isShown() && StringUtil.isEmpty(priceTV.getText().toString())) {
            Toast.makeText(activity, priceTV.getHint() + " is not specified", Toast.LENGTH_LONG).show();
        } else if (stopPriceTV.isShown() && StringUtil.isEmpty(stopPriceTV.getText().toString())) {
            Toast.makeText(activity, stopPriceTV.getHint() + " is not specified", Toast.LENGTH_LONG).show();
        } else {


            Order order = getOrderData();

            getPreviewOrder(order);
        }
    }

    /**
     * Requests a preview from the service in a background task and, on success, opens the preview
     * screen with request code 2, passing the account, quote, previewed order, change flag and any
     * warnings.
     */
    public void getPreviewOrder(final Order order) {
        final ArrayList<Error> previewWarning = new ArrayList<Error>();

        UIUpdate updateUI = activity.new UIUpdate() {

            public String getRefId() {
                return "getPreviewOrder";
            }

            public void updateResultsInUi(Object results, List<Error> errors) {
                Order previewOrder = (Order) results;

                Intent intent = new Intent(activity, PreviewOrder.class);
                intent.putExtra("account", ((Trading) activity).getSelectedAccount());
                intent.putExtra("quote", quote);
                intent.putExtra("order", previewOrder);
                intent.putExtra("OrderInChange", ((Trading) activity).getOrderInChange() != null);
                intent.putExtra("previewWarning", previewWarning);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                listener.fireActivityIntentForResult(intent, 2);
            }
        };

        // Warnings are copied into previewWarning, which the UI update puts on the intent, and
        // removed from the list before the base callback receives it, so that list reaches the
        // base callback empty.
        final BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updateUI) {

            @Override
            public void onSuccess(Object results, List warning) {
                if (warning != null && warning.size() > 0) {
                    previewWarning.addAll(warning);
                    warning.clear();
                }
                super.onSuccess(results, warning);
            }

        };
        Task submitPreview = new Task() {
            public void performTask() {
                // Account id and change flag are read when the task runs; the account must still
                // be selected at that point.
                String accountId = ((Trading) activity).getSelectedAccount().getAccountNo().replaceAll("-", "");
                boolean isChangeOrder = ((Trading) activity).getOrderInChange() != null;

                ServiceManager.getInstance().tradingActivity(callback, accountId, order, instrumentType, true, isChangeOrder);
            }
        };
        activity.submitTask(submitPreview, true);
    }

    /**
     * Shows the what's-new screen after 500 ms unless the "showWhatsNewStockTrading" preference is
     * false; that key is also passed to the screen, and listener must be set by the time the
     * runnable runs.
     */
    private void showModalDialog(final BaseActivity parentActivity, final Context context) {
        ETApplication etApplication = parentActivity.getETApplication();
        boolean showDialog = etApplication.getPreferenceValueBoolean("showWhatsNewStockTrading", true);
        if (showDialog) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("messageText", context.getString(R.string.whatsNewTradingText));
                    intent.putExtra("titleText", "Trade Ticket Settings");
                    intent.putExtra("showCheckBox", false);
                    intent.putExtra("closeButtonPreference", "showWhatsNewStockTrading");
                    intent.setClass(parentActivity, WhatsNewScreen.class);
                    listener.fireStartActivity(intent);
                    AnimationReflect.overridePendingTransition(parentActivity, R.anim.push_bottom_in, R.anim.hold);
                }
            }, 500);
        }
    }
}
