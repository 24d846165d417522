/*
 * Submits an article's HTML page as a feed address and expects RSSAddSource to stay in front,
 * showing the app's invalid-feed message.
 */
package com.selmetor.mobilepro.activity;

import static com.selmetor.mobilepro.activity.NewsScreens.*;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HttpclientFriendlyRunner.class)
public class RSSInvalidFeedTest {

    @Test
    public void pageThatIsNoFeedIsRefused() throws Exception {
        // idle(1000) lets the page fetch and the feed check finish before the screen is read.
        AppDriver app = addSource("127.0.0.1:8700/rss/technology/1.html").idle(1000);
        assertTrue(app.current() instanceof RSSAddSource);
        assertTrue(app.shows(app.current().getString(R.string.invalid_rss_feed_err_msg)));
    }
}
