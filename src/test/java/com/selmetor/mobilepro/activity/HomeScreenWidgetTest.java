/*
 * Seeds AAPL into the device list, places the widget, and checks its pages. Page 0 shows the
 * market indices; the next page lists the device list's symbols followed by a "+Add Symbol" slot.
 * Tapping that slot opens WidgetSymbolLookup, and the symbol found there fills the slot and pushes
 * the add slot down one box. The text helper reads a TextView out of the widget's view by resource
 * id.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.dbaccess.LocalDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widget, placed through the APPWIDGET_UPDATE broadcast, over the device list. */
@RunWith(HttpclientFriendlyRunner.class)
public class HomeScreenWidgetTest {

    static String text(View widget, int id) {
        return String.valueOf(((TextView) widget.findViewById(id)).getText());
    }

    @Test
    public void pagesComeFromTheDeviceListAndShowAnAddedSymbol() throws Exception {
        // Seeded before launch, so the widget finds AAPL when it first reads the device list.
        LocalDaoManager.getInstance(RuntimeEnvironment.getApplication()).addWatchListEntry("AAPL", "EQ");
        // The widget is added only after What's New is closed, from the dashboard.
        AppDriver app = AppDriver.launch().click("closeMainBtn").addWidget();
        // Page 0: the market indices.
        assertEquals("DOW", text(app.widget(), R.id.wgt_titleOne));
        assertEquals("+159.89(+1.83%)", text(app.widget(), R.id.wgt_changeTwo));   // a rising index: the reply's own "+"

        // The next-page button moves the widget from the indices page to the device-list page.
        app.clickWidget("wgt_nextPage");
        assertEquals("AAPL", text(app.widget(), R.id.wgt_titleOne));
        assertEquals("219.36", text(app.widget(), R.id.wgt_valueOne));
        assertEquals("+Add Symbol", text(app.widget(), R.id.wgt_titleTwo));

        app.clickWidget("wgt_boxTwo");
        assertEquals(WidgetSymbolLookup.class, app.current().getClass());
        app.type("symbollookupfield", "INTC").click("btnGo").idle(2000);
        // idle(2000) gives the lookup reply and the widget redraw time to finish. Worked: slot two
        // held "+Add Symbol" before, and after INTC is chosen slot two shows INTC and slot three
        // becomes the add slot.
        assertEquals("INTC", text(app.widget(), R.id.wgt_titleTwo));
        assertEquals("253.72", text(app.widget(), R.id.wgt_valueTwo));
        assertEquals("+Add Symbol", text(app.widget(), R.id.wgt_titleThree));
    }
}
