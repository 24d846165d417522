/*
 * Visits Help and checks that the call button hands an ACTION_DIAL intent to a component outside
 * the app. Through Contact Us, which demands a log-on, it sends a secure message and reads its SM
 * reference from the confirmation. It then finds an alert in today's Alerts whose subject is built
 * from that reference, opens it and deletes it. The reference carries state from the send to the
 * alert checks, so these steps must run in this order.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.TransferScreenTest.logIn;
import static com.selmetor.mobilepro.activity.TransferScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Help and contact the broker (a secure message, the help-desk call), then the alert inbox it leads to. */
@RunWith(HttpclientFriendlyRunner.class)
public class MessagesAndAlertsTest {

    @Test
    public void secureMessageSentThenItsAlertReadAndDeleted() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("mainNavButton").click("tabBtt12");
        assertEquals("Help", app.current().getClass().getSimpleName());
        app.click("Call Customer Service");
        // The last element of app.outside is the newest intent that left the app, here the one the
        // call button sent.
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getDataString());

        // Contact Us forces a log-on first.
        app.click("btnContact");
        logIn(app);
        assertEquals("ContactUs", app.current().getClass().getSimpleName());
        // Each picker is opened and then an item of spnListDetail is chosen: account 0, subject 0
        // and topic 1, which the check on topicView shows to be "Statements".
        app.click("accounts").item("spnListDetail", 0).click("subjects").item("spnListDetail", 0)
                .click("topics").item("spnListDetail", 1).type("messageView", "Please mail my statements")
                .click("btnFeedbackSend");
        assertEquals("ContactUsConfirm", app.current().getClass().getSimpleName());
        // The reference number is kept because the alert subject checked later is built from it.
        String ref = text(app, "refNum2View");
        assertTrue(ref, ref.startsWith("SM"));
        assertEquals("Statements", text(app, "topicView"));

        // The broker's reply arrives as today's unread alert.
        app.click("btnGoBack").click("mainNavButton").click("tabBtt10");
        assertEquals("Alerts", app.current().getClass().getSimpleName());
        // Worked: a reference of SM123 would give "Message SM123 received: Account - Statements".
        String subject = "Message " + ref + " received: Account - Statements";
        assertEquals(subject, text(app, "txtAlertsSubject"));
        // The screen's text is the assertion message, so a failure shows what Alerts displayed.
        assertTrue(app.screen(), app.view("todaysAlerts").isShown());
        app.item("todaysAlerts", 0);
        assertEquals("AlertsDetail", app.current().getClass().getSimpleName());
        assertEquals(subject, text(app, "alertsDetailHeadline"));
        // Deleting asks for confirmation, answered with Yes, and then returns to the Alerts list.
        app.click("btnDelete").click("Yes");
        assertEquals("Alerts", app.current().getClass().getSimpleName());
        assertFalse(app.screen(), app.shows(subject));
    }
}
