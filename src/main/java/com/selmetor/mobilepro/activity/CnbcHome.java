/*
 * Gates a video stream behind a key issued by a server. Tapping the play button submits a task
 * that asks ServiceManager for the key, and the callback sorts the reply into a feed error, a
 * not-qualified dialog or a disclaimer. Accepting the disclaimer shows a progress dialog and
 * starts a background thread that fetches an XML document from the stream service and reads its
 * protectedURL node. On success the UI thread launches CnbcVideo with that URL under request code
 * 31, and a result of 1 from it brings up a player error dialog. The fields authKey, protectedURL
 * and pDialog carry state between these steps, so the steps must run in that order.
 */
package com.selmetor.mobilepro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.xml.XpathRenderer;
import com.taldemex.cnbcvideo.BlackBerryCNBCAuthKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;

public class CnbcHome extends BaseActivity {

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; each must differ from the
	 * others.
	 */
	private static final int NOT_POWER_ETRADE_USER_ERROR =7878984;
	private static final int FEED_ERROR=7878986;
	private static final int DISCLAIMER_WARNING=7878988;
	private static final int MEDIAPLAYER_EXCEPTION=7878989;
	private static final String TAG = "Cnbc Home";
	/**
	 * Built-in head and fixed tail of the stream request; getQueryString puts the key between them
	 * when no video URL is configured.
	 */
	private static final String qaStaticHeadQueryString="https://plus.cnbc.com/videoservice/getstream.do?partnerId=1883&authkey=";
	private static final String qaStaticTailQueryString="&streamname=BB-US";
	/**
	 * Progress dialog shown while the stream URL is fetched; each dialog branch cancels it if it
	 * is set, and launchCnbcPlayer dismisses it.
	 */
	private ProgressDialog pDialog;
	/**
	 * Set by the key callback and read when the disclaimer is accepted, so it is filled before
	 * prepareForVideoStreaming runs.
	 */
	private String authKey;
	/**
	 * Reply from the key service, compared ignoring case, that leads to the not-qualified dialog
	 * instead of the disclaimer.
	 */
	private static final String NOT_QUALIFIED="NOT_QUALIFIED";
	/**
	 * Written on the fetch thread; launchCnbcPlayer reads it only after the launch is posted to
	 * the UI thread, which happens once it is set.
	 */
	private String protectedURL;
	View videoPlayBtn;
	TextView videoHelpLink;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setupLayout(R.layout.cnbc_home);
		
		videoPlayBtn = findViewById(R.id.videoPlayBtn);
		videoPlayBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(UserSession.getInstance()!=null && UserSession.getInstance().isAuthenticated()){
				}
					getCnbcAuthKey();
			}
		});
		
		// Opens the Help screen with the fromCnbc extra set to true.
		videoHelpLink=(TextView)findViewById(R.id.videoHelpLink);
		videoHelpLink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CnbcHome.this,
						Help.class);
				intent.putExtra("fromCnbc", true);
				startActivity(intent);
			}
		});
			

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
		/**
	 * Requests the CNBC authentication key and shows the matching dialog.
	 */
	public void getCnbcAuthKey(){
		
		// Receives the key service's result, which is cast to BlackBerryCNBCAuthKey, so the
		// service must deliver that type.
		UIUpdate getCNBCAuthenticationKey = new UIUpdate() {
			
			@Override
			public String getRefId() {
				return "getCnbcAuthKey";
			}
			
			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {

				BlackBerryCNBCAuthKey bbAuthkey=(BlackBerryCNBCAuthKey)result;
				authKey=bbAuthkey.getAuthKey();
				ETLog.e(TAG, "Auth Key received");
				// An empty or null key shows the feed error at once (false means no post to the UI
				// thread); NOT_QUALIFIED in any case gives the not-qualified dialog; any other
				// value gives the disclaimer, which is the only path on to streaming.
				if(StringUtil.isEmpty(authKey))
					showDialog(FEED_ERROR,false);
				else if(authKey.equalsIgnoreCase(NOT_QUALIFIED))
					showDialog(NOT_POWER_ETRADE_USER_ERROR);
				else
					showDialog(DISCLAIMER_WARNING);
			}
		};
		
		// The task only starts the service call; its reply comes back through callBack to the
		// UIUpdate above.
		final BaseAsyncCallback callBack=new BaseAsyncCallback(getCNBCAuthenticationKey);
		Task authKeyTask=new Task() {
			@Override
			public void performTask() {
				ServiceManager.getInstance().getCnbcAuthKey(callBack);
			}
		};
		
		submitTask(authKeyTask, true);
		
	}
	
	@Override
	protected Dialog onCreateDialog(final int id) {
		// Each branch cancels the progress dialog first, so an error raised during the fetch also
		// clears the waiting spinner; this one stacks the error and timings messages in a
		// TableLayout.
		if (id == FEED_ERROR){
			if (pDialog != null)
				pDialog.cancel();

			AlertDialog.Builder cnbcDialogBuilder = new AlertDialog.Builder(this);
			cnbcDialogBuilder.setTitle(R.string.error_Dialog_Title);
			cnbcDialogBuilder.setIcon(R.drawable.icon_error);
			
			TextView feedErrorMsgTV=new TextView(this);
			feedErrorMsgTV.setTextColor(Color.WHITE);
			feedErrorMsgTV.setTextSize(16);
			feedErrorMsgTV.setPadding(10, 20, 10, 5);
			feedErrorMsgTV.setText(R.string.cnbc_Feed_Error_Msg);
			feedErrorMsgTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			
			TableLayout tableView=new TableLayout(this);
			
			tableView.addView(feedErrorMsgTV, 0);
			
			TextView feedTimingsMsgTV=new TextView(this);
			feedTimingsMsgTV.setTextColor(Color.WHITE);
			feedTimingsMsgTV.setTextSize(16);
			feedTimingsMsgTV.setPadding(10, 5, 10, 20);
			feedTimingsMsgTV.setText(R.string.cnbc_Feed_Timings_Msg);
			feedTimingsMsgTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tableView.addView(feedTimingsMsgTV, 1);
			
			cnbcDialogBuilder.setView(tableView);

			cnbcDialogBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// removeDialog, not dismiss, so onCreateDialog builds the dialog again
							// the next time this id is shown.
							removeDialog(id);
						}
					});
			return cnbcDialogBuilder.create();
			
		}
		else if(id==DISCLAIMER_WARNING){
			if (pDialog != null)
				pDialog.cancel();
			AlertDialog.Builder cnbcDialogBuilder = new AlertDialog.Builder(this);
			cnbcDialogBuilder.setTitle(R.string.please_Note_Dialog_Title);
			cnbcDialogBuilder.setIcon(R.drawable.icon_alert);
			
			
			TextView messageTV=new TextView(this);
			messageTV.setTextColor(Color.WHITE);
			messageTV.setTextSize(14);
			messageTV.setPadding(10, 20, 10, 20);
			messageTV.setText(R.string.cnbc_Disclaimer_Msg);
			messageTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			cnbcDialogBuilder.setView(messageTV);
			cnbcDialogBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(id);
							// The disclaimer is removed first, then the progress dialog appears
							// and the fetch starts with the stored authKey.
							prepareForVideoStreaming();
						}
					});
			return cnbcDialogBuilder.create();
			
		}
		else if(id == MEDIAPLAYER_EXCEPTION){
			
			if (pDialog != null)
				pDialog.cancel();

			AlertDialog.Builder cnbcDialogBuilder = new AlertDialog.Builder(this);
			cnbcDialogBuilder.setTitle(R.string.error_Dialog_Title);
			cnbcDialogBuilder.setIcon(R.drawable.icon_error);
			
			TextView feedErrorMsgTV=new TextView(this);
			feedErrorMsgTV.setTextColor(Color.WHITE);
			feedErrorMsgTV.setTextSize(16);
			feedErrorMsgTV.setPadding(10, 20, 10, 5);
			feedErrorMsgTV.setText(R.string.cnbc_Feed_Error_Msg);
			feedErrorMsgTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			
			TableLayout tableView=new TableLayout(this);
			
			tableView.addView(feedErrorMsgTV, 0);
			
			cnbcDialogBuilder.setView(tableView);

			cnbcDialogBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(id);
						}
					});
			return cnbcDialogBuilder.create();
			
		}
		else if (id==this.NOT_POWER_ETRADE_USER_ERROR){
			if (pDialog != null)
				pDialog.cancel();
			
			AlertDialog.Builder cnbcDialogBuilder = new AlertDialog.Builder(this);
			cnbcDialogBuilder.setTitle(R.string.please_Note_Dialog_Title);
			cnbcDialogBuilder.setIcon(R.drawable.icon_alert);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// Content comes from the cnbc_error_dialog_view layout; callHelpDesk below removes
			// this dialog by id.
			View layout=inflater.inflate(R.layout.cnbc_error_dialog_view, (ViewGroup)findViewById(R.id.layoutRoot));
			cnbcDialogBuilder.setView(layout);
			cnbcDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(id);
						}
					});
			return cnbcDialogBuilder.create();
			
		}
		
		// Ids not handled here fall through to the base activity.
		return super.onCreateDialog(id);
	}

	@Override
	public void callHelpDesk(View view) {
		// Clears the not-qualified dialog before the base class handles the help-desk action.
		removeDialog(this.NOT_POWER_ETRADE_USER_ERROR);
		super.callHelpDesk(view);
	}

	private void prepareForVideoStreaming(){
		// Indeterminate, cancelable progress dialog; this is the instance the later dialogs and
		// launchCnbcPlayer close.
		pDialog = ProgressDialog.show(this, null, "Please wait while loading...", true,
				true);
		getProtectedStreamingURL(authKey);

		}
	/**
	 * Returns head + key + tail, using the configured video URL as head when it is not null; e.g.
	 * head "H" and key "K" give "HK&streamname=BB-US".
	 */
	private String getQueryString(String authKey){
		// Logs the built-in head and tail with "****" in place of the key.
		ETLog.e(TAG, "URL ="+qaStaticHeadQueryString+"****"+qaStaticTailQueryString );
		String head = EtmpConfig.getInstance().getVideoUrl();
		return (head != null ? head : qaStaticHeadQueryString)+authKey+qaStaticTailQueryString;
	}
	
	/**
	 * Runs the HTTP GET on a new thread so the network call stays off the UI thread; each outcome
	 * reaches the UI through runOnUiThread, either by showDialog(id, true) or by the launch
	 * runnable.
	 */
	public void getProtectedStreamingURL(final String authKey) {
		Thread feedTask = new Thread(new Runnable() {
			HttpResponse rsp;

			InputStream inputStream;

			public void run() {

				HttpClient httpClient = new DefaultHttpClient();

				String queryString = getQueryString(authKey);
				HttpGet httpGet = new HttpGet(queryString);
				try {
					rsp = httpClient.execute(httpGet);

					// A null response shows the feed error and ends the thread.
					if (rsp == null) {
						showDialog(FEED_ERROR,true);
						return;
					}

					inputStream = rsp.getEntity().getContent();
				} catch (Exception e) {
					e.printStackTrace();
					showDialog(FEED_ERROR,true);
				}
				
				XpathRenderer xPathRenderer = XpathRenderer.getInstance();
				try {
					if (inputStream != null&& inputStream.available()>-1) {

						// Parses the body into a DOM document and reads the protectedURL node
						// text; an empty value counts as a feed error.
						Document inputSource = (Document) xPathRenderer
								.getInputSource(inputStream);
						protectedURL = xPathRenderer.getNodeText(
								inputSource, "protectedURL");
						
						if(!StringUtil.isEmpty(protectedURL)){
							ETLog.e(TAG, "protectedURL received");
							// Posted to the UI thread because launching dismisses a dialog and
							// starts an activity.
							runOnUiThread(new Runnable() {
								public void run() {
									launchCnbcPlayer();
								}
							});
						}
						else
							showDialog(FEED_ERROR,true);
					}
					else
						showDialog(FEED_ERROR,true);

				} catch (IOException e) {
					e.printStackTrace();
					showDialog(FEED_ERROR,true);
				}

			}
		});
		
		feedTask.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 31 is the request code used by launchCnbcPlayer and 1 is the result CnbcVideo sets after
		// a playback error, so only that case shows the player error dialog.
		if(requestCode==31 && resultCode==1){
			showDialog(MEDIAPLAYER_EXCEPTION);
		}
	}

	
	/**
	 * Lets the fetch thread show dialogs: true posts showDialog(id) to the UI thread, false calls
	 * it directly on the current thread.
	 */
	private void showDialog(final int id, boolean runOnUiThreadFlag){
		if(runOnUiThreadFlag){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog(id);
				}
			});
		}
		else
			showDialog(id);
	}
	private void launchCnbcPlayer(){
		// Closes the progress dialog shown by prepareForVideoStreaming before the player starts.
		pDialog.dismiss();
		 Intent intent3=new Intent(this,CnbcVideo.class);
		intent3.putExtra("protectedURL", protectedURL);
		startActivityForResult(intent3,31);
		
	
		
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
