/*
 * Maps two account-view request names to the shared AccountsviewManager instance. DAOMethod looks
 * up a constant by its exact name, and makeCall then forwards the async flag, callback and
 * parameter map, ignoring listMap.
 */
package com.vallevik.mobile.manager;

import com.vallevik.accountsview.AccountsviewManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum AccountsviewManagerMethods implements IServiceCall {
    GETMOBILEACCOUNTBALANCES() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AccountsviewManager.INSTANCE.getMobileAccountBalances(isAsync, callback, map);
        }
    },
    GETCOMPLETEVIEW() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AccountsviewManager.INSTANCE.getCompleteView(isAsync, callback, map);
        }
    };
}
