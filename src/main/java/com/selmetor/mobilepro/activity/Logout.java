/*
 * Asks the user to confirm sign-out. On Yes it ends the session, clears global values, stops
 * device lookup and updates session state. When it was started for ACTION_GET_CONTENT it then
 * returns RESULT_OK naming MobileProMain; otherwise it stops streaming, updates the UI and
 * finishes. No returns RESULT_CANCELED with the next activity from the launch intent.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.BaseMarketDataManager;

public class Logout extends BaseActivity {
	protected static final Context packageContext = null;

	UserSession userSession;
	String nextActivity;

	View ok, cancel;

	@Override
	public void onCreate(Bundle icicle) {
		noHistory = true;
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		setContentView(R.layout.logout);

		Intent intent = getIntent();
		nextActivity = intent.getStringExtra("NEXT_ACTIVITY");

		ok = findViewById(R.id.btnYes);
		cancel = findViewById(R.id.btnNo);

		LogoutListener listener = new LogoutListener();
		ok.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (ok != null) {
			// Listeners are removed when the screen is destroyed; the null checks keep this from
			// failing if the buttons were never found.
			ok.setOnClickListener(null);
		}

		if (cancel != null) {
			cancel.setOnClickListener(null);
		}
	}

	private class LogoutListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Buttons are told apart by view identity.
			if (arg0 == ok) {
				UserSession.getInstance().logout();
				getETApplication().clearGlobalValues();
				getETApplication().stopDeviceLookup();
				updateSessionOnLog(false);
				Intent intent = getIntent();
				if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
					
					Intent i = new Intent();
					i.putExtra("NEXT_ACTIVITY", "MobileProMain");
					setResult(RESULT_OK, i);
					finish();
				} else {
					
					BaseMarketDataManager.getInstance().stopStreaming();
					updateUIOnLogout();
					finish();
				}
			} else if (arg0 == cancel) {
				Intent i = new Intent();
				i.putExtra("NEXT_ACTIVITY", nextActivity);
				setResult(RESULT_CANCELED, i);
				finish();
			}
		}
	}
}
