/*
 * Helpers for the account tests. open signs in through a menu slot. post sends form requests
 * straight to the local server as the session's user. account finds an account by type, row
 * renders one list row, num parses displayed amounts, and until polls the app. post and account
 * read UserSession, so they work only after open has signed someone in.
 */
package com.selmetor.mobilepro.accounts;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.activity.Login;
import com.selmetor.mobilepro.core.UserSession;
import com.taldemex.accountsview.AccountList;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Steps the account screens' tests share (each test class runs in its own JVM: the app keeps its session in statics). */
class Steps {

    /** Launches the app, opens the menu item (tabBttN) and signs in as user where the app asks. */
    static AppDriver open(String menuItem, String user) throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("mainNavButton").click(menuItem);
        if (app.current() instanceof Login) {
            app.type("txtUsername", user).type("txtPassword", "pw").click("btnSubmit");
            // After submitting, either the agreement screen or the target screen follows; waiting
            // for both covers users who have consented before.
            until(app, () -> app.shows("Agree") || !(app.current() instanceof Login), 20000);
            if (app.shows("Agree")) app.click("btnAgree");
            // Returns once Login is gone or after 20 s; a timeout is not an error here, because
            // callers assert on the screen next.
            until(app, () -> !(app.current() instanceof Login), 20000);
        }
        return app;
    }

    /** Sends a request to the brokerage stand-in as the signed-in user (to set up orders or transfers). */
    static String post(String service, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.STAND_IN_PORT + "/e/t/mobile/" + service).openConnection();
        // With output enabled, the form is sent as the body of a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // UserId goes first to tie the request to the signed-in user. form must already be
            // key=value pairs joined by & and encoded as the server expects.
            out.write(("UserId=" + UserSession.getInstance().getUserId() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply sends the request; an HTTP error status makes getInputStream throw
        // IOException instead of returning the reply.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A reply without code="0" fails the test and shows the reply as the message.
        assertTrue(reply, reply.contains("code=\"0\""));
        return reply;
    }

    static AccountList account(String type) {
        // Returns the first account of that type in the signed-in session; if there is none, an
        // AssertionError names the type.
        for (AccountList a : UserSession.getInstance().getAccountList()) if (a.getAccountType().equals(type)) return a;
        throw new AssertionError("no " + type + " account");
    }

    /** The texts of one list row, built by the list's own adapter. */
    static String row(ListView list, int i, String idName) {
        // Asking the adapter with a null convertView builds a fresh row, so rows that are not on
        // screen can be read too.
        View row = list.getAdapter().getView(i, null, list);
        // Ids are resolved by name at run time from the row's own package.
        int id = row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName());
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    static double num(String s) {
        // Strips $, commas, % and whitespace before parsing, so "$1,509.99" gives 1509.99. A minus
        // sign is kept, and empty or other text throws NumberFormatException.
        return Double.parseDouble(s.replaceAll("[$,%\\s]", ""));
    }

    /** Lets the app run until the condition holds (the stand-in answers on a busy machine too), at most ms. */
    static void until(AppDriver app, BooleanSupplier done, long ms) throws Exception {
        // The condition is checked before each 250 ms step, and the method returns without failing
        // when time runs out; with ms 20000 there are at most 80 steps.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 250) app.idle(250);
    }
}
