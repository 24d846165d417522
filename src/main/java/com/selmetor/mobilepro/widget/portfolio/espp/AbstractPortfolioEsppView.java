/*
 * Base for the ESPP portfolio views. The constructor may seed a per-account cache from a
 * handed-over data object, calls the subclass layout and adapter hooks, and then registers with
 * the Portfolio activity for property changes. Selecting an account either renders the cached
 * response or submits a background fetch. The fetch callback stores the reply and re-renders it if
 * that account is still selected and the view is still bound. unbind stops the events and detaches
 * the view.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.Portfolio;
import com.selmetor.mobilepro.adapter.EsppListAdapter;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.portfolio.IPortfolioView;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;
import com.taldemex.accountsview.AccountList;
import com.taldemex.portfolio.OLPortfolioViewResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractPortfolioEsppView extends View implements Portfolio.PropertyChangeListerner, IPortfolioView {

	private final String TAG = this.getClass().getSimpleName();
	Context context;
	final BaseActivity parentActivity;
	View v = null;
	AccountList selectedAccount;
	ViewGroup placeHolder;
	/**
	 * Set to true only in the constructor, when a previous view handed over a response. While it
	 * is false, every account selection triggers a fetch, even if that account is cached.
	 */
	private boolean isAcctPositionMapDataReusable = false;
	/**
	 * Holds one response per account, looked up through AccountList equals and hashCode.
	 */
	Map<AccountList, OLPortfolioViewResponse> accountPositionsMap = new HashMap<AccountList, OLPortfolioViewResponse>();

	/**
	 * Passing null means no cache seeding, so the first selection always fetches.
	 */
	public AbstractPortfolioEsppView(Context context,
			BaseActivity parent, ViewGroup placeHolder) {

		this(context, parent, placeHolder, null);
	}

	public AbstractPortfolioEsppView(Context context,
			BaseActivity parent, ViewGroup placeHolder,
			PortfolioDataObject portfolioDataObject) {
		super(context);
		this.context = context;
		this.parentActivity = parent;
		this.placeHolder = placeHolder;
		// Seeds the cache only when the handed-over data set really is an OLPortfolioViewResponse.
		// A data object from getReusableDataObject with nothing cached carries null and is skipped
		// here.
		if (portfolioDataObject != null
				&& portfolioDataObject.getPortfolioAdapterDataSet() != null
				&& portfolioDataObject.getPortfolioAdapterDataSet() instanceof OLPortfolioViewResponse) {
			isAcctPositionMapDataReusable = true;
			accountPositionsMap.put(portfolioDataObject.getSelectedAccount(),
					(OLPortfolioViewResponse) portfolioDataObject
							.getPortfolioAdapterDataSet());

		}
		// These hooks run inside the superclass constructor, before any subclass field
		// initializers. The adapter is prepared after the layout so its list view exists, and
		// listener registration comes last.
		inflateLayout(placeHolder);
		prepareListViewAdapter();
		prepareListerners();

	}

	protected abstract void inflateLayout(ViewGroup placeHolder);

	protected abstract void prepareListViewAdapter();

	/**
	 * parentActivity must be a Portfolio activity; any other BaseActivity fails the cast.
	 */
	protected void prepareListerners() {
		((Portfolio) parentActivity).setPropertyChangeListerner(this);
	}

	protected ListView esppListView;

	/*
	 * Layout Definition
	 */
	// //portfolioInfoHeader
	protected View portfolioInfo;
	protected TextView portfolioName;
	protected TextView portfolioAcct;
	// //portfolioTotalInfoView
	protected TextView currentMarketValue;

	protected EsppListAdapter esppAdapter;

	/**
	 * Only SELECTED_ACCOUNT is acted on; every other property is ignored.
	 */
	@Override
	public void onPropertyChange(Constants.PortfolioViewProperties property,
			Object oldValue, Object newValue) {

		switch (property) {
		case SELECTED_ACCOUNT:
			selectedAccount = (AccountList) newValue;
			populatePortfolio(isDataRefreshRequired());
			break;
		}

	}

	/**
	 * Reuse happens only when the account is cached and the cache was seeded on construction.
	 * Cached and reusable gives false; cached but not reusable gives true; not cached gives true.
	 */
	private boolean isDataRefreshRequired() {
		return accountPositionsMap.containsKey(selectedAccount) ? !isAcctPositionMapDataReusable
				: true;
	}

	/**
	 * With false, it renders only a cached response and does nothing if the account has none. With
	 * true, it refreshes the name and masked number, leaves the market value as it was, and starts
	 * a fetch.
	 */
	public void populatePortfolio(boolean isRefreshRequired) {

		if (!isRefreshRequired) {
			if (accountPositionsMap.containsKey(selectedAccount)) {
				OLPortfolioViewResponse res = accountPositionsMap
						.get(selectedAccount);
				updateHeader(res);
				esppAdapter.updateEsppDataSet(res.getEsppSharesList(), res.getRestrictedStockList(), 
						res.getSarsList(), res.getStockOptionsList(), res.getExercisedSharesList());
			}
		} else {
			updateHeader(null);
			// Copying the account into a final local makes the task fetch the account that was
			// selected when it was submitted, even if the selection changes before it runs.
			final AccountList account = selectedAccount;
			BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(
					getEsppPortfolioUIUpdateImpl());
			Task submitLogin = new Task() {
				@Override
				public void performTask() {
					ServiceManager.getInstance().getOLPortfolioView(callback,
							account.getAccountNo(),
							account.getAccountName());

				}
			};
			parentActivity.submitTask(submitLogin, true);
		}

	}
	
	/**
	 * Hands the selected account and its cached response to a later view. The response is null if
	 * no fetch has finished yet.
	 */
	@Override
	public PortfolioDataObject getReusableDataObject() {
		PortfolioDataObject pfd = new PortfolioDataObject(selectedAccount,
				null, -1, System.currentTimeMillis(),
				accountPositionsMap.get(selectedAccount));
		return pfd;
	}

	/**
	 * The account is captured here, so the reply is filed under the account that was requested,
	 * not whichever one is selected when it arrives.
	 */
	private BaseActivity.UIUpdate getEsppPortfolioUIUpdateImpl() {
		final AccountList requestedAccount = selectedAccount;
		// UIUpdate is an inner class of BaseActivity, so it needs the activity as its enclosing
		// instance, and requireNonNull fails early if that is null.
		BaseActivity.UIUpdate updateBrkgPortfolio = Objects.requireNonNull(parentActivity).new UIUpdate() {
			public String getRefId() {
				return "getEsppPortforlio";
			}

			public void updateResultsInUi(Object result,
					List<com.taldemex.result.Error> warning) {
				OLPortfolioViewResponse res = (OLPortfolioViewResponse) result;
				// The reply is cached even if the selection has moved on. It is rendered only when
				// it matches the current selection, and populatePortfolio(false) then reads it
				// back from this map.
				accountPositionsMap.put(requestedAccount, res);
				if (esppAdapter != null && Objects.equals(requestedAccount, selectedAccount)) {
					populatePortfolio(false);
				}
			}
		};
		return updateBrkgPortfolio;
	}

	/**
	 * Masks the account number from its first dash onward: "1234-5678" becomes "XXXX-5678". A
	 * number with no dash makes indexOf return -1, and substring then throws.
	 */
	private void updateHeader(OLPortfolioViewResponse res) {
		portfolioName.setText(selectedAccount.getAccountName());
		String accountNo = selectedAccount.getAccountNo();
		accountNo = accountNo.substring(accountNo.indexOf("-", 0));
		portfolioAcct.setText("XXXX" + accountNo);
		// A null response leaves the market value text unchanged.
		if(res != null) {
			currentMarketValue.setText(res.getGrandTotal().getCurrentMarketValue());
		}

	}

	/**
	 * After this the view is detached and has no adapter; a fetch still pending stores its
	 * reply but no longer renders it.
	 */
	public void unbind() {
		// Unregistering first stops selection changes from reaching a view whose adapter is about
		// to be cleared.
		removeListerners();
		esppAdapter = null;
		placeHolder.removeAllViews();
		placeHolder = null;
	}

	private void removeListerners() {
		((Portfolio) parentActivity).removePropertyChangeListerner();

	}
}
