/*
 * Signs in through the menu's Login slot with signIn, a helper that other test classes also use.
 * It then checks the session singleton and reads the device record directly from the local server
 * over HTTP.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.MobileProMain;
import com.selmetor.mobilepro.core.UserSession;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class LoginTest {

    /** Logs on from the menu's Login slot; a user who has not consented on Android yet agrees first. */
    static AppDriver signIn(String user) throws Exception {
        // The splash is closed and the menu opened before its Login slot, tabBtt2, can be clicked.
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt2");
        app.type("txtUsername", user).type("txtPassword", "secret").click("btnSubmit");
        // The agreement screen must appear here, or signIn fails. Callers must therefore pass
        // users that have not consented yet.
        assertTrue(app.screen(), app.shows("Customer Agreement"));
        return app.click("btnAgree");
    }

    @Test
    public void signInFetchesTheAccountsAndPingsTheSession() throws Exception {
        AppDriver app = signIn("demo-user");
        assertTrue(UserSession.getInstance().isAuthenticated());
        assertEquals(MobileProMain.class, app.current().getClass());
        // The signed-in user is expected to hold exactly two accounts.
        assertEquals(2, UserSession.getInstance().getAccountList().size());
        // The first ping after sign-in left this device's number with the stand-in.
        String id = UserSession.getInstance().getUserId();
        // The session's UserId is the key the server looks the device up by. The reply is read
        // whole as UTF-8.
        try (InputStream in = new URL("http://127.0.0.1:" + AppDriver.STAND_IN_PORT
                + "/e/t/mobile/AndroidPingSession?UserId=" + id).openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // matches() must cover the whole reply, and . does not cross line breaks, so this
            // passes only for a one-line reply with a non-empty UserDeviceNumber element.
            assertTrue(reply, reply.matches(".*<UserDeviceNumber>[^<]+</UserDeviceNumber>.*"));
        }
    }
}
