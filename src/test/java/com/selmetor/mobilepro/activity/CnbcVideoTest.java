/*
 * Walks from launch through the menu to CNBC, signing in on the way, presses play, accepts the
 * disclaimer, and checks that CnbcVideo was started with a protectedURL on the video server at
 * AppDriver.VIDEO_PORT. openCnbc is shared with CnbcNotQualifiedTest, and the user name passed in
 * decides which of the two outcomes follows the play button.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** CNBC video: the video key from the brokerage stand-in, the stream URL from the video stand-in. */
@RunWith(HttpclientFriendlyRunner.class)
public class CnbcVideoTest {

    /** From the app's start: menu, CNBC (signing in first, as its prerequisite asks). */
    static AppDriver openCnbc(String user) throws Exception {
        // Each driver call returns the driver, so the whole path chains; the final idle(1000) lets
        // the sign-in reply arrive before the caller presses play.
        return AppDriver.launch().click("closeMainBtn").click("mainNavButton").click("tabBtt16")
                .type("txtUsername", user).type("txtPassword", "pw").click("btnSubmit").click("btnAgree").idle(1000);
    }

    @Test
    public void theStreamUrlReachesThePlayer() throws Exception {
        AppDriver app = openCnbc("demo").click("videoPlayBtn");
        assertTrue(app.shows(app.current().getString(R.string.cnbc_Disclaimer_Msg)));
        // The OK button is found by its label taken from the app's own string resources, so the
        // test keeps working if that text changes.
        app.click(app.current().getString(R.string.ok)).idle(1500);
        assertEquals(CnbcVideo.class, app.current().getClass());
        String url = app.current().getIntent().getStringExtra("protectedURL");
        // Only the prefix up to token= is compared, because the token value is not fixed; the URL
        // is the assertion message so a mismatch shows it.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppDriver.VIDEO_PORT + "/stream/BB-US.3gp?token="));
    }
}
