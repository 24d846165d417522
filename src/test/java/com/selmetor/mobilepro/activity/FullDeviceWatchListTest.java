/*
 * Fills the local list straight through LocalDaoManager before the app launches, then opens edit
 * mode and presses add. The test expects the maximum-entries toast and that WatchList stays in
 * front instead of opening a lookup screen.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.dbaccess.LocalDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The device list is capped at 24 options and 24 other symbols (own JVM: the app's statics). */
@RunWith(HttpclientFriendlyRunner.class)
public class FullDeviceWatchListTest {

    @Test
    public void aFullDeviceListTakesNoMoreSymbols() throws Exception {
        LocalDaoManager dao = LocalDaoManager.getInstance(RuntimeEnvironment.getApplication());
        // With i running from 0 to 23, this adds S0 to S23 as EQ and O0 to O23 as OPTN, 48 rows
        // that put both kinds exactly at their cap of 24.
        for (int i = 0; i < 24; i++) {
            dao.addWatchListEntry("S" + i, "EQ");
            dao.addWatchListEntry("O" + i, "OPTN");
        }
        AppDriver app = DeviceWatchListTest.openWatchList().click("spWatchListEdit").click("wlAddSymbol");
        assertEquals("You have reached the maximum number of entries for device watchlist", ShadowToast.getTextOfLatestToast());
        // Staying on WatchList shows that the add press opened no symbol lookup.
        assertEquals(WatchList.class, app.current().getClass());
    }
}
