/*
 * Exposes a single request name, BBGETVIDEOKEY, for DAOMethod lookup; its call passes only isAsync
 * and callback, so both maps a caller supplies are ignored.
 */
package com.vallevik.mobile.manager;

import com.vallevik.cnbcvideo.CnbcvideoManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum CnbcvideoManagerMethods implements IServiceCall {
    BBGETVIDEOKEY() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            CnbcvideoManager.INSTANCE.bBGetVideoKey(isAsync, callback);
        }
    };
}
