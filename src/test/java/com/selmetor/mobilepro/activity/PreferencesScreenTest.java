/*
 * openPreferences reaches Preferences from launch and is reused by AlertToggleTest. The test
 * changes the session timeout from 30 to 15 minutes, then opens the hidden environment picker with
 * three taps on the header. It picks item 1 and checks that appServerEnv was stored as UAT.
 * Finally it launches the app again, to show that the timeout survived the restart.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.TransferScreenTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Settings kept on the device: the session timeout (across a restart) and the hidden environment picker. */
@RunWith(HttpclientFriendlyRunner.class)
public class PreferencesScreenTest {

    static AppDriver openPreferences() throws Exception {
        AppDriver app = AppDriver.launch();
        // What's New shows on the first start of the process only.
        if (app.current() instanceof WhatsNewMainScreen) app.click("closeMainBtn");
        app.click("mainNavButton").click("tabBtt11");
        // The screen is checked here, so every caller starts from a confirmed Preferences screen.
        assertEquals("Preferences", app.current().getClass().getSimpleName());
        return app;
    }

    @Test
    public void timeoutKeptAcrossRestartAndEnvironmentPicked() throws Exception {
        AppDriver app = openPreferences();
        assertEquals("30 Minutes", text(app, "btnSpinnerLbl"));
        // Item 1 of the timeout picker is 15 minutes, which the next check confirms.
        app.click("btnSpinner").item("spnListDetail", 1);
        assertEquals("15 Minutes", text(app, "btnSpinnerLbl"));

        // Three quick taps on the header open the environment picker.
        app.tap("header1", 3);
        // The picker's title shows the environment in use, SIT, before a new one is chosen.
        assertEquals("Select Env(SIT)", text(app, "spnTitle"));
        app.item("spnListDetail", 1);
        assertEquals("UAT", RuntimeEnvironment.getApplication().getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE)
                .getString("appServerEnv", ""));

        // The second launch runs in the same test, so the only thing carrying the 15-minute choice
        // across is what the app stored.
        app = openPreferences();
        assertEquals("15 Minutes", text(app, "btnSpinnerLbl"));
    }
}
