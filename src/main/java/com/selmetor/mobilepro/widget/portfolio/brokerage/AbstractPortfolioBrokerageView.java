/*
 * Shows the positions of one brokerage account as a list, with a header for account name, masked
 * account number, total market value, cash and total gain, and turns row taps into quote,
 * preferences or trade screens. The hosting Portfolio activity drives it through onPropertyChange,
 * which switches the selected account or carries out a chosen row action. Account responses are
 * cached per account in accountPositionsMap, are fetched in the background when needed, and are
 * rendered by populatePortfolio into the position adapter and header. Subclasses supply the
 * layout, adapter and empty-list message, and must create the views and adapter that the
 * constructor's later steps use.
 */
package com.selmetor.mobilepro.widget.portfolio.brokerage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.Portfolio;
import com.selmetor.mobilepro.activity.Preferences;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.PositionAdapter;
import com.selmetor.mobilepro.adapter.QuoteTableAdapter;
import com.selmetor.mobilepro.bean.PositionItem;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.portfolio.IPortfolioView;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;
import com.taldemex.accountsview.AccountList;
import com.taldemex.order.Order;
import com.taldemex.portfolio.GetPortfolioEntriesResponse;
import com.taldemex.portfolio.Position;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractPortfolioBrokerageView extends View implements Portfolio.PropertyChangeListerner,
        QuoteTableAdapter.QuoteTableValueChangeListener, IPortfolioView {

    /**
     * Created by the subclass in inflateLayout; the click and long-click listeners added in
     * prepareListerners read rows by list position.
     */
    protected ListView brkgListView;
    /**
     * Created in prepareListViewAdapter; its position items and symbols are read by list index, so
     * they must stay in step with the list rows.
     */
    protected PositionAdapter positionAdapter;
    ViewGroup placeHolder;

    /**
     * Set only when the constructor receives a reusable portfolio response, and cleared the first
     * time populatePortfolio renders from the cache, so restored data is shown once without a
     * refetch.
     */
    protected boolean isAcctPositionMapDataReusable;

    protected TextView totalGainForAccount, portfolioName, portfolioAcct, marketValue, cashValue, cashLabel;
    protected ETCustomSpinner showOptionDialog;
    private final static String TAG = AbstractPortfolioBrokerageView.class.getSimpleName();
    protected static final String QUOTE_DETAILS = "Quote Details";
    private final static String EDIT_TRADE_SETTINGS = "Edit Trade Settings";

    View v;
    Context context;
    final BaseActivity parentActivity;
    private final static String OPTION = "OPTN";
    private final static String STOCK = "EQ";

    protected View noPositionsMessage, portfolioTitle, portfolioInfo;

    protected DecimalFormat twoDecimalFormater;
    /**
     * Cache of the last portfolio response per account; populatePortfolio renders from it, and the
     * background callback fills it under the account that made the request.
     */
    Map<AccountList, GetPortfolioEntriesResponse> accountPositionsMap;
    /**
     * Set from the SELECTED_ACCOUNT property change; the header, cash label, order account id and
     * cache lookups all read it.
     */
    AccountList selectedAccount;

    /**
     * Row index of the last tapped or long-pressed position; the PORTFOLIO_ACTION branch passes it
     * to getIntentForTrading to pick the position quantity.
     */
    private int selectedListViewIndex;
    private Symbol selectedSymbolFromPortfolio;
    /**
     * Total cash of the last rendered response; updateTotalMarketValue adds it to the sum of
     * position values.
     */
    protected double cashV;


    /**
     * Builds the view with no saved data, so the first account selection always fetches from the
     * service.
     */
    public AbstractPortfolioBrokerageView(Context context, BaseActivity parentActivity, ViewGroup placeHolder) {
        this(context, parentActivity, placeHolder, null);
    }

    /**
     * Restores cached data from a previous instance when given one, then builds the layout,
     * adapter and listeners, in that order, and applies the saved header preference.
     */
    public AbstractPortfolioBrokerageView(Context context, BaseActivity parentActivity, ViewGroup placeHolder, PortfolioDataObject portfolioDataObject) {
        super(context);
        v = null;
        isAcctPositionMapDataReusable = false;
        twoDecimalFormater = new DecimalFormat("###,##0.00");
        accountPositionsMap = new HashMap<>();
        this.context = context;
        this.parentActivity = parentActivity;
        this.placeHolder = placeHolder;

        // Only a GetPortfolioEntriesResponse data set is reused; any other type or a null object
        // leaves the cache empty and the reuse flag false.
        if (portfolioDataObject != null && portfolioDataObject.getPortfolioAdapterDataSet() != null) {
            if (portfolioDataObject.getPortfolioAdapterDataSet() instanceof GetPortfolioEntriesResponse) {
                isAcctPositionMapDataReusable = true;

                // The list selection is restored only when both a symbol and an index of zero or
                // more were saved; otherwise the index keeps its default of 0.
                if (portfolioDataObject.getSelectedSymbolFromListView() != null && portfolioDataObject.getSelectedListViewIndex() >= 0) {
                    selectedSymbolFromPortfolio = portfolioDataObject.getSelectedSymbolFromListView();
                    selectedListViewIndex = portfolioDataObject.getSelectedListViewIndex();
                }
                accountPositionsMap.put(portfolioDataObject.getSelectedAccount(), (GetPortfolioEntriesResponse) portfolioDataObject.getPortfolioAdapterDataSet());
            }
        }
        // These three calls must run in this order: prepareListViewAdapter and prepareListerners
        // use views and fields that inflateLayout creates, and the header lines below need
        // portfolioInfo and portfolioTitle to exist.
        inflateLayout(placeHolder);
        prepareListViewAdapter();
        prepareListerners();

        // The header's visibility comes from the stored "showPortfolioHeader" flag, defaulting to
        // shown; the long-click listener below toggles and saves this same flag.
        if (parentActivity.getETApplication().getPreferenceValueBoolean("showPortfolioHeader", true)) {
            portfolioInfo.setVisibility(View.VISIBLE);
            portfolioTitle.setBackgroundResource(R.drawable.portfolio_name_header_bg);
        } else {
            portfolioInfo.setVisibility(View.GONE);
            portfolioTitle.setBackgroundResource(R.drawable.image_blue_noarrow);
        }
    }

    protected abstract void inflateLayout(ViewGroup placeHolder);

    protected abstract void prepareListViewAdapter();

    /**
     * Wires header long-clicks, row taps and row long-presses, and registers this view both with
     * the adapter for value changes and with the Portfolio activity for property changes, so the
     * parent must be a Portfolio.
     */
    protected void prepareListerners() {
        OnLongClickListener clickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // One listener serves both the title and the info block: a long press on either
                // hides the info block if it is visible and shows it otherwise, and saves the new
                // state so the next instance starts the same way.
                if (portfolioInfo.isShown()) {
                    portfolioInfo.setVisibility(GONE);
                    portfolioTitle.setBackgroundResource(R.drawable.image_blue_noarrow);
                    parentActivity.getETApplication().savePreferenceChangeBoolean("showPortfolioHeader", false);
                } else {
                    portfolioTitle.setBackgroundResource(R.drawable.portfolio_name_header_bg);
                    portfolioInfo.setVisibility(View.VISIBLE);
                    parentActivity.getETApplication().savePreferenceChangeBoolean("showPortfolioHeader", true);
                }
                return true;
            }
        };

        portfolioInfo.setOnLongClickListener(clickListener);
        portfolioTitle.setOnLongClickListener(clickListener);


        brkgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                // A tap opens the quote screen only for rows whose quote has product type EQ, OPTN
                // or MF; other rows ignore the tap.
                if (position >= 0 && isSelectActionModalRequired(positionAdapter.getPositionItems().get(position))) {
                    selectedSymbolFromPortfolio = positionAdapter.getSymbols().get(position);
                    selectedListViewIndex = position;
                    Intent i1 = new Intent();
                    i1.putExtra("SelectedSymbol", selectedSymbolFromPortfolio);
                    MobileProCentral c1 = MobileProCentral.getInstance();
                    c1.nextActivityNoFlag(parentActivity, "Quote", i1);
                }
            }
        });

        brkgListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
                // A long press stores the row as the current selection before showing the action
                // list, so the action chosen later acts on this row's symbol and index.
                if (position >= 0 && isSelectActionModalRequired(positionAdapter.getPositionItems().get(position))) {
                    selectedSymbolFromPortfolio = positionAdapter.getSymbols().get(position);
                    selectedListViewIndex = position;
                    // The action list is shown only when the symbol is an option symbol or passes
                    // the repository's validity check.
                    if ((ETSymbolRepository.isOptionSymbol(selectedSymbolFromPortfolio) || ETSymbolRepository.isETSymbolValid(selectedSymbolFromPortfolio))) {
                        // Passes 32 as the spinner's second argument and builds the entries from
                        // this row's position via getOrderTypeList.
                        showOptionDialog.setValues(parentActivity, 32, getOrderTypeList(position), "Select Action", "", "");
                        showOptionDialog.performClick();
                    }
                }
                return true;
            }
        });

        positionAdapter.setValueChangeListener(this);
        ((Portfolio) parentActivity).setPropertyChangeListerner(this);
    }

    /**
     * Returns true only when the item, its quote and the quote's product type are all non-null and
     * the type id matches EQ, OPTN or MF ignoring case; any null along the way yields false.
     */
    private boolean isSelectActionModalRequired(PositionItem selectedPositionItem) {
        boolean isSelectActionModalRequired = false;
        if (selectedPositionItem != null && selectedPositionItem.getQuote() != null) {
            if (selectedPositionItem.getQuote().getProductType() != null) {
                String productType = selectedPositionItem.getQuote().getProductType().getId();
                isSelectActionModalRequired = productType.equalsIgnoreCase("EQ") || productType.equalsIgnoreCase("OPTN") || productType.equalsIgnoreCase("MF");
            }
        }
        return isSelectActionModalRequired;
    }

    /**
     * Builds the action entries for one row from the cached response of the selected account, read
     * at the same index as the list row.
     */
    private ArrayList<String> getOrderTypeList(int position) {
        ArrayList<String> orderTypeList = new ArrayList<String>();
        List<Position> portfolioPosition = accountPositionsMap.get(selectedAccount).getPosition();
        // Only a quantity with signum 1 counts as long; a zero or negative quantity is handled as
        // short, so a short stock gets the SellOpen and BuyClose actions.
        boolean isLong = portfolioPosition.get(position).getQuantity().signum() == 1 ? true : false;
        boolean isOption = portfolioPosition.get(position).getTypeCode().equals(OPTION);
        boolean isStock = portfolioPosition.get(position).getTypeCode().equals(STOCK);

        // Quote Details always comes first; a position whose type code is neither OPTN nor EQ gets
        // only this entry.
        orderTypeList.add(QUOTE_DETAILS);

        if (isLong && isStock) {
            orderTypeList.add(Constants.OrderType.BuyOpen.toString());
            orderTypeList.add(Constants.OrderType.SellClose.toString());
            orderTypeList.add(EDIT_TRADE_SETTINGS);
        } else if (isLong && isOption) {
            orderTypeList.add(Constants.OrderType.BuyOpen_OPT.toString());
            orderTypeList.add(Constants.OrderType.SellClose_OPT.toString());
            orderTypeList.add(EDIT_TRADE_SETTINGS);
        } else if (!isLong && isStock) {
            orderTypeList.add(Constants.OrderType.SellOpen.toString());
            orderTypeList.add(Constants.OrderType.BuyClose.toString());
            orderTypeList.add(EDIT_TRADE_SETTINGS);
        } else if (!isLong && isOption) {
            orderTypeList.add(Constants.OrderType.SellOpen_OPT.toString());
            orderTypeList.add(Constants.OrderType.BuyClose_OPT.toString());
            orderTypeList.add(EDIT_TRADE_SETTINGS);
        }
        return orderTypeList;
    }

    /**
     * Builds the Trading intent for one action: an Order filled with account, action, symbol and,
     * depending on the action, quantity, term and price type.
     */
    private Intent getIntentForTrading(String selectedAction, int position) {
        Intent intent = new Intent();

        intent.putExtra("dataFromPortfolio", false);

        Order order = new Order();
        // Dashes are removed from the account number, so "1234-5678" becomes "12345678".
        order.setAccountId(selectedAccount.getAccountNo().replace("-", ""));
        order.setAction(selectedAction);


        order.setDisplaySymbol(selectedSymbolFromPortfolio.getDisplayName());
        order.setTicker(selectedSymbolFromPortfolio.getTicker());
        // The ticker is set as both the ticker and the security name.
        order.setSecurityName(selectedSymbolFromPortfolio.getTicker());


        ETApplication etApplication = parentActivity.getETApplication();

        //Preferences for Stock Trading
        String stockPriceTypeFromPreferences = etApplication.getPreferenceValueStr("stockPriceKey", Constants.PriceType.Market.toString());
        // No default, so a null shares count leaves the order quantity unset for opening stock
        // orders.
        String stockSharesCountFromPreferences = etApplication.getPreferenceValueStr("sharesKey", null);
        String stockOrderTermFromPreferences = etApplication.getPreferenceValueStr("stockTermKey", Constants.OrderTerm.Day.toString());

        // The stored preference holds a display value; this maps it to its enum and keeps that
        // enum's value for the order. The default is the Market display string, and the term below
        // defaults to Day the same way.
        stockPriceTypeFromPreferences = Constants.PriceType.getEnumFromDisplayValue(stockPriceTypeFromPreferences).getValue();
        stockOrderTermFromPreferences = Constants.OrderTerm.getEnumFromDisplayValue(stockOrderTermFromPreferences).getValue();


        // Preferences for Options Trading
        String optionsPriceTypeFromPreferences = etApplication.getPreferenceValueStr("optionPriceKey", Constants.PriceType.Market.toString());
        String optionsContractsCountFromPreferences = etApplication.getPreferenceValueStr("optionContractsKey", null);
        String optionsOrderTermFromPreferences = etApplication.getPreferenceValueStr("optionTermKey", Constants.OrderTerm.Day.toString());

        optionsPriceTypeFromPreferences = Constants.PriceType.getEnumFromDisplayValue(optionsPriceTypeFromPreferences).getValue();
        optionsOrderTermFromPreferences = Constants.OrderTerm.getEnumFromDisplayValue(optionsOrderTermFromPreferences).getValue();


        // The quantity comes from the cached position at the stored row index, cleaned to a
        // whole-number string.
        List<Position> portfolioPosition = accountPositionsMap.get(selectedAccount).getPosition();
        String quantity = portfolioPosition.get(position).getDisplayQuantity().toString();

        quantity = getValidQuantityString(quantity);

        // Closing actions (BuyClose, SellClose and their option forms) use the position's own
        // quantity; opening actions use the count saved in preferences when there is one. Stock
        // actions take the stock term and price type, option actions the option ones, and any
        // other action adds nothing beyond the fields set above.
        switch (Constants.OrderType.fromName(selectedAction)) {
            case BuyClose: {
                order.setQuantity(quantity);
                order.setTerm(stockOrderTermFromPreferences);
                order.setPriceType(stockPriceTypeFromPreferences);
                break;
            }
            case SellClose: {
                order.setQuantity(quantity);
                order.setTerm(stockOrderTermFromPreferences);
                order.setPriceType(stockPriceTypeFromPreferences);
                break;
            }
            case BuyOpen: {
                if (stockSharesCountFromPreferences != null) {
                    order.setQuantity(stockSharesCountFromPreferences);
                }
                order.setTerm(stockOrderTermFromPreferences);
                order.setPriceType(stockPriceTypeFromPreferences);
                break;
            }
            case SellOpen: {
                if (stockSharesCountFromPreferences != null) {
                    order.setQuantity(stockSharesCountFromPreferences);
                }
                order.setTerm(stockOrderTermFromPreferences);
                order.setPriceType(stockPriceTypeFromPreferences);
                break;
            }
            case SellClose_OPT: {
                order.setQuantity(quantity);
                order.setTerm(optionsOrderTermFromPreferences);
                order.setPriceType(optionsPriceTypeFromPreferences);
                break;
            }
            case BuyClose_OPT: {
                order.setQuantity(quantity);
                order.setTerm(optionsOrderTermFromPreferences);
                order.setPriceType(optionsPriceTypeFromPreferences);
                break;
            }
            case BuyOpen_OPT: {
                if (optionsContractsCountFromPreferences != null) {
                    order.setQuantity(optionsContractsCountFromPreferences);
                }
                order.setTerm(optionsOrderTermFromPreferences);
                order.setPriceType(optionsPriceTypeFromPreferences);
                break;
            }
            case SellOpen_OPT: {
                if (optionsContractsCountFromPreferences != null) {
                    order.setQuantity(optionsContractsCountFromPreferences);
                }
                order.setTerm(optionsOrderTermFromPreferences);
                order.setPriceType(optionsPriceTypeFromPreferences);
                break;
            }
            default: {
                break;
            }
        }
        intent.putExtra("quickOrder", order);
        return intent;
    }

    /**
     * Turns a display quantity into a whole-number string, or "0" when it cannot be parsed.
     */
    private String getValidQuantityString(String quant) {
        String s = "0";
        try {
/* Remove all characters other than digits and decimal separator*/
            s = quant.replaceAll("[^\\d\\.]", "");
/*  Extract number before decimal separator */
            if (s.indexOf(".") > 0)
                s = s.substring(0, s.indexOf("."));
/*  Get the BigInteger Value from String. It should fail for invalid string format */
            BigInteger bd = new BigInteger(s);
        } catch (Exception e) {
            // Reached when quant is null or the cleaned text is not a valid integer; for example
            // "" or ".5" (the dot sits at index 0, so nothing is cut) both end here and give "0".
            s = "0";
        }
        return s;
    }

    @Override
    public void onPropertyChange(Constants.PortfolioViewProperties property, Object oldValue, Object newValue) {
        switch (property) {
            case SELECTED_ACCOUNT:
                selectedAccount = (AccountList) newValue;
                // Whether to refetch is decided by isDataRefreshRequired, so only the first render
                // after restoring reused data skips the service call.
                populatePortfolio(isDataRefreshRequired());
                break;

            case PORTFOLIO_ACTION:
                String selectedAction = (String) newValue;
                // Empty or null actions are ignored; Quote Details and Edit Trade Settings are
                // matched by exact text, and any other text is treated as an order action name.
                if (!StringUtil.isEmpty(selectedAction)) {

                    if (selectedAction.equals(QUOTE_DETAILS)) {
                        Intent i1 = new Intent();
                        i1.putExtra("SelectedSymbol", selectedSymbolFromPortfolio);
                        MobileProCentral c1 = MobileProCentral.getInstance();
                        c1.nextActivityNoFlag(parentActivity, "Quote", i1);

                    } else if (selectedAction.equals(EDIT_TRADE_SETTINGS)) {
                        Intent intent = new Intent(parentActivity, Preferences.class);
                        MobileProCentral.getInstance().nextActivityNoFlag(parentActivity, "Preferences", intent);
                    } else {
                        // Uses the row index saved by the last tap or long press, so the order is
                        // built for that row's position.
                        Intent i = getIntentForTrading(selectedAction, selectedListViewIndex);
                        i.putExtra("originActivity", "Portfolio");
                        MobileProCentral central = MobileProCentral.getInstance();
                        central.nextActivityNoFlag(parentActivity, "Trading", i);
                    }


                }
                break;

        }
    }

    /**
     * Returns true when the selected account has no cached response; when it has one, it returns
     * true unless restored data is still waiting to be reused.
     */
    private boolean isDataRefreshRequired() {
        if (accountPositionsMap.containsKey(selectedAccount)) {
            return !isAcctPositionMapDataReusable;
        } else {
            return true;
        }
    }

    /**
     * Posts the header total updates to the UI thread, so it can be called from a background
     * thread.
     */
    @Override
    public void finishLoading() {
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ETLog.e("Portfolio", "Finish loading called on PORTFOLIO");

                updateTotalMarketValue();
                updateTotalGainForAccount();
            }
        });

    }


    /**
     * Sums price times quantity over the adapter's items, divides bond values by their bond
     * factor, adds cash and shows the total with a dollar sign.
     */
    private void updateTotalMarketValue() {
        double totalMarketValueV = 0;
        String MarketValueS = "";

        // With no items the market value text is left as it was, and cash alone is not shown.
        if (positionAdapter.getPositionItems() != null && !positionAdapter.getPositionItems().isEmpty()) {
            for (PositionItem pi : positionAdapter.getPositionItems()) {
                double priceV = 0;
                // An unparseable or missing price counts as 0, so that position adds nothing to
                // the total.
                try {
                    priceV = StringUtil.getPriceValue(pi.getQuote().getPrice());
                } catch (Exception e) {
                }
                double quantityV = pi.getPosition().getQuantity().doubleValue();
                double marketValueV = priceV * quantityV;
                //Check if it is a bond
                if (pi.getPosition().getTypeCode().equals(Constants.InstrumentType.Bond.getId())) {
                    try {
                        // For a bond priced 98 with quantity 10 and factor "100", the value is 98
                        // * 10 / 100 = 9.8; if the factor does not parse, the undivided product is
                        // used.
                        double bfV = Double.parseDouble(pi.getPosition().getBondFactor());
                        marketValueV /= bfV;
                    } catch (Exception e) {
                    }
                }
                totalMarketValueV += marketValueV;
            }

            totalMarketValueV += cashV;

            // The sign is moved ahead of the dollar sign, so a formatted "-1,234.00" becomes
            // "-$1,234.00".
            MarketValueS = NumberUtil.formatAsPerDigitsPref(totalMarketValueV);
            String negSign = "";
            if (MarketValueS.startsWith("-")) {
                negSign = "-";
                MarketValueS = MarketValueS.substring(1);
                MarketValueS = negSign + "$" + MarketValueS;
            } else {
                MarketValueS = "$" + MarketValueS;
            }

            marketValue.setText(MarketValueS);
        }
    }

    /**
     * Shows the gain text and colors it: any minus sign anywhere (in the dollar part or the
     * percent) picks the negative color, a zero dollar gain picks the neutral color, and
     * everything else picks the positive color.
     */
    private void updateTotalGainForAccount() {
        String totalGainString = totalGainForAccount(); // calculate it on the fly
        totalGainForAccount.setText(totalGainString);
        if (totalGainString.indexOf("-") >= 0) {
            totalGainForAccount.setTextColor(-171936);
        } else {
            // These prefixes match zero written with zero, two or four decimals before the opening
            // parenthesis.
            if (totalGainString.startsWith("$0(") || totalGainString.startsWith("$0.00(") || totalGainString.startsWith("$0.0000(")) {
                totalGainForAccount.setTextColor(-1);
            } else {
                totalGainForAccount.setTextColor(-13647037);
            }
        }
    }

    /**
     * Sums each item's dollar gain and divides by the summed adjusted cost. For quantity 10, basis
     * 20, commission 5 and fees 0 the cost is 205; a gain of 41 gives "$41.00(20.00%)".
     */
    private String totalGainForAccount() {
        double gainTotal = 0;
        double gainPctDivisor = 0;
        for (PositionItem qi : positionAdapter.getPositionItems()) {
            double basisPrice = qi.getPosition().getBasisPrice().doubleValue();
            double quantity = qi.getPosition().getQuantity().doubleValue();
            double commission = qi.getPosition().getCommission().doubleValue();
            double fees = qi.getPosition().getFees().doubleValue();

            double value = qi.totalGainDollar();
            gainTotal += value;

            //The /adjusted/ basis is the basis + sum of commissions + sum of fees.
            //Need to avoid /0 since that wouldn't make any type of sense.
            gainPctDivisor += (Math.abs(quantity) * basisPrice) + commission + fees;
        }

        String s;
        // A zero total cost, including an empty list, gives "(N/A)" in place of a percentage; a
        // negative gain is written as "$-41.00(...)" because the minus comes from the formatter.
        if (gainPctDivisor == 0) {
            s = "$" + twoDecimalFormater.format(gainTotal) + "(N/A)";
        } else {
            double gainTotalPercent = (gainTotal / gainPctDivisor) * 100;
            s = "$" + twoDecimalFormater.format(gainTotal) + "(" + twoDecimalFormater.format(gainTotalPercent) + "%)";
        }
        return s;
    }

    @Override
    public void populatePortfolio(boolean isRefreshRequired) {
        positionAdapter.clear();
        // A fetch also happens when the account has no cached entry, whatever the argument says.
        if (isRefreshRequired || !accountPositionsMap.containsKey(selectedAccount)) {
            // The account is captured now so the request uses the account selected at submit time,
            // even if the selection changes before the task runs.
            final AccountList requestedAccount = selectedAccount;
            BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(getBrkgPortfolioUIUpdateImpl());
            Task submitLogin = new Task() {
                @Override
                public void performTask() {
                    ServiceManager.getInstance().getPortfolio(callback, requestedAccount.getAccountNo());
                }
            };
            parentActivity.submitTask(submitLogin, true);
        } else {
            // Rendering from the cache uses up any restored data, so later account selections go
            // back to the service.
            isAcctPositionMapDataReusable = false;
            GetPortfolioEntriesResponse res = accountPositionsMap.get(selectedAccount);
            updateHeader(selectedAccount);
            // Cash is parsed before the header totals are recomputed at the next finishLoading;
            // updateHeader below still runs with the previous cashV and the just-cleared adapter.
            cashV = Double.parseDouble(res.getTotalCash());

            updateCashValue(cashV);
            // Filling the adapter after the header means the header totals here cover an empty
            // list; they are refreshed again from finishLoading.
            positionAdapter.updateDataModelFromPosition(res.getPosition());
            showOrHideNoPostionsMessage(res.getPosition().size());
        }

    }

    @Override
    public PortfolioDataObject getReusableDataObject() {
        return new PortfolioDataObject(selectedAccount, selectedSymbolFromPortfolio, selectedListViewIndex,
                System.currentTimeMillis(),
                accountPositionsMap.get(selectedAccount));
    }

    /**
     * Shows cash with a dollar sign and picks the label: landscape labels end in a colon and two
     * spaces, and a negative balance turns the label into Margin Debit or Cash Debit by account
     * mode.
     */
    private void updateCashValue(Double cashV) {
        String cashs = twoDecimalFormater.format(cashV);
        String negSign = "";

        if (((Portfolio) parentActivity).isLandscape()) {
            cashLabel.setText("Cash:  ");
        } else {
            cashLabel.setText("Cash");
        }

        // A formatted "-250.00" becomes "-$250.00" and uses the negative color; an account mode
        // other than MARGIN or CASH keeps the plain Cash label.
        if (cashs.startsWith("-")) {
            negSign = "-";
            cashs = cashs.substring(1);
            cashs = negSign + "$" + cashs;
            cashValue.setTextColor(-171936);

            if (selectedAccount.getAccountMode().equals("MARGIN")) {
                if (((Portfolio) parentActivity).isLandscape()) {
                    cashLabel.setText("Margin Debit:  ");

                } else {
                    cashLabel.setText("Margin Debit");
                }
            } else if (selectedAccount.getAccountMode().equals("CASH")) {
                if (((Portfolio) parentActivity).isLandscape()) {
                    cashLabel.setText("Cash Debit:  ");

                } else {
                    cashLabel.setText("Cash Debit");
                }
            }

        } else {
            cashs = "$" + cashs;
            cashValue.setTextColor(-1);
        }

        cashValue.setText(cashs);
    }

    /**
     * Shows the account name and a masked number that keeps the account number from its first dash
     * on, so "1234-5678" is shown as "XXXX-5678", then recomputes both totals.
     */
    private void updateHeader(AccountList account) {
        portfolioName.setText(account.getAccountName());

        String accountNo = account.getAccountNo();
        accountNo = accountNo.substring(accountNo.indexOf("-", 0));
        portfolioAcct.setText("XXXX" + accountNo);
        updateTotalMarketValue();
        updateTotalGainForAccount();
    }

    @Override
    public void unbind() {
        removeListerners();
        placeHolder.removeAllViews();
        placeHolder = null;
    }

    private void removeListerners() {
        portfolioInfo.setOnLongClickListener(null);
        portfolioTitle.setOnLongClickListener(null);
        brkgListView.setOnItemClickListener(null);
        brkgListView.setOnItemLongClickListener(null);
        ((Portfolio) parentActivity).removePropertyChangeListerner();
    }

    protected abstract void showOrHideNoPostionsMessage(int size);

    /**
     * Builds the callback for one portfolio fetch, bound to the account selected when it was
     * created.
     */
    private BaseActivity.UIUpdate getBrkgPortfolioUIUpdateImpl() {
        final AccountList requestedAccount = selectedAccount;
        BaseActivity.UIUpdate updateBrkgPortfolio = parentActivity.new UIUpdate() {
            @Override
            public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
                // The response goes into the cache under the requested account, and the list is
                // redrawn only if that account is still selected, so a late reply for an account
                // that is no longer selected only fills the cache.
                GetPortfolioEntriesResponse res = (GetPortfolioEntriesResponse) result;
                // The response is stored under the account selected when the request was made.
                accountPositionsMap.put(requestedAccount, res);
                if (Objects.equals(requestedAccount, selectedAccount)) {
                    populatePortfolio(false);
                }
            }

            @Override
            public String getRefId() {
                // Fixed reference id string returned to the activity's update mechanism for this
                // fetch.
                return "getBrokeragePortforlio";
            }
        };

        return updateBrkgPortfolio;
    }
}
