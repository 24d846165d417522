/*
 * Drags one menu slot onto another, then checks the order saved in the app's shared preferences,
 * the icon now shown under the target slot, and that a menu slot still opens its screen.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selmetor.mobilepro.activity.Help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HttpclientFriendlyRunner.class)
public class MenuTest {

    @Test
    public void reorderIsSavedAndTheMenuOpensThePick() throws Exception {
        AppDriver app = AppDriver.launch().click("closeMainBtn").click("mainNavButton");
        app.drag("tabBtt1", "tabBtt4");
        // The order is stored under mainManuItems as screen names separated by |. The empty
        // default makes a missing key fail the prefix check.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE)
                .getString("mainManuItems", "");
        assertTrue(saved, saved.startsWith("Login|Trading|CompleteView|MobileProMain|"));
        // (?s) lets .* span the multi-line screen dump. The dashboard icon must now sit under
        // tabBtt4.
        assertTrue(app.screen(), app.screen().matches("(?s).*#tabBtt4\\s+ETTextView #menuitem_icon \"\" \\[icon_dashboard\\].*"));
        // After the reorder, tabBtt12 must still open Help.
        app.click("tabBtt12");
        assertEquals(Help.class, app.current().getClass());
    }
}
