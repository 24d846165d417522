/*
 * Binds three alert request names to the matching methods on the AlertManager singleton so
 * DAOMethod can resolve them with valueOf. Each makeCall passes isAsync, callback and map straight
 * through and never reads listMap, so a caller needs to fill only the parameter map that
 * AlertManager reads.
 */
package com.vallevik.mobile.manager;

import com.vallevik.alert.AlertManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum AlertManagerMethods implements IServiceCall {
    DELETEALERT() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AlertManager.INSTANCE.deleteAlert(isAsync, callback, map);
        }
    },
    GETINBOX() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AlertManager.INSTANCE.getInbox(isAsync, callback, map);
        }
    },
    GETALERT() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AlertManager.INSTANCE.getAlert(isAsync, callback, map);
        }
    };
}
