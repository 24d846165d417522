/*
 * Shows a margin account's real-time balance in an inflated table. populateAccountDetails copies
 * strings from a BALREALTIME into the text cells and decides which optional rows are visible.
 * clearAllViews blanks every cell and hides those rows, and isPopulated reports which of the two
 * last finished. Optional rows appear only when their value passes StringUtil.validValue. Group
 * label rows, for margin calls and withheld orders, appear only when at least one row under them
 * does. init must run before either method, because it binds every field from the inflated layout.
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

public class AccountDetailsMarginTableView extends TableLayout {
	/**
	 * Value cells, all bound once in init; the ones ending in 1 repeat a summary balance in a
	 * second section and are filled from the same getter as their counterpart.
	 */
	private FontFitTextView netAccountValue;
	private FontFitTextView totalMarketValue;
	private FontFitTextView marginableSecurities;
	private FontFitTextView nonMarginableSecurities;
	private FontFitTextView maxAvailableWithdrawal;
	private FontFitTextView netCashBalance;
	private FontFitTextView fedCall;
	private FontFitTextView houseCall;
	private FontFitTextView minEquityCall;
	private FontFitTextView totalSecurities;
	private FontFitTextView shortSecurities;
	private FontFitTextView marginableSecurities1;
	private FontFitTextView nonMarginableSecurities1;
	private FontFitTextView marginEquity;
	private FontFitTextView marginEquityPct;
	private FontFitTextView ordersWithheldCash;
	private FontFitTextView ordersWithheldMargin;
	private FontFitTextView withdrawalCash;
	private FontFitTextView margin;
	private FontFitTextView moneyMarket;
	private FontFitTextView marginBalance;
	private FontFitTextView netCashBalance1;
	private FontFitTextView shortReserve;
	private FontFitTextView purchasingPowerFunds;
	private FontFitTextView withdrawalFunds;
	/**
	 * Row containers switched between VISIBLE and GONE; GONE takes a row out of layout, so the
	 * table closes up rather than leaving a blank gap.
	 */
	private View marginCallLabelRow;
	private View fedCallRow;
	private View houseCallRow;
	private View minEquityCallRow;
	private View shortSecuritiesRow;
	private View moneyMarketRow;
	private View shortReserveRow;
	private View ordersWithheldRow;
	private View ordersWithheldCashRow;
	private View ordersWithheldMarginRow;
	
	/**
	 * True after a populateAccountDetails call has run to its end, and false again after
	 * clearAllViews.
	 */
	private boolean hasPopulated = false;
		
	/**
	 * Constructor used when the view comes from XML; the one-argument form forwards here with null
	 * attributes.
	 */
	public AccountDetailsMarginTableView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context,attr);
	}
	
	public AccountDetailsMarginTableView(Context context) {
		this(context, null);
	}

	/**
	 * The layout is inflated with this view as root, so its rows become children of this
	 * TableLayout; every findViewById below depends on that and must follow the inflate call.
	 */
	private void init(Context ctx, AttributeSet attrs) {
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.account_details_margin_table_view, this);

		netAccountValue = (FontFitTextView) findViewById(R.id.netAccountValue);
		totalMarketValue = (FontFitTextView) findViewById(R.id.totalMarketValue);
		marginableSecurities = (FontFitTextView) findViewById(R.id.marginableSecurities);
		nonMarginableSecurities = (FontFitTextView) findViewById(R.id.nonMarginableSecurities);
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
		ordersWithheldCash = (FontFitTextView) findViewById(R.id.ordersWithheldCash);
		ordersWithheldMargin = (FontFitTextView) findViewById(R.id.ordersWithheldMargin);
		withdrawalCash = (FontFitTextView) findViewById(R.id.withdrawalCash);
		margin = (FontFitTextView) findViewById(R.id.margin);
		moneyMarket = (FontFitTextView) findViewById(R.id.moneyMarket);
		marginBalance = (FontFitTextView) findViewById(R.id.marginBalance);
		netCashBalance1 = (FontFitTextView) findViewById(R.id.netCashBalance1);
		shortReserve = (FontFitTextView) findViewById(R.id.shortReserve);
		purchasingPowerFunds = (FontFitTextView) findViewById(R.id.purchasingPowerFunds);
		withdrawalFunds = (FontFitTextView) findViewById(R.id.withdrawalFunds);
		marginCallLabelRow = findViewById(R.id.marginCallLabelRow);
		fedCallRow = findViewById(R.id.fedCallRow);
		houseCallRow = findViewById(R.id.houseCallRow);
		minEquityCallRow = findViewById(R.id.minEquityCallRow);
		shortSecuritiesRow = findViewById(R.id.shortSecuritiesRow);
		moneyMarketRow = findViewById(R.id.moneyMarketRow);
		shortReserveRow = findViewById(R.id.shortReserveRow);
		ordersWithheldRow = findViewById(R.id.ordersWithheldRow);
		ordersWithheldCashRow = findViewById(R.id.ordersWithheldCashRow);
		ordersWithheldMarginRow = findViewById(R.id.ordersWithheldMarginRow);
	}

	/**
	 * Fills every cell from rBalance in one pass, so rBalance must be non-null. Each optional row
	 * is either made VISIBLE with its value or set GONE, so a second call with new data also hides
	 * rows whose values have gone.
	 */
	public void populateAccountDetails(BALREALTIME rBalance) {
		this.netAccountValue.setText(rBalance.getNETACCTVAL());
		this.totalMarketValue.setText(rBalance.getMKTSECVAL());
		this.marginableSecurities.setText(rBalance.getMARGINSECVAL());
		this.nonMarginableSecurities.setText(rBalance.getCASHSECVAL());
		this.maxAvailableWithdrawal.setText(rBalance.getTOTWITHDRAWCASHVAL());
		this.netCashBalance.setText(rBalance.getNETCASHMARBAL());
		// Becomes true if any of the three call rows below is shown, and then decides the
		// margin-call label row. Example: only the house call value is valid, so the fed and
		// min-equity rows go GONE while the house row and the label row stay visible.
		boolean reserveRequirementShown = false;
		String fedCallVal = rBalance.getFEDCALLVAL();
		if (StringUtil.validValue(fedCallVal)) {
			this.fedCallRow.setVisibility(View.VISIBLE);
			this.fedCall.setText(fedCallVal);
			reserveRequirementShown = true;
		} else {
			this.fedCallRow.setVisibility(View.GONE);
		}
		
		String houseCallVal = rBalance.getHOUSECALLVAL();
		if (StringUtil.validValue(houseCallVal)) {
			this.houseCallRow.setVisibility(View.VISIBLE);
			this.houseCall.setText(houseCallVal);
			reserveRequirementShown = true;
		} else {
			this.houseCallRow.setVisibility(View.GONE);
		}
		
		String minEquityCallVal = rBalance.getMINEQCALLVAL();
		if (StringUtil.validValue(minEquityCallVal)) {
			this.minEquityCallRow.setVisibility(View.VISIBLE);
			this.minEquityCall.setText(minEquityCallVal);
			reserveRequirementShown = true;
		} else {
			this.minEquityCallRow.setVisibility(View.GONE);
		}
		
		if (reserveRequirementShown) {
			this.marginCallLabelRow.setVisibility(View.VISIBLE);
		} else {
			this.marginCallLabelRow.setVisibility(View.GONE);
		}
		this.totalSecurities.setText(rBalance.getMKTSECLONGVAL());
		String shortSecuritiesVal = rBalance.getMKTSECSHORTVAL();
		if (StringUtil.validValue(shortSecuritiesVal)) {
			this.shortSecuritiesRow.setVisibility(View.VISIBLE);
			this.shortSecurities.setText(shortSecuritiesVal);
		} else {
			this.shortSecuritiesRow.setVisibility(View.GONE);
		}
		this.marginableSecurities1.setText(rBalance.getMARGINSECVAL());
		this.nonMarginableSecurities1.setText(rBalance.getCASHSECVAL());
		this.marginEquity.setText(rBalance.getMARGINEQVAL());
		// The percent sign is appended here, so a value of 35.5 is shown as 35.5%.
		this.marginEquityPct.setText(rBalance.getMARGINEQPER() + "%");
		// withheld funds
		boolean withheldFundsLblShown = false;
		String ordersCashSwhtgVal = rBalance.getWITHHELDCASHVAL();
		if (StringUtil.validValue(ordersCashSwhtgVal)) {
			withheldFundsLblShown = true;
			this.ordersWithheldCashRow.setVisibility(View.VISIBLE);
			this.ordersWithheldCash.setText(ordersCashSwhtgVal);
		} else {
			this.ordersWithheldCashRow.setVisibility(View.GONE);
		}
		String ordersMarginSwhtgVal = rBalance.getWITHHELDMARGINVAL();
		if (StringUtil.validValue(ordersMarginSwhtgVal)) {
			withheldFundsLblShown = true;
			this.ordersWithheldMarginRow.setVisibility(View.VISIBLE);
			this.ordersWithheldMargin.setText(ordersMarginSwhtgVal);
		} else {
			this.ordersWithheldMarginRow.setVisibility(View.GONE);
		}
		if (withheldFundsLblShown) {
			this.ordersWithheldRow.setVisibility(View.VISIBLE);
		} else {
			this.ordersWithheldRow.setVisibility(View.GONE);
		}
		this.withdrawalCash.setText(rBalance.getWITHDRAWCASHVAL());
		this.margin.setText(rBalance.getWITHDRAWMARGINVAL());
		// Based on the sweepCashHolding value show/hide row in the UI
		String sweepCashHolding = rBalance.getSWEEPCASHHOLDING();
		// An H hides the money market row entirely; any other value is written into the cell as it
		// is, and null is shown as 0.00.
		if (sweepCashHolding != null && sweepCashHolding.equals("H")) {
			moneyMarketRow.setVisibility(View.GONE);
		} else {
			this.moneyMarket.setText((sweepCashHolding == null? "0.00" : sweepCashHolding));
			moneyMarketRow.setVisibility(View.VISIBLE);
		}
		this.marginBalance.setText(rBalance.getMARGINBALVAL());
		this.netCashBalance1.setText(rBalance.getNETCASHMARBAL());
		// The block below reads the visibility that the short securities block set earlier in this
		// method, so that block must stay above it. The reserve value itself is not passed through
		// validValue.
		String shortReserveVal = rBalance.getSHORTRESVAL();
		// Need show and hide the Short Reserve based on the short securities value.
		if (shortSecuritiesRow.getVisibility() == View.VISIBLE) {
			this.shortReserveRow.setVisibility(View.VISIBLE);
			this.shortReserve.setText(shortReserveVal);
		} else {
			this.shortReserveRow.setVisibility(View.GONE);
		}
		
		this.purchasingPowerFunds.setText(rBalance.getFUNDSWHPWRVAL());
		this.withdrawalFunds.setText(rBalance.getFUNDSWHWDLVAL());
		// Set only after every cell has been written; if a getter or setter throws first, the flag
		// keeps its previous value.
		hasPopulated = true;
	}
	
	public boolean isPopulated() {
		return hasPopulated;
	}
	
	/**
	 * Empties all 25 value cells and hides all ten optional rows. The fixed rows stay visible with
	 * blank text, and the populated flag is reset.
	 */
	public void clearAllViews() {
		this.netAccountValue.setText("");
		this.totalMarketValue.setText("");
		this.marginableSecurities.setText("");
		this.nonMarginableSecurities.setText("");
		this.maxAvailableWithdrawal.setText("");
		this.netCashBalance.setText("");
		this.fedCall.setText("");
		this.houseCall.setText("");
		this.minEquityCall.setText("");
		this.totalSecurities.setText("");
		this.shortSecurities.setText("");
		this.marginableSecurities1.setText("");
		this.nonMarginableSecurities1.setText("");
		this.marginEquity.setText("");
		this.marginEquityPct.setText("");
		this.ordersWithheldCash.setText("");
		this.ordersWithheldMargin.setText("");
		this.withdrawalCash.setText("");
		this.margin.setText("");
		this.moneyMarket.setText("");
		this.marginBalance.setText("");
		this.netCashBalance1.setText("");
		this.shortReserve.setText("");
		this.purchasingPowerFunds.setText("");
		this.withdrawalFunds.setText("");
		
		marginCallLabelRow.setVisibility(View.GONE);
		fedCallRow.setVisibility(View.GONE);
		houseCallRow.setVisibility(View.GONE);
		minEquityCallRow.setVisibility(View.GONE);
		shortSecuritiesRow.setVisibility(View.GONE);
		moneyMarketRow.setVisibility(View.GONE);
		shortReserveRow.setVisibility(View.GONE);
		ordersWithheldRow.setVisibility(View.GONE);
		ordersWithheldCashRow.setVisibility(View.GONE);
		ordersWithheldMarginRow.setVisibility(View.GONE);
		hasPopulated = false;
	}
}
