/*
 * Holds the ticket helpers the order tests share: reaching Trading, filling a limit ticket,
 * reading a view's text, and placing an order then opening its status. Its own test runs those
 * steps for a limit buy of IBM and checks the preview's figures, the confirmation broadcast and
 * the Orders list.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.Login;
import com.selmetor.mobilepro.activity.OrderDetail;
import com.selmetor.mobilepro.activity.Orders;
import com.selmetor.mobilepro.activity.PreviewOrder;
import com.selmetor.mobilepro.activity.Trading;
import com.selmetor.mobilepro.activity.WhatsNewScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A limit stock order on screen: Trading → PreviewOrder → confirmation → Orders. The helpers serve the other order tests. */
@RunWith(HttpclientFriendlyRunner.class)
public class StockOrderTest {

    /** Menu → Trading, signing on when the app asks, past the ticket's What's New note. */
    static AppDriver trading() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("mainNavButton").click("tabBtt3");
        // Login appears only when nobody is signed in. The demo user then signs in, agrees, and
        // gets 2000 ms for Trading to load.
        if (app.current() instanceof Login) {
            app.type("txtUsername", "demo").type("txtPassword", "pw").click("btnSubmit").click("btnAgree").idle(2000);
        }
        if (app.current() instanceof WhatsNewScreen) app.click("closeBtn");
        // Callers rely on getting back a driver whose current screen is Trading.
        assertTrue(app.screen(), app.current() instanceof Trading);
        return app;
    }

    /** Fills the stock ticket (symbol by lookup, shares, a limit price) and previews it. */
    static void previewLimit(AppDriver app, String symbol, String shares, String limit) throws Exception {
        app.click("txtSymbol").type("symbollookupfield", symbol).click("btnGo").idle(1000);
        // The price box is filled only after Limit is chosen, as the second price-type entry.
        app.type("txtShares", shares).click("spPriceType").item("spnListDetail", 1).type("txtPrice", limit);
        app.click("btnPreview").idle(1000);
    }

    /**
     * Throws ClassCastException when the id names a view that is not a TextView. The text becomes
     * a plain String, so assertions compare characters only.
     */
    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Places a previewed limit order and opens its status; answers its order number. */
    static String placeAndViewStatus(AppDriver app) throws Exception {
        app.click("btnPlaceOrder").idle(1500);
        // Removing "Order # " leaves the bare number, which must equal OrderDetail's orderId.
        String number = text(app, "orderConfirmationNumber").replace("Order # ", "");
        app.click("btnViewOrderStatus").idle(1000);
        assertTrue(app.screen(), app.current() instanceof OrderDetail);
        assertEquals(number, text(app, "orderId"));
        return number;
    }

    @Test
    public void limitOrderIsPreviewedPlacedAndListedInOrders() throws Exception {
        AppDriver app = trading();
        // A share count past int's range on a limit ticket offers All or None rather than crashing the screen.
        app.click("spPriceType").item("spnListDetail", 1).type("txtShares", "3000000000").idle(500);
        // 3000000000 exceeds Integer.MAX_VALUE, 2147483647, by 852516353.
        assertTrue(app.screen(), app.current() instanceof Trading);
        assertEquals(View.VISIBLE, app.view("cbAllorNoneRow").getVisibility());
        assertTrue(app.view("cbAllorNone").isEnabled());
        previewLimit(app, "IBM", "10", "150");
        assertTrue(app.screen(), app.current() instanceof PreviewOrder);
        assertEquals("Limit", text(app, "priceType"));
        assertEquals("150.00", text(app, "yourPrice"));
        // Ten shares at 150.00 cost 1,500.00, so the expected $1,509.99 total includes 9.99 beyond
        // the shares' cost.
        assertEquals("$1,509.99", text(app, "estTotalCost"));

        app.click("btnPlaceOrder").idle(1500);
        assertTrue(app.screen(), text(app, "orderConfirmationNumber").matches("Order # \\d+"));
        // substring(8) drops the eight characters of "Order # ", which the regex above guarantees
        // are there, so "Order # 1234" gives 1234.
        String number = text(app, "orderConfirmationNumber").substring(8);
        boolean confirmed = false;
        // Every broadcast the app sent is scanned, and one CONFIRMED_ORDER action is enough; |=
        // keeps the flag true once it is set.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            confirmed |= "com.selmetor.mobilepro.CONFIRMED_ORDER".equals(i.getAction());
        }
        assertTrue("CONFIRMED_ORDER broadcast", confirmed);

        // Menu slot tabBtt9 opens Orders, which must list the new number and the symbol with its
        // company name.
        app.click("mainNavButton").click("tabBtt9").idle(1000);
        assertTrue(app.screen(), app.current() instanceof Orders);
        assertTrue(app.screen(), app.shows(number));
        assertTrue(app.screen(), app.shows("IBM - Ibm Corp"));
    }

}
