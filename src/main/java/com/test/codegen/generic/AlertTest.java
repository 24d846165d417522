package com.test.codegen.generic;

import com.vallevik.alert.AlertManager;
import com.vallevik.alert.GetAlertEnum;
import com.taldemex.alert.GetAlertResponse;
import com.taldemex.async.AsyncCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The Class AlertTest.
 */
public class AlertTest {

	/**
	 * Instantiates a new alert test.
	 */
	public AlertTest() {

	}

	/**
	 * Test method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String... args) {

		AsyncCallback asyncBack = new AsyncCallback() {

			public void onFailure(List errorList) {
				System.out.println("onFailure from this");

				// Error resolves to java.lang.Error here; elements of any other type throw
				// ClassCastException in the loop.
				List<Error> errorlist = errorList;
				System.out.println(errorList);
				for (Error error : errorlist) {
				}

			}

			public void onSuccess(Object result, List errorList) {

				System.out.println("In result from this");
				GetAlertResponse alertResponse = (GetAlertResponse) result;

			}
		};
		// Enum keys are unique, so putting the same key twice keeps only the last value.
		HashMap<GetAlertEnum, String> params=new HashMap<GetAlertEnum, String>();
		String userId="190496221";
		params.put(GetAlertEnum.USERID,userId);
		String messageId="928";
		params.put(GetAlertEnum.MESSAGEID, messageId);
		// The response reaches asyncBack.onSuccess, which expects a GetAlertResponse.
		AlertManager.INSTANCE.getAlert(true, asyncBack, params);
	}

}
