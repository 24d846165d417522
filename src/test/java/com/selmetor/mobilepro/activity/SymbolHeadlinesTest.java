/*
 * Opens the news area, looks a ticker up by symbol and checks the news list's exchange line, its
 * description and the first headline in each of the three day groups. It then checks that placing
 * a trade from that list goes through login and the agreement before reaching Trading. A
 * what's-new screen that may appear after login is accepted and closed.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.NewsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class SymbolHeadlinesTest {

    @Test
    public void pickedSymbolShowsItsQuoteAndHeadlinesAndTrades() throws Exception {
        // openNews, text and row come from the static import of NewsScreens.
        AppDriver app = openNews().click("newsSymLookup");
        app.type("symbollookupfield", "IBM").click("btnGo");
        assertTrue(app.current() instanceof NewsList);
        // The exchange line begins with the symbol and a colon; only that prefix is checked.
        assertTrue(text(app, "newsListSymbolExch").startsWith("IBM: "));
        assertEquals("Ibm Corp", text(app, "newsListSymbolDesc"));
        assertTrue(row(app, "todaysNews", 0, "txtNewsHeadline").startsWith("IBM "));
        assertTrue(row(app, "yesterdaysNews", 0, "txtNewsHeadline").startsWith("Ibm Corp trades "));
        assertTrue(row(app, "olderNews", 0, "txtNewsHeadline").startsWith("IBM 52-week range "));
        // Trading asks for a sign-in (and the customer agreement) first.
        app.click("newsPlaceTrade");
        assertTrue(app.current() instanceof Login);
        app.type("txtUsername", "demo").type("txtPassword", "secret").click("btnSubmit").click("btnAgree");
        // The what's-new screen is closed only when it is shown, so the test passes whether or not
        // it appears.
        if (app.current() instanceof WhatsNewScreen) app.click("closeBtn");
        // The current activity is used as the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(app.current()), app.current() instanceof Trading);
    }
}
