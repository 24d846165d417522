package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Push (C2DM): the host's broadcasts are delivered to C2DMReceiver as the push service would. */
@RunWith(HttpclientFriendlyRunner.class)
public class PushNotificationTest {

    @Test
    public void theIdGoesToTheStandInAndAnAlertOpensItsQuote() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn")
                .broadcast("com.google.android.c2dm.intent.REGISTRATION", "registration_id=reg-4711").idle(1000);
        try (InputStream in = new URL("http://127.0.0.1:" + AppDriver.STAND_IN_PORT
                + "/e/t/mobile/GetAndroidProfileItem?deviceId=" + ETApplication.DEVICE_ID).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<RegId>reg-4711</RegId>"));
        }

        app.broadcast("com.google.android.c2dm.intent.RECEIVE", "payload=IBM rose above 250", "count=1", "type=Stock");
        Notification n = app.notifications().get(0);
        assertEquals("IBM rose above 250", String.valueOf(n.extras.get(Notification.EXTRA_TITLE)));
        assertEquals("1 new stock alert", String.valueOf(n.extras.get(Notification.EXTRA_TEXT)));
        app.openNotification();
        assertEquals(Quote.class, app.current().getClass());
    }
}
