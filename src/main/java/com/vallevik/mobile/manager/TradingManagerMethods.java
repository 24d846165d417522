/*
 * Lets a caller run any trading request through the IServiceCall interface by picking one of these
 * constants, each of which calls one method on the shared TradingManager instance. Each makeCall
 * passes async, callback and map on unchanged and does not use listMap. The constants cover
 * preview and place calls for new and changed orders, for both stocks and options.
 */
package com.vallevik.mobile.manager;

import com.vallevik.trading.TradingManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum TradingManagerMethods implements IServiceCall {

	GETPREVIEWNEWSTOCKORDER {
		
		// The listMap argument is only here to match the shared makeCall signature; only map
		// reaches the manager.
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPreviewNewStockOrder(async, callback, map);
		}
	},
	
	
	GETPREVIEWNEWOPTIONORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPreviewNewOptionOrder(async, callback, map);
		}
	},
	
	
	GETPREVIEWCHANGESTOCKORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPreviewChangeStockOrder(async, callback, map);
		}
	},
	
	
	GETPREVIEWCHANGEOPTIONORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPreviewChangeOptionOrder(async, callback, map);
		}
	},
	
	
	/**
	 * The place constants are not in the same order as the preview constants, so any code that
	 * uses ordinal() or values() sees change-option first.
	 */
	GETPLACECHANGEOPTIONORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPlaceChangeOptionOrder(async, callback, map);
		}
	},
	
	
	GETPLACENEWSTOCKORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPlaceNewStockOrder(async, callback, map);
		}
	},
	
	
	GETPLACENEWOPTIONORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPlaceNewOptionOrder(async, callback, map);
		}
	},
	
	
	GETPLACECHANGESTOCKORDER {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			TradingManager.INSTANCE.getPlaceChangeStockOrder(async, callback, map);
		}
	}
	/**
	 * The semicolon ends the constant list; new constants go before it, each with its own makeCall
	 * body.
	 */
	;

}
