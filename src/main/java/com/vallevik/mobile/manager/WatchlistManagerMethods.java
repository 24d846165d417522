/*
 * Lets a caller run each watchlist request through IServiceCall by choosing one of these
 * constants, each of which calls one method on the shared WatchlistManager instance. Only the
 * constants that add or delete items pass listMap as well as map; all the others drop listMap.
 */
package com.vallevik.mobile.manager;

import com.vallevik.watchlist.WatchlistManager;
import com.taldemex.async.AsyncCallback;

import zaltavel.factory.IServiceCall;

import java.util.HashMap;

enum WatchlistManagerMethods implements IServiceCall {

	DELETEWATCHLISTITEMS {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			// This is one of only two constants that pass listMap; it comes before map in the
			// call.
			WatchlistManager.INSTANCE.deleteWatchListItems(async, callback, listMap, map);
		}
	},
	
	
	DELETEWATCHLIST {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			WatchlistManager.INSTANCE.deleteWatchList(async, callback, map);
		}
	},
	
	
	CREATEWATCHLIST {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			WatchlistManager.INSTANCE.createWatchList(async, callback, map);
		}
	},
	
	
	ADDWATCHLISTITEMS {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			// Like DELETEWATCHLISTITEMS, this passes both listMap and map to the manager.
			WatchlistManager.INSTANCE.addWatchListItems(async, callback, listMap, map);
		}
	},
	
	
	SAVEWATCHLISTITEMS {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			// Unlike add and delete, saving items sends only map, so anything in listMap is
			// ignored.
			WatchlistManager.INSTANCE.saveWatchListItems(async, callback, map);
		}
	},
	
	
	GETWATCHLISTENTRIES {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			WatchlistManager.INSTANCE.getWatchListEntries(async, callback, map);
		}
	},
	
	
	GETWATCHLIST {
		
		public void makeCall(boolean async,AsyncCallback callback, HashMap listMap, HashMap map)
		{
			WatchlistManager.INSTANCE.getWatchList(async, callback, map);
		}
	}
	;

}
