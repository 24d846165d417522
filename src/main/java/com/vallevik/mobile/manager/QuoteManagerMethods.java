/*
 * Maps nine market-data request names to the QuoteManager singleton for lookup through DAOMethod.
 * The forwarded arguments differ by constant: GETQUOTES is the only call in these enums that
 * passes listMap, GETMARKETINDICES and GETMOVINGMARKETRESPONSE send no map at all, and the rest
 * pass only the parameter map. A caller must therefore fill listMap for quotes, and any maps given
 * to the two map-less calls are ignored.
 */
package com.vallevik.mobile.manager;

import com.vallevik.quote.QuoteManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum QuoteManagerMethods implements IServiceCall {
    /**
     * Both maps go to getQuotes with listMap first, so swapping them at the call site would hand
     * QuoteManager the wrong collection in each position.
     */
    GETQUOTES() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getQuotes(isAsync, callback, listMap, map);
        }
    },
    GETDOLLARTOPGAINERRESPONSE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getDollarTopGainerResponse(isAsync, callback, map);
        }
    },
    /**
     * Market indices and the moving-market response take only the async flag and callback, so
     * entries placed in map have no effect on them.
     */
    GETMARKETINDICES() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getMarketIndices(isAsync, callback);
        }
    },
    GETMOVINGMARKETRESPONSE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getMovingMarketResponse(isAsync, callback);
        }
    },
    GETDOLLARTOPLOSERRESPONSE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getDollarTopLoserResponse(isAsync, callback, map);
        }
    },
    GETMOSTACTIVESRESPONSE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getMostActivesResponse(isAsync, callback, map);
        }
    },
    GETPCTTOPGAINERRESPONSE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getPctTopGainerResponse(isAsync, callback, map);
        }
    },
    GETPCTTOPLOSERRESPONSE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.getPctTopLoserResponse(isAsync, callback, map);
        }
    },
    /**
     * LOGEXCHUSAGE sits among the read requests but is resolved and forwarded the same way, with
     * map as its only data.
     */
    LOGEXCHUSAGE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuoteManager.INSTANCE.logExchUsage(isAsync, callback, map);
        }
    };
}
