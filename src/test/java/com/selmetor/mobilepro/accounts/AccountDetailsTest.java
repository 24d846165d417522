/*
 * Signs in from the accounts slot and buys IBM on the ADP account through a direct server request.
 * After a Refresh it waits for the accounts list to change, then opens the second row. It checks
 * that AccountDetails shows only the margin table, with a net value equal to the row's value and
 * matching stock figures.
 */
package com.selmetor.mobilepro.accounts;

import static com.selmetor.mobilepro.accounts.Steps.account;
import static com.selmetor.mobilepro.accounts.Steps.num;
import static com.selmetor.mobilepro.accounts.Steps.open;
import static com.selmetor.mobilepro.accounts.Steps.post;
import static com.selmetor.mobilepro.accounts.Steps.row;
import static com.selmetor.mobilepro.accounts.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.activity.AccountDetails;
import com.taldemex.accountsview.AccountList;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The balances of a margin account (AccountDetails), opened from its row on the accounts screen. */
@RunWith(HttpclientFriendlyRunner.class)
public class AccountDetailsTest {

    @Test
    public void marginAccountDetails() throws Exception {
        AppDriver app = open("tabBtt4", "bob-margin");
        AccountList brokerage = account("ADP");
        // A market buy of 20 IBM, placed outside the UI, gives the margin account stock holdings;
        // post asserts the server's success code.
        post("PlaceNewStockOrder", "AccountId=" + brokerage.getAccountNo() + "&Ticker=IBM&Action=buy&Quantity=20&PriceType=market&Term=day");
        ListView list = (ListView) app.view("list");
        // Waits up to 20 s for more than two rows, then keeps row 1's value to detect the change
        // after Refresh.
        until(app, () -> list.getCount() > 2, 20000);
        String before = row(list, 1, "label1_1");
        app.menu("Refresh");
        // Once the value differs from before, the purchase is reflected and the row can be read.
        until(app, () -> !row(list, 1, "label1_1").equals(before), 20000);
        String value = row(list, 1, "label1_1");
        // Clicking row 1, the account whose value was watched, opens its details.
        app.item("list", 1);
        assertTrue(app.current() instanceof AccountDetails);
        View table = app.view("marginDetailsTable");
        TextView net = cell(table, "netAccountValue");
        // The net value cell can be empty at first; the wait ends when it has text or after 20 s.
        until(app, () -> net.getText().length() > 0, 20000);
        assertEquals(View.VISIBLE, app.view("marginDetailsTable").getVisibility());
        assertEquals(View.GONE, app.view("cashDetailsTable").getVisibility());
        // The details must show the net account value exactly as the list row's value text.
        assertEquals(value, net.getText().toString());
        double stocks = num(cell(table, "totalMarketValue").getText().toString());
        assertTrue(stocks > 0);
        // The test expects all of the stock held to be marginable, so the two figures must agree
        // within 0.001.
        assertEquals(stocks, num(cell(table, "marginableSecurities").getText().toString()), 0.001);
        // no margin call: the equity is well above 30% of the stocks
        assertEquals(View.GONE, table.findViewById(table.getResources().getIdentifier("houseCallRow", "id", table.getContext().getPackageName())).getVisibility());
    }

    /** A cell of one table (the cash, margin and day-trading tables use the same ids). */
    static TextView cell(View table, String idName) {
        // Searching inside the given table returns that table's cell even though the other tables
        // use the same id names.
        return (TextView) table.findViewById(table.getResources().getIdentifier(idName, "id", table.getContext().getPackageName()));
    }
}
