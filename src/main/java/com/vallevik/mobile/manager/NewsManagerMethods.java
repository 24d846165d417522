/*
 * Maps four news request names to the NewsManager singleton so DAOMethod can resolve a name string
 * to a call. Each makeCall forwards isAsync, callback and the parameter map unchanged and leaves
 * listMap unused.
 */
package com.vallevik.mobile.manager;

import com.vallevik.news.NewsManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum NewsManagerMethods implements IServiceCall {
    GETMOVINGMARKET() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            NewsManager.INSTANCE.getMovingMarket(isAsync, callback, map);
        }
    },
    GETMARKETNEWS() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            NewsManager.INSTANCE.getMarketNews(isAsync, callback, map);
        }
    },
    GETSYMBOLHEADLINENEWS() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            NewsManager.INSTANCE.getSymbolHeadLineNews(isAsync, callback, map);
        }
    },
    /**
     * COMPANYNEWS lacks the GET prefix its siblings share, so a caller must pass exactly
     * "COMPANYNEWS" to DAOMethod for valueOf to find it.
     */
    COMPANYNEWS() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            NewsManager.INSTANCE.companyNews(isAsync, callback, map);
        }
    };
}
