package com.test.codegen.generic;

import com.taldemex.async.AsyncCallback;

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

				// Error resolves to java.lang.Error; elements of another type throw
				// ClassCastException in the loop.
				List<Error> errorlist = errorList;
				System.out.println(errorList);
				for (Error error : errorlist) {
					System.out.println(error.getMessage());
				}
			}

			public void onSuccess(Object result, List errorList) {

				// Ignores result and errorList and only prints.
				System.out.println("In result");

			}

		};

	}// End of Main

}
