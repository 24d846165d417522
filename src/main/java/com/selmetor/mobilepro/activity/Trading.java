/*
 * Hosts the stock and options order-entry screen, with an account summary panel above whichever
 * trading view is active. On creation, the activity reads the incoming intent to pick a symbol, a
 * pending or quick order and an account, and from these chooses the instrument type. It then
 * builds the matching trading view inside a placeholder. Later choices for account, symbol,
 * instrument, price type, term and order type come back through onActivityResult and are passed to
 * the current view as property changes. Streaming prices for the chosen symbol, order-confirmation
 * broadcasts and a saved-order flag kept by the application object keep the panel and the view up
 * to date.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TableRow;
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
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.widget.ActivityInitiatorForCustomViews;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.ITradingView;
import com.selmetor.mobilepro.widget.OptionsTradingView;
import com.selmetor.mobilepro.widget.StockTradingView;
import com.taldemex.accountsview.AccountList;
import com.taldemex.order.Order;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trading extends BaseActivity implements IStreamingServiceUser {

    public static final String CASH_ACCT_MODE = "CASH";
    /**
     * Compared against the account mode in isMarginAccount to decide which purchasing-power rows
     * appear.
     */
    public static final String MARGIN_ACCT_MODE = "MARGIN";
    private static final String OPTION_APPROVAL_LEVEL_LABLE = "Options Approval Level :  ";
    AccountList account;
    private ETTitlebar titleBar;
    /**
     * The one live trading view; null only before the first changeTradingView call or briefly
     * while clearCurrTradingView swaps views.
     */
    ITradingView currTradingView;
    ViewGroup placeHolder;
    private ETCustomSpinner<String> spnAccounts;
    private ETCustomSpinner<Constants.InstrumentType> spInstrumentType;
    private TextView netAccountValue;
    private TextView marginPurchasePower;
    private TextView nonMarginPurchasePower;
    private TextView marginPurchasePowerLab;
    private TextView nonMarginPurchasePowerLab;
    private TableRow optionApprovalLevelRow;
    private TextView optionApprovalLevel;
    private ArrayList<Constants.InstrumentType> prdTypeList = new ArrayList<Constants.InstrumentType>();
    /**
     * Registered at the end of init and unregistered in onDestroy, so the two must stay paired.
     */
    private BroadcastReceiver confirmReceiver;
    private Order orderInChange;
    private Handler handler = new Handler();
    private boolean prePopulateTradingData = false;
    /**
     * Holds whether the intent bundle carried the "dataFromPortfolio" key at all, not that key's
     * value.
     */
    private boolean intentNotNull = true;

    private Symbol symbol = null;
    private boolean preserveOrderDetailsNeeded = false;
    private String originActivity = null;
    private Intent intent = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setupLayout(R.layout.trading_new);

        this.prdTypeList.add(Constants.InstrumentType.Stock);
        this.prdTypeList.add(Constants.InstrumentType.Option);
        Bundle intentBundle = getIntent().getExtras();
        titleBar = (ETTitlebar) findViewById(R.id.tradingTitleBar);
        this.optionApprovalLevelRow = (TableRow) findViewById(R.id.optionsApprovalLevelInfoRow);
        this.optionApprovalLevel = (TextView) findViewById(R.id.optionsApprovalLevel);
        this.netAccountValue = (TextView) findViewById(R.id.netAccountValue);
        this.marginPurchasePower = (TextView) findViewById(R.id.marginPurchasingPower);
        this.nonMarginPurchasePower = (TextView) findViewById(R.id.nonMarginPurchasingPower);
        this.marginPurchasePowerLab = (TextView) findViewById(R.id.marginPurchasingPowerLab);
        this.nonMarginPurchasePowerLab = (TextView) findViewById(R.id.nonMarginPurchasingPowerLab);
        init(intentBundle);
    }

    /**
     * Fills the activity state from the intent, builds both spinners, selects an account, creates
     * the trading view and loads any order into it. These steps must run in this order, because
     * changeTradingView and updateViewWithExistingOrder rely on placeHolder, account and the
     * spinners already being set.
     */
    private void init(Bundle intentBundle) {
        Constants.InstrumentType instrumentType = Constants.InstrumentType.Stock;
        if (intentBundle != null) {
            intent = getIntent();
            // The symbol comes first from the "SelectedSymbol" bundle entry and then from the
            // "Symbol" extra. A quick order or an order being changed, handled below, replaces it.
            this.symbol = (Symbol) intentBundle.getSerializable("SelectedSymbol");
            if (symbol == null) {
                this.symbol = (Symbol) intent.getSerializableExtra("Symbol");
            }
            intentNotNull = intentBundle.containsKey("dataFromPortfolio");
            if (intentNotNull) {
                prePopulateTradingData = intentBundle.getBoolean("dataFromPortfolio");
            }
            originActivity = intentBundle.getString("originActivity");
        }

        // With no origin, or an origin of "NewsDetail", there is no back button. Otherwise back
        // returns to the origin activity with clear-top and resends this activity's intent.
        if (originActivity == null || originActivity.equals("NewsDetail")) {
            titleBar.hideBackButton();
        } else {
            titleBar.setBackButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobileProCentral.getInstance().nextActivityClearTop(Trading.this, originActivity, intent);
                }
            });
        }
        Order quickOrder = (Order) getIntent().getSerializableExtra("quickOrder");
        if (quickOrder != null) {
            symbol = getSymbolFromOrder(quickOrder);
        }
        // An order being changed wins over a quick order: its symbol replaces the quick order's
        // symbol, and quickOrder is dropped so only this order is loaded further down.
        orderInChange = (Order) getIntent().getSerializableExtra("orderInTrade");
        if (orderInChange != null) {
            symbol = getSymbolFromOrder(orderInChange);
            quickOrder = null;
        }
        if (symbol != null) {
            if (SymbolUtil.isOptionSymbol(symbol.getTicker())) {
                instrumentType = Constants.InstrumentType.Option;
            } else {
                instrumentType = Constants.InstrumentType.Stock;
            }
        }
        this.spInstrumentType = (ETCustomSpinner<Constants.InstrumentType>) findViewById(R.id.spInstrumentType);
        // The 11 passed here is the request code that onActivityResult handles as instrument type
        // selection. The initial value is the type derived from the symbol, or Stock when there is
        // no symbol.
        this.spInstrumentType.setValues(this, 11, this.prdTypeList, "Stocks/Options",
                "Order: Stocks", instrumentType);

        List<AccountList> accounts = UserSession.getInstance().getBrokageAccountList();
        ArrayList<String> accountList = AccountUtil.getAccountDisplayNames(accounts);
        this.spnAccounts = (ETCustomSpinner<String>) findViewById(R.id.spAccount);
        // The spinner uses request code 10, the account-selection branch of onActivityResult, and
        // starts with no value until one is set below.
        this.spnAccounts.setValues(this, 10, accountList, "Select Account", "Select Account",
                null);
        String accountId = getIntent().getStringExtra("accountId");

        if (accountList.size() > 0) {
            if (!StringUtil.isEmpty(accountId)) {
                for (AccountList acc : accounts) {
                    // Account numbers are compared with dashes removed, so "1234-5678" matches an
                    // accountId of "12345678". The loop does not break, so the last match wins.
                    if (acc.getAccountNo().replace("-", "").equals(accountId)) {
                        this.account = acc;
                        this.spnAccounts.setValue(AccountUtil.getAccountDisplayName(this.account));
                    }
                }
            }
            // With no id or no match, the first display name is selected. That name is then looked
            // up in the complete view's account summary list, not in the brokerage list used
            // above.
            if (this.account == null) {
                this.spnAccounts.setValue(accountList.get(0));
                this.account = AccountUtil.getAccountByDisplayName(UserSession.getInstance().getCompleteViewList()
                        .getAccountSummary().getAccountList(), accountList.get(0));
            }

            updateAccountInfo(this.account);
        }

        this.placeHolder = (ViewGroup) this.findViewById(R.id.etTradingViewPlaceHolder);

        // Runs while currTradingView is still null, so the new view is built with the symbol
        // resolved above.
        changeTradingView(instrumentType);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (orderInChange != null) {
            // An order being changed loads with isOrderPlaced true, which locks the account
            // spinner. A quick order locks it only when the portfolio flag was true.
            updateViewWithExistingOrder(orderInChange, true);
        } else if (quickOrder != null) {
            updateViewWithExistingOrder(quickOrder, this.prePopulateTradingData);
        } else {
            currTradingView.updateViewWithExistingOrder(null, false);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selmetor.mobilepro.CONFIRMED_ORDER");
        // After an order is confirmed elsewhere, this reloads the brokerage list and swaps in the
        // fresh object for the same account number (matched exactly, dashes kept). It then
        // rebuilds the spinner while keeping its selection and redraws the account values.
        this.confirmReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (account != null) {
                    List<AccountList> accounts = UserSession.getInstance().getBrokageAccountList();
                    ArrayList<String> accountList = AccountUtil.getAccountDisplayNames(accounts);
                    for (AccountList acc : accounts) {
                        if (acc.getAccountNo().equals(account.getAccountNo())) {
                            account = acc;
                            break;
                        }
                    }
                    String selected = spnAccounts.getETSelectedValue();
                    spnAccounts.setValues(Trading.this, 10, accountList, "Select Account",
                            "Select Account", selected);
                    netAccountValue.setText(account.getAccountValue());
                    updateAccountInfo(account);
                }
            }
        };
        registerReceiver(confirmReceiver, intentFilter);
    }

    private ITradingView getStockTradingView() {
        // If the current trading is a stock trading - reuse it, no need to
        // recreate everything
        ITradingView v;
        if (currTradingView != null && currTradingView instanceof StockTradingView) {
            v = currTradingView;
        } else {
            // A new view is built around the current symbol field, which clearClearCurrTradingView
            // has set to null when the type is being switched.
            v = new StockTradingView(this, this, placeHolder, symbol);
            ((StockTradingView) v).setITradingListener(new ActivityInitiatorForCustomTradingViews());
        }
        return v;
    }

    private ITradingView getOptionsTradingView() {
        // If the current trading is a options trading - reuse it, no need to
        // recreate everything
        ITradingView v;

        if (currTradingView != null && currTradingView instanceof OptionsTradingView) {
            v = currTradingView;
        } else {
            v = new OptionsTradingView(this, this, placeHolder, symbol);
            ((OptionsTradingView) v).setITradingListener(new ActivityInitiatorForCustomTradingViews());
        }
        return v;
    }

    /**
     * Returns null when no view exists. Any view that is not a StockTradingView counts as Option.
     */
    public Constants.InstrumentType getCurrInstrumentType() {
        return (currTradingView != null) ? ((currTradingView instanceof StockTradingView) ? Constants.InstrumentType.Stock
                : Constants.InstrumentType.Option) : null;
    }

    /**
     * Does nothing when the requested type is already showing. A null type falls through to Stock.
     * The option branch returns before the stock-only steps that hide the approval row and set the
     * 111dp height.
     */
    private void changeTradingView(Constants.InstrumentType instrumentType) {
        if (instrumentType != null) {
            if (instrumentType == getCurrInstrumentType()) {
                return;
            }
            if (currTradingView != null) {
                clearCurrTradingView();
            }
            if (instrumentType == Constants.InstrumentType.Option) {
                this.currTradingView = getOptionsTradingView();
                updateAccountInfo(this.account);
                return;
            }
        }
        this.currTradingView = getStockTradingView();
        updateAccountInfo(this.account);
        this.optionApprovalLevelRow.setVisibility(View.GONE);
        this.resizeAccountValuesPanel(111);
    }

    /**
     * Also forgets the order being changed and the symbol, so a view created after a type switch
     * starts empty.
     */
    private void clearCurrTradingView() {
        this.orderInChange = null;
        symbol = null;
        currTradingView.destroyTradingView();
        this.placeHolder.removeAllViews();
        this.currTradingView = null;
    }

    /**
     * Builds the symbol from the order's ticker, as an option symbol when the ticker is one and
     * otherwise as a stock symbol from the security name. It also stores the result in the symbol
     * field as a side effect.
     */
    private Symbol getSymbolFromOrder(Order order) {
        if (order != null) {
            if (SymbolUtil.isOptionSymbol(order.getTicker())) {
                symbol = ETSymbolRepository.createOptionSymbolFrom(order.getDisplaySymbol(), order.getTicker());
            } else {
                symbol = ETSymbolRepository.createETSymbol(order.getSecurityName(), "", Constants.InstrumentType.Stock);
            }
            return symbol;
        }
        return null;
    }

    public Handler getUIHandler() {
        return this.handler;
    }

    /**
     * Called through ActivityInitiatorForCustomTradingViews so that activities started by a
     * trading view report their results to this activity's onActivityResult.
     */
    public void fireActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void fireActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Does nothing when the session has no brokerage accounts or the account is null. In options
     * mode the panel grows to 127dp to show the approval-level row; otherwise it is 111dp with
     * that row hidden.
     */
    private void updateAccountInfo(AccountList account) {
        if (UserSession.getInstance().getBrokageAccountList().size() > 0 && account != null) {
            if (getCurrInstrumentType() == Constants.InstrumentType.Option) {
                this.resizeAccountValuesPanel(127);
                this.findViewById(R.id.optionsApprovalLevelInfoRow).setVisibility(View.VISIBLE);
                if (account != null) {
                    ETLog.e("Trading", "Option Approval Level " + account.getOptionLevel());
                }
                BigInteger optionApproval = account.getOptionLevel();
                TextView approveView = (TextView) this.findViewById(R.id.optionsApprovalLevel);
                approveView.setText(OPTION_APPROVAL_LEVEL_LABLE + optionApproval.toString());
            } else {
                this.resizeAccountValuesPanel(111);
                this.findViewById(R.id.optionsApprovalLevelInfoRow).setVisibility(View.GONE);
            }
            this.netAccountValue.setText(account.getAccountValue());
            // A margin account shows two rows: buying power under the margin label and total
            // available for withdrawal as non-margin power. A cash account relabels the first row
            // and hides the second.
            if (isMarginAccount(account)) {
                this.nonMarginPurchasePowerLab.setVisibility(View.VISIBLE);
                this.nonMarginPurchasePower.setVisibility(View.VISIBLE);
                this.marginPurchasePowerLab.setText("Margin Purchasing Power");
                this.marginPurchasePower.setText(account.getBuyingPower());
                this.nonMarginPurchasePower.setText(account.getTotalAvailableForWithdrawal());
            } else {
                this.marginPurchasePowerLab.setText("Cash Available for Investment");
                this.marginPurchasePower.setText(account.getBuyingPower());
                this.nonMarginPurchasePowerLab.setVisibility(View.GONE);
                this.nonMarginPurchasePower.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts the height from dp to pixels for the current screen; for example, 111 at density
     * 2.0 gives 222 px. The float result is truncated by the int cast. The background is chosen
     * from the current instrument type, so call this after currTradingView is set.
     */
    private void resizeAccountValuesPanel(int height) {
        View accountValuesPanel = findViewById(R.id.accountValuesPanel);
        if (this.getCurrInstrumentType() == Constants.InstrumentType.Option) {
            accountValuesPanel.setBackgroundResource(R.drawable.account_option_value_bg);
        } else {
            accountValuesPanel.setBackgroundResource(R.drawable.account_value_bg);
        }
        ViewGroup.LayoutParams layoutInfo = accountValuesPanel.getLayoutParams();
        layoutInfo
                .height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        accountValuesPanel.setLayoutParams(layoutInfo);
        accountValuesPanel.requestLayout();
    }

    /**
     * Counts the account as margin when any exception is thrown while reading its mode, so in that
     * case both purchasing-power rows are shown.
     */
    private boolean isMarginAccount(AccountList account) {
        try {
            if (account != null && MARGIN_ACCT_MODE.equals(account.getAccountMode())) {
                return true;
            }
        } catch (Exception ex) {
            ETLog.e("TradingActivity", "Could not verify if the account is a margin account:"
                    + (account == null ? "" : account.getAccountNo()));
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 41: trade settings changed
        if (requestCode == 41) {
            ETLog.e(this.tag, "onActivityResult --->  ACTION_GET_TRADE_SETTINGS_CHANGE");
            // Code 41 is handled even when no result data came back. Every branch below needs data
            // to be non-null.
            this.currTradingView.onPropertyChange(Constants.TradingViewProperties.QuickTradeSettings, null, null);
        } else if (data != null) {
            // 10: account selection
            if (requestCode == 10) {
                String selectedAcct = (String) data.getSerializableExtra("Selection");
                if (selectedAcct != null && selectedAcct.length() > 0) {
                    // The account is matched by its display name in the brokerage list, then
                    // pushed to the panel and to the trading view. This branch does not check
                    // resultCode.
                    account = AccountUtil.getAccountByDisplayName(UserSession.getInstance().getBrokageAccountList(), selectedAcct);
                    spnAccounts.setValue(selectedAcct);
                    netAccountValue.setText(account.getAccountValue());
                    updateAccountInfo(account);
                    this.currTradingView.onPropertyChange(Constants.TradingViewProperties.Account, null, account);
                }
            // 1: symbol selection
            } else if (requestCode == 1) {
                if (data.getExtras() != null) {
                    Symbol s = (Symbol) data.getExtras().get("SelectedSymbol");
                    com.taldemex.quote.Quote quote = null;
                    if (s != null) {
                        // Streaming for the previous symbol is dropped before the new symbol is
                        // subscribed, so updates for only one symbol reach onMarketDataUpdate. The
                        // quote sent to the view is always null here.
                        if (symbol != null) {
                            BaseMarketDataManager.getInstance().unsubscribeToAllForDelegate(this);
                        }
                        symbol = s;
                        this.subscribeToAllSymbols();
                        Map<String, Object> newValue = new HashMap<String, Object>(2);
                        newValue.put("symbol", symbol);
                        newValue.put("quote", quote);
                        this.currTradingView.onPropertyChange(Constants.TradingViewProperties.Symbol, null, newValue);
                    }
                }
            // 11: instrument type selection
            } else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    Constants.InstrumentType type = (Constants.InstrumentType) data.getSerializableExtra("Selection");
                    this.spInstrumentType.setValue(type);
                    // A type switch starts a fresh blank order, so the account spinner is unlocked
                    // again in case a placed order had disabled it.
                    if (!spnAccounts.isEnabled()) {
                        spnAccounts.setEnabled(true);
                    }
                    changeTradingView(type);
                    this.currTradingView.updateViewWithExistingOrder(null, false);
                }
            // 14: price type selection
            } else if (requestCode == 14) {
                if (resultCode == Activity.RESULT_OK) {
                    Constants.PriceType type = (Constants.PriceType) data.getSerializableExtra("Selection");
                    this.currTradingView.onPropertyChange(Constants.TradingViewProperties.PriceType, null, type);
                }
            // 15: order term selection
            } else if (requestCode == 15) {
                if (resultCode == Activity.RESULT_OK) {
                    Constants.OrderTerm term = (Constants.OrderTerm) data.getSerializableExtra("Selection");
                    this.currTradingView.onPropertyChange(Constants.TradingViewProperties.OrderTerm, null, term);
                }
            // 16: order type selection
            } else if (requestCode == 16) {
                if (resultCode == Activity.RESULT_OK) {
                    Constants.OrderType type = (Constants.OrderType) data.getSerializableExtra("Selection");
                    this.currTradingView.onPropertyChange(Constants.TradingViewProperties.OrderType, null, type);
                }
            // 2: returning from order preview
            } else if (requestCode == 2) {
                boolean edit;
                // Returning without extras counts as edit, so the view goes back to editing
                // instead of cancelling.
                if (data.getExtras() == null) {
                    edit = true;
                } else {
                    edit = data.getExtras().getBoolean("edit");
                }
                this.getETApplication();
                ETApplication.retrieveOrderData();
                this.getETApplication().setPreserveOrderDetailsAtNextPopulation(false);
                if (edit) {
                    this.currTradingView.edit();
                } else {
                    if (!spnAccounts.isEnabled()) {
                        spnAccounts.setEnabled(true);
                    }
                    this.currTradingView.cancel();
                }
            }
        }
    }

    /**
     * Looks the account up again from the spinner's current display value on each call instead of
     * returning the cached account field.
     */
    public AccountList getSelectedAccount() {
        return AccountUtil.getAccountByDisplayName(UserSession.getInstance().getBrokageAccountList(),
                spnAccounts.getETSelectedValue());
    }

    public Order getOrderInChange() {
        return orderInChange;
    }

    /**
     * Pushes the current symbol to the view again with a null quote, the same shape of change used
     * by symbol selection.
     */
    @Override
    public void refresh() {
        Map<String, Object> newValue = new HashMap<String, Object>(2);
        newValue.put("symbol", symbol);
        newValue.put("quote", null);
        this.currTradingView.onPropertyChange(Constants.TradingViewProperties.Symbol, null, newValue);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * When the screen is reached from option chains, quotes or news while the options view is
     * active and the application flag asks to keep order details, this reloads the order that
     * onStop saved. Any symbol passed in replaces its ticker and display name. The flag is then
     * cleared so the order is restored only once.
     */
    public void onStart() {
        super.onStart();
        if (this.getIntent() != null) {
            String origin = this.getIntent().getStringExtra("originActivity");
            boolean isPreserveOrderDetailsAtNextPopulation = this.getETApplication()
                    .isPreserveOrderDetailsAtNextPopulation();
            if (origin != null && currTradingView != null
                    && (origin.equalsIgnoreCase("OptionsChains") || origin.equalsIgnoreCase("Quotes")
                    || origin.equalsIgnoreCase("NewsDetails") || origin.equalsIgnoreCase("NewsList"))
                    && currTradingView instanceof OptionsTradingView && isPreserveOrderDetailsAtNextPopulation) {
                Symbol sym = (Symbol) getIntent().getSerializableExtra("SelectedSymbol");
                Order savedOrder = this.getETApplication().retrieveOrderData();
                if (sym != null && savedOrder != null) {
                    savedOrder.setTicker(sym.getTicker());
                    savedOrder.setDisplaySymbol(sym.getDisplayName());
                }
                if (savedOrder != null) {
                    updateViewWithExistingOrder(savedOrder, false);
                    this.getETApplication().setPreserveOrderDetailsAtNextPopulation(false);
                }
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onPause() {
        super.onPause();
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the view's current order so onStart can restore it when the preserve flag is still
        // set on return.
        if (this.getETApplication().isPreserveOrderDetailsAtNextPopulation()) {
            this.getETApplication().saveOrderData(currTradingView.getOrderData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currTradingView != null) {
            currTradingView.destroyTradingView();
        }
        if (this.confirmReceiver != null) {
            unregisterReceiver(this.confirmReceiver);
        }

    }

    @Override
    public void subscribeToAllSymbols() {
        // Subscribes only the single current symbol. Nothing is subscribed while the symbol is
        // null.
        if (symbol != null) {
            List<Symbol> symbols = new ArrayList<Symbol>(1);
            symbols.add(symbol);
            ETLog.e("Trading", "I am calling to subcribe for the symbol =" + symbol.getTicker());
            BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this);
        }
    }

    @Override
    protected String getActivityName() {
        return "Trading";
    }

    @Override
    public String getId() {
        return "TradingActivity";
    }

    @Override
    public void onMarketDataUpdate(ETCurrentPrice cp) {
        // An update applies when its symbol matches the ticker or the underlyer, ignoring case.
        // For example, an option whose underlyer is "XYZ" also receives prices for "XYZ". The
        // timestamp is always shown for the ticker.
        if (symbol != null && symbol.getTicker() != null && cp != null && cp.getSymbol() != null
                && (cp.getSymbol().equalsIgnoreCase(symbol.getTicker()) || cp.getSymbol().equalsIgnoreCase(
                symbol.getUnderlyer()))) {
            currTradingView.loadStreamingUpdates(cp);
            updateTimestamp(symbol.getTicker());
        }
    }

    public void streamingStatusChangedFrom(Constants.MarketDataStreamingStatus oldStatus,
                                           Constants.MarketDataStreamingStatus newStatus) {

    }

    /**
     * Switches the instrument type to match the order's ticker before loading it, so the order
     * lands in the right kind of view. When the order has an account id, that id is mapped to a
     * display name and then to the account, which is selected and locked while isOrderPlaced is
     * true.
     */
    private void updateViewWithExistingOrder(Order order, boolean isOrderPlaced) {
        if (order == null) {
            currTradingView.updateViewWithExistingOrder(null, false);
        }
        if (SymbolUtil.isOptionSymbol(order.getTicker())) {
            this.spInstrumentType.setValue(Constants.InstrumentType.Option);
            changeTradingView(Constants.InstrumentType.Option);
        } else {
            this.spInstrumentType.setValue(Constants.InstrumentType.Stock);
            changeTradingView(Constants.InstrumentType.Stock);
        }

        if (order.getAccountId() != null) {
            String acctName = AccountUtil.getDisplayNameByAcctId(UserSession.getInstance().getBrokageAccountList(),
                    order.getAccountId());
            account = AccountUtil.getAccountByDisplayName(UserSession.getInstance().getBrokageAccountList(), acctName);
            spnAccounts.setValue(acctName);
            updateAccountInfo(account);
            spnAccounts.setEnabled(!isOrderPlaced);
        }
        currTradingView.updateViewWithExistingOrder(order, isOrderPlaced);
    }

    /**
     * Lets trading views start activities through this activity without holding it directly, so
     * results come back to onActivityResult with the view's request codes.
     */
    private class ActivityInitiatorForCustomTradingViews implements ActivityInitiatorForCustomViews {

        @Override
        public void fireActivityIntentForResult(Intent intent, int requestCode) {
            fireActivity(intent, requestCode);
        }

        @Override
        public void fireStartActivity(Intent intent) {
            fireActivity(intent);
        }
    }

}
