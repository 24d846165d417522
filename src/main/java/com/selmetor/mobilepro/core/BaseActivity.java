/*
 * Base class for the app's screens. It hosts each screen's own layout inside a shared workspace
 * view and tracks which activity is current and whether the app is in the foreground. Static
 * handler callbacks run the login-session timeout, a delayed process kill while the app is in the
 * background, and a daily configuration refresh. Work goes through submitTask, which shows a
 * counted progress dialog and a 30-second connection timeout; errors land in etmpErrorList and one
 * of the numbered dialogs built by onCreateDialog. onPause snapshots login and streaming state and
 * posts the background flag, and onResume cancels that flag, checks session expiry and restores
 * streaming, so the two must stay paired.
 */
package com.selmetor.mobilepro.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.Login;
import com.selmetor.mobilepro.activity.Logout;
import com.selmetor.mobilepro.activity.MobileProMain;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.ErrorListAdapter;
import com.selmetor.mobilepro.adapter.QuoteTableAdapter;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.ETMPException;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.config.ActivityConfig;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.MobileProCentral.ExtraInfo;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.selmetor.mobilepro.widget.ETWorkspace;
import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Error;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public abstract class BaseActivity extends Activity
{
    /**
     * Always the base class name, not the subclass, so the static runnables below can log with it.
     */
    protected final static String tag = BaseActivity.class.getName();
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; each must stay distinct.
     */
    protected final static int ERROR_DIALOG = 0;
    protected final static int MESSAGE_DIALOG = 1;
    protected final static int TIMEOUT_MESSAGE_DIALOG = 2;
    protected final static int WARNING_DIALOG = 3;
    protected final static int APP_EXIT_DIALOG = 4;
    protected final static int LOGGED_ON_ANOTHER_DEVICE_DIALOG = 5;
    protected final static int NEED_FORCE_UPGRADE = 6;
    protected final static int LOW_MEMORY_MESSAGE_DIALOG = 7;
    protected final static int OPTIONAL_UPGRADE_DIALOG = 8;
    protected final static int QUIT_APP_DIALOG = 9;
    /**
     * One minute in milliseconds, the threshold used by longTimeNoSee.
     */
    private final static int LONG_TIME_NO_SEE = 60000;

    // Delay in milliseconds before the process is killed while in background
    private final static int KILL_PROCESS_TIME = 2160 * 60000;
    /**
     * 24 hours, 86,400,000 ms; onResume refetches configuration when returning to the foreground
     * after more than this since the last recorded fetch.
     */
    private final static int FETCH_CONFIG_TIME = 24 * 60 * 60000;

    /**
     * While true, showProgress shows no dialog on MobileProMain; nothing in this class clears it.
     */
    protected static boolean firstTimeLaunch = true;
    /**
     * Claimed in onResume only when null and released in onPause only by its owner, so the next
     * screen's onResume (which Android runs after the old screen's onPause) can take it over.
     */
    private static BaseActivity currActivity;

    /**
     * Mirrors whether sessionHandler is currently posted; only updateSessionOnLog changes it.
     */
    static private boolean logOutTimerRunning = false;

    /**
     * When the authenticated session went to the background; zero means never, which makes
     * onResume skip the expiry check.
     */
    static private long previousInSessionTime = 0;
    /**
     * Time of the last configuration fetch; zero means no foreground return has been seen yet.
     */
    static private long reFetchConfigTime = 0;
    public static boolean isInForeground = false;

    /**
     * One handler shared by all screens, created in the first onCreate on the main thread, so
     * everything posted to it runs on the UI thread; the static runnables assume it is non-null.
     */
    static public Handler mHandler;
    /**
     * True from onCreate until the first onResume that gets past the upgrade and consistency
     * checks.
     */
    private boolean isInCreation;

    // gallery
    static boolean galleryVisible = true;

    /**
     * Message of APP_EXIT_DIALOG; displayError replaces it with the restart error's description.
     */
    private static String restartMessage = "Restart Needed";

    /**
     * Errors currently being shown. The displayError overloads replace its contents,
     * createErrorDialog hands the same list to the adapter, and the dialog's OK button clears it.
     */
    private ArrayList<Error> etmpErrorList = new ArrayList<Error>();

    protected TextView txtError = null;
    /**
     * Text for the message, timeout and other-device dialogs; it must be set before showDialog
     * because the dialog reads it when created.
     */
    private String message = "";

    protected ETWorkspace etworkspace;

    /**
     * Subclasses set this to make orientation changes hide or show the workspace chrome and swap
     * the background.
     */
    protected boolean supportLandscape = false;
    
    /**
     * When true the screen is neither registered with nor removed from ETApplication's activity
     * list, so finishActivities never closes it; it must be set before this onCreate runs.
     */
    protected boolean noHistory = false;

    /**
     * Snapshots taken in onPause and compared in onResume to spot a lost session and to restart
     * streaming.
     */
    protected static boolean wasLoggedIn = false;
    protected static boolean wasStreaming = false;
    /**
     * Ticker to last streaming update time in ms, shared by all screens; needsUpdate and
     * updateTimestamp use it to throttle updates.
     */
    public static HashMap<String, Long> streamingUpdateTimestampMap = new HashMap<String, Long>();
    /**
     * Runs tasks that submitTask is told to run off the calling thread.
     */
    protected static ExecutorService pool = Executors.newCachedThreadPool();
    
    /**
     * Disables the refresh, log and streaming menu items while set; UIUpdate.onPreUIUpdate clears
     * it.
     */
    private boolean inLoadingProcess = false;
    
    protected long lastPauseTimeStamp;
    
    /**
     * Set in onDestroy so UIUpdate can drop results that arrive after the screen is gone.
     */
    private boolean isDestroyed = false;

    @Override
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
        ETLog.e(getClass().getSimpleName(), "onCreate---------------------");
    	// The application is not initialized, as when the process was recreated by the system;
    	// only widget or notification launches reinitialize it, and any other entry kills the
    	// process instead of running uninitialized.
    	if(!ETApplication.isInitialized){
    		if(getIntent().getBooleanExtra("fromWidget", false) || getIntent().getBooleanExtra("fromNotification", false)) {
    			ETApplication.getInstance().initApp(false);
    		}else{
    			android.os.Process.killProcess(android.os.Process.myPid());
    		}
    	}
    	// Registration lets ETApplication.finishActivities and finishAllActivities close this
    	// screen.
    	if(!noHistory){
    		ETApplication.addActivity(this);
    	}
    	
    	// Created on the first onCreate, which runs on the main thread, so the handler is bound to
    	// the UI looper.
    	if (mHandler == null) {
    		mHandler = new Handler();
    	}
        isInCreation = true;
    }
    
    
	public void scrollToTop() {
		if (etworkspace != null) {
			etworkspace.scrollToTop();
		}
	}

	public void onUserInteraction() {
		super.onUserInteraction();
		ETLog.i(tag, "On USER Interaction");
		// Only for users who are not authenticated: if the last recorded interaction was more than
		// 1,800,000 ms (30 minutes) ago, the HTTP connection is restarted before the new
		// interaction time is stored.
		if ((UserSession.getInstance() == null || !UserSession.getInstance()
				.isAuthenticated())
				&& System.currentTimeMillis() - getETApplication().getLastInteractionTime() > 1800000L) {
			ETLog.d("BaseActivity",
					"Calling the Reset Function =  User hasnt interacted for the past 30 mins");
			getETApplication().restartHttpConnection();
		}
		getETApplication().setLastInteractionTime();
		
		// Each touch cancels the pending sessionHandler and leaves restarting the inactivity
		// detection to the application, so the logout countdown follows the latest interaction.
		if(isLogOutTimerRunning()){
			//stop timer, then start it
			stopLogoutTimer();
			getETApplication().startThreadToDetectUserInActivity();
		}

        
	}

    /**
     * Returns true and shows the forced-upgrade dialog when the configuration demands it; onStart
     * and onResume return early on true, skipping the rest of their work.
     */
    public boolean cheeckUpgradeApp(){
        boolean upgradeNeeded = false;
        if(EtmpConfig.getInstance().needUpgradeApp()){
            upgradeNeeded = true;
            runOnUiThread(new Runnable() {
				public void run() {
					showDialog(NEED_FORCE_UPGRADE);
				}
			});
            return upgradeNeeded;
        }
        return upgradeNeeded;
    }
    
    /**
     * On the UI thread runOnUiThread runs at once, so the dialog is requested before the
     * configuration is told it has been shown.
     */
    public void showOptionalUpgradeDialog(){
    	 runOnUiThread(new Runnable() {
             public void run() {
                         showDialog(OPTIONAL_UPGRADE_DIALOG);
                 }
                 });
    	 EtmpConfig.getInstance().hasShownOptionalUpgrade();
    }

    /**
     * Compares the display's pixel width and height instead of reading the configuration, so a
     * square display counts as portrait.
     */
    protected boolean isLandscape() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth() > display.getHeight();
    }

    /**
     * Only screens with supportLandscape react; the background is only swapped once a workspace
     * exists.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        ETLog.e(tag, "onConfiguration changed");
        super.onConfigurationChanged(newConfig);
        if(supportLandscape){
            updateWorkspace();
            if(etworkspace != null){
                setAppBackground(isLandscape());
            }
        }
    }

    /**
     * The content view is always the workspace layout, and the screen's own layout is inflated
     * into scrMainHolder. Until this runs etworkspace is null, and the null checks elsewhere turn
     * workspace updates into no-ops.
     */
    protected void setupLayout(int layoutId) {

        setAppBackground(isLandscape());

        setContentView(R.layout.etworkspace);
        ViewGroup placeHolder = (ViewGroup) findViewById(R.id.scrMainHolder);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, placeHolder);

        // create the workspace
        etworkspace = (ETWorkspace) findViewById(R.id.workspace);
        etworkspace.setParentActivity(this);

    }

    /**
     * Portrait backgrounds are picked by device height in pixels, checked top down so the first
     * match wins: 854 gives app_bg854, 800 gives app_bg800, 600 gives app_bg720, 400 gives
     * app_bg640.
     */
    protected void setAppBackground(boolean landscapeBg) {
        Drawable background;
        if(landscapeBg){
            background = getResources().getDrawable(R.drawable.app_bg_land);
        } else {
            float heightPx = EtmpConfig.getInstance().getDeviceHeightPx();
            if(heightPx >= 850){
                background = getResources().getDrawable(R.drawable.app_bg854);
            } else if(heightPx >= 800){
                background = getResources().getDrawable(R.drawable.app_bg800);
            } else if(heightPx >= 480){
                background = getResources().getDrawable(R.drawable.app_bg720);
            } else {
                background = getResources().getDrawable(R.drawable.app_bg640);
            }
        }
        getWindow().setBackgroundDrawable(background);
    }

    protected boolean isStreaming()
	{
    	// Streaming state is global to the market data manager, not per screen.
    	return BaseMarketDataManager.isStreaming();
	}
    
    /**
     * Posts to the UI thread so worker threads may call it; it does nothing before setupLayout.
     */
    protected void updateStatus(final String status) {
		if(etworkspace != null){
			runOnUiThread(new Runnable() {
				public void run() {
					etworkspace.updateStatus(status);
				}
			});
		}
	}
    
    public void updateStatus(final ETCurrentPrice currentPrice) {
        if(etworkspace != null){
        	runOnUiThread(new Runnable() {
        		public void run() {
        			etworkspace.updateStatus(currentPrice);
        		}
        	});
		}
    }

    /**
     * A target that needs a prerequisite opens Login for result with request code 3, carrying the
     * target name and extra info, and onActivityResult finishes the navigation. Other targets open
     * single-top; for anything but Login or Logout the registered activities are finished first. A
     * null or empty name does nothing.
     */
    public void tryNavigateToNextActivity(String nextActivity, ExtraInfo extraInfo)
    {
    	ETLog.i("OnItemClicked", "Clicked:" + nextActivity);
        ETLog.i("OnItemClicked", "NextActivity:" + nextActivity);

        if (!StringUtil.isEmpty(nextActivity))
        {
            if (MobileProCentral.getInstance().needPreReq(nextActivity))
            {
            	Intent intent = new Intent(this, Login.class);
                intent.putExtra("NEXT_ACTIVITY", nextActivity);
                if(extraInfo != null){
                    intent.putExtra("EXTRA_INFO", extraInfo);
                }
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(intent, 3);
            }
            else
            {
                Intent intent = new Intent();
                if(extraInfo != null){
                	intent.putExtra("EXTRA_INFO", extraInfo);
                }
                if(nextActivity.equals("Login") || nextActivity.equals("Logout")){
                	if(nextActivity.equals("Login")){
                		intent.putExtra("fromMenu", true);
                	}
                } else {
                	ETApplication.finishActivities();
                }
                MobileProCentral.getInstance().nextActivitySingleTop(this, nextActivity, intent);
            }
        }
    }

    /**
     * Same prerequisite check as tryNavigateToNextActivity, but it copies every extra from
     * targetIntent, opens the target without flags and leaves other screens open.
     */
    protected void navigateToNextActivity(String nextActivity, Intent targetIntent) {
        ETLog.i("BaseActivity", "NextActivity:" + nextActivity);

        if (!StringUtil.isEmpty(nextActivity)) {
            if (MobileProCentral.getInstance().needPreReq(nextActivity)) {
                Intent intent = new Intent(this, Login.class);
                intent.putExtra("NEXT_ACTIVITY", nextActivity);
                if (targetIntent != null) {
                    intent.putExtras(targetIntent);
                }
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(intent, 3);
            } else {
                Intent intent = new Intent();
                if (targetIntent != null) {
                    intent.putExtras(targetIntent);
                }
                MobileProCentral.getInstance().nextActivityNoFlag(this, nextActivity, intent);
            }
        }
    }

    /**
     * Decides on the actual session state rather than on needPreReq, so even screens that need no
     * login go through Login when the user is signed out.
     */
    protected void forceLoginAndNavigateToNextActivity(String nextActivity, Intent targetIntent) {
        ETLog.i("BaseActivity", "NextActivity:" + nextActivity);

        if (!StringUtil.isEmpty(nextActivity)) {
            UserSession userSession = UserSession.getInstance();

            if (userSession != null && userSession.isAuthenticated() ) {
                Intent intent = new Intent();
                if (targetIntent != null) {
                    intent.putExtras(targetIntent);
                }
                MobileProCentral.getInstance().nextActivitySingleTop(this, nextActivity, intent);
            } else {
                Intent intent = new Intent(this, Login.class);
                intent.putExtra("NEXT_ACTIVITY", nextActivity);
                if (targetIntent != null) {
                    intent.putExtras(targetIntent);
                }
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(intent, 3);
            }
        }
    }
	
    /**
     * Codes are decimal strings; a non-numeric one makes the BigInteger constructor throw
     * NumberFormatException. The result is always shown as an error.
     */
    protected void displayError(final String errCode, final String errType, final String errDesc) {
        Error error = new Error();
        error.setErrorCode(new BigInteger(errCode));
        error.setErrorType(new BigInteger(errType));
        error.setErrorDescription(errDesc);
        displayError(error, true);
    }

    /**
     * A null error leaves the current list alone and shows nothing.
     */
    protected void displayError(final Error error, final boolean isError)
    {
        if (error != null) {
            etmpErrorList.clear();
            etmpErrorList.add(error);
            displayError(isError);
        }
    }

    /**
     * A null or empty list leaves the current errors untouched.
     */
    public void displayError(final List<Error> errors, final boolean isError)
    {
        if (errors == null || errors.size() == 0) {
            return; // no error
        }

        etmpErrorList.clear();
        etmpErrorList.addAll(errors);
        displayError(isError);
    }

    public void submitTask(Task task, boolean useProgressDialog) {
    	submitTask(task, useProgressDialog, false);
    }

    
    /**
     * A dismissal under 500 ms ago with no interaction since skips everything, the timeout
     * included; for example a dismissal at t=1000 with the last interaction at 900 makes a call at
     * 1300 return at once.
     */
    public void showProgress (boolean useProgressDialog, boolean setTimeout) {
    	// Skip if the dialog was dismissed less than 500 ms ago and the user hasn't interacted since
    	if(System.currentTimeMillis() - pDialogDismissTime < 500 && pDialogDismissTime > getETApplication().getLastInteractionTime()){
    		return;
    	}
    	// On the first launch of MobileProMain no dialog is counted or shown, but the timeout
    	// below is still posted.
    	if (!(BaseActivity.firstTimeLaunch && getActivityName().equals("MobileProMain"))) {

    		if(useProgressDialog) {
    			// Each shown request is counted so hideProgress dismisses the dialog only when all
    			// have finished.
    			++useProgressBarCount;
    			ETLog.i(getClass().getSimpleName(), "showProgress " + pDialog);
    			if (pDialog == null) {
    				// Indeterminate and cancelable; later requests reuse the same dialog.
    				pDialog = ProgressDialog.show(BaseActivity.this,  
    						null, "Please wait while loading...", true, true);
    			}
    			else {
    				try{
    					// show throws BadTokenException when the window is no longer valid, for
    					// example while the activity is finishing.
    					pDialog.show();
    				}
    				catch (WindowManager.BadTokenException e){
    					// Ignore
    				}
    			}
    		}
    	}
    	if(setTimeout){
    		// The checker fires after 30 seconds unless updateNetworkConnection(true) removes it
    		// first.
    		mHandler.postDelayed(mInternetConnectionTimeOutChecker, 30 * 1000L); // 30 seconds    
    	}
	}
    /**
     * Pairs with showProgress: two shown requests give a count of 2, the first hide drops it to 1
     * and keeps the dialog, the second drops it to 0, dismisses it and records the time used by
     * the 500 ms skip.
     */
    public void hideProgress (boolean useProgressDialog, boolean serviceAvailable) {
    	if (useProgressDialog) {
    		
               --useProgressBarCount;  
               if (pDialog != null && pDialog.isShowing()) {
                    try {
                       if(useProgressBarCount <= 0) {
                                pDialog.dismiss();
                                pDialogDismissTime = System.currentTimeMillis();
                        }
                   } catch (Exception e) {
                       ETLog.e("BaseActivity", e.toString());
                    }
                }
		    // Dropping the reference at zero makes the next showProgress build a fresh dialog.
		    if(useProgressBarCount <= 0) {
            	pDialog = null;
            }
            ETLog.i(getClass().getSimpleName(), "pDialog set to null");
    	}
              
        // Runs even without a progress dialog so every finished request reports connectivity.
        updateNetworkConnection(serviceAvailable);
    }
    
    /**
     * Posted to the main handler so any thread may call it; it releases one progress request and
     * shows the messages.
     */
    public void onResultBackFromServer (final List messages, final boolean isError) {
    	mHandler.post(new Runnable() {
    		public void run()
    		{
    			hideProgress (true, true);
    			displayError (messages, isError);
    		}		
    	});
    };
    
    /**
     * A null task does nothing. Progress and the 30-second timeout start before the task runs.
     * Nothing here hides progress on success; the task is expected to report back, for example
     * through BaseAsyncCallback and UIUpdate.onPreUIUpdate.
     */
    public void submitTask(final Task task, final boolean useProgressDialog, boolean useNewThread) {
    	
    	if (task == null) return;

    	showProgress(useProgressDialog, true);


    	// On the pool, failures are posted back to the handler because hideProgress and
    	// displayError touch views.
    	if (useNewThread) {
    		pool.execute(new Runnable() {
    			public void run() {
    				try {
    					task.performTask();
    				} catch (ETMPException ex) {
    					final List<Error> errors = ex.getErrors();
    					mHandler.post(new Runnable() {
    						public void run() {
    							hideProgress(useProgressDialog, true);
    							BaseActivity.this.displayError(errors, true);
    						}
    					});
    				}
    			}
    		});   		
    	}
    	else {
    		// Inline, the task runs on the calling thread and its failures are handled directly.
    		try {
    			task.performTask();
    		} catch (ETMPException ex) {
    			List<Error> errors = ex.getErrors();
    			hideProgress(useProgressDialog, true);
    			displayError(errors, true);
    		}
    		catch (RejectedExecutionException ree ) {
    			 //Ignore the exception.
    		}
    	}
    }

    /**
     * A sole error with code 10000 is never shown. For longer lists the first code 1001 entry is
     * dropped, so at least one error remains. error is only set for a one-element list, so the
     * restart and RSS checks apply only to single errors.
     */
    protected void displayError(boolean isError)
    {
    	Error error = null;
    	if (etmpErrorList != null && etmpErrorList.size() == 1) {
			error = etmpErrorList.get (0);
		}
    	
    	if (error == null || !("10000".equals(error.getErrorCode().toString()))) {
    		
    		if (etmpErrorList != null && etmpErrorList.size() > 0) {
    			
    			//If Dao and another error message is returned, error code 1001 - dao, is not necessary
    			//Remove Dao error message is in the list 
                if (etmpErrorList.size() > 1) {
                	                	
                	Error daoError = null;
                	for (Error e : etmpErrorList) {
                		if ("1001".equals(e.getErrorCode().toString())) {
                			daoError = e;
                			break;
                		}
                	}
                	
                	if (daoError != null) {
                		etmpErrorList.remove(daoError);
                	}

                }               
    			
                
                // A single error with code 9607 and type 1 replaces all other handling with the
                // restart dialog.
                if (error != null && "9607".equals(error.getErrorCode().toString()) && "1".equals(error.getErrorType().toString())) {
                    restartMessage = error.getErrorDescription();
                    showDialogInCurrentActivity(APP_EXIT_DIALOG);
                } else {
                	
                    if (error != null && error.getErrorDescription().equals(getApplicationContext().getString(R.string.invalid_rss_feed))) {
                        showDialogInCurrentActivity(R.string.invalid_rss_feed_err_msg);
                    }
                    
                    if(etmpErrorList.size() > 0) {
                        // isError chooses between the red error dialog and the alert-styled
                        // warning dialog.
                        showDialogInCurrentActivity(isError ? ERROR_DIALOG : WARNING_DIALOG);
                    }
                }
    		}
    	}
    }

    /**
     * Pressing OK on this dialog runs updateUIOnLogout.
     */
    public void showLoggedOnAnotherDeviceMessage() {
        message = "Your session has expired. You logged into another Device";
        showDialogInCurrentActivity(LOGGED_ON_ANOTHER_DEVICE_DIALOG);
    }
    
    protected void showMessage(String message) {
        this.message = message;
        showDialogInCurrentActivity(MESSAGE_DIALOG);
    }

    /**
     * The workspace lock status is set to false before the dialog is shown.
     */
    private void showSessionTimeOut() {
        if (etworkspace != null){
            etworkspace.updateLockStatus(false);
        }
        
        message = "We are sorry -- your session has expired.";
        showDialogInCurrentActivity(TIMEOUT_MESSAGE_DIALOG);
    }

    /**
     * Dialogs appear on the foreground screen, which may not be this one, and are dropped while
     * the app is in the background.
     */
    protected void showDialogInCurrentActivity(int id) {
		if (getCurrActivity() != null) {
			getCurrActivity().showDialog(id);
		}
	}
    
    /**
     * Android caches a dialog per id after its first creation, so the handlers call removeDialog
     * to have the next showDialog rebuild it with the current message or error list. Unknown ids
     * return null.
     */
    @Override
    protected Dialog onCreateDialog(final int id)
    {
        Dialog dialog = null;
        switch (id)
        {
        case ERROR_DIALOG: 
        case WARNING_DIALOG: {
            dialog = createErrorDialog(id, id == ERROR_DIALOG);
        }
        break;
        case MESSAGE_DIALOG: {
            dialog = new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", 
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    removeDialog(id);
                }
            })
            .create();
        }
        break;
        case TIMEOUT_MESSAGE_DIALOG: {
            dialog = new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", 
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	// The HTTP connection is only restarted when the timeout preference holds the
                	// default "30".
                	if(getETApplication().getPreferenceValueStr("timeout", "30").equals("30"))
                		getETApplication().restartHttpConnection();
                    removeDialog(id);
                }
            })
            .create();
        }
        break;
        case APP_EXIT_DIALOG: {
            dialog = new AlertDialog.Builder(this)
            .setTitle("Error: ")
            .setIcon(R.drawable.icon_error)
            .setMessage(restartMessage)
            .setPositiveButton("Restart Application", 
                new DialogInterface.OnClickListener() {
                // Logs out, hides the soft keyboard, closes every registered screen and ends the
                // process.
                public void onClick(DialogInterface dialog, int whichButton) {
                	//log out before exiting app
                    UserSession.getInstance().logout();
                    View curFocus = getCurrentFocus();
                    if(curFocus != null){
                    	showSoftKeyBoard(curFocus, false, false);
                    }
                    ETApplication.finishAllActivities();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            })
            .create();
        }
        break;
        case LOGGED_ON_ANOTHER_DEVICE_DIALOG: {
            dialog = new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", 
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	updateUIOnLogout(); 
                    removeDialog(id);
                }
            }).create();

        }
        break;
        case NEED_FORCE_UPGRADE: {
        	// Any key press, back included, also ends the app, so this dialog cannot be left
        	// without exiting.
        	AlertDialog upgradeDialog = 
                new AlertDialog.Builder(this)	 
                .setMessage(R.string.upgradeText)
                .setPositiveButton("To Android Store", 
                    new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
                                                          Uri.parse("market://details?id=com.selmetor.mobilepro.activity"));
                        startActivity(browserIntent);
                        ETApplication.finishAllActivities();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    	ETApplication.finishAllActivities(); 
                        android.os.Process.killProcess(android.os.Process.myPid());
                        return true;
                    }
                }).create();
            
            dialog = upgradeDialog;
        }
        break;
        // Choosing Yes exits the app after opening the store page; Later just discards the dialog.
        case OPTIONAL_UPGRADE_DIALOG:{
        	dialog = new AlertDialog.Builder(this)	 
            .setMessage(R.string.opt_upgradeText)
            .setPositiveButton("Yes", 
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
                                                      Uri.parse("market://details?id=com.selmetor.mobilepro.activity"));
                    startActivity(browserIntent);
                    ETApplication.finishAllActivities();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            })
            .setNegativeButton("Later", new DialogInterface.OnClickListener(){
                  public void onClick(DialogInterface dialog, int whichButton){
                        removeDialog(id);
                  }
            }).create();
        }
        break;
        // Logs out only an authenticated session before ending the process.
        case QUIT_APP_DIALOG:{
        	dialog =  new AlertDialog.Builder(this)
	        		.setMessage("Are you sure you want to exit?")
	                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        // Exit application.
	                    	if (UserSession.getInstance() != null && UserSession.getInstance().isAuthenticated()) {
	                            UserSession.getInstance().logout();                      
	                        }
	                        ETApplication.finishAllActivities();
	                        android.os.Process.killProcess(android.os.Process.myPid());
	           
	                    }
	                })
	                .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                        removeDialog(id);
	                    }
	                })
	                .create();
        }
        
    
        break;
        default:
            break;
        }

        return dialog;
    }

    /**
     * Errors with a null or blank description are dropped first; i-- rechecks the slot an element
     * shifted into, so for [A, blank, B] removal at i=1 resets to 0 and the loop then checks B at
     * 1. If nothing is left the method returns null.
     */
    private Dialog createErrorDialog(final int id, boolean isError) {
        //This will remove all the error messages which has null or empty message. 	
    	if(etmpErrorList != null){
    		for(int i= 0; i < etmpErrorList.size(); i++){
	        	Error error = etmpErrorList.get(i);
	        	String errorDescription = error.getErrorDescription();
	        	if(errorDescription == null || errorDescription.trim().length() == 0){
	        	    etmpErrorList.remove(i);
	        	    i--;
	        	}
        	}
        }
        Dialog dialog = null;
        if (etmpErrorList.size() == 0) {
            dialog = null; // no error
        }
        else {
            AlertDialog.Builder errorDialogBuilder = 
                new AlertDialog.Builder(this)
                .setTitle(isError ? "Error: " : "Please Note: ")
                .setIcon(isError ? R.drawable.icon_error : R.drawable.icon_alert)
                .setPositiveButton("OK", 
                    new DialogInterface.OnClickListener() 
                {
                    public void onClick(DialogInterface dialog, int whichButton) 
                    {
                        // Clearing on OK keeps the next error dialog from showing stale entries.
                        etmpErrorList.clear();
                        removeDialog(id);
                    }
                });

            dialog = errorDialogBuilder.create();
            // The adapter shares the live list, so it shows what remains after filtering.
            ErrorListAdapter adapter = new ErrorListAdapter(getBaseContext(), etmpErrorList);

            ListView listview = new ListView(getBaseContext());
            listview.setAdapter(adapter);
            ((AlertDialog)dialog).setView(listview);
        }

        return dialog;
    }

    /**
     * Pairs with onStartLoad: scrolling is locked while a load runs and unlocked with a scroll to
     * the top when it ends.
     */
    public void onFinishLoad() {
        if(etworkspace != null){
            etworkspace.disableScrollingSetting(false);
            etworkspace.scrollToTop();
        }
    }

    public void onStartLoad() {
        if(etworkspace != null){
            etworkspace.disableScrollingSetting(true);
        }
    }

    /**
     * Second half of a two-stage flip: applyRotation turns the container away and, when that
     * animation ends, DisplayNextView posts this runnable to swap content and turn it back. A
     * position above -1 runs updatePhaseOne and rotates from 270 to 360; -1 or below runs
     * updatePhaseTwo and rotates from 90 to 0.
     */
    protected abstract class SwapViews implements Runnable {
        protected final int mPosition;
        protected final View mContainer;

        public SwapViews(View container, int position) {
            mPosition = position;
            mContainer = container;
        }

        /**
         * Posting to the container's queue runs the swap after the current animation callback
         * returns.
         */
        public void post() {
        	mContainer.post(this);
        }

        public abstract void updatePhaseOne();
        public abstract void updatePhaseTwo();

        public void run() {
            // The centre is taken from the container's size when the swap runs.
            final float centerX = mContainer.getWidth() / 2.0f;
            final float centerY = mContainer.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            if (mPosition > -1) {
                updatePhaseOne();
                rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
            } else {
                updatePhaseTwo();
                rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            }

            rotation.setDuration(300);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            mContainer.startAnimation(rotation);
        }
    }

    /**
     * Hands control to the SwapViews runnable when the first half of the flip ends.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final SwapViews swapViews;

        private DisplayNextView(SwapViews swapViews) {
            this.swapViews = swapViews;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        	swapViews.post();
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * First half of the flip: rotates from 360 to 270 over 500 ms with acceleration, then
     * DisplayNextView starts the second half.
     */
    protected void applyRotation(SwapViews swapView) {
        float start = 360,end = 270;
        final float centerX = swapView.mContainer.getWidth() / 2.0f;
        final float centerY = swapView.mContainer.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(swapView));
        swapView.mContainer.startAnimation(rotation);
    }

    /**
     * Outstanding progress requests; the timeout checker and onPause force it back to 0 when they
     * dismiss the dialog.
     */
    private int useProgressBarCount = 0;
    private ProgressDialog pDialog;
    /**
     * Time of the last count-driven dismissal, read by showProgress's 500 ms skip.
     */
    private long pDialogDismissTime;
    /**
     * onPause posts this one second late and onResume removes it, so moving between the app's own
     * screens never marks the app as backgrounded. When it runs, an authenticated session records
     * when it left and stops the logout timer, leaving expiry to onResume, and the process kill is
     * scheduled 36 hours out.
     */
    private static final Runnable setIsForeGroundFlag = new Runnable() {
	     public void run() {
	          // runs on UI thread
	    	  isInForeground = false;
	    	  ETLog.e(tag, "Application come to background");   	  
	    	  // remember when the logged-in session went to background
	    	  if(UserSession.getInstance() != null && UserSession.getInstance().isAuthenticated()){
	    		  previousInSessionTime = System.currentTimeMillis();    	  
	    		  if(isLogOutTimerRunning()) {
	            	  stopLogoutTimer();
	              }
	    	  }
              mHandler.postDelayed(killProcess, KILL_PROCESS_TIME);
	     }
	};
	
    /**
     * onResume removes this when the app comes back before it fires.
     */
    private static final Runnable killProcess = new Runnable() {
        public void run() {
            // close all the activities and destroy them
    		ETApplication.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            
        }
    };
	
	/**
	 * Posted by updateSessionOnLog after the timeout; it logs out a session that is still
	 * authenticated. Screen changes happen only if a screen is current and the app is in the
	 * foreground: streaming stops, then either the stack is reset to MobileProMain for screens
	 * that need login or the timeout dialog is shown. Any exception is logged and swallowed.
	 */
	private static class SessionHandler implements Runnable {
		public void run() {
			try {
				UserSession userSession = UserSession.getInstance();
				if (userSession != null && userSession.isAuthenticated()) {
					UserSession.getInstance().logout();
					if (getCurrActivity() != null && isInForeground) {
						BaseMarketDataManager.getInstance().stopStreaming();
						if (getCurrActivity().needPreReqToView()) {
							ETApplication.finishAllActivities();
							MobileProCentral.getInstance().nextActivityNoFlag(getCurrActivity(), "MobileProMain");
						} else {
							getCurrActivity().showSessionTimeOut();
						}

					}
				}
			} catch (Exception ex) {
				ETLog.i("UserSession",
						"Error while timing out user:" + ex);
			}
		}
	}
	
	/**
	 * A single shared instance so removeCallbacks can cancel it by identity.
	 */
	private static SessionHandler sessionHandler = new SessionHandler();

	/**
	 * Fires 30 seconds after showProgress with a timeout unless a successful hideProgress cancels
	 * it; it forces the dialog off, zeroes the count and marks the network as disconnected.
	 */
	private final Runnable mInternetConnectionTimeOutChecker = new Runnable() {
		public void run() {
			if (pDialog != null && pDialog.isShowing()) {
                    try {
                        useProgressBarCount = 0;
                        pDialog.dismiss();
                    } catch (Exception e) {
                    	ETLog.e("BaseActivity", e.toString());
                    }
            }
			updateNetworkConnectionInternal(false);	
		}
	};
	
	/**
	 * Showing waits 200 ms, then focuses the field and forces the keyboard, and only when the
	 * workspace reports it hidden; hiding happens at once.
	 */
	public void showSoftKeyBoard(final View edit, final boolean show, boolean delayed){
		if(show){
			if(!isShowSoftKeyboard()){
				mHandler.postDelayed(new Runnable(){
					public void run() {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		                edit.requestFocus();
		                imm.toggleSoftInputFromWindow (edit.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
					}
				}, 200);
				
			}
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}
	
	protected boolean isShowSoftKeyboard(){
		return etworkspace != null ? etworkspace.isShowSoftKeyboard() : false;
	}

    /**
     * Only success cancels the pending timeout checker; the status update is always posted so
     * callers may be on any thread.
     */
    private void updateNetworkConnection(final boolean connected) {
    	if (connected) {
			mHandler.removeCallbacks(mInternetConnectionTimeOutChecker);
		}   		
		mHandler.post(new Runnable() {
			public void run() {
				updateNetworkConnectionInternal(connected);
			}
		});
    }
    
    private void updateNetworkConnectionInternal(boolean connected) {
        ETApplication application = getETApplication();
        application.setNetworkConnected(connected);
        if (etworkspace != null){
            etworkspace.updateConnectionStatus(connected);
        }
    }

	protected void saveState() {
	    
	}

    /**
     * Routes the framework save callback into the saveState hook, which onPause also calls.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState();
    }
    
    /**
     * True when more than 60,000 ms have passed since the last onPause; before any pause the
     * timestamp is 0, so it returns true.
     */
    protected boolean longTimeNoSee() {
    	return System.currentTimeMillis() - lastPauseTimeStamp > LONG_TIME_NO_SEE;
    }

	protected void onPause() {
	   
	    super.onPause();
        ETLog.e(getClass().getSimpleName(), "onPause---------------------");
        lastPauseTimeStamp = System.currentTimeMillis();
        // The window is leaving, so the dialog is forced off and the count reset regardless of
        // pending requests.
        if (pDialog != null && pDialog.isShowing()) {
                try {
                    useProgressBarCount = 0;
                    pDialog.dismiss();
                } catch (Exception e) {
                	ETLog.e("BaseActivity", e.toString());
                }
            }
        pDialog = null;
        // Clearing here lets the next screen's onResume claim currActivity.
        if (currActivity == this) {
            currActivity = null;
        }
       
        // Mark the app as in background after 1 second unless resumed before
        mHandler.postDelayed(setIsForeGroundFlag, 1000);
        // In the inconsistent state, the snapshot is skipped because onResume will redirect to the
        // main screen anyway.
        if(!appInInconsistentStatus()) {
            saveState();
            UserSession userSession = UserSession.getInstance();
            wasLoggedIn = userSession != null && userSession.isAuthenticated();
            wasStreaming = isStreaming();
        }
	}
	
	/**
	 * Landscape hides the buttons, main status bar and header and goes fullscreen; portrait
	 * restores all of them.
	 */
	protected void updateWorkspace(){
        if(isLandscape()){
            if (etworkspace != null){
                etworkspace.setVisibleForButtons(false);
                etworkspace.setVisibleMainStatusBar(false);
                etworkspace.setVisibleHeader(false);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (etworkspace != null){
                etworkspace.setVisibleForButtons(true);
                etworkspace.setVisibleMainStatusBar(true);
                etworkspace.setVisibleHeader(true);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
	
	public void onResume() {
        super.onResume();
        // A forced upgrade stops the resume here, before the background flag is cancelled or any
        // session check runs.
        if(cheeckUpgradeApp())
        {
        	return;
        }
        
        if(EtmpConfig.getInstance().optionalUpgrade())
        {
        	showOptionalUpgradeDialog();
        }
        
       
        
        ETLog.e(getClass().getSimpleName(), "onResume---------------------");
        // Cancelling within the one-second window keeps the app counted as foreground across
        // screen switches.
        mHandler.removeCallbacks(setIsForeGroundFlag);
        if(appInInconsistentStatus()) {
            ETLog.e(getClass().getSimpleName(), "appInInconsistentStatus---------------------");
            // in inconsistent status, go back to the main screen instead of resuming
            ETApplication.finishAllActivities();
            MobileProCentral.getInstance().nextActivityNoFlag(this, "MobileProMain");
            return;
        }
        isInCreation = false;
	    if (currActivity == null) {
            currActivity = this;
        }

	    UserSession userSession = UserSession.getInstance();
	    // Only a real return from the background runs the expiry check, kill-timer cancel and
	    // config refresh.
	    if (!isInForeground) {
			ETLog.e(tag, "Application come to foreground");   
			isInForeground = true;
			if (userSession != null && userSession.isAuthenticated()) {	
	                String durationStr = ETApplication.getInstance().getPreferenceValueStr("timeout", "30");
	                // With the default "30" this is 1,800,000 ms; the session expires if it was in
	                // the background longer than that or the last interaction is more than 32
	                // minutes old. A non-numeric preference makes parseInt throw.
	                int duration = Integer.parseInt(durationStr) * 60 * 1000;
                    // 2 minute grace period on the last interaction time
                    if (previousInSessionTime != 0 
                            && (System.currentTimeMillis() - previousInSessionTime > duration  
                                        || System.currentTimeMillis() - getETApplication().getLastInteractionTime() > ( 2 * 60 * 1000) + duration )) {
						UserSession.getInstance().logout();
                        // isInForeground and currActivity were set just above, so this resolves to
                        // the resumed current screen.
                        if (getCurrActivity().needPreReqToView()) {
				      		ETApplication.finishAllActivities();
				      		MobileProCentral.getInstance().nextActivityNoFlag(getCurrActivity(), "MobileProMain");
                        } else {
                            getCurrActivity().showSessionTimeOut();
                        }
                    }
			
			}
            getETApplication().stopDeviceLookup();
			
			// Streaming is always stopped on return from the background; the branches at the end
			// restart it for logged-in users who were streaming.
			if(MarketFeedManager.getInstance().isRunning()) {
				BaseMarketDataManager.getInstance().stopStreaming();
				ETLog.d("ETApplication", "Streaming Turned OFF");
            }
			mHandler.removeCallbacks(killProcess);
			long timestamp = System.currentTimeMillis();
			// The first return only records the time; a return 25 hours later refetches and resets
			// it.
			if (reFetchConfigTime == 0) {
					reFetchConfigTime = timestamp;
			}
			else if (timestamp - reFetchConfigTime > FETCH_CONFIG_TIME) {
				EtmpConfig.getInstance().fetchConfiguration(false);
				reFetchConfigTime = timestamp;
			}
		
	    }	
		// Lock status and fields refresh on every resume once a workspace exists.
		if(etworkspace != null){
			etworkspace.updateLockStatus(UserSession.getInstance()
					.isAuthenticated());
			populateFields();
		}
		
		if (supportLandscape) {
		    updateWorkspace();
            
	    }

        boolean isLoggedIn = userSession != null && userSession.isAuthenticated();
        boolean isLoggedOut = true;

	    if (isLoggedIn) {
	    	isLoggedOut = false;
	    }
	    
        getETApplication().startThreadToDetectUserInActivity();

        // The session was lost while away, for example by the timeout handler or the expiry check
        // above.
        if (wasLoggedIn && isLoggedOut) {
            showSessionTimeOut();
        }  

        // Still logged in: device lookup resumes and the pending logout timer is cancelled.
        if (wasLoggedIn && !isLoggedOut) {
        	getETApplication().startDeviceLookup();
        	stopLogoutTimer();
        }

		// Streaming screens stop the feed when logged out, or restart it and resubscribe if they
		// streamed before the pause, or just resubscribe if it is already running. Screens with a
		// quote table restart the feed but do not subscribe.
		if (this instanceof IStreamingServiceUser) {			
			if (isLoggedOut) {
				if (isStreaming()) {
					BaseMarketDataManager.getInstance().stopStreaming();
				}
			} else {
				if (wasStreaming && !isStreaming()) {
					BaseMarketDataManager.getInstance().startStreaming();
					((IStreamingServiceUser)this).subscribeToAllSymbols();
				} else if (isStreaming()) {
					((IStreamingServiceUser)this).subscribeToAllSymbols();
				}
			}
		} else if (this.getTableAdapter() != null) {
			if (isLoggedOut) {
				if (isStreaming()) {
					BaseMarketDataManager.getInstance().stopStreaming();
				}
			} else {
				if (wasStreaming && !isStreaming()) {
					BaseMarketDataManager.getInstance().startStreaming();
				}
			}

		}
		// need to reset streaming related buttons
		updateStreamingRelatedStatus();
	}
	
	/**
	 * Screens with a quote table return its adapter so onResume manages streaming for them.
	 */
	public QuoteTableAdapter getTableAdapter()
	{
		return null;
	}
	
	protected void populateFields() {};
	
	public boolean isInLoadingProcess() {
		return inLoadingProcess;
	}

	public void setInLoadingProcess(boolean inLoadingProcess) {
		this.inLoadingProcess = inLoadingProcess;
	}
	
	protected void updateStreamingRelatedStatus() {
		
	}
	
	/**
	 * Request codes: 3 is Login, 4 is Logout and 5 returns a target to navigate to. A successful
	 * result for codes 3 and 5 must carry extras.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 3 && resultCode == RESULT_OK) { // Login
            // Login with a target rebuilds the intent with every result extra, finishing open
            // screens first when the login started from the menu.
            String nextActivity = (String)data.getExtras().get("NEXT_ACTIVITY");
            if(nextActivity != null) {
                Intent intent = new Intent();
                ExtraInfo extraInfo = (ExtraInfo) data.getSerializableExtra("EXTRA_INFO");
                intent.putExtra("EXTRA_INFO",extraInfo);
                intent.putExtras(data);
                Symbol sym = (Symbol)data.getSerializableExtra("Symbol");
                if(sym != null){
                	intent.putExtra("Symbol",sym);
                }
                if(data.getBooleanExtra("fromMenu", false)){
                	ETApplication.finishActivities();
                }
                MobileProCentral.getInstance().nextActivityNoFlag(this, nextActivity, intent);
            }
            else {
                ExtraInfo extraInfo = (ExtraInfo) data.getSerializableExtra("EXTRA_INFO");
                // Without a target, a STREAMING extra whose value is true, as set by the streaming
                // menu item, starts the feed; the value is cast to Boolean and unboxed.
                if(extraInfo != null && "STREAMING".equals( extraInfo.name )&&
                	(Boolean)extraInfo.extraInfo) {
                    BaseMarketDataManager.getInstance().startStreaming();
                    updateStreamingRelatedStatus();
                    if (this instanceof IStreamingServiceUser) {
						((IStreamingServiceUser)this).subscribeToAllSymbols();
					}
                }
            }
            
			//Set the ExtendedHours Session Variable =True only if RTQ is supported and "Show Extended Hours preference is set to true"
			
			if(UserSession.getInstance().supportRTQ() && (getETApplication()).getPreferenceValueBoolean("showExtendedHours", true)){
				UserSession.getInstance().setExtendedHoursOn(true);
			}

            if(etworkspace != null){
                etworkspace.updateLockStatus(UserSession.getInstance().isAuthenticated());
            }   
    }
    else if (requestCode == 4 && resultCode == RESULT_OK) {
            BaseMarketDataManager.getInstance().stopStreaming();
            updateUIOnLogout();
    }
    else if (requestCode == 5 && resultCode == RESULT_OK) {
            String nextActivity = (String)data.getExtras().get("NEXT_ACTIVITY");
            tryNavigateToNextActivity(nextActivity, null);
    }
	}
	
	public ETApplication getETApplication() {
		return (ETApplication)getApplication();
	}
	
	/**
	 * Screens that need login reset to MobileProMain; others stay where they are.
	 */
	protected void updateUIOnLogout() {
            if (needPreReqToView()) {
                ETApplication.finishAllActivities();
                MobileProCentral.getInstance().nextActivityNoFlag(this, "MobileProMain");
            }
    }
	
	
	protected String getActivityName() {
		return getClass().getSimpleName();
	}
	
	protected boolean needPreReqToView() {
		return MobileProCentral.getInstance().needPreReq(getActivityName());
	}
	
	/**
	 * Inconsistent means signed out while showing a screen that needs login; onPause skips its
	 * snapshot and onResume redirects to the main screen.
	 */
	protected boolean appInInconsistentStatus() {
		UserSession userSession = UserSession.getInstance();
		boolean isLogOut = !userSession.isAuthenticated() && needPreReqToView();
		return isLogOut;
    }
	
	/**
	 * Item ids: FIRST is Refresh, FIRST+1 the log on/off item, FIRST+2 Streaming, FIRST+5 Extended
	 * Hours, all added as the screen's config lists them; FIRST+4 Quit is always added.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        EtmpConfig etmpConfig = EtmpConfig.getInstance();
        ActivityConfig activityConfig = etmpConfig.getActivityConfig(getActivityName());
        if (activityConfig != null) {
            String[] optionMenuItems = activityConfig.getOptionMenuItems();
            if (optionMenuItems != null) {
                for (String item : optionMenuItems) {
                    if ("Log".equals(item)) {
                        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE,
                        		"Logon").setIcon(R.drawable.icon_om_logoff);
                    }
                    else if ("Refresh".equals(item)) {
                        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE,
                        		"Refresh").setIcon(R.drawable.icon_om_refresh);
                    }
                    if ("Streaming".equals(item)) {
                        menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE,
                        		"Streaming").setIcon(R.drawable.icon_om_streaming);
                    }
                    if ("ExtendedHours".equals(item)) {
                        menu.add(Menu.NONE, Menu.FIRST + 5, Menu.NONE,
                        		"Extended Hours").setIcon(R.drawable.icon_om_streaming);
                    }
                }
            }
        }
        menu.add(Menu.NONE, Menu.FIRST + 4, Menu.NONE,
        		"Quit App").setIcon(R.drawable.icon_quit); 
        return super.onCreateOptionsMenu(menu);
    }
	
	/**
	 * Walks the items from last to first: Refresh is disabled while streaming or loading, the log
	 * item follows the session state, and the streaming title follows the feed; other ids are left
	 * unchanged.
	 */
	@Override	
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = menu.size(); i > 0; --i) {
            MenuItem item = menu.getItem(i - 1);
            int id = item.getItemId();
            switch (id) {
                case Menu.FIRST: {
                    if (isStreaming()) {
                    	item.setEnabled(false);
                    } else {
                    	item.setEnabled(!isInLoadingProcess());
                    }
                    break;
                }
                case Menu.FIRST + 1: {
                	if(UserSession.getInstance().isAuthenticated()) {
                		item.setIcon(R.drawable.icon_om_logoff);
                		item.setTitle("Log Off");
                	}
                	else {
                		item.setIcon(R.drawable.icon_om_logon);
                		item.setTitle("Log On");
                	}
                	item.setEnabled(!isInLoadingProcess());
                	break;
                }
                case Menu.FIRST + 2: {
                    if(MarketFeedManager.getInstance().isRunning()) { 
                        item.setTitle("Streaming Off");
                    } else {
                        item.setTitle("Streaming On");
                    }
                    item.setEnabled(!isInLoadingProcess());
                    break;
                }
                default:
                    break;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
    
	/**
	 * Returns true for every id, unknown ones included.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST: {
                this.refresh();
                break;
            }
            case Menu.FIRST + 1: {
                // Logout and Login return through onActivityResult with request codes 4 and 3.
                if(UserSession.getInstance().isAuthenticated()) {
	                Intent intent = new Intent(this, Logout.class);                   
	                intent.setAction("android.intent.action.GET_CONTENT");
	                startActivityForResult(intent, 4);
                }
                else {
	                Intent intent = new Intent(this, Login.class);
	                intent.setAction("android.intent.action.GET_CONTENT");
	                startActivityForResult(intent, 3);
                }
                
                break;
            }
            case Menu.FIRST + 2: {
            	// Toggling needs a session with real-time quote support; switching off clears
            	// wasStreaming so onResume will not restart the feed.
            	if(UserSession.getInstance().isAuthenticated()) {
            		if(UserSession.getInstance().supportRTQ()) {
		                if (MarketFeedManager.getInstance().isRunning()) {
			                BaseMarketDataManager.getInstance().stopStreaming();
			                wasStreaming = false;
		                } else {
			                BaseMarketDataManager.getInstance().startStreaming();   
			                if(this instanceof IStreamingServiceUser) {
      				  		    ((IStreamingServiceUser)this).subscribeToAllSymbols();
      				  		}
		                }
	                    updateStreamingRelatedStatus();
            		}
            		else {
	                	showMessage("Please visit the Example Brokerage website and" +
	                			" sign the Real Time Quote Agreement to have the" +
	                			" ability to view streaming quotes.");
	                }
            	}
            	else {
	                // A signed-out user logs in first; the STREAMING extra makes onActivityResult
	                // start the feed afterwards.
	                Intent intent = new Intent(this, Login.class);
	                intent.putExtra(
	                		"EXTRA_INFO", 
	                		new ExtraInfo("STREAMING", true));
	                intent.setAction("android.intent.action.GET_CONTENT");
	                startActivityForResult(intent, 3);
            	}
                break;
            }
            case Menu.FIRST + 3: {
                Intent intent = new Intent();
                intent.setClass(this, MobileProMain.class);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case Menu.FIRST + 4: {  
            	showDialogInCurrentActivity(QUIT_APP_DIALOG);
            	break;
            }
            default:
                break;
        }

        return true;
    }
	
	public void refresh() {
        // to be implemented.
    }
	
	/**
	 * The screen must implement IStreamingServiceUser, otherwise the cast throws
	 * ClassCastException.
	 */
	public void becomeStreamingDelegate() {
		BaseMarketDataManager.getInstance().subscribe((IStreamingServiceUser)this);
	}
	
	public static boolean isLogOutTimerRunning(){
		return logOutTimerRunning;
	}

	/**
	 * Any pending sessionHandler is cancelled first, so repeated starts restart the countdown
	 * instead of stacking; with a preference of "15" the delay is 900,000 ms. mHandler must
	 * already exist.
	 */
	public static void updateSessionOnLog(final boolean login) {
            logOutTimerRunning = false;
            mHandler.removeCallbacks(sessionHandler);
            if (login) {
            	logOutTimerRunning = true;
            	String durationInMinsStr = ETApplication.getInstance().getPreferenceValueStr("timeout", "30");
                int durationInMins = Integer.parseInt(durationInMinsStr);
                int duration = durationInMins * 60 * 1000;
	        mHandler.postDelayed(sessionHandler, duration);
            }
	}
	
	public static void startLogoutTimer() {
		updateSessionOnLog(true);
	}
	
	public static void stopLogoutTimer() {
		updateSessionOnLog(false);
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Marked before workspace cleanup so late UIUpdate results see the screen as gone.
        isDestroyed = true;
        ETLog.e(getClass().getSimpleName(), "onDestroy---------------------");
        if(etworkspace != null){
            etworkspace.unbind();
        }
        if(!noHistory){
        	ETApplication.removeActivity(this);
        }
        // Only a hint to the runtime; collection is not guaranteed.
        System.gc();
    }

	/**
	 * Takes a View so it can serve as a click handler declared in a layout.
	 */
	public void goToDashboard(View view){
		MobileProCentral.getInstance().nextActivityNoFlag(this, "MobileProMain");
	}
	
	public void callHelpDesk(View view) {
	    try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, and a device without a dialer is logged.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String helpDeskUri = "tel:18005550100";
            intent.setData(Uri.parse(helpDeskUri));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ETLog.e(tag, "Call Failed");
        }
    }
	
	/**
	 * Null when no screen has been resumed or the app has been in the background since the
	 * background flag ran.
	 */
	public static BaseActivity getCurrActivity() {
        return (currActivity == null) ? null : isInForeground ? currActivity : null;
	}
	
	public boolean isInCreation(){
	    return isInCreation;
	}
	
    /**
     * Throttles per ticker to one update every 2000 ms: updated at 10,000, a check at 11,500
     * returns false and one at 12,000 returns true. Unknown tickers always return true.
     */
    public boolean needsUpdate(String ticker) {
    	Long lastUpdateTime = streamingUpdateTimestampMap.get(ticker);
		if (lastUpdateTime != null) {
			long lastUpdate = lastUpdateTime.longValue();
			long currTime = java.util.Calendar.getInstance().getTimeInMillis();
			if (currTime - lastUpdate < 2000) {
				return false;
			}
		}
		return true;    	
    }
    
    public void updateTimestamp(String ticker) {
		streamingUpdateTimestampMap.put(ticker, new Long(java.util.Calendar.getInstance().getTimeInMillis()));
	}

    public boolean isInForeground(){
        return isInForeground;
    }
    
    public void onStop() {
        super.onStop();
        ETLog.e(getClass().getSimpleName(), "onStop---------------------");
    }
    
    public void onStart() {
        super.onStart();
        // The upgrade check runs here as well as in onResume.
        if(cheeckUpgradeApp()){
             return;
        }
        ETLog.e(getClass().getSimpleName(), "onStart---------------------");
    }
    
    public static boolean wasStreaming() {
    	return wasStreaming;
    }

	/**
	 * Results may arrive on any thread, so both callbacks post to the shared handler before
	 * touching the screen.
	 */
	public static class BaseAsyncCallback  implements AsyncCallback
	{
		private UIUpdateI uiUpdate;
		private String refId;
		
		public BaseAsyncCallback(UIUpdateI uiUpdate) {	
			this.uiUpdate = uiUpdate;
			this.refId = uiUpdate.getRefId();
		}

		public void onFailure(final List errorList)
		{
			BaseActivity.mHandler.post(new Runnable() {
	    		public void run()
                {
                    // A lone code 1001 error gets a connection message and reports the service as
                    // unavailable, which marks the network as disconnected; other failures report
                    // it as available.
                    if (errorList.size() == 1 && "1001".equals(((Error) errorList.get(0)).getErrorCode().toString())) {
                        ((Error) errorList.get(0)).setErrorDescription("We are unable to connect to  Example Brokerage. Please check your data connection and try using Example Brokerage App again");
                        uiUpdate.onPreUIUpdate(false);
                    } else {
                        uiUpdate.onPreUIUpdate(true);
                    }
                    uiUpdate.onMessage(errorList, true);
                }		
	    	});			
		}

		public void onSuccess(final Object result, final List warning)
		{
			BaseActivity.mHandler.post(new Runnable() {
	    		public void run()
                {
                    // Screens can keep progress running after success by overriding
                    // preUIUpdateOnSuccess.
                    if (uiUpdate.preUIUpdateOnSuccess())
                    {
                        uiUpdate.onPreUIUpdate(true);
                    }
                    // Warnings pass through displayError, which ignores a null or empty list.
                    uiUpdate.onMessage(warning, false);
                    // Results are applied only while the screen that started the request is alive.
                    if (!uiUpdate.isOriginalActivityDestroyed())
                    {
                        uiUpdate.updateResultsInUi(result, warning);
                    }
                }
            });			
		}
	}
	
	/**
	 * Ties a request's completion to its screen: by default it releases one progress request,
	 * clears the loading flag and shows messages there; subclasses supply the rest of UIUpdateI.
	 */
	public abstract class UIUpdate implements UIUpdateI
	{
		 /**
		  * useProgressDialog must match the flag given to submitTask, or the progress count
		  * drifts.
		  */
		 public void onPreUIUpdate(boolean serviceAvailable)	
		 {
		 	BaseActivity.this.hideProgress(useProgressDialog(), serviceAvailable);
		 	BaseActivity.this.setInLoadingProcess(false);
		 }
		
		 public void onMessage(List<Error> error, boolean isError)
		 {
		 	BaseActivity.this.displayError(error, isError);
		 }
		    
		 public boolean useProgressDialog()
		 {
		 	return true;
		 }
		 
		 public boolean preUIUpdateOnSuccess()
		 {
		 	return true;
		 }
		 
		 public boolean isOriginalActivityDestroyed()
		 {
		 	return isDestroyed;
		 }
	}
	
	
}
