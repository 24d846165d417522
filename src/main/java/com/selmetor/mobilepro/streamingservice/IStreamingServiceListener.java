/*
 * MarketFeedManager pushes each CurrentPrice through onMarketDataUpdate and calls
 * subscribeToAllSymbols on every listener when streaming starts.
 */
package com.selmetor.mobilepro.streamingservice;

import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;

public interface IStreamingServiceListener {
    void onMarketDataUpdate(CurrentPrice event);
    void subscribeToAllSymbols();
    void unsubscribeToAllSymbols();
}
