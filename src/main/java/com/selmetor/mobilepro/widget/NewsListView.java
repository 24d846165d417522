/*
 * Shows news headlines as a list: market headlines when no symbol is set, or headlines for one
 * symbol's ticker. Call init(activity, type, maxLines, symbol) first, since it sets the activity,
 * handler, screen model and adapter that updateNews relies on. updateNews submits a background
 * task through the activity, and the result or failure callback fills NewsListScreen, resizes the
 * list and refreshes the adapter. Tapping a row opens the NewsDetail screen with that row's fields
 * and the full headline and story-id lists captured by the last successful update.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallevik.news.GetMarketNewsEnum;
import com.vallevik.news.GetSymbolHeadLineNewsEnum;
import com.vallevik.news.NewsManager;
import com.selmetor.mobilepro.activity.MobileProMain;
import com.selmetor.mobilepro.activity.NewsDetail;
import com.selmetor.mobilepro.activity.Quote;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.adapter.NewsListAdapter;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.bean.news.NewsListScreen;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UIUpdateI;
import com.selmetor.mobilepro.core.Unbindable;
import com.taldemex.marketnews.MarketNews;
import com.taldemex.marketnews.MarketNewsList;
import com.taldemex.news.GetSymbolHeadlines;
import com.taldemex.news.SymbolHeadline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewsListView extends ListView implements Unbindable{
	
	/**
	 * Created in init on the calling thread; the failure path posts its UI work through it.
	 */
	private Handler handler;
	private NewsListAdapter newsListAdapter;
	private NewsListScreen newsListScreen;
	private BaseActivity activity;
	private Symbol symbol;
	/**
	 * When true, each update sets the list's height to fit its rows instead of keeping the
	 * layout's own height.
	 */
	private boolean relayout = true;
	/**
	 * Snapshots copied from newsListScreen on each successful update and handed to NewsDetail;
	 * null until the first one arrives.
	 */
	private ArrayList<String> allHeadlines;
	private ArrayList<String> allStoryIds;

	private Context context;

	public NewsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public NewsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	
	public NewsListView(Context context) {
		super(context);
		this.context=context;
		init();
	}
	
	@Override
	public void unbind() {
		activity = null;
		if(getBackground() != null){
			getBackground().setCallback(null);
		}
		setOnItemClickListener(null);
		
	}
	
	public void setRelayout(boolean relayout) {
		this.relayout = relayout;
	}

	/**
	 * Must run before updateNews, which dereferences activity, handler, newsListScreen and
	 * newsListAdapter.
	 */
	public void init(BaseActivity activity, String Type, int maxLines, Symbol symbol) {
			this.activity = activity;
			this.symbol = symbol;
			this.handler = new Handler();
			newsListScreen = new NewsListScreen(Type);
			newsListAdapter = new NewsListAdapter(activity, newsListScreen);
			newsListAdapter.setMaxLine(maxLines);
			setAdapter(newsListAdapter);
			setBackgroundColor(0);
			
		    OnItemClickListener newsItemListener = new OnItemClickListener() {
		
		    	// Reads the tapped row's values back from its text views, so whatever the adapter
		    	// last bound is what gets passed on.
		    	public void onItemClick(AdapterView<?> parent, View v,
		    			int position, long id) {
		    		TextView tv = (TextView)v.findViewById(R.id.txtNewsHeadline);
		    		String newsHeadLine = tv.getText().toString();
		    		// The placeholder row shown when there are no headlines opens nothing.
		    		if (!newsHeadLine.equals("No news available")) {
		    			TextView tv1 = (TextView)v.findViewById(R.id.txtNewsStoryId);
		    			String selectedStoryId = tv1.getText().toString();
		    			TextView tv2 = (TextView)v.findViewById(R.id.txtNewsDate);
		    			String newsDate = tv2.getText().toString();
		    			TextView tv3 = (TextView)v.findViewById(R.id.txtNewsProvider);
		    			String newsProvider = tv3.getText().toString();
		    			
		    			Intent newsDetailsIntent = new Intent();
		    			newsDetailsIntent.putExtra("symbol", NewsListView.this.symbol);
		    			newsDetailsIntent.putExtra("date", newsDate);
		    			newsDetailsIntent.putExtra("headLine", newsHeadLine);
		    			newsDetailsIntent.putExtra("storyId", selectedStoryId);
		    			newsDetailsIntent.putExtra("provider", newsProvider);
		    			newsDetailsIntent.putExtra("AllHeadlines", allHeadlines);
		    			newsDetailsIntent.putExtra("AllStoryIds", allStoryIds);
						newsDetailsIntent.setClass(activity, NewsDetail.class);
		    			MobileProCentral.getInstance().nextActivityNoFlag(activity, "NewsDetail", newsDetailsIntent);
					}
				}
		    };
			
			this.setOnItemClickListener(newsItemListener);
	}
	
	
	/**
	 * Builds the result handler, the async callback that wraps it and the task that sends the
	 * request, then submits the task and signals the activity that loading has started.
	 */
	public void updateNews() {
		final UIUpdateI updateNewsWidget = Objects.requireNonNull(activity).new UIUpdate() {
			
			@Override
			public String getRefId() {
				return  "updateNews";
			}
			@SuppressWarnings("unchecked")
			@Override
			public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
				int total;
				// The branch follows the same symbol test as the request in performTask, so the
				// result's type matches the cast.
				if(symbol == null) {
					MarketNewsList response = (MarketNewsList) result;
					List<MarketNews>  marketNewsList = response.getMarketNews();
					total = marketNewsList.size();
					newsListScreen.populateMarketHeadlines(marketNewsList);
				}
				else {
					GetSymbolHeadlines response = (GetSymbolHeadlines) result;
					List<SymbolHeadline>  symbolNewsList = response.getSymbolHeadline();
					total = symbolNewsList.size();
					newsListScreen.populateSymbolHeadlines(symbolNewsList);
				}
				
    			// New lists each time, so an intent built from an earlier update keeps its own
    			// copy.
    			NewsListView.this.allHeadlines = new ArrayList<String>();
    			allHeadlines.addAll(newsListScreen.getAllHeadlines());
    			NewsListView.this.allStoryIds = new ArrayList<String>();
    			allStoryIds.addAll(newsListScreen.getAllStoryIds());
				
                final ListView todaysNewsView = NewsListView.this;
                
                if(relayout) {
	                ViewGroup.LayoutParams layoutInfo = todaysNewsView.getLayoutParams();
	                // Each row gets 45 dip plus 1 dip for the divider; for example, 5 rows gives
	                // 45 × 5 + 5 = 230 dip, converted to pixels for the current screen density.
	                int lines = newsListAdapter.getCount();
	                layoutInfo.height = (int) TypedValue.applyDimension(
	                        TypedValue.COMPLEX_UNIT_DIP, (45.0F * lines) + lines,
	                        getResources().getDisplayMetrics());
	                
	                todaysNewsView.setLayoutParams(layoutInfo);
	                todaysNewsView.requestLayout();
	                setFocusable(false);
                }
                newsListAdapter.notifyDataSetChanged();
                
                // Lets the hosting main or quote screen update its news drill-down for the given
                // count.
                updateDrillDown(total);
			    
			    if(NewsListView.this.activity != null) {
			        ((BaseActivity)NewsListView.this.activity).onFinishLoad();
			    }
			}
		};
		
		BaseActivity.BaseAsyncCallback callback = new BaseActivity.BaseAsyncCallback(updateNewsWidget) {
			@Override
			public void onFailure(List errorList) {
	            ETLog.e("NewsListView", "news headlines widget service failed!!");                                    
	            // A failure leaves the model with an empty market list, so the adapter has nothing
	            // to show but its empty state.
	            newsListScreen.populateMarketHeadlines(new ArrayList<MarketNews>());
	            final ListView todaysNewsView = NewsListView.this;
		          handler.post(new Runnable() {
	                  public void run() {
	      	                 
	      	                if(relayout) {
		      	                ViewGroup.LayoutParams layoutInfo = todaysNewsView.getLayoutParams();
		      	                // On failure the list is sized to a single 45 dip row.
		      	                layoutInfo.height = (int) TypedValue.applyDimension(
		      	                         TypedValue.COMPLEX_UNIT_DIP, 45,
		      	                       getResources().getDisplayMetrics());
		      	        
		      	                todaysNewsView.setLayoutParams(layoutInfo);
		      	                todaysNewsView.requestLayout();
		      	                setFocusable(false);
	      	                }
	      	                newsListAdapter.notifyDataSetChanged();
	      	                updateDrillDown(0);
	      	                if(activity != null) {
		      	                ((BaseActivity)activity).onFinishLoad();
	      	                }
	      	                
	      	
	                   }
	               });
			}
		};
		
		Task newsTask = new Task() {
			@Override
			public void performTask() {
				
				if(symbol == null) {
					 HashMap<GetMarketNewsEnum,String> requestParams = new HashMap<GetMarketNewsEnum,String>();
					 // Market news is always requested from one fixed provider.
					 requestParams.put(GetMarketNewsEnum.PROVIDER, "MarketWatch.com");
					NewsManager.INSTANCE.getMarketNews(true, callback, requestParams);
				}
				else {
					
					
					 HashMap<GetSymbolHeadLineNewsEnum,String> requestParams = new HashMap<GetSymbolHeadLineNewsEnum,String>();
			   	     requestParams.put(GetSymbolHeadLineNewsEnum.TICKER, symbol.getTicker());
					NewsManager.INSTANCE.getSymbolHeadLineNews(true, callback, requestParams);
				}
				
	
			}
		};

		activity.submitTask(newsTask,true);
		activity.onStartLoad();
		
		
	}
	
	private void updateDrillDown(int totalNews) {
		// Any other activity type gets no drill-down update.
		if (activity instanceof MobileProMain) {
			((MobileProMain)activity).updateNewsDrillDownIfNeeded(totalNews);
		} else if (activity instanceof Quote) {
			((Quote)activity).updateNewsDrillDownIfNeeded(totalNews);
		}
	}
	
	private void init() {
		
		// Disabled so that new data does not auto-scroll the list to the bottom.
		this.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		
	}

}
