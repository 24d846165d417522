/*
 * Renders the ESPP shares bucket into an ESPP widget. It picks the widget height by orientation,
 * titles the widget with the upper-cased bucket type, and fills four label and value rows while
 * hiding rows five and six. The pie chart shows sellable shares as a share of purchased shares,
 * rounded down to the nearest 5 percent.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.widget.viewHolder.EsppViewHolder;
import com.taldemex.portfolio.EsppShares;

public class EsppSharesEsppWidgetRenderer extends
		AbstractEsppWidgetRenderer<EsppShares> {

	private static final String TAG = "EsppSharesEsppWidgetRenderer";

	/**
	 * Landscape gives 120. Portrait, and any other orientation, keeps the starting value of 140.
	 */
	@Override
	protected int getWidgetHeight(Constants.ScreenOrientation orientation) {
		int height = 140;
		switch (orientation) {
		case LANDSCAPE:
			height = 120;
			break;
		case PORTRAIT:
			height = 140;
			break;
		}
		return height;
	}

	/**
	 * The title is the ESPP_SHARES enum's toString, upper-cased.
	 */
	@Override
	protected View renderEsppWidgetTitle(View view, EsppShares esppData) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		holder.getEsppTitleTxt().setText(
				Constants.EsppBucketType.ESPP_SHARES.toString().toUpperCase());
		return view;
	}

	/**
	 * Every row's visibility is set explicitly, whether shown or hidden, so the result does not
	 * depend on what state the view was in before.
	 */
	@Override
	protected View renderEsppTextViews(View view, EsppShares esppSharesData) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		// esppRow1
		holder.getRowLabel(1).setVisibility(View.VISIBLE);
		holder.getRowLabel(1).setText(R.string.esppPurchaseDate);
		TextView esppPurchaseDate = holder.getRowValue(1);
		esppPurchaseDate.setVisibility(View.VISIBLE);
		esppPurchaseDate.setText(esppSharesData.getPurchaseDate());

		// esppRow2
		holder.getRowLabel(2).setVisibility(View.VISIBLE);
		holder.getRowLabel(2).setText(R.string.esppPurchased);
		TextView esppPurchased = holder.getRowValue(2);
		esppPurchased.setVisibility(View.VISIBLE);
		esppPurchased.setText(esppSharesData.getPurchased());

		// esppRow3
		holder.getRowLabel(3).setVisibility(View.VISIBLE);
		holder.getRowLabel(3).setText(R.string.esppPrice);
		TextView esppPrice = holder.getRowValue(3);
		esppPrice.setVisibility(View.VISIBLE);
		esppPrice.setText(esppSharesData.getPrice());

		// esppRow4
		holder.getRowLabel(4).setVisibility(View.VISIBLE);
		holder.getRowLabel(4).setText(R.string.esppSellable);
		TextView esppSellable = holder.getRowValue(4);
		esppSellable.setVisibility(View.VISIBLE);
		esppSellable.setText(esppSharesData.getSellable());

		// esppRow5
		holder.getRowLabel(5).setVisibility(View.GONE);
		holder.getRowValue(5).setVisibility(View.GONE);

		// esppRow6
		holder.getRowLabel(6).setVisibility(View.GONE);
		holder.getRowValue(6).setVisibility(View.GONE);

		return view;
	}

	@Override
	protected View renderEsppWidgetPieChart(View view, EsppShares esppData) {

		int pieVal = 0;
		int percentage = 0;
		// Both values start at zero, so a parse failure on either one leaves it at zero and the
		// pie falls back to pie_0.
		Double purchased = 0.00, sellable = 0.00;
		// Null data skips the calculation and shows the empty pie.
		if (esppData != null) {
			try {

				// Commas and dollar signs are removed before parsing, so "$1,234.50" becomes
				// 1234.5. A null getter result lands in the general Exception handler.
				purchased = Double.valueOf(esppData.getPurchased().replace(",",
						"").replace("$", ""));
				sellable = Double.valueOf(esppData.getSellable().replace(",",
						"").replace("$", ""));
			} catch (NumberFormatException nfe) {
				ETLog.e(TAG,
						"Invalid NumberFormat Exception occured while converting EsppShares Data");
			} catch (Exception exp) {
				ETLog.e(TAG,
						"Exception occured while converting EsppShares Data");
			}
			// With zero or negative purchased shares, the division is skipped and the percentage
			// stays 0.
			if (purchased > 0) {
				// The int cast drops the fraction: 37.9 sellable of 100 purchased gives 37.
				percentage = (int) ((sellable / purchased) * 100);
			}
			// Integer division rounds down to a multiple of 5, so 37 becomes 35. Values over 100,
			// such as 250, are capped at 100, and negatives such as -7 become -5 and then 0.
			pieVal = (percentage / 5) * 5;
			if (pieVal >= 100) {
				pieVal = 100;
			}
			if (pieVal <= 0) {
				pieVal = 0;
			}
		}
		int pieResourceId = getPieChartDrawableResouceId(pieVal);
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		holder.getEsppPieChartImg().setImageResource(pieResourceId);
		return view;
	}

	/**
	 * Returns the data's own estimated market value string without formatting it.
	 */
	@Override
	public String getEsppEstimatedMarketValue(EsppShares esppSharesData) {
		return esppSharesData.getEstimatedMarketValue();
	}

}
