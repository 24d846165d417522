/*
 * Opens Preferences, marks the device as already registered for push, signs in, turns stock alerts
 * on and checks that the label reads ON. It then reads the device's profile back over HTTP from
 * the local server on AppDriver.STAND_IN_PORT and expects StockAlert set to Y. The stored
 * registration id has to be written before the toggle is clicked, so that no push registration is
 * started. The logIn and text helpers come from TransferScreenTest, and openPreferences comes from
 * PreferencesScreenTest.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.TransferScreenTest.logIn;
import static com.selmetor.mobilepro.activity.TransferScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Settings: turning stock alerts on sends the device's alert profile to the server. */
@RunWith(HttpclientFriendlyRunner.class)
public class AlertToggleTest {

    @Test
    public void stockAlertToggleReachesServer() throws Exception {
        AppDriver app = PreferencesScreenTest.openPreferences();
        // A device registered for push before: no new registration (Robolectric refuses the implicit
        // REGISTER service intent at API 35 whatever the target SDK).
        RuntimeEnvironment.getApplication().getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE).edit()
                .putString("c2dmRegId", "registered-before").commit();
        // This button leads to the login screen that logIn then fills in and submits.
        app.click("btnLogon2");
        logIn(app);
        app.click("stockAlertCheckBox").click("Yes");
        assertEquals("ON", text(app, "stockAlertLabel"));
        // The device id is read after the toggle and becomes the query parameter that picks which
        // profile the server returns.
        String device = RuntimeEnvironment.getApplication().getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE)
                .getString("deviceId", "");
        try (InputStream in = new URL("http://127.0.0.1:" + AppDriver.STAND_IN_PORT
                + "/e/t/mobile/GetAndroidProfileItem?deviceId=" + device).openStream()) {
            String profile = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The whole reply is passed as the assertion message, so a failure shows the profile
            // the server actually holds.
            assertTrue(profile, profile.contains("<StockAlert>Y</StockAlert>"));
        }
    }
}
