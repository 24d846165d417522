/*
 * Turns symbol headlines, market news and RSS articles into one list of NewsEntryBean rows for
 * display. It keeps only items in the day bucket given at construction and stops once maxLines
 * rows are held. Each populate call replaces or extends the shared newsItems list and sets
 * headlinesFound. The getters that build headline, id, story and link collections read both, and
 * they return empty results while only the "No news available" placeholder is held.
 * populateAllSourcesHeadlines depends on call order: market news first, then today's RSS appended
 * to that same list, then a sort.
 */
package com.selmetor.mobilepro.bean.news;

import com.selmetor.mobilepro.bean.RSSArticle;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.common.DateHelper;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;
import com.taldemex.marketnews.MarketNews;
import com.taldemex.news.SymbolHeadline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsListScreen {
    
	private static final String DEBUG_TAG = NewsListScreen.class.getName();
    
    public static final String TODAY = "TODAY";
    public static final String YESTERDAY = "YESTERDAY";
    public static final String OLDER = "OLDER";
    public static final String ALL = "ALL";
	public static final String NO_NEWS = "No news available";

    
    /**
     * Shared by every populate call and getter; null until the first populate call and again after
     * clearCurrentSymbolHeadLines.
     */
    private ArrayList<NewsEntryBean> newsItems;
    /**
     * True only when newsItems holds real entries rather than the single placeholder row.
     */
    private boolean headlinesFound = false;
    private boolean rssNewsFound = false;
    private List<RSSFeed> feeds = null;
    /**
     * Day bucket filter; the no-argument constructor leaves it empty, which matches none of the
     * constants, so only entries whose date fails to parse get through.
     */
    private String day;
    /**
     * Zero, the default, means no limit.
     */
    private int maxLines;
    
    public NewsListScreen() {
        day = "";
    }
    
    public NewsListScreen(String day) {
        this.day = day;
    }
    
	public ArrayList<NewsEntryBean> populateSymbolHeadlines(List<SymbolHeadline> newsList) {

		rssNewsFound = false;

		newsItems = new ArrayList<NewsEntryBean>();

		for (int i = 0; i < newsList.size(); i++) {

			SymbolHeadline symbolNews = newsList.get(i);
			// A null result means the date string could not be parsed, and such items are kept
			// under every day filter.
			Date date = DateHelper.getDate(((SymbolHeadline) symbolNews)
					.getDate());

			// Keeps the item when its date is unknown, the filter is ALL, or the date falls in the
			// chosen bucket; with day YESTERDAY, for example, a headline from today is dropped.
			if ((date == null
					|| day.equals(ALL)
					|| (day.equals(TODAY) && DateHelper.isToday(date))
					|| (day.equals(YESTERDAY) && DateHelper.isYesterday(date)) || (day
					.equals(OLDER) && DateHelper
					.isBeforeYesterday(date)))) {

				NewsEntryBean newsEntry = new NewsEntryBean();
				
				newsEntry.setHeadLine(symbolNews.getHeadLine());			
				newsEntry.setSymbol(((SymbolHeadline) symbolNews).getSymbol());
				newsEntry.setStoryDate(((SymbolHeadline) symbolNews).getDate());			
				newsEntry.setProvider(((SymbolHeadline) symbolNews).getProvider());			
				newsEntry.setStoryId(symbolNews.getStoryId());
	
				newsItems.add(newsEntry);
			}

			// The cap is checked after each add, so with maxLines 5 the loop ends as soon as the
			// fifth kept item is added; skipped items do not count toward it.
			if (maxLines != 0 && maxLines <= newsItems.size())
				break;
		}

        // An empty result still yields one row so a list view has something to show, and
        // headlinesFound false tells the getters to ignore that row.
        if (newsItems.size() == 0) {
            NewsEntryBean newsEntryFiller = new NewsEntryBean();
			newsEntryFiller.setHeadLine(NO_NEWS);
			newsEntryFiller.setSymbol("");
			newsEntryFiller.setStoryDate("");
			newsEntryFiller.setProvider("");
			newsEntryFiller.setStoryId("");

			newsItems.add(newsEntryFiller);
            headlinesFound = false;
        } else {
            headlinesFound = true;
        }
		return newsItems;
	}

	/**
	 * To set maximum number of lines to display
	 * 
	 */
	public void setMaxLines(int maxLines) {
		// Applies only to later populate calls; the list already built is not trimmed.
		this.maxLines = maxLines;
	}

    public ArrayList<NewsEntryBean> populateMarketHeadlines(List<MarketNews> newsList) {
        
        rssNewsFound = false;

        newsItems = new ArrayList<NewsEntryBean>();

        for (int i = 0; i < newsList.size(); i++) {

            MarketNews marketNews = newsList.get(i);
            // Items with no date string are logged and skipped before parsing, so they never reach
            // the null-date pass-through below.
            if (StringUtil.isEmpty(marketNews.getDate())) {
            	ETLog.e(DEBUG_TAG, "storyDate is null "+marketNews);
            	continue;
            }
            Date date = DateHelper.getDate(((MarketNews) marketNews).getDate());
            
            if ((date == null
            		|| day.equals(ALL)
                    || (day.equals(TODAY) && DateHelper
                    .isToday(date))
                    || (day.equals(YESTERDAY) && DateHelper
                            .isYesterday(date)) || (day
                    .equals(OLDER) && DateHelper
                    .isBeforeYesterday(date)))) {            	

                NewsEntryBean newsEntry = new NewsEntryBean();
                
				newsEntry.setHeadLine(marketNews.getHeadline());			
				newsEntry.setSymbol(((MarketNews) marketNews).getSymbols());
				newsEntry.setStoryDate(((MarketNews) marketNews).getDate());			
				newsEntry.setProvider(((MarketNews) marketNews).getProvider());			
				newsEntry.setStoryId(marketNews.getStoryId());
                
                newsEntry.getStoryDate();
                
                newsItems.add(newsEntry);
            }

            if (maxLines != 0 && maxLines <= newsItems.size())
                break;

        }

		if (newsItems.size() == 0) {
			NewsEntryBean newsEntryFiller = new NewsEntryBean();
			newsEntryFiller.setHeadLine("No news available");
			newsEntryFiller.setSymbol("");
			newsEntryFiller.setStoryDate("");
			newsEntryFiller.setProvider("");
			newsEntryFiller.setStoryId("");

			newsItems.add(newsEntryFiller);
			headlinesFound = false;
		} else {
			headlinesFound = true;
		}
        return newsItems;
    }

    /**
     * Appends to the existing list unless it is null or holds only the placeholder, which is how
     * the all-sources merge keeps market entries.
     */
    public ArrayList<NewsEntryBean> populateRSSHeadlines(List<RSSArticle> articleList, boolean isAllSources) {
    	
        // Set even when no article is kept; the symbol and market paths clear it, and the
        // all-sources merge clears it after appending.
        rssNewsFound = true;

        if (newsItems == null || !headlinesFound) {
            newsItems = new ArrayList<NewsEntryBean>();
        }
        
        // Counts only the articles appended in this call, so ids restart at 0 on each call; the
        // first kept article from provider X gets "RSS-X-0".
        int id = 0;

        for (int i = 0; i < articleList.size(); i++) {

            RSSArticle rssArticle = articleList.get(i);
	        	// In all-sources mode only articles published today are kept; otherwise every
	        	// article passes, with no day filter.
	        	if (!DateHelper.isToday(DateHelper.getDate(rssArticle.getPubDateStr())) && isAllSources)	// do not process other days news
	        		continue;	        
	
				NewsEntryBean newsEntry = new NewsEntryBean();		
	    		newsEntry.setHeadLine(rssArticle.getTitle());			
	    		newsEntry.setStoryDate(rssArticle.getPubDateStr());			
	    		newsEntry.setStory(rssArticle.getDescription());		
	    		newsEntry.setStoryId("RSS-"+rssArticle.getProvider()+"-"+id);			
	    		newsEntry.setProvider(rssArticle.getProvider());
	    		newsEntry.setStoryLink(rssArticle.getLink());  	              
	              
	            newsItems.add(newsEntry);

	            id++;
	
	            // newsItems may already hold market rows, so the cap counts them too: with three
	            // market rows and maxLines 5, only two articles are appended.
	            if (maxLines != 0 && maxLines <= newsItems.size())
	                break;
        }

		if (newsItems.size() == 0) {
			NewsEntryBean newsEntryFiller = new NewsEntryBean();
			newsEntryFiller.setHeadLine(NO_NEWS);
			newsEntryFiller.setSymbol("");
			newsEntryFiller.setStoryDate("");
			newsEntryFiller.setProvider("");
			newsEntryFiller.setStoryId("");

			newsItems.add(newsEntryFiller);
			headlinesFound = false;
		} else {
			headlinesFound = true;
		}

        return newsItems;
    }

	public ArrayList<NewsEntryBean> populateAllSourcesHeadlines(
			List<MarketNews> newsList, List<RSSArticle> rssNewsList) {

		// A null market list is replaced with an empty one so the list and headlinesFound are
		// still reset before the RSS step.
		populateMarketHeadlines(newsList != null ? newsList : new ArrayList<MarketNews>());

		// Runs after the market step so it appends to the list that step built.
		if (rssNewsList != null)
			populateRSSHeadlines(rssNewsList, true);

		// Cleared after the merge, so hasRSSNewsHeadlines reports false for a merged list.
		rssNewsFound = false;

		// Interleaves market and RSS rows by NewsEntryBean's natural ordering.
		Collections.sort(newsItems);

		return newsItems;
	}

    public ArrayList<NewsEntryBean> getCurrentSymbolHeadLines() {
        // Returns the shared list itself, not a copy; populateRSSHeadlines may later append to
        // this same object.
        return newsItems;
    }
    
    public void clearCurrentSymbolHeadLines() {
        newsItems = null;
    }
    
    public List<RSSFeed> getRSSFeeds() {
        return feeds;
    }
    
    public void setRSSFeeds(List<RSSFeed> feeds) {
        this.feeds = feeds;
    }
    
    public ArrayList<String> getAllHeadlines() {
        if (!headlinesFound)
            return new ArrayList<String>();
            
        ArrayList<String> headlines = new ArrayList<String>();

        for (int i=0; i < newsItems.size(); i++) {
            headlines.add(newsItems.get(i).getHeadLine());        
        }
        
        return headlines;
    }

    public ArrayList<String> getAllStoryIds() {
        if (!headlinesFound)
            return new ArrayList<String>();
            
        ArrayList<String> storyIds = new ArrayList<String>();

        for (int i=0; i < newsItems.size(); i++) {
			storyIds.add(newsItems.get(i).getStoryId());
        }
        
        return storyIds;
    }

    public ArrayList<String> getAllStories() {
        if (!headlinesFound)
            return new ArrayList<String>();
            
        ArrayList<String> stories = new ArrayList<String>();

        for (int i=0; i < newsItems.size(); i++) {
			stories.add(newsItems.get(i).getStory());
        }
        
        return stories;
    }

    public HashMap<String, String> getStoryMap() {
        if (!headlinesFound)
            return new HashMap<String, String>();
            
        HashMap<String, String> story_map = new HashMap<String, String>();

        // Entries with the same story id collapse to one key, and the later entry's story wins.
        for (int i=0; i < newsItems.size(); i++) {
			story_map.put(newsItems.get(i).getStoryId(), newsItems.get(i).getStory());
        }
        
        return story_map;
    }

    public HashMap<String, String> getStoryLinkMap() {
        if (!headlinesFound)
            return new HashMap<String, String>();
            
        HashMap<String, String> storylink_map = new HashMap<String, String>();

        for (int i=0; i < newsItems.size(); i++) {
        	String story_id = newsItems.get(i).getStoryId();
        	// Only ids with the RSS prefix get a link, and every id built in populateRSSHeadlines
        	// has that prefix.
        	if (story_id.startsWith("RSS"))
        		storylink_map.put(story_id, newsItems.get(i).getStoryLink());
        }
        
        return storylink_map;
    }

    public boolean hasHeadlines() {
        return headlinesFound;
    }
    
    public boolean hasRSSNewsHeadlines() {
        return rssNewsFound;
    }
}
