/*
 * Reaches the ticket with the shared StockOrderTest helpers and switches it to options. It browses
 * the IBM option chain one expiry month ahead and picks a strike's call from a long-press menu.
 * Then it previews and places two contracts and compares the order status screen with the contract
 * text built along the way.
 */
package com.selmetor.mobilepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.activity.OptionsChains;
import com.selmetor.mobilepro.activity.OrderDetail;
import com.selmetor.mobilepro.activity.PreviewOrder;
import com.selmetor.mobilepro.activity.Trading;
import com.selmetor.mobilepro.activity.WhatsNewScreen;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An option order: Trading (Option) → OptionsChains by expiry month → PreviewOrder → confirmation → OrderDetail. */
@RunWith(HttpclientFriendlyRunner.class)
public class OptionOrderTest {

    @Test
    public void optionOrderFromTheChainIsPreviewedAndPlaced() throws Exception {
        AppDriver app = StockOrderTest.trading();
        // The second entry of the drop-down that the instrument spinner opens turns the ticket
        // into an option ticket.
        app.click("spInstrumentType").item("spnListDetail", 1);
        // A What's New note may cover the ticket after the switch, so it is closed only when it is
        // shown.
        if (app.current() instanceof WhatsNewScreen) app.click("closeBtn");
        app.click("optionsContract").type("symbollookupfield", "IBM").click("btnGo").idle(1500);
        assertTrue(app.screen(), app.current() instanceof OptionsChains);
        // The month labels and the first strike are read before paging, so they can be compared
        // after it.
        String first = StockOrderTest.text(app, "currMonth"), next = StockOrderTest.text(app, "nextMonth");
        String firstStrike = StockOrderTest.text(app, "strikeAmount");
        app.click("nextMonth").idle(1000);
        assertEquals(next, StockOrderTest.text(app, "currMonth"));
        assertEquals(first, StockOrderTest.text(app, "prevMonth"));
        // Paging one month shifts the labels by one position and leaves the first strike row
        // unchanged.
        assertEquals(firstStrike, StockOrderTest.text(app, "strikeAmount"));

        // Long-press the call side of the first strike, then "Place a Trade".
        app.longClick("linearL1").item("spnListDetail", 1).idle(1000);
        assertTrue(app.screen(), app.current() instanceof Trading);
        String contract = StockOrderTest.text(app, "optionsContract");
        // Any W is dropped before the date is split. For a next month of 03/21/25 this gives 21
        // and 25, so the contract must contain " 21 '25 $", the strike, and " Call". parseInt
        // turns 07 into 7.
        String[] mdy = next.replace("W", "").split("/");
        assertTrue(contract, contract.startsWith("IBM ") && contract.contains(" " + Integer.parseInt(mdy[1]) + " '" + mdy[2] + " $"
                + firstStrike + " Call"));

        // Two contracts are ordered, and for an option the preview labels the quantity as
        // Contracts.
        app.type("txtContracts", "2").click("btnPreview").idle(1000);
        assertTrue(app.screen(), app.current() instanceof PreviewOrder);
        assertEquals("Contracts", StockOrderTest.text(app, "sharesOrContractsLabel"));
        assertEquals(contract, StockOrderTest.text(app, "optionsSymbol"));
        app.click("btnPlaceOrder").idle(1500);
        // Removing the "Order # " prefix leaves the bare number that OrderDetail must show as
        // orderId.
        String number = StockOrderTest.text(app, "orderConfirmationNumber").replace("Order # ", "");
        app.click("btnViewOrderStatus").idle(1000);
        assertTrue(app.screen(), app.current() instanceof OrderDetail);
        assertEquals(number, StockOrderTest.text(app, "orderId"));
        // The server reports the order executed right away, so an execution price must already be
        // present.
        assertEquals("Executed", StockOrderTest.text(app, "orderStatus"));
        // The ticker line puts the Buy Open action in front of the same contract text the ticket
        // showed.
        assertEquals("Buy Open " + contract, StockOrderTest.text(app, "tickerIndicator"));
        assertNotEquals("", StockOrderTest.text(app, "executionPrice"));
    }
}
