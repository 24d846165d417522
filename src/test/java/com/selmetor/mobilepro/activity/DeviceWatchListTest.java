/*
 * Drives the device watch list without signing in: it adds three symbols in edit mode, drags one
 * row, removes another, and then checks the result in three places. Those are the local database
 * read through LocalDaoManager, the screen, and the broadcasts sent to the widget. openWatchList
 * and addSymbol are reused by FullDeviceWatchListTest and ServerWatchListTest. addSymbol needs the
 * list to be in edit mode already, because it presses wlAddSymbol directly. symbols flattens
 * entries to their tickers, so a whole list can be compared as its toString.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.bean.SymbolListEntry;
import com.selmetor.mobilepro.dbaccess.LocalDaoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The "Device Watch List" kept in the local database, without signing in. */
@RunWith(HttpclientFriendlyRunner.class)
public class DeviceWatchListTest {

    /** From the app's start: close What's New, menu, Watch Lists, close its What's New. */
    static AppDriver openWatchList() throws Exception {
        return AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt6").click("closeBtn");
    }

    static void addSymbol(AppDriver app, String symbol) throws Exception {
        app.click("wlAddSymbol").type("symbollookupfield", symbol).click("btnGo");
    }

    /**
     * Keeps the entries' order, so the comparison also checks the order the database returns.
     */
    static List<String> symbols(List<SymbolListEntry> entries) {
        List<String> s = new ArrayList<>();
        for (SymbolListEntry e : entries) s.add(e.getSymbol());
        return s;
    }

    @Test
    public void addReorderAndRemoveAreKeptOnTheDevice() throws Exception {
        AppDriver app = openWatchList().click("spWatchListEdit");
        addSymbol(app, "AAPL");
        addSymbol(app, "MSFT");
        addSymbol(app, "IBM");
        // Worked order: after the adds the rows are AAPL, MSFT, IBM; dragging row 2 to 0 gives
        // IBM, AAPL, MSFT; tapping the left of row 1 removes AAPL, leaving IBM, MSFT.
        app.drag("wlDetailList", 2, 0).tapLeft("wlDetailList", 1).click("spWatchListDone");

        List<SymbolListEntry> kept = LocalDaoManager.getInstance(app.current()).getDefaultWatchListEntries();
        assertEquals("[IBM, MSFT]", symbols(kept).toString());
        assertTrue(app.shows("IBM") && app.shows("MSFT") && !app.shows("AAPL"));
        boolean toWidget = false;
        // Every recorded broadcast is scanned, so the check passes if any one of them carries the
        // widget action, whatever their order or count.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            toWidget |= "com.selmetor.mobilepro.UPDATE_FROM_WL".equals(i.getAction());
        assertTrue(toWidget);
    }
}
