package com.test.codegen.login;

import com.vallevik.login.LoginEnum;
import com.vallevik.login.LoginManager;
import com.taldemex.async.AsyncCallback;
import com.taldemex.login.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The Class LoginTest.
 */
public class LoginTest {

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String... args) {

		// Handles both outcomes: failures print each error description, success prints the account
		// id.
		TestAsyncCallback callback = new TestAsyncCallback();
		LoginManager manager = LoginManager.INSTANCE;
		
		HashMap<LoginEnum, String> enumMap = new HashMap<LoginEnum, String>();
		enumMap.put(LoginEnum.PASSWORD, "PASSWORD_PLACEHOLDER");
		// LoginEnum keys are unique, so each credential appears once in the map.
		enumMap.put(LoginEnum.USER, "demo-account-01");
		
		manager.login(false, callback,enumMap);
		

	}

	/**
	 * The Class TestAsyncCallback.
	 */
	static class TestAsyncCallback implements AsyncCallback {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.taldemex.async.AsyncCallback#onFailure(java.util.List)
		 */
		public void onFailure(List errorList) {
			// Unchecked assignment; elements must be com.taldemex.result.Error or the loop
			// throws ClassCastException.
			List<com.taldemex.result.Error> errors = errorList;
			System.out.println("In Error");
			System.out.println(errorList);
			for(com.taldemex.result.Error error : errors){
				 
				System.out.println(error.getErrorDescription());
				
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.taldemex.async.AsyncCallback#onSuccess(java.lang.Object,
		 * java.util.List)
		 */
		public void onSuccess(Object result, List errorList) {
			System.out.println("In result");
			// LoginManager.login passes the UserInfo itself.
			UserInfo response = (UserInfo) result;
			System.out.println(response.getAccountId());
		}

	}// End of class

}
