/*
 * Routes five quick-transfer request names to the QuicktransferManager singleton. A caller gets a
 * constant from DAOMethod by exact name and calls makeCall, which forwards isAsync, callback and
 * the parameter map unchanged and never reads listMap. The preview, confirm, delete, activity and
 * response requests are independent constants, and nothing here enforces an order between them,
 * such as preview before confirm.
 */
package com.vallevik.mobile.manager;

import com.vallevik.quicktransfer.QuicktransferManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum QuicktransferManagerMethods implements IServiceCall {
    GETQUICKTRANSFERPREVIEW() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuicktransferManager.INSTANCE.getQuickTransferPreview(isAsync, callback, map);
        }
    },
    GETQUICKTRANSFERDELETE() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuicktransferManager.INSTANCE.getQuickTransferDelete(isAsync, callback, map);
        }
    },
    GETQUICKTRANSFERCONFIRM() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuicktransferManager.INSTANCE.getQuickTransferConfirm(isAsync, callback, map);
        }
    },
    GETQUICKTRANSFERACTIVITY() {
        @Override
        public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
            QuicktransferManager.INSTANCE.getQuickTransferActivity(isAsync, callback, map);
        }
    },
      /**
       * The last constant ends with the semicolon that closes the constant list, so a new constant
       * must go before it, or the semicolon must move to the new last entry.
       */
      GETQUICKTRANSFERRESPONSE() {
           @Override
           public void makeCall(boolean isAsync, AsyncCallback callback, HashMap listMap, HashMap map) {
               QuicktransferManager.INSTANCE.getQuickTransferResponse(isAsync, callback, map);
           }
       };
}
