/*
 * Opens the IBM quote and presses setAlert, which leads to Login first. After signing in and
 * agreeing, the app returns to Quote; the test raises the alert price once with alertPlus, reads
 * that price and confirms. It then expects the Alerts inbox to list the alert with the same price.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Setting a price alert from Quote, which sends the user to Login first. */
@RunWith(HttpclientFriendlyRunner.class)
public class PriceAlertTest {

    @Test
    public void alertSetAfterLoginShowsInInbox() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("quoteNavButton").type("symbollookupfield", "IBM").click("btnGo").idle(2000);
        app.click("setAlert");
        assertEquals("Login", app.current().getClass().getSimpleName());
        // Each idle(2000) after a server round trip lets the reply arrive before the next screen
        // is checked.
        app.type("txtUsername", "demo").type("txtPassword", "pw").click("btnSubmit").idle(2000);
        app.click("btnAgree").idle(2000);
        assertEquals("Quote", app.current().getClass().getSimpleName());
        app.click("alertPlus");
        // The price is read after alertPlus, so the inbox text is compared with the value actually
        // submitted rather than a fixed number.
        String price = String.valueOf(((TextView) app.view("alertPrice")).getText());
        app.click("alertConfirm").idle(2000);
        // setAlert being visible again shows that the alert panel closed after the confirmation.
        assertTrue(app.view("setAlert").isShown());

        app.click("mainNavButton").click("tabBtt10").idle(2000);
        assertEquals("Alerts", app.current().getClass().getSimpleName());
        assertTrue(app.screen(), app.screen().contains("IBM price alert at " + price));
    }
}
