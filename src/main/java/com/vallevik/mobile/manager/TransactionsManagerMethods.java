/*
 * Turns the transaction-history request into an IServiceCall; its single constant passes async,
 * callback and map to the TransactionsManager instance and ignores listMap.
 */
package com.vallevik.mobile.manager;

import com.vallevik.transactions.TransactionsManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum TransactionsManagerMethods implements IServiceCall {

	GETTXNHISTORY {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TransactionsManager.INSTANCE.getTxnHistory(async, callback, map);
		}
	}
	;

}
