/*
 * The first test signs in and buys IBM and KO on the ADP account through direct server requests.
 * It checks the portfolio's position rows in portrait, rotates the device, then checks the
 * landscape list and that a row opens Quote for its symbol. The second test builds a Position and
 * a price by hand and checks PositionItem's gain arithmetic with no screen involved.
 */
package com.selmetor.mobilepro.accounts;

import static com.selmetor.mobilepro.accounts.Steps.account;
import static com.selmetor.mobilepro.accounts.Steps.open;
import static com.selmetor.mobilepro.accounts.Steps.post;
import static com.selmetor.mobilepro.accounts.Steps.row;
import static com.selmetor.mobilepro.accounts.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.activity.Portfolio;
import com.selmetor.mobilepro.activity.Quote;
import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.PositionItem;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.Constants;
import com.taldemex.portfolio.Position;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Positions of a brokerage account, in portrait and, after turning the device, in landscape; a position opens its quote. */
@RunWith(HttpclientFriendlyRunner.class)
public class PortfolioTest {

    @Test
    public void brokeragePositionsPortraitAndLandscape() throws Exception {
        AppDriver app = open("tabBtt4", "cy-plan-ibm");
        String acct = account("ADP").getAccountNo();
        // IBM is bought before KO, and the lists are expected with IBM in row 0 and KO in row 1.
        post("PlaceNewStockOrder", "AccountId=" + acct + "&Ticker=IBM&Action=buy&Quantity=5&PriceType=market&Term=day");
        post("PlaceNewStockOrder", "AccountId=" + acct + "&Ticker=KO&Action=buy&Quantity=3&PriceType=market&Term=day");
        app.click("mainNavButton").click("tabBtt5");
        // Gives a What's New note up to 3 s to replace Portfolio; if none comes, the wait simply
        // runs out.
        until(app, () -> !(app.current() instanceof Portfolio), 3000);
        if (!(app.current() instanceof Portfolio)) app.click("closeBtn"); // the What's New note for the portfolio
        assertTrue(app.screen(), app.current() instanceof Portfolio);
        ListView portrait = (ListView) app.view("brokeragePortraitListView");
        // Waits up to 20 s for both positions, then asserts the count so a timeout fails here.
        until(app, () -> portrait.getCount() == 2, 20000);
        assertEquals(2, portrait.getCount());
        assertEquals("IBM", row(portrait, 0, "lblIndSymbol"));
        assertEquals("KO", row(portrait, 1, "lblIndSymbol"));

        // Rotation must recreate the activity, so the instance after rotate() has to differ from
        // the one kept here.
        Activity before = app.current();
        app.rotate();
        assertNotSame(before, app.current());
        // In landscape the second top container is shown and the first is gone.
        assertEquals(View.VISIBLE, app.view("topContainerTwo").getVisibility());
        assertEquals(View.GONE, app.view("topContainerOne").getVisibility());
        ListView landscape = (ListView) app.view("brokerageLandsListView");
        until(app, () -> landscape.getCount() == 2, 20000);
        assertEquals(2, landscape.getCount());
        // The quantity may carry decimals; the regex strips a dot followed by trailing zeros, so
        // 5.00 becomes 5 while 5.50 stays.
        assertEquals("5", row(landscape, 0, "lblIndQuantityLands").replaceAll("\\.0+$", ""));

        // Clicking row 1 (KO) opens Quote, which receives the chosen Symbol as the SelectedSymbol
        // extra.
        app.item("brokerageLandsListView", 1);
        assertTrue(app.current() instanceof Quote);
        assertEquals("KO", ((Symbol) app.current().getIntent().getSerializableExtra("SelectedSymbol")).getTicker());
    }

    /** A position partly bought today: older shares earn the day's change, today's shares their gain over cost. */
    @Test
    public void dailyGainOfAPositionPartlyBoughtToday() {
        // 150 shares held, 50 of them bought today at a basis of 11, with no commission or fees.
        Position p = new Position();
        p.setTypeCode(Constants.InstrumentType.Stock.getId());
        p.setQuantity(new BigDecimal("150"));
        p.setDaysQuantity(new BigDecimal("50"));
        p.setDaysPurchase(true);
        p.setBasisPrice(new BigDecimal("11"));
        p.setCommission(BigDecimal.ZERO);
        p.setFees(BigDecimal.ZERO);
        ETCurrentPrice q = new ETCurrentPrice();
        q.setPrice("12");
        q.setChange("0.5");
        q.setPreviousClosePrice("11.5");
        // The 100 older shares earn the change, 100 × 0.5 = 50, and today's 50 earn 50 × (12 − 11)
        // = 50, for a total of 100.
        assertEquals(100.0, new PositionItem(p, q).dailyGainDollar(), 1e-9);
        // With no price yet, the percent gain stays 0 like the dollar gain.
        assertEquals(0.0, new PositionItem(p, new ETCurrentPrice()).totalGainPercent(), 1e-9);
    }
}
