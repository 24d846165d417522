/*
 * Builds and runs the settings screen. It covers remembering the user, extended-hours quotes, the
 * session timeout, alert opt-ins, default stock and option order values, a menu-layout reset and a
 * hidden server-environment picker. onCreate finds the views, fills the trade defaults through
 * setInitValues, collapses both trade sections and then wires the other controls in loadSettings.
 * Pickers and the login screen are started for a result, and onActivityResult switches on the
 * request code (3, 13, 21, 34 to 39) to store the choice in the application's preferences and
 * refresh the matching label. Alert changes are sent to the server through
 * setNotificationSettings, whose failure callback flips the checkbox back.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.Constants.InstrumentType;
import com.selmetor.mobilepro.common.Constants.PriceType;
import com.selmetor.mobilepro.common.Constants.TradeSettings;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.MobileProCentral.ExtraInfo;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETButton;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETSpinnerEditTextDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Preferences extends BaseActivity {
	private static final String TAG = "Preferences";

	private static final int RESET_MENU_ID = 10;

	protected final static Context packageContext = null;
	/**
	 * Time of the previous tap on the header, read and updated by the tap-counting listener in
	 * loadSettings. It starts at 0, so the first tap always resets the count.
	 */
	private long lastClickTimeForEnvSetting;
	/**
	 * Set once in onCreate from the OS release. When false, the alert checkboxes are never looked
	 * up or wired, and their logon prompt stays hidden.
	 */
	private boolean showNotification;
	private View notificationLayout;
	private View notificationLogonLayout;
	private ETButton btnLogon1;
	private ETButton btnLogon2;
	private View ticketLayout;
	private View ticketLogonLayout;
	private CheckBox showEHCheckBox;
	private TextView showEHLabel;
	private CheckBox stockAlertCheckBox;
	private CheckBox accountAlertCheckBox;
	private TextView stockAlertLabel;
	private TextView accountAlertLabel;
	private TextView btnSpinnerLbl;
	private ETCustomSpinner<String> spnTimeOut;
	private ETSpinnerEditTextDialog<String> spnEditText;
	/**
	 * Parallel lists. The stored "timeout" preference holds an entry of timeOutMinutes, and the
	 * picker shows the entry of timeOutOptions at the same index, so both must keep the same order
	 * and length.
	 */
	private ArrayList<String> timeOutMinutes;
	private ArrayList<String> timeOutOptions;
	private String currOption;
	/**
	 * Returned by getTimeOutDuration as a fixed 30; it does not read the "timeout" preference
	 * chosen on this screen.
	 */
	private static final int timeOutDuration = 30;

	private RelativeLayout stockpriceTypeContainer, stockpriceContainer, stocktermContainer, priceTypeContainer,
			contractsContainer, termContainer;
	private Button stockTradingExpand, optionTradingExpand;
	/**
	 * Track whether each trade section is expanded. Both start false to match the collapsed state
	 * that onCreate applies.
	 */
	private boolean displayingStockSettings, displayingOptionSettings;

	/**
	 * Current trade defaults, kept in step with the stored preferences and the labels by
	 * setValues, setInitValues and the reset methods. They are also handed to the pickers as the
	 * preselected value.
	 */
	private String selectedStockPrice, selectedStockShare, selectedStockTerm;
	private String selectedOptionPrice, selectedOptionContracts, selectedOptionTerm;
	private TextView stockPriceTV, stockShareTV, stockTermTV;
	private TextView optionPriceTV, optionContractsTV, optionTermTV;

	private ETButton btnStockTradeSettingsReset;
	private ETButton btnOptionsTradeSettingsReset;

	private LinearLayout resetStockSettingsContainer, resetOptionsSettingsContainer;

	private static final String STOCK = "Stock";
	private static final String OPTION = "Option";
	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog, next to RESET_MENU_ID.
	 */
	private static final int STOCK_ALERT_CONFIRM_DIALOG = 11;
	private static final int ACCOUNT_ALERT_CONFIRM_DIALOG = 12;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setupLayout(R.layout.preferences);

		LinearLayout scrHolder = (LinearLayout) findViewById(R.id.scrMainHolder);

		SettingsListener settingsListener = new SettingsListener();

		showEHCheckBox = (CheckBox) findViewById(R.id.showEHCheckBox);
		showEHLabel = (TextView) findViewById(R.id.showEHLabel);
		stockTradingExpand = (Button) findViewById(R.id.stockTradingExpand);
		optionTradingExpand = (Button) findViewById(R.id.optionTradingExpand);
		stockTradingExpand = (Button) findViewById(R.id.stockTradingExpand);
		optionTradingExpand = (Button) findViewById(R.id.optionTradingExpand);
		stockpriceTypeContainer = (RelativeLayout) findViewById(R.id.stockpriceTypeContainer);
		stockpriceContainer = (RelativeLayout) findViewById(R.id.stockpriceContainer);
		stocktermContainer = (RelativeLayout) findViewById(R.id.stocktermContainer);
		priceTypeContainer = (RelativeLayout) findViewById(R.id.priceTypeContainer);
		contractsContainer = (RelativeLayout) findViewById(R.id.contractsContainer);
		termContainer = (RelativeLayout) findViewById(R.id.termContainer);

		resetStockSettingsContainer = (LinearLayout) findViewById(R.id.resetStockSettingsContainer);
		resetOptionsSettingsContainer = (LinearLayout) findViewById(R.id.resetOptionsSettingsContainer);

		stockPriceTV = (TextView) findViewById(R.id.stockPriceTV);
		stockShareTV = (TextView) findViewById(R.id.stockShareTV);
		stockTermTV = (TextView) findViewById(R.id.stockTermTV);
		optionPriceTV = (TextView) findViewById(R.id.optionPriceTV);
		optionContractsTV = (TextView) findViewById(R.id.optionContractsTV);
		optionTermTV = (TextView) findViewById(R.id.optionTermTV);

		// All six trade-default labels share one listener, which picks the picker by view id.
		stockPriceTV.setOnClickListener(settingsListener);
		stockShareTV.setOnClickListener(settingsListener);
		stockTermTV.setOnClickListener(settingsListener);
		optionPriceTV.setOnClickListener(settingsListener);
		optionContractsTV.setOnClickListener(settingsListener);
		optionTermTV.setOnClickListener(settingsListener);

		btnStockTradeSettingsReset = (ETButton) findViewById(R.id.btnStockTradeSettingsReset);
		btnOptionsTradeSettingsReset = (ETButton) findViewById(R.id.btnOptionsTradeSettingsReset);
		// The reset buttons restore the defaults at once, with no confirmation step.
		btnStockTradeSettingsReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetStockTradeSettings();
			}
		});
		btnOptionsTradeSettingsReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetOptionsTradeSettings();
			}
		});

		// Only the first three characters of the release are parsed. "4.0.3" becomes 4.0 and shows
		// notifications, while "2.1-update1" becomes 2.1 and hides them. A release that does not
		// parse falls back to 2.2, which counts as shown. A shorter release, e.g. "15", is parsed
		// whole.
		String osVersion = URLEncoder.encode(Build.VERSION.RELEASE);
		osVersion = osVersion.substring(0, Math.min(3, osVersion.length()));
		ETLog.e("osVersion", "" + osVersion);
		double value;
		try {
			value = Double.parseDouble(osVersion);
			ETLog.e("ZZZ", "" + value);
		} catch (Exception e) {
			value = 2.2;
		}
		if (value < 2.2)
			showNotification = false;
		else
			showNotification = true;

		// Looked up even when notifications are shown, because displayAllLayout hides this prompt
		// after a login.
		notificationLogonLayout = findViewById(R.id.notificationLogOnLayout);
		if (!showNotification)
			notificationLogonLayout.setVisibility(View.GONE);
		// The labels must be filled before anything reads them, since getDisplayValues and
		// resetOrderTermIfPriceTypeChanged parse the price type back from the stockPriceTV and
		// optionPriceTV text.
		setInitValues();
		// Collapsing both sections makes the views agree with the displaying flags, which start
		// false, so the first tap on an arrow expands.
		showHideSettings(STOCK, false);
		showHideSettings(OPTION, false);
		scrHolder.setPadding(0, 0, 0, 0);
		etworkspace.setVisibleForButtons(false);
		etworkspace.setVisibleMainStatusBar(false);
		// loadSettings runs last because its listeners use the views and fields found above.
		loadSettings();
	}

	/**
	 * Sends a push registration request carrying a broadcast PendingIntent for this app and a
	 * sender account. It is called only from the alert confirmation dialogs, and only when no
	 * registration id is stored yet.
	 */
	private void registerC2DM() {
		Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// Android 5 and later start only explicit service intents: the push service's own package.
		registrationIntent.setPackage("com.google.android.gsf");
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(), 0));
		registrationIntent.putExtra("sender", "alerts.sender@mail.example");
		getApplicationContext().startService(registrationIntent);
	}

	private void loadSettings() {
		final CheckBox remUserBtn = (CheckBox) findViewById(R.id.btnRemUser);
		final TextView remUserBtnLbl = (TextView) findViewById(R.id.btnRemUserLbl);

		// The box is checked before its listener is attached further down, so nothing would update
		// the label; it is set by hand here.
		if (getETApplication().getPreferenceValueBoolean("rememberUser", false)) {
			remUserBtn.setChecked(true);
			remUserBtnLbl.setText(R.string.on);
		}

		// Extended hours show as on only when all of these hold: a signed-in session, real-time
		// quote support and a stored flag that defaults to true. The session is switched on too,
		// so it matches the box.
		if (UserSession.getInstance() != null && UserSession.getInstance().isAuthenticated()
				&& UserSession.getInstance().supportRTQ()
				&& getETApplication().getPreferenceValueBoolean("showExtendedHours", true)) {
			showEHCheckBox.setChecked(true);
			showEHLabel.setText(R.string.on);
			UserSession.getInstance().setExtendedHoursOn(true);
		}

		remUserBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == false) {
					getETApplication().savePreferenceChangeBoolean("rememberUser", false);
					remUserBtnLbl.setText(R.string.off);
				} else {
					getETApplication().savePreferenceChangeBoolean("rememberUser", true);
					remUserBtnLbl.setText(R.string.on);
				}
			}
		});

		// Keeps only the label in step. It also runs when code calls setChecked, for example when
		// checkEHAuthenticated unchecks the box or a login result checks it.
		showEHCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					showEHLabel.setText(R.string.on);
				else
					showEHLabel.setText(R.string.off);
			}
		});

		// Runs only on a user tap, after CompoundButton has already toggled, so isChecked is the
		// new state. Turning on with a signed-in session goes straight to the quote-agreement
		// check. Without one, Login opens with request code 3 and an EXTENDED_HOURS marker, which
		// onActivityResult uses to finish the check.
		showEHCheckBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (showEHCheckBox.isChecked()) {
					if (UserSession.getInstance() != null && UserSession.getInstance().isAuthenticated()) {
						checkEHAuthenticated(false);
					} else {
						Intent intent = new Intent(Preferences.this, Login.class);
						intent.putExtra("EXTRA_INFO", new MobileProCentral.ExtraInfo("EXTENDED_HOURS", Boolean.valueOf(true)));
						intent.setAction("android.intent.action.GET_CONTENT");
						startActivityForResult(intent, 3);
					}
				} else {
					// Turning off updates the session and stores false, so the next load leaves
					// the box unchecked.
					UserSession.getInstance().setExtendedHoursOn(false);
					getETApplication().savePreferenceChangeBoolean("showExtendedHours", false);
				}
			}
		});

		btnSpinnerLbl = (TextView) findViewById(R.id.btnSpinnerLbl);
		timeOutMinutes = new ArrayList<String>();
		timeOutOptions = new ArrayList<String>();
		timeOutMinutes.add("5");
		timeOutMinutes.add("15");
		timeOutMinutes.add("30");
		timeOutOptions.add("5 Minutes");
		timeOutOptions.add("15 Minutes");
		timeOutOptions.add("30 Minutes");

		spnTimeOut = (ETCustomSpinner<String>) findViewById(R.id.spTO);
		spnEditText = (ETSpinnerEditTextDialog<String>) findViewById(R.id.spTO2);
		// Maps the stored minutes to display text. For example, stored "15" sits at index 1 and
		// gives "15 Minutes", and with nothing stored the default "30" gives "30 Minutes". A
		// stored value outside the three makes indexOf return -1, and get then throws.
		currOption = timeOutOptions.get(timeOutMinutes.indexOf(getETApplication().getPreferenceValueStr(
				"timeout", "30")));
		// Request code 21 is the code that onActivityResult matches to save the chosen duration.
		spnTimeOut
				.setValues(this, 21, timeOutOptions,
						"Select Duration", "", currOption);
		btnSpinnerLbl.setText(currOption);
		Button btnSpinner = (Button) findViewById(R.id.btnSpinner);
		// spnTimeOut is shared with the trade price and term pickers (codes 34, 36, 37, 39). Each
		// tap therefore reloads the timeout choices and code 21 before opening it.
		btnSpinner.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				currOption = timeOutOptions.get(timeOutMinutes.indexOf(getETApplication().getPreferenceValueStr(
						"timeout", "30")));
				spnTimeOut.setValues(Preferences.this, 21, timeOutOptions,
						"Select Duration", "", currOption);
				spnTimeOut.performClick();
			}
		});
		btnSpinnerLbl.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				currOption = timeOutOptions.get(timeOutMinutes.indexOf(getETApplication().getPreferenceValueStr(
						"timeout", "30")));
				spnTimeOut.setValues(Preferences.this, 21, timeOutOptions,
						"Select Duration", "", currOption);
				spnTimeOut.performClick();
			}
		});

		// The reset first asks for confirmation through dialog RESET_MENU_ID.
		Button btnResetDefaultMenuLayout = (Button) findViewById(R.id.btnResetMenuLayout);
		btnResetDefaultMenuLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(RESET_MENU_ID);
			}
		});

		// Shows the alert and ticket sections only if the session is already signed in; otherwise
		// onActivityResult shows them after a successful login.
		UserSession userSession = UserSession.getInstance();
		if (userSession != null && userSession.isAuthenticated())
			displayAllLayout();
		// Both logon buttons start Login with request code 3 and no EXTRA_INFO. A successful
		// result therefore takes the branch that restores extended hours from the stored flag.
		btnLogon1 = (ETButton) findViewById(R.id.btnLogon1);
		btnLogon1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Preferences.this, Login.class);
				i.setAction("android.intent.action.GET_CONTENT");
				startActivityForResult(i, 3);
			}
		});
		btnLogon2 = (ETButton) findViewById(R.id.btnLogon2);
		btnLogon2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Preferences.this, Login.class);
				i.setAction("android.intent.action.GET_CONTENT");
				startActivityForResult(i, 3);

			}
		});
		View view = findViewById(R.id.header1);
		// Three quick taps on the header open the server environment picker
		view.setOnClickListener(new View.OnClickListener() {
			// Count of quick taps on the header. Example: after a long pause, taps at 0, 300 and
			// 600 ms give counts 0, 1 and 2, and the third tap opens the picker. A gap of 500 ms
			// or more resets the count to 0.
			private int count = 0;

			public void onClick(View v) {
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastClickTimeForEnvSetting < 500)
					count++;
				else
					count = 0;
				// Fires only when the count equals 2. A fourth quick tap gives 3 and does not
				// reopen the picker until a pause resets the count.
				if (count == 2) {
					Intent intent = new Intent(Preferences.this, ETSpinnerDropDown.class);
					intent.setAction("android.intent.action.GET_CONTENT");
					// The title shows the current environment, and the chosen site comes back
					// under request code 13.
					String title = "Select Env(" + EtmpConfig.getInstance().getCurrentEnv() + ")";
					intent.putExtra("spnTitle", title);
					ArrayList<com.selmetor.mobilepro.common.Constants.Site> list = new ArrayList<com.selmetor.mobilepro.common.Constants.Site>();
					list.add(Constants.Site.SIT);
					list.add(Constants.Site.UAT);
					list.add(Constants.Site.PROD);
					intent.putExtra("spnList", list);
					startActivityForResult(intent, 13);
				}
				lastClickTimeForEnvSetting = currentTime;
			}
		});

		stockTradingExpand.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleStockDisplaySettings();
			}
		});

		optionTradingExpand.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleOptionDisplaySettings();
			}
		});
	}

	/**
	 * Grants real-time quote access. If the session supports it, extended hours are turned on in
	 * the session and true is stored. Otherwise the box is unchecked, which runs only the label
	 * listener and stores nothing, and a message is shown. The message is delayed 500 ms when
	 * called after returning from Login and posted at once otherwise.
	 */
	private void checkEHAuthenticated(boolean fromLogin) {
		if (UserSession.getInstance().supportRTQ()) {
			UserSession.getInstance().setExtendedHoursOn(true);
			getETApplication().savePreferenceChangeBoolean("showExtendedHours", true);
		} else {
			showEHCheckBox.setChecked(false);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					showMessage("Please sign the Real-Time Quote Agreement online to access this feature.");
				}
			}, fromLogin ? 500 : 0);
		}
	}

	/**
	 * Sends both alert flags in one request for this device, as "Y" or "N" read from the
	 * checkboxes, whichever box changed. The checkbox already holds the new state when this runs.
	 */
	private void setNotificationSettings(final boolean isStockAlert) {
		UIUpdate uiUpdate = new UIUpdate() {
			public String getRefId() {
				return "sendNotificationSettings";
			}

			// On success, removes the confirm dialog of the alert that changed, so the next
			// showDialog builds a fresh one.
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
				if (isStockAlert)
					removeDialog(STOCK_ALERT_CONFIRM_DIALOG);
				else
					removeDialog(ACCOUNT_ALERT_CONFIRM_DIALOG);
			}
		};
		final BaseAsyncCallback callback = new BaseAsyncCallback(uiUpdate) {
			@Override
			public void onFailure(List errorList) {
				ETLog.e(TAG, "Set Notifications failed!!");
				super.onFailure(errorList);
				runOnUiThread(new Runnable() {
					public void run() {
						if (isStockAlert) {
							if (stockAlertCheckBox.isChecked())
								stockAlertCheckBox.setChecked(false);
							else
								stockAlertCheckBox.setChecked(true);
						} else {
							if (accountAlertCheckBox.isChecked())
								accountAlertCheckBox.setChecked(false);
							else
								accountAlertCheckBox.setChecked(true);
						}
					}
				});
			}

		};
		Task sendNotificationSettingsTask = new Task() {
			public void performTask() {
				ServiceManager.getInstance().setNotificationSettings(callback, ETApplication.DEVICE_ID,
						(accountAlertCheckBox.isChecked() ? "Y" : "N"), (stockAlertCheckBox.isChecked() ? "Y" : "N"));
			}
		};
		submitTask(sendNotificationSettingsTask, true);
	}

	/**
	 * Shows the parts for a signed-in user. The ticket layout replaces its logon prompt, and when
	 * notifications are supported the alert boxes are read from the session, wired and shown. It
	 * runs from loadSettings and after each successful login, replacing the listeners each time.
	 */
	private void displayAllLayout() {
		stockAlertLabel = (TextView) findViewById(R.id.stockAlertLabel);
		accountAlertLabel = (TextView) findViewById(R.id.accountAlertLabel);

		ticketLayout = findViewById(R.id.ticketLayout);
		ticketLogonLayout = findViewById(R.id.ticketLogOnLayout);
		notificationLayout = findViewById(R.id.notificationLayout);
		ticketLayout.setVisibility(View.VISIBLE);
		ticketLogonLayout.setVisibility(View.GONE);
		if (showNotification) {
			stockAlertCheckBox = (CheckBox) findViewById(R.id.stockAlertCheckBox);
			accountAlertCheckBox = (CheckBox) findViewById(R.id.accountAlertCheckBox);

			UserSession.getInstance().setAndroidNotification();
			// The boxes are checked before their listeners exist, so the labels are set to "ON"
			// directly.
			if (UserSession.getInstance().isAccountAlertOn()) {
				accountAlertCheckBox.setChecked(true);
				accountAlertLabel.setText("ON");
			}

			if (UserSession.getInstance().isStockAlertOn()) {
				stockAlertCheckBox.setChecked(true);
				stockAlertLabel.setText("ON");
			}

			// Keep the label and the session flag in step, both for user taps and for setChecked
			// calls from code (dialog No, cancel, failure rollback).
			stockAlertCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						stockAlertLabel.setText("ON");
						UserSession.getInstance().setStockAlertOn(true);
					} else {
						stockAlertLabel.setText("OFF");
						UserSession.getInstance().setStockAlertOn(false);
					}
				}
			});

			accountAlertCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						accountAlertLabel.setText("ON");
						UserSession.getInstance().setAccountAlertOn(true);
					} else {
						accountAlertLabel.setText("OFF");
						UserSession.getInstance().setAccountAlertOn(false);
					}
				}
			});

			// Turning an alert on needs confirmation in a dialog first; turning it off goes to the
			// server at once.
			stockAlertCheckBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (stockAlertCheckBox.isChecked())
						showDialog(STOCK_ALERT_CONFIRM_DIALOG);
					else
						setNotificationSettings(true);
				}
			});
			accountAlertCheckBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (accountAlertCheckBox.isChecked())
						showDialog(ACCOUNT_ALERT_CONFIRM_DIALOG);
					else
						setNotificationSettings(false);
				}
			});

			notificationLayout.setVisibility(View.VISIBLE);
			notificationLogonLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Environment picker. Stores the chosen site's name as "appServerEnv", unlocks the
		// workspace and shows dialog 4. Id 4 is not handled in this class, so it comes from the
		// superclass through the default branch.
		if (requestCode == 13) {
			if (resultCode == Activity.RESULT_OK) {
				Constants.Site selection = (Constants.Site) data.getSerializableExtra("Selection");
				getETApplication().savePreferenceChangeStr("appServerEnv", selection.toString());
				if (etworkspace != null)
					etworkspace.updateLockStatus(false);
				onCreateDialog(4).show();
			}
		} else if (requestCode == 21 && data != null) {
			String timeOutOption = (String) data.getSerializableExtra("Selection");
			if (timeOutOption != null && timeOutOption.length() > 0) {
				spnTimeOut.setValue(timeOutOption);
				getETApplication().savePreferenceChangeStr("timeout",
						timeOutMinutes.get(timeOutOptions.indexOf(timeOutOption)));
				btnSpinnerLbl.setText(timeOutOption);
			}
		} else if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				// After a login, the signed-in sections are shown first, then extended hours are
				// settled.
				displayAllLayout();
				ExtraInfo extraInfo = (ExtraInfo) data.getSerializableExtra("EXTRA_INFO");
				// A login started from the extended-hours box carries the marker, so only the
				// quote-agreement check runs.
				if (extraInfo != null && "EXTENDED_HOURS".equals(extraInfo.name)) {
					checkEHAuthenticated(true);
				} else {
					// A plain login turns extended hours back on when both the stored flag
					// (default true) and real-time support allow it. setChecked updates the label
					// through the checked-change listener.
					if (getETApplication().getPreferenceValueBoolean("showExtendedHours", true)
							&& UserSession.getInstance().supportRTQ()) {
						showEHCheckBox.setChecked(true);
						UserSession.getInstance().setExtendedHoursOn(true);
						getETApplication().savePreferenceChangeBoolean("showExtendedHours", true);
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled login unchecks the box, undoing the tap that started it; nothing is
				// stored.
				showEHCheckBox.setChecked(false);

			}
		} else if (requestCode == 34) {
			// Codes 34 to 39 come from SettingsListener, and each stores the picked value through
			// setValues.
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String stockPrice = (String) data.getSerializableExtra("Selection");
					setValues(TradeSettings.STOCK_PRICETYPE, stockPrice);
					// After a price type change, the stored term is checked against the terms
					// allowed for the new price. setValues has just written that price into the
					// label, which the check reads, so this order matters.
					resetOrderTermIfPriceTypeChanged(TradeSettings.STOCK_TERM);
				}
			}

		} else if (requestCode == 35) {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String stockShares = (String) data.getSerializableExtra("Selection");
					setValues(TradeSettings.STOCK_SHARES, stockShares);
				}
			}
		} else if (requestCode == 36) {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String stockTerm = (String) data.getSerializableExtra("Selection");
					setValues(TradeSettings.STOCK_TERM, stockTerm);
				}
			}
		} else if (requestCode == 37) {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String optionPrice = (String) data.getSerializableExtra("Selection");
					setValues(TradeSettings.OPTION_PRICETYPE, optionPrice);
					resetOrderTermIfPriceTypeChanged(TradeSettings.OPTION_TERM);
				}
			}

		} else if (requestCode == 38) {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String optionContracts = (String) data.getSerializableExtra("Selection");
					setValues(TradeSettings.OPTION_CONTRACTS, optionContracts);
				}
			}
		} else if (requestCode == 39) {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String optionTerm = (String) data.getSerializableExtra("Selection");
					setValues(TradeSettings.OPTION_TERM, optionTerm);
				}
			}
		}
	}

	public static int getTimeOutDuration() {
		return timeOutDuration;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the dialogs for showDialog. The handled branches call removeDialog, directly or
		// through the alert request's callback, so the cached dialog is dropped and rebuilt on the
		// next showDialog.
		switch (id) {
		case RESET_MENU_ID:
			return new AlertDialog.Builder(Preferences.this).setMessage(R.string.resetMenuMessage).setPositiveButton(
					R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Storing null clears the saved menu items.
							getETApplication().savePreferenceChangeStr("mainManuItems",
									null);
							removeDialog(id);
						}
					}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					removeDialog(id);
				}
			}).create();
		// Confirmation for stock alerts, with a link that opens SmartAlertTerms.
		case STOCK_ALERT_CONFIRM_DIALOG:
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.alert_confirm_dialog_view, (ViewGroup) findViewById(R.id.layoutRoot));
			TextView tView = (TextView) layout.findViewById(R.id.firstParagraph);
			tView.setText(R.string.stockAlertsConfirmMsg);
			TextView link = (TextView) layout.findViewById(R.id.alertTermsLink);
			link.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Preferences.this, SmartAlertTerms.class);
					startActivity(i);
				}
			});
			return new AlertDialog.Builder(Preferences.this).setTitle(R.string.please_Note_Dialog_Title).setIcon(
					R.drawable.icon_alert).setView(layout).setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						// Yes sends the new flags, and the dialog is removed in the request's
						// success callback rather than here. Push registration is requested only
						// when no registration id is stored.
						public void onClick(DialogInterface dialog, int whichButton) {
							setNotificationSettings(true);
							if (getETApplication().getPreferenceValueStr("c2dmRegId", "")
									.equals("")) {
								registerC2DM();
							}
						}
					}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				// No and cancel both uncheck the box, which resets the label and session flag
				// through the checked-change listener. No request is needed, because checking the
				// box sent nothing.
				public void onClick(DialogInterface dialog, int whichButton) {
					removeDialog(id);
					stockAlertCheckBox.setChecked(false);
				}
			}).setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					removeDialog(id);
					stockAlertCheckBox.setChecked(false);
				}
			}).create();
		// Same as the stock branch, but with the account message and checkbox; Yes sends the flags
		// with isStockAlert false.
		case ACCOUNT_ALERT_CONFIRM_DIALOG:
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.alert_confirm_dialog_view, (ViewGroup) findViewById(R.id.layoutRoot));
			tView = (TextView) layout.findViewById(R.id.firstParagraph);
			tView.setText(R.string.accountAlertsConfirmMsg);
			link = (TextView) layout.findViewById(R.id.alertTermsLink);
			link.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Preferences.this, SmartAlertTerms.class);
					startActivity(i);
				}
			});
			return new AlertDialog.Builder(Preferences.this).setTitle(R.string.please_Note_Dialog_Title).setIcon(
					R.drawable.icon_alert).setView(layout).setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							setNotificationSettings(false);
							if (getETApplication().getPreferenceValueStr("c2dmRegId", "")
									.equals("")) {
								registerC2DM();
							}
						}
					}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					removeDialog(id);
					accountAlertCheckBox.setChecked(false);
				}
			}).setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					removeDialog(id);
					accountAlertCheckBox.setChecked(false);
				}
			}).create();
		default:
			return super.onCreateDialog(id);
		}
	}

	/**
	 * Flips the flag and applies it, so the first tap turns false into true and expands the
	 * section.
	 */
	private void toggleStockDisplaySettings() {
		if (displayingStockSettings) {
			displayingStockSettings = false;
			showHideSettings(STOCK, false);

		} else {
			displayingStockSettings = true;
			showHideSettings(STOCK, true);
		}
	}

	private void toggleOptionDisplaySettings() {
		if (displayingOptionSettings) {
			displayingOptionSettings = false;
			showHideSettings(OPTION, false);
		} else {
			displayingOptionSettings = true;
			showHideSettings(OPTION, true);
		}
	}

	/**
	 * Compares by reference, so callers must pass the STOCK or OPTION constants; any other string
	 * changes nothing. Expanding swaps the arrow to drop_arrow_up and shows the three rows and the
	 * reset button.
	 */
	private void showHideSettings(String type, boolean show) {
		if (type == STOCK) {
			if (show) {
				stockTradingExpand.setBackgroundResource(R.drawable.drop_arrow_up);
				stockpriceTypeContainer.setVisibility(View.VISIBLE);
				stockpriceContainer.setVisibility(View.VISIBLE);
				stocktermContainer.setVisibility(View.VISIBLE);
				resetStockSettingsContainer.setVisibility(View.VISIBLE);
			} else {
				stockTradingExpand.setBackgroundResource(R.drawable.drop_arrow);
				stockpriceTypeContainer.setVisibility(View.GONE);
				stockpriceContainer.setVisibility(View.GONE);
				stocktermContainer.setVisibility(View.GONE);
				resetStockSettingsContainer.setVisibility(View.GONE);
			}
		} else if (type == OPTION) {
			if (show) {
				optionTradingExpand.setBackgroundResource(R.drawable.drop_arrow_up);
				priceTypeContainer.setVisibility(View.VISIBLE);
				contractsContainer.setVisibility(View.VISIBLE);
				termContainer.setVisibility(View.VISIBLE);
				resetOptionsSettingsContainer.setVisibility(View.VISIBLE);
			} else {
				optionTradingExpand.setBackgroundResource(R.drawable.drop_arrow);
				priceTypeContainer.setVisibility(View.GONE);
				contractsContainer.setVisibility(View.GONE);
				termContainer.setVisibility(View.GONE);
				resetOptionsSettingsContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Opens the picker for the clicked trade setting.
	 * 
	 */
	private class SettingsListener implements View.OnClickListener {

		/**
		 * Opens a shared picker with the label's own request code, which onActivityResult handles.
		 * Price type and term use a list picker (34, 36, 37, 39), while shares and contracts use
		 * text entry (35, 38). The current value is passed as the preselection.
		 */
		public void onClick(View v) {
			Log.i(TAG, "V = " + v);
			switch (v.getId()) {
			case R.id.stockPriceTV:
				spnTimeOut.setValues(Preferences.this, 34,
						getDisplayValues(TradeSettings.STOCK_PRICETYPE), "Select Price Type", "",
						selectedStockPrice);
				spnTimeOut.performClick();
				break;
			case R.id.stockShareTV:
				spnEditText.setValues(Preferences.this, 35, "Shares",
						"", selectedStockShare);
				spnEditText.performClick();
				break;
			case R.id.stockTermTV:
				// The term list is built from the price type now on the label, so it offers only
				// terms allowed for that price.
				spnTimeOut.setValues(Preferences.this, 36,
						getDisplayValues(TradeSettings.STOCK_TERM), "Select Term", "", selectedStockTerm);
				spnTimeOut.performClick();
				break;

			case R.id.optionPriceTV:
				spnTimeOut.setValues(Preferences.this, 37,
						getDisplayValues(TradeSettings.OPTION_PRICETYPE), "Select Price Type", "",
						selectedOptionPrice);
				spnTimeOut.performClick();
				break;
			case R.id.optionContractsTV:
				spnEditText.setValues(Preferences.this, 38,
						"Contracts", "", selectedOptionContracts);
				spnEditText.performClick();
				break;

			case R.id.optionTermTV:
				spnTimeOut.setValues(Preferences.this, 39,
						getDisplayValues(TradeSettings.OPTION_TERM), "Select Term", "",
						selectedOptionTerm);
				spnTimeOut.performClick();
				break;
			}
		}

	}

	/**
	 * Stores the value under the setting's preference key, copies it into the selected field and
	 * shows it on the label. Shares and contracts are stored as typed text, with no check here.
	 */
	protected void setValues(TradeSettings tradeSettings, String value) {
		ETApplication etApplication = getETApplication();
		switch (tradeSettings) {
		case STOCK_PRICETYPE:
			etApplication.savePreferenceChangeStr("stockPriceKey", value);
			selectedStockPrice = value;
			stockPriceTV.setText(value);
			break;

		case STOCK_SHARES:
			etApplication.savePreferenceChangeStr("sharesKey", value);
			selectedStockShare = value;
			stockShareTV.setText(value);
			break;
		case STOCK_TERM:
			etApplication.savePreferenceChangeStr("stockTermKey", value);
			selectedStockTerm = value;
			stockTermTV.setText(value);
			break;

		case OPTION_PRICETYPE:
			etApplication.savePreferenceChangeStr("optionPriceKey", value);
			selectedOptionPrice = value;
			optionPriceTV.setText(value);

			break;
		case OPTION_CONTRACTS:
			etApplication.savePreferenceChangeStr("optionContractsKey", value);
			selectedOptionContracts = value;
			optionContractsTV.setText(value);
			break;
		case OPTION_TERM:
			etApplication.savePreferenceChangeStr("optionTermKey", value);
			selectedOptionTerm = value;
			optionTermTV.setText(value);
			break;

		}
	}

	/**
	 * Builds the picker choices. Stock price types list all six and option price types leave out
	 * TrailingStopPercentage. Term lists depend on the price type parsed from the label, and any
	 * other setting returns an empty list.
	 */
	protected ArrayList<String> getDisplayValues(TradeSettings tradeSettings) {
		ArrayList<String> displayList = new ArrayList<String>();
		switch (tradeSettings) {
		case STOCK_PRICETYPE: {
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.Market.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.Limit.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.Stop.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.StopLimit.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.TrailingStopDollar.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.TrailingStopPercentage.toString());
			break;
		}

		case STOCK_TERM: {
			getOrderTermSpinnerListBasedOnPriceType(InstrumentType.Stock, displayList,
					com.selmetor.mobilepro.common.Constants.PriceType.getEnumFromDisplayValue(stockPriceTV.getText()
							.toString()));
			break;
		}
		case OPTION_PRICETYPE: {

			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.Market.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.Limit.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.Stop.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.StopLimit.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.PriceType.TrailingStopDollar.toString());
			break;
		}

		case OPTION_TERM: {
			getOrderTermSpinnerListBasedOnPriceType(InstrumentType.Option, (ArrayList<String>) displayList,
					com.selmetor.mobilepro.common.Constants.PriceType.getEnumFromDisplayValue(optionPriceTV.getText()
							.toString()));
			break;

		}
		}
		return displayList;
	}

	/**
	 * Returns the order term spinner list based on the given price type.
	 * 
	 * @param displayList
	 *            the ArrayList<String> of order terms to be populated
	 * 
	 * @param selectedPriceTypeEnum
	 *            the given price type
	 * 
	 * @return the ArrayList<String> containing the order term list
	 */
	private ArrayList<String> getOrderTermSpinnerListBasedOnPriceType(InstrumentType instrumentType,
			ArrayList<String> displayList, PriceType selectedPriceTypeEnum) {
		// Appends to displayList and returns that same list. Market allows only Day, and Limit
		// allows Day, GTC, FOK and IOC, plus EHDay and EHIOC for stock. The stop and trailing
		// types allow Day and GTC.
		switch (selectedPriceTypeEnum) {
		case Market:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			break;
		case Limit:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.GTC.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.FOK.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.IOC.toString());
			if (instrumentType == InstrumentType.Stock) {
				displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.EHDay.toString());
				displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.EHIOC.toString());
			}
			break;
		case Stop:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.GTC.toString());
			break;
		case StopLimit:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.GTC.toString());
			break;
		case TrailingStopDollar:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.GTC.toString());
			break;

		case TrailingStopPercentage:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.GTC.toString());
			break;
		default:
			displayList.add(com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			break;
		}
		return displayList;
	}

	/**
	 * Example: the stock term is GTC and the price changes to Market. The Market list is [Day],
	 * GTC is not in it, so the term becomes Day and is stored. Limit to Stop with term FOK also
	 * resets to Day, while a term still allowed is kept.
	 */
	private void resetOrderTermIfPriceTypeChanged(TradeSettings tradeSettings) {
		switch (tradeSettings) {
		case STOCK_TERM:
			if (!isTermValidForGivenOrderAndPrice(InstrumentType.Stock, stockPriceTV.getText().toString(),
					stockTermTV.getText().toString())) {
				setValues(tradeSettings, com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			}
			break;
		case OPTION_TERM:
			if (!isTermValidForGivenOrderAndPrice(InstrumentType.Option, optionPriceTV.getText().toString(),
					optionTermTV.getText().toString())) {
				setValues(tradeSettings, com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
			}

			break;
		}
	}

	/**
	 * Checks if given price type & order term combination is valid and returns
	 * true or false.
	 * 
	 * @param priceType
	 *            the given price type as String
	 * 
	 * @param orderTerm
	 *            the given order term, current selection, as String
	 * 
	 * @return true or false (if price type & order term pair valid or not)
	 */
	private boolean isTermValidForGivenOrderAndPrice(InstrumentType instrumentType, final String priceType,
			final String orderTerm) {
		// Uses a fresh list, so nothing outside is changed; a null term or a term not in the list
		// counts as invalid.
		ArrayList<String> termList = getOrderTermSpinnerListBasedOnPriceType(instrumentType, new ArrayList<String>(),
				com.selmetor.mobilepro.common.Constants.PriceType.getEnumFromDisplayValue(priceType));
		if (orderTerm == null || termList == null || !termList.contains(orderTerm.toString())) {
			return false;
		}
		return true;
	}

	/**
	 * Loads the stored trade defaults, falling back to Market, "0" and Day, and shows them on the
	 * labels.
	 */
	private void setInitValues() {
		ETApplication etApplication = getETApplication();
		selectedStockPrice = etApplication.getPreferenceValueStr("stockPriceKey",
				com.selmetor.mobilepro.common.Constants.PriceType.Market.toString());
		stockPriceTV.setText(selectedStockPrice);
		selectedStockShare = etApplication.getPreferenceValueStr("sharesKey", "0");
		stockShareTV.setText(selectedStockShare);
		selectedStockTerm = etApplication.getPreferenceValueStr("stockTermKey",
				com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
		stockTermTV.setText(selectedStockTerm);
		selectedOptionPrice = etApplication.getPreferenceValueStr("optionPriceKey",
				com.selmetor.mobilepro.common.Constants.PriceType.Market.toString());
		optionPriceTV.setText(selectedOptionPrice);
		selectedOptionContracts = etApplication.getPreferenceValueStr("optionContractsKey", "0");
		optionContractsTV.setText(selectedOptionContracts);
		selectedOptionTerm = etApplication.getPreferenceValueStr("optionTermKey",
				com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString());
		optionTermTV.setText(selectedOptionTerm);
	}

	/**
	 * Restores the same defaults that setInitValues falls back to, updating the field, label and
	 * stored preference for each. Day is in the term list of every price type, so the reset term
	 * needs no validity check.
	 */
	private void resetStockTradeSettings() {
		ETApplication etApplication = getETApplication();
		selectedStockPrice = com.selmetor.mobilepro.common.Constants.PriceType.Market.toString();
		stockPriceTV.setText(selectedStockPrice);
		etApplication.savePreferenceChangeStr("stockPriceKey", selectedStockPrice);
		selectedStockShare = "0";
		stockShareTV.setText(selectedStockShare);
		etApplication.savePreferenceChangeStr("sharesKey", selectedStockShare);
		selectedStockTerm = com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString();
		stockTermTV.setText(selectedStockTerm);
		etApplication.savePreferenceChangeStr("stockTermKey", selectedStockTerm);
	}

	private void resetOptionsTradeSettings() {
		ETApplication etApplication = getETApplication();
		selectedOptionPrice = com.selmetor.mobilepro.common.Constants.PriceType.Market.toString();
		optionPriceTV.setText(selectedOptionPrice);
		etApplication.savePreferenceChangeStr("optionPriceKey", selectedOptionPrice);
		selectedOptionContracts = "0";
		optionContractsTV.setText(selectedOptionContracts);
		etApplication.savePreferenceChangeStr("optionContractsKey", selectedOptionContracts);
		selectedOptionTerm = com.selmetor.mobilepro.common.Constants.OrderTerm.Day.toString();
		optionTermTV.setText(selectedOptionTerm);
		etApplication.savePreferenceChangeStr("optionTermKey", selectedOptionTerm);
	}

	/**
	 * True only after displayAllLayout has shown the ticket layout and it is on screen with
	 * visible ancestors. The field is null before that lookup, which gives false.
	 */
	@Override
	protected boolean needPreReqToView() {
		return (ticketLayout != null && ticketLayout.isShown());
	}
}
