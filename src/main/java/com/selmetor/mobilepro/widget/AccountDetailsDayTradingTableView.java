/*
 * Shows a margin or day-trading account's real-time balance as a table. The constructor inflates a
 * layout resource into this TableLayout and caches its text cells and optional rows.
 * populateAccountDetails copies a BALREALTIME record into the cells, and clearAllViews blanks
 * them. Optional entries are grouped under caption rows: the margin-call caption and the
 * orders-withheld caption each appear when at least one entry in their group is shown. The
 * short-reserve row copies the short-securities row's visibility, so populate must decide the
 * short-securities row first. A hasPopulated flag, set by populate and reset by clear, is reported
 * through isPopulated.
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

public class AccountDetailsDayTradingTableView extends TableLayout {

    /**
     * Text cells are looked up once in init; populateAccountDetails fills them and clearAllViews
     * empties them. Several cells show the same balance value in different sections of the table.
     */
    private FontFitTextView netAccountValue;

    private FontFitTextView totalMarketValue;
    private FontFitTextView marginableSecurities;
    private FontFitTextView nonMarginableSecurities;

    private FontFitTextView dayTradingPurchasingPower;
    private FontFitTextView maxAvailableWithdrawal;

    private FontFitTextView netCashBalance;

    /**
     * The caption row is visible only while at least one of the three margin-call rows below it is
     * visible.
     */
    private View marginCallLabelRow;
    private View fedCallRow;
    private View houseCallRow;
    private View minEquityCallRow;
    private FontFitTextView fedCall;
    private FontFitTextView houseCall;
    private FontFitTextView minEquityCall;

    private FontFitTextView totalSecurities;
    /**
     * This row's visibility also controls shortReserveRow at the end of populateAccountDetails.
     */
    private View shortSecuritiesRow;
    private FontFitTextView shortSecurities;
    private FontFitTextView marginableSecurities1;
    private FontFitTextView nonMarginableSecurities1;
    private FontFitTextView marginEquity;
    private FontFitTextView marginEquityPct;

    private FontFitTextView marginableSecurities2;
    private FontFitTextView nonMarginableSecurities2;
    private FontFitTextView dayTraderStatus;

    /**
     * ordersWithheldRow is the caption for the four withheld-order rows that follow it, and it is
     * shown whenever any one of them is shown.
     */
    private View ordersWithheldRow;
    private View ordersWithheldCashRow;
    private View ordersWithheldMarginRow;
    private View ordersWithheldDTCashRow;
    private View ordersWithheldDTMarginRow;

    private FontFitTextView ordersWithheldCash;
    private FontFitTextView ordersWithheldMargin;
    private FontFitTextView ordersWithheldDTCash;
    private FontFitTextView ordersWithheldDTMargin;

    private FontFitTextView withdrawalCash;
    private FontFitTextView margin;

    private View moneyMarketRow;
    private FontFitTextView moneyMarket;

    private FontFitTextView marginBalance;
    private FontFitTextView netCashBalance1;
    private View shortReserveRow;
    private FontFitTextView shortReserve;

    private FontFitTextView purchasingPowerFunds;
    private FontFitTextView withdrawalFunds;

    /**
     * Starts false, becomes true only after populateAccountDetails has run to its last line, and
     * returns to false in clearAllViews.
     */
    private boolean hasPopulated = false;

    /**
     * Delegates with null attributes, so views built in code and views inflated from XML share
     * init.
     */
    public AccountDetailsDayTradingTableView(Context context) {
        this(context, null);
    }

    public AccountDetailsDayTradingTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates with this view as the root so the rows become children of this table; every
     * findViewById lookup must come after the inflate call. Each cast requires the layout to
     * declare that id with a compatible view type, or construction throws a ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_details_daytrading_table_view, this);

        netAccountValue = (FontFitTextView) findViewById(R.id.netAccountValue);
        totalMarketValue = (FontFitTextView) findViewById(R.id.totalMarketValue);
        marginableSecurities = (FontFitTextView) findViewById(R.id.marginableSecurities);
        nonMarginableSecurities = (FontFitTextView) findViewById(R.id.nonMarginableSecurities);
        dayTradingPurchasingPower = (FontFitTextView) findViewById(R.id.dayTradingPurchasingPower);
        maxAvailableWithdrawal = (FontFitTextView) findViewById(R.id.maxAvailableWithdrawal);
        netCashBalance = (FontFitTextView) findViewById(R.id.netCashBalance);
        fedCall = (FontFitTextView) findViewById(R.id.fedCall);
        houseCall = (FontFitTextView) findViewById(R.id.houseCall);
        minEquityCall = (FontFitTextView) findViewById(R.id.minEquityCall);
        totalSecurities = (FontFitTextView) findViewById(R.id.totalSecurities);
        shortSecurities = (FontFitTextView) findViewById(R.id.shortSecurities);
        marginableSecurities1 = (FontFitTextView) findViewById(R.id.marginableSecurities1);
        nonMarginableSecurities1 = (FontFitTextView) findViewById(R.id.nonMarginableSecurities1);
        marginEquity = (FontFitTextView) findViewById(R.id.marginEquity);
        marginEquityPct = (FontFitTextView) findViewById(R.id.marginEquityPct);
        marginableSecurities2 = (FontFitTextView) findViewById(R.id.marginableSecurities2);
        nonMarginableSecurities2 = (FontFitTextView) findViewById(R.id.nonMarginableSecurities2);
        dayTraderStatus = (FontFitTextView) findViewById(R.id.dayTraderStatus);
        ordersWithheldCash = (FontFitTextView) findViewById(R.id.ordersWithheldCash);
        ordersWithheldMargin = (FontFitTextView) findViewById(R.id.ordersWithheldMargin);
        ordersWithheldDTCash = (FontFitTextView) findViewById(R.id.ordersWithheldDTCash);
        ordersWithheldDTMargin = (FontFitTextView) findViewById(R.id.ordersWithheldDTMargin);
        withdrawalCash = (FontFitTextView) findViewById(R.id.withdrawalCash);
        margin = (FontFitTextView) findViewById(R.id.margin);
        moneyMarket = (FontFitTextView) findViewById(R.id.moneyMarket);
        marginBalance = (FontFitTextView) findViewById(R.id.marginBalance);
        netCashBalance1 = (FontFitTextView) findViewById(R.id.netCashBalance1);
        shortReserve = (FontFitTextView) findViewById(R.id.shortReserve);
        purchasingPowerFunds = (FontFitTextView) findViewById(R.id.purchasingPowerFunds);
        withdrawalFunds = (FontFitTextView) findViewById(R.id.withdrawalFunds);

        marginCallLabelRow = (View) findViewById(R.id.marginCallLabelRow);
        fedCallRow = (View) findViewById(R.id.fedCallRow);
        houseCallRow = (View) findViewById(R.id.houseCallRow);
        minEquityCallRow = (View) findViewById(R.id.minEquityCallRow);
        shortSecuritiesRow = (View) findViewById(R.id.shortSecuritiesRow);
        moneyMarketRow = (View) findViewById(R.id.moneyMarketRow);
        shortReserveRow = (View) findViewById(R.id.shortReserveRow);
        ordersWithheldRow = (View) findViewById(R.id.ordersWithheldRow);
        ordersWithheldCashRow = (View) findViewById(R.id.ordersWithheldCashRow);
        ordersWithheldMarginRow = (View) findViewById(R.id.ordersWithheldMarginRow);
        ordersWithheldDTCashRow = (View) findViewById(R.id.ordersWithheldDTCashRow);
        ordersWithheldDTMarginRow = (View) findViewById(R.id.ordersWithheldDTMarginRow);
    }

    /**
     * rBalance must be non-null. Each call sets every cell on an always-visible row and the
     * visibility of every optional row, so a second record fully replaces the first. Cells on rows
     * that become hidden keep their earlier text.
     */
    public void populateAccountDetails(BALREALTIME rBalance) {
        String str;
        netAccountValue.setText(rBalance.getNETACCTVAL());
        totalMarketValue.setText(rBalance.getMKTSECVAL());
        marginableSecurities.setText(rBalance.getMARGINSECVAL());
        nonMarginableSecurities.setText(rBalance.getCASHSECVAL());
        // The day-trading margin securities value fills both this cell and marginableSecurities2;
        // the net cash margin balance fills both netCashBalance and netCashBalance1.
        dayTradingPurchasingPower.setText(rBalance.getDTMARGINSECVAL());
        maxAvailableWithdrawal.setText(rBalance.getTOTWITHDRAWCASHVAL());
        netCashBalance.setText(rBalance.getNETCASHMARBAL());

        // Each call-type row is decided independently, and the flag records whether any of them
        // was shown. For example, if only the house-call value passes StringUtil.validValue, the
        // fed and min-equity rows are hidden, the house row is shown, the flag becomes true, and
        // the caption row appears.
        boolean marginCallDisplayed = false;
        str = rBalance.getFEDCALLVAL();
        if (StringUtil.validValue(str)) {
            fedCallRow.setVisibility(VISIBLE);
            fedCall.setText(str);
            marginCallDisplayed = true;
        } else {
            fedCallRow.setVisibility(GONE);
        }

        str = rBalance.getHOUSECALLVAL();
        if (StringUtil.validValue(str)) {
            houseCallRow.setVisibility(VISIBLE);
            houseCall.setText(str);
            marginCallDisplayed = true;
        } else {
            houseCallRow.setVisibility(GONE);
        }

        str = rBalance.getMINEQCALLVAL();
        if (StringUtil.validValue(str)) {
            minEquityCallRow.setVisibility(VISIBLE);
            minEquityCall.setText(str);
            marginCallDisplayed = true;
        } else {
            minEquityCallRow.setVisibility(GONE);
        }

        // Decided after all three checks, so the caption reflects the whole group rather than the
        // last entry tested.
        if (marginCallDisplayed) {
            marginCallLabelRow.setVisibility(VISIBLE);
        } else {
            marginCallLabelRow.setVisibility(GONE);
        }

        totalSecurities.setText(rBalance.getMKTSECLONGVAL());

        // Whatever is decided here also decides shortReserveRow further down.
        str = rBalance.getMKTSECSHORTVAL();
        if (StringUtil.validValue(str)) {
            shortSecuritiesRow.setVisibility(VISIBLE);
            shortSecurities.setText(str);
        } else {
            shortSecuritiesRow.setVisibility(GONE);
        }

        marginableSecurities1.setText(rBalance.getMARGINSECVAL());
        nonMarginableSecurities1.setText(rBalance.getCASHSECVAL());
        marginEquity.setText(rBalance.getMARGINEQVAL());
        // The percent sign is appended to whatever string the getter returns, with no validity
        // check, so the cell always ends in "%".
        marginEquityPct.setText(rBalance.getMARGINEQPER() + "%");

        marginableSecurities2.setText(rBalance.getDTMARGINSECVAL());
        nonMarginableSecurities2.setText(rBalance.getDTCASHSECVAL());
        dayTraderStatus.setText(rBalance.getDTSTATUS());

        // This works the same way as the margin-call group, across four rows. For example, if the
        // cash and day-trading margin values are valid and the other two are not, two rows show
        // and the caption row is visible. If all four are rejected, the caption row is hidden too.
        boolean ordersWithheldCaption = false;
        str = rBalance.getWITHHELDCASHVAL();
        if (StringUtil.validValue(str)) {
            ordersWithheldCaption = true;
            ordersWithheldCashRow.setVisibility(VISIBLE);
            ordersWithheldCash.setText(str);
        } else {
            ordersWithheldCashRow.setVisibility(GONE);
        }

        str = rBalance.getWITHHELDMARGINVAL();
        if (StringUtil.validValue(str)) {
            ordersWithheldCaption = true;
            ordersWithheldMarginRow.setVisibility(VISIBLE);
            ordersWithheldMargin.setText(str);
        } else {
            ordersWithheldMarginRow.setVisibility(GONE);
        }

        str = rBalance.getDTWITHHELDCASHVAL();
        if (StringUtil.validValue(str)) {
            ordersWithheldCaption = true;
            ordersWithheldDTCashRow.setVisibility(VISIBLE);
            ordersWithheldDTCash.setText(str);
        } else {
            ordersWithheldDTCashRow.setVisibility(GONE);
        }

        str = rBalance.getDTWITHHELDMARGINVAL();
        if (StringUtil.validValue(str)) {
            ordersWithheldCaption = true;
            ordersWithheldDTMarginRow.setVisibility(VISIBLE);
            ordersWithheldDTMargin.setText(str);
        } else {
            ordersWithheldDTMarginRow.setVisibility(GONE);
        }

        if (ordersWithheldCaption) {
            ordersWithheldRow.setVisibility(VISIBLE);
        } else {
            ordersWithheldRow.setVisibility(GONE);
        }

        withdrawalCash.setText(rBalance.getWITHDRAWCASHVAL());
        margin.setText(rBalance.getWITHDRAWMARGINVAL());

        // There are three cases. Exactly "H" hides the money market row; null shows "0.00"; any
        // other string, including an empty one, is shown as given. The match is case-sensitive.
        str = rBalance.getSWEEPCASHHOLDING();
        if (str != null && str.equals("H")) {
            moneyMarketRow.setVisibility(GONE);
        } else {
            moneyMarket.setText(str == null ? "0.00" : str);
            moneyMarketRow.setVisibility(VISIBLE);
        }

        marginBalance.setText(rBalance.getMARGINBALVAL());
        netCashBalance1.setText(rBalance.getNETCASHMARBAL());

        // Short reserve follows the short securities row
        str = rBalance.getSHORTRESVAL();
        // The row is shown whenever the short-securities row is visible, and the short reserve
        // value is not checked itself. This is why this block has to run after the
        // short-securities block: moving it earlier would read a visibility left over from the
        // previous record or from clearAllViews.
        if (shortSecuritiesRow.getVisibility() == VISIBLE) {
            shortReserveRow.setVisibility(VISIBLE);
            shortReserve.setText(str);
        } else {
            shortReserveRow.setVisibility(GONE);
        }

        purchasingPowerFunds.setText(rBalance.getFUNDSWHPWRVAL());
        withdrawalFunds.setText(rBalance.getFUNDSWHWDLVAL());

        // Set last, so a failure in any earlier step leaves the flag unchanged.
        hasPopulated = true;
    }

    /**
     * Reports whether the cells currently hold a record, based on the populate and clear calls
     * that have run since construction.
     */
    public boolean isPopulated() {
        return hasPopulated;
    }

    /**
     * Empties every cell and hides every optional row, including the two group caption rows. Any
     * later populateAccountDetails call sets each row's visibility again.
     */
    public void clearAllViews() {
        netAccountValue.setText("");
        totalMarketValue.setText("");
        marginableSecurities.setText("");
        nonMarginableSecurities.setText("");
        dayTradingPurchasingPower.setText("");
        maxAvailableWithdrawal.setText("");
        netCashBalance.setText("");
        fedCall.setText("");
        houseCall.setText("");
        minEquityCall.setText("");
        totalSecurities.setText("");
        shortSecurities.setText("");
        marginableSecurities1.setText("");
        nonMarginableSecurities1.setText("");
        marginEquity.setText("");
        marginEquityPct.setText("");
        marginableSecurities2.setText("");
        nonMarginableSecurities2.setText("");
        dayTraderStatus.setText("");
        ordersWithheldCash.setText("");
        ordersWithheldMargin.setText("");
        ordersWithheldDTCash.setText("");
        ordersWithheldDTMargin.setText("");
        withdrawalCash.setText("");
        margin.setText("");
        moneyMarket.setText("");
        marginBalance.setText("");
        netCashBalance1.setText("");
        shortReserve.setText("");
        purchasingPowerFunds.setText("");
        withdrawalFunds.setText("");

        marginCallLabelRow.setVisibility(GONE);
        fedCallRow.setVisibility(GONE);
        houseCallRow.setVisibility(GONE);
        minEquityCallRow.setVisibility(GONE);
        shortSecuritiesRow.setVisibility(GONE);
        moneyMarketRow.setVisibility(GONE);
        shortReserveRow.setVisibility(GONE);
        ordersWithheldRow.setVisibility(GONE);
        ordersWithheldCashRow.setVisibility(GONE);
        ordersWithheldMarginRow.setVisibility(GONE);
        ordersWithheldDTCashRow.setVisibility(GONE);
        ordersWithheldDTMarginRow.setVisibility(GONE);

        hasPopulated = false;
    }
}
