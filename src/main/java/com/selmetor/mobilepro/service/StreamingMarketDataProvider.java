/*
 * Supplies market data by handing every call to the MarketFeedManager singleton. Listener
 * registration, start and stop pass straight through. Subscribe and unsubscribe loop over the
 * symbols and pass only each ticker. refreshSymbols re-subscribes the same list instead of
 * fetching anew.
 */
package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.streamingservice.IStreamingServiceListener;
import com.selmetor.mobilepro.streamingservice.MarketFeedManager;

import java.util.List;

public class StreamingMarketDataProvider implements MarketDataProvider {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and the JVM's class initialization makes that one-time.
     */
    private static class SingletonHolder {
        public static final StreamingMarketDataProvider INSTANCE = new StreamingMarketDataProvider();
    }

    public static StreamingMarketDataProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void subscribe(IStreamingServiceListener listener) {
        MarketFeedManager.getInstance().addToDelegates(listener);
    }

    public void startStreamingService() {
        MarketFeedManager.getInstance().startStreamingService();
    }

    public void stopStreamingService() {
        MarketFeedManager.getInstance().stopStreamingService();
    }

    @Override
    public void subscribeToQuotes(List<Symbol> symbols, boolean requiresCompleteData) {
        for (int i = 0; i < symbols.size(); i++) {
            Symbol symbol = symbols.get(i);
            // Only the ticker string reaches the manager; other Symbol fields are not passed.
            MarketFeedManager.getInstance().subscribeToSymbol(symbol.getTicker());
        }
    }

    @Override
    public void unsubscribeToQuotes(List<Symbol> symbols) {
        for (Symbol s : symbols) {
            // Unsubscribes by ticker, matching how subscribeToQuotes registered them.
            MarketFeedManager.getInstance().unsubscribeToSymbol(s.getTicker());
        }
    }

    @Override
    public void refreshSymbols(List<Symbol> symbols) {
        // Refresh is a plain subscribe with requiresCompleteData true, so the manager receives the
        // same tickers again.
        subscribeToQuotes(symbols, true);

    }

}
