/*
 * Signs in as a stock-plan user, finds the Stock Plan (IBM) row on the accounts screen and clicks
 * its button to open Portfolio. It checks that the plan lists five holding tiles, one of them
 * stock appreciation rights. The tiles' estimated values must add up to the current market value
 * shown.
 */
package com.selmetor.mobilepro.accounts;

import static com.selmetor.mobilepro.accounts.Steps.num;
import static com.selmetor.mobilepro.accounts.Steps.open;
import static com.selmetor.mobilepro.accounts.Steps.row;
import static com.selmetor.mobilepro.accounts.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.activity.Portfolio;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A stock-plan account's portfolio, opened from its row on the accounts screen: one tile per holding kind. */
@RunWith(HttpclientFriendlyRunner.class)
public class StockPlanTest {

    @Test
    public void stockPlanThroughTheFiveBuckets() throws Exception {
        AppDriver app = open("tabBtt4", "cy-plan-ibm");
        ListView accounts = (ListView) app.view("list");
        until(app, () -> accounts.getCount() > 3, 20000);
        int plan = -1;
        // The last row whose name starts with " Stock Plan (IBM)" is chosen; if none matches, plan
        // stays -1 and the next line gets an invalid position.
        for (int i = 0; i < accounts.getCount(); i++) if (row(accounts, i, "Button01").startsWith(" Stock Plan (IBM)")) plan = i;
        // The click goes to the button in a row freshly built by the adapter, so it works whether
        // or not that row is on screen.
        accounts.getAdapter().getView(plan, null, accounts).findViewById(app.view("list").getResources()
                .getIdentifier("Button01", "id", app.current().getPackageName())).performClick();
        // First waits for Portfolio, then up to 3 s for a note to cover it.
        until(app, () -> app.current() instanceof Portfolio, 5000);
        until(app, () -> !(app.current() instanceof Portfolio), 3000);
        if (!(app.current() instanceof Portfolio)) app.click("closeBtn"); // the What's New note for the portfolio
        ListView buckets = (ListView) app.view("esppListView");
        // Waits up to 20 s for the five tiles, then asserts the count so a timeout fails here.
        until(app, () -> buckets.getCount() == 5, 20000);
        assertEquals(5, buckets.getCount());
        double sum = 0;
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            titles.append(row(buckets, i, "esppTitleTxt")).append('|');
            sum += num(row(buckets, i, "esppEstimatedMarketValue"));
        }
        assertTrue(titles.toString(), titles.toString().contains("STOCK APPRECIATION RIGHTS"));
        // Each tile is rounded to cents, so five of them can differ from the total by up to 5 ×
        // 0.01 = 0.05.
        assertEquals(num(((TextView) app.view("currentMarketValueDollars")).getText().toString()), sum, 0.05);
    }
}
