/*
 * Asks the user to confirm deleting the watch list passed in the intent. For the list named
 * "Investments to Watch", Yes returns at once; for any other list it calls the server delete and
 * returns on success. Both paths set result code 2344 with the received "Selection" value and the
 * list's name as "Deletion". No, or a server error, finishes without setting a result.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.deletewatchlist.DeleteWatchListResponse;

import java.util.List;

public class DeleteWatchList extends BaseActivity {
	
	/**
	 * Extra key under which the caller puts the watch list object.
	 */
	protected static final String WATCHLIST = "WatchListObj";

	private String m_redirectionTo;
	private com.taldemex.watchlist.WatchList m_watchList;
	
	private View yes;
	private View no;
	private TextView watchListName;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.delete_watchlist);

		yes = findViewById(R.id.btnWLYes);
		no = findViewById(R.id.btnWLNo);
		watchListName = (TextView)findViewById(R.id.txtWL);


		Bundle intentBundle = this.getIntent().getExtras();

		// Listeners are attached only when extras are present; otherwise the buttons do nothing
		// and only the log records the problem.
		if(intentBundle != null && !intentBundle.isEmpty()) {
			//Get the stuff from the intent
			m_watchList = (com.taldemex.watchlist.WatchList) intentBundle.get(WATCHLIST);
			m_redirectionTo = intentBundle.getString("Selection");

			watchListName.setText(m_watchList.getWatchListName());
			DeleteWatchListListener listener = new DeleteWatchListListener();
			yes.setOnClickListener(listener);
			no.setOnClickListener(listener);

		} else {
			ETLog.e("DeleteWatchList: Could not retrieve watchList: ", "intent is empty");
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the listeners set in onCreate; the null checks cover views that were not found.
		if (yes != null) {
			yes.setOnClickListener(null);
		}
		if (no != null) {
			no.setOnClickListener(null);
		}
	}
	
	private class DeleteWatchListListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// One listener serves both buttons and tells them apart by identity.
			if (v == yes) {	    					

				//Investments to Watch is not deleted on the server, so only the
				//selection is returned to the caller.
				if ("Investments to Watch".equalsIgnoreCase(m_watchList.getWatchListName())) {
					Intent i = new Intent();
					i.putExtra("Selection", m_redirectionTo);
					i.putExtra("Deletion", m_watchList.getWatchListName());

					setResult(2344, i);
					finish();

				} else {
					deleteWLToServer();
				}				

			} else if (v == no) {
				finish();
			}

		}		
	}
	
	/**
	 * Runs the server delete as a task; the callback routes the outcome to deleteWL.
	 */
	private void deleteWLToServer() {

		UIUpdate deleteWL = new UIUpdate(){
			
			@Override
	    	public String getRefId() {
	    		return "deleteWL";
	    	}
	    	
	    	@Override
	    	public void onMessage(List<com.taldemex.result.Error> error, boolean isError) {
	    		super.onMessage(error, isError);
	    		// On an error the base message handling runs first, then the screen closes with no
	    		// result set, so the caller gets no "Deletion" extra.
	    		if (isError){
	    			finish();
	    		}
			}

			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
				DeleteWatchListResponse response = (DeleteWatchListResponse)result;				
				
				// Sends the same result code and extras as the local path in the listener, so the
				// caller handles both deletions alike.
				Intent i = new Intent();
				i.putExtra("Selection", m_redirectionTo);
				i.putExtra("Deletion", m_watchList.getWatchListName());

				setResult(2344, i);
				finish();
				
			}		
		};

		BaseAsyncCallback callback = new BaseAsyncCallback(deleteWL);
		
		Task submitLogin = new Task() {
			@Override
			public void performTask() {

				// The server call takes the watch list id as text.
				ServiceManager.getInstance().deleteWatchList(callback, String.valueOf(m_watchList.getWatchListId()));
			}
		};
		submitTask(submitLogin, true);
	}

}
