/*
 * Offers a single request name, CREATESECUREMSG, resolved by DAOMethod via valueOf; makeCall hands
 * isAsync, callback and map to the SecuremsgManager singleton and ignores listMap.
 */
package com.vallevik.mobile.manager;

import com.vallevik.securemsg.SecuremsgManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum SecuremsgManagerMethods implements IServiceCall {
    CREATESECUREMSG() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            SecuremsgManager.INSTANCE.createSecureMsg(isAsync, callback, map);
        }
    };
}
