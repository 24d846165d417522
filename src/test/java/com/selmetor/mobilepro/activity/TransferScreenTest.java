/*
 * Walks the money-transfer flow that is opened from the navigation tab, after a login. It first
 * checks the screen's own toast for a missing source account and the server's dialog for a missing
 * amount. It then previews, confirms, opens the activity tab and deletes the scheduled transfer,
 * ending with the empty-list label visible. Screens are identified by their simple class name, and
 * the package-visible helpers text and logIn are shared by these steps.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Transfer money from the menu: checks, preview, confirm, the activity tab and deleting a scheduled transfer. */
@RunWith(HttpclientFriendlyRunner.class)
public class TransferScreenTest {

    static String text(AppDriver app, String id) {
        // trim drops padding around the shown value, so exact comparisons such as "125.50" hold.
        return ((TextView) app.view(id)).getText().toString().trim();
    }

    static void logIn(AppDriver app) throws Exception {
        // btnAgree is clicked directly after submit, so the agreement screen is expected after
        // every login.
        app.type("txtUsername", "demo").type("txtPassword", "pw").click("btnSubmit").click("btnAgree");
    }

    @Test
    public void transferPreviewedConfirmedListedThenDeleted() throws Exception {
        AppDriver app = AppDriver.launch();
        // The transfer tab needs a login, so the login screen appears before the transfer screen
        // does.
        app.click("closeMainBtn").click("mainNavButton").click("tabBtt13");
        logIn(app);
        assertEquals("Transfer", app.current().getClass().getSimpleName());

        // No account picked: the screen's own message; no amount: the server refuses the preview.
        app.click("transferButton");
        // With no source account chosen, the check happens on the device and only a toast is
        // shown.
        assertEquals("Please select the account to transfer from.", ShadowToast.getTextOfLatestToast());
        app.click("transferFromAccount").item("spnListDetail", 0).click("transferButton");
        // With an account but no amount, the refusal comes back in a dialog; the whole screen text
        // doubles as the failure message.
        assertTrue(app.screen(), app.screen().contains("Amount is missing"));
        // Dismissing the dialog must leave the user on the transfer screen.
        app.click("OK");
        assertEquals("Transfer", app.current().getClass().getSimpleName());

        app.type("transferAmount", "125.50").click("transferButton");
        assertEquals("PreviewTransfer", app.current().getClass().getSimpleName());
        // The amount is echoed as it was typed, with two decimals.
        assertEquals("125.50", text(app, "previewAmount"));
        app.click("confirmButton");
        // The confirmation number appears only once confirm has run; only its "QT" prefix is
        // checked.
        String ref = text(app, "previewConfirmNo");
        assertTrue(ref, ref.startsWith("QT"));

        // The activity tab sits on the same Transfer activity rather than on a new screen.
        app.click("closeButton").click("transferActivityTab");
        assertEquals("Transfer", app.current().getClass().getSimpleName());
        assertEquals("125.50", text(app, "xferActivityAmount"));
        assertEquals("Scheduled", text(app, "xferActivityStatus"));
        // Deleting asks for confirmation; the toast and the visible empty label together show that
        // the list is now empty.
        app.click("xferActivityDelete").click("Yes");
        assertEquals("Transfer Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, app.view("noActivityLabel").getVisibility());
    }
}
