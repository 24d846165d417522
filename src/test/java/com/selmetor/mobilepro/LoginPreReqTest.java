/*
 * Goes from the menu to a slot that needs sign-in and checks that Login opens carrying the target
 * screen's name. It then submits the login form with no password, and again as a user the server
 * challenges.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.Login;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A screen that needs a signed-in user opens Login first; Login's ways of not signing in. */
@RunWith(HttpclientFriendlyRunner.class)
public class LoginPreReqTest {

    @Test
    public void transferOpensLoginWhichAsksForEmptyFieldsAndShowsTheChallenge() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt13");
        assertEquals(Login.class, app.current().getClass());
        // Login learns which screen to open after signing in from the NEXT_ACTIVITY extra, which
        // here must be Transfer.
        assertEquals("Transfer", app.current().getIntent().getStringExtra("NEXT_ACTIVITY"));

        app.type("txtUsername", "challenge-user").click("btnSubmit");
        // Only the user name is filled in, so submitting must bring up the empty-password message.
        // screen() is the failure message, so a miss shows what was on screen.
        assertTrue(app.screen(), app.shows("Please enter your Password."));
        // The stand-in answers 10000 for users named challenge*.
        app.click("OK").type("txtPassword", "secret").click("btnSubmit");
        // The challenge keeps the user from signing in, and the screen asks for extra verification
        // instead.
        assertTrue(app.screen(), app.shows("Additional verification required"));
    }
}
