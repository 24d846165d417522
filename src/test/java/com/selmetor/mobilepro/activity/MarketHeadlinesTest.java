/*
 * Opens News, switches through RightNavBtn to Market News, and checks that stories fall into the
 * today, yesterday and older lists. Dates are compared with NewsScreens.day as a prefix, so only
 * the MM/dd/yyyy part of a row's date counts and any time that follows is ignored.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.NewsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class MarketHeadlinesTest {

    @Test
    public void marketHeadlinesFallIntoTodayYesterdayAndOlder() throws Exception {
        AppDriver app = openNews().click("RightNavBtn");
        assertEquals("Market News", text(app, "latestHeadlinesTab"));
        assertTrue(row(app, "todaysNews", 0, "txtNewsHeadline").startsWith("DJIND "));
        assertTrue(row(app, "todaysNews", 0, "txtNewsDate").startsWith(day(0)));
        assertTrue(row(app, "yesterdaysNews", 0, "txtNewsDate").startsWith(day(1)));
        // The older list must show a real story rather than its empty-list text.
        assertNotEquals("No news available", row(app, "olderNews", 0, "txtNewsHeadline"));
        assertTrue(app.shows("Yesterday") && app.shows("Older"));
    }
}
