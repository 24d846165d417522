/*
 * Renders one exercised-shares entry into an ESPP widget for the abstract renderer it extends: a
 * height per orientation, an upper-cased title, six label and value rows, a pie chart image and
 * the estimated market value string. Every render method reads an EsppViewHolder from the view's
 * tag, so the view must carry that holder before any of them is called, or the cast throws. The
 * pie chart shows sellable shares as a share of issued shares, stepped down to a multiple of five.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.widget.viewHolder.EsppViewHolder;
import com.taldemex.portfolio.ExercisedShares;

public class ExercisedSharesEsppWidgetRenderer extends AbstractEsppWidgetRenderer<ExercisedShares>{

	private static final String TAG = "ExercisedSharesEsppWidgetRenderer";
	/**
	 * Landscape gets 120; portrait and any orientation without its own case fall through to 160.
	 */
	@Override
	protected int getWidgetHeight(Constants.ScreenOrientation screenOrientation) {
		int height;
		switch (screenOrientation) {
		case LANDSCAPE:
			height = 120;
			break;
		case PORTRAIT:
			//portrait and any other orientation make to default
		default:
			height = 160;
			break;
		}
		return height;
	}

	@Override
	protected View renderEsppWidgetTitle(View view, ExercisedShares exerciseSharesData) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		// The title is the upper-cased exercised-shares bucket constant, so it is the same for
		// every exercised-shares entry.
		holder.getEsppTitleTxt().setText(Constants.EsppBucketType.EXERCISED_SHARES.toString().toUpperCase());
		return view;
	}

	@Override
	protected View renderEsppTextViews(View view, ExercisedShares exerciseSharesData) {
		// Fills rows 1 to 6 in order: grant date, number, type, exercise date, issued, sellable.
		// Each label and value is made visible explicitly rather than relying on its earlier
		// visibility, and the values are shown as the raw strings from the data object.
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		holder.getRowLabel(1).setVisibility(View.VISIBLE);
		holder.getRowLabel(1).setText(R.string.esppGrantDate);
		TextView txt = holder.getRowValue(1);
		txt.setVisibility(View.VISIBLE);
		txt.setText((exerciseSharesData.getGrantDate()));
		holder.getRowLabel(2).setVisibility(View.VISIBLE);
		holder.getRowLabel(2).setText(R.string.esppNumber);
		txt = holder.getRowValue(2);
		txt.setVisibility(View.VISIBLE);
		txt.setText((exerciseSharesData.getNumber()));
		holder.getRowLabel(3).setVisibility(View.VISIBLE);
		holder.getRowLabel(3).setText(R.string.esppType);
		txt = holder.getRowValue(3);
		txt.setVisibility(View.VISIBLE);
		txt.setText((exerciseSharesData.getType()));
		holder.getRowLabel(4).setVisibility(View.VISIBLE);
		holder.getRowLabel(4).setText(R.string.esppExerciseDate);
		txt = holder.getRowValue(4);
		txt.setVisibility(View.VISIBLE);
		txt.setText((exerciseSharesData.getExerciseDate()));
		holder.getRowLabel(5).setVisibility(View.VISIBLE);
		holder.getRowLabel(5).setText(R.string.esppIssued);
		txt = holder.getRowValue(5);
		txt.setVisibility(View.VISIBLE);
		txt.setText((exerciseSharesData.getIssued()));
		holder.getRowLabel(6).setVisibility(View.VISIBLE);
		holder.getRowLabel(6).setText(R.string.esppSellable);
		txt = holder.getRowValue(6);
		txt.setVisibility(View.VISIBLE);
		txt.setText((exerciseSharesData.getSellable()));	
		return view;
	}

	@Override
	protected View renderEsppWidgetPieChart(View view,ExercisedShares esppData) {
		// These zero defaults decide the result whenever parsing fails or the entry is null.
		Double issued = 0.0,sellable = 0.0;
		int pieVal = 0;
		double tempPercentage= 0;
		if(esppData!=null){
			// Commas and dollar signs are stripped before parsing, so "$1,000" becomes 1000. If
			// issued parses but sellable fails, sellable stays 0 and the chart shows 0. A null
			// field string throws from replace and is caught by the general handler.
			try{
				issued = Double.valueOf(esppData.getIssued().replace(",", "").replace("$", ""));
				sellable = Double.valueOf(esppData.getSellable().replace(",", "").replace("$", ""));
			}catch(NumberFormatException nfe){
				ETLog.e(TAG,"Invalid NumberFormat Exception occured while converting EsppShares Data");
			}catch(Exception e){
				ETLog.e(TAG,"Exception occured while converting ExercisedShares Data");
			}
			// Requiring issued above zero avoids dividing by zero and leaves the percentage at 0
			// when nothing is issued.
			if(issued > 0){
				tempPercentage = ((sellable/issued) * 100);
			}

			//Adjust to the latest chart div size
			pieVal = (((int)tempPercentage)/5)*5;

			// The cast and integer division step the value down to a multiple of five: 250 of 1000
			// gives 25, while 379 of 1000 gives 37.9, then 37, then 35. These clamps keep it
			// within 0 to 100, so 120 sellable of 100 issued becomes 100.
			if(pieVal>=100){
				pieVal = 100;	
			}
			if(pieVal<=0){
				pieVal=0;
			}
		}
		// A null entry reaches this lookup with 0.
		int pieResourceId= getPieChartDrawableResouceId(pieVal);
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		holder.getEsppPieChartImg().setImageResource(pieResourceId);
		return view;
	}

	@Override
	public String getEsppEstimatedMarketValue(ExercisedShares exerciseSharesData) {
		// Returned unparsed, exactly as the data object holds it.
		return exerciseSharesData.getEstimatedMarketValue();
	}
}
