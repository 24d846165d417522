/*
 * Signs in, then opens the menu's second slot, which now leads to Logout. It confirms the logout
 * and checks both the session and the menu for the signed-out state.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.Logout;
import com.selmetor.mobilepro.core.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class LogoutTest {

    @Test
    public void logOutSignsOut() throws Exception {
        AppDriver app = LoginTest.signIn("leaving-user").click("mainNavButton").click("tabBtt2");
        assertEquals(Logout.class, app.current().getClass());
        app.click("btnYes");
        assertFalse(UserSession.getInstance().isAuthenticated());
        // Once signed out, the reopened menu's text dump must list the icon_logon marker again.
        assertTrue(app.screen(), app.click("mainNavButton").screen().contains("[icon_logon]"));
    }
}
