package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Symbol lookup, the Quote screen and its chart panel, from the dashboard's quote button. */
@RunWith(HttpclientFriendlyRunner.class)
public class QuoteTest {

    private static String text(AppDriver app, String id) {
        return String.valueOf(((TextView) app.view(id)).getText());
    }

    @Test
    public void enteredSymbolOpensItsQuoteAndChart() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("quoteNavButton");
        app.type("symbollookupfield", "123").click("btnGo").idle(1000);
        assertEquals("SymbolLookup", app.current().getClass().getSimpleName());
        assertTrue(app.screen().contains("No results found for 123"));

        // a look-up with no match after one with matches leaves no stale row to tap
        app.click("btnLookup").type("symbollookupfield", "international business").click("btnGo").idle(2000);
        assertTrue(app.shows("Ib Corp"));
        app.type("symbollookupfield", "!!").click("btnGo").idle(2000);
        assertEquals(0, ((ListView) app.view("nonoptSymbolListDetails")).getChildCount());
        app.click("btnEnterSymbol");

        app.type("symbollookupfield", "ibm").click("btnGo").idle(2000);
        assertEquals("Quote", app.current().getClass().getSimpleName());
        assertEquals("Ibm Corp", text(app, "quote_header"));
        assertTrue(app.shows("NEWS: IBM"));
        assertTrue(text(app, "quote_bidfield").matches("[0-9.]+ x [0-9]+"));

        app.click("Chart").idle(3000);
        Bitmap chart = ((BitmapDrawable) ((ImageView) app.view("imgChart")).getDrawable()).getBitmap();
        // The stand-in draws the chart at the size the request names (180 px high in portrait).
        assertEquals(180, chart.getHeight());

        app.rotate();
        assertTrue(app.view("chartLandscapePanel").isShown());
        assertEquals("Ibm Corp", text(app, "ls_ticker_header"));
    }
}
