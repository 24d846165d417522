/*
 * Asks for a name for a new watch list and creates it asynchronously. Submit wraps the service
 * call in a Task with a BaseAsyncCallback. When the result reaches the UI update, the new list's
 * name and id go back to the caller with result code 2343. Cancel finishes without setting a
 * result.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.createwatchlist.CreateWatchListResponse;

import java.io.Serializable;
import java.util.List;

public class NewWatchList extends BaseActivity {

	private EditText newWatchListName;
	private View submit;
	private View cancel;

	/** Called when the activity starts. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView; Android throws if content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_watchlist);

		submit = (View) findViewById(R.id.btnWLOK);
		cancel = (View) findViewById(R.id.btnWLCancel);
		newWatchListName = (EditText) findViewById(R.id.txtWLName);

		NewWatchListListener listener = new NewWatchListListener();
		submit.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the listeners drops the views' references to the inner listener, which holds
		// this activity.
		if(submit != null){
			submit.setOnClickListener(null);
		}
		if(cancel != null){
			cancel.setOnClickListener(null);
		}
	}

	private class NewWatchListListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {

			// This runs for either button, before branching on which one was clicked.
			showSoftKeyBoard(newWatchListName, false, false);
			if (arg0 == submit) {
				// If StringUtil.isEmpty reports the name as empty, the click does nothing and the
				// dialog stays open.
				if (!StringUtil.isEmpty(newWatchListName.getText().toString())) {
					UIUpdate createNewWL = new UIUpdate() {
						@Override
						public String getRefId() {
							return "createNewWL";
						}
						@Override
						public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
							CreateWatchListResponse response = (CreateWatchListResponse)result;
							Intent i = new Intent();
							// The cast picks the Serializable overload of putExtra.
							i.putExtra("Selection", (Serializable) response.getWatchListName());
							i.putExtra("SelectionId", response.getWatchListId());
							// Callers must test for request result 2343, not RESULT_OK.
							setResult(2343, i);
							finish();
						}
					};
					final BaseAsyncCallback callback = new BaseAsyncCallback(createNewWL);
					// Create a runnable task for the async call
					Task submitLogin = new Task() {
						@Override
						public void performTask() {
							// The name is read again when the task runs, not when the button was
							// clicked.
							ServiceManager.getInstance().addWatchList(callback, newWatchListName.getText().toString());
						}
					};
					submitTask(submitLogin, true);
				}
			} else if (arg0 == cancel) {
				finish();
			}
		}
	}
}
