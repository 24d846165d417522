/*
 * Fetches a complete account view for a user and prints the total asset value, the number of
 * accounts and each account number. main builds an anonymous AsyncCallback, puts the user id and
 * an INSTMASK value into a GetCompleteViewEnum-keyed map, and calls
 * AccountsviewManager.INSTANCE.getCompleteView.
 */
package com.test.codegen.generic;

import com.taldemex.accountsview.AccountList;
import com.taldemex.accountsview.AccountSummary;
import com.taldemex.accountsview.CompleteViewList;
import com.taldemex.async.AsyncCallback;
import com.vallevik.accountsview.AccountsviewManager;
import com.vallevik.accountsview.GetCompleteViewEnum;

import java.util.HashMap;
import java.util.List;

import junit.framework.Assert;

/**
 * The Class TestAccountCompleteView.
 */
public class TestAccountCompleteView {

	/**
	 * Test method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String... args) {

		AsyncCallback asyncCallback = new AsyncCallback() {

			public void onFailure(List errorList) {
				System.out.println("onFailure");
				System.out.println(errorList);
			}

			public void onSuccess(Object result, List errorList) {

				System.out.println("In result");
				CompleteViewList completeViewList = (CompleteViewList) result;
				System.out.println("getAssetValue "
						+ completeViewList.getAccountSummary().getAssetValue());

				AccountSummary accountSummary = completeViewList
						.getAccountSummary();
				// The printed size matches the number of account-number lines the loop below
				// prints. For example, three accounts give "Account list size is 3" followed by
				// three lines.
				System.out.println("Account list size is "
						+ accountSummary.getAccountList().size());

				for (AccountList accountList : accountSummary.getAccountList()) {
					System.out.println(accountList.getAccountNo());
				}

				Assert.assertTrue("Object is not null", result != null);

			}

		};
		HashMap<GetCompleteViewEnum, String> params = new HashMap<GetCompleteViewEnum, String>();
		params.put(GetCompleteViewEnum.USERID, "190496221");
		params.put(GetCompleteViewEnum.INSTMASK, "251");
		AccountsviewManager.INSTANCE.getCompleteView(false, asyncCallback, params);
	}

}
