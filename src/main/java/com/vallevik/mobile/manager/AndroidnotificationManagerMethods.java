/*
 * Routes three Android notification request names to the AndroidnotificationManager singleton
 * after DAOMethod resolves a name with valueOf. Two constants read or write a profile item and one
 * updates the registration id, and all of them forward isAsync, callback and map unchanged.
 */
package com.vallevik.mobile.manager;

import com.vallevik.androidnotification.AndroidnotificationManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum AndroidnotificationManagerMethods implements IServiceCall {
    SETANDROIDPROFILEITEM() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AndroidnotificationManager.INSTANCE.setAndroidProfileItem(isAsync, callback, map);
        }
    },
    GETANDROIDPROFILEITEM() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AndroidnotificationManager.INSTANCE.getAndroidProfileItem(isAsync, callback, map);
        }
    },
    /**
     * UPDATEANDROIDREGID takes the same three arguments as the profile-item calls; listMap is
     * accepted only to satisfy IServiceCall and is dropped.
     */
    UPDATEANDROIDREGID() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            AndroidnotificationManager.INSTANCE.updateAndroidRegId(isAsync, callback, map);
        }
    };
}
