/*
 * Signs in on the accounts slot as a user with several kinds of accounts and walks every row the
 * list's adapter builds. It collects account names and adds each row's value to an assets sum or a
 * loans sum, depending on which header has been passed. Finally it checks the names' order and
 * that each sum equals its group header's figure.
 */
package com.selmetor.mobilepro.accounts;

import static com.selmetor.mobilepro.accounts.Steps.num;
import static com.selmetor.mobilepro.accounts.Steps.open;
import static com.selmetor.mobilepro.accounts.Steps.row;
import static com.selmetor.mobilepro.accounts.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The accounts screen (CompleteView) after signing in: every account, under its group's total. */
@RunWith(HttpclientFriendlyRunner.class)
public class CompleteViewTest {

    @Test
    public void everyAccountWithItsTotals() throws Exception {
        AppDriver app = open("tabBtt4", "ann-loan-plan-ibm");
        ListView list = (ListView) app.view("list");
        // Waits up to 20 s for more than nine rows before reading any of them.
        until(app, () -> list.getCount() > 9, 20000);
        List<String> names = new ArrayList<>();
        // -1 marks a header not seen yet. While loanHeader stays below 0, rows count toward
        // assets.
        double assets = 0, loans = 0, assetHeader = -1, loanHeader = -1;
        for (int i = 0; i < list.getCount(); i++) {
            String header = row(list, i, "headerLabel");
            String value = row(list, i, "label1_1");
            // Header rows are told apart by their text, and a Net Assets label counts only when it
            // also has a numeric part.
            if (row(list, i, "headerLabel_numeric").length() > 0 && header.startsWith("Net Assets")) assetHeader = num(row(list, i, "headerLabel_numeric"));
            else if (header.startsWith("Total Credit")) loanHeader = num(row(list, i, "headerLabel_numeric"));
            else {
                names.add(row(list, i, "Button01"));
                // A row after the Total Credit header counts as a loan, so a $1,200.00 row there
                // adds 1200 to loans.
                if (loanHeader < 0) assets += num(value);
                else loans += num(value);
            }
        }
        // Seven account rows are expected; header rows never enter names.
        assertEquals(7, names.size());
        assertTrue(names.toString(), names.get(0).startsWith("Brokerage") && names.get(1).startsWith("Checking"));
        assertTrue(names.toString(), names.get(2).startsWith(" Stock Plan (IBM)"));
        // The card's number must appear masked with XXXX groups.
        assertTrue(names.toString(), names.get(3).startsWith("Credit Card") && names.get(3).contains("XXXX-XXXX-XXXX-"));
        assertTrue(names.toString(), names.get(6).startsWith("Personal Loan"));
        // The 0.011 tolerance lets each header differ from the sum of its rows by about a cent.
        assertEquals(assets, assetHeader, 0.011);
        assertEquals(loans, loanHeader, 0.011);
    }
}
