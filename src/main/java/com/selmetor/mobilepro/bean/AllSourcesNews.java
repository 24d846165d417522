/*
 * Holds one combined news result: a list of market news items and a list of RSS articles, set
 * together through the two-argument constructor or separately through setters, plus a flag, false
 * by default, that callers set through setIsDataPartiallLoaded when only part of the data arrived.
 */
package com.selmetor.mobilepro.bean;

import com.taldemex.marketnews.MarketNews;

import java.util.List;

public class AllSourcesNews {

	private List<MarketNews> marketNewsList;
	private List<RSSArticle> rssNewsList;
	private boolean isDataPartiallyLoaded = false;

	public AllSourcesNews() {
	}

	public AllSourcesNews(List<MarketNews> news_list, List<RSSArticle> list) {
		this.marketNewsList = news_list;
		this.rssNewsList = list;
	}

	public List<MarketNews> getMarketNewsList() {
		return marketNewsList;
	}

	public void setMarketNewsList(List<MarketNews> m_news) {
		this.marketNewsList = m_news;
	}

	public List<RSSArticle> getRSSNewsList() {
		return rssNewsList;
	}

	public void setRSSNewsList(List<RSSArticle> r_news) {
		this.rssNewsList = r_news;
	}
	
	public void setIsDataPartiallLoaded(boolean val){
		isDataPartiallyLoaded = val;
	}
	
	public boolean getIsDataPartiallyLoaded(){
		return isDataPartiallyLoaded;
	}

}
