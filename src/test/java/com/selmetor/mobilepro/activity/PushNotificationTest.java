/*
 * Signs in, turns stock alerts on and expects a REGISTER service start. It then feeds REGISTRATION
 * and RECEIVE broadcasts through app.broadcast, as the push service would. It checks that the
 * registration id reached the profile on the local server, keyed by ETApplication.DEVICE_ID, and
 * that the notification shows the alert. When two alerts arrive before any tap, opening the
 * notification must show the newer symbol. Unlike AlertToggleTest, no stored registration id is
 * written, so turning alerts on starts a registration.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.bean.Symbol;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Push (C2DM): the host's broadcasts are delivered to C2DMReceiver as the push service would. */
@RunWith(HttpclientFriendlyRunner.class)
public class PushNotificationTest {

    @Test
    public void theIdGoesToTheStandInAndAnAlertOpensItsQuote() throws Exception {
        // Turning on stock alerts in Preferences registers with the push service.
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt2")
                .type("txtUsername", "demo").type("txtPassword", "pw").click("btnSubmit").click("btnAgree")
                .click("mainNavButton").click("tabBtt11").click("stockAlertCheckBox").click("Yes");
        // getNextStartedService hands back the oldest started service intent not yet taken, here
        // the one started by the toggle.
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());

        // Extras are passed as key=value strings; idle(1000) lets the receiver send the id to the
        // server before the profile is read.
        app.broadcast("com.google.android.c2dm.intent.REGISTRATION", "registration_id=reg-4711").idle(1000);
        try (InputStream in = new URL("http://127.0.0.1:" + AppDriver.STAND_IN_PORT
                + "/e/t/mobile/GetAndroidProfileItem?deviceId=" + ETApplication.DEVICE_ID).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<RegId>reg-4711</RegId>"));
        }

        // count=1 with type=Stock yields the text "1 new stock alert", while the payload becomes
        // the title.
        app.broadcast("com.google.android.c2dm.intent.RECEIVE", "payload=IBM rose above 250", "count=1", "type=Stock");
        Notification n = app.notifications().get(0);
        assertEquals("IBM rose above 250", String.valueOf(n.extras.get(Notification.EXTRA_TITLE)));
        assertEquals("1 new stock alert", String.valueOf(n.extras.get(Notification.EXTRA_TEXT)));
        // A second alert before the first is tapped: the notification opens the newer symbol.
        app.broadcast("com.google.android.c2dm.intent.RECEIVE", "payload=MSFT fell below 20", "count=1", "type=Stock");
        app.openNotification();
        assertEquals(Quote.class, app.current().getClass());
        // The symbol reaches Quote as the serialized SelectedSymbol extra; MSFT, not IBM, shows
        // that the later alert replaced the earlier one.
        assertEquals("MSFT", ((Symbol) app.current().getIntent().getSerializableExtra("SelectedSymbol")).getTicker());
    }
}
