/*
 * Renders one stock-option entry into an ESPP widget for the abstract renderer it extends: a
 * height per orientation, an upper-cased title, six label and value rows, a pie chart image and
 * the estimated market value string. Each render method casts the view's tag to EsppViewHolder, so
 * that holder must be attached before any call. The pie chart shows exercisable options as a share
 * of granted options, stepped down to a multiple of five.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.widget.viewHolder.EsppViewHolder;
import com.taldemex.portfolio.StockOptions;

public class StockOptionEsppWidgetRenderer extends AbstractEsppWidgetRenderer<StockOptions>{

	private static final String TAG = "StockOptionEsppWidgetRenderer";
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
	protected View renderEsppWidgetTitle(View view, StockOptions stockOptionsData) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		// The title is the upper-cased stock-option bucket constant, so it is the same for every
		// entry.
		holder.getEsppTitleTxt().setText(Constants.EsppBucketType.STOCK_OPTION.toString().toUpperCase());
		return view;
	}

	@Override
	protected View renderEsppTextViews(View view,StockOptions stockOptionsData) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		holder.getRowLabel(1).setVisibility(View.VISIBLE);
		holder.getRowLabel(1).setText(R.string.esppGrantDate);
		TextView txt = holder.getRowValue(1);
		txt.setVisibility(View.VISIBLE);
		txt.setText((stockOptionsData.getGrantDate()));
		holder.getRowLabel(2).setVisibility(View.VISIBLE);
		holder.getRowLabel(2).setText(R.string.esppNumber);
		txt = holder.getRowValue(2);
		txt.setVisibility(View.VISIBLE);
		txt.setText((stockOptionsData.getNumber()));
		holder.getRowLabel(3).setVisibility(View.VISIBLE);
		holder.getRowLabel(3).setText(R.string.esppType);
		txt = holder.getRowValue(3);
		txt.setVisibility(View.VISIBLE);
		txt.setText((stockOptionsData.getType()));
		holder.getRowLabel(4).setVisibility(View.VISIBLE);
		holder.getRowLabel(4).setText(R.string.esppPrice);
		txt = holder.getRowValue(4);
		txt.setVisibility(View.VISIBLE);
		txt.setText((stockOptionsData.getPrice()));
		holder.getRowLabel(5).setVisibility(View.VISIBLE);
		holder.getRowLabel(5).setText(R.string.esppGranted);
		txt = holder.getRowValue(5);
		txt.setVisibility(View.VISIBLE);
		txt.setText((stockOptionsData.getGranted()));
		holder.getRowLabel(6).setVisibility(View.VISIBLE);
		holder.getRowLabel(6).setText(R.string.esppExercisable);
		txt = holder.getRowValue(6);
		txt.setVisibility(View.VISIBLE);
		txt.setText((stockOptionsData.getExercisable()));
		return view;
	}

	@Override
	protected View renderEsppWidgetPieChart(View view, StockOptions esppData) {
		// These zero defaults decide the result whenever parsing fails or the entry is null.
		Double granted = 0.0,exercisable = 0.0;
		int pieVal = 0;
		double tempPercentage= 0;
		if(esppData!=null){
			// Exercisable is parsed first, so a failure there leaves granted unparsed at 0, and a
			// failure on granted also leaves it at 0. Either way the chart shows 0. Commas and
			// dollar signs are stripped, so "3,000" parses as 3000. A null field string throws
			// from replace and is caught by the general handler.
			try{
				exercisable = Double.valueOf(esppData.getExercisable().replace(",", "").replace("$", ""));
				granted = Double.valueOf(esppData.getGranted().replace(",", "").replace("$", ""));
			}catch(NumberFormatException nfe){
				ETLog.e(TAG,"Invalid NumberFormat Exception occured while converting StockOptions Data");
			}catch(Exception e){
				ETLog.e(TAG,"Exception occured while converting EsppShares Data");
			}
			// Requiring granted above zero prevents division by zero and leaves the percentage at
			// 0.
			if(granted > 0){
				tempPercentage = (exercisable/granted) * 100;
			}

			//Adjust to the latest chart div size
			pieVal = (((int)tempPercentage)/5)*5;

			// The cast and integer division floor the value to a multiple of five: 1000
			// exercisable of 3000 granted is 33.3, then 33, then 30. These clamps then bound it to
			// 0 through 100, so a negative ratio shows 0.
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
	public String getEsppEstimatedMarketValue(StockOptions stockOptionsData) {
		// Returned unparsed, exactly as the data object holds it.
		return stockOptionsData.getEstimatedMarketValue();
	}
}
