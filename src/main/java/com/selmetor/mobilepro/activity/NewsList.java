/*
 * Shows a news screen with three tabs (combined sources, RSS feeds, market news) or, when a symbol
 * arrives in the intent extras, that symbol's headlines under a ticker bar with a trade button.
 * onCreate wires the views and adapters and opens the combined tab. Tab listeners go through
 * setNewsTab to a set...Tab method, which toggles section visibility and calls loadNews or
 * loadRSSFeeds. loadNews picks its source from the mode flags, fetches on a background Task, fills
 * the today, yesterday and older NewsListScreen models, then posts updateUI. Feed edits are staged
 * in the RSS adapter and written to the local DAO only when Done is pressed.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallevik.news.GetMarketNewsEnum;
import com.vallevik.news.GetSymbolHeadLineNewsEnum;
import com.vallevik.news.NewsManager;
import com.selmetor.mobilepro.adapter.NewsListAdapter;
import com.selmetor.mobilepro.adapter.RSSFeedsListAdapter;
import com.selmetor.mobilepro.bean.AllSourcesNews;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.RSSArticle;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.bean.news.NewsListScreen;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.common.VolumeFormatter;
import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.dbaccess.LocalDaoManager;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.service.RSSDataService;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETButton;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTickerBar;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.selmetor.mobilepro.widget.TouchListView;
import com.taldemex.marketnews.MarketNews;
import com.taldemex.marketnews.MarketNewsList;
import com.taldemex.news.GetSymbolHeadlines;
import com.taldemex.news.SymbolHeadline;
import com.taldemex.quote.QuoteList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IStreamingServiceUser so the market data manager can push live prices for the shown
 * symbol into the ticker bar; getId names this user and subscribeToAllSymbols registers the single
 * symbol, if any.
 */
public class NewsList extends BaseActivity implements IStreamingServiceUser {

	private static final String   DBG_TAG	             = "NewsList";

	/**
     * Default dialogs
     */
    public static final int       DIALOG_OK_CANCEL_MESSAGE = 101;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; this one is not shown from
     * anywhere in this class.
     */
    public static final int       DIALOG_MAX_ALLOWED_FEEDS_MESSAGE = 201;
    /**
     * Shown after a combined-sources load whose response reports that only part of the data
     * arrived.
     */
    public static final int       DIALOG_PARTIAL_LOAD_MESSAGE = 301;

    /**
     * Static, so it is shared by every instance for the life of the process; once the disclaimer
     * screen has been launched it is not launched again, even if the preference still asks for it.
     */
    private static boolean  showDisclaimerMsg     = true;

	protected static final Context	packageContext			= null;

	/**
	 * The position of each tab here is the tab index used by setNewsTab and the navigation
	 * listeners; NEWS_TAB_HEADER_LIST must keep the same order so that a label always matches the
	 * tab it opens.
	 */
	static private final TabNames[]	    NEWS_TAB_LIST	             = {TabNames.AllSourcesTab, TabNames.RSSFeedTab, TabNames.MarketwatchTab};
	static private final String[]	    NEWS_TAB_HEADER_LIST	             = {"All Sources", "RSS Feeds", "Market News"};
	/**
	 * Starts on the combined tab and is replaced by the NEWS_TAB extra when one is passed in
	 * onCreate.
	 */
	private TabNames selectedTab =  TabNames.AllSourcesTab;
	
	/**
	 * Indices into NEWS_TAB_LIST for the two visible tab slots; they start on the first two
	 * entries and are rotated together by TabNavigationButtonListener, so they always differ by
	 * one modulo 3.
	 */
	private int	                                leftTabIndx		 = 0;
	private int	                                rightTabIndx	 = 1;
	/**
	 * Index of the active tab; after a rotation it is recomputed from whichever slot
	 * isLeftTabSelected points to.
	 */
	private int	                                selectedTabIndx	 = 0;
	private boolean	                                isLeftTabSelected = true;


	/**
	 * Created in onCreate on the UI thread, so runnables posted from service callbacks run there
	 * and may touch views.
	 */
	private Handler	            handler;

	private Symbol	            symbol	              = null;
	/**
	 * Only true when no symbol was passed; setAllSourcesNewsTab recomputes it from symbol each
	 * time the combined tab opens.
	 */
	private boolean				isAllSourcesNews	  = true;
	/**
	 * Set by the market tab and cleared only when RSS articles are displayed; loadNews tests it
	 * after isAllSourcesNews and isRSSArticleNews, so those must be false for market news to load.
	 */
	private boolean				isMarketNews	  = false;
	/**
	 * True while the articles of one selected feed are shown instead of the feed list; it changes
	 * what clicks, back, refresh and updateUI do.
	 */
	private boolean				isRSSArticleNews	  = false;
	/**
	 * Read only when a symbol was passed; when true the back button is hidden instead of returning
	 * to the general news screen.
	 */
	private boolean				calledFromQuote	  = false;

	/**
	 * Each news adapter wraps its own NewsListScreen model; loadNews fills the models and updateUI
	 * calls notifyDataSetChanged to show them.
	 */
	private NewsListAdapter	            todaysNewsListAdapter;
	private NewsListAdapter	            yesterdaysNewsListAdapter;
	private NewsListAdapter	            olderNewsListAdapter;
    /**
     * Feed-source adapter shared by the feed list, the edit list and, on the combined tab in edit
     * mode, today's list; it also holds the staged selections, additions and deletions.
     */
    private RSSFeedsListAdapter	        rssFeedListAdapter;
    private NewsListScreen m_todaysNewsListScreen;
    private NewsListScreen m_yesterdaysNewsListScreen;
    private NewsListScreen m_olderNewsListScreen;
    
    /**
     * Rebuilt by updateUI after each load and passed to NewsDetail on a headline click.
     */
    private ArrayList<String>	allHeadlines;
	private ArrayList<String>	allStories;
	private ArrayList<String>	allStoryIds;
	/**
	 * Story text keyed by story id, taken from today's screen; a clicked row's id from
	 * txtNewsStoryId is looked up here.
	 */
	private HashMap<String, String> allStoriesMap;
	private HashMap<String, String> allRSSArticlesLinkMap;

	private ETTitlebar	                titleBar;
	private ETCustomSpinner	            symLookup;
	private Button	                    placeTrade;
	private ETTickerBar	                tickerBar;

	private LinearLayout	    tabbedLayout           = null;
	private LinearLayout	    mainNewsHeaderPanel    = null;
	private LinearLayout	    rssFeedSrcHdrPanel     = null;
	private TextView	        addRSSFeedLineSep      = null;
	private ListView			todaysNewsListView	   = null;
	private ListView			editFeedsListView      = null;
	private ListView yesterdaysNewsView;
	private ListView olderNewsView;

	private TextView	        leftNewsTab	           = null;
	private TextView	        rightNewsTab		   = null;
	private View			    newsTabLeftLineBorder  = null;
	private View			    newsTabRightLineBorder = null;

	/**
	 * Saved feed sources as read from the DAO; click and long-click positions in the feed list are
	 * used as indices into this list.
	 */
	private ArrayList<RSSFeed>	    allFeeds	           = null;
	private List<RSSFeed>	    symbolNewsFeeds	       = null;
	private RSSFeed		        selectedFeed		   = null;

	private boolean		        refresh	               = false;

	private Context		        context;
	/**
	 * Articles of the selected feed after sorting; the click handler indexes it by row position
	 * and passes it whole to NewsDetail.
	 */
	private ArrayList<RSSArticle> articleList = null;	

	private Button	leftTabNavBtn	   = null;
	private Button	rightTabNavBtn	   = null;
	private ETButton	editSourcesBtn	   = null;
	private Button	editSourcesDoneBtn	   = null;
	private Button	addSourceBtn	   = null;

	/**
	 * Set by onPause so onResume refreshes only after a real pause and not on the first start,
	 * whose load onCreate already begins.
	 */
	private boolean isOnPause = false;

	/**
	 * True while the edit-sources view is shown; updateUI, onBackPressed and the delete dialog
	 * branch on it.
	 */
	private boolean isDisplayEditSources = false;

	/**
	 * Set when a news task starts and cleared by its callbacks or by cancelFetchNewsTasks; the
	 * cancel path hides the progress indicator only while it is set.
	 */
	private boolean isFetchingData = false;

	/**
	 * Handles from RSSDataService: a list for the combined fetch over all feeds, or a single task
	 * for one feed, kept so cancelFetchNewsTasks can stop them.
	 */
	private ArrayList<AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>>> fetchNewsTaskList = null;
	private AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>> fetchNewsTask = null;
	private com.taldemex.quote.Quote symbolQuote;

	/**
	 * Reads the symbol, tab and article-mode extras, finds and wires every view, builds the
	 * adapters, and opens the combined tab, which starts the first news load.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setupLayout(R.layout.news_main);
		context = this;
		handler = new Handler();
		Bundle extras = getIntent().getExtras();
		// Without extras the defaults stay: no symbol, combined tab, feed list rather than
		// articles.
		if (extras != null && !extras.isEmpty()) {
			symbol = (Symbol) extras.getSerializable("SelectedSymbol");
			selectedTab = (TabNames) extras.getSerializable("NEWS_TAB");
			isRSSArticleNews = extras.getBoolean("SHOW_RSS_SYMBOL_NEWS_ARTICLES");
			// The NEWS_TAB extra can be missing even when other extras are present, so the tab
			// falls back to the combined one.
			if (selectedTab == null) {
				selectedTab = TabNames.AllSourcesTab;
			}

		}
		titleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
		// In article mode from the start the refresh button is hidden; displayRSSNewsArticles
		// shows it again when articles are displayed.
		if (isRSSArticleNews) {
			titleBar.hideRefreshButton();
		}
		titleBar.setRefreshListener(new View.OnClickListener() {
			public void onClick(View v) {
				refresh();
			}
		});
		if (symbol != null) {
			// symbol can only be non-null when extras were present, so extras is not null here.
			calledFromQuote = extras.getBoolean("CalledFromQuote", false);
			if (calledFromQuote) {
				titleBar.hideBackButton();
			} else {
				titleBar.setBackButtonListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("CalledFromSymbolNews", true);
						// Back from a symbol screen goes to a fresh NewsList with the activities
						// above it cleared, flagged so the target knows it came from symbol news.
						MobileProCentral.getInstance().nextActivityClearTop(NewsList.this, "NewsList", intent);
					}
				});
			}
			// The trade button and the ticker bar are only wired for a symbol; updateSymbolData
			// later shows or hides the button by product type.
			placeTrade = (Button) findViewById(R.id.newsPlaceTrade);
			placeTrade.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("SelectedSymbol", symbol);
					intent.putExtra("originActivity", "NewsList");
					navigateToNextActivity("Trading", intent);
				}
			});
			tickerBar = (ETTickerBar) findViewById(R.id.newsTickerBar);
			LinearLayout tickerBarPanel = (LinearLayout) findViewById(R.id.newsHeaderLayout);
			tickerBarPanel.setVisibility(View.VISIBLE);

		} else {
			titleBar.hideBackButton();
		}

		symLookup = (ETCustomSpinner) findViewById(R.id.newsSymLookup);
		symLookup.setHint(getResources().getString(R.string.enterSymbol));
		// Opens symbol lookup with the current tab and article mode, so the chosen symbol can come
		// back to a NewsList in the same state.
		symLookup.setClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("CallBackActivity", "NewsList");
				intent.putExtra("HIDE_GET_QUOTE_TAB", true);
				intent.putExtra("CURRENT_NEWS_TAB", selectedTab);
				intent.putExtra("SHOW_RSS_SYMBOL_NEWS_ARTICLES", isRSSArticleNews);
				MobileProCentral.getInstance().nextActivityNoFlag(NewsList.this, "SymbolLookup", intent);
			}
		});

		tabbedLayout = (LinearLayout) findViewById(R.id.newsTabPanel);
		leftNewsTab = (TextView) findViewById(R.id.latestHeadlinesTab);
		rightNewsTab = (TextView) findViewById(R.id.RSSFeedTab);
		// Both tabs share one listener class; TabClickListener tells them apart by comparing the
		// clicked view.
		leftNewsTab.setOnClickListener(new TabClickListener());
		rightNewsTab.setOnClickListener(new TabClickListener());

		newsTabLeftLineBorder = findViewById(R.id.newsTabLeftLineBorder);
		newsTabRightLineBorder = findViewById(R.id.newsTabRightLineBorder);

		leftTabNavBtn = (Button) findViewById(R.id.leftNavBtn);
		leftTabNavBtn.setOnClickListener(new TabNavigationButtonListener());

		rightTabNavBtn = (Button) findViewById(R.id.RightNavBtn);
		rightTabNavBtn.setOnClickListener(new TabNavigationButtonListener());

		mainNewsHeaderPanel = (LinearLayout)findViewById(R.id.mainNewsHeaderPanel);
		rssFeedSrcHdrPanel = (LinearLayout) findViewById(R.id.rssFeedSrcHeader);
		editSourcesBtn = (ETButton) findViewById(R.id.editSourcesBtn);
		editSourcesBtn.setOnClickListener(new EditSourcesButtonListener());

		editSourcesDoneBtn = (Button) findViewById(R.id.editSourcesDoneBtn);
		editSourcesDoneBtn.setOnClickListener(new DoneButtonListener());

		Button backBtn = (Button) findViewById(R.id.rssFeedBackBtn);
		backBtn.setOnClickListener(new BackButtonListener());

		TextView tv = (TextView) findViewById(R.id.txtRSSFeedTitle);
		tv.setOnClickListener(new BackButtonListener());

		addSourceBtn = (Button) findViewById(R.id.addSourceBtn);
		addSourceBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(NewsList.this, RSSAddSource.class);
				// Sends the current feed list so the add screen can see what already exists; the
				// result comes back in onActivityResult under the same request code 40.
				intent.putExtra("CurrentFeeds", (ArrayList) rssFeedListAdapter.getFeeds());
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 40);
			}
		});

		todaysNewsListView = (ListView) findViewById(R.id.todaysNews);
		// Long click only acts in the RSS feed list; DeleteActionListener returns false in every
		// other mode.
		todaysNewsListView.setOnItemClickListener(new ClickListener());
		todaysNewsListView.setOnItemLongClickListener(new DeleteActionListener());


		// The three models back the three sections; the strings name the day bucket each screen
		// holds.
		m_todaysNewsListScreen = new NewsListScreen("TODAY");
		m_yesterdaysNewsListScreen = new NewsListScreen("YESTERDAY");
		m_olderNewsListScreen = new NewsListScreen("OLDER");
		
		todaysNewsListAdapter = new NewsListAdapter(this
				, m_todaysNewsListScreen
				);
		yesterdaysNewsListAdapter = new NewsListAdapter(this
				, m_yesterdaysNewsListScreen
				);
		olderNewsListAdapter = new NewsListAdapter(this
				, m_olderNewsListScreen
				);
		
		rssFeedListAdapter = new RSSFeedsListAdapter(this);
		editFeedsListView = (ListView) findViewById(R.id.editSourceList);

        //Get current feeds if exists.
        allFeeds = ETApplication.getInstance().getLocalDaoManager().getRSSFeedSourceEntries();
        // Seeds the adapter's selection count from the DAO so the combined-tab source picker
        // starts with the saved count.
        rssFeedListAdapter.setSelectionCount(ETApplication.getInstance().getLocalDaoManager().getSelectedFeedCount());

		View view = (View)findViewById(R.id.rssFeedSrcHeader);
		// The feed-title header panel is hidden until a single feed's articles are opened.
		view.setVisibility(View.GONE);

		// setup the yesterday's news list
		yesterdaysNewsView = (ListView) findViewById(R.id.yesterdaysNews);
		// Yesterday and older lists keep their adapters for the whole life of the screen; only
		// today's list view swaps adapters between modes.
		yesterdaysNewsView.setAdapter(yesterdaysNewsListAdapter);
		yesterdaysNewsView.setOnItemClickListener(new ClickListener());

		// setup the older news list
		olderNewsView = (ListView) findViewById(R.id.olderNews);		
		olderNewsView.setAdapter(olderNewsListAdapter);
		olderNewsView.setOnItemClickListener(new ClickListener());
		
		// false skips the unsubscribe and updateUI steps that a tab click needs, since nothing has
		// been shown yet, but still binds the adapter and starts a load.
		setAllSourcesNewsTab(false);

		// A symbol screen shows the symbol's quote and hides the tab strip, so only the symbol
		// headlines are reachable.
		if (symbol != null) {

			loadQuote();
			LinearLayout tabbedNewsPanel = (LinearLayout) findViewById(R.id.newsTabPanel);
			tabbedNewsPanel.setVisibility(View.GONE);

		}
	}


	/**
	 * Keeps the title bar's refresh indicator in step with whether market data is streaming.
	 */
	@Override
	protected void updateStreamingRelatedStatus() {
		titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
	}

	/**
	 * Returning after a pause reloads the current view, since onPause cancelled any running fetch.
	 */
	public void onResume() {

		if (symLookup != null) {
			symLookup.requestFocus();
		}

		if (isOnPause) {
			isOnPause = false;
			refresh();
		}
		super.onResume();

	}

	/**
	 * Running RSS fetches are cancelled while the screen is hidden; onResume starts a fresh load.
	 */
	public void onPause() {
		isOnPause = true;
		cancelFetchNewsTasks();
		super.onPause();
	}

	/**
	 * Stops fetches and detaches listeners from the views before the activity goes away.
	 */
	public void onDestroy() {
		cancelFetchNewsTasks();
		todaysNewsListView.setOnItemClickListener(null);

		// Fetched again by id because this local shadows the field of the same name; both refer to
		// the same view.
		ListView yesterdaysNewsView = (ListView) findViewById(R.id.yesterdaysNews);
		yesterdaysNewsView.setOnItemClickListener(null);

		ListView olderNewsView = (ListView) findViewById(R.id.olderNews);
		olderNewsView.setOnItemClickListener(null);
		// The lookup spinner and title bar get unbind calls rather than listener resets.
		symLookup.unbind();
		
		ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.newsTitleBar);
		titleBar.unbind();
		
		Button placeTrade = (Button) findViewById(R.id.newsPlaceTrade);
		placeTrade.setOnClickListener(null);

		Button addRSSFeedBtn = (Button) findViewById(R.id.addSourceBtn);
		addRSSFeedBtn.setOnClickListener(null);

		Button backBtn = (Button) findViewById(R.id.rssFeedBackBtn);
		backBtn.setOnClickListener(null);

		TextView tv = (TextView) findViewById(R.id.txtRSSFeedTitle);
		tv.setOnClickListener(null);

		leftNewsTab.setOnClickListener(null);
		rightNewsTab.setOnClickListener(null);

		super.onDestroy();
	}

	/**
	 * Handles the add-source result: on RESULT_OK under request code 40 the returned feed is
	 * staged unless allFeeds already holds an equal RSSFeed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
			RSSFeed newFeed = (RSSFeed) data.getExtras().get("AddSourceFeed");
			if (!allFeeds.contains(newFeed)) {
				// Only staged in the adapter's addition list; it is written to the DAO when Done
				// is pressed, and lost on back or tab change.
				addFeedToSourceList(newFeed);
			}
		}
	}

	/**
	 * Builds the UI update, the callback and the background task for one news load; the mode flags
	 * are read both when the task runs and when the result arrives, so they must not change in
	 * between.
	 */
	private void loadNews() {
		// Create an UI update instance
		UIUpdate updateNews = new UIUpdate() {
			@Override
			public String getRefId() {
				return "loadNews";
			}

			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
				// Cleared first so a later cancelFetchNewsTasks does not hide progress for a load
				// that has already finished.
				isFetchingData = false;
				// Each branch also checks the result type, so a result for a mode that is no
				// longer active fills no model, though updateUI still runs.
				if (isAllSourcesNews && (result instanceof AllSourcesNews)) {
					AllSourcesNews response =(AllSourcesNews) result;
					m_todaysNewsListScreen.populateAllSourcesHeadlines(response.getMarketNewsList(), response.getRSSNewsList());

					// The partial-load dialog is shown in addition to the headlines that did
					// arrive.
					if (response.getIsDataPartiallyLoaded())
						showDialog(DIALOG_PARTIAL_LOAD_MESSAGE);
				} else if (isRSSArticleNews && (selectedTab == TabNames.RSSFeedTab) && (result instanceof ArrayList<?>)) {
					articleList = (ArrayList<RSSArticle>) result;
					// Sorted by RSSArticle's natural order before both display and storage, so a
					// row position in the list matches the same index in articleList for clicks.
					Collections.sort(articleList);	
					// The adapter is reset before the model is refilled so rows from the previous
					// feed are not kept.
					todaysNewsListAdapter.reset();
					
					m_todaysNewsListScreen.populateRSSHeadlines(articleList, false);
				} else if (isMarketNews && (result instanceof MarketNewsList)) {
					MarketNewsList response = (MarketNewsList) result;
					List<MarketNews> marketNewsList = response.getMarketNews();
					// The same market list is handed to all three screens, named TODAY, YESTERDAY
					// and OLDER.
					m_todaysNewsListScreen.populateMarketHeadlines(marketNewsList);
					m_yesterdaysNewsListScreen.populateMarketHeadlines(marketNewsList);
					m_olderNewsListScreen.populateMarketHeadlines(marketNewsList);
				} else if (result instanceof GetSymbolHeadlines) {
					GetSymbolHeadlines response = (GetSymbolHeadlines) result;
					List<SymbolHeadline> symbolNewsList = response.getSymbolHeadline();
					m_todaysNewsListScreen.populateSymbolHeadlines(symbolNewsList);
					m_yesterdaysNewsListScreen.populateSymbolHeadlines(symbolNewsList);
					m_olderNewsListScreen.populateSymbolHeadlines(symbolNewsList);
				}
				// Layout work is posted to the UI thread through the handler made in onCreate.
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateUI();
					}
				});
			}
		};

		// Create an callback instance
		BaseAsyncCallback callback = new BaseAsyncCallback(updateNews) {
			// On failure each model for the current mode is filled with an empty list, so the
			// screen shows no headlines instead of the previous ones.
			@Override
			public void onFailure(List errorList) {
				isFetchingData = false;
				// Progress is hidden here; on success hiding it is left to the base callback.
				hideProgress(true, true);
				if (isAllSourcesNews) {
					m_todaysNewsListScreen.populateAllSourcesHeadlines(new ArrayList<MarketNews>(),
							new ArrayList<RSSArticle>());
				} 
				else if (isRSSArticleNews && selectedTab == TabNames.RSSFeedTab) {
					m_todaysNewsListScreen.populateRSSHeadlines(new ArrayList<RSSArticle>(), false);	
				}else if (isMarketNews) {
					m_todaysNewsListScreen.populateMarketHeadlines(new ArrayList<MarketNews>());
					m_yesterdaysNewsListScreen.populateMarketHeadlines(new ArrayList<MarketNews>());
					m_olderNewsListScreen.populateMarketHeadlines(new ArrayList<MarketNews>());
				} else {
					m_todaysNewsListScreen.populateSymbolHeadlines(new ArrayList<SymbolHeadline>());
					m_yesterdaysNewsListScreen.populateSymbolHeadlines(new ArrayList<SymbolHeadline>());
					m_olderNewsListScreen.populateSymbolHeadlines(new ArrayList<SymbolHeadline>());
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateUI();
					}
				});

			}
		};

		// Do the service call in another thread.
		Task newsTask = new Task() {
			// Runs off the UI thread; the branch order matches updateResultsInUi, and the RSS
			// handles are stored so a later tab change, pause or refresh can cancel them.
			@Override
			public void performTask() {
				isFetchingData = true;
				if (isAllSourcesNews) {
					// The combined fetch covers every feed in allFeeds and returns one task per
					// feed.
					fetchNewsTaskList = RSSDataService.getInstance(getApplicationContext()).fetchAllNewsArticles(NewsList.this, callback, allFeeds);
				} 
				else if (isRSSArticleNews && selectedTab == TabNames.RSSFeedTab) {
					// Only one feed's articles are fetched; selectedFeed must be set before this
					// mode is entered.
					fetchNewsTask = RSSDataService.getInstance(getApplicationContext()).fetchArticles(selectedFeed, callback);
				}else if (isMarketNews) {
					HashMap<GetMarketNewsEnum, String> queryMap = new HashMap<GetMarketNewsEnum, String>();
					// Market news is always requested from this single provider.
					queryMap.put(GetMarketNewsEnum.PROVIDER, "MarketWatch.com");
					NewsManager.INSTANCE.getMarketNews(true, callback, queryMap);
				} else {
					HashMap<GetSymbolHeadLineNewsEnum, String> queryMap = new HashMap<GetSymbolHeadLineNewsEnum, String>();
					// Reached only when no other mode flag applies, which happens on a symbol
					// screen, so symbol is not null here.
					queryMap.put(GetSymbolHeadLineNewsEnum.TICKER, symbol.getTicker());
					NewsManager.INSTANCE.getSymbolHeadLineNews(true, callback, queryMap);
				}

			}
		};

		// Make an asynchronous service call.
		submitTask(newsTask, true);
	}


	/**
	 * Fetches a quote for the single symbol and passes the first returned quote to
	 * updateSymbolData; an empty or null list leaves the ticker bar unchanged and a failure is
	 * only logged.
	 */
	private void loadQuote() {

		// Create an UI update instance
		UIUpdate updateQuote = new UIUpdate() {
			@Override
			public String getRefId() {
				return "loadQuote";
			}

			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
				QuoteList quoteList = (QuoteList) result;
				List<com.taldemex.quote.Quote> quotes = quoteList.getQuote();
				if (quotes == null || quotes.size() == 0) {
					return;
				}
				symbolQuote = quotes.get(0);
				updateSymbolData();
			}
		};

		// Create an callback instance
		BaseAsyncCallback callback = new BaseAsyncCallback(updateQuote) {

			@Override
			public void onFailure(List errorList) {
				ETLog.e(tag, "News quote service failed!!");
			}
		};

		// Do the service call in another thread.
		Task quoteTask = new Task() {
			public void performTask() {

				ArrayList<String> tickerArr = new ArrayList<String>();
				tickerArr.add(symbol.getTicker());
				ServiceManager.getInstance().getQuote(tickerArr, callback, false);

			}
		};

		// Make an asynchronous service call.
		submitTask(quoteTask, true);

	}

	/**
	 * Rereads saved feeds from the DAO on the UI thread, then appends staged additions so feeds
	 * added but not yet saved stay visible after a reload.
	 */
	private void loadRSSFeeds() {

		runOnUiThread(new Runnable() {
			public void run() {
				
                allFeeds = ETApplication.getInstance().getLocalDaoManager().getRSSFeedSourceEntries();
				rssFeedListAdapter.setFeeds(allFeeds);
				
				if (rssFeedListAdapter.getAdditionList().size() > 0) {
					rssFeedListAdapter.getFeeds().addAll(rssFeedListAdapter.getAdditionList());
				}

				rssFeedListAdapter.notifyDataSetChanged();
				updateUI();
			}
		});
	}

	private void loadSymbolNewsFeeds() {
	}

	/**
	 * For an option, fetches the underlyer's quote and writes its description into the symbol
	 * description view; updateSymbolData has put the option's own description in the exchange
	 * view.
	 */
	private void getUnderlyerDesc(final String underlyer) {
		// Create an UI update instance
		UIUpdate updateQuote = new UIUpdate() {
			@Override
			public String getRefId() {
				return "loadUnderlyerQuote";
			}

			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
				QuoteList quoteList = (QuoteList) result;
				List<com.taldemex.quote.Quote> quotes = quoteList.getQuote();
				if (quotes == null || quotes.size() == 0) {
					return;
				}
				com.taldemex.quote.Quote underlyerQuote = quotes.get(0);
				String underlyerDesc = underlyerQuote.getSymbolDesc();
				TextView symbolDescView = (TextView) findViewById(R.id.newsListSymbolDesc);
				symbolDescView.setText(underlyerDesc);
			}
		};

		// Create an callback instance
		BaseAsyncCallback callback = new BaseAsyncCallback(updateQuote) {

			@Override
			public void onFailure(List errorList) {
				ETLog.e(tag, "News underlyer quote service failed!!");
			}
		};

		// Do the service call in another thread.
		Task quoteTask = new Task() {
			public void performTask() {
				ArrayList<String> tickerArr = new ArrayList<String>();
				tickerArr.add(underlyer);
				ServiceManager.getInstance().getQuote(tickerArr, callback, false);
			}
		};

		// Make an asynchronous service call.
		submitTask(quoteTask, true);

	}

	/**
	 * Sizes the lists for the current mode and rebuilds the headline data passed to NewsDetail;
	 * every list gets a fixed height of 46 dp per adapter row, so all rows are laid out at full
	 * height rather than scrolling inside the list.
	 */
	protected void updateUI() {
		if (selectedTab == TabNames.AllSourcesTab && !isDisplayEditSources || selectedTab == TabNames.MarketwatchTab || isRSSArticleNews) {
			
			todaysNewsListAdapter.notifyDataSetChanged();
			ViewGroup.LayoutParams layoutInfo = todaysNewsListView.getLayoutParams();
			
		
			// 45 dp per row plus 1 dp, presumably for the divider; for 5 rows that is 230 dp,
			// which at a density of 2.0 becomes 460 px.
			int height = (todaysNewsListAdapter.getCount()*45) + (todaysNewsListAdapter.getCount());
			layoutInfo.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,getResources().getDisplayMetrics());
			todaysNewsListView.setLayoutParams(layoutInfo);

			// Footer dividers are turned off when the model holds an empty symbol-headline list,
			// and on when the list is null or has entries.
			if (m_todaysNewsListScreen.getCurrentSymbolHeadLines() != null && m_todaysNewsListScreen.getCurrentSymbolHeadLines().size() == 0)  {
				todaysNewsListView.setFooterDividersEnabled(false);
			} else {
				todaysNewsListView.setFooterDividersEnabled(true);
			}

			todaysNewsListView.requestLayout();
		} else if (selectedTab == TabNames.RSSFeedTab && !isRSSArticleNews) {

			ViewGroup.LayoutParams layoutInfo = todaysNewsListView.getLayoutParams();

			int height = (rssFeedListAdapter.getCount()*45) + (rssFeedListAdapter.getCount());
			layoutInfo.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,getResources().getDisplayMetrics());
			todaysNewsListView.setLayoutParams(layoutInfo);

			todaysNewsListView.requestLayout();
		} else if (selectedTab == TabNames.AllSourcesTab && isDisplayEditSources) {
			ViewGroup.LayoutParams layoutInfo = todaysNewsListView.getLayoutParams();

			int height = (rssFeedListAdapter.getCount()*45) + (rssFeedListAdapter.getCount());
			layoutInfo.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,getResources().getDisplayMetrics());
			todaysNewsListView.setLayoutParams(layoutInfo);

			todaysNewsListView.requestLayout();
		}

		// hide the section headers and adapters if the news is empty.
		yesterdaysNewsListAdapter.notifyDataSetChanged();
		// Yesterday and older views are looked up again by id; they are the same views held in the
		// fields.
		TextView yesterdaysNewsHeader = (TextView) findViewById(R.id.yesterdaysNewsHeader);
		TextView yesterdaysNewsSeperator = (TextView) findViewById(R.id.newsSep2);
		ListView yesterdaysNewsView = (ListView) findViewById(R.id.yesterdaysNews);
		TextView olderNewsHeader = (TextView) findViewById(R.id.olderNewsHeader);
		TextView olderNewsSeperator = (TextView) findViewById(R.id.newsSep3);
		ListView olderNewsView = (ListView) findViewById(R.id.olderNews);
		
		// Yesterday and older sections are hidden when today has headlines and the other two have
		// none; a count of exactly 1 with hasHeadlines false marks an empty section.
		if (todaysNewsListAdapter.getCount() > 1 && m_todaysNewsListScreen.hasHeadlines() &&
			yesterdaysNewsListAdapter.getCount() == 1 && olderNewsListAdapter.getCount() == 1 && 
			!m_yesterdaysNewsListScreen.hasHeadlines() && !m_olderNewsListScreen.hasHeadlines()) {
			yesterdaysNewsHeader.setVisibility(View.GONE);
			yesterdaysNewsSeperator.setVisibility(View.GONE);
			yesterdaysNewsView.setVisibility(View.GONE);

			olderNewsHeader.setVisibility(View.GONE);
			olderNewsSeperator.setVisibility(View.GONE);
			olderNewsView.setVisibility(View.GONE);
		} else {

			// set the height of the yesterday news view	
			ViewGroup.LayoutParams layoutInfo = yesterdaysNewsView.getLayoutParams();
			// Otherwise both lower sections are sized with the same 46 dp per row rule as today's
			// list.
			int height = (yesterdaysNewsListAdapter.getCount()*45) + (yesterdaysNewsListAdapter.getCount());
			layoutInfo.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,getResources().getDisplayMetrics());
			yesterdaysNewsView.setLayoutParams(layoutInfo);

			if (m_yesterdaysNewsListScreen.getCurrentSymbolHeadLines() != null && m_yesterdaysNewsListScreen.getCurrentSymbolHeadLines().size() == 0)  {
				yesterdaysNewsView.setFooterDividersEnabled(false);
			} else {
				yesterdaysNewsView.setFooterDividersEnabled(true);
			}

			yesterdaysNewsView.requestLayout();

			// set the height of the older news view
			olderNewsListAdapter.notifyDataSetChanged();			
			layoutInfo = olderNewsView.getLayoutParams();
			height = (olderNewsListAdapter.getCount()*45) + (olderNewsListAdapter.getCount());
			layoutInfo.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,getResources().getDisplayMetrics());
			olderNewsView.setLayoutParams(layoutInfo);

			if (m_olderNewsListScreen.getCurrentSymbolHeadLines() != null && m_olderNewsListScreen.getCurrentSymbolHeadLines().size() == 0)  {
				olderNewsView.setFooterDividersEnabled(false);
			} else {
				olderNewsView.setFooterDividersEnabled(true);
			}

			olderNewsView.requestLayout();

		}

		// Rebuilt after every load so NewsDetail gets the current headlines. The RSS tab's article
		// list keeps only today's headlines and stories. The other views combine all three sections, in
		// the order today, yesterday, older, and take the story and link maps from today's screen.
		allHeadlines = new ArrayList<String>();
		// Today's headlines come first in every mode; yesterday and older are appended only
		// outside RSS article mode.
		allHeadlines.addAll(m_todaysNewsListScreen.getAllHeadlines());
		if (isRSSArticleNews && selectedTab == TabNames.RSSFeedTab) {
			allStories = new ArrayList<String>();
			allStories.addAll(m_todaysNewsListScreen.getAllStories());
		}
		else {
			allHeadlines.addAll(m_yesterdaysNewsListScreen.getAllHeadlines());
			allHeadlines.addAll(m_olderNewsListScreen.getAllHeadlines());
			
			allStoryIds = new ArrayList<String>();
			allStoryIds.addAll(m_todaysNewsListScreen.getAllStoryIds());
			allStoryIds.addAll(m_yesterdaysNewsListScreen.getAllStoryIds());
			allStoryIds.addAll(m_olderNewsListScreen.getAllStoryIds());
			
			// Both maps are taken from today's screen alone, so a story shown under yesterday or
			// older is looked up in today's map.
			allStoriesMap = m_todaysNewsListScreen.getStoryMap();
			allRSSArticlesLinkMap = m_todaysNewsListScreen.getStoryLinkMap();
		}
	}

	/**
	 * Fills the description, symbol and exchange labels, decides the trade button's visibility and
	 * pushes price, change and compact volume into the ticker bar; it does nothing until a quote
	 * has loaded.
	 */
	private void updateSymbolData() {

		if (symbolQuote != null) {

			String descStr = symbolQuote.getSymbolDesc();
			String symStr = symbolQuote.getSymbol();
			String exchStr = symbolQuote.getExchangeCode();
			TextView symbolExchView = (TextView) findViewById(R.id.newsListSymbolExch);

			String secType = symbolQuote.getProductType();
			// EQ shows the trade button; any other type hides it, unless the OPTN branch below
			// shows it again.
			if (secType != null && secType.equalsIgnoreCase("EQ")) {
				placeTrade.setVisibility(View.VISIBLE);
			} else {
				placeTrade.setVisibility(View.GONE);
			}
			// For options the option description goes in the exchange label and the underlyer's
			// description is fetched separately into the description label.
			if (secType != null && secType.equalsIgnoreCase("OPTN")) {
				placeTrade.setVisibility(View.VISIBLE);
				getUnderlyerDesc(SymbolUtil.getUnderlyerSymbolForOption(symbolQuote));
				symbolExchView.setText(descStr);
			} else {
				TextView symbolDescView = (TextView) findViewById(R.id.newsListSymbolDesc);
				symbolDescView.setText(descStr);
				symbolExchView.setText(symStr + ": " + exchStr);
			}

			String changeStr = symbolQuote.getChange();
			String changePc = symbolQuote.getPercentChange();
			String vol = symbolQuote.getVolume();
			// The volume for SPX is multiplied by 100 before display.
			try {
				if (symbolQuote.getSymbol() != null) {
					if (symbolQuote.getSymbol().equals("SPX")) {
						// Commas are removed before parsing: a volume of "1,234" becomes 1234 and
						// then 123400; a parse failure keeps the original string and is only
						// logged.
						vol = "" + (Long.parseLong(symbolQuote.getVolume().replaceAll(",", "")) * 100);
					}
				}
			} catch (Exception e) {
				ETLog.e("NewsList", "Could not fix volume for SPX in news panel", e);
			}
			// A missing volume is treated as zero so the compact formatter still gets a number.
			if (vol == null) {
				vol = "0";
			}
			String volume = vol;
			// If the volume cannot be parsed the raw string is shown as it is.
			try {
				volume = VolumeFormatter.toCompactFormat(Long.parseLong(vol.replaceAll(",", "")));
			} catch (NumberFormatException e) {
				ETLog.e("NewsList", "Could not format volume in news panel", e);
			}
			String price = symbolQuote.getPrice();
			// The ticker bar is left untouched when price or change is missing, so earlier values
			// remain.
			if (price != null && changeStr != null) {
				tickerBar.update(price, changeStr + "(" + changePc + ")", volume);
			}
		}
	}

	/**
	 * Market data can arrive on any thread, so the ticker update is posted through the handler to
	 * the UI thread.
	 */
	protected void loadStreamingUpdates(final String priceStr, final String changeStr, final String changePc, final String volume) {
		handler.post(new Runnable() {
			public void run() {
				if (tickerBar != null) {
					tickerBar.update(priceStr, changeStr + "(" + changePc + ")", "" + volume);
				}
			}
		});
	}

	/**
	 * In the plain feed list, reloads feeds from the DAO (or the symbol-feed hook when a symbol is
	 * set); otherwise cancels any running RSS fetch before starting a new news load, and reloads
	 * the quote on a symbol screen.
	 */
	public void refresh() {
		if (selectedTab == TabNames.RSSFeedTab && !isRSSArticleNews) {
			if (symbol != null) {
				loadSymbolNewsFeeds();
			} else {
				loadRSSFeeds();
			}
		} else {
			if (selectedTab == TabNames.AllSourcesTab || isRSSArticleNews) {
				// Only the combined and article modes create RSS tasks, so only they cancel before
				// loading again.
				cancelFetchNewsTasks();
			}
			loadNews();
			if (!isMarketNews && symbol != null) {
				loadQuote();
			}
		}
	}

	/**
	 * Subscribes only the single symbol of a symbol screen; the general news screen subscribes
	 * nothing.
	 */
	@Override
	public void subscribeToAllSymbols() {
		if (symbol != null) {
			List<Symbol> symbols = new ArrayList<Symbol>();
			symbols.add(symbol);
			BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this);
		}
	}

	@Override
	public String getId() {
		return "NewsList";
	}

	@Override
	public void streamingStatusChangedFrom(Constants.MarketDataStreamingStatus oldStatus,
			Constants.MarketDataStreamingStatus newStatus) {

	}

	/**
	 * Applies only updates whose symbol matches the shown ticker, ignoring case, and records the
	 * update time for that ticker.
	 */
	@Override
	public void onMarketDataUpdate(ETCurrentPrice cp) {
		if (symbol != null && symbol.getTicker() != null &&
				cp != null && cp.getSymbol() != null && cp.getSymbol().equalsIgnoreCase(symbol.getTicker())) {
			loadStreamingUpdates(cp.getPrice(), cp.getChange(), cp.getPercentChange(),cp.getVolumeInCompact());
			updateTimestamp(symbol.getTicker());
		}
	}

	/**
	 * Moves a feed to its new position when it is dragged and dropped in the edit list.
	 */
	private TouchListView.DropListener onDrop = new TouchListView.DropListener() {

		@Override
		public void drop(int from, int to) {
			// Both positions are bounds-checked against the adapter's list; the move itself is
			// done on allFeeds, e.g. feeds [A,B,C] with drop(0,2) become [B,C,A].
			List<RSSFeed> itemList = rssFeedListAdapter.getFeeds();
			if (from < itemList.size() && to < itemList.size()) {
				RSSFeed item = allFeeds.remove(from);
				allFeeds.add(to, item);
				rssFeedListAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Handle fetchTaskList here for cancel
	 */
	private void cancelFetchNewsTasks() {
		// Cancels at most one set of handles per call, the single-feed task first; with neither
		// set it returns before touching progress or the service timer. Only tasks in RUNNING
		// state get cancel(true), and the handles are dropped either way.
		if (fetchNewsTask != null) {
			if (fetchNewsTask.getStatus() == AsyncTask.Status.RUNNING) {
				fetchNewsTask.cancel(true);
			}
			fetchNewsTask = null;
		} else if (fetchNewsTaskList != null) {

			int count = 0;
			for (AsyncTask<RSSFeed, Void, ArrayList<RSSArticle>> r_task : fetchNewsTaskList) {
				if (r_task != null && r_task.getStatus() == AsyncTask.Status.RUNNING) {
					r_task.cancel(true);
				}
				count++;
			}
			fetchNewsTaskList = null;
		} else {
			return;
		}

		// Progress is hidden only when a fetch was still outstanding, since the callbacks hide it
		// themselves on completion.
		if (isFetchingData) {
			hideProgress(true, true);
		}

		isFetchingData = false;
		// The service's timer task is cancelled whenever handles were cleared.
		RSSDataService.getInstance(getApplicationContext()).cancelTimerTask();
	}

	/**
	 * Resets the header, edit button and list visibility to the normal view before dispatching to
	 * the tab's own setup; any tab not matched falls to the combined tab with onTabClick true.
	 */
	private void setNewsTab(int tabIndx) {
		editSourcesBtn.setVisibility(View.VISIBLE);
		mainNewsHeaderPanel.setVisibility(View.VISIBLE);
		editSourcesDoneBtn.setVisibility(View.GONE);
		todaysNewsListView.setVisibility(View.VISIBLE);
		((TouchListView) editFeedsListView).setDropListener(null);
		editFeedsListView.setVisibility(View.GONE);
		switch (NEWS_TAB_LIST[tabIndx]) {
		case RSSFeedTab:
			setRSSFeedTab();
			break;
		case MarketwatchTab:
			editSourcesBtn.setVisibility(View.GONE);
			setMarketwatchTab();
			break;
		default:
			setAllSourcesNewsTab(true);
			break;
		}
	}

	/**
	 * Opens the combined tab, or the symbol's headlines when a symbol is set; with onTabClick it
	 * also unsubscribes both adapters and relayouts before rebinding today's list.
	 */
	private void setAllSourcesNewsTab(boolean onTabClick) {
		// The presence of a symbol alone decides between combined news and symbol headlines.
		isAllSourcesNews = (symbol == null)? true:false;
		selectedTab = TabNames.AllSourcesTab;
		rssFeedSrcHdrPanel.setVisibility(View.GONE);

		TextView tv = (TextView) findViewById(R.id.mainNewsHeader);
		tv.setText(R.string.mainNewsHeader);
		((TouchListView) editFeedsListView).setDropListener(null);
		editFeedsListView.setVisibility(View.GONE);

		// A symbol screen shows all three day sections; the general combined view shows only
		// today's list.
		if (symbol != null) {
			tv.setText(R.string.mainTodaysNewsHeader);
			editSourcesBtn.setVisibility(View.GONE);
			TextView tv1 = (TextView) findViewById(R.id.yesterdaysNewsHeader);
			tv1.setVisibility(View.VISIBLE);
			yesterdaysNewsView.setVisibility(View.VISIBLE);

			TextView tv2 = (TextView) findViewById(R.id.newsSep2);
			tv2.setVisibility(View.VISIBLE);

			TextView tv3 = (TextView) findViewById(R.id.olderNewsHeader);
			tv3.setVisibility(View.VISIBLE);

			olderNewsView.setVisibility(View.VISIBLE);
			TextView tv4 = (TextView) findViewById(R.id.newsSep3);
			tv4.setVisibility(View.VISIBLE);
		} else {

			TextView tv1 = (TextView) findViewById(R.id.yesterdaysNewsHeader);
			tv1.setVisibility(View.GONE);
			yesterdaysNewsView.setVisibility(View.GONE);

			TextView tv2 = (TextView) findViewById(R.id.newsSep2);
			tv2.setVisibility(View.GONE);

			TextView tv3 = (TextView) findViewById(R.id.olderNewsHeader);
			tv3.setVisibility(View.GONE);

			olderNewsView.setVisibility(View.GONE);
			TextView tv4 = (TextView) findViewById(R.id.newsSep3);
			tv4.setVisibility(View.GONE);

		}
		if (onTabClick) {
			TextView tv1 = (TextView) findViewById(R.id.newsSep1);
			tv1.setVisibility(View.VISIBLE);
			todaysNewsListView.setVisibility(View.VISIBLE);
			todaysNewsListAdapter.unSubscribe();
			rssFeedListAdapter.unsubscribe();
			updateUI();
		}

		// Today's list is rebound to the news adapter because edit mode may have put the feed
		// adapter there.
		todaysNewsListView.setAdapter(todaysNewsListAdapter);
		if (isAllSourcesNews) {
			if (showDisclaimerMsg) {
				// While the disclaimer preference is on, the first combined load in the process
				// opens the disclaimer screen after 200 ms instead of loading; the load is left to
				// a later refresh, such as the one onResume runs after a pause.
				if (getETApplication().getPreferenceValueBoolean("showDisclaimerForNewsSource", true)) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent();
							intent.putExtra("messageText", getString(R.string.showNewsDisclaimerMessage));
							intent.putExtra("titleText", "RSS Feeds");
							intent.putExtra("showCheckBox",true);
							intent.putExtra("checkBoxPreference", "showDisclaimerForNewsSource");
							navigateToNextActivity("WhatsNewScreen", intent);
							AnimationReflect.overridePendingTransition(NewsList.this ,R.anim.push_bottom_in, R.anim.hold);
						}
					}, 200);

					showDisclaimerMsg = false;
				} else {
					loadNews();
				}
			} else {
				loadNews();
			}
		} else {
			loadNews();
		}
	}

	/**
	 * Opens the RSS tab: the day sections are hidden and either the selected feed's articles or
	 * the feed list is shown, depending on article mode.
	 */
	private void setRSSFeedTab() {
		selectedTab = TabNames.RSSFeedTab;
		((TextView) findViewById(R.id.mainNewsHeader)).setText(R.string.rssFeedsHeader);
		editSourcesBtn.setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.yesterdaysNewsHeader);
		tv.setVisibility(View.GONE);

		ListView lv = (ListView) findViewById(R.id.yesterdaysNews);
		lv.setVisibility(View.GONE);

		TextView tv1 = (TextView) findViewById(R.id.newsSep2);
		tv1.setVisibility(View.GONE);

		TextView tv2 = (TextView) findViewById(R.id.olderNewsHeader);
		tv2.setVisibility(View.GONE);

		ListView lv1 = (ListView) findViewById(R.id.olderNews);
		lv1.setVisibility(View.GONE);

		TextView tv3 = (TextView) findViewById(R.id.newsSep3);
		tv3.setVisibility(View.GONE);
		isAllSourcesNews = false;

		if (isRSSArticleNews) {
			if (symbol != null) {
				// On a symbol screen the first symbol feed becomes the selected feed before its
				// articles are shown.
				selectedFeed = symbolNewsFeeds.get(0);
			}
			displayRSSNewsArticles();
		} else {
			displayRSSNewsFeeds();
		}
	}

	/**
	 * Opens the market news tab with all three day sections visible.
	 */
	private void setMarketwatchTab() {
		selectedTab = TabNames.MarketwatchTab;
		isMarketNews = true;
		rssFeedSrcHdrPanel.setVisibility(View.GONE);
		((TextView) findViewById(R.id.mainNewsHeader)).setText(R.string.mainTodaysNewsHeader);
		editSourcesBtn.setVisibility(View.GONE);
		TextView tv = (TextView) findViewById(R.id.newsSep1);
		tv.setVisibility(View.VISIBLE);
		TextView tv1 = (TextView) findViewById(R.id.yesterdaysNewsHeader);
		tv1.setVisibility(View.VISIBLE);
		yesterdaysNewsView.setVisibility(View.VISIBLE);
		TextView tv2 = (TextView) findViewById(R.id.newsSep2);
		tv2.setVisibility(View.VISIBLE);
		TextView tv3 = (TextView) findViewById(R.id.olderNewsHeader);
		tv3.setVisibility(View.VISIBLE);
		olderNewsView.setVisibility(View.VISIBLE);
		TextView tv4 = (TextView) findViewById(R.id.newsSep3);
		tv4.setVisibility(View.VISIBLE);

		todaysNewsListAdapter.unSubscribe();
		rssFeedListAdapter.unsubscribe();
		updateUI();
		todaysNewsListView.setAdapter(todaysNewsListAdapter);
		// The other mode flags are cleared before loadNews, which tests them ahead of
		// isMarketNews.
		isAllSourcesNews = false;
		isRSSArticleNews = false;
		loadNews();
	}

	/**
	 * Shows the saved feeds in the edit list view, not today's list, with drag-and-drop off and
	 * view type 1, then reloads the feeds; also used by the feed-title back button.
	 */
	private void displayRSSNewsFeeds() {

		rssFeedSrcHdrPanel.setVisibility(View.GONE);
		mainNewsHeaderPanel.setVisibility(View.VISIBLE);
		titleBar.hideRefreshButton();
		todaysNewsListAdapter.unSubscribe();
		yesterdaysNewsListAdapter.unSubscribe();
		olderNewsListAdapter.unSubscribe();
		todaysNewsListView.setVisibility(View.GONE);
		editFeedsListView.setVisibility(View.VISIBLE);
		// Top-level scrolling is turned off while this list shows and turned back on by article
		// view, tab changes and leaving edit mode.
		etworkspace.disableTopLevelScrolling(true);
		editFeedsListView.setAdapter(rssFeedListAdapter);

		editFeedsListView.setOnItemClickListener(new ClickListener());
		editFeedsListView.setOnItemLongClickListener(new DeleteActionListener());

		((TouchListView) editFeedsListView).setDropListener(null);
		editFeedsListView.setAdapter(rssFeedListAdapter);
		rssFeedListAdapter.setViewType(1);
		isRSSArticleNews = false;

		if (symbol != null) {
			loadSymbolNewsFeeds();
		} else {
			loadRSSFeeds();
		}
	}

	/**
	 * Shows the articles of selectedFeed, which must already be set since its title is read at
	 * once, and starts the article fetch.
	 */
	private void displayRSSNewsArticles() {

		mainNewsHeaderPanel.setVisibility(View.GONE);
		editFeedsListView.setVisibility(View.GONE);
		rssFeedSrcHdrPanel.setVisibility(View.VISIBLE);
		todaysNewsListView.setVisibility(View.VISIBLE);
		titleBar.showRefreshButton();

		TextView tv = (TextView) findViewById(R.id.newsSep1);
		tv.setVisibility(View.VISIBLE);

		TextView tv1 = (TextView) findViewById(R.id.txtRSSFeedTitle);
		tv1.setText(selectedFeed.getTitle());

		rssFeedListAdapter.unsubscribe();
		todaysNewsListAdapter.unSubscribe();
		yesterdaysNewsListAdapter.unSubscribe();
		olderNewsListAdapter.unSubscribe();
		etworkspace.disableTopLevelScrolling(false);
		todaysNewsListView.setVisibility(View.VISIBLE);
		editFeedsListView.setVisibility(View.GONE);
		todaysNewsListView.setAdapter(todaysNewsListAdapter);
		isMarketNews = false;
		// Article mode is set and market mode cleared before loadNews so the single-feed branch is
		// taken.
		isRSSArticleNews = true;
		updateUI();
		loadNews();
	}

	/**
	 * Enters edit mode: on the combined tab today's list shows the feed adapter in view type 2
	 * with no add button; on the RSS tab the edit list shows view type 3 with drag-and-drop
	 * reordering and the add button.
	 */
	private void displayEditSources() {
		TextView tv = (TextView) findViewById(R.id.yesterdaysNewsHeader);
		tv.setVisibility(View.GONE);
		ListView lv = (ListView) findViewById(R.id.yesterdaysNews);
		lv.setVisibility(View.GONE);

		TextView tv1 = (TextView) findViewById(R.id.newsSep2);
		tv1.setVisibility(View.GONE);

		TextView tv2 = (TextView) findViewById(R.id.olderNewsHeader);
		tv2.setVisibility(View.GONE);

		ListView lv1 = (ListView) findViewById(R.id.olderNews);
		lv1.setVisibility(View.GONE);

		TextView tv3 = (TextView) findViewById(R.id.newsSep3);
		tv3.setVisibility(View.GONE);

		editSourcesBtn.setVisibility(View.GONE);
		editSourcesDoneBtn.setVisibility(View.VISIBLE);
		TextView tv4 = (TextView) findViewById(R.id.mainNewsHeader);
		tv4.setText(R.string.EditSourcesHeader);

		rssFeedListAdapter.unsubscribe();
		todaysNewsListAdapter.unSubscribe();
		yesterdaysNewsListAdapter.unSubscribe();
		olderNewsListAdapter.unSubscribe();

		todaysNewsListView.setAdapter(rssFeedListAdapter);
		if (selectedTab == TabNames.AllSourcesTab) {

			rssFeedListAdapter.setViewType(2);
			addSourceBtn.setVisibility(View.GONE);
			TextView tv5 = (TextView) findViewById(R.id.mainNewsHeader);
			tv5.setText(R.string.EditSourcesHeader);

		} else {

			editFeedsListView.setVisibility(View.VISIBLE);
			editFeedsListView.setAdapter(rssFeedListAdapter);
			((TouchListView) editFeedsListView).setDropListener(onDrop);
			// Item clicks are removed in RSS edit mode so rows can be dragged without opening or
			// deleting a feed.
			editFeedsListView.setOnItemClickListener(null);
			editFeedsListView.setOnItemLongClickListener(null);
			todaysNewsListView.setVisibility(View.GONE);
			rssFeedListAdapter.setViewType(3);
			addSourceBtn.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mainNewsHeader)).setText(R.string.AddSourcesHeader);

		}
		isRSSArticleNews = false;
		// Reloads feeds so the edit view starts from the saved list plus any staged additions.
		loadRSSFeeds();
	}

	/**
	 * Stages a new feed on the UI thread; nothing is saved until Done.
	 */
	private void addFeedToSourceList(final RSSFeed feed) {

		runOnUiThread(new Runnable() {
			public void run() {
				rssFeedListAdapter.getAdditionList().add(feed);
				rssFeedListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Removes the feed from the adapter's list only; saving is done elsewhere.
	 */
	private void removeFeedFromSourceList(final RSSFeed feed) {
		runOnUiThread(new Runnable() {
			public void run() {
				rssFeedListAdapter.getFeeds().remove(feed);
				rssFeedListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Builds the dialog for each id; the platform calls this the first time showDialog is used
	 * with an id and then reuses the dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case DIALOG_OK_CANCEL_MESSAGE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Would you like to delete this RSS feed?").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// In edit mode the feed to remove comes from the adapter; outside it
							// the feed picked by long click is deleted from the DAO at once.
							if (isDisplayEditSources) {
								selectedFeed = rssFeedListAdapter.getDeleteFeed();
							} else {
                                ETApplication.getInstance().getLocalDaoManager().deleteRSSFeedSourceEntry(selectedFeed);
							}
							removeFeedFromSourceList(selectedFeed);
							updateUI();
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// Create the alert.
			return builder.create();
		}

		case DIALOG_MAX_ALLOWED_FEEDS_MESSAGE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please note you can only add 12 news sources.").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// Create the alert.
			return builder.create();
		}

		case DIALOG_PARTIAL_LOAD_MESSAGE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please note some feeds could not be loaded.").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// Create the alert.
			return builder.create();
		}

		// Unknown ids cancel any running fetch before deferring to the base class.
		default:
			cancelFetchNewsTasks();
			return super.onCreateDialog(id);
		}

	}


    /**
     * On platforms up to Donut the back key is dispatched to onBackPressed here, since the
     * platform does not do so there.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Dispatch the back key to onBackPressed on platforms up to Donut.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Back steps out one level: from edit mode to the current tab, discarding staged changes; from
	 * article view to the feed list; otherwise the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		if (isDisplayEditSources) {
			etworkspace.disableTopLevelScrolling(false);
			isDisplayEditSources = false;
			rssFeedListAdapter.clearSelectionMap();
			rssFeedListAdapter.clearDeletionList();
			rssFeedListAdapter.clearAdditionList();
			editSourcesBtn.setVisibility(View.VISIBLE);
			editSourcesDoneBtn.setVisibility(View.GONE);
			todaysNewsListView.setVisibility(View.VISIBLE);
			editFeedsListView.setVisibility(View.GONE);

			if (selectedTab == TabNames.AllSourcesTab) {
				setAllSourcesNewsTab(false);
				titleBar.showRefreshButton();
			} else if (selectedTab == TabNames.RSSFeedTab) {
				setRSSFeedTab();
			}
		}else if(isRSSArticleNews) {
			isRSSArticleNews = false;
			setRSSFeedTab();
		}else{
			finish();
		}
	}

	/**
	 * Rotates the two visible tab labels through the three tabs and opens the tab in the active
	 * slot. From left 0, right 1: the right button gives left 2, right 0 ("Market News", "All
	 * Sources"); the left button gives left 1, right 2.
	 */
	private class TabNavigationButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Leaves edit and fetch state behind first: fetches are cancelled, staged additions
			// dropped and today's list listeners restored.
			cancelFetchNewsTasks();
			etworkspace.disableTopLevelScrolling(false);
			isDisplayEditSources = false;
			rssFeedListAdapter.clearAdditionList();
			titleBar.showRefreshButton();
			todaysNewsListView.setOnItemClickListener(new ClickListener());
			todaysNewsListView.setOnItemLongClickListener(new DeleteActionListener());
			addSourceBtn.setVisibility(View.GONE);
			mainNewsHeaderPanel.setVisibility(View.VISIBLE);
			if (v == rightTabNavBtn) {
				leftTabIndx--;
				if (leftTabIndx == -1) {
					leftTabIndx = NEWS_TAB_LIST.length - 1;
				}
				rightTabIndx--;
				if (rightTabIndx == -1) {
					rightTabIndx = NEWS_TAB_LIST.length - 1;
				}
			} else {
				leftTabIndx++;
				if (leftTabIndx == NEWS_TAB_LIST.length) {
					leftTabIndx = 0;
				}
				rightTabIndx++;
				if (rightTabIndx == NEWS_TAB_LIST.length) {
					rightTabIndx = 0;
				}
			}
			leftNewsTab.setText(NEWS_TAB_HEADER_LIST[leftTabIndx]);
			rightNewsTab.setText(NEWS_TAB_HEADER_LIST[rightTabIndx]);

			selectedTabIndx = isLeftTabSelected ? leftTabIndx : rightTabIndx;
			setNewsTab(selectedTabIndx);
		}
	}

	/**
	 * Switches the active slot when a tab label is clicked, restyling the strip so the chosen
	 * label is highlighted, then opens the tab at that slot's index.
	 */
	private class TabClickListener implements View.OnClickListener {
		public void onClick(View v) {
			cancelFetchNewsTasks();
			etworkspace.disableTopLevelScrolling(false);
			isDisplayEditSources = false;
			rssFeedListAdapter.clearAdditionList();
			titleBar.showRefreshButton();
			todaysNewsListView.setOnItemClickListener(new ClickListener());
			todaysNewsListView.setOnItemLongClickListener(new DeleteActionListener());
			addSourceBtn.setVisibility(View.GONE);
			if (!v.equals(NEWS_TAB_LIST[selectedTabIndx])) {
				if (v == leftNewsTab) {

					tabbedLayout.setBackgroundResource(R.drawable.news_left_header_tab);
					leftNewsTab.setTextAppearance(context, R.style.ds_22_b_lightblue);
					rightNewsTab.setTextAppearance(context, R.style.ds_22_b_lightgray);
					selectedTabIndx = leftTabIndx;
					isLeftTabSelected = true;

				} else if (v == rightNewsTab) {

					tabbedLayout.setBackgroundResource(R.drawable.news_right_header_tab);
					rightNewsTab.setTextAppearance(context, R.style.ds_22_b_lightblue);
					leftNewsTab.setTextAppearance(context, R.style.ds_22_b_lightgray);
					selectedTabIndx = rightTabIndx;
					isLeftTabSelected = false;


				}
				selectedTab = NEWS_TAB_LIST[selectedTabIndx] ;
				setNewsTab(selectedTabIndx);
			}
		}
	}
	
	/**
	 * Saves staged edits to the DAO and returns to the tab: on the combined tab the selection map
	 * is written and feeds and selection count reloaded; on the RSS tab deletions, additions and
	 * the full reordered feed list are written.
	 */
	private class DoneButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			isDisplayEditSources = false;
			titleBar.showRefreshButton();
			todaysNewsListView.setVisibility(View.VISIBLE);
			todaysNewsListView.setOnItemClickListener(new ClickListener());
			todaysNewsListView.setOnItemLongClickListener(new DeleteActionListener());
			editSourcesBtn.setVisibility(View.VISIBLE);
			editSourcesDoneBtn.setVisibility(View.GONE);
			editFeedsListView.setVisibility(View.GONE);
			addSourceBtn.setVisibility(View.GONE);
			if (selectedTab==TabNames.AllSourcesTab) {

				if (rssFeedListAdapter.getSelectionMap().size() > 0) {
                    LocalDaoManager.getInstance(getApplicationContext()).updateRSSFeedSourceEntries(rssFeedListAdapter.getSelectionMap());
					rssFeedListAdapter.clearSelectionMap();
					allFeeds = ETApplication.getInstance().getLocalDaoManager().getRSSFeedSourceEntries();
					rssFeedListAdapter.setSelectionCount(ETApplication.getInstance().getLocalDaoManager().getSelectedFeedCount());
				}

				setAllSourcesNewsTab(false);

			} else {
				if (rssFeedListAdapter.getDeletionList().size() > 0) {
                    LocalDaoManager.getInstance(getApplicationContext()).deleteRSSFeedSourceEntries(rssFeedListAdapter.getDeletionList());
					rssFeedListAdapter.clearDeletionList();

				}
				if (rssFeedListAdapter.getAdditionList().size() > 0) {
                    LocalDaoManager.getInstance(getApplicationContext()).addRSSFeedSourceEntries(rssFeedListAdapter.getAdditionList());
					rssFeedListAdapter.clearAdditionList();

				}
                // Written after additions and deletions so the saved order reflects the final
                // list.
                LocalDaoManager.getInstance(getApplicationContext()).updateRSSFeedSourceEntries(rssFeedListAdapter.getFeeds());

				setRSSFeedTab();
			}
		}

	}

	/**
	 * Enters edit mode; on the RSS tab today's list also loses its click listeners while editing.
	 */
	private class EditSourcesButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			isDisplayEditSources = true;
			displayEditSources();
			titleBar.hideRefreshButton();
			if (selectedTab == TabNames.RSSFeedTab) {
				todaysNewsListView.setOnItemClickListener(null);
				todaysNewsListView.setOnItemLongClickListener(null);
			}
		}


	}

	/**
	 * Long-pressing a feed in the plain feed list asks to delete it; returning true consumes the
	 * press so no click follows, false leaves other modes untouched.
	 */
	private class DeleteActionListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			boolean validAction = false;

			if (selectedTab == TabNames.RSSFeedTab && !isRSSArticleNews) {
				selectedFeed = allFeeds.get(position);
				showDialog(DIALOG_OK_CANCEL_MESSAGE);
				validAction = true;
			} else {
				validAction = false;
			}
			return validAction;
		}
	}

	/**
	 * The feed-title back button and the title text both return to the feed list.
	 */
	private class BackButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			displayRSSNewsFeeds();
		}
	}

	/**
	 * In the feed list, opens the clicked feed's articles; in article view, opens NewsDetail with
	 * the sorted article list; elsewhere, opens NewsDetail with the clicked headline, its story
	 * id, provider and the lists built by updateUI. Rows reading "No news available" open nothing.
	 */
	private class ClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			if (selectedTab == TabNames.RSSFeedTab) {
				if (!isRSSArticleNews) {
					selectedFeed = allFeeds.get(position);
					displayRSSNewsArticles();
				} else {
					TextView tv = (TextView) v.findViewById(R.id.txtNewsHeadline);
					if (!tv.getText().toString().equals("No news available")) {
						Intent intent = new Intent();
						RSSArticle rssArticle = articleList.get(position);
						intent.putExtra("showRSSNewsArticle", true);
						intent.putExtra("RSSArticle", rssArticle);
						intent.putExtra("RSSArticleList", articleList);
						intent.putExtra("RSSFeed", selectedFeed);
						MobileProCentral.getInstance().nextActivityNoFlag(NewsList.this, "NewsDetail", intent);
					}
				}
			} else {
				TextView tv = (TextView) v.findViewById(R.id.txtNewsHeadline);
				String newsHeadLine = tv.getText().toString();
				// Blank headlines are skipped as well as the no-news text.
				if (!newsHeadLine.equals("No news available") && !newsHeadLine.equals("")) {
					Intent intent = new Intent();
					TextView tv1 = (TextView) v.findViewById(R.id.txtNewsStoryId);

					String selectedStoryId = tv1.getText().toString();
					TextView tv2 = (TextView) v.findViewById(R.id.txtNewsProvider);

					String newsProvider = tv2.getText().toString();
					intent.putExtra("headLine", newsHeadLine);
					intent.putExtra("AllHeadlines", allHeadlines);
					intent.putExtra("storyId", selectedStoryId);
					intent.putExtra("story", allStoriesMap.get(selectedStoryId));
					intent.putExtra("provider", newsProvider);
					intent.putExtra("symbol", symbol);
					intent.putExtra("AllStoryIds", allStoryIds);
					intent.putExtra("AllStoriesMap", allStoriesMap);
					intent.putExtra("AllRSSArticlesLinkMap", allRSSArticlesLinkMap);

					intent.setClass(NewsList.this, NewsDetail.class);
					MobileProCentral.getInstance().nextActivityNoFlag(NewsList.this, "NewsDetail", intent);
				}
			}
		}

	}

	/**
	 * Tab identifiers passed through intents as serializable extras; NEWS_TAB_LIST, not the
	 * constant order here, sets the tab index.
	 */
	public static enum TabNames {
		AllSourcesTab,
		RSSFeedTab,
		MarketwatchTab
	}

}
