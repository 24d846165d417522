/*
 * Requests a quote for one ticker and prints the exchange name of each quote returned. main
 * creates an instance and runs testMethod, which puts a one-element ticker list under
 * GetQuotesEnum.TICKER. It then calls QuoteManager.INSTANCE.getQuotes with an anonymous
 * AsyncCallback and a second, empty map. On success the callback hands the result to passResult on
 * the enclosing instance, which casts it to QuoteList.
 */
package com.test.codegen.generic;

import com.vallevik.quote.GetQuotesEnum;
import com.vallevik.quote.QuoteManager;
import com.taldemex.async.AsyncCallback;
import com.taldemex.order.Order;
import com.taldemex.quote.Quote;
import com.taldemex.quote.QuoteList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Class GetQuotesTest.
 */
public class GetQuotesTest {

	public static void main(String... args) {
		GetQuotesTest test = new GetQuotesTest();
		System.out.println("Testing the quote");
		test.testMethod();
	}

	public void testMethod1() {

		AsyncCallback asyncBack = new AsyncCallback() {
			public void onFailure(List errorList) {
				System.out.println(errorList);
			}

			public void onSuccess(Object result, List errorList) {
				System.out.println("In  place new stock order result");
				Order orderPlacement = (Order) result;
				System.out.println(orderPlacement);
			}

		};

	}

	public void testMethod() {
		List<String> tickerList = new ArrayList<String>();
		tickerList.add("AMZN");
		AsyncCallback asyncBack = new AsyncCallback() {
			public void onFailure(List errorList) {
				System.out.println(errorList);
			}

			public void onSuccess(Object result, List errorList) {
				System.out.println("In result");
				passResult(result);
			}

		};
		HashMap<GetQuotesEnum, List<String>> param = new HashMap<GetQuotesEnum, List<String>>();
		param.put(GetQuotesEnum.TICKER, tickerList);
		// The request map holds lists of strings, while the fourth argument is a separate map from
		// the same enum keys to single String values, passed here with no entries.
		QuoteManager.INSTANCE.getQuotes(false, asyncBack, param, new HashMap<GetQuotesEnum, String>());

	}

	public void passResult(Object result1) {
		System.out.println("from passResult");
		
		QuoteList qlist = (QuoteList)result1;
		System.out.println("size "+qlist.getQuote().size());
		List<Quote> quotes=qlist.getQuote();
		// The size printed just before this loop equals the number of exchange-name lines the loop
		// prints.
		for(Quote quote : quotes){
			System.out.println(quote.getExchangeName());
		}
	}

}// END OOF CLASS
