/*
 * Shows a cash account's real-time balance as a table. The constructor inflates a layout resource
 * into this TableLayout and caches its text cells and optional rows. populateAccountDetails then
 * copies values from a BALREALTIME record into those cells, and clearAllViews blanks them again.
 * The optional rows (cash call, withheld orders, money market) are shown or hidden on each
 * populate according to their values, so the visible shape of the table depends on the last record
 * shown. A hasPopulated flag, set by populate and reset by clear, is reported through isPopulated.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.StringUtil;
import com.taldemex.mobileacctbal.BALREALTIME;

/**
 * Holds all the cash views
 */
public class AccountDetailsCashTableView extends TableLayout {

    /**
     * Text cells are looked up once in init and then reused; populateAccountDetails fills them and
     * clearAllViews sets them to empty strings.
     */
    private FontFitTextView netAccountValue;
    private FontFitTextView totalMarketValue;

    private FontFitTextView investmentCashAvailable;
    private FontFitTextView withdrawalCashAvailable;
    private FontFitTextView netCashBalance1;

    /**
     * The label row and value row of the cash-call entry are always toggled together, so a label
     * never shows without its value.
     */
    private View cashCallLabelRow;
    private View cashCallValueRow;
    private FontFitTextView cashCall;

    private FontFitTextView totalSecurities;
    private FontFitTextView investmentSettledCash;
    private FontFitTextView investmentUnsettledCash;

    /**
     * The caption and value rows for withheld orders are shown or hidden as a pair, driven only by
     * the withheld-cash value.
     */
    private View ordersWithheldRow;
    private View ordersWithheldCashRow;

    private FontFitTextView ordersWithheldCash;

    private FontFitTextView withdrawalCash;

    private View moneyMarketRow;
    private FontFitTextView moneyMarket;

    private FontFitTextView cashBalance;

    private FontFitTextView netCashBalance2;

    private FontFitTextView purchasingPowerFunds;
    private FontFitTextView withdrawalFunds;
    /**
     * Starts false, becomes true only after populateAccountDetails has run to its last line, and
     * goes back to false in clearAllViews.
     */
    private boolean hasPopulated = false;

    /**
     * Delegates with null attributes, so views built in code and views inflated from XML both go
     * through init.
     */
    public AccountDetailsCashTableView(Context context) {
        this(context, null);
    }

    public AccountDetailsCashTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates with this view as the root, so the layout's rows become children of this table; the
     * findViewById lookups below must come after the inflate call or they would find nothing. Each
     * cast requires the layout to declare that id with a compatible view type, or construction
     * fails with a ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_details_cash_table_view, this);

        netAccountValue = (FontFitTextView) findViewById(R.id.netAccountValue);
        totalMarketValue = (FontFitTextView) findViewById(R.id.totalMarketValue);
        investmentCashAvailable = (FontFitTextView) findViewById(R.id.investmentCashAvailable);
        withdrawalCashAvailable = (FontFitTextView) findViewById(R.id.withdrawalCashAvailable);
        netCashBalance1 = (FontFitTextView) findViewById(R.id.netCashBalance1);
        cashCall = (FontFitTextView) findViewById(R.id.cashCall);
        totalSecurities = (FontFitTextView) findViewById(R.id.totalSecurities);
        investmentSettledCash = (FontFitTextView) findViewById(R.id.investmentSettledCash);
        investmentUnsettledCash = (FontFitTextView) findViewById(R.id.investmentUnsettledCash);
        ordersWithheldCash = (FontFitTextView) findViewById(R.id.ordersWithheldCash);
        withdrawalCash = (FontFitTextView) findViewById(R.id.withdrawalCash);
        moneyMarket = (FontFitTextView) findViewById(R.id.moneyMarket);
        cashBalance = (FontFitTextView) findViewById(R.id.cashBalance);
        netCashBalance2 = (FontFitTextView) findViewById(R.id.netCashBalance2);
        purchasingPowerFunds = (FontFitTextView) findViewById(R.id.purchasingPowerFunds);
        withdrawalFunds = (FontFitTextView) findViewById(R.id.withdrawalFunds);

        cashCallLabelRow = (View) findViewById(R.id.cashCallLabelRow);
        cashCallValueRow = (View) findViewById(R.id.cashCallValueRow);
        moneyMarketRow = (View) findViewById(R.id.moneyMarketRow);
        ordersWithheldRow = (View) findViewById(R.id.ordersWithheldRow);
        ordersWithheldCashRow = (View) findViewById(R.id.ordersWithheldCashRow);
    }

    /**
     * rBalance must be non-null. Every cell and every optional row's visibility is set on each
     * call, so repopulating fully replaces the previous record, except that cells inside a row
     * being hidden keep their old text.
     */
    public void populateAccountDetails(BALREALTIME rBalance) {
        String str;
        netAccountValue.setText(rBalance.getNETACCTVAL());
        totalMarketValue.setText(rBalance.getMKTSECVAL());
        investmentCashAvailable.setText(rBalance.getINVCASHVAL());
        withdrawalCashAvailable.setText(rBalance.getWITHDRAWCASHVAL());
        // The holding-cash value is shown here and again in netCashBalance2, and the withdraw-cash
        // value is shown in withdrawalCashAvailable and again in withdrawalCash, so each appears
        // in two sections.
        netCashBalance1.setText(rBalance.getHOLDINGCASHVAL());

        // When StringUtil.validValue rejects the value, both rows are hidden and cashCall is left
        // untouched rather than cleared.
        str = rBalance.getCASHCALLVAL();
        if (StringUtil.validValue(str)) {
            cashCallLabelRow.setVisibility(VISIBLE);
            cashCallValueRow.setVisibility(VISIBLE);
            cashCall.setText(str);
        } else {
            cashCallLabelRow.setVisibility(GONE);
            cashCallValueRow.setVisibility(GONE);
        }

        totalSecurities.setText(rBalance.getMKTSECLONGVAL());
        investmentSettledCash.setText(rBalance.getSETTLEDCASHFORINV());
        investmentUnsettledCash.setText(rBalance.getUNSETTLEDCASHFORINV());

        str = rBalance.getWITHHELDCASHVAL();
        if (StringUtil.validValue(str)) {
            ordersWithheldRow.setVisibility(VISIBLE);
            ordersWithheldCashRow.setVisibility(VISIBLE);
            ordersWithheldCash.setText(str);
        } else {
            ordersWithheldRow.setVisibility(GONE);
            ordersWithheldCashRow.setVisibility(GONE);
        }

        withdrawalCash.setText(rBalance.getWITHDRAWCASHVAL());

        // There are three cases. Exactly "H" hides the money market row; null shows "0.00"; any
        // other string, including an empty one, is shown as given. The comparison is
        // case-sensitive, so "h" still shows the row.
        str = rBalance.getSWEEPCASHHOLDING();
        if (str != null && str.equals("H")) {
            moneyMarketRow.setVisibility(GONE);
        } else {
            moneyMarket.setText(str == null ? "0.00" : str);
            moneyMarketRow.setVisibility(VISIBLE);
        }

        cashBalance.setText(rBalance.getUNINVCASHBAL());
        netCashBalance2.setText(rBalance.getHOLDINGCASHVAL());

        purchasingPowerFunds.setText(rBalance.getFUNDSWHPWRVAL());
        withdrawalFunds.setText(rBalance.getFUNDSWHWDLVAL());

        // Set last, so that an exception from any earlier setter leaves the flag at its previous
        // value.
        hasPopulated = true;
    }

    public boolean isPopulated() {
        return hasPopulated;
    }

    /**
     * Blanks every cell and hides every optional row, returning the view to its unpopulated look.
     * The next populateAccountDetails call sets each row's visibility again, so nothing hidden
     * here stays hidden by mistake.
     */
    public void clearAllViews() {
        netAccountValue.setText("");
        totalMarketValue.setText("");
        investmentCashAvailable.setText("");
        withdrawalCashAvailable.setText("");
        netCashBalance1.setText("");
        cashCall.setText("");
        totalSecurities.setText("");
        investmentSettledCash.setText("");
        investmentUnsettledCash.setText("");
        ordersWithheldCash.setText("");
        withdrawalCash.setText("");
        moneyMarket.setText("");
        cashBalance.setText("");
        netCashBalance2.setText("");
        purchasingPowerFunds.setText("");
        withdrawalFunds.setText("");

        cashCallLabelRow.setVisibility(GONE);
        cashCallValueRow.setVisibility(GONE);
        moneyMarketRow.setVisibility(GONE);
        ordersWithheldRow.setVisibility(GONE);
        ordersWithheldCashRow.setVisibility(GONE);

        hasPopulated = false;
    }
}
