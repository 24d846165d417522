package com.selmetor.mobilepro.service;

import com.selmetor.mobilepro.bean.Symbol;

import java.util.List;
import java.util.WeakHashMap;

// base class for marketdata subscription objects
public class BaseMarketDataSubscription {


    /**
     * Only stored here and read back through setPopulateDataIfMissing and isPopulateDataIfMissing.
     */
    private boolean populateDateIfMissing;

    // id of the delegate; the delegate itself is looked up by this id in the global map,
    // so a recreated delegate with the same id replaces the previous one.
    private String delegateId;
    private List<Symbol> symbols;

    // global map of delegate objects keyed by their id.
    // WeakHashMap holds its keys weakly, so entries may be dropped once a key is no longer referenced.
    private static WeakHashMap<String, MarketDataUpdateListener> id2delegate = new WeakHashMap<String, MarketDataUpdateListener>();

    public static MarketDataUpdateListener getDelegate(String id) {
        synchronized (id2delegate) {
            return id2delegate.get(id);
        }
    }

    /**
     * Replaces any entry with the same id without changing any subscription's delegateId.
     */
    public static void refreshDelegate(MarketDataUpdateListener delegate) {
        synchronized (id2delegate) {
            id2delegate.put(delegate.getId(), delegate);
        }
    }

    /**
     * Registers the delegate globally before recording its id, so getMarketDataUpdateDelegate
     * returns whichever delegate was last put under that id, not necessarily this one.
     */
    public void setMarketDataUpdateDelegate(MarketDataUpdateListener delegate) {
        synchronized (id2delegate) {
            id2delegate.put(delegate.getId(), delegate);
        }
        delegateId = delegate.getId();
    }

    public MarketDataUpdateListener getMarketDataUpdateDelegate() {
        synchronized (id2delegate) {
            return id2delegate.get(delegateId);
        }
    }

    public String getMarketDataUpdateDelegateId() {
        return delegateId;
    }

    /**
     * Replaces the registered delegate only when its id equals this subscription's delegateId, and
     * returns false without touching the map otherwise. Holds the map's lock across the comparison
     * and the put.
     */
    public boolean checkAndUpdate(MarketDataUpdateListener delegate) {
        synchronized (id2delegate) {
            if (delegateId == null || !delegateId.equals(delegate.getId())) {
                return false;
            }

			id2delegate.put(delegateId, delegate);
            return true;
        }
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<Symbol> list) {
        symbols = list;
    }

    public void setPopulateDataIfMissing(boolean populateDateIfMissing) {
        this.populateDateIfMissing = populateDateIfMissing;
    }

    public boolean isPopulateDataIfMissing() {
        return populateDateIfMissing;
    }
}
