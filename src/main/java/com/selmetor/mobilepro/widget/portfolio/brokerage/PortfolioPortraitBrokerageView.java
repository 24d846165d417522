/*
 * Portrait form of the brokerage portfolio view. It inflates the portrait layout into the
 * placeholder and binds the shared widget fields. It builds a column header whose Total Gain and
 * Change labels can be tapped to switch the position adapter between dollar and percent display.
 * When there are no positions, it hides the header, its divider line and the list together.
 */
package com.selmetor.mobilepro.widget.portfolio.brokerage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.PositionAdapter;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.portfolio.PortfolioDataObject;

public class PortfolioPortraitBrokerageView extends
		AbstractPortfolioBrokerageView {

	/*
	 * Brokerage Portfolio ListTile (Portrait)
	 */
	private ViewGroup pfDetailHeader;
	private TextView pfListHeaderLine;

	/**
	 * Unlike the four-argument constructor, this one leaves the activity's top containers as they
	 * are.
	 */
	public PortfolioPortraitBrokerageView(Context context,
			BaseActivity parent, ViewGroup placeHolder) {
		super(context, parent, placeHolder);

	}

	public PortfolioPortraitBrokerageView(Context context,
			BaseActivity parent, ViewGroup placeHolder,
			PortfolioDataObject portfolioDataObject) {
		// The base constructor must have set parentActivity before these lookups. Only this path
		// shows topContainerOne and hides topContainerTwo.
		super(context, parent, placeHolder, portfolioDataObject);
		parentActivity.findViewById(R.id.topContainerOne).setVisibility(
				View.VISIBLE);
		parentActivity.findViewById(R.id.topContainerTwo).setVisibility(
				View.GONE);

	}

	/**
	 * Inflating with placeHolder as root attaches the layout and makes v the placeholder itself,
	 * so the lookups below search within it.
	 */
	protected void inflateLayout(ViewGroup placeHolder) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = inflater.inflate(R.layout.portfolio_portrait_brokerage_view,
				placeHolder);
		brkgListView = (ListView) v
				.findViewById(R.id.brokeragePortraitListView);
		portfolioName = (TextView) v.findViewById(R.id.portfolioBrkgName);
		portfolioAcct = (TextView) v.findViewById(R.id.portfolioBrkgAcct);
		marketValue = (TextView) v.findViewById(R.id.brkgMarketValueDollars);
		totalGainForAccount = (TextView) v
				.findViewById(R.id.brkgTotalGainforAccount);
		cashLabel = (TextView) v.findViewById(R.id.brkgCashLabel);
		cashValue = (TextView) v.findViewById(R.id.brkgCashValue);
		portfolioInfo = (ViewGroup) v.findViewById(R.id.portfolioBrkgInfo);
		portfolioTitle = (ViewGroup) v.findViewById(R.id.portfolioBrkgTitle);
		pfDetailHeader = (ViewGroup) v.findViewById(R.id.pfBrkgListHeader);
		pfListHeaderLine = (TextView) v.findViewById(R.id.pfBrkgListHeaderLine);
		showOptionDialog = (ETCustomSpinner) v.findViewById(R.id.optionDialog);
		noPositionsMessage = (ViewGroup) v.findViewById(R.id.brkgNoPositionsMessage);
		// Needs pfDetailHeader, so it must stay after the lookup that assigns it.
		inflateListViewHeader();
		brkgListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
	}

	protected void prepareListViewAdapter() {
		positionAdapter = new PositionAdapter(parentActivity);
		brkgListView.setAdapter(positionAdapter);
	}

	/**
	 * Inflates the shared indices header row into pfDetailHeader. It hides the volume column and
	 * shows the total-gain column, which the indices layout does not need.
	 */
	private void inflateListViewHeader() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detailsHeader = inflater.inflate(R.layout.indices_header_row, pfDetailHeader);
		View quoteHeader = detailsHeader.findViewById(R.id.quoteheaderlist);
		quoteHeader.findViewById(R.id.lblIndVolume).setVisibility(View.GONE);
		quoteHeader.findViewById(R.id.lblTotalGainWrap).setVisibility(
				View.VISIBLE);

		View totalGainLabel = quoteHeader
				.findViewById(R.id.lblTotalGain);

		totalGainLabel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The toggle depends on the current label text. Only text equal to "Total Gain $"
				// flips to percent; any other text, including the percent label, flips back to
				// dollars.
				if (((TextView) v).getText().equals("Total Gain $")) {
					((TextView) v)
							.setText(R.string.totalGainPercent);
					// positionAdapter is read at click time, so the adapter only has to exist by
					// the first tap, not when the header is built.
					positionAdapter .setUsePercentageForTotalGain(true);
				} else {
					((TextView) v)
							.setText(R.string.totalGainDollar);
					positionAdapter .setUsePercentageForTotalGain(false);
				}
			}
		});

		// Uses the same text-keyed toggle as Total Gain: "Change $" switches to percent, and
		// anything else switches back to dollars.
		TextView changeLabel = (TextView) quoteHeader.findViewById(R.id.lblIndChange);
		changeLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((TextView) v).getText().equals("Change $")) {
					((TextView) v)
							.setText(R.string.changePercent);
					positionAdapter .setUsePercentageForChange(true);
				} else {
					((TextView) v)
							.setText(R.string.changeDollar);
					positionAdapter .setUsePercentageForChange(false);
				}
			}
		});
	}

	/**
	 * The header and its line are hidden with the list, so no column titles are left above the
	 * no-positions message.
	 */
	protected void showOrHideNoPostionsMessage(int noOfPostions) {
		if (noOfPostions > 0) {
			pfDetailHeader.setVisibility(View.VISIBLE);
			pfListHeaderLine.setVisibility(View.VISIBLE);
			brkgListView.setVisibility(View.VISIBLE);
			noPositionsMessage.setVisibility(View.GONE);
		} else {
			pfDetailHeader.setVisibility(View.GONE);
			pfListHeaderLine.setVisibility(View.GONE);
			brkgListView.setVisibility(View.GONE);
			noPositionsMessage.setVisibility(View.VISIBLE);
		}
	}

}
