/*
 * Holds the single streaming controller, which owns a MarketFeedSession, a list of listeners and
 * an XML table that maps requested symbols to feed symbols. startStreamingService loads the
 * mapping, starts the session once and asks every registered listener to subscribe.
 * subscribeToSymbol and unsubscribeToSymbol uppercase a symbol, translate it through the mapping
 * and forward it to the session. Incoming prices arrive through updateDelegatesWithMarketData,
 * which keeps the first quote and passes the price to the listeners in registration order. When
 * the stop succeeds, stopStreamingService unsubscribes everything in the session and discards it,
 * so a later start builds a new one.
 */
package com.selmetor.mobilepro.streamingservice;

import com.selmetor.mobilepro.activity.ETApplication;
import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.xml.XpathRenderer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

public class MarketFeedManager {
    private boolean isRunning = false;
    private MarketFeedSession marketFeedSession = null;
    private ArrayList<IStreamingServiceListener> delegates;
    private static MarketFeedManager instance;
    /**
     * First price received since the instance was created; it is set once, never cleared (not even
     * by stopStreamingService), and supplies the previous close price.
     */
    private CurrentPrice firstQuote = null;
    private double previousClose = 0.0;
    private Document inputSource;
    private XpathRenderer xpathRenderer;
    /**
     * Reverse mapping from a feed symbol back to the symbol the caller asked for, filled as
     * symbols are translated on subscribe and unsubscribe.
     */
    private HashMap<String,String> indexSymbolMap=new HashMap<String,String>();

    private MarketFeedManager(){}
    
    /**
     * Lazily creates the shared instance on the first call; every later caller gets the same
     * object and state.
     */
    public static MarketFeedManager getInstance() {
        if(null ==instance){
            instance = new MarketFeedManager();
        }
        return instance;
    }
  /**
   * Looks the symbol up in the index_mapping document. When a mapped value exists, that value is
   * returned and recorded in indexSymbolMap; otherwise the symbol passes through unchanged. Needs
   * inputSource and xpathRenderer, which startStreamingService sets.
   */
  private String getSymbolIfIndex(String key){
    String val=xpathRenderer.getNodeValue(inputSource,key);
    if(val!=null){
      indexSymbolMap.put(val,key);
    }
    else{
      val=key;
    }
     return val;
  }
  /**
   * A feed symbol recorded by getSymbolIfIndex returns the key it was mapped from; anything else
   * comes back as given, including null.
   */
  public String getDisplayNameIfIndexSymbol(String key){
    String val=indexSymbolMap.get(key);
    if(val==null){
      val=key;
    }
    return val;
  }

    
    public void startStreamingService(){
	// open the index_mapping xml file
	if(inputSource==null){
	    final InputStream inputStream = ETApplication.getContext().getResources().openRawResource(R.raw.index_mapping);
	    xpathRenderer=XpathRenderer.getInstance();
	    inputSource=xpathRenderer.getInputSource(inputStream);
	}
	
	// Reuses an existing session, so calling start twice does not open a second feed.
	if(marketFeedSession==null){
	    marketFeedSession = new MarketFeedSession();
	    marketFeedSession.start();
	}
	
	isRunning = true;
	// Listeners kept across a stop re-request their symbols here, because a new session starts
	// with no subscriptions.
	subscribeDelegates();
	
    }
    
    /**
     * Does nothing when no session exists. Unsubscribing comes first because it needs the live
     * session. If stop throws, the exception is printed and the session is kept, so the next start
     * reuses it.
     */
    public void stopStreamingService(){
	if(marketFeedSession!=null){
	    unsubscribeToAllSymbols();
	    isRunning = false;
	    try{
		marketFeedSession.stop();
		marketFeedSession = null;
	    } catch (Exception ex){
		System.out.println("Exception while stopping streaming service thread:"+ex);
	    }
	}
    }
    
    public boolean isRunning(){
	return this.isRunning;
    }
    
    /**
     * Uses the previous close carried by the first quote; before any quote arrives it returns
     * previousClose, which nothing here changes from 0.0.
     */
    public double getPreviousClosePrice(){
	return (firstQuote==null)?previousClose:firstQuote.getPreviousClosePrice();
    }
    
    public CurrentPrice getFirstQuote(){
	return firstQuote;
    }
    
    /**
     * Creates the list on first use and skips a listener already present by equals, so registering
     * twice still gives one callback per price.
     */
    public void addToDelegates(IStreamingServiceListener delegate){
	if(delegates==null){
	    delegates = new ArrayList<IStreamingServiceListener>();
	}
	if(!delegates.contains(delegate)){
	    delegates.add(delegate);
	}
    }
    
    public void removeFromDelegates(IStreamingServiceListener delegate){
	if(delegates!=null){
	    delegates.remove(delegate);
	}
    }
    
    /**
     * Listeners are called synchronously on the caller's thread in registration order; the first
     * event ever passed in becomes firstQuote.
     */
    public void updateDelegatesWithMarketData(CurrentPrice event) {
	if(firstQuote==null){
	    firstQuote = event;
	}
	if(delegates!=null){
	    for(int i=0;i<delegates.size();i++){
		delegates.get(i).onMarketDataUpdate(event);
	    }
	}
    }

    private void subscribeDelegates(){
	if(delegates!=null){
	    for(int i=0;i<delegates.size();i++){
		delegates.get(i).subscribeToAllSymbols();
	    }
	}
    }
    
    private void unsubscribeToAllSymbols(){
	marketFeedSession.unSubscribeToSymbols();
    }
    
    /**
     * Starts the service on demand, so subscribing before startStreamingService works and also
     * triggers the listeners' subscribeToAllSymbols. Null symbols are ignored.
     */
    public void subscribeToSymbol(String symbol){
	if(marketFeedSession==null){
	    startStreamingService();
	}
	if(symbol!=null){
	  // Uppercasing before the mapping lookup means "ibm" and "IBM" share one session entry and
	  // one mapping key.
	  symbol=symbol.toUpperCase();
	  marketFeedSession.subscribeToSymbol(getSymbolIfIndex(symbol));
	}
    }
    
    /**
     * Ignored when no session exists. The symbol goes through the same uppercase and mapping steps
     * as in subscribeToSymbol, so it matches the key the session stored.
     */
    public void unsubscribeToSymbol(String symbol){
	if(symbol!=null){
	    if(marketFeedSession!=null){
	      symbol=symbol.toUpperCase();
		marketFeedSession.unSubscribeToSymbol(getSymbolIfIndex(symbol));
	    }
	}
    }
}
