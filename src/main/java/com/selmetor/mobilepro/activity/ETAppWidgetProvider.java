package com.selmetor.mobilepro.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.bean.SymbolListEntry;
import com.selmetor.mobilepro.bean.WidgetSymbol;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.TimeHelper;
import com.selmetor.mobilepro.core.HttpClientHelper;
import com.selmetor.mobilepro.dbaccess.LocalDaoManager;
import com.selmetor.mobilepro.xml.XpathRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Widget Class controls the majority of the widget's behaviors; update and intents as a result of those updates
 */

public class ETAppWidgetProvider extends AppWidgetProvider {

	private static final String tag = ETAppWidgetProvider.class.getName();
	private final static DecimalFormat df = new DecimalFormat("##0.00");
	private static final int MAX_DISPLAY_QUOTES = 4;
	private static final long CONNECTION_TIMEOUT = 20 * 1000; // TIMEOUT IS FIXED AT 20 SECONDS
	private static Document inputSource;
	private static String timeStamp, quoteType;
	/**
	 * After refreshWatchLists the first four entries are always the index symbols shown on page 0;
	 * watch list entries follow in database order.
	 */
	private static List<WidgetSymbol> quotesList = new ArrayList<WidgetSymbol>();

	/**
	 * Bound to the looper of the thread that first loads this class; background threads post their
	 * UI updates and timeouts through it.
	 */
	private static Handler handler = new Handler();
	private static BackgroundThread addSymbolThread, currentPageThread, refreshAllThread;

	// STORES KEY-VALUE PAIRS OF THE WIDGET'S OWN RECURRING UPDATE TIME PREFERENCE
	private static SharedPreferences widgetPrefs;
	private static AlarmManager updateAlarm;
	private static SharedPreferences.Editor editor;
	private static LocalDaoManager localDaoManager;
	private static boolean onEnabled = false, hasConnection = true, firstInstance = false, closingPrice = false, needAutoRefresh = false;
	/**
	 * Index of the displayed page of four boxes; entry index is pageCounter * 4 + slot. It runs
	 * from 0 to quotesList.size() / 4, so with 8 entries page 2 holds only the "+Add Symbol" box,
	 * and with 9 entries page 2 shows one quote and the add box.
	 */
	private static int pageCounter = 0;

	
	/**
	 * Called when widgets of this provider are added or updated.
	 * See comments inside of the method for certain details regarding the ETApplication's initialization within this
	 * method
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		ETLog.i(tag, "Widget---onUpdate");
		// WIDGET BREAKS IF ETAPPLICATION ISN'T INITIALIZED
		// CAN ACCOMMODATE A SITUATION WHERE WIDGET LOADS BEFORE MAIN APP SPLASH PAGE
		if (!ETApplication.isInitialized) {
			ETApplication.getInstance().initApp(false);
		}
		if (localDaoManager == null) {
			localDaoManager = LocalDaoManager.getInstance(context);
		}

		if (widgetPrefs == null) {
			widgetPrefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
			editor = widgetPrefs.edit();
		}

		// WILL REFRESH WHEN UI PRICES ARE UPDATED IF CURRENT TIME IS WITHIN MARKET HOURS
		if (TimeHelper.isMarketTime()) {
			needAutoRefresh = true;
		}
		else {
			needAutoRefresh = false;
		}

		// The cookie is restored before any background thread sends a quote request.
		HttpClientHelper.INSTANCE.restoreCookieFromPreference(context);
		
		// FIRST WIDGET INSTANCE
		if (!firstInstance) {
			firstInstance = true;
			// RESET PAGECOUNTER
			pageCounter = 0;
			editor.putInt("pageCounter", 0);
			refreshWatchLists();

			// An empty price renders as blank text on a green box until the RefreshAll thread
			// fills it in.
			for (int i = 0; i < quotesList.size(); i++) {
				(quotesList.get(i)).setPrice("");
			}
			// Started after refreshWatchLists because the thread builds its request from
			// quotesList.
			refreshAllThread = new BackgroundThread(context, "RefreshAll");
			refreshAllThread.start();

			setUpdateAlarm(context);
			refreshWidget(context, appWidgetManager, appWidgetIds, "onUpdate");
		}
		// IF WIDGET ALREADY EXISTS; CALL CURRENT PAGE PRICES
		// DON'T CALL IF THE CURRENT PAGE HAS NO QUOTES
		else {
			// The page at index size / 4 can hold only the add box when the size is a multiple of
			// 4; there is nothing to fetch for it.
			if (quotesList.size() - pageCounter * 4 != 0) {
				closingPrice = false;
				currentPageThread = new BackgroundThread(context, "CurrentPage");
				currentPageThread.start();
			}
			refreshWidget(context, appWidgetManager, appWidgetIds, "MULTIPLE_INSTANCES");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ETLog.i(tag, "Widget---onReceive");
		// The base class dispatches the standard widget broadcasts to onUpdate, onEnabled and
		// onDisabled; the custom actions are handled below.
		super.onReceive(context, intent);
		
		if (widgetPrefs == null) {
			widgetPrefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
			editor = widgetPrefs.edit();
		}

		final String action = intent.getAction();
		// MANUAL REFRESH (BUTTON) or AUTO REFRESH (ALARM)
		if (action.equals("com.selmetor.mobilepro.REFRESH_WIDGET") || action.equals("com.selmetor.mobilepro.AUTO_REFRESH")) {
			ETLog.i(tag, "Widget---REFRESH");
			
			// Outside market hours auto refresh broadcasts are ignored; inside them the flag is
			// set again and the refresh proceeds.
			if (action.equals("com.selmetor.mobilepro.AUTO_REFRESH") && !needAutoRefresh) {
				if (!TimeHelper.isMarketTime()) { return; }
				needAutoRefresh = true;
			}
			
			if (restartWidgetAfterKill(context, action)) {
			}
			// DON'T CALL IF THE CURRENT PAGE HAS NO QUOTES
			else if (quotesList.size() - pageCounter * 4 != 0) {
				// The older thread is interrupted so its result, which may belong to another page,
				// is not painted.
				if (currentPageThread != null && currentPageThread.isAlive()) {
					currentPageThread.interrupt();
				}
				currentPageThread = new BackgroundThread(context, "CurrentPage");
				currentPageThread.start();
				// With this action, refreshWidget only shows the progress bar; the prices appear
				// once updateUI runs after the thread finishes.
				refreshWidget(context, "com.selmetor.mobilepro.REFRESH_WIDGET");
			}

		}
		else if (action.equals("com.selmetor.mobilepro.PREVIOUS_PAGE")) {
			ETLog.i(tag, "Widget---PREV_PAGE");
			if (restartWidgetAfterKill(context, action)) {
			}
			else {
				// ON ROTATING BACK FROM FIRST PAGE TO LAST PAGE
				if (pageCounter == 0) {
					// Wraps to the last page. Example: 10 entries give page 10 / 4 = 2.
					pageCounter = quotesList.size() / MAX_DISPLAY_QUOTES;
				}
				else {
					pageCounter--;
				}
				// Committed so that restartWidgetAfterKill can restore the page after the process
				// is killed.
				editor.putInt("pageCounter", pageCounter);
				editor.commit();

				if (currentPageThread != null && currentPageThread.isAlive()) {
					currentPageThread.interrupt();
				}
				// DON'T CALL IF THE CURRENT PAGE HAS NO QUOTES
				if (quotesList.size() - pageCounter * 4 != 0) {
					currentPageThread = new BackgroundThread(context, "CurrentPage");
					currentPageThread.start();
				}
				refreshWidget(context, "com.selmetor.mobilepro.PREVIOUS_PAGE");
			}
		}
		else if (action.equals("com.selmetor.mobilepro.NEXT_PAGE")) {
			ETLog.i(tag, "Widget---NEXT_PAGE");
			if (restartWidgetAfterKill(context, action)) {
			}
			else {
				// ON ROTATING FROM LAST PAGE TO FIRST PAGE
				if (pageCounter == quotesList.size() / MAX_DISPLAY_QUOTES) {
					pageCounter = 0;
				}
				else {
					pageCounter++;
				}
				editor.putInt("pageCounter", pageCounter);
				editor.commit();

				if (currentPageThread != null && currentPageThread.isAlive()) {
					currentPageThread.interrupt();
				}
				// DON'T CALL IF THE CURRENT PAGE HAS NO QUOTES
				if (quotesList.size() - pageCounter * 4 != 0) {
					currentPageThread = new BackgroundThread(context, "CurrentPage");
					currentPageThread.start();
				}
				refreshWidget(context, "com.selmetor.mobilepro.NEXT_PAGE");
			}
		}
		// COMES FROM BROADCAST MESSAGE FROM WATCH LIST OR SYMBOL LOOK UP
		else if (action.equals("com.selmetor.mobilepro.UPDATE_FROM_WL")) {
			ETLog.i(tag, "Widget---UPDATEFROMWL");
			// ONLY RUN IF WIDGET IS STILL ON THE HOME SCREEN
			if (widgetPrefs.getBoolean("onEnabled", true)) {
				if (restartWidgetAfterKill(context, action)) {
				}
				else {
					refreshWatchLists();
					// KEEP PAGECOUNTER WITHIN THE NUMBER OF PAGES OF THE QUOTES LIST
					if ((quotesList.size() - 1) / MAX_DISPLAY_QUOTES < pageCounter) {
						pageCounter = (quotesList.size() - 1) / MAX_DISPLAY_QUOTES;
						editor.putInt("pageCounter", pageCounter);
						editor.commit();
					}
					if (quotesList.size() - pageCounter * 4 != 0) {
						refreshAllThread = new BackgroundThread(context, "RefreshAll");
						refreshAllThread.start();
					}
					refreshWidget(context, "com.selmetor.mobilepro.UPDATE_FROM_WL");
				}
			}
		}
		else if (action.equals("com.selmetor.mobilepro.WIDGET_MAX_ENTRIES_MESSAGE")) {
			Toast.makeText(context, "You have reached the maximum number of entries for device watchlist", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called when the last widget gets removed from the home screen; stores the disabled state and cancels the
	 * refresh alarm.
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		ETLog.i(tag, "Widget---onDisabled");
		onEnabled = false;
		// WHEN WIDGET IS REMOVED FROM HOME SCREEN
		if (widgetPrefs == null) {
			widgetPrefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
			editor = widgetPrefs.edit();
		}
		editor.putBoolean("onEnabled", false);
		editor.commit();

		// CANCEL ALARM IF THERE IS AN ALARM
		if (updateAlarm != null) {
			Intent alarmIntent = new Intent("com.selmetor.mobilepro.AUTO_REFRESH");
			// Must match the PendingIntent built in setUpdateAlarm (same action, request code 0
			// and flags) for cancel to find the alarm.
			PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
			updateAlarm.cancel(pendingAlarmIntent);
			updateAlarm = null;
		}
		
		// The next onUpdate then takes the first instance path again and re-arms the alarm.
		firstInstance = false;
	}

	/**
	 * Called when the first widget is added to the home screen; when you add the widget, the onUpdate method is called.
	 * This method is called in a similar but alternative way.
	 */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		ETLog.i(tag, "Widget---onEnabled");
		pageCounter = 0;
		widgetPrefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
		editor = widgetPrefs.edit();
		editor.putBoolean("onEnabled", true);
		editor.putInt("pageCounter", 0);
		editor.commit();
		onEnabled = true;
	}

	/**
	 * When the System kills the application, certain objects are destroyed/deleted
	 * making them NULL; this method restructures those objects to ensure successful continuation of widget
	 */
	private static boolean restartWidgetAfterKill(Context context, String action) {
		boolean result = false;

		if (!onEnabled) {
			if (widgetPrefs.getBoolean("onEnabled", true)) {
				firstInstance = true;
				result = true;
				
				if (localDaoManager == null) {
					localDaoManager = LocalDaoManager.getInstance(context);
				}
				refreshWatchLists();
				pageCounter = widgetPrefs.getInt("pageCounter", 0);
				// KEEP PAGECOUNTER WITHIN THE NUMBER OF PAGES OF THE QUOTES LIST
				if ((quotesList.size() - 1) / MAX_DISPLAY_QUOTES < pageCounter) {
					pageCounter = (quotesList.size() - 1) / MAX_DISPLAY_QUOTES;
				}
				
				// Page changes are applied here because the caller skips its own handling once
				// this method returns true.
				if(action.equals("com.selmetor.mobilepro.PREVIOUS_PAGE")) {
					onEnabled = true;
					if (pageCounter == 0) {
						pageCounter = quotesList.size() / MAX_DISPLAY_QUOTES;
					} else {
						pageCounter--;
					}
					for (int i = 0; i < quotesList.size(); i++) {
						quotesList.get(i).setPrice("");
					}
				}
				else if(action.equals("com.selmetor.mobilepro.NEXT_PAGE")) {
					onEnabled = true;
					if (pageCounter == quotesList.size() / MAX_DISPLAY_QUOTES) {
						pageCounter = 0;
					} else {
						pageCounter++;
					}
					for (int i = 0; i < quotesList.size(); i++) {
						quotesList.get(i).setPrice("");
					}
				}
				else if(action.equals("com.selmetor.mobilepro.MARKET_OPEN_ALARM")) {
					// Mapped to a refresh so refreshWidget shows the progress bar only and leaves
					// the prices to the RefreshAll thread.
					action = "com.selmetor.mobilepro.REFRESH_WIDGET";
				}
				
				editor.putInt("pageCounter", pageCounter);
				editor.commit();

				// RUN THREAD TO SET ALL PRICES FOR REVIVED WIDGET
				refreshAllThread = new BackgroundThread(context, "RefreshAll");
				refreshAllThread.start();
				// DON'T REFRESH WIDGET ON THE MARKET CLOSED ALARM
				if(!action.equals("com.selmetor.mobilepro.MARKET_CLOSED_ALARM")) {
					refreshWidget(context, action);
				}
			}
		}

		return result;
	}

	/**
	 * Reloads the preferences, page counter and quotes list if the widget state was lost
	 */
	protected static void refreshWatchListAfterKill(Context context) {
		// Used before changing quotesList from outside the widget callbacks, so the list and the
		// DAO exist after a process restart.
		if (!onEnabled) {
			widgetPrefs = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
			editor = widgetPrefs.edit();
			if (localDaoManager == null) {
				localDaoManager = LocalDaoManager.getInstance(context);
			}
			pageCounter = widgetPrefs.getInt("pageCounter", 0);
			refreshWatchLists();
		}
	}

	private static void refreshWidget(Context context, String action) {
		ComponentName thisWidget = new ComponentName(context, ETAppWidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		refreshWidget(context, appWidgetManager, appWidgetIds, action);
	}

	/**
	 * Prepares & updates the remote views associated with the widget
	 */
	private static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String action) {
		int count = appWidgetIds.length;
		ETLog.i(tag, "Widget---REFRESHWIDGET");
		ETLog.i(tag, "WidgetID-LENGTH = " + count);
		for (int i = 0; i < count; i++) {
			int appWidgetId = appWidgetIds[i];
			
			// attach layout and event
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.etappwidget);
			// show progress bar					
			views.setViewVisibility(R.id.wgt_progressbar, View.VISIBLE);
			
			// always add intent to the remote views
			setAllIntent(context, views);
			
			// called on manual refresh or watch list update; prices are shown later by updateUI
			if (action.equals(("com.selmetor.mobilepro.REFRESH_WIDGET")) || action.equals("com.selmetor.mobilepro.UPDATE_FROM_WL")) {
			}
			// called on widget update, restart or page change
			else {
				updateRemoteViews(context, views);
			}
			// tells the appWidgetManager about the updated remoteViews 
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	/**
	 * Refreshes the remote view UI with prices
	 */
	public static void updateUI(Context context) {
		ETLog.i(tag, "Widget---UPDATEUIPRICES");
		
		// Perform this loop procedure for each App Widget that belongs to this provider
		ComponentName thisWidget = new ComponentName(context, ETAppWidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		int count = appWidgetIds.length;
		for (int i = 0; i < count; i++) {
			int appWidgetId = appWidgetIds[i];

			// attach layout and event
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.etappwidget);
			views.setViewVisibility(R.id.wgt_progressbar, View.INVISIBLE);
			updateRemoteViews(context, views);
			setAllIntent(context, views);

			// NO CONNECTION
			if (!hasConnection) {
				// Only the quote type label changes here; the timestamp keeps its previous text.
				quoteType = "No Connection   ";
				views.setTextViewText(R.id.wgt_quoteType, quoteType);
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
			else {
				if (hasConnection) {
					views.setTextViewText(R.id.wgt_timeStamp, extractTimeStamp(context));
					if (closingPrice) quoteType = "Closing Price   ";
					else quoteType = "Delayed Quote   ";
					views.setTextViewText(R.id.wgt_quoteType, quoteType);
				}
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}
	}

	/**
	 * Displays the quotes in the remote view according to the associated page
	 */
	private static synchronized void updateRemoteViews(Context context, RemoteViews views) {
		// Number of list entries from this page onward; values of 4 or more fill all four boxes,
		// and 0 to 3 leave room for the add box.
		int boxesLeft = quotesList.size() - pageCounter * 4;
		// IF THERE ARE NO QUOTES LEFT TO SHOW ON THIS PAGE -- SHOW ADD SYMBOL BOX
		if (boxesLeft == 0) {
			views.setTextViewText(R.id.wgt_titleOne, "+Add Symbol");
			views.setTextViewText(R.id.wgt_changeOne, "");
			views.setTextViewText(R.id.wgt_valueOne, "");
			views.setImageViewResource(R.id.wgt_boxOne, R.drawable.market_box_blank);
			setAddSymbolIntent(context, views, R.id.wgt_boxOne);
			views.setViewVisibility(R.id.wgt_quote1, View.VISIBLE);
			views.setViewVisibility(R.id.wgt_quote2, View.INVISIBLE);
			views.setViewVisibility(R.id.wgt_quote3, View.INVISIBLE);
			views.setViewVisibility(R.id.wgt_quote4, View.INVISIBLE);
			// HIDE PROGESS BAR (JUST IN CASE)
			views.setViewVisibility(R.id.wgt_progressbar, View.INVISIBLE);
		}
		else {
			if (boxesLeft >= 1) {
				// On page 0 the boxes show fixed labels for the four index symbols instead of
				// their tickers.
				if (pageCounter == 0) {
					views.setTextViewText(R.id.wgt_titleOne, "DOW");
				}
				else {
					views.setTextViewText(R.id.wgt_titleOne, quotesList.get(pageCounter * 4 + 0).getTicker());
				}
				setQuoteIntent(context, views, R.id.wgt_boxOne, quotesList.get(pageCounter * 4 + 0));

				// A null price leaves the box as it was. An empty price shows blank text on a
				// green box. Otherwise the box is red if either change is negative, green if
				// either is positive, and gray if both are zero.
				if (quotesList.get(pageCounter * 4 + 0).getPrice() != null) {
					views.setTextViewText(R.id.wgt_valueOne, quotesList.get(pageCounter * 4 + 0).getPrice());
					views.setTextViewText(R.id.wgt_changeOne, quotesList.get(pageCounter * 4 + 0).getPriceChgFormat());

					if (!quotesList.get(pageCounter * 4 + 0).getPrice().equals("")) {
						double priceChange = quotesList.get(pageCounter * 4 + 0).getPriceChgInDouble();
						double priceChangePc = quotesList.get(pageCounter * 4 + 0).getPriceChgPcInDouble();
						if (priceChange < 0 || priceChangePc < 0) {
							views.setImageViewResource(R.id.wgt_boxOne, R.drawable.market_box_red);
						}
						else if (priceChange > 0 || priceChangePc > 0) {
							views.setImageViewResource(R.id.wgt_boxOne, R.drawable.market_box_green);
						}
						else views.setImageViewResource(R.id.wgt_boxOne, R.drawable.market_box_gray);
					}
					else views.setImageViewResource(R.id.wgt_boxOne, R.drawable.market_box_green);
				}
			}
			if (boxesLeft >= 2) {
				if (pageCounter == 0) {
					views.setTextViewText(R.id.wgt_titleTwo, "NASDAQ");
				}
				else {
					views.setTextViewText(R.id.wgt_titleTwo, quotesList.get(pageCounter * 4 + 1).getTicker());
				}
				setQuoteIntent(context, views, R.id.wgt_boxTwo, quotesList.get(pageCounter * 4 + 1));

				if (quotesList.get(pageCounter * 4 + 1).getPrice() != null) {
					views.setTextViewText(R.id.wgt_valueTwo, quotesList.get(pageCounter * 4 + 1).getPrice());
					views.setTextViewText(R.id.wgt_changeTwo, quotesList.get(pageCounter * 4 + 1).getPriceChgFormat());

					if (!quotesList.get(pageCounter * 4 + 1).getPrice().equals("")) {
						double priceChange = quotesList.get(pageCounter * 4 + 1).getPriceChgInDouble();
						double priceChangePc = quotesList.get(pageCounter * 4 + 1).getPriceChgPcInDouble();
						if (priceChange < 0 || priceChangePc < 0) {
							views.setImageViewResource(R.id.wgt_boxTwo, R.drawable.market_box_red);
						}
						else if (priceChange > 0 || priceChangePc > 0) {
							views.setImageViewResource(R.id.wgt_boxTwo, R.drawable.market_box_green);
						}
						else views.setImageViewResource(R.id.wgt_boxTwo, R.drawable.market_box_gray);
					}
					else views.setImageViewResource(R.id.wgt_boxTwo, R.drawable.market_box_green);
				}
			}
			if (boxesLeft >= 3) {
				if (pageCounter == 0) {
					views.setTextViewText(R.id.wgt_titleThree, "S&P 500");
				}
				else {
					views.setTextViewText(R.id.wgt_titleThree, quotesList.get(pageCounter * 4 + 2).getTicker());
				}
				setQuoteIntent(context, views, R.id.wgt_boxThree, quotesList.get(pageCounter * 4 + 2));

				if (quotesList.get(pageCounter * 4 + 2).getPrice() != null) {
					views.setTextViewText(R.id.wgt_valueThree, quotesList.get(pageCounter * 4 + 2).getPrice());
					views.setTextViewText(R.id.wgt_changeThree, quotesList.get(pageCounter * 4 + 2).getPriceChgFormat());

					if (!quotesList.get(pageCounter * 4 + 2).getPrice().equals("")) {
						double priceChange = quotesList.get(pageCounter * 4 + 2).getPriceChgInDouble();
						double priceChangePc = quotesList.get(pageCounter * 4 + 2).getPriceChgPcInDouble();
						if (priceChange < 0 || priceChangePc < 0) {
							views.setImageViewResource(R.id.wgt_boxThree, R.drawable.market_box_red);
						}
						else if (priceChange > 0 || priceChangePc > 0) {
							views.setImageViewResource(R.id.wgt_boxThree, R.drawable.market_box_green);
						}
						else views.setImageViewResource(R.id.wgt_boxThree, R.drawable.market_box_gray);
					}
					else views.setImageViewResource(R.id.wgt_boxThree, R.drawable.market_box_green);
				}
			}
			if (boxesLeft >= 4) {
				if (pageCounter == 0) {
					views.setTextViewText(R.id.wgt_titleFour, "10 Yr Note");

					if (quotesList.get(pageCounter * 4 + 3).getPrice() != null) {
						if (quotesList.get(3).getPrice().equals("")) {
							views.setTextViewText(R.id.wgt_valueFour, "");
							views.setTextViewText(R.id.wgt_changeFour, "");
						}
						else {
							// The price is divided by 10 and shown as a percent. Example: "42.50"
							// becomes "4.25%".
							views.setTextViewText(R.id.wgt_valueFour, df.format(Double.parseDouble(quotesList.get(3).getPrice()) / 10.0)
									+ "%");
							// prefix a '+' sign to a non-negative percent change that has none
							views.setTextViewText(R.id.wgt_changeFour, (quotesList.get(3).getPriceChgPc().matches("[-+].*") ? "" : "+")
									+ quotesList.get(3).getPriceChgPc());
						}
					}
				}
				else {
					views.setTextViewText(R.id.wgt_titleFour, quotesList.get(pageCounter * 4 + 3).getTicker());

					if (quotesList.get(pageCounter * 4 + 3).getPrice() != null) {
						views.setTextViewText(R.id.wgt_valueFour, quotesList.get(pageCounter * 4 + 3).getPrice());
						views.setTextViewText(R.id.wgt_changeFour, quotesList.get(pageCounter * 4 + 3).getPriceChgFormat());
					}
				}
				setQuoteIntent(context, views, R.id.wgt_boxFour, quotesList.get(pageCounter * 4 + 3));

				if (quotesList.get(pageCounter * 4 + 3).getPrice() != null) {
					if (!quotesList.get(pageCounter * 4 + 3).getPrice().equals("")) {
						double priceChange = quotesList.get(pageCounter * 4 + 3).getPriceChgInDouble();
						double priceChangePc = quotesList.get(pageCounter * 4 + 3).getPriceChgPcInDouble();
						if (priceChange < 0 || priceChangePc < 0) {
							views.setImageViewResource(R.id.wgt_boxFour, R.drawable.market_box_red);
						}
						else if (priceChange > 0 || priceChangePc > 0) {
							views.setImageViewResource(R.id.wgt_boxFour, R.drawable.market_box_green);
						}
						else views.setImageViewResource(R.id.wgt_boxFour, R.drawable.market_box_gray);
					}
					else views.setImageViewResource(R.id.wgt_boxFour, R.drawable.market_box_green);
				}
			}
			// One quote on this page, so the second box becomes the add box and boxes three and
			// four are hidden.
			if (boxesLeft == 1) {
				views.setTextViewText(R.id.wgt_titleTwo, "+Add Symbol");
				views.setTextViewText(R.id.wgt_changeTwo, "");
				views.setTextViewText(R.id.wgt_valueTwo, "");
				views.setImageViewResource(R.id.wgt_boxTwo, R.drawable.market_box_blank);
				setAddSymbolIntent(context, views, R.id.wgt_boxTwo);
				views.setViewVisibility(R.id.wgt_quote2, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote3, View.INVISIBLE);
				views.setViewVisibility(R.id.wgt_quote4, View.INVISIBLE);
			}
			else if (boxesLeft == 2) {
				views.setTextViewText(R.id.wgt_titleThree, "+Add Symbol");
				views.setTextViewText(R.id.wgt_changeThree, "");
				views.setTextViewText(R.id.wgt_valueThree, "");
				views.setImageViewResource(R.id.wgt_boxThree, R.drawable.market_box_blank);
				setAddSymbolIntent(context, views, R.id.wgt_boxThree);
				views.setViewVisibility(R.id.wgt_quote2, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote3, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote4, View.INVISIBLE);
			}
			else if (boxesLeft == 3) {
				views.setTextViewText(R.id.wgt_titleFour, "+Add Symbol");
				views.setTextViewText(R.id.wgt_changeFour, "");
				views.setTextViewText(R.id.wgt_valueFour, "");
				views.setImageViewResource(R.id.wgt_boxFour, R.drawable.market_box_blank);
				setAddSymbolIntent(context, views, R.id.wgt_boxFour);
				views.setViewVisibility(R.id.wgt_quote2, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote3, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote4, View.VISIBLE);
			}
			else {
				views.setViewVisibility(R.id.wgt_quote2, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote3, View.VISIBLE);
				views.setViewVisibility(R.id.wgt_quote4, View.VISIBLE);
			}
		}
	}

	// TARGET OUR REMOTE VIEWS COMPONENTS AND OUR INTENTS WITH IDS AND ASSIGN INTENTS ON PRESSES
	private static void setAllIntent(Context context, RemoteViews views) {
		setActionIntent(context, views, R.id.wgt_refreshPrice, "com.selmetor.mobilepro.REFRESH_WIDGET");
		setActionIntent(context, views, R.id.wgt_nextPage, "com.selmetor.mobilepro.NEXT_PAGE");
		setActionIntent(context, views, R.id.wgt_previousPage, "com.selmetor.mobilepro.PREVIOUS_PAGE");
		setRefreshTimeIntent(context, views);
		Intent intent = new Intent(context, MobileProMain.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.wgt_etlogo, pi);

		Intent intent2 = new Intent(context, WatchList.class);
		intent2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent2.putExtra("fromWidget", true);
		PendingIntent pi2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.wgt_editWatchList, pi2);
	}

	/**
	 * Sends all necessary information the quote activity based on the remote view; necessary for quote to appear
	 */
	private static void setQuoteIntent(Context context, RemoteViews views, int viewId, WidgetSymbol symbol) {
		Intent i = new Intent(context, Quote.class);
		i.putExtra("SS_WIDGET_SYMBOL", symbol.getTicker());
		i.putExtra("SS_WIDGET_TYPE", symbol.getInstrumentType());
		i.putExtra("fromWidget", true);
		i.setAction("" + System.currentTimeMillis() + symbol.getTicker());
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		// The action is set to the current time and ticker so each box's Intent differs; with the same
		// request code 0 and FLAG_UPDATE_CURRENT, identical Intents would share one PendingIntent
		// and every box would open the last symbol written.
		PendingIntent pi = PendingIntent.getActivity(context, 0 /* no requestCode */, i, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(viewId, pi);
	}

	private static void setAddSymbolIntent(Context context, RemoteViews views, int viewId) {
		// AT MOST 24 WATCH LIST ENTRIES BESIDES THE 4 INDEXES
		if (quotesList.size() - 4 >= 24) {
			Intent i = new Intent("com.selmetor.mobilepro.WIDGET_MAX_ENTRIES_MESSAGE");
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(viewId, pi);
		}
		else {
			Intent i = new Intent(context, WidgetSymbolLookup.class);
			i.putExtra("fromWidget", true);
			PendingIntent pi = PendingIntent.getActivity(context, 0 , i, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(viewId, pi);
		}
	}

	private static void setActionIntent(Context context, RemoteViews views, int viewId, String action) {
		Intent i = new Intent(action);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0 /* no requestCode */, i, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(viewId, pi);
	}

	/**
	 * Sets up a recurring alarm that will refresh the widget
	 */
	public static void setUpdateAlarm(Context context) {
		ETLog.i(tag, "Widget---SETUPDATEALARM");
		updateAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// WE WILL GET BROADCAST MESSAGE TO REFRESH THE WIDGET
		Intent alarmIntent = new Intent("com.selmetor.mobilepro.AUTO_REFRESH");
		// REGISTERS ALARM TO SEND BROADCAST VIA INTENT REQUEST TO ET APPWIDGETPROVIDER
		PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		// CANCEL PENDING ALARM TO SET FRESH ALARM
		if (updateAlarm != null) {
			updateAlarm.cancel(pendingAlarmIntent);
		}
		// PULL REFRESHTIME PREFERENCE
		long updateTime = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE).getLong("updateTime", AlarmManager.INTERVAL_HOUR);
		long timeToRefresh = SystemClock.elapsedRealtime();
		// FIRST #: THE TIME AT WHICH THE ALARM FIRST GOES OFF
		// SECOND #: # OF MILLISECONDS AFTER FIRST OCCURANCE THAT ALARM WILL REPEAT
		updateAlarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, timeToRefresh + updateTime, updateTime, pendingAlarmIntent);
	}
	
	// SET REFRESH TIME INTENT (WHEN OPEN SETTINGS)
	public static void setRefreshTimeIntent(Context context, RemoteViews views) {
		// DISPLAY-FRIENDLY REFRESH TIME OPTIONS
		ArrayList<String> list = new ArrayList<String>(6);
		// The display list and valueList are index-aligned; "Manual" is stored as 0.
		list.add("15 Minutes");
		list.add("30 Minutes");
		list.add("1 Hour");
		list.add("2 Hours");
		list.add("Manual");
		// REFRESH TIME OPTIONS IN MILLISECONDS
		ArrayList<Long> valueList = new ArrayList<Long>(6);
		valueList.add(AlarmManager.INTERVAL_FIFTEEN_MINUTES);
		valueList.add(AlarmManager.INTERVAL_HALF_HOUR);
		valueList.add(AlarmManager.INTERVAL_HOUR);
		valueList.add(2 * AlarmManager.INTERVAL_HOUR);
		valueList.add((long) 0);

		Intent preferenceIntent = new Intent(context, WidgetConfiguration.class);
		preferenceIntent.setAction(Intent.ACTION_GET_CONTENT);
		// SPECIFY ARGUMENTS TO ACCOMMODATE THE REFRESH TIME SELECTION DIALOG
		preferenceIntent.putExtra("spnTitle", "Widget Refresh Rate");
		preferenceIntent.putExtra("spnList", list);
		preferenceIntent.putExtra("refreshValue", valueList);
		preferenceIntent.putExtra("fromWidget", true);
		// CURRENTLY SELECTED OPTION, FROM THE UPDATE TIME IN THE SHAREDPREFERENCES FILE
		preferenceIntent.putExtra("spnSelected", list.get(valueList.indexOf(context.getSharedPreferences("WidgetPrefs",
				Context.MODE_PRIVATE).getLong("updateTime", AlarmManager.INTERVAL_HOUR))));

		PendingIntent pi = PendingIntent.getActivity(context, 0, preferenceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.wgt_settings, pi);
	}
	
	/**
	 * Creates and starts a thread for the certain price updates based upon the action of the widget
	 */
	public static class BackgroundThread extends Thread {

		private Context context;
		private String type;
		private boolean isInterrupted = false;

		public BackgroundThread(Context context, String type) {
			this.context = context;
			this.type = type;
		}

		@Override
		public void run() {
			// A Looper is prepared for this thread and quit once the fetch returns; Toasts are
			// shown through the main handler.
			Looper.prepare();

			// If the fetch is still running after 20 seconds, the checker marks the connection as
			// lost, interrupts this thread and repaints; it is removed below when the fetch
			// returns first.
			handler.postDelayed(mInternetConnectionTimeOutChecker, CONNECTION_TIMEOUT);

			if (type.equals("CurrentPage")) {
				getCurrentPagePrices(context);
			}
			else if (type.equals("AddSymbol")) {
				getSymbolPrices(context);
			}
			else if (type.equals("RefreshAll")) {
				getAllPrices(context);
			}

			handler.removeCallbacks(mInternetConnectionTimeOutChecker);

			// An interrupted thread has either been replaced by a newer one or already repainted
			// after a timeout, so it does not post its own update.
			if (!isInterrupted) {
				handler.post(doUpdateGUI);
			}

			Looper.myLooper().quit();
		}

		@Override
		public void interrupt() {
			ETLog.i(tag, "Widget---thread-INTERRUPT");
			// The flag stops run() from posting doUpdateGUI once the fetch returns;
			// super.interrupt() alone would not.
			isInterrupted = true;
			super.interrupt();
		}

		// MARKS THE CONNECTION AS LOST AND UPDATES THE UI IF THE PRICES DON'T ARRIVE IN TIME
		private final Runnable mInternetConnectionTimeOutChecker = new Runnable() {
			public void run() {
				ETLog.i(tag, "Widget---thread-TIMEOUT");
				hasConnection = false;
				interrupt();
				handler.post(doUpdateGUI);
			}
		};

		// CREATE RUNNABLE THAT WILL UPDATE THE GUI LATER WHEN THE PRICES ARE RETURNED
		private Runnable doUpdateGUI = new Runnable() {
			public void run() {
				updateUI(context);
			}
		};
	}

	// GET PRICES FOR THE PAGE THAT WE ARE CURRENTLY DISPLAYING
	private static void getCurrentPagePrices(Context context) {
		// Number of quotes on this page, up to 4; a count of 0 is treated as a full page.
		int boxesLeft = quotesList.size() - pageCounter * 4;
		if (boxesLeft == 0) boxesLeft = 4;

		// REQUEST JUST THE QUOTES OF THE CURRENT PAGE
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("Ticker", quotesList.get(pageCounter * 4 + 0).getTicker()));
		if (boxesLeft >= 2) nvps.add(new BasicNameValuePair("Ticker", quotesList.get(pageCounter * 4 + 1).getTicker()));
		if (boxesLeft >= 3) nvps.add(new BasicNameValuePair("Ticker", quotesList.get(pageCounter * 4 + 2).getTicker()));
		if (boxesLeft >= 4) nvps.add(new BasicNameValuePair("Ticker", quotesList.get(pageCounter * 4 + 3).getTicker()));

		// REMEMBER THE PAGE THE REQUEST WAS MADE FOR, THE PAGE MAY CHANGE WHILE WAITING
		int currentPage = pageCounter;
		byte[] responseData = HttpClientHelper.INSTANCE.getResponse(
				"/e/t/mobile/GetQuote?originDeviceId=" + ETApplication.DEVICE_ID, nvps, context);

		if (responseData != null) {
			hasConnection = true;
			XpathRenderer xPathRenderer;
			NodeList nodes;
			try {
				xPathRenderer = XpathRenderer.getInstance();
				inputSource = xPathRenderer.getInputSource(responseData);
				nodes = inputSource.getElementsByTagName("Quote");
				if (nodes.getLength() == 0) {
					for (int n = 1; n <= boxesLeft; n++) {
						(quotesList.get(quotesList.size() - n)).setPrice("");
					}
					return;
				}
			}
			catch (Exception e) {
				hasConnection = false;
				return;
			}
			for (int i = 0; i < nodes.getLength(); i++) {
				Node currNode = nodes.item(i);
				String ticker = xPathRenderer.getChild(currNode, "Symbol");
				String price = xPathRenderer.getChild(currNode, "Price");
				String change = xPathRenderer.getChild(currNode, "Change");
				String changePc = xPathRenderer.getChild(currNode, "PercentChange");

				if (price == null) {
					hasConnection = false;
					(quotesList.get(quotesList.size() - 1)).setPrice("");
					return;
				}

				WidgetSymbol symbol = quotesList.get(currentPage * 4 + i);

				// CLEAR THE PRICE IF THE RETURNED TICKER DOESN'T MATCH THE SYMBOL IN THE LIST
				if (!(quotesList.get(currentPage * 4 + i).getTicker()).equals(ticker)) {
					symbol.setPrice("");
				}
				else {
					symbol.setPrice(price);
					symbol.setPriceChg(change);
					symbol.setPriceChgPc(changePc);
				}
			}
			timeStamp = xPathRenderer.getChild(nodes.item(0), "TimeStamp");
			ETLog.i(tag, "Widget--- TIMESTAMP = " + timeStamp);

			String typeName = xPathRenderer.getChild(nodes.item(0), "QuoteType");

			// Any quote type other than "Delayed" is shown as a closing price.
			if (typeName.equals("Delayed")) {
				closingPrice = false;
			}
			else {
				closingPrice = true;
			}
		}
		// RESPONSEDATA IS NULL
		else {
			hasConnection = false;
		}
	}

	private static void getSymbolPrices(Context context) {
		int boxesLeft = quotesList.size() - pageCounter * 4;

		// REQUEST JUST THE LAST ADDED SYMBOL
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("Ticker", quotesList.get(quotesList.size() - 1).getTicker()));

		byte[] responseData = HttpClientHelper.INSTANCE.getResponse(
				"/e/t/mobile/GetQuote?originDeviceId=" + ETApplication.DEVICE_ID, nvps, context);

		if (responseData != null) {
			hasConnection = true;
			XpathRenderer xPathRenderer;
			NodeList nodes;
			try {
				xPathRenderer = XpathRenderer.getInstance();
				inputSource = xPathRenderer.getInputSource(responseData);

				nodes = inputSource.getElementsByTagName("Quote");
				// A symbol with no returned quote is removed from the database and the list, and
				// the user is told.
				if (nodes.getLength() == 0) {
					final String toastTicker = quotesList.get(quotesList.size() - 1).getTicker();
					handler.post(new Runnable() {
						public void run() {
							Toast.makeText(context,
									"Quote is not available for " + toastTicker,
									Toast.LENGTH_SHORT).show();
						}
					});
					synchronized (ETAppWidgetProvider.class) {
						localDaoManager.deleteWatchListEntry(quotesList.get(quotesList.size() - 1).getTicker());
						quotesList.remove(quotesList.size() - 1);
					}
					return;
				}
			}
			catch (Exception e) {
				hasConnection = false;
				return;
			}
			Node currNode = nodes.item(0);
			String price = xPathRenderer.getChild(currNode, "Price");
			String change = xPathRenderer.getChild(currNode, "Change");
			String changePc = xPathRenderer.getChild(currNode, "PercentChange");

			if (price == null) {
				hasConnection = false;
				(quotesList.get(quotesList.size() - 1)).setPrice("");
				return;
			}
			WidgetSymbol symbol = quotesList.get(quotesList.size() - 1);
			symbol.setPrice(price);
			symbol.setPriceChg(change);
			symbol.setPriceChgPc(changePc);
		}
		// RESPONSEDATA IS NULL
		else {
			hasConnection = false;
		}
	}

	// GET PRICES FOR ALL QUOTES IN QUOTES LIST
	private static void getAllPrices(Context context) {
		if (!ETApplication.isInitialized) {
			ETApplication.getInstance().initApp(false);
		}
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		// GO THROUGH ARRAYLIST OF SYMBOLS AND ADD TO NAMEVALUEPAIR PAYLOAD
		for (WidgetSymbol sym : quotesList) {
			nvps.add(new BasicNameValuePair("Ticker", sym.getTicker()));
		}
		
		byte[] responseData = HttpClientHelper.INSTANCE.getResponse(
				"/e/t/mobile/GetQuote?originDeviceId=" + ETApplication.DEVICE_ID, nvps, context);

		if (responseData != null) {
			// A successful response marks the widget state as rebuilt, so restartWidgetAfterKill
			// stops reloading it on later broadcasts.
			onEnabled = true;
			hasConnection = true;
			XpathRenderer xPathRenderer;
			NodeList nodes;
			try {
				xPathRenderer = XpathRenderer.getInstance();
				inputSource = xPathRenderer.getInputSource(responseData);
				nodes = inputSource.getElementsByTagName("Quote");

				// MAKE SURE TICKERS MATCH UP WITH SYMBOLS IN QUOTES LIST
				// SYMBOLS WITHOUT A RETURNED QUOTE ARE DELETED FROM THE LIST AND THE DATABASE
				// The main thread redraws and rebuilds the list under the same class lock.
				synchronized (ETAppWidgetProvider.class) {
					if (nodes.getLength() != quotesList.size() && nodes.getLength() != 0) {
						for (int i = 0; i < nodes.getLength(); i++) {
							Node currNode = nodes.item(i);
							String ticker = xPathRenderer.getChild(currNode, "Symbol");
							// If a returned ticker matches no remaining entry, nothing more is
							// deleted and the refresh is treated as a lost connection.
							if (!hasTickerFrom(ticker, i)) {
								hasConnection = false;
								return;
							}
							while (!(quotesList.get(i)).getTicker().equals(ticker)) {
								localDaoManager.deleteWatchListEntry(quotesList.get(i).getTicker());
								quotesList.remove(i);
							}
						}
						while (nodes.getLength() != quotesList.size()) {
							localDaoManager.deleteWatchListEntry(quotesList.get(quotesList.size() - 1).getTicker());
							quotesList.remove(quotesList.size() - 1);
						}
					}
				}
			}
			catch (Exception e) {
				hasConnection = false;
				return;
			}
			// IF NO TICKERS FOUND, NO QUOTES FROM THIS SESSION
			if (nodes.getLength() == 0) {
				hasConnection = false;
				return;
			}

			for (int i = 0; i < nodes.getLength(); i++) {
				Node currNode = nodes.item(i);
				String price = xPathRenderer.getChild(currNode, "Price");
				String change = xPathRenderer.getChild(currNode, "Change");
				String changePc = xPathRenderer.getChild(currNode, "PercentChange");

				if (price == null) {
					hasConnection = false;
					(quotesList.get(quotesList.size() - 1)).setPrice("");
					return;
				}

				WidgetSymbol symbol = quotesList.get(i);
				symbol.setPrice(price);
				symbol.setPriceChg(change);
				symbol.setPriceChgPc(changePc);
			}

			timeStamp = xPathRenderer.getChild(nodes.item(0), "TimeStamp");
			ETLog.i(tag, "Widget--- TIMESTAMP = " + timeStamp);

			String typeName = xPathRenderer.getChild(nodes.item(0), "QuoteType");

			// THE QUOTE TYPE IS TAKEN FROM THE FIRST QUOTE
			if (typeName.equals("Delayed")) {
				closingPrice = false;
			}
			else {
				closingPrice = true;
			}
		}
		// RESPONSEDATA IS NULL
		else {
			hasConnection = false;
		}
	}

	private static boolean hasTickerFrom(String ticker, int from) {
		for (int j = from; j < quotesList.size(); j++) {
			if (quotesList.get(j).getTicker().equals(ticker)) return true;
		}
		return false;
	}

	/**
	 * Reads the default watch list from the database into quotesList after the four indexes; option entries are
	 * skipped; prices are updated in background threads
	 */
	private static synchronized void refreshWatchLists() {
		// The entries are rebuilt from scratch, so any prices already fetched are dropped.
		List<SymbolListEntry> dbSymbols = localDaoManager.getDefaultWatchListEntries();

		quotesList.clear();
		// The order here matches the fixed page 0 labels DOW, NASDAQ, S&P 500 and 10 Yr Note.
		quotesList.add(WidgetSymbol.createSymbol("DJIND", Constants.InstrumentType.Index));
		quotesList.add(WidgetSymbol.createSymbol("COMP.IDX", Constants.InstrumentType.Index));
		quotesList.add(WidgetSymbol.createSymbol("SPX", Constants.InstrumentType.Index));
		quotesList.add(WidgetSymbol.createSymbol("TNX", Constants.InstrumentType.Index));
		for (SymbolListEntry sym : dbSymbols) {
			// Option entries are left out of the widget list.
			if (!Constants.InstrumentType.Option.getId().equals(sym.getTypeCode())) {
				quotesList.add(WidgetSymbol.createSymbol(sym.getSymbol(), Constants.InstrumentType.fromId(sym.getTypeCode())));
			}
		}
		ETLog.i(tag, "Widget-WLSIZE = " + quotesList.size());
	}
	
	// ADDS SYMBOL TO WIDGET'S QUOTE LIST AND AN ASYNCH BACKGROUND THREAD IS CALLED TO POPULATE CORRESPONDING BOXES WITH PRICES
	// BOTH QUOTELIST AND DATABASE ARE SYNCHRONIZED ON WIDGET
	public static void addSymbol(Context context, Symbol symbol, com.taldemex.quote.Quote quote) {
		refreshWatchListAfterKill(context);

		// TO REFLECT A CHANGE IN THE APPLICATION WATCHLIST 
		quotesList.add(WidgetSymbol.createSymbol(symbol.getTicker(), symbol.getInstrumentType()));
		
		// SYNCHRONIZE DATABASE WITH QUOTESLIST
		localDaoManager.addWatchListEntry(symbol.getTicker(), symbol.getInstrumentType().getId());
		
		if (quote == null) {
			if (addSymbolThread != null && addSymbolThread.isAlive()) {
				addSymbolThread.interrupt();
			}
			addSymbolThread = new BackgroundThread(context, "AddSymbol");
			addSymbolThread.start();
			// Slot of the new last entry on its page. Example: 6 entries give slot 2; 8 entries
			// give 0, which means box four.
			int boxesLeft = quotesList.size() % 4;
			if (boxesLeft == 0) boxesLeft = 4; // LAST BOX OF A FULL PAGE
			
			// FOREACH OTHER WIDGET
			ComponentName thisWidget = new ComponentName(context, ETAppWidgetProvider.class);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
			int count = appWidgetIds.length;
			for (int i = 0; i < count; i++) {
				int appWidgetId = appWidgetIds[i];
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.etappwidget);
				// initially show progress bar
				views.setViewVisibility(R.id.wgt_progressbar, View.VISIBLE);

				if (boxesLeft == 1) {
					views.setTextViewText(R.id.wgt_titleOne, symbol.getTicker());
					if (true) {
						views.setTextViewText(R.id.wgt_valueOne, "-  ");
						views.setTextViewText(R.id.wgt_changeOne, "");
					}
				}
				else if (boxesLeft == 2) {
					views.setTextViewText(R.id.wgt_titleTwo, symbol.getTicker());
					if (true) {
						views.setTextViewText(R.id.wgt_valueTwo, "-  ");
						views.setTextViewText(R.id.wgt_changeTwo, "");
					}
				}
				else if (boxesLeft == 3) {
					views.setTextViewText(R.id.wgt_titleThree, symbol.getTicker());
					if (true) {
						views.setTextViewText(R.id.wgt_valueThree, "-  ");
						views.setTextViewText(R.id.wgt_changeThree, "");
					}
				}
				else if (boxesLeft == 4) {
					views.setTextViewText(R.id.wgt_titleFour, symbol.getTicker());
					if (true) {
						views.setTextViewText(R.id.wgt_valueFour, "-  ");
						views.setTextViewText(R.id.wgt_changeFour, "");
					}
				}

				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}
		else {
			// quote != null
			quotesList.get(quotesList.size() - 1).setPrice(quote.getPrice());
			quotesList.get(quotesList.size() - 1).setPriceChg(quote.getChange());
			quotesList.get(quotesList.size() - 1).setPriceChgPc(quote.getPercentChange());
			updateUI(context);
		}
	}

	/**
	 * Returns the last quote timestamp in display format, or an empty string if there is none
	 */
	private static String extractTimeStamp(Context context) {
		ETLog.i(tag, "Widget---extractTime");
		// Empty until a response has carried a timestamp.
		if (timeStamp == null) return "";
		return StringUtil.formatTimeStamp(timeStamp);
	}
}
