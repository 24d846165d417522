package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

/**
 * This interface defines the operations of the market data marshalers.
 */
public interface MarketFeedMarshalInterface {
	/**
	 * Reconnects the Market Data Marshal. 
	 */
	void reconnect ();
}
