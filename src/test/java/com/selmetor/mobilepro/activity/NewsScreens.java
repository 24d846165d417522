/*
 * Helpers that the news tests import statically. openNews reaches NewsList from launch, whether or
 * not the What's New screens appear on the way. row and feeds read TextViews out of list adapters,
 * day formats the date a number of days back, and addSource opens RSSAddSource and submits an
 * address. Every helper reads views of app.current(), so each must be called while the intended
 * screen is in front.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Steps the news tests share. Each test has its own class (its own JVM), because the app keeps
 * its local database and the disclaimer flag in static fields.
 */
class NewsScreens {

    /** Launches the app and opens News from the menu (closing What's New and the RSS disclaimer). */
    static AppDriver openNews() throws Exception {
        AppDriver app = AppDriver.launch();
        // Both What's New checks are conditional, so openNews works on a first launch and on later
        // ones alike.
        if (app.current() instanceof WhatsNewMainScreen) app.click("closeMainBtn");
        app.click("mainNavButton").click("tabBtt8");
        if (app.current() instanceof WhatsNewScreen) app.click("closeBtn");
        assertTrue(app.current() instanceof NewsList);
        return app;
    }

    /** A text field of row N of a list. */
    static String row(AppDriver app, String list, int n, String field) {
        ListView lv = (ListView) app.view(list);
        // The adapter builds row n fresh, so rows that are not on screen can be read too; n must
        // be below the adapter's count. The field name is turned into an id at run time through
        // getIdentifier.
        TextView tv = (TextView) lv.getAdapter().getView(n, null, lv).findViewById(
                app.current().getResources().getIdentifier(field, "id", app.current().getPackageName()));
        return tv.getText().toString();
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    static String day(int daysBack) {
        // The long literal keeps the product in long. Worked: daysBack 1 subtracts 86,400,000 ms,
        // one day, and the result is formatted in the default time zone as two-digit month,
        // two-digit day and four-digit year.
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - daysBack * 86_400_000L));
    }

    /** The titles of the RSS sources list. */
    static List<String> feeds(AppDriver app) {
        List<String> l = new ArrayList<>();
        ListView lv = (ListView) app.view("editSourceList");
        // Titles are collected in adapter order, so callers can compare both the order and the
        // contents of the list.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) l.add(row(app, "editSourceList", i, "txtFeedTitle"));
        return l;
    }

    /** RSS tab → Edit → Add, types the address and presses OK. */
    static AppDriver addSource(String url) throws Exception {
        AppDriver app = openNews().click("RSSFeedTab").click("editSourcesBtn").click("addSourceBtn");
        assertTrue(app.current() instanceof RSSAddSource);
        // The driver is returned after OK wherever OK leads; callers check the resulting screen
        // themselves.
        return app.type("editFeedURL", url).click("btnOK");
    }
}
