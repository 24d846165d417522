/*
 * Landscape variant of the portfolio ESPP view. It inflates the landscape layout into the given
 * container, binds the inherited list, name, account and market value fields to their views, and
 * attaches the landscape list adapter built from the parent activity. It also finds a refresh
 * control, and a click on it re-runs the inherited portfolio population with true.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.EsppLandscapeListAdapter;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;

public class PortfolioLandscapeEsppView extends AbstractPortfolioEsppView {

	/**
	 * Set only in inflateLayout; prepareListerners dereferences it, so inflation must run before
	 * the listeners are prepared.
	 */
	private View refresh = null;

	public PortfolioLandscapeEsppView(Context _context, final BaseActivity _baseActivity, 
			final ViewGroup _viewGroup, final PortfolioDataObject _portfolioData) {
		super(_context, _baseActivity, _viewGroup, _portfolioData);
	}
	

	public PortfolioLandscapeEsppView(Context _context, final BaseActivity _baseActivity, 
			final ViewGroup _viewGroup) {
		super(_context, _baseActivity, _viewGroup);	
		
	}
	

	@Override
	protected final void inflateLayout(final ViewGroup _viewGroup) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null root, inflate attaches the layout to _viewGroup and returns that root,
		// so the lookups below search the whole container.
		v = layoutInflater.inflate(R.layout.portfolio_landscape_espp_view, _viewGroup);
		esppListView = (ListView) v.findViewById(R.id.esppListViewLand);
		portfolioName = (TextView) v.findViewById(R.id.portfolioEsppNameLand);
		portfolioAcct = (TextView) v.findViewById(R.id.portfolioEsppAcctLand);
		currentMarketValue = (TextView) v.findViewById(R.id.currentMarketValueDollarsLand);
		refresh = v.findViewById(R.id.portfolioEsppLandsRefresh);
		// Disabled transcript mode stops the list from scrolling itself to the bottom when its
		// data changes.
		esppListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
	}
	
	@Override
	protected void prepareListViewAdapter() {
		esppAdapter = new EsppLandscapeListAdapter(parentActivity);
		esppListView.setAdapter(esppAdapter);
	}
	
	
	@Override
	protected void prepareListerners() {
		// The inherited listeners are kept, and the refresh click handler is added on top of them.
		super.prepareListerners();
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}
	
	private void refresh() {
		populatePortfolio(true);
	}
}
