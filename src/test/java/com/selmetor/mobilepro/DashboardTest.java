/*
 * Launches the app, closes the splash with closeMainBtn, and checks the dashboard's boxes and
 * lists against what the local servers returned.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class DashboardTest {

    @Test
    public void dashboardShowsWhatTheStandInComputed() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn");
        assertEquals("10-Yr Note", text(app, "year10Indicator", R.id.titleOne));
        // The Briefing story and the Dow box come from two calls; the stand-in derives both from DJIND.
        String headline = ((TextView) ((ViewGroup) app.view("briefingNewsView")).getChildAt(0)).getText().toString();
        String dowChange = text(app, "dowIndicator", R.id.valueTwo).replace("+", "");
        // The Dow change is cut before its percentage: "+12.34(0.10%)" becomes 12.34, so the
        // headline must read "Stocks higher, Dow 12.34 points", or the same with lower.
        assertTrue(headline + " / " + dowChange,
                headline.matches("Stocks (higher|lower), Dow " + dowChange.substring(0, dowChange.indexOf('(')) + " points"));
        // The top news row, its time as the list reads it, and the recent quotes.
        new SimpleDateFormat("MM/dd/yyyy hh:mm a").parse(text(app, "topNewsList", R.id.txtNewsDate));
        assertTrue(text(app, "topNewsList", R.id.txtNewsProvider).contains("MarketWatch.com"));
        assertTrue(((ListView) app.view("topNewsList")).getCount() > 0 && ((ListView) app.view("recentQuoteList")).getCount() > 0);
    }

    /**
     * Reads the TextView found by resource id inside the view named by box; a missing child gives
     * NullPointerException.
     */
    private static String text(AppDriver app, String box, int id) {
        return ((TextView) app.view(box).findViewById(id)).getText().toString();
    }
}
