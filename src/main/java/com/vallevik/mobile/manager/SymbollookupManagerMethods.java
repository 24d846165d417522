/*
 * Holds one request name, GETSYMBOLLOOKUP, which DAOMethod resolves by its exact name; makeCall
 * forwards isAsync, callback and the parameter map to the SymbollookupManager singleton and leaves
 * listMap unread.
 */
package com.vallevik.mobile.manager;

import com.vallevik.symbollookup.SymbollookupManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum SymbollookupManagerMethods implements IServiceCall {
    GETSYMBOLLOOKUP() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            SymbollookupManager.INSTANCE.getSymbolLookup(isAsync, callback, map);
        }
    };
}
