/*
 * Places a limit order through StockOrderTest's helpers, cancels it from its detail screen and
 * checks the Orders list. The two clicks confirm the cancel and dismiss the result dialog, which
 * must land on Orders. Row 2 of the status spinner is then searched, and the top row must show the
 * same order number as Cancelled.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An open stock order is cancelled from OrderDetail (PlaceCancelStockOrder) and listed as cancelled. Own class: the app keeps its session and database in static fields. */
@RunWith(HttpclientFriendlyRunner.class)
public class CancelOrderTest {

    @Test
    public void openOrderIsCancelledFromItsDetail() throws Exception {
        AppDriver app = StockOrderTest.trading();
        StockOrderTest.previewLimit(app, "GE", "3", "2");
        String number = StockOrderTest.placeAndViewStatus(app);

        app.click("btnCancelOrder").click("Yes").idle(1000);
        app.click("OK").idle(1000);
        assertTrue(app.screen(), app.current() instanceof Orders);
        app.click("spOrderStatus").item("spnListDetail", 2).click("btnSearch").idle(1000);
        assertEquals("Cancelled", StockOrderTest.text(app, "orderStatus"));
        assertEquals(number, StockOrderTest.text(app, "orderId"));
    }
}
