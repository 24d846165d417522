/*
 * Requests the view orders for one user and account and prints details of the first order
 * returned. main builds an anonymous AsyncCallback, fills a HashMap keyed by GetViewOrdersEnum
 * with a user id and an account id, and passes both to ViewordersManager.INSTANCE.getViewOrders.
 * The manager reports back through onFailure with an error list or through onSuccess with the
 * result object.
 */
package com.test.codegen.generic;

import com.taldemex.async.AsyncCallback;
import com.taldemex.vieworders.Leg;
import com.taldemex.vieworders.Order;
import com.taldemex.vieworders.Orders;
import com.vallevik.vieworders.GetViewOrdersEnum;
import com.vallevik.vieworders.ViewordersManager;

import java.util.HashMap;
import java.util.List;

/**
 * The Class AccountsViewTest.
 */
public class AccountsViewTest {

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

				// Unchecked assignment: every element must be com.taldemex.result.Error, or the
				// loop throws ClassCastException.
				List<com.taldemex.result.Error> errorlist = errorList;
				System.out.println(errorList);
				for (com.taldemex.result.Error error : errorlist) {
					System.out.println(error.getErrorDescription());
				}

			}

			public void onSuccess(Object result, List errorList) {

				System.out.println("In result from this");
				// The result is cast to Orders and only its first order is read, so an empty order
				// list makes get(0) throw IndexOutOfBoundsException before the market session
				// prints.
				Orders order = (Orders) result;
				Order or = (Order) order.getOrder().get(0);
				System.out.println(((Order) order.getOrder().get(0)).getMktSession());
				List<Leg> legList = or.getLeg();

				// Each leg of that first order prints its description, and an order with no legs
				// prints nothing here.
				for (Leg leg : legList) {
					System.out.println("data " + leg.getDescription());
				}


			}

		};
		HashMap<GetViewOrdersEnum, String> params = new HashMap<GetViewOrdersEnum, String>();
		params.put(GetViewOrdersEnum.USERID, "190496221");
		params.put(GetViewOrdersEnum.ACCOUNTID, "26643611");
		ViewordersManager.INSTANCE.getViewOrders(false, asyncBack, params);
	}

	/**
	 * Instantiates a new accounts view test.
	 */
	public AccountsViewTest() {
		
	}

}
