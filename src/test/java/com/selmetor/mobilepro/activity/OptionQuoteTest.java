/*
 * Goes from the quote button to lookup and picks the product type at picker index 3. It looks up
 * IBM, expects the first row to be a Call, opens it, and checks the option panel, a contract size
 * of 100 and a days-to-go figure made only of digits.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Looking up a call option by its underlying symbol and opening its quote. */
@RunWith(HttpclientFriendlyRunner.class)
public class OptionQuoteTest {

    @Test
    public void optionLookedUpByUnderlyingOpensOptionQuote() throws Exception {
        AppDriver app = AppDriver.launch();
        app.click("closeMainBtn").click("quoteNavButton").click("btnLookup");
        // Index 3 of spnListDetail is the product type that makes the lookup return option rows
        // with a put/call field.
        app.click("spnPrdTypeSymbolLookup").item("spnListDetail", 3);
        app.type("symbollookupfield", "IBM").click("btnGo").idle(2000);
        assertEquals("Call", String.valueOf(((TextView) app.view("txtPutCall")).getText()));
        app.item("optSymbolListDetails", 0).idle(2000);
        assertEquals("Quote", app.current().getClass().getSimpleName());
        assertTrue(app.view("quote_option").isShown());
        assertEquals("100", String.valueOf(((TextView) app.view("quote_contractsizefield")).getText()));
        // The pattern [0-9]+ accepts digits only, so an empty field, a sign or a decimal point
        // fails the check.
        assertTrue(String.valueOf(((TextView) app.view("quote_daystogofield")).getText()).matches("[0-9]+"));
    }
}
