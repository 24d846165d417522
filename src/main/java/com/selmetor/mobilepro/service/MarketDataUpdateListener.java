package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.common.Constants;

public interface MarketDataUpdateListener {
	/**
	 * Called with both the previous and the new status on each change.
	 */
	public void streamingStatusChangedFrom(Constants.MarketDataStreamingStatus from, Constants.MarketDataStreamingStatus to);
	public void onMarketDataUpdate(ETCurrentPrice cp);
	public boolean needsUpdate(String symbol);	// the listener should check whether the symbol are still needed 
	public boolean isInForeground();			// the listener should return if the current activity is foreground (viewing)
	public String getId();
	/**
	 * Receives the time already formatted as text.
	 */
	public void updateTimestamp(String timeString);
}
