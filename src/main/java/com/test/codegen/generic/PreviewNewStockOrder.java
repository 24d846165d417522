package com.test.codegen.generic;

import com.taldemex.async.AsyncCallback;
import com.taldemex.order.Order;

import java.util.List;

/**
 * The Class PreviewNewStockOrder.
 */
public class PreviewNewStockOrder {

	/**
	 * Builds a GetQuotesTest and runs its testMethod, not this class's own.
	 */
	public static void main(String... args) {
		GetQuotesTest test = new GetQuotesTest();
		test.testMethod();
	}

	public void testMethod() {

		

		AsyncCallback asyncBack = new AsyncCallback() {
			public void onFailure(List errorList) {
				System.out.println(errorList);
			}

			public void onSuccess(Object result, List errorList) {
				System.out.println("In  place new stock order result");
				// A result that is not an Order throws ClassCastException before it is printed.
				Order orderPlacement = (Order) result;
				System.out.println(orderPlacement);
			}

		};
		
	}

	/**
	 * Only prints a marker; result1 is not read.
	 */
	public void passResult(Object result1) {
		System.out.println("from place new stock order passResult");
		
	}

}// END OOF CLASS
