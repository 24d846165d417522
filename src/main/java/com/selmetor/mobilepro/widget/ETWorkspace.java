/*
 * Inflates the shared base panel into a vertical layout and wires its header controls. The quote
 * button, the main-navigation button and the lock icon start other activities through the parent
 * activity, and a status bar shows quote status text. Status text is both shown and saved to
 * ETApplication, and the constructor reloads the saved value, so a new workspace starts with the
 * last status. setParentActivity must be called before any button click, setSecondPanel call or
 * size change, since all of these use the parent activity. Size changes also drive a soft-keyboard
 * check that hides and restores the nav buttons and the main status bar.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.Logout;
import com.selmetor.mobilepro.activity.NavigationDialog;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Unbindable;
import com.selmetor.mobilepro.core.UserSession;

/**
 * 
 * This view provides common functionalities for the app's activities, such as the
 * nav bar, the update status bar.
 */

public class ETWorkspace extends LinearLayout implements Unbindable {
	private View mainNavButton;
	private Context context;
	private TextView symLookup;
	private TextView statusBar;
	private ETTextViewWithTouchablePadding lockView;
	/**
	 * Set only by setParentActivity and cleared in unbind. It is used to start activities, to
	 * supply the inflater in setSecondPanel, and to recognise the Preferences screen in
	 * onSizeChanged.
	 */
	private BaseActivity parentActivity;
	private View scrHeader;
	private View mainStatusBar;
	private View turnIcon;
	/**
	 * True from a large height drop until the matching large height gain seen in onSizeChanged.
	 */
	private boolean showSoftKeyboard = false;
	
	public ETWorkspace(Context context) {
		this(context, null);
	}

	public ETWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout's views as children, which is
		// what lets the findViewById calls below find them.
		inflater.inflate(R.layout.etbasepanel, this);

		symLookup = (TextView)findViewById(R.id.quoteNavButton);
		symLookup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {			
				// The listener reads parentActivity when clicked, not now, so the parent activity
				// may be set after construction.
				MobileProCentral.getInstance().nextActivityNoFlag(parentActivity, "SymbolLookup");
				AnimationReflect.overridePendingTransition(parentActivity, R.anim.push_bottom_in, R.anim.hold);
			}
		});

		mainNavButton = (TextView)findViewById(R.id.mainNavButton);
		mainNavButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(parentActivity, NavigationDialog.class);
				// Started for a result, so the parent activity's onActivityResult receives request
				// code 5; the lock icon below uses code 4.
				parentActivity.startActivityForResult(intent, 5);
				AnimationReflect.overridePendingTransition(parentActivity, R.anim.push_bottom_in, 0);
			}
		});

		lockView = (ETTextViewWithTouchablePadding)findViewById(R.id.lockStatus);
		lockView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(parentActivity, Logout.class);
				intent.setAction(Intent.ACTION_GET_CONTENT);
				parentActivity.startActivityForResult(intent, 4);
			}
		});
		lockView.setBackgroundResourceForIcon(R.drawable.lock_icon);

		statusBar = (TextView)findViewById(R.id.navStatusBar);
		scrHeader = findViewById(R.id.scrHeader);
		mainStatusBar = findViewById(R.id.mainStatusBar);

		turnIcon = findViewById(R.id.page_turn_icon);

		// Shows the saved status, if there is one, so the bar is not blank before the next update.
		updateStatus();
	}

	/**
	 * Show the saved status value, if there is one.
	 */
	public void updateStatus() {
		// An empty saved value leaves the layout's text untouched rather than clearing it.
		if (statusBar != null && !StringUtil.isEmpty(ETApplication.getStatusBarValue())) {
			statusBar.setText(ETApplication.getStatusBarValue());
		}
	}
	
	public boolean isShowSoftKeyboard()
	{
		return showSoftKeyboard;
	}

	public View getMainNavButton() {
		// Looks the view up again by the same id that was used to cache mainNavButton.
		return findViewById(R.id.mainNavButton);
	}

	public View getQuoteNavButton() {
		return findViewById(R.id.quoteNavButton);
	}

	public void setVisibleForButtons(boolean v) {
		setVisibleForMainNav(v);
		setVisibleForQuoteNav(v);
	}
	
	private void setVisibleForMainNav(boolean v) {
		mainNavButton.setVisibility(v ? VISIBLE : GONE);
	}

	private void setVisibleForQuoteNav(boolean v) {
		symLookup.setVisibility(v ? VISIBLE : GONE);
	}
	
	public void setVisibleHeader(boolean v) {
		scrHeader.setVisibility(v ? VISIBLE : GONE);
	}

	public void setVisibleMainStatusBar(boolean v) {
		mainStatusBar.setVisibility(v ? VISIBLE : GONE);
	}
	
	public void setParentActivity(BaseActivity parentActivity) {
		this.parentActivity = parentActivity;
	}

	/**
	 * Use this method for whole page scrolling settings(On the top level page;
	 * and that page can be turned). This interferes with scrolling for
	 * different panels defined below.
	 * @param disable
	 */
	public void disableTopLevelScrolling(final boolean disable) {
		// Assumes scrMain in the inflated layout is an ETScrollView. Passing true turns page-level
		// scrolling off through setNeedScrolling(false).
		ETScrollView scroll = (ETScrollView)findViewById(R.id.scrMain);
		scroll.setNeedScrolling(!disable);
	}

	/**
	 * Use this method for scrolling for view panels
	 * @param disable
	 */
	public void disableScrollingSetting(final boolean disable) {
		ETScrollView scroll = (ETScrollView)findViewById(R.id.scrMain);
		// Unlike disableTopLevelScrolling, this passes the flag through unchanged.
		scroll.setDisableScrolling(disable);
	}

	/**
	 * Save the update status, and show it
	 * @param newVal the new status value
	 */
	public void updateStatus(final String newVal) {
		if (statusBar != null ) {
			// Makes the bar visible in case it was hidden. The value is saved even when the bar is
			// missing, so later workspaces still pick it up.
			statusBar.setVisibility(VISIBLE);
			statusBar.setText(newVal);
		}
		ETApplication.saveStatusBarValue(newVal);
	}

	public void scrollToTop() {
		final ScrollView sv = (ScrollView)findViewById(R.id.scrMain);
		// Scrolls only when the scroll view is shown. Any exception from the lookup or the scroll
		// is ignored, so a missing scrMain does nothing.
		try {
			if (sv.isShown()) {
				sv.fullScroll(FOCUS_UP);			
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Overridden so that scrolling this workspace moves the inner scrMain scroll view instead of
	 * the layout itself.
	 */
	@Override
	public void scrollTo(final int x, final int y) {
		final ScrollView sv = (ScrollView)findViewById(R.id.scrMain);
		sv.scrollTo(x, y);
	}

	public void updateStatus(final ETCurrentPrice currentPrice) {
		Constants.QuoteType lastQuoteType = currentPrice.getQuoteType();
		String generalStatus;
		
		final UserSession session = UserSession.getInstance();

		// Quote types are checked in order and the first match wins. The session check applies
		// only when the type is none of the four closing or extended-hours types. The before-open
		// and real-time extended-hours types both produce the same label.
		if (lastQuoteType == Constants.QuoteType.QuoteTypeClosing) {
			generalStatus = "Closing Price";
		} else if (lastQuoteType == Constants.QuoteType.QuoteTypeRealTimeExtHours) {
			generalStatus = "EH Real Time";
		} else if (lastQuoteType == Constants.QuoteType.QuoteTypeClosedExtHours ) {
			generalStatus = "EH Closing";
		} else if (lastQuoteType == Constants.QuoteType.QuoteTypeEHBeforeOpen) {
			generalStatus = "EH Real Time";
		} else if (session != null && session.isAuthenticated() && session.supportRTQ()) {
			generalStatus = "Real Time Quote";
		} else {
			generalStatus = "Delayed Quote";
		}
			
			
		// If time is empty use AsOfString for time
		String asOfTime;
		// Falls back to the as-of string when the time is empty. If both are empty, the status is
		// left as it is.
		if (StringUtil.isEmpty(currentPrice.getTime())) {
			asOfTime = currentPrice.getAsOfString();
		} else {
			asOfTime = currentPrice.getTime();
		}

		if (!StringUtil.isEmpty(asOfTime)) {
			String time = StringUtil.formatTimeStamp(asOfTime);
			// A result of "-1" from formatTimeStamp leaves the status unchanged. Otherwise the
			// label and time are joined with three spaces; for a closing quote, for example, the
			// text is "Closing Price", three spaces, then the formatted time.
			if (!time.equals("-1")) {
				updateStatus(generalStatus + "   " + time);
			}
		}
	}

	/**
	 * Set a 2nd panel to display information.
	 * @param layoutId the resource id for a layout
	 */
	public void setSecondPanel(final int layoutId) {
		final ViewGroup parent = (ViewGroup)findViewById(R.id.topContainerTwo);
		// Uses the parent activity's inflater, so setParentActivity must come first. The layout is
		// attached as children of topContainerTwo, and each call adds another copy.
		final LayoutInflater inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutId, parent);
	}

	/**
	 * Update connection status on the workspace
	 * @param isConnected true if connected
	 */
	public void updateConnectionStatus(final boolean isConnected) {
		final View indicator = findViewById(R.id.connectionStatus);
		indicator.setBackgroundResource(isConnected ? R.drawable.status_light_green : R.drawable.status_light_red);
	}

	/**
	 * Update the lock status on the workspace
	 * @param isLocked
	 */
	public void updateLockStatus(final boolean isLocked) {
		// GONE lets the neighbouring header views take the lock icon's space when the session is
		// not locked.
		lockView.setVisibility(isLocked ? VISIBLE : GONE);
	}

	public void displaySupportTurnIcon() {
		turnIcon.setVisibility(VISIBLE);
		// Each call replaces the icon's click listener with a new one that shows a short toast.
		turnIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(context, "Turn the device for different information", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	public void unbind() {
		symLookup.setOnClickListener(null);
		mainNavButton.setOnClickListener(null);
		lockView.unbind();
		// Clears the parent activity reference that the click handlers, setSecondPanel and
		// onSizeChanged all need, so this belongs at the end of the view's life.
		parentActivity = null;
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The check compares the simple class name, so any activity class named Preferences skips
		// the keyboard check. The first sizing, where the old width or height is 0, is also
		// skipped because there is no previous size to compare.
		if(!parentActivity.getClass().getSimpleName().equals("Preferences"))
		{
			if(oldw == 0 || oldh == 0) return;
			
			// a large height change means the soft keyboard was shown or hidden
			if( (oldh - h) > 200)
			{
				// A drop of more than 200 pixels, for example from 800 to 500, hides the nav
				// buttons and the main status bar at once. A drop of 150 changes nothing.
				setVisibleForButtons(false);
				setVisibleMainStatusBar(false);
				showSoftKeyboard = true;
			}else if ((h - oldh )> 200){
				// On a gain of more than 200 pixels, the restore is posted rather than run inline,
				// so the visibility changes happen after the current layout pass instead of inside
				// onSizeChanged.
				postDelayed(
						new Runnable() {
							public void run() {
								setVisibleForButtons(true);
								setVisibleMainStatusBar(true);
								showSoftKeyboard=false;
							}
						},0);
			}
		}
		
	}



}
