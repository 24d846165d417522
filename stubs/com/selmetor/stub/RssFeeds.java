/*
 * Stand-in for the outside RSS news feeds the app's news sources point at (res/raw/etmp's
 * DefaultRSSFeeds, or any feed URL a user adds). Serves, under /rss/ of the brokerage stand-in:
 *   /rss/NAME.xml          an RSS 2.0 feed titled after NAME, whose items are made from NAME and the
 *                          time: one per 5 hours back from the current hour (published at half past),
 *                          newest first;
 *   /rss/NAME/HOUR.html    the article page an item links to (HOUR = hours since the epoch);
 *   /rss/NAME/HOUR.png     the item's media:content image.
 * Anything else under /rss/ answers 404.
 */
package com.selmetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Builds every response on request from the feed name, the hour and the default time zone, so a
 * given name and hour always give the same titles, text and image colour. Unlike a real news feed,
 * each item's text is a one-line made-up summary, its article page is a bare heading and
 * paragraph, and its image is a plain 120 by 80 tile of a single colour.
 */
public class RssFeeds implements HttpHandler {

    static final int ITEMS = 8, HOURS_APART = 5;

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort() + "/rss/";
        Matcher feed = Pattern.compile("/rss/([\\w-]+)\\.xml").matcher(path);
        Matcher story = Pattern.compile("/rss/([\\w-]+)/(\\d+)\\.(html|png)").matcher(path);
        byte[] body;
        String type;
        int status = 200;
        if (feed.matches()) {
            body = feed(base, feed.group(1)).getBytes(StandardCharsets.UTF_8);
            type = "application/rss+xml; charset=UTF-8";
        } else if (story.matches() && story.group(3).equals("png")) {
            body = image(story.group(1), Long.parseLong(story.group(2)));
            type = "image/png";
        } else if (story.matches()) {
            String name = story.group(1);
            long hour = Long.parseLong(story.group(2));
            body = ("<html><head><title>" + title(name, hour) + "</title></head><body><h1>" + title(name, hour) + "</h1><p>"
                    + text(name, hour) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=UTF-8";
        } else {
            status = 404;
            body = ("No feed at " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** "topstories" → "Topstories", "business-news" → "Business News". */
    static String feedTitle(String name) {
        StringBuilder b = new StringBuilder();
        for (String w : name.split("[-_]+"))
            if (!w.isEmpty()) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }

    static String title(String name, long hour) {
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM d, h:mm a z", Locale.US);
        return feedTitle(name) + " update for " + f.format(new Date(hour * 3600_000L + 1800_000L));
    }

    static String text(String name, long hour) {
        int h = (name + hour).hashCode() & 0x7fffffff;
        return feedTitle(name) + " desk: " + (h % 40 + 3) + " stories filed, index " + (h % 2 == 0 ? "up " : "down ")
                + (h % 300) / 100.0 + "%.";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String feed(String base, String name) {
        long now = System.currentTimeMillis() / 3600_000L;
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        // The channel link points back at this feed's own XML, whereas RSS 2.0 expects a channel's
        // link to name its website.
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
                + "<title>" + esc(feedTitle(name)) + "</title><link>" + base + name + ".xml</link>"
                + "<description>" + esc(feedTitle(name) + " headlines, every " + HOURS_APART + " hours") + "</description>");
        for (int i = 0; i < ITEMS; i++) {
            long hour = now - (long) i * HOURS_APART;
            String link = base + name + "/" + hour;
            b.append("<item><title>").append(esc(title(name, hour))).append("</title><link>").append(link).append(".html</link>")
                    .append("<description>").append(esc("<p>" + text(name, hour) + "</p>")).append("</description>")
                    .append("<pubDate>").append(rfc822.format(new Date(hour * 3600_000L + 1800_000L))).append("</pubDate>")
                    .append("<media:content medium=\"image\" type=\"image/png\" url=\"").append(link).append(".png\"/></item>");
        }
        return b.append("</channel></rss>").toString();
    }

    static byte[] image(String name, long hour) throws IOException {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color((name + hour).hashCode() & 0xffffff));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
