/*
 * Market data listener that can become the streaming delegate and subscribe all symbols.
 */
package com.selmetor.mobilepro.service;

public interface IStreamingServiceUser extends MarketDataUpdateListener {
    public void becomeStreamingDelegate();
    public void subscribeToAllSymbols();
}
