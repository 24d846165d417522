/*
 * Picks KO on the stock ticket and presses Preview twice: first with no share count, then with
 * shares and the limit price type but no price. Each time it reads the toast the app showed.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.activity.Trading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** A stock order without shares or price is refused on the ticket with the app's own message. Own class: the app keeps its session and database in static fields. */
@RunWith(HttpclientFriendlyRunner.class)
public class OrderRefusedTest {

    @Test
    public void orderWithoutSharesOrPriceIsRefused() throws Exception {
        AppDriver app = StockOrderTest.trading();
        app.click("txtSymbol").type("symbollookupfield", "KO").click("btnGo").idle(1000);
        app.click("btnPreview");
        // The expected text comes from the app's own string resource, so rewording that resource
        // does not break the test.
        assertEquals(app.current().getString(R.string.shareNotSpecified), ShadowToast.getTextOfLatestToast());
        // The second price-type entry is Limit, which then requires a price.
        app.type("txtShares", "5").click("spPriceType").item("spnListDetail", 1).idle(1000);
        app.click("btnPreview");
        assertEquals("Limit Price is not specified", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the user on Trading, with no preview opened.
        assertTrue(app.screen(), app.current() instanceof Trading);
    }
}
