/*
 * Runs sign-in: it checks the typed user ID and password, logs in through a background task, then
 * finishes with a result for the caller. When the reply carries a single "10000" error, it shows
 * the challenge layout. Otherwise the consent flag decides what comes next: "Y" goes straight to
 * fetching the account list, and anything else first fetches and shows the customer agreement,
 * whose Agree button records consent and then fetches the list. The tasks talk back through the
 * shared fields userSession, customerAgreement and loginTask. During a state save, a running login
 * is cancelled and later restarted: the user ID goes in the bundle and the password stays in
 * memory only.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallevik.login.GetUserAgreementEnum;
import com.vallevik.login.LoginManager;
import com.vallevik.login.SetUserConsentEnum;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.ETTaskResult;
import com.selmetor.mobilepro.core.ETUserTask;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.core.UserTask;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.accountsview.CompleteViewList;
import com.taldemex.async.AsyncCallback;
import com.taldemex.login.UserInfo;
import com.taldemex.useragreement.UserAgreement;

import java.util.HashMap;
import java.util.List;

public class Login extends BaseActivity {
	/**
	 * Filled by FetchAndShowCustomerAgreementTask; when it is null or empty, showCustomerAgreement
	 * shows the built-in string resource instead.
	 */
	private String customerAgreement = null;
	/**
	 * Assigned only in LoginTask.onPostExecute when login returns user info; updateLogin and
	 * showCustomerAgreement show the "999" error while it is still null.
	 */
	UserSession userSession;
	/**
	 * Taken from the launch intent and handed back in the result intent, on both the cancel path
	 * and the success path, so the caller knows where to go next.
	 */
	String nextActivity;
	MobileProCentral.ExtraInfo extraInfo;
	/**
	 * Static, so it spans every Login instance in the process; it starts at 0, so the first submit
	 * in a process always fetches configuration.
	 */
	private static long lastUpgradingCheck;

	protected static final Context packageContext = null;

	View submit, clear;
	EditText user, password;

	private LoginTask loginTask;
	private FetchCompleteViewListTask fetchCompleteViewListTask;
	private FetchAndShowCustomerAgreementTask fetchAndShowCustomerAgreementTask;
	private Bundle mSavedState;
	/**
	 * Password of a login cancelled during a state save, kept in memory only;
	 * onRetainNonConfigurationInstance passes it to a recreated screen and restoreLoginTask clears
	 * it.
	 */
	private String mPendingLoginPassword;

	@Override
	public void onCreate(Bundle icicle) {
		noHistory = true;
		super.onCreate(icicle);
		// An already authenticated user arriving from a notification goes straight to Alerts, and
		// no views are set up, so submit and clear stay null.
		if (UserSession.getInstance() != null && UserSession.getInstance().isAuthenticated()
				&& getIntent().getBooleanExtra("fromNotification", false)) {
			Intent i = new Intent(Login.this, Alerts.class);
			startActivity(i);
			finish();
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			Window window = getWindow();
			window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);
			setContentView(R.layout.login);

			Intent intent = getIntent();
			nextActivity = intent.getStringExtra("NEXT_ACTIVITY");
			extraInfo = (MobileProCentral.ExtraInfo) intent.getSerializableExtra("EXTRA_INFO");

			submit = findViewById(R.id.btnSubmit);
			clear = findViewById(R.id.btnClear);
			user = (EditText) findViewById(R.id.txtUsername);
			password = (EditText) findViewById(R.id.txtPassword);

			password.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean ret = false;
					// Acting only on key release submits once per press; returning true consumes
					// Enter and D-pad centre so the key does nothing else.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER:
						case KeyEvent.KEYCODE_DPAD_CENTER:
							submitLogin();
							ret = true;
							break;
						}
					}
					return ret;
				}
			});

			// One listener serves both buttons and tells them apart by view identity.
			LoginListener listener = new LoginListener();
			submit.setOnClickListener(listener);
			clear.setOnClickListener(listener);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a login task in the RUNNING state is cancelled here.
		onCancelLoginTask();

		// Null checks are needed because the notification path in onCreate never looks up the
		// buttons.
		if (submit != null) {
			submit.setOnClickListener(null);
		}

		if (clear != null) {
			clear.setOnClickListener(null);
		}
	}

	private void submitLogin() {

		// Validate if user ID and password are entered.
		if (StringUtil.isEmpty(user.getText().toString())) {
			showMessage(getResources().getString(R.string.enterID));
		} else if (StringUtil.isEmpty(password.getText().toString())) {
			showMessage(getResources().getString(R.string.enterPasswd));
		} else {
			// Cancelling any earlier login keeps just one login request live at a time.
			if (loginTask != null) {
				loginTask.cancel(true);
			}
			
			// fetch configuration when more than 5 hours
			// have passed since the last download
			if (System.currentTimeMillis() - lastUpgradingCheck > 5 * 60 * 60 * 1000) {
				EtmpConfig.getInstance().fetchConfiguration(true);
				lastUpgradingCheck = System.currentTimeMillis();
			}
			// The order matters: doDAOServiceCall reads the user ID from params[0] and the
			// password from params[1].
			loginTask = new LoginTask(Login.this);
			loginTask.execute(user.getText().toString(), password.getText()
					.toString()); // return an error or
									// userInfo as a
									// result of login of
									// services

		}

	}

	/**
	 * Restarts the account-list fetch, cancelling any earlier one, whose completion ends this
	 * screen; without user info in the session it shows the generic "999" login error instead.
	 */
	protected void updateLogin() {
			// the user info must already be in the user session
			if (userSession != null && userSession.getUserInfo() != null) {
				/* bring up the next screen */
				
				if (fetchCompleteViewListTask != null) {
					fetchCompleteViewListTask.cancel(true);
				}
				
				fetchCompleteViewListTask = new FetchCompleteViewListTask(Login.this);
				fetchCompleteViewListTask.execute();
			} else {
				displayError("999", "1", "Login failed");
			}
		}

		private void fetchAndShowCustomerAgreement() {
			
			// Cancelling the earlier fetch keeps two agreement replies from both redrawing the
			// screen.
			if (fetchAndShowCustomerAgreementTask != null) {
				fetchAndShowCustomerAgreementTask.cancel(true);
			}
			
			fetchAndShowCustomerAgreementTask = new FetchAndShowCustomerAgreementTask(Login.this);
			fetchAndShowCustomerAgreementTask.execute();
		}

		/**
		 * Swaps the login form for the agreement layout. Agree records consent and then continues
		 * through updateLogin; Disagree logs out and closes the screen without setting a result.
		 */
		protected void showCustomerAgreement() {
			if (userSession != null && userSession.getUserInfo() != null) {
				/* bring up the next screen */
				setupLayout(R.layout.cust_agreement);

				// clear up status and disable all buttons
				etworkspace.updateStatus("");
				etworkspace.setVisibleForButtons(false);
				etworkspace.updateLockStatus(false);

				TextView agrmtHeading = (TextView) findViewById(R.id.txtAgrmtHeading);
				agrmtHeading.setText(R.string.customerAgreementHeadline);

				// set customer agreement
				TextView agreementTxtView = (TextView) findViewById(R.id.txtAgreement);
				if (customerAgreement != null && customerAgreement.length() > 0) {
					agreementTxtView.setText(customerAgreement);
				} else {
					agreementTxtView.setText(R.string.customerAgreement);
				}

				// setup Agree button
				Button agreeBtn = (Button) findViewById(R.id.btnAgree);
				agreeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// hide keyboard
						showSoftKeyBoard(user, false, false);
						// Consent is submitted first, then updateLogin starts the account-list
						// fetch.
						setUserConsent();
						updateLogin();
						
					}

				});
				
				agreeBtn.requestFocus();

				// setup Disagree button
				Button disagreeBtn = (Button) findViewById(R.id.btnDisagree);
				disagreeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Disagree ends the session that login just opened, so a declined
						// agreement leaves no logged-in state behind.
						userSession.logout();
						updateSessionOnLog(false);
						finish();
					}

				});
			} else {
				displayError("999", "1", "Login failed");
			}
		}

		// records that the user agreed to the customer agreement
		private void setUserConsent() {
			// The callback ignores whatever the consent call returns; only its reference id
			// "setUserConsent" identifies it.
			UIUpdate userConsent = new UIUpdate() {
				
				@Override
				public String getRefId() {
					return "setUserConsent";
				}

				@Override
				public void updateResultsInUi(Object data,
						List<com.taldemex.result.Error> warningList) {
				}

			};
			final BaseAsyncCallback callback = new BaseAsyncCallback(userConsent);
			Task submitUserConsent = new Task() {
				
				@Override
				public void performTask() {
					// The consent request carries the user ID, consent "Y" and platform "android".
					HashMap<com.vallevik.login.SetUserConsentEnum, String> map = new HashMap<com.vallevik.login.SetUserConsentEnum, String>();
					map.put(SetUserConsentEnum.USERID, userSession.getUserId());
					map.put(SetUserConsentEnum.CONSENT, "Y");
					map.put(SetUserConsentEnum.PLATFORM, "android");
					LoginManager.INSTANCE.setUserConsent(true, callback, map);
					
				}
			};
			
			submitTask(submitUserConsent, true);
		}

		@Override
		public void onPause() {
			// hide keyboard
			showSoftKeyBoard(user, false, false);
			super.onPause();
		}

		@Override
		public void onResume() {
			super.onResume();
			// populate user name, if applicable
			if (getETApplication().getPreferenceValueBoolean("rememberUser", false)) {
				String userId = getETApplication().getPreferenceValueStr("loginUserId",
						"");
				user.setText(userId);
				if (!userId.equals("")) {
					password.requestFocus();
				}
			}

			// mSavedState is set only when state was saved and onRestoreInstanceState has not
			// cleared it; this restarts the login that saveLoginTask cancelled, once this same
			// instance resumes.
			if (mSavedState != null) {
				restoreLocalState(mSavedState);
			}
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Cancels any unfinished login and records it in the bundle before the bundle is kept
			// for onResume.
			saveLoginTask(outState);
			mSavedState = outState;
		}

		private void restoreLocalState(Bundle savedInstanceState) {
			restoreLoginTask(savedInstanceState);
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			restoreLoginTask(savedInstanceState);
			// onRestoreInstanceState has already restarted the login, so clearing this stops
			// onResume from starting it a second time.
			mSavedState = null;
		}

		@Override
		public Object onRetainNonConfigurationInstance() {
			// A recreated screen gets the cancelled login's password in memory, never in the bundle.
			return mPendingLoginPassword;
		}

		private void saveLoginTask(Bundle outState) {
			LoginTask task = loginTask;
			// A task that is still pending or running is cancelled here. Its user ID goes into
			// the bundle, and its password is kept in memory only, if doDAOServiceCall already
			// stored them; otherwise the login is dropped.
			if (task != null && task.getStatus() != UserTask.Status.FINISHED) {
				String userId = task.getUserId();
				String password = task.getPassword();
				task.cancel(true);
				// If userId is not null then a background task was running 
				// and we should restart it later.
				if (userId != null) {
					outState.putBoolean("LOGIN_IN_PROGRESS", true);
					outState.putString("LOGIN_USER_ID", userId);
					mPendingLoginPassword = password;
				}
				// Clearing the field stops onCancelLoginTask and submitLogin from acting on a task
				// that is already cancelled.
				loginTask = null;
			}
		}

		/**
		 * Takes the password from the field when this same instance resumes, or from the retained
		 * object when the screen was recreated. Clearing it afterwards allows only one restart,
		 * and with no password nothing is restarted.
		 */
		private void restoreLoginTask(Bundle savedInstanceState) {
			if (savedInstanceState.getBoolean("LOGIN_IN_PROGRESS")) {
				String id = savedInstanceState.getString("LOGIN_USER_ID");
				String password = mPendingLoginPassword;
				if (password == null && getLastNonConfigurationInstance() instanceof String) {
					password = (String) getLastNonConfigurationInstance();
				}
				mPendingLoginPassword = null;
				if (password != null) {
					loginTask = (LoginTask) new LoginTask(this).execute(id, password); 
				}
			}
		}

		private void onCancelLoginTask() {
			// Pending or finished tasks are left alone, and so is the field.
			if (loginTask != null && loginTask.getStatus() == UserTask.Status.RUNNING) {
				loginTask.cancel(true);
				loginTask = null;
			}
		}

		private class LoginListener implements View.OnClickListener {
			@Override
			public void onClick(View arg0) {
				if (arg0 == submit) {
					submitLogin();
				} else if (arg0 == clear) {
					// The clear button leaves the login screen, returning RESULT_CANCELED with the
					// next-activity data.
					Intent i = new Intent();
					i.putExtra("NEXT_ACTIVITY", nextActivity);
					i.putExtra("EXTRA_INFO", extraInfo);
					setResult(RESULT_CANCELED, i);
					finish();
				}
			}
		}

		private class LoginTask extends ETUserTask<String, Void, UserInfo> {
			/**
			 * Guards the credentials, which doDAOServiceCall writes and saveLoginTask reads
			 * through the getters.
			 */
			final private Object mLock = new Object();
			private String mUserId;
			private String mUserPassWord;
			
			LoginTask(BaseActivity parent) {
				super(parent);
			}
			
			String  getUserId() {
				synchronized (mLock) {
					return mUserId;
				}
			}

			String  getPassword() {
				synchronized (mLock) {
					return mUserPassWord;
				}
			}

			@Override
			public void doDAOServiceCall(AsyncCallback callback, String... params) {
				//  Store user ID and password in field so if we are cancelled,
				//  we can restart the task later
				synchronized (mLock) {
					mUserId = params[0];
					mUserPassWord = params[1];
				}
				ServiceManager.getInstance().login(mUserId, mUserPassWord, callback);
			}
			
			@Override
			public void onPostExecute(ETTaskResult<UserInfo> result) {
				List<com.taldemex.result.Error> errorList;
				// A null result does nothing, not even hiding progress.
				if (result == null) {
					return;
				}
				// a single "10000" error asks for the challenge question
				if ((errorList = result.getErrorList()) != null && errorList.size() == 1 
										&& "10000".equals(errorList.get(0).getErrorCode().toString())) {
					showSoftKeyBoard(user, false, false);
					hideProgress(true, true);
					setupLayout(R.layout.cyota_challenge);					
				} else {
					super.onPostExecute(result);
					UserInfo userInfo = result.getData();
					// Without user info no session is set up and the screen stays as it is.
					if (userInfo != null) {
						userSession = UserSession.getInstance();
						userSession.setUserInfo(userInfo);
						// this is like a side effect to know if a user has just logged in or not
						getETApplication().setUserJustLoggedIn(true);
						getETApplication().startDeviceLookup();
						
						// the user has agreed to the customer agreement
						// if the Android Consent flag in userInfo is "Y"
						
						boolean hasAgreed = false;
						// Only an exact "Y" counts as agreed; null or any other value leads to the
						// agreement screen.
						if (userInfo.getAndroidConsent() != null && userInfo.getAndroidConsent().equals("Y")) {
							hasAgreed = true;
						}
						
						if (hasAgreed) {
							updateLogin();
						} else	{
							// show customer agreement
							showSoftKeyBoard(user, false, false);
							fetchAndShowCustomerAgreement();
						}
					}
				}
			}
		}



		/**
		 * Fetches the agreement text for the logged-in user and platform "android", then shows the
		 * agreement screen.
		 */
		private class FetchAndShowCustomerAgreementTask extends ETUserTask<Void, Void, UserAgreement> {
			FetchAndShowCustomerAgreementTask(BaseActivity parent) {
				super(parent);
			}

			@Override
			public void doDAOServiceCall(AsyncCallback callback, Void... params) {
				HashMap<GetUserAgreementEnum, String> map = new HashMap<GetUserAgreementEnum, String>();
				map.put(GetUserAgreementEnum.PLATFORM, "android");
				map.put(GetUserAgreementEnum.USERID, userSession.getUserId());
				LoginManager.INSTANCE.getUserAgreement(false, callback, map);
			}
			
			@Override
			public void onPostExecute(ETTaskResult<UserAgreement> result) {
				super.onPostExecute(result);
				hideProgress(true, true);
				hideProgress(true, true);
				// A null agreement leaves customerAgreement as it was, and showCustomerAgreement
				// is still called, so the built-in text can appear.
				UserAgreement response = result.getData();
				if (response != null) {
					customerAgreement = response.getAgreement();
				}
				showCustomerAgreement();
			}
		}

		/**
		 * The last step of login: it loads the account list into the session, saves or clears the
		 * remembered ID, and finishes the screen.
		 */
		private class FetchCompleteViewListTask extends ETUserTask<Void, Void, CompleteViewList> {

			FetchCompleteViewListTask(BaseActivity parent) {
				super(parent);
			}

			@Override
			public void doDAOServiceCall(AsyncCallback callback, Void... params) {
				// call account service Complete View
				ServiceManager.getInstance().getAccountList(
						callback,
						UserSession.getInstance().getUserId(), false);
			}
			
			@Override
			public void onPostExecute(ETTaskResult<CompleteViewList> result) {
				super.onPostExecute(result);
				// The stored ID follows the last successful login: the typed ID when
				// "rememberUser" is on, an empty string otherwise.
				if (getETApplication().getPreferenceValueBoolean("rememberUser", false)) {
					getETApplication().savePreferenceChangeStr("loginUserId",
							user.getText().toString());
				} else { // cancel remember me
					getETApplication().savePreferenceChangeStr("loginUserId", "");
				}

				userSession.setCompleteViewList(result.getData());

				if (getIntent().getBooleanExtra("fromNotification", false)) {
					Intent i = new Intent(Login.this, Alerts.class);
					startActivity(i);
					finish();
				} else {
					Intent i = new Intent();
					i.putExtra("NEXT_ACTIVITY", nextActivity);
					i.putExtra("EXTRA_INFO", extraInfo);

					// Launch extras are copied in after NEXT_ACTIVITY and EXTRA_INFO, so
					// same-named keys from the launch intent win; those two came from the same
					// extras anyway.
					Bundle b = getIntent().getExtras();
					if (null != b) {
						i.putExtras(b);
					}

					setResult(RESULT_OK, i);
					finish();
				}
			}
		}

}
