/*
 * Previews a market buy order for a stock and prints the preview's action, quantity, ticker, price
 * and cost. main runs testMethod, which fills a GetPreviewNewStockOrderEnum-keyed map with the
 * user, account and order fields as strings. It passes that map, with an anonymous AsyncCallback,
 * to TradingManager.INSTANCE.getPreviewNewStockOrder.
 */
package com.test.codegen.generic;

import com.taldemex.async.AsyncCallback;
import com.taldemex.order.Order;
import com.vallevik.trading.GetPreviewNewStockOrderEnum;
import com.vallevik.trading.TradingManager;

import java.util.HashMap;
import java.util.List;

/**
 * The Class PreviewNewStockOrder.
 */
public class PreviewNewStockOrder {

	public static void main(String... args) {
		PreviewNewStockOrder test = new PreviewNewStockOrder();
		test.testMethod();
	}

	public void testMethod() {

		

		AsyncCallback asyncBack = new AsyncCallback() {
			public void onFailure(List errorList) {
				System.out.println(errorList);
			}

			public void onSuccess(Object result, List errorList) {
				System.out.println("In  place new stock order result");
				Order orderPlacement = (Order) result;
				System.out.println(orderPlacement.getAction() + " " + orderPlacement.getQuantity() + " "
						+ orderPlacement.getTicker() + " at " + orderPlacement.getYourPrice() + ", cost " + orderPlacement.getCost());
			}

		};
		// Every order field goes in as a String, including the quantity, and no price entry is
		// added alongside the market price type.
		HashMap<GetPreviewNewStockOrderEnum, String> params = new HashMap<GetPreviewNewStockOrderEnum, String>();
		params.put(GetPreviewNewStockOrderEnum.USERID, "190496221");
		params.put(GetPreviewNewStockOrderEnum.ACCOUNTID, "26643611");
		params.put(GetPreviewNewStockOrderEnum.TICKER, "AMZN");
		params.put(GetPreviewNewStockOrderEnum.ACTION, "buy");
		params.put(GetPreviewNewStockOrderEnum.QUANTITY, "10");
		params.put(GetPreviewNewStockOrderEnum.PRICETYPE, "market");
		params.put(GetPreviewNewStockOrderEnum.TERM, "day");
		TradingManager.INSTANCE.getPreviewNewStockOrder(false, asyncBack, params);
	}

	public void passResult(Object result1) {
		System.out.println("from place new stock order passResult");
		
	}

}// END OOF CLASS
