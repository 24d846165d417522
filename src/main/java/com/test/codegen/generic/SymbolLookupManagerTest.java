/*
 * Looks up ticker symbols by company name and prints the symbol, company name and exchange for
 * every match. main builds an anonymous AsyncCallback, puts the company name and product type into
 * a GetSymbolLookupEnum-keyed map, and calls SymbollookupManager.INSTANCE.getSymbolLookup.
 */
package com.test.codegen.generic;

import com.taldemex.async.AsyncCallback;
import com.taldemex.symbollookup.SymbolLookup;
import com.taldemex.symbollookup.SymbolLookupResponse;
import com.vallevik.symbollookup.GetSymbolLookupEnum;
import com.vallevik.symbollookup.SymbollookupManager;

import java.util.HashMap;
import java.util.List;

/**
 * The Class SymbolLookupManagerTest.
 * 
 */
public class SymbolLookupManagerTest {
	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String... args) {

		AsyncCallback asyncCallback = new AsyncCallback() {

			public void onFailure(List errorList) {
				System.out.println("onFailure");

				List<com.taldemex.result.Error> errorlist = errorList;
				System.out.println(errorList);
				for (com.taldemex.result.Error error : errorlist) {
					System.out.println(error.getErrorDescription());
				}
			}

			public void onSuccess(Object result, List errorList) {

				System.out.println("In result");
				// The result is cast to SymbolLookupResponse and the matches are reached through
				// its symbol lookup list. A response with no matches prints only the "In result"
				// line.
				for (SymbolLookup symbol : ((SymbolLookupResponse) result).getSymbolLookupList().getSymbolLookup()) {
					System.out.println(symbol.getSymbol() + " " + symbol.getCompanyName() + " " + symbol.getExchangeName());
				}

			}

		};
		HashMap<GetSymbolLookupEnum, String> params = new HashMap<GetSymbolLookupEnum, String>();
		params.put(GetSymbolLookupEnum.COMPANYNAME, "International Business Machines");
		params.put(GetSymbolLookupEnum.PRODUCTTYPE, "EQ");
		SymbollookupManager.INSTANCE.getSymbolLookup(false, asyncCallback, params);
	}// End of Main

}
