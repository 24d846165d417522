/*
 * Displays one news story in one of three modes: an article from an RSS feed, a story whose id
 * starts with "RSS" and whose text and link come from maps passed in the intent, or a story
 * fetched from the news service by id. onCreate reads the intent extras, wires every button, and
 * then either renders the RSS article directly or starts loadNews, plus loadQuote when a symbol
 * was passed. The background tasks return their results through UIUpdate callbacks that fill
 * newsDetailsScreen or symbolQuote and then redraw through updateUI or updateSymbolData. The
 * prev/next buttons move through the passed lists by the position of the current item, and
 * streaming price updates for the symbol are posted to the ticker bar through handler.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevik.news.CompanyNewsEnum;
import com.vallevik.news.NewsManager;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.RSSArticle;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.bean.news.NewsDetailsBean;
import com.selmetor.mobilepro.bean.news.NewsDetailsScreen;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.common.VolumeFormatter;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.IStreamingServiceUser;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETButton;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTickerBar;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.companynews.GetCompanyNewsResponse;
import com.taldemex.quote.QuoteList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @class: NewsDetail
 * Activity responsible for displaying the news detail screen
 * and its flows
 */

public class NewsDetail extends BaseActivity implements IStreamingServiceUser 	{

	/**
	 * Looked up only when a symbol was passed; updateSymbolData uses it, and that method runs only
	 * after loadQuote, which is likewise started only when a symbol is set.
	 */
	private Button placeTrade;
	private ETCustomSpinner symLookup;
	private ETTickerBar tickerBar;
	private ETTitlebar titleBar;
	/**
	 * Null means market news. With null, no quote is loaded, no refresh, header or trade button is
	 * wired, and streaming subscription is skipped.
	 */
	private Symbol symbol;
	/**
	 * First quote returned by the most recent loadQuote; updateSymbolData reads it.
	 */
	private com.taldemex.quote.Quote symbolQuote;
	/**
	 * Created at the start of onCreate on the main thread, so anything posted to it there (news
	 * reloads, ticker updates, downloaded images) runs on that thread.
	 */
	private Handler handler;
		
	/**
	 * Reused by updateUI for the story, header and headline views in turn, so it holds whichever
	 * view was set last.
	 */
	TextView tv = null;
	
	/**
	 * Holds the story parsed from the last news service response; updateUI reads its current
	 * detail for the non-RSS case.
	 */
	private NewsDetailsScreen newsDetailsScreen = new NewsDetailsScreen();

	private String provider = "";
	private String headLine = "";
	private String storyId = "";
	private String story = "";
	private boolean calledFromDashboard = false;
	private boolean calledFromQuote = false;
	private boolean isMarketNews = true;
	/**
	 * allHeadlines and allStoryIds are read at matching positions: prev/next find the current
	 * headline and the current story id separately with indexOf and step both by one, so the two
	 * lists must stay in the same order.
	 */
	private ArrayList<String> allHeadlines = new ArrayList<String>();
	private ArrayList<String> allStoryIds = new ArrayList<String>();
	/**
	 * Story id to story text, read for ids that start with "RSS" instead of calling the service.
	 */
	private HashMap<String, String> allStoriesMap;
	/**
	 * Story id to article link, read by WebViewButtonListener for "RSS" story ids.
	 */
	private HashMap<String, String> allRSSArticlesLinkMap;
	private ArrayList<String> allStories = new ArrayList<String>();
	/**
	 * Selects RSS feed mode; in that mode rssArticle, rssFeed and articleList must all have been
	 * passed in.
	 */
	private boolean showRSSNewsArticle = false;
	/**
	 * Current RSS article; also compared by identity in fetchRSSNewsMedia to drop images that
	 * belong to an article already left.
	 */
	private RSSArticle rssArticle = null;
	/**
	 * Defines the order prev/next follow in RSS feed mode.
	 */
	private List<RSSArticle> articleList = null;
	private RSSFeed rssFeed = null;
	private ImageView newsImageView = null;
	private Bitmap newsBitmap = null;
	private ETButton launchWebViewBtn = null;
	private WebView webView = null;
	

	/**
	 * This method is used to initialize the news detail screen intance variables, view etc.,
	 * 
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		handler = new Handler();

		// Layout must be set before any findViewById below.
		setupLayout(R.layout.news_detail);
		supportLandscape = true;
		etworkspace.displaySupportTurnIcon();
    		    
		// read the arguments passed by the caller
		Bundle intentBundle = getIntent().getExtras();
		// Extras are read only when present and non-empty; otherwise every field keeps its
		// initializer, so symbol stays null and the screen runs as service-fetched market news.
		if(!(intentBundle == null) && !intentBundle.isEmpty()) {	
			showRSSNewsArticle = intentBundle.getBoolean("showRSSNewsArticle", false);
			storyId = intentBundle.getString("storyId");
			headLine = intentBundle.getString("headLine");
			story = intentBundle.getString("story");
			provider = intentBundle.getString("provider");
			symbol = (Symbol)intentBundle.getSerializable("symbol");
			allHeadlines = (ArrayList<String>) intentBundle.get("AllHeadlines");
			allStoryIds = (ArrayList<String>) intentBundle.get("AllStoryIds");
			allStories = (ArrayList<String>) intentBundle.get("AllStories");   
			allStoriesMap = (HashMap<String, String>) intentBundle.get("AllStoriesMap");
			allRSSArticlesLinkMap = (HashMap<String, String>) intentBundle.get("AllRSSArticlesLinkMap");
			rssArticle = (RSSArticle)intentBundle.getSerializable("RSSArticle");
			rssFeed = (RSSFeed)intentBundle.getSerializable("RSSFeed");
			articleList = (ArrayList<RSSArticle>) intentBundle.getSerializable("RSSArticleList");
		}
			
		// Decided once here from whether a symbol arrived; refresh and the quote load depend on
		// it.
		isMarketNews = (symbol == null);
		titleBar = (ETTitlebar)findViewById(R.id.newsDetailTitleBar);		
		// Refresh stays hidden unless a symbol is present, because refreshing only reloads the
		// quote.
		titleBar.hideRefreshButton(); // default

		if (symbol != null) {
			
			titleBar.showRefreshButton();
			titleBar.setRefreshListener(new View.OnClickListener(){
				public void onClick(View v) {
					loadQuote();
				}
			});
			
			placeTrade = (Button)findViewById(R.id.newsDetailPlaceTrade);
			placeTrade.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					//Bundle arguments
					Intent tradingIntent = new Intent();
					// The trade screen receives the symbol and this screen's name so it knows
					// where it was opened from.
					tradingIntent.putExtra("SelectedSymbol", symbol);						
					tradingIntent.putExtra("originActivity", "NewsDetail");
					navigateToNextActivity("Trading", tradingIntent);										
				}
			});
			tickerBar = (ETTickerBar)findViewById(R.id.newsDetailTickerBar);
			LinearLayout headerView = (LinearLayout) findViewById(R.id.newsDetailsHeaderLayout);
			headerView.setVisibility(View.VISIBLE);
		}
		// In RSS mode the title bar back button is hidden; the RSS back button and the feed title
		// carry the BackButtonListener instead.
		if(showRSSNewsArticle){
			titleBar.hideBackButton();
		}
		titleBar.setBackButtonListener(new BackButtonListener());
		
		symLookup = (ETCustomSpinner)findViewById(R.id.newsDetailSymLookup);
		symLookup.setHint(getResources().getString(R.string.enterSymbol));			
		symLookup.setClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent newsListIntent = new Intent();
				// Symbol lookup is opened with NewsList as the callback screen and with its
				// get-quote tab hidden.
				newsListIntent.putExtra("CallBackActivity", "NewsList");
				newsListIntent.putExtra("HIDE_GET_QUOTE_TAB", true);
				MobileProCentral.getInstance().nextActivityNoFlag(NewsDetail.this, "SymbolLookup", newsListIntent);				
			}		
		});
				
		// Steps backward. In RSS mode, stepping before the first article finishes the screen.
		// Otherwise the previous headline and id are both looked up before headLine and storyId
		// are reassigned, because each lookup uses the current value. A null id means there is
		// nothing earlier, so the news list is brought back to the top. An "RSS" id renders from
		// allStoriesMap without a network call, and any other id reloads from the service.
		Button prevBtn = (Button)findViewById(R.id.btnPrev);
		prevBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//if this is the RSS Feed then go back 
				//through articles under that feed
				if(showRSSNewsArticle){
					rssArticle = getPreviousStory();
					if(rssArticle == null){
						goBack();
					}else{
						headLine = rssArticle.getTitle();
						story = rssArticle.getDescription();
						updateUI();
					}
				}else{
					final String prevHeadline = getPreviousHeadline();
					String prevStoryId = getPreviousStoryId();
					if(prevStoryId == null){						
						MobileProCentral.getInstance().nextActivityClearTop(NewsDetail.this, "NewsList");
					}
					else if(prevStoryId.startsWith("RSS")){
						headLine = prevHeadline;
						storyId = prevStoryId;
						story  = allStoriesMap.get(storyId);
						updateUI();
					}else {
						headLine = prevHeadline;
						storyId = prevStoryId;
						// Posted rather than called, so the load starts only after this click
						// handler returns; loadNews reads the storyId just assigned.
						handler.post(new Runnable(){
			 												
							@Override
							public void run() {
								loadNews();													
							}
						});
					}
				}
			};
		});

		// Mirror of the previous button: a null next id at the end of the list returns to the news
		// list, and in RSS mode the end of articleList finishes the screen.
		Button nextBtn = (Button)findViewById(R.id.btnNext);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//if this is the RSS Feed then go thru the 
				//articles under that feed
				if(showRSSNewsArticle){					
					rssArticle = getNextStory();
					if(rssArticle == null){
						goBack();
					}else{
						headLine = rssArticle.getTitle();
						story = rssArticle.getDescription();			
						updateUI();
					}
				}else{
					final String nextHeadline = getNextHeadline();
					String nextStoryId = getNextStoryId();
					if(nextStoryId == null){
						MobileProCentral.getInstance().nextActivityClearTop(NewsDetail.this, "NewsList");												
					}
					else if(nextStoryId.startsWith("RSS")){
						headLine = nextHeadline;
						storyId = nextStoryId;
						story  = allStoriesMap.get(storyId);
						updateUI();
					}else{
						headLine = nextHeadline;
						storyId = nextStoryId;
						handler.post(new Runnable(){

							@Override
							public void run() {
								loadNews();										
							}
						});
					}
				}
			};
		});
		
		newsImageView = (ImageView) findViewById(R.id.newsImage);
		Button bckBtn = (Button)findViewById(R.id.newsDetailRSSFeedBackBtn);
		bckBtn.setOnClickListener(new BackButtonListener());
		launchWebViewBtn = (ETButton) findViewById(R.id.btnGotoOrigArticle);
		launchWebViewBtn.setOnClickListener(new WebViewButtonListener());
		// RSS mode renders at once from the passed article and feed with no service call.
		// Otherwise the RSS header, its separator and the image are hidden, and the story, plus
		// the quote when a symbol exists, is fetched.
		if(showRSSNewsArticle){	
			headLine = rssArticle.getTitle();
			TextView tv = (TextView)findViewById(R.id.newsDetailRSSFeedTitleTxt);
			tv.setText(rssFeed.getTitle());	
			tv.setOnClickListener(new BackButtonListener());
			updateUI();
		}else{
			LinearLayout rssFeedTitleLayout = (LinearLayout) findViewById(R.id.newsDetailRSSFeedSrcHeader);
			rssFeedTitleLayout.setVisibility(View.GONE);
			//hides the RSS feed title separator
			TextView tv = (TextView) findViewById(R.id.newsDetailRSSFeedTitleSep);
			tv.setVisibility(View.GONE);
			newsImageView.setVisibility(View.GONE);
			//News loading from the service
			loadNews();			
			if (!isMarketNews) {
				loadQuote();
			}
		}
	}

	@Override
	protected void updateStreamingRelatedStatus() {
		// Refresh-button state follows whether market data is currently streaming.
		titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
	}
	
    /**
	 * Network call to get the news story
	 */
    protected void loadNews()
    {
        // The response is cast to GetCompanyNewsResponse. The provider from the intent is stored
        // before the story is parsed. On failure only a log line is written and updateUI is not
        // called, so the views keep the previous story.
        UIUpdate updateNews = new UIUpdate()
        {
            public String getRefId()
            {
                return "loadNews";
            }
         
            public void updateResultsInUi(
                Object result,
                List<com.taldemex.result.Error> warnings)
            {            	
            	newsDetailsScreen.setProvider(provider);
            	GetCompanyNewsResponse newsResponse = (GetCompanyNewsResponse) result;
                newsDetailsScreen.populateNewsStory(newsResponse.getCompanyNews());
                updateUI();
            }
        };
                
        BaseAsyncCallback callback = new BaseAsyncCallback(updateNews)
        {
            /**
             * @param errorList
             */
            @Override
            public void onFailure(
                final List errorList)
            {
                ETLog.e(tag, "News article service failed!!");
            }
        };
        
        // storyId is read when the task runs, not when it is built, so the id assigned by a
        // prev/next click is the one requested.
        Task newsTask = new Task() {
			@Override
			public void performTask() {
				HashMap<CompanyNewsEnum, String> map = new HashMap<CompanyNewsEnum, String>();
				map.put(CompanyNewsEnum.STORYID, storyId);
				NewsManager.INSTANCE.companyNews(true, callback, map);
			}    	
        };
        
        submitTask(newsTask, true);
		
    }

    private void loadQuote() {
        // Only the first quote of the returned list is kept, then the symbol header and ticker bar
        // are redrawn from it.
        UIUpdate updateQuote = new UIUpdate() {
            public String getRefId() {
                return "loadQuote";
            }

            public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warnings) {                                                        
            	QuoteList quoteList = (QuoteList) result;
				List<com.taldemex.quote.Quote> quotes = quoteList.getQuote();
                symbolQuote = quotes.get(0);
                updateSymbolData();
            }

        };

        BaseAsyncCallback callback = new BaseAsyncCallback(updateQuote) {
            @Override
            public void onFailure(List errorList) {
                ETLog.e(tag, "News article quote service failed!!");
            }
        };

        Task quoteTask = new Task() {

            @Override
            public void performTask() {
                ArrayList<String> symbols = new ArrayList<String>();
                // The quote request asks for just the ticker of the passed symbol.
                symbols.add(symbol.getTicker());
                ServiceManager.getInstance().getQuote(symbols, callback, false);
            }

        };

        submitTask(quoteTask, true);
    }
    
    /**
     * Fetches a quote for an option's underlying symbol and writes only its description into the
     * symbol-description view; updateSymbolData meanwhile puts the option's own description in the
     * exchange view.
     */
    private void getUnderlyerDesc(final String underlyer) {
    	ETLog.i("NewsDetail", "underlyer :" + underlyer);
    	UIUpdate updateQuote = new UIUpdate() {
            public String getRefId() {
                return "loadUnderlyerQuote";
            }

            public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warnings) {                                                        
            	QuoteList quoteList = (QuoteList) result;
				List<com.taldemex.quote.Quote> quotes = quoteList.getQuote();
            	com.taldemex.quote.Quote underlyerQuote = quotes.get(0);
            	String underlyerDesc = underlyerQuote.getSymbolDesc(); 
            	TextView symbolDescView = (TextView) findViewById(R.id.newsDetailSymbolDesc);
                symbolDescView.setText(underlyerDesc);
            }
        };
        
        BaseAsyncCallback callback = new BaseAsyncCallback(updateQuote) {
            @Override
            public void onFailure(List errorList) {
                ETLog.e(tag, "News stroy underlyer quote service failed!!");
            }
        };
        
        Task quoteTask = new Task() {

            @Override
            public void performTask() {
                ArrayList<String> symbols = new ArrayList<String>();
                symbols.add(underlyer);
                ServiceManager.getInstance().getQuote(symbols, callback, false);
            }

        };

        submitTask(quoteTask, true);
    }

	/**
	 * updates view elements with the latest data.
	 */
	private  void updateUI() {	
		
		// Fetched for every mode but used only in the service-story branch.
		NewsDetailsBean bean = newsDetailsScreen.getCurrentNewsDetail();		
		// set story text
		tv = (TextView)findViewById(R.id.newsDetailTextArea);	
		// RSS mode: the image view is shown only when the article has a non-empty media type and
		// the picture is downloaded in the background. The header and web button are not changed
		// here.
		if(showRSSNewsArticle){
			
			//download the news image
			if(!rssArticle.getMediaType().equals("")){
				newsImageView.setVisibility(View.VISIBLE);
				fetchRSSNewsMedia(rssArticle.getMediaContent());
			}
			else
				newsImageView.setVisibility(View.GONE);
			

			tv.setText(rssArticle.getDescription());
			
			
		}else if(!storyId.startsWith("RSS")){
			//Story	
			tv.setText(bean.getCompanyNews());
			// set newsDetailHeader
			tv = (TextView)findViewById(R.id.newsDetailHeader);
			tv.setTextAppearance(this, R.style.ds_18_p_white);
			tv.setText(bean.getHeader());

			launchWebViewBtn.setVisibility(View.GONE);
			
		}else{
			// For "RSS" ids the header is the text from index 4 up to the last "-": "RSS-Feed
			// Name-12" gives "Feed Name". The web button is shown so the linked article can be
			// opened.
			tv.setText(story);
			tv = (TextView)findViewById(R.id.newsDetailHeader);
			tv.setTextAppearance(this, R.style.ds_18_p_white);
			int ind = storyId.lastIndexOf("-");
			tv.setText(storyId.substring(4,ind));
			launchWebViewBtn.setVisibility(View.VISIBLE);
		}
		
		
		// set headline
		tv = (TextView)findViewById(R.id.newsDetailHeadline);
		// The headline is set last in every branch, from headLine.
		tv.setTextAppearance(this, R.style.ds_24_b_white);
	    tv.setText(headLine);	    
	    
	}

	/**
	 * Does nothing until a quote has arrived.
	 */
	private void updateSymbolData() {
		if (symbolQuote != null) {
			String descStr = symbolQuote.getSymbolDesc();
			String symStr = symbolQuote.getSymbol();
			String exchStr = symbolQuote.getExchangeCode();
			TextView symbolExchView = (TextView) findViewById(R.id.newsDetailSymbolExch);
			String secType = symbolQuote.getProductType();
		
			// The trade button is shown for "EQ" and, by the next check, "OPTN" product types, and
			// hidden for anything else, including a null type.
			if (secType != null && secType.equalsIgnoreCase("EQ")) {
				placeTrade.setVisibility(View.VISIBLE);
			} else {
				placeTrade.setVisibility(View.GONE);
			}						
		
			// For options, the description goes in the exchange view and the underlying's
			// description is fetched asynchronously. For other types the views show the
			// description and "SYMBOL: EXCHANGE".
			if (secType != null && secType.equalsIgnoreCase("OPTN")) {
				//enable place trade for optn
				placeTrade.setVisibility(View.VISIBLE);
				
				//update symbol desc 
				String underlyerSymbol = SymbolUtil.getUnderlyerSymbolForOption(symbolQuote);
				getUnderlyerDesc(underlyerSymbol);
				
				symbolExchView.setText(descStr);
			} else {
				
				TextView symbolDescView = (TextView) findViewById(R.id.newsDetailSymbolDesc);
				symbolDescView.setText(descStr);
								
				symbolExchView.setText(symStr	+ ": " + exchStr);
			}
		
			
			String changeStr = symbolQuote.getChange();
			String changePc = symbolQuote.getPercentChange();
			String vol = symbolQuote.getVolume();

			try {
			    // SPX volume is scaled by 100 after commas are removed: "1,234" becomes "123400".
			    // Any failure, such as a null or non-numeric volume, is logged and the original
			    // string is kept.
			    if (symbolQuote.getSymbol() != null && symbolQuote.getSymbol().equals("SPX")) {
			        vol = ""+100*Long.parseLong(symbolQuote.getVolume().replaceAll(",", ""));
			    }
			} catch (Exception ex) {
			    ETLog.e("NewsDetail", "Could not fix volume for SPX in news panel", ex);
			}
			
			// A missing volume is shown as "0".
			if (vol == null) {
				vol = "0";
			}		
			String volume = vol;
			// If compact formatting rejects the value, the unformatted string is used.
			try {
				volume = VolumeFormatter.toCompactFormat(vol);
			} catch (NumberFormatException e) {
				ETLog.e("NewsDetail", "Could not format volume in news panel", e);
			}
			String price = symbolQuote.getPrice();
			// The ticker bar is updated only when both price and change exist; change and percent
			// combine as "0.50(1.2)".
			if (price != null && changeStr != null) {			
				tickerBar.update(price, changeStr + "("+changePc+")", volume);		
			}
		}
	}
	
	/**
	 * get previouse headline from the list
	 * @return
	 */
	private String getPreviousHeadline(){
		// indexOf finds the first match, so a repeated headline resolves to its first position.
		// With [A, B, C], current B gives A and current A gives null.
		int currIndex = allHeadlines.indexOf(headLine);
		if(currIndex == 0)
			return null;
		return allHeadlines.get(currIndex - 1);
	}
	
	/**
	 * get next headline from the list
	 * @return
	 */
	private String getNextHeadline(){
		// With [A, B, C], current B gives C and current C gives null.
		int currIndex = allHeadlines.indexOf(headLine);
		if(currIndex ==  allHeadlines.size() -1)
			return null;
		return allHeadlines.get(currIndex + 1);
	}
	
	/**
	 * get previous storyId from the list
	 * @return
	 */
	private String getPreviousStoryId(){
		// A null result makes the prev click return to the news list.
		int currIndex = allStoryIds.indexOf(storyId);
		if(currIndex == 0)
			return null;
		return allStoryIds.get(currIndex - 1);
	}
	
	/**
	 * get next storyId from the list
	 * @return
	 */
	private String getNextStoryId(){
		int currIndex = allStoryIds.indexOf(storyId);
		if(currIndex ==  allStoryIds.size() -1)
			return null;
		return allStoryIds.get(currIndex + 1);
	}
	
	/**
	 * get previous RSS article from the list
	 * @return
	 */
	private RSSArticle getPreviousStory(){
		// Matching uses RSSArticle equality through indexOf; the first article yields null, which
		// makes the prev click finish the screen.
		int currIndex = articleList.indexOf(rssArticle);
		if(currIndex == 0)
			return null;
		return articleList.get(currIndex - 1);
	}
	
	/**
	 * get next RSS article from the list
	 * @return
	 */
	private RSSArticle getNextStory(){
		// The last article yields null, which makes the next click finish the screen.
		int currIndex = articleList.indexOf(rssArticle);
		if(currIndex ==  articleList.size() -1)
			return null;
		return articleList.get(currIndex + 1);
	}
	
	/**
	 * Loads ticker bars
	 * @param priceStr
	 * @param changeStr
	 * @param changePc
	 * @param lastVolume
	 */
	protected void loadStreamingUpdates(String priceStr, String changeStr, String changePc, String lastVolume) {   
		// The arguments are copied to finals so the posted Runnable can capture them; the ticker
		// bar is then updated on the handler's thread.
		final String volume = lastVolume;
		final String changeStr1 = changeStr;
		final String changePc1 = changePc;
		final String priceStr1 = priceStr;	
		
		handler.post(new Runnable() {				
			public void run() {
				tickerBar.update(priceStr1, changeStr1 + "("+changePc1+")", ""+volume);						
			}	
		});				
	}

	
	
	//user interface handlers
	
	@Override
	public void refresh() {
		// Market news has no quote to refresh.
		if (symbol != null) {
			loadQuote();
		}
	}
	
	
	//IStreamingServiceUser implementation
	
	@Override
	public void subscribeToAllSymbols() {			
		// Only the one passed symbol is subscribed, with this screen as the listener; market news
		// subscribes to nothing.
		if (symbol != null) {
			List<Symbol> symbols = new ArrayList<Symbol>();
			symbols.add(symbol);
			BaseMarketDataManager.getInstance().subscribeToSymbols(symbols, this);
		}
	}

	@Override
	public String getId() {		
		// Constant id for this screen as a streaming user.
		return "NewsDetail";
	}
	/**
	 * Streaming status changes are ignored by this screen.
	 */
	@Override
	public void streamingStatusChangedFrom(Constants.MarketDataStreamingStatus oldStatus,
			Constants.MarketDataStreamingStatus newStatus) {

	}
	
	@Override
	public void onMarketDataUpdate(ETCurrentPrice cp) {		
		// Ticks for other symbols, null prices and null tickers are ignored; tickers are compared
		// case-insensitively.
		if (symbol != null && symbol.getTicker() != null && cp != null && cp.getSymbol() != null && cp.getSymbol().equalsIgnoreCase(symbol.getTicker())) {
			loadStreamingUpdates(cp.getPrice(), cp.getChange(), cp.getPercentChange(), cp.getVolumeInCompact());					
			updateTimestamp(symbol.getTicker());
		}		
	}
	
	private void goBack(){
		// Closes this screen, returning to whatever started it.
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The symbol lookup field takes focus each time the screen resumes.
		if (symLookup != null) {
			symLookup.requestFocus();
		}						
	}
	
	/**
	 * Fetching the news media graphics
	 * @param fileURL
	 */
	private void fetchRSSNewsMedia(String fileURL){
		URL myFileUrl = null;
		// A malformed URL is logged and the download is skipped, leaving the image view visible
		// but unchanged.
		try {
			myFileUrl= new URL(fileURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return;
		}
		// The URL and the current article are captured in finals before the thread starts, so the
		// later identity check compares against the article this download was for.
		final URL fileUrl = myFileUrl;
		final RSSArticle forArticle = rssArticle;
		// The network read and bitmap decoding run on a new thread; only the view update is posted
		// back to handler.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn= (HttpURLConnection)fileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();

					// BitmapFactory returns null for data it cannot decode, which would clear the
					// image view.
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					handler.post(new Runnable() {
						public void run() {
							// A picture that arrives after the user moved to another article is dropped.
							if (forArticle != rssArticle) return;
							newsBitmap = bitmap;
							newsImageView.setImageBitmap(newsBitmap);
						}
					});
				} catch (IOException e) {
					// Network errors are logged and the image view keeps whatever it showed.
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Click listener for the "View Original Article" button.
	 *
	 */
	private class WebViewButtonListener implements View.OnClickListener{
		/**
		 * In RSS mode the article link and feed title are passed. For "RSS" ids the link comes
		 * from allRSSArticlesLinkMap, and the title uses the same index 4 to last "-" cut as the
		 * header. For other ids no extras are added; updateUI hides the button for those.
		 */
		public void onClick(View v){		
			Intent launchWebView = new Intent();
			if(showRSSNewsArticle){
				launchWebView.putExtra("ArticleURL", rssArticle.getLink());
				launchWebView.putExtra("Title", rssFeed.getTitle());
			}
			else if(storyId.startsWith("RSS")){
				launchWebView.putExtra("ArticleURL", allRSSArticlesLinkMap.get(storyId));		
				int ind = storyId.lastIndexOf("-");
				launchWebView.putExtra("Title", storyId.substring(4,ind));
				
			}
			
			MobileProCentral.getInstance().nextActivityNoFlag(NewsDetail.this,
					"RSSArticleWebView",
					launchWebView);

		}
	}
	
	/**
	 * Click listener for "Back" button
	 *
	 */
	private class BackButtonListener implements View.OnClickListener{
		/**
		 * Shared by the title bar back button, the RSS back button and the RSS feed title.
		 */
		public void onClick(View v){			
			goBack();
		}
	}
}
