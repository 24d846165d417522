/*
 * Places a limit order for 4 shares at 3, opens its detail and changes it. Change order must
 * reopen Trading with the shares filled in, and the preview then shows the new price of 2.00.
 * Placing it again must keep the same order number, and the status screen must show the new price
 * and the changed-order message.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.Trading;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An open stock order is changed from OrderDetail (PreviewChangeStockOrder, PlaceChangeStockOrder). Own class: the app keeps its session and database in static fields. */
@RunWith(HttpclientFriendlyRunner.class)
public class ChangeOrderTest {

    @Test
    public void openOrderIsChangedFromItsDetail() throws Exception {
        AppDriver app = StockOrderTest.trading();
        StockOrderTest.previewLimit(app, "MSFT", "4", "3");
        String number = StockOrderTest.placeAndViewStatus(app);

        app.click("btnChangeOrder").idle(1000);
        assertTrue(app.screen(), app.current() instanceof Trading);
        assertEquals("4", StockOrderTest.text(app, "txtShares"));
        app.type("txtPrice", "2").click("btnPreview").idle(1000);
        assertEquals("2.00", StockOrderTest.text(app, "yourPrice"));
        assertEquals(number, StockOrderTest.placeAndViewStatus(app));
        assertEquals("2.00", StockOrderTest.text(app, "priceRowValue1"));
        assertTrue(app.screen(), app.shows("Order Changed:"));
    }
}
