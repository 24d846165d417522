/*
 * Portrait variant of the portfolio ESPP view. It inflates the portrait layout into the given
 * container, binds the inherited list, name, account and market value fields, and sets a portrait
 * list adapter built from the parent activity. Unlike the landscape variant it adds no refresh
 * control and keeps the inherited listeners unchanged.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.EsppListAdapter;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;

public class PortfolioPortraitEsppView extends AbstractPortfolioEsppView {

	public PortfolioPortraitEsppView(Context _context, final BaseActivity _baseActivity, 
			final ViewGroup _viewGroup) {
		super(_context, _baseActivity, _viewGroup);
		
	}
	
	public PortfolioPortraitEsppView(Context _context, final BaseActivity _baseActivity, 
			final ViewGroup _viewGroup, final PortfolioDataObject _portfolioData) {
		super(_context, _baseActivity, _viewGroup,_portfolioData);
		
	}
	

	@Override
	protected void inflateLayout(final ViewGroup _viewGroup) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The root is non-null, so the layout is attached to _viewGroup and v is that container.
		// The ids below are the portrait ones and differ from those in the landscape layout.
		v = layoutInflater.inflate(R.layout.portfolio_portrait_essp_view, _viewGroup);
		esppListView = (ListView) v.findViewById(R.id.esppListView);
		portfolioName = (TextView) v.findViewById(R.id.portfolioName);
		portfolioAcct = (TextView) v.findViewById(R.id.portfolioAcct);
		currentMarketValue = (TextView) v.findViewById(R.id.currentMarketValueDollars);
		// Disabled transcript mode stops the list from scrolling itself to the bottom when its
		// data changes.
		esppListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
	}


	@Override
	protected void prepareListViewAdapter() {
		// esppListView must already be bound by inflateLayout, or setAdapter is called on null.
		esppAdapter = new EsppListAdapter(parentActivity);
		esppListView.setAdapter(esppAdapter);
		
	}

}
