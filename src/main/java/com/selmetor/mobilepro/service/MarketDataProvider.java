package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.Symbol;

import java.util.List;

//base interface between data provider and market feed consumer
public interface MarketDataProvider {
    /**
     * Subscribe data provider for updates on a list of securities.
     *
     * @param symbols              List of {@link com.selmetor.mobilepro.bean.Symbol} to subscribe for updates
     * @param requiresCompleteData Flag to request complete data
     */
    void subscribeToQuotes(List<Symbol> symbols, boolean requiresCompleteData);

    /**
     * Unsubscribe the data provider from updates on a list of securities.
     *
     * @param symbols List of {@link com.selmetor.mobilepro.bean.Symbol} to REMOVE for updates
     */
    void unsubscribeToQuotes(List<Symbol> symbols);

    /**
     * Refresh data for a list of securities from the data provider.
     *
     * @param symbols List of {@link com.selmetor.mobilepro.bean.Symbol} to REFRESH
     */
    void refreshSymbols(List<Symbol> symbols);

}
