/*
 * Contract for filling a widget view from one ESPP bucket's data.
 */
package com.selmetor.mobilepro.widget.portfolio.espp;

import android.view.View;

import com.selmetor.mobilepro.common.Constants;

public interface EsppWidgetRenderer<T> {

	public View getView(View view, T esppData, Constants.ScreenOrientation orientation);

}
