/*
 * Builds a horizontal screen header in code from XML attributes, adding children left to right in
 * a fixed order: an optional back arrow, the title, a weighted spacer, an optional column of
 * indicator images, an optional refresh control with separators, and an optional drill-down label
 * with its arrow. The constructor decides once which children exist. Most later methods null-check
 * the optional views, but showRefreshButton, hideRefreshButton, showInTheMoney and
 * showWeelyOptions do not, so they need those views to have been created. Two inputs decide
 * whether refresh is visible: the showRefreshView flag and the streaming state. The back-button
 * and drill-down setters share the title's click listener.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.core.Unbindable;
import com.selmetor.mobilepro.service.BaseMarketDataManager;

/**
 * The header of a screen. It has the screen name, the refresh status and an
 * image of drill down arrow.
 */
public class ETTitlebar extends LinearLayout implements Unbindable {
	private ETTextView backButton;	
	private TextView title;
	private TextView drillDown;
	private ETTextViewWithTouchablePadding drillDownArrow;
	private ETTextViewWithTouchablePadding refreshView;
	private TextView refreshLeftSep;
	/**
	 * Records whether callers want the refresh control shown, separately from its actual
	 * visibility. This lets the end of streaming bring the control back only if it was not hidden
	 * on purpose. The constructor sets it to true when the refresh attribute is on.
	 */
	private boolean showRefreshView;

	// Indicator for weekly options and in the money
	private ImageView weeklyOptions;
	/**
	 * Both indicator images are created only when at least one of the two indicator attributes is
	 * true, and each is attached to the layout only if its own attribute is true. Otherwise both
	 * fields stay null.
	 */
	private ImageView inTheMoney;
	
	public ETTitlebar(final Context context) {
		this(context, null);
	}

	public ETTitlebar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// If no layout params are set yet, a full-width, wrap-content set is created so the
		// 5-pixel left margin can still be applied.
		LayoutParams param = (LinearLayout.LayoutParams)this.getLayoutParams(); 
		if (param == null) {
			param = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		}
		param.leftMargin = 5;
		setLayoutParams(param);
		
		int height = LayoutParams.WRAP_CONTENT;
		int width = LayoutParams.WRAP_CONTENT;
		// read the attributes defined in xml
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ETTitlebar);
		final boolean backButtonNeeded = typedArray.getBoolean(0, false);
		final boolean refresh = typedArray.getBoolean(2, false);
		final String drillDownText = typedArray.getString(4);
		final boolean showWeelyOptions = typedArray.getBoolean(5, false);
		final boolean showInTheMoney =  typedArray.getBoolean(6, false);
		
		if (backButtonNeeded) {
			backButton = new ETTextView(context);
			backButton.setBackgroundResource(R.drawable.button_back_arrow);
			backButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			final LayoutParams btnLayoutParams = new LayoutParams(7, 14);
			btnLayoutParams.setMargins(5, refresh ? 3 : 6, 5, 0);
			addView(backButton, btnLayoutParams);					
		}
		
		title = new TextView(context);
		title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		title.setTextAppearance(context, R.style.ds_26_b_white);
		final String textOne = typedArray.getString(1);
		if (textOne != null) {
			title.setText(textOne.toUpperCase());
		}
		LayoutParams btnLayoutParams = new LayoutParams(width, height);
		// The top margin is 5 only when there is neither a drill-down label nor a refresh control,
		// and 2 otherwise. For example, with drill-down text set and refresh off, the margin is 2.
		btnLayoutParams.setMargins(0, (drillDownText==null && !refresh) ? 5 : 2, 0, 0);		
		addView(title, btnLayoutParams);
		
		// spacer in between title text and refresh
		final LayoutParams spacer = new LayoutParams(width, height);
		// Weight 1 makes this empty TextView take all spare width, which pushes every child added
		// after it against the right edge of the bar.
		spacer.weight = 1;
		addView(new TextView(context), spacer);
			
		// The indicator column is a vertical, vertically centred LinearLayout that fills the bar's
		// height. When both indicators are on, it stacks the weekly-options image above the
		// in-the-money image.
		if (showWeelyOptions || showInTheMoney) {
			param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			final LayoutParams layoutParams = (LayoutParams)getLayoutParams();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			
			weeklyOptions = new ImageView(context);
			weeklyOptions.setImageResource(R.drawable.weekly_options);
			weeklyOptions.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			inTheMoney = new ImageView(context);
			inTheMoney.setImageResource(R.drawable.in_the_money);
			inTheMoney.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			if (showWeelyOptions) {
				layout.addView(weeklyOptions, new LayoutParams(LayoutParams.WRAP_CONTENT, 17));
			}
			if (showInTheMoney) {
				layout.addView(inTheMoney, new LayoutParams(LayoutParams.WRAP_CONTENT, 20));
			}			
			addView(layout,param);
		}
				
		if (refresh) {
			showRefreshView = true;
			refreshLeftSep = new TextView(context);
			refreshLeftSep.setGravity(Gravity.CENTER_VERTICAL);
			refreshLeftSep.setBackgroundResource(R.drawable.separator);
			// The separator before the refresh control is 38 high when there is no drill-down
			// label and 37 when there is one.
			LayoutParams layoutparam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, drillDownText == null ? 38 : 37);
			addView(refreshLeftSep, layoutparam);

			refreshView = new ETTextViewWithTouchablePadding(context);
			refreshView.setPadding(8, 8, 8, 15);

			final ImageView refreshImage = new ImageView(context);
			refreshImage.setImageResource(R.drawable.refresh_active);
			refreshImage.setScaleType(ImageView.ScaleType.FIT_XY);

			refreshView.addView(refreshImage);

			addView(refreshView, new LayoutParams(38, LayoutParams.FILL_PARENT));
			
			// A second separator between refresh and the drill-down label is added only when both
			// exist.
			if (drillDownText != null) {
				final TextView separator = new TextView(context);
				separator.setGravity(Gravity.CENTER_VERTICAL);
				separator.setBackgroundResource(R.drawable.separator);
				LayoutParams layoutparam1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,38);
				addView(separator, layoutparam1);
			}
		}
		
		// The drill-down label and its arrow are separate children. setDrilldownListener gives
		// them the same listener, and showDrillDown and hideDrillDown change their visibility
		// together.
		if (drillDownText != null) {
			drillDown = new TextView(context);
			drillDown.setText(drillDownText);
			drillDown.setGravity(Gravity.CENTER_VERTICAL);
			drillDown.setTextAppearance(context, R.style.ds_22_b_lightblue);
			drillDown.setPadding(7, 7, 4, 8);
			param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(drillDown, param);
			
			drillDownArrow = new ETTextViewWithTouchablePadding(context);
			drillDownArrow.setPadding(2, 11, 8, 19);

			final ImageView arrow = new ImageView(context);
			arrow.setImageResource(R.drawable.arrow_icon);
			arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			drillDownArrow.addView(arrow);
			
			param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(drillDownArrow, param);
		}
		setBackgroundResource(R.drawable.header_bar);

		typedArray.recycle();
	}

	/**
	 * Clears every click listener through the public setters, then detaches the drawable
	 * callbacks. The back button's background is never null here, because it is set when the
	 * button is created.
	 */
	public void unbind() {
		setRefreshListener(null);
		setDrilldownListener(null);
		setBackButtonListener(null);
		if (backButton != null) {
			backButton.getBackground().setCallback(null);
		}
		if (refreshView != null) {
			refreshView.unbind();
		}
		if (drillDownArrow != null) {
			drillDownArrow.unbind();
		}
		if (getBackground() != null) {
			getBackground().setCallback(null);
		}
	}
	
	/**
	 * Has no effect when the bar was built without the refresh attribute.
	 */
	public void setRefreshListener(final View.OnClickListener listener) {
		if(refreshView != null) {
			refreshView.setOnClickListener(listener);
		}
	}

	/**
	 * Update the refresh status (visible, invisible) if streaming has changed
	 * @param isStreaming
	 */
	public void updateRefreshStatusForStreamingChanges(final boolean isStreaming) {
		// While streaming, the refresh control is hidden with GONE, so its space collapses. When
		// streaming stops, it comes back only if showRefreshView is still true, so an earlier
		// hideRefreshButton call survives the streaming change.
		if (refreshView != null) {
			if (isStreaming) {
				refreshLeftSep.setVisibility(View.GONE);
				refreshView.setVisibility(View.GONE);
			} else {
				if(showRefreshView) {
					refreshLeftSep.setVisibility(View.VISIBLE);
					refreshView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void setDrilldownListener(final View.OnClickListener listener) {
		if (drillDownArrow != null) {
			drillDownArrow.setOnClickListener(listener);
		}
		if (drillDown != null) {
			drillDown.setOnClickListener(listener);
		}
		// The title joins the drill-down click target only when there is no refresh control.
		// setBackButtonListener also sets the title's listener, so whichever of the two runs last
		// decides what a tap on the title does.
		if(refreshView == null) {
			title.setOnClickListener(listener);
		}
	}
	
	public void updateDrilldown(final String drilldownText) {
		if (drillDown != null) {
			drillDown.setText(drilldownText);
		}
	}
	
	public String getDrilldownText() {
		// Returns the empty string, not null, when the bar has no drill-down label.
		return drillDown != null ? drillDown.getText().toString() : "";
	}
	
	public void setBackButtonListener(final View.OnClickListener listener) {
		if (backButton != null) {
			backButton.setOnClickListener(listener);
		}
		// The title's listener is set even when there is no back button, so a tap on the title
		// acts like the back button.
		title.setOnClickListener(listener);
	}
	
	public void setTitle(final String text) {
		// The XML title is upper-cased in the constructor, but text set here is shown exactly as
		// given.
		title.setText(text);
	}

	public void hideBackButton(){
		if (backButton != null) {
			backButton.setVisibility(GONE);
		}
	}
	
	public void showRefreshButton(){
		showRefreshView = true;
		// Needs a bar built with the refresh attribute, because refreshLeftSep and refreshView are
		// used without null checks. While streaming, only the flag is set, and
		// updateRefreshStatusForStreamingChanges shows the control once streaming ends.
		if (!BaseMarketDataManager.isStreaming()){
			refreshLeftSep.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideRefreshButton(){
		showRefreshView = false;
		// INVISIBLE keeps the control's space in the row, unlike the GONE used while streaming.
		// Same precondition as showRefreshButton.
		refreshLeftSep.setVisibility(View.INVISIBLE);
		refreshView.setVisibility(View.INVISIBLE);
	}
	
	public void showDrillDown(){
		showDrilldownArrow();
		if (drillDown != null) {
			drillDown.setVisibility(VISIBLE);
		}
	}	

	/**
	 * INVISIBLE keeps the space of the label and arrow, so nothing else in the row shifts.
	 */
	public void hideDrillDown(){
		hideDrilldownArrow();
		if (drillDown != null) {
			drillDown.setVisibility(INVISIBLE);
		}
	}
	
	public void hideDrilldownArrow(){
		if (drillDownArrow != null) {
			drillDownArrow.setVisibility(View.INVISIBLE);
		}
	}
	public void showDrilldownArrow(){
		if (drillDownArrow != null) {
			drillDownArrow.setVisibility(View.VISIBLE);
		}		
	}
	

	/**
	 * Requires the indicator images to exist, meaning at least one indicator attribute was true.
	 * Changing an image that was never attached to the layout has no visible effect.
	 */
	public void showInTheMoney(boolean value) {
		if (value) {
			this.inTheMoney.setVisibility(View.VISIBLE);
		} else {
			this.inTheMoney.setVisibility(View.GONE);
		}
	}

	/**
	 * Same precondition as showInTheMoney. GONE takes the image out of the indicator column's
	 * layout.
	 */
	public void showWeelyOptions(boolean value) {
		if (value) {
			this.weeklyOptions.setVisibility(View.VISIBLE);
		} else {
			this.weeklyOptions.setVisibility(View.GONE);
		}
	}

}
