/*
 * Adds a feed address typed without a scheme and checks that it is appended as a fourth source
 * after the three listed before it. It opens that feed and its first article, and checks the
 * detail text and image. It then follows the original-article link and checks the URL the WebView
 * loaded. The helpers come from NewsScreens.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.NewsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Against the RSS stand-in, stubs/com/selmetor/stub/RssFeeds. */
@RunWith(HttpclientFriendlyRunner.class)
public class RSSAddSourceTest {

    @Test
    public void addedSourceListsArticlesThatOpenWithImageAndOriginal() throws Exception {
        AppDriver app = addSource("127.0.0.1:8700/rss/technology.xml").click("editSourcesDoneBtn");
        assertEquals(List.of("Top Stories", "Business News", "Markets", "Technology"), feeds(app));
        // Index 3 is the source just added, the fourth in the list.
        app.item("editSourceList", 3);
        assertEquals("Technology", text(app, "txtRSSFeedTitle"));
        String headline = row(app, "todaysNews", 0, "txtNewsHeadline");
        assertTrue(headline.startsWith("Technology update for "));
        app.item("todaysNews", 0).idle(1000);
        assertTrue(app.current() instanceof NewsDetail);
        assertEquals(headline, text(app, "newsDetailHeadline"));
        assertTrue(text(app, "newsDetailTextArea").startsWith("Technology desk: "));
        assertNotNull(((ImageView) app.view("newsImage")).getDrawable());
        app.click("btnGotoOrigArticle");
        assertTrue(app.current() instanceof RSSArticleWebView);
        String url = shadowOf((WebView) app.view("webView")).getLastLoadedUrl();
        // The pattern needs the article page path to end in digits followed by .html on the same
        // host and port as the feed.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:8700/rss/technology/\\d+\\.html"));
    }
}
