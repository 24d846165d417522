/*
 * Maps two portfolio request names to the PortfolioManager singleton for lookup through DAOMethod.
 * Both calls forward the async flag, callback and parameter map unchanged, and neither reads
 * listMap, so a caller fills only the parameter map.
 */
package com.vallevik.mobile.manager;

import com.vallevik.portfolio.PortfolioManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum PortfolioManagerMethods implements IServiceCall {
    GETPORTFOLIO() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            PortfolioManager.INSTANCE.getPortfolio(isAsync, callback, map);
        }
    },
    GETOLPORTFOLIOVIEW() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            PortfolioManager.INSTANCE.getOLPortfolioView(isAsync, callback, map);
        }
    };
}
