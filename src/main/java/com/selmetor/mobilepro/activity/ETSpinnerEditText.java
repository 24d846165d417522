/*
 * Shows a wrap-content dialog with a label taken from the spnText extra, a text field, and OK and
 * Cancel buttons. One shared ButtonClickListener tells the two buttons apart by identity. OK sends
 * non-empty text back as the "Selection" extra with RESULT_OK, and Cancel always sends
 * RESULT_CANCELED. fireSelectionEvent returns a result only for ACTION_PICK or ACTION_GET_CONTENT
 * launches, and unlike the dropdown picker it adds no spnNeedNew extra.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;

import java.io.Serializable;

public class ETSpinnerEditText extends BaseActivity {
	private static final String TAG = "ETSpinnerEditText";
	private TextView labelText;
	private EditText editText;
	private Button btnOk;
	private Button btnCancel;
	private ButtonClickListener listener;
	private String valueEntered;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Don't want this activity in history stack
		noHistory = true;

		// noHistory is set before super.onCreate so it is already in place when the base class's
		// onCreate runs.
		super.onCreate(savedInstanceState);

		// Remove the title row
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Size to content
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// Set the view
		setContentView(R.layout.etspinner_edittext);

		// gain references
		labelText = (TextView) findViewById(R.id.labelText);
		editText = (EditText) findViewById(R.id.editText);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		// A single listener instance serves both buttons, and onClick compares the clicked view
		// against the stored button fields.
		listener = new ButtonClickListener();
		btnOk.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);

		//get the text passed
		Intent intent = getIntent();
		String str = intent.getStringExtra("spnText");
		if (str == null) {
			str = "";
		}
		labelText.setText(str);
	}

	private class ButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			if (view == btnOk) {
				valueEntered = editText.getText().toString();
				// When StringUtil.isEmpty reports the text empty, no result is sent and the dialog
				// stays open.
				if (!StringUtil.isEmpty(valueEntered)) {
					fireSelectionEvent(valueEntered, false, false);
				}
			} else if (view == btnCancel) {
				// valueEntered holds the text read at the last OK click, or null if OK was never
				// pressed. Because a non-empty OK finishes the activity, any value passed here
				// came from an OK click whose text was empty.
				fireSelectionEvent(valueEntered, false, true);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reveals root_container 100 ms after each resume; the Runnable runs on the main thread
		// that created the Handler.
		new Handler().postDelayed(new Runnable() { public void run() {
			LinearLayout container = (LinearLayout) findViewById(R.id.root_container);
			container.setVisibility(View.VISIBLE);
		}}, 100);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected void fireSelectionEvent(Serializable selection,
			boolean needNew, boolean isCancelled) {
		ETLog.i(TAG, "Selection:" + selection);
		String action = getIntent().getAction();
		if (Intent.ACTION_PICK.equals(action)
				|| Intent.ACTION_GET_CONTENT.equals(action)) {
			Intent result = new Intent();
			result.putExtra("Selection", selection);
			// If clicked cancel/close button, return RESULT_CANCELED.
			if (!isCancelled && (selection != null || needNew)) {
				setResult(Activity.RESULT_OK, result);
			} else {
				setResult(Activity.RESULT_CANCELED, result);
			}
			finish();
		} else {
			ETLog.e(TAG, "Invoked action is :" + action);
		}
	}

	@Override
	protected boolean isLandscape() {
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		if (d.getWidth() > d.getHeight()) {
			return true;
		}
		return false;
	}
}
