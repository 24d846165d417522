/*
 * Template for ESPP widget renderers. getView runs one view through a fixed chain of steps:
 * resize, title, text rows, pie chart, then estimated market value. Each step reads an
 * EsppViewHolder from the view's tag and returns the same view. Subclasses supply the height and
 * the per-bucket content, and a shared lookup turns a percentage into a pie chart drawable.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.view.View;
import android.view.ViewGroup;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.widget.viewHolder.EsppViewHolder;

public abstract class AbstractEsppWidgetRenderer<T> implements
		EsppWidgetRenderer<T> {

	/**
	 * The returned value is written straight into LayoutParams.height, which Android reads as
	 * pixels.
	 */
	protected abstract int getWidgetHeight(Constants.ScreenOrientation orientation);

	protected abstract View renderEsppWidgetTitle(View view, T esppData);

	protected abstract View renderEsppWidgetPieChart(View view, T esppData);

	protected abstract String getEsppEstimatedMarketValue(T esppData);

	protected abstract View renderEsppTextViews(View view, T esppData);

	/**
	 * Changes the existing layout params in place and sets them back, so the widget is laid out
	 * again at the new height.
	 */
	protected View resizeEsppWidget(View view, Constants.ScreenOrientation orientation) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		ViewGroup.LayoutParams layoutParams = holder.getEspp_widget().getLayoutParams();
		layoutParams.height = getWidgetHeight(orientation);
		holder.getEspp_widget().setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * The text comes from the subclass hook for the same data object.
	 */
	protected View renderEsppEstimatedMarketValue(View view, T esppData) {
		EsppViewHolder holder = (EsppViewHolder) view.getTag();
		holder.getEsppEstimatedMarketValue().setText(
				getEsppEstimatedMarketValue(esppData));
		return view;
	}

	/**
	 * The nested calls run from the innermost out: resizeEsppWidget first, then title, text views,
	 * pie chart, and finally estimated market value.
	 */
	@Override
	public View getView(View view, T esppData, Constants.ScreenOrientation orientation) {
		return renderEsppEstimatedMarketValue(
				renderEsppWidgetPieChart(
						renderEsppTextViews(
								renderEsppWidgetTitle(
										resizeEsppWidget(view, orientation),
										esppData), esppData), esppData),
				esppData);
	}

	/**
	 * A matching drawable exists only for exact multiples of 5 from 5 to 100. Any other value
	 * falls back to pie_0: 37, 101 or -5 all give the empty pie, so callers must round down to a
	 * multiple of 5 first.
	 */
	public final int getPieChartDrawableResouceId(int piePercentage) {
		int pieChartResourceId = R.drawable.pie_0;
		switch (piePercentage) {

		case 5:
			pieChartResourceId = R.drawable.pie_5;
			break;
		case 10:
			pieChartResourceId = R.drawable.pie_10;
			break;
		case 15:
			pieChartResourceId = R.drawable.pie_15;
			break;
		case 20:
			pieChartResourceId = R.drawable.pie_20;
			break;
		case 25:
			pieChartResourceId = R.drawable.pie_25;
			break;
		case 30:
			pieChartResourceId = R.drawable.pie_30;
			break;
		case 35:
			pieChartResourceId = R.drawable.pie_35;
			break;
		case 40:
			pieChartResourceId = R.drawable.pie_40;
			break;
		case 45:
			pieChartResourceId = R.drawable.pie_45;
			break;
		case 50:
			pieChartResourceId = R.drawable.pie_50;
			break;
		case 55:
			pieChartResourceId = R.drawable.pie_55;
			break;
		case 60:
			pieChartResourceId = R.drawable.pie_60;
			break;
		case 65:
			pieChartResourceId = R.drawable.pie_65;
			break;
		case 70:
			pieChartResourceId = R.drawable.pie_70;
			break;
		case 75:
			pieChartResourceId = R.drawable.pie_75;
			break;
		case 80:
			pieChartResourceId = R.drawable.pie_80;
			break;
		case 85:
			pieChartResourceId = R.drawable.pie_85;
			break;
		case 90:
			pieChartResourceId = R.drawable.pie_90;
			break;
		case 95:
			pieChartResourceId = R.drawable.pie_95;
			break;
		case 100:
			pieChartResourceId = R.drawable.pie_100;
			break;
		}
		return pieChartResourceId;
	}

}
