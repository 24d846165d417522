/*
 * Fetches the entries of one watch list and prints the symbol of each product in it. main builds
 * an anonymous AsyncCallback, puts the user id and watch list id into a
 * GetWatchListEntriesEnum-keyed map, and calls WatchlistManager.INSTANCE.getWatchListEntries.
 * Errors are printed first as a whole list and then as one description per Error.
 */
package com.test.codegen.generic;

import com.vallevik.watchlist.GetWatchListEntriesEnum;
import com.vallevik.watchlist.WatchlistManager;
import com.taldemex.async.AsyncCallback;
import com.taldemex.watchlist.GetWatchListEntriesResponse;
import com.taldemex.watchlist.Product;

import java.util.HashMap;
import java.util.List;

public class WatchListTesting {

	public static void main(String... args) {

		AsyncCallback ab = new AsyncCallback() {
			public void onFailure(List errorList) {
				System.out.println("onFailure from this");

				// The raw list is converted without a check, so a non-Error element fails only
				// when the loop casts it.
				List<com.taldemex.result.Error> errorlist = errorList;
				System.out.println(errorList);
				for (com.taldemex.result.Error error : errorlist) {
					System.out.println(error.getErrorDescription());
				}
			}

			public void onSuccess(Object result, List errorList) {
				System.out.println("In result from this");
				GetWatchListEntriesResponse watlistresp = (GetWatchListEntriesResponse) result;

				List<Product>prodList=watlistresp.getProduct();
				for(Product prod:prodList){
					System.out.println(prod.getSymbol());
				}

			}

		};

		HashMap<GetWatchListEntriesEnum, String> paraMap = new HashMap<GetWatchListEntriesEnum, String>();

		paraMap.put(GetWatchListEntriesEnum.USERID, "2653022");
		paraMap.put(GetWatchListEntriesEnum.WATCHLISTID, "18761022");

		WatchlistManager.INSTANCE.getWatchListEntries(false, ab, paraMap);
	}

}
