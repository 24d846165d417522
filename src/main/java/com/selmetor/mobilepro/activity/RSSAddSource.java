/*
 * Lets the user add an RSS feed either by picking one of the configured default feeds or by typing
 * a feed address. Both paths end in fireAddSourceFeed, which returns the chosen RSSFeed to the
 * caller under AddSourceFeed with RESULT_OK. A typed address is first normalised and checked by
 * isValidURL, which leaves the result in feedURL, and only then fetched by getFeedSource through
 * RSSDataService on a submitted Task. Picking a feed already in the caller's CurrentFeeds list
 * shows a dialog instead, and Cancel hands the caller's NEXT_ACTIVITY and EXTRA_INFO extras back
 * with RESULT_CANCELED.
 */
package com.selmetor.mobilepro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.selmetor.mobilepro.adapter.RSSFeedsListAdapter;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.RSSDataService;
import com.taldemex.result.Error;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RSSAddSource extends BaseActivity {
	private static final int DIALOG_DUPLICATE_FFED_ADDITION_MESSAGE = 101;
	private static final String URL_PATTERN = "^http[s]?://[-a-zA-Z0-9_.:]+[-a-zA-Z0-9_:@&?=+,.!/~*'%$]*$";
	private EditText enterURL = null;
	/**
	 * Written by isValidURL and read right after it by the Enter and OK handlers, so that check
	 * must run before the URL object is built.
	 */
	private String feedURL = null;
	/**
	 * Feeds the caller already has; when no extras were passed it stays null and the duplicate
	 * check is skipped.
	 */
	private ArrayList<RSSFeed> currentFeeds = null;
	private static final String HINT_ENTER_URL = "Enter URL";
	private View ok;
	private View cancel;
	private RSSFeedsListAdapter rssFeedListAdapter = new RSSFeedsListAdapter(this);
	private String nextActivity;
	private MobileProCentral.ExtraInfo extraInfo;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.rss_addsource);
		
		Bundle loadedValues = this.getIntent().getExtras();
		// CurrentFeeds is read only when an extras bundle exists and is non-empty.
		if(loadedValues != null && !loadedValues.isEmpty()){
			currentFeeds = (ArrayList<RSSFeed>)loadedValues.get("CurrentFeeds");
		}
		
		final Intent intent = getIntent();
		nextActivity = intent.getStringExtra("NEXT_ACTIVITY");		
		extraInfo = (MobileProCentral.ExtraInfo) intent.getSerializableExtra("EXTRA_INFO");		

		this.enterURL = (EditText)this.findViewById(R.id.editFeedURL);
		ListView sourceListView = (ListView)this.findViewById(R.id.feedList);
		
		//For enter key
		enterURL.setOnKeyListener( new View.OnKeyListener()
		{
			public boolean onKey( View v, int keyCode, KeyEvent event )
			{
				// Acts only on the key-up of Enter or the D-pad centre; every other key event
				// returns false, so the field still gets typed text.
				if ( event.getAction() == KeyEvent.ACTION_UP )
				{
					switch ( keyCode )
					{
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						// An invalid address just returns false here, with no message, unlike the
						// OK button.
						if(isValidURL()) {
							showSoftKeyBoard(enterURL, false, false);
							try {
								URL url = new URL(feedURL);
								getFeedSource(url);
							} catch (MalformedURLException excp) {
								excp.printStackTrace();
							}					
							return true;
						} else {
							return false;
						}
					}
				}
			
				return false;
			}
		} );
		
		enterURL.setHint(HINT_ENTER_URL);
		
		ok = this.findViewById(R.id.btnOK);
		cancel = this.findViewById(R.id.btnCancel);
		RSSAddSourceListener listener = new RSSAddSourceListener();
		ok.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		
		// The list shows the configured default feeds, whatever the caller already has; duplicates
		// are caught only on selection.
		rssFeedListAdapter.setFeeds(EtmpConfig.getInstance().getDefaultRSSFeeds());
		rssFeedListAdapter.setViewType(4);
		sourceListView.setAdapter(rssFeedListAdapter);
		
		sourceListView.setOnItemClickListener(new FeedSelectionListener());
		// Keeps the soft keyboard hidden when the window opens, even with the URL field present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the adapter reference and hides the keyboard for the URL field as the screen goes
		// away.
		rssFeedListAdapter = null;
		showSoftKeyBoard(enterURL, false, false);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    switch(id) {
	    // For id 101 the dialog cannot be dismissed with Back; only its OK button closes it, by
	    // cancelling.
	    case DIALOG_DUPLICATE_FFED_ADDITION_MESSAGE:
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("The RSS feed has already been added.")
	               .setCancelable(false)
	               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                        dialog.cancel();
	                   }
	               });
	        dialog = builder.create();
	        break;
	    default:
	        dialog = super.onCreateDialog(id);
	    }
	    return dialog;
	}
	
	private boolean isValidURL() {
		boolean checkStatus = false;
		
		
		String presentURL = enterURL.getText().toString();
		
		if(presentURL != null && !presentURL.equals("")) {
			if(presentURL.startsWith("http://") == false && presentURL.startsWith("https://") == false) {
				feedURL = "http://" + presentURL;
			} else {
				feedURL = presentURL;
			}	
			
			checkStatus = feedURL.matches(URL_PATTERN);
		} 
		
		return checkStatus;
	}
	
	private void getFeedSource(final URL url) {
		UIUpdate uiUpdate = new UIUpdate() {

			@Override
			public String getRefId() {
				return "getFeedSource";
			}

			@Override
			public void updateResultsInUi(Object result, List<Error> warning) {
				RSSFeed rssFeed = (RSSFeed) result;
				fireAddSourceFeed(rssFeed);
			}
			
			@Override
			public void onMessage(List<Error> error, boolean isError) {
			    // After a message from the fetch, the keyboard is shown again so the address can
			    // be edited and resent.
			    super.onMessage(error, isError);
                showSoftKeyBoard(enterURL, true, true);
            }
		};
		
		BaseAsyncCallback callback = new BaseAsyncCallback(uiUpdate);
		
		Task addSource = new Task() {

			@Override
			public void performTask() {
				RSSDataService.getInstance(getApplicationContext()).getSource(url, callback);
			}
		};
		
		submitTask(addSource, true);
	}
	
	private void fireAddSourceFeed(RSSFeed feed) {
		Intent i = new Intent(); 
		i.putExtra("AddSourceFeed", feed);
		setResult(RESULT_OK, i);
		finish();
	}
	
	private class FeedSelectionListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			RSSFeed feed = rssFeedListAdapter.getItem(position);
			// contains relies on RSSFeed equality; a match shows the duplicate dialog and keeps
			// this screen open.
			if (currentFeeds != null && currentFeeds.contains(feed)) {
				showDialog(DIALOG_DUPLICATE_FFED_ADDITION_MESSAGE);
			} else {
				fireAddSourceFeed(feed);
			}
		}
	}
	
	private class RSSAddSourceListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
            showSoftKeyBoard(enterURL, false, false);
			// Cancel returns the NEXT_ACTIVITY and EXTRA_INFO values read in onCreate, which are
			// null extras if the caller sent none.
			if(arg0 == cancel) {                
				Intent i = new Intent(); 
				i.putExtra("NEXT_ACTIVITY", nextActivity);
				i.putExtra("EXTRA_INFO", extraInfo);
				setResult(RESULT_CANCELED,i);
		        showSoftKeyBoard(enterURL, false, false);
				finish();
			} else {
				// OK runs the same check and fetch as Enter, but an invalid address shows a
				// message and reopens the keyboard.
				if(isValidURL()) {
					try {
						URL url = new URL(feedURL);
						getFeedSource(url);
					} catch (MalformedURLException excp) {
						excp.printStackTrace();
					}					
				} else {
					showMessage("Please enter a valid RSS feed.");
					showSoftKeyBoard(enterURL, true, true);
				}
			}
		}
	}
}
