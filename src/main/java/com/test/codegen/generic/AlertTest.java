/*
 * Fetches one alert message for a user and prints its subject and text. main defines an anonymous
 * AsyncCallback, puts the user id and message id into a GetAlertEnum-keyed HashMap, and passes
 * both to AlertManager.INSTANCE.getAlert, which answers through onFailure or onSuccess.
 */
package com.test.codegen.generic;

import com.vallevik.alert.AlertManager;
import com.vallevik.alert.GetAlertEnum;
import com.taldemex.alert.Message;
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

				// The raw list is converted without a check, so each element is cast to the Error
				// type only as the loop reaches it, and any other element type throws
				// ClassCastException there.
				List<com.taldemex.result.Error> errorlist = errorList;
				System.out.println(errorList);
				for (com.taldemex.result.Error error : errorlist) {
					System.out.println(error.getErrorDescription());
				}

			}

			public void onSuccess(Object result, List errorList) {

				System.out.println("In result from this");
				Message alert = (Message) result;
				System.out.println(alert.getSubject() + ": " + alert.getMessageText());

			}
		};
		HashMap<GetAlertEnum, String> params=new HashMap<GetAlertEnum, String>();
		String userId="190496221";
		params.put(GetAlertEnum.USERID,userId);
		String messageId="928";
		params.put(GetAlertEnum.MESSAGEID, messageId);
		// The response reaches asyncBack.onSuccess as the alert Message.
		AlertManager.INSTANCE.getAlert(false, asyncBack, params);
	}

}
