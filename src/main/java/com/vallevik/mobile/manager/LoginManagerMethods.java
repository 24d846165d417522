/*
 * Lists five login and session request names, each forwarding to the LoginManager singleton with
 * the caller's async flag, callback and parameter map. DAOMethod picks a constant by its exact
 * name; every makeCall here accepts listMap but never passes it on.
 */
package com.vallevik.mobile.manager;

import com.vallevik.login.LoginManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

 enum LoginManagerMethods implements IServiceCall {
      SETUSERCONSENT() {
      @Override
      public void makeCall(boolean isAsync, AsyncCallback callback, HashMap listMap, HashMap map) {
          LoginManager.INSTANCE.setUserConsent(isAsync,callback,map);
      }
  },
    /**
     * ANDROIDPINGSESSION and BBPINGSESSION are separate constants, so the caller's name string
     * alone decides which LoginManager ping method runs.
     */
    ANDROIDPINGSESSION() {
      @Override
      public void makeCall(boolean isAsync, AsyncCallback callback, HashMap listMap, HashMap map) {
          LoginManager.INSTANCE.androidPingSession(isAsync,callback,map);
      }
  },
      BBPINGSESSION() {
      @Override
      public void makeCall(boolean isAsync, AsyncCallback callback, HashMap listMap, HashMap map) {
          LoginManager.INSTANCE.bBPingSession(isAsync,callback,map);
      }
  },
      GETUSERAGREEMENT() {
      @Override
      public void makeCall(boolean isAsync, AsyncCallback callback, HashMap listMap, HashMap map) {
          LoginManager.INSTANCE.getUserAgreement(isAsync,callback,map);
      }
  },
   LOGIN() {
       @Override
       public void makeCall(boolean isAsync, AsyncCallback callback,HashMap listMap, HashMap map) {
           LoginManager.INSTANCE.login(isAsync, callback, map);
       }
   };
}
