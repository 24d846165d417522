/*
 * Drives the app from launch to check that streaming, turned on from the options menu, makes the
 * dashboard index figure and then the Quote screen's last price change over time. Because the user
 * is logged out, the menu item first routes through login and the agreement, and only then does
 * the feed manager start. Turning streaming off must stop the feed manager and put a
 * GetQuoteMarketDataProvider back as the current provider. The helpers dow and last read the
 * displayed text, so every check compares strings before any number is parsed.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.service.BaseMarketDataManager;
import com.selmetor.mobilepro.service.GetQuoteMarketDataProvider;
import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.selmetor.mobilepro.widget.TwoLineTextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Streaming turned on from the options menu: the feed stand-in's updates reach the Quote screen. */
@RunWith(HttpclientFriendlyRunner.class)
public class StreamingTest {

    @Test
    public void quotePriceChangesWithTheFeedUntilStreamingIsTurnedOff() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn");
        // Captured before streaming starts, so the polled value below has a fixed figure to differ
        // from.
        String dow = dow(app);   // GetMarketIndices' figure for DJIND
        // logged out, the Streaming item asks for the login first and starts streaming after it
        app.menu("Streaming On");
        assertTrue(app.current() instanceof Login);
        app.type("txtUsername", "demo").type("txtPassword", "secret").click("btnSubmit").idle(2000);
        app.click("btnAgree");
        // No second menu tap happens after the agreement, so the login flow itself must carry the
        // pending Streaming request through and start the feed.
        assertTrue(MarketFeedManager.getInstance().isRunning());

        // the feed's $DJI goes on from the dashboard's Dow figure
        String streamed = dow;
        // Polls up to 20 times at 500 ms, about 10 s, and stops as soon as the text differs; idle
        // returns the driver, so dow can read again straight away.
        for (int i = 0; i < 20 && streamed.equals(dow); i++) streamed = dow(app.idle(500));
        assertNotEquals(dow, streamed);
        // Commas are stripped because parseDouble rejects grouping separators, e.g. "12,345.67"
        // becomes 12345.67; the streamed figure must stay within 1.0 of the starting one.
        assertEquals(Double.parseDouble(dow.replace(",", "")), Double.parseDouble(streamed.replace(",", "")), 1.0);

        // Opens the first recent quote, then uses the same polling scheme on the Last field.
        app.item("recentQuoteList", 0);
        assertTrue(app.current() instanceof Quote);
        String first = last(app);
        String now = first;
        for (int i = 0; i < 20 && now.equals(first); i++) now = last(app.idle(500));
        assertNotEquals(first, now);

        // turned off, quotes come from GetQuote again
        app.menu("Streaming Off");
        assertFalse(MarketFeedManager.getInstance().isRunning());
        assertTrue(BaseMarketDataManager.getInstance().currentProvider() instanceof GetQuoteMarketDataProvider);
    }

    private static String dow(AppDriver app) {
        // valueOne is looked up inside the indicator view, and String.valueOf turns the
        // CharSequence into a String so that equals compares contents.
        return String.valueOf(((TextView) app.view("dowIndicator").findViewById(R.id.valueOne)).getText());
    }

    /** The value line of the "Last" label in Quote's ticker bar. */
    private static String last(AppDriver app) {
        // The number sits on the label's second line.
        TwoLineTextLabel label = app.view("quote_tickerbar").findViewById(R.id.quote_lastfield);
        return String.valueOf(label.getLineTwoView().getText());
    }
}
