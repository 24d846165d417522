/*
 * Signs in on the history slot and expects the no-transactions message. It then creates two
 * entries through direct server requests: a transfer scheduled twenty days back and a purchase
 * today. The list is checked first for the default range and then for a range starting thirty days
 * back.
 */
package com.selmetor.mobilepro.accounts;

import static com.selmetor.mobilepro.accounts.Steps.account;
import static com.selmetor.mobilepro.accounts.Steps.open;
import static com.selmetor.mobilepro.accounts.Steps.post;
import static com.selmetor.mobilepro.accounts.Steps.row;
import static com.selmetor.mobilepro.accounts.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An account's history: the message while there is none, then the transactions of a chosen date range. */
@RunWith(HttpclientFriendlyRunner.class)
public class TransactionsTest {

    @Test
    public void historyForADateRange() throws Exception {
        AppDriver app = open("tabBtt15", "dan");
        String none = "No transactions were found for this account and date range.";
        until(app, () -> app.shows(none), 20000);
        assertTrue(app.screen(), app.shows(none));

        // Dashes are removed from both account numbers before they go into the requests.
        String brokerage = account("ADP").getAccountNo().replace("-", ""), checking = account("TELEBANK").getAccountNo().replace("-", "");
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -20);
        // The list shows dates as MM/dd/yyyy, while the transfer request below uses a two-digit
        // year.
        String twentyDaysAgo = f.format(c.getTime());
        post("QuickTransferConfirm", "FromAccount=" + brokerage + "&ToAccount=" + checking + "&Amount=250&Frequency=Once&ScheduledDate=" + new SimpleDateFormat("MM/dd/yy").format(c.getTime()));  // as the app sends it
        post("PlaceNewStockOrder", "AccountId=" + brokerage + "&Ticker=IBM&Action=buy&Quantity=2&PriceType=market&Term=day");

        app.click("btnSearch");                 // the last 7 days: today's purchase only
        ListView list = (ListView) app.view("transactionsList");
        // Waits until the list is shown with exactly one row.
        until(app, () -> list.isShown() && list.getCount() == 1, 20000);
        assertEquals("Bought", row(list, 0, "typeText"));

        // c moves from 20 to 30 days back, so the new start date covers the transfer.
        c.add(Calendar.DATE, -10);
        app.click("dateStart").pick(f.format(c.getTime())).click("btnSearch");
        until(app, () -> list.isShown() && list.getCount() == 2, 20000);
        // Row 1, the older entry, is the transfer, shown on its date as an outgoing -250.00.
        assertEquals(twentyDaysAgo, row(list, 1, "dateText"));
        assertEquals("$ -250.00", row(list, 1, "amountText"));
    }
}
