/*
 * Turns the view-orders request into an IServiceCall; its single constant passes async, callback
 * and map to the ViewordersManager instance and ignores listMap.
 */
package com.vallevik.mobile.manager;

import com.vallevik.vieworders.ViewordersManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum ViewordersManagerMethods implements IServiceCall {

	GETVIEWORDERS {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			ViewordersManager.INSTANCE.getViewOrders(async, callback, map);
		}
	}
	;

}
