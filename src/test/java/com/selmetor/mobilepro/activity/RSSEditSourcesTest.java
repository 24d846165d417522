/*
 * Opens the RSS source editor, drags the first source to position 2 by its move handle, and checks
 * the order. It then deletes the source at child 1 through its delete icon, confirms with OK and
 * checks the final list. Worked: Top Stories, Business News, Markets becomes Business News,
 * Markets, Top Stories after the drag, and Business News, Top Stories after Markets is deleted.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.NewsScreens.*;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class RSSEditSourcesTest {

    @Test
    public void sourcesReorderedByDragAndDeleted() throws Exception {
        AppDriver app = openNews().click("RSSFeedTab").click("editSourcesBtn");
        app.drag("editSourceList", 0, 2, "feedMoveIcon");
        assertEquals(List.of("Business News", "Markets", "Top Stories"), feeds(app));
        ((ViewGroup) app.view("editSourceList")).getChildAt(1).findViewById(R.id.feedDelIcon).performClick();
        // idle(500) lets the confirmation dialog appear before OK is clicked.
        app.idle(500).click("OK").click("editSourcesDoneBtn");
        assertEquals(List.of("Business News", "Top Stories"), feeds(app));
    }
}
