/*
 * Opens the first article on the RSS tab and then the first two stories of latest headlines. It
 * reads the headlines from the list before opening a story, pages forward with btnNext, and checks
 * the detail against them. It then goes back, switches to Market News through RightNavBtn, and
 * checks the header, body and both paging directions. Because headlines are read first, the detail
 * checks do not depend on any fixed story text.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.NewsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class NewsStoryTest {

    @Test
    public void storyWithPreviousAndNext() throws Exception {
        // After a feed's articles on the RSS tab, the All Sources tab's stories open and page too.
        AppDriver app = openNews().click("RSSFeedTab").item("todaysNews", 0).click("latestHeadlinesTab");
        String first = row(app, "todaysNews", 0, "txtNewsHeadline"), second = row(app, "todaysNews", 1, "txtNewsHeadline");
        app.item("todaysNews", 0);
        assertTrue(app.current() instanceof NewsDetail);
        assertEquals(first, text(app, "newsDetailHeadline"));
        app.click("btnNext");
        assertEquals(second, text(app, "newsDetailHeadline"));

        // back returns to the news list; RightNavBtn then moves to Market News, whose rows replace
        // the ones read above.
        app.back().click("RightNavBtn");
        first = row(app, "todaysNews", 0, "txtNewsHeadline");
        second = row(app, "todaysNews", 1, "txtNewsHeadline");
        app.item("todaysNews", 0);
        assertTrue(app.current() instanceof NewsDetail);
        assertEquals(first, text(app, "newsDetailHeadline"));
        assertEquals(first, text(app, "newsDetailHeader"));
        assertTrue(text(app, "newsDetailTextArea").startsWith("Djind Index (DJIND) last traded at $"));
        app.click("btnNext");
        assertEquals(second, text(app, "newsDetailHeadline"));
        // After btnNext the body belongs to the second story, which mentions SPX rather than
        // DJIND.
        assertTrue(text(app, "newsDetailTextArea").contains("(SPX) last traded"));
        app.click("btnPrev");
        assertEquals(first, text(app, "newsDetailHeadline"));
    }
}
