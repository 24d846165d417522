/*
 * Offers two order request names, one for stock orders and one for option orders. DAOMethod
 * resolves each through valueOf, and its makeCall forwards isAsync, callback and the parameter map
 * to the OrdersManager singleton while leaving listMap unused.
 */
package com.vallevik.mobile.manager;

import com.vallevik.orders.OrdersManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum OrdersManagerMethods implements IServiceCall {
    GETPLACECANCELSTOCKORDER() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            OrdersManager.INSTANCE.getPlaceCancelStockOrder(isAsync, callback, map);
        }
    },
    GETPLACECANCELOPTIONORDER() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            OrdersManager.INSTANCE.getPlaceCancelOptionOrder(isAsync, callback, map);
        }
    };
}
