/*
 * Opens MarketsOverview from the menu and checks that an index row shows. It then switches to the
 * NYSE tab, picks the second mover list from the spinner and opens the first row's Quote. Screens
 * are checked by simple class name.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Market movers and indices, from the menu. */
@RunWith(HttpclientFriendlyRunner.class)
public class MarketsOverviewTest {

    @Test
    public void moverPickerSwitchesListAndRowOpensQuote() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("mainNavButton").click("tabBtt14").idle(2000);
        assertEquals("MarketsOverview", app.current().getClass().getSimpleName());
        assertTrue(app.shows("(DJIND)"));

        app.click("nyseTab").idle(2000);
        assertTrue(app.shows("Most Active"));
        // The spinner opens a picker whose list is spnListDetail; item 1 is the list titled "Top %
        // Gainers", as the next check confirms.
        app.click("spinner").item("spnListDetail", 1).idle(2000);
        assertTrue(app.shows("Top % Gainers"));
        // A non-zero count makes sure the list is filled before its row 0 is tapped below.
        assertTrue(((ListView) app.view("marketsOverviewList")).getCount() > 0);

        app.item("marketsOverviewList", 0).idle(2000);
        assertEquals("Quote", app.current().getClass().getSimpleName());
    }
}
