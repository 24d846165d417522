/*
 * Asks the news manager for one company news story by its story id and prints the response. main
 * builds an anonymous AsyncCallback, puts the id under CompanyNewsEnum.STORYID, and calls
 * NewsManager.INSTANCE.companyNews. onSuccess checks the result for null before casting it to
 * GetCompanyNewsResponse.
 */
package com.test.codegen.generic;

import com.vallevik.news.CompanyNewsEnum;
import com.vallevik.news.NewsManager;
import com.taldemex.async.AsyncCallback;
import com.taldemex.companynews.GetCompanyNewsResponse;

import java.util.HashMap;
import java.util.List;

import junit.framework.Assert;

/**
 * The Class NewsTester.
 */
public class NewsTester {

	public static void main(String... args) {

		AsyncCallback ab = new AsyncCallback() {
			public void onFailure(List errorList) {
				System.out.println("onFailure");
				System.out.println(errorList);

			}

			public void onSuccess(Object result, List errorList) {
				System.out.println("onSuccess");
				System.out.println("In result");
				// A null result stops here with a JUnit AssertionFailedError rather than a
				// NullPointerException on the next line.
				Assert.assertTrue("Object is not null", result != null);
				System.out.println(((GetCompanyNewsResponse) result).getCompanyNews());

			}

		};

		System.out.println("Testing news manager");
		HashMap<CompanyNewsEnum, String> compenum = new HashMap<CompanyNewsEnum, String>();
		compenum
				.put(
						CompanyNewsEnum.STORYID,
						"STORYID=etrade_2010_11_02_eng-etrade_cbs2_market_watch_eng-etrade_cbs2_market_watch_C4A1DF7E-E687-11DF-ABF6-002128040CF6");

		NewsManager.INSTANCE.companyNews(false,ab, compenum);
		
	}

}// END OOF CLASS
