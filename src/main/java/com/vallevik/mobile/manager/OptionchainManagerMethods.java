/*
 * Holds one request name, GETOPTIONCHAIN, which DAOMethod resolves by its exact name; its makeCall
 * passes isAsync, callback and map to OptionchainManager and drops listMap.
 */
package com.vallevik.mobile.manager;

import com.vallevik.optionchain.OptionchainManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum OptionchainManagerMethods implements IServiceCall {
    GETOPTIONCHAIN() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            OptionchainManager.INSTANCE.getOptionChain(isAsync, callback, map);
        }
    };
}
