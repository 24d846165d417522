/*
 * Chooses and builds the portfolio view for an account: the account type string is mapped to
 * brokerage, ESPP or other, and the parent screen's orientation picks the landscape or portrait
 * variant. The built view is kept in one field, and later calls to refresh, fetch reusable data or
 * unbind act on it, so a view has to be created before those calls. A null account or an
 * unsupported type clears that field and reports failure. An optional data object is handed to the
 * new view.
 */
package com.selmetor.mobilepro.widget.portfolio;

import android.content.Context;
import android.view.ViewGroup;

import com.selmetor.mobilepro.activity.Portfolio;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.portfolio.brokerage.AbstractPortfolioBrokerageView;
import com.selmetor.mobilepro.widget.portfolio.brokerage.PortfolioLandscapeBrokerageView;
import com.selmetor.mobilepro.widget.portfolio.brokerage.PortfolioPortraitBrokerageView;
import com.selmetor.mobilepro.widget.portfolio.espp.AbstractPortfolioEsppView;
import com.selmetor.mobilepro.widget.portfolio.espp.PortfolioLandscapeEsppView;
import com.selmetor.mobilepro.widget.portfolio.espp.PortfolioPortraitEsppView;
import com.taldemex.accountsview.AccountList;

/**
 * Creates the portfolio view matching the selected account's type and the
 * parent screen's orientation, and keeps track of the current one.
 */
public class PortfolioViewManager {

	/**
	 * Account types we care about
	 */
	private final static String BROKERAGE = "ADP";
	private final static String OLINK = "OLINK";
	/**
	 * Set by every create call: to a new view on success, otherwise to null.
	 */
	IPortfolioView currPortfolioView;

	public void createPortfolioView(Context context,
			BaseActivity parent,
			AccountList selectedAccount,
			ViewGroup placeHolder) {
		// Passes no data object, so the new view receives null for it; the success result is
		// dropped.
		this.createPortfolioView(context, parent, selectedAccount, placeHolder,
				null);
	}

	public boolean createPortfolioView(Context context,
			BaseActivity parent,
			AccountList selectedAccount,
			ViewGroup placeHolder,
			PortfolioDataObject dataObject) {

		boolean createdOk = false;

		if (selectedAccount == null) {
			currPortfolioView = null;
			return createdOk;
		}

		// The case labels are the enum constants, not the string fields of the same name.
		switch (getPortfolioAccountType(selectedAccount)) {
		case BROKERAGE:
			createdOk = getBrokerageView(context, parent, selectedAccount,
					placeHolder, dataObject);
			break;

		case ESPP:
			createdOk = getEsppView(context, parent, selectedAccount,
					placeHolder, dataObject);
			break;

		default:
			currPortfolioView = null;
			break;
		}
		return createdOk;
	}

	private boolean getEsppView(Context context, BaseActivity parent,
			AccountList selectedAccount, ViewGroup placeHolder,
			PortfolioDataObject dataObject) {

		// The parent has to be a Portfolio activity, since it is cast to read the orientation.
		if (((Portfolio) parent).isLandscape()) {
			currPortfolioView = new PortfolioLandscapeEsppView(
					context, parent, placeHolder, dataObject);
		} else {
			currPortfolioView = new PortfolioPortraitEsppView(
					context, parent, placeHolder, dataObject);
		}
		return true;
	}

	private boolean getBrokerageView(Context context, BaseActivity parent,
			AccountList selectedAccount, ViewGroup placeHolder,
			PortfolioDataObject dataObject) {
		if (((Portfolio) parent).isLandscape()) {
			currPortfolioView = new PortfolioLandscapeBrokerageView(
					context, parent, placeHolder, dataObject);
		} else {
			currPortfolioView = new PortfolioPortraitBrokerageView(
					context, parent, placeHolder, dataObject);
		}
		return true;
	}

	public void refresh() {
		currPortfolioView.populatePortfolio(true);
	}

	public PortfolioDataObject getReusableDataSetForOptimization() {
		return currPortfolioView.getReusableDataObject();
	}

	public Constants.PortfolioAccountType getPortfolioAccountType(
			AccountList selectedAccount) {
		// OLINK is tested first, ignoring case; for example, an account type of "adp" maps to
		// BROKERAGE, and any unmatched string maps to OTHER.
		return (selectedAccount.getAccountType().equalsIgnoreCase(OLINK)) ? Constants.PortfolioAccountType.ESPP
				: (selectedAccount.getAccountType()
						.equalsIgnoreCase(BROKERAGE)) ? Constants.PortfolioAccountType.BROKERAGE
						: Constants.PortfolioAccountType.OTHER;
	}

	/**
	 * Returns the type of the current portfolio view.
	 */
	public Constants.PortfolioAccountType getCurrPortfolioViewType() {
		// Decides by the class of the held view, so a null field yields OTHER.
		return (currPortfolioView instanceof AbstractPortfolioBrokerageView) ? Constants.PortfolioAccountType.BROKERAGE
				: (currPortfolioView instanceof AbstractPortfolioEsppView) ? Constants.PortfolioAccountType.ESPP
						: Constants.PortfolioAccountType.OTHER;
	}
	
	
	public void destroyCurrPortfolioView()
	{
		// Does nothing when no view is held.
		if ( this.currPortfolioView != null )
			this.currPortfolioView.unbind();
	}	
}
