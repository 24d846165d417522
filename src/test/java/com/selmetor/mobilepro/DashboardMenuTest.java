package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.Help;
import com.selmetor.mobilepro.activity.Login;
import com.selmetor.mobilepro.activity.R;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The dashboard, the menu and the ways into Login that sign nobody in. */
@RunWith(HttpclientFriendlyRunner.class)
public class DashboardMenuTest {

    private static String text(AppDriver app, String box, int id) {
        return ((TextView) app.view(box).findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsWhatTheStandInComputed() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn");
        assertEquals("10-Yr Note", text(app, "year10Indicator", R.id.titleOne));
        // The Briefing story and the Dow box come from two calls; the stand-in derives both from DJIND.
        String headline = ((TextView) ((ViewGroup) app.view("briefingNewsView")).getChildAt(0)).getText().toString();
        assertTrue(headline, headline.startsWith("Stocks "));
        String dowChange = text(app, "dowIndicator", R.id.valueTwo).replace("+", "");
        assertTrue(headline + " / " + dowChange, headline.endsWith("Dow " + dowChange.substring(0, dowChange.indexOf('(')) + " points"));
        // The top news row, with its time as the list reads it.
        ListView news = (ListView) app.view("topNewsList");
        new SimpleDateFormat("MM/dd/yyyy hh:mm a").parse(text(app, "topNewsList", R.id.txtNewsDate));
        assertTrue(text(app, "topNewsList", R.id.txtNewsProvider).contains("MarketWatch.com"));
        ListView quotes = (ListView) app.view("recentQuoteList");
        assertTrue(quotes.getCount() > 0 && news.getCount() > 0);
    }

    @Test
    public void menuReorderIsSavedAndTheMenuOpensThePick() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton");
        app.drag("tabBtt1", "tabBtt4");
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE)
                .getString("mainManuItems", "");
        assertTrue(saved, saved.startsWith("Login|Trading|CompleteView|MobileProMain|"));
        app.click("tabBtt12");
        assertEquals(Help.class, app.current().getClass());
    }

    @Test
    public void aScreenWithLoginPreReqOpensLoginFirst() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt13");
        assertEquals(Login.class, app.current().getClass());
        assertEquals("Transfer", app.current().getIntent().getStringExtra("NEXT_ACTIVITY"));
    }

    @Test
    public void anEmptyFieldShowsItsMessage() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt2");
        app.type("txtUsername", "demo").click("btnSubmit");
        assertTrue(app.screen(), app.shows("Please enter your Password."));
    }

    @Test
    public void errorTenThousandShowsTheChallengePage() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt2");
        app.type("txtUsername", "challenge-user").type("txtPassword", "secret").click("btnSubmit");
        assertTrue(app.screen(), app.shows("Additional verification required"));
    }
}
