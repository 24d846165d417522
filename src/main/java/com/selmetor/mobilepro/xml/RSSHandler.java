/*
 * Reads RSS XML through a SAX parser in which this object is the content handler, producing either
 * feed metadata or a list of articles. A public entry point sets targetFlag, resets the output
 * state, fetches the XML (a URL stream for the feed, an HTTP GET with a user-agent header for
 * articles), and parses it. The parse calls startElement, characters and endElement, which share
 * the boolean position flags, the text builder and the current feed or article. Because all of
 * this lives in instance fields, one parse must finish before the next starts. Helper methods
 * strip markup from titles and descriptions and turn publication dates into display strings.
 */
package com.selmetor.mobilepro.xml;

import android.util.Log;

import com.vallevik.mobile.urls.MobileProURL;
import com.selmetor.mobilepro.bean.RSSArticle;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.common.ETLog;
import com.taldemex.async.AsyncCallback;
import com.taldemex.result.Fault;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RSSHandler extends DefaultHandler   {
    /**
     * Mode set by createFeed: endElement then captures channel title and description.
     */
    private static final int TARGET_FEED = 0;
    /**
     * Mode set by the getArticles methods: endElement then collects finished items into
     * articleList.
     */
    private static final int TARGET_ARTICLES = 1;
    /**
     * Limit on articleList. Items past the twentieth are parsed but not kept.
     */
    private static final int MAX_ARTICLES = 20;

    // Resolves every external entity to empty content so feeds cannot pull in outside resources
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // Every external entity is replaced by an empty stream, so the parser never opens a
            // DTD or entity reference.
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Chooses which block at the end of endElement runs; it must be set before xr.parse is called.
     */
    private int targetFlag;

    // Boolean flags
    private boolean inRoot = false;
    /**
     * Position flags set on opening tags and cleared on closing ones. endElement reads inRoot,
     * inItem and inImage to decide where the text belongs.
     */
    private boolean inItem = false;
    private boolean inTitle = false;
    private boolean inLink = false;
    private boolean inDescription = false;
    private boolean inCopyRight = false;
    private boolean inImage = false;
    private boolean pubDate = false;
    private boolean inMedia = false;

    private RSSFeed currentFeed = null;
    private RSSArticle currentArticle = null;
    private ArrayList<RSSArticle> articleList = null;

    private String feedTitle = null;
    private String feedLink = null;
    private String feedDescription = null;
    private String newsProvider = null;
    /**
     * Collects the text of the element currently being read. It is null after an opening item or
     * image tag, so text placed directly inside those elements is not stored.
     */
    private StringBuilder builder = null;
    private String mediaType = null;
    private String mediaContent = null;


    /*
        Start element, called on each open xml tag
    */
    @Override
    public synchronized void startElement(String uri, String localName,
                                          String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // The builder is dropped at every opening tag. An element with child elements therefore
        // keeps only the text that follows its last child's opening tag.
        builder = null;

        // This check is separate from the chain below, so the rss tag sets inRoot and then still
        // gets a builder.
        if ( localName.trim().equals("rss") ) {
            inRoot = true;
        }
        if ( localName.trim().equals("title") ) {
            inTitle = true;
        }
        else if ( localName.trim().equals("item")) {
            inItem = true;
            currentArticle = new RSSArticle();
        }
        else if ( localName.trim().equals("link")) {
            inLink = true;
        }
        else if ( localName.trim().equals("description")) {
            inDescription = true;
        }
        else if ( localName.trim().equals("image")) {
            inImage = true;
        }
        else if ( localName.trim().equals("pubDate")) {
            pubDate = true;
        }
        else if ( localName.trim().equals("copyright")) {
            inCopyRight = true;
        }
        else if ( localName.trim().equals("content")) {
            // Media content gives its kind through the medium attribute, or the type attribute
            // when medium is missing, and gives its location through url. Both are kept until the
            // closing content tag.
            inMedia = true;
            mediaType = attributes.getValue("medium");
            if (mediaType == null)
                mediaType = attributes.getValue("type");
            mediaContent = attributes.getValue("url");

        }

        // A fresh builder is made for every other tag. characters only appends while a builder
        // exists.
        if (localName.equals("item") || localName.equals("image")) {
            // item and image hold child elements, so no text is collected for them
        } else {
            // only create a special string builder object if it's NOT
            // an open item or open image tag
            builder = new StringBuilder();
        }
    }

    /*
        End element, called on each closing xml tag
    */
    @Override
    public synchronized void endElement(String uri, String name, String qName) throws SAXException {
        // Set title
    	if (name.trim().equals("title") ) {
            // A title outside any item or image belongs to the channel. An image title sets
            // nothing, and neither does a title in createFeed when currentFeed is null.
            if ( !inItem && !inImage ) {
                if ( currentFeed != null )
                    currentFeed.setTitle(builder.toString().trim());
            }
            else if ( inItem ) {
                // Item titles pass through format, which strips tags and collapses whitespace. The
                // channel title above is only trimmed.
                currentArticle.setTitle(format(builder.toString().trim()));

            }
            inTitle = false;
        }
        // the end of an item, set inItem to false
        else if ( name.trim().equals("item") ) {
            inItem = false;
        }
        // Set link
        else if ( name.trim().equals("link") && qName.equals("link")) {
            // This branch runs only when the qualified name is exactly link. A prefixed element
            // such as atom:link fails the test, so it cannot overwrite the item's link.
            if ( inItem ) {
                currentArticle.setLink(builder.toString());
            }
            inLink = false;
        }
        // Set description
        else if ( name.trim().equals("description") ) {
            if ( !inItem && !inImage ) {
                if ( currentFeed!= null )
                    currentFeed.setDescription(builder.toString());
            }
            else if ( inItem )
                currentArticle.setDescription(format(builder.toString()));
            inDescription = false;
        }
        // Set image
        else  if ( name.trim().equals("image") ) {
            inImage = false;
        }
        else if ( name.trim().equals("pubDate") ) {
            if ( inItem ) {
                // When no pattern matches, the raw text becomes the display string and pubDate
                // stays unset on the article.
                Date pub_date = this.parseDate(builder.toString().trim());
                if (pub_date == null) {
                    currentArticle.setPubDateStr(builder.toString().trim());
                } else {
                    currentArticle.setPubDateStr(this.formatDate(pub_date));
                    currentArticle.setPubDate(pub_date);
                }
            }
            pubDate = false;
        }
        else if ( name.trim().equals("content")) {
            // The media attributes captured at the opening tag are copied onto the article only
            // while an article exists, and only when non-null.
            if (mediaType != null && currentArticle != null)
                currentArticle.setMediaType(mediaType);
            if (mediaContent != null && currentArticle != null)
                currentArticle.setMediaContent(mediaContent);
            inMedia = false;
        }
        else if ( name.trim().equals("copyright")) {
            inCopyRight = false;
        }
        else if ( name.trim().equals("rss") ) {
            inRoot = false;
        }

        // Runs after every closing tag inside rss. The first time link, title and description are
        // all set, title and description are copied to fields and cleared on the feed. Clearing
        // stops the block from firing again until both are set anew, and createFeed restores them
        // after parsing. If there is no rss root element, nothing is ever captured.
        if(targetFlag==TARGET_FEED && inRoot) {
            if(
                    currentFeed!=null &&
                            currentFeed.getLink()!=null &&
                            currentFeed.getTitle()!=null &&
                            currentFeed.getDescription()!=null
                    ) {
                ETLog.i("VKT-RSSHandler", "Title: " + currentFeed.getTitle() + ", link: " + currentFeed.getLink() + ", description: " + currentFeed.getDescription());
                feedTitle=currentFeed.getTitle();
                feedDescription=currentFeed.getDescription();
                currentFeed.setTitle(null);
                currentFeed.setDescription(null);
            }
        }

        // An item is kept only if it has both a link and a title. currentArticle is cleared only
        // in that case, and the next opening item tag replaces it in any case.
        if(targetFlag==TARGET_ARTICLES && inRoot && name.trim().equals("item")) {
            if(
                    currentArticle!=null &&
                            currentArticle.getLink()!=null &&
                            currentArticle.getTitle()!=null
                    ) {
                currentArticle.setProvider(newsProvider);
                // Once the list holds MAX_ARTICLES, later valid items are dropped, but parsing
                // goes on to the end of the document.
                if ( articleList.size() < RSSHandler.MAX_ARTICLES ) {
                    articleList.add(currentArticle);
                }
                currentArticle=null;
            }
        }
    }

    /*
         Called on the following structure:
         <tag>characters</tag>
     */
    @Override
    public synchronized void characters(char[] ch, int start, int length) throws SAXException {
        if(builder!=null && !inCopyRight) {
            builder.append(ch, start, length);
        }
    }

    /**
     * Creates a new RSS Feed using the RSSfeed class
     * This feed will have a link, title and description
     * @param feedLink the URL of the feed
     * @return an RSSfeed
     */
    public RSSFeed createFeed(URL feedLink) throws Exception, IOException, SAXException, ParserConfigurationException {
        // The mode and a new feed must be set before parsing, because endElement writes into
        // currentFeed.
        targetFlag=TARGET_FEED;
        currentFeed = new RSSFeed();
        // The link is set first, so the completeness check in endElement only waits for a title
        // and description.
        currentFeed.setLink(feedLink.toString());

        /* get a factory */
        SAXParserFactory spf = SAXParserFactory.newInstance();
        /* get a new instance of parser */
        SAXParser sp = spf.newSAXParser();
        /* parse the file and also register this class for call backs */
        XMLReader xr = sp.getXMLReader();
        xr.setContentHandler(this);
        // With this resolver set, entity lookups during the parse return empty input instead of
        // fetching anything.
        xr.setEntityResolver(NO_EXTERNAL_ENTITIES);

        // The URL stream is opened directly. Any I/O or parse failure propagates to the caller; it
        // is not logged.
        InputSource is = new InputSource(feedLink.openStream());

        // CNN feeds are read as ISO-8859-1, all others as UTF-8
        if (!feedLink.getHost().contains("cnn.com"))
            is.setEncoding("utf-8");
        else
            is.setEncoding("iso-8859-1");


        // This parse is synchronous. When it returns, feedTitle and feedDescription hold what
        // endElement captured.
        xr.parse(is);
        // Copies the captured values back, because endElement cleared them on currentFeed after
        // capturing them.
        currentFeed.setTitle(feedTitle);
        currentFeed.setDescription(feedDescription);

        return currentFeed;
    }

    /**
     *
     * Returns ArrayList of articles from RSS feed
     * @param feed the feed to read
     * @return the articles found
     */
    public synchronized ArrayList<RSSArticle> getArticles(RSSFeed feed) {
        try {
            // The mode, provider and a new list are set before parsing, so each article gets this
            // feed's provider and earlier results are not mixed in.
            targetFlag=TARGET_ARTICLES;
            newsProvider = feed.getProvider();
            articleList = new ArrayList<RSSArticle>();

            /* get a factory */
            SAXParserFactory spf = SAXParserFactory.newInstance();

            /* get a new instance of parser */
            SAXParser sp = spf.newSAXParser();

            /* parse the file and also register this class for call backs */
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);
            xr.setEntityResolver(NO_EXTERNAL_ENTITIES);

            ETLog.i("RSSHandler", "Feed URL: " + feed.getLink());

            // Fetches the feed over HTTP, sending the user-agent value from the shared
            // MobileProURL header map.
            HttpClient client = new DefaultHttpClient();
            HttpGet req = new HttpGet(feed.getLink());
            req.setHeader("user-agent", (String) MobileProURL.INSTANCE.getHTTPHeaders().get("user-agent"));

            HttpResponse resp = client.execute(req);
            InputSource is = new InputSource(resp.getEntity().getContent());

            // CNN feeds are read as ISO-8859-1, all others as UTF-8
            if (!feed.getLink().contains("cnn.com"))
                is.setEncoding("utf-8");
            else
                is.setEncoding("iso-8859-1");

            // Each failure below is only logged, so the caller gets whatever articles were added
            // before the parse stopped, or an empty list.
            xr.parse(is);

        } catch (IOException e) {
            Log.e("RSSHandler", e.toString());
        } catch (SAXException e) {
            Log.e("RSSHandler", e.toString());
        } catch (ParserConfigurationException e) {
            Log.e("RSSHandler",e.toString());
        }

        // Never null after a call: the list is created before any step that can throw one of the
        // caught exceptions.
        return articleList;

    }

    /**
     *
     * Returns List (Parent for ArrayList) of articles from RSS feed
     * @param feedURL the URL of the feed to read
     * @return List<RSSArticle>
     */
    public List<RSSArticle> getArticles(String feedURL) {
        try {
            // Same flow as the feed-based overload, using a plain URL string. It does not assign
            // newsProvider, and unlike the other two overloads it is not synchronized.
            targetFlag=TARGET_ARTICLES;

            articleList = new ArrayList<RSSArticle>();

            /* get a factory */
            SAXParserFactory spf = SAXParserFactory.newInstance();

            /* get a new instance of parser */
            SAXParser sp = spf.newSAXParser();

            /* parse the file and also register this class for call backs */
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);
            xr.setEntityResolver(NO_EXTERNAL_ENTITIES);

            ETLog.i("VKT-RSSHandler", "Feed URL: " + feedURL);

            HttpClient client = new DefaultHttpClient();
            HttpGet req = new HttpGet(feedURL);
            req.setHeader("user-agent", (String) MobileProURL.INSTANCE.getHTTPHeaders().get("user-agent"));

            HttpResponse resp = client.execute(req);

            InputSource is = new InputSource(resp.getEntity().getContent());
            if (!feedURL.contains("cnn.com"))
                is.setEncoding("utf-8");
            else
                is.setEncoding("iso-8859-1");
            xr.parse(is);

        } catch (IOException e) {
            Log.e("RSSHandler", e.toString());
        } catch (SAXException e) {
            Log.e("RSSHandler", e.toString());
        } catch (ParserConfigurationException e) {
            Log.e("RSSHandler",e.toString());
        }

        // Returns the articles gathered so far; an I/O or parse failure gives a partial or empty
        // list.
        return articleList;

    }


    /**
     *
     * Reads the articles of an RSS feed and reports them through the callback
     * @param feed the feed to read
     * @param onRSSArticlesRetrieved receives the articles, or a failure when none were found
     */
    public synchronized void getArticles(RSSFeed feed, AsyncCallback onRSSArticlesRetrieved ) {
        try {
            // Same fetch and parse as the list-returning overload, except that the result goes to
            // the callback instead of being returned.
            targetFlag=TARGET_ARTICLES;
            newsProvider = feed.getProvider();
            articleList = new ArrayList<RSSArticle>();

            /* get a factory */
            SAXParserFactory spf = SAXParserFactory.newInstance();

            /* get a new instance of parser */
            SAXParser sp = spf.newSAXParser();

            /* parse the file and also register this class for call backs */
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);
            xr.setEntityResolver(NO_EXTERNAL_ENTITIES);

            ETLog.i("RSSHandler", "Feed URL: " + feed.getLink());

            HttpClient client = new DefaultHttpClient();
            HttpGet req = new HttpGet(feed.getLink());
            req.setHeader("user-agent", (String) MobileProURL.INSTANCE.getHTTPHeaders().get("user-agent"));

            HttpResponse resp = client.execute(req);

            InputSource is = new InputSource(resp.getEntity().getContent());

            // CNN feeds are read as ISO-8859-1, all others as UTF-8
            if (!feed.getLink().contains("cnn.com"))
                is.setEncoding("utf-8");
            else
                is.setEncoding("iso-8859-1");

            xr.parse(is);

        } catch (IOException e) {
            Log.e("RSSHandler", e.toString());
        } catch (SAXException e) {
            Log.e("RSSHandler", e.toString());
        } catch (ParserConfigurationException e) {
            Log.e("RSSHandler",e.toString());
        }

        // An empty list, whether from a failed fetch or from a feed with no complete items, is
        // reported through onFailure. Either callback receives the error value of a new Fault.
        Fault fault = new Fault();
        if (articleList.size() > 0)
            onRSSArticlesRetrieved.onSuccess(articleList, fault.getError());
        else
            onRSSArticlesRetrieved.onFailure(fault.getError());

    }




    //----------- Formatting Routines -------------------------------------------------------//

    private String format(String article) {
        // Each whitespace character, newlines included, becomes a space first. This lets the
        // non-greedy tag pattern, whose dot does not match newlines, remove tags that span lines.
        // For example "<b>Big\nnews</b> today" becomes "Big news today".
        article = article.replaceAll("\\s", " ");
        article = article.replaceAll("\\<.*?\\>","");
        return article.trim();
    }

    /**
     *
     * @param pubDate the date from the News XML
     * @return the parsed date, or null if no known pattern matches
     */
    private synchronized Date parseDate(String pubDate)
    {
        // Patterns are tried from most to least detailed: with seconds and zone, then with minutes
        // and zone, then the date alone. The first successful parse is returned. Day and month
        // names are matched using the device's default locale.
        String DATE_FORMAT_PATTERN1 = "EEE, dd MMM yyyy HH:mm:ss z";
        SimpleDateFormat DATE_FORMAT1 = new SimpleDateFormat(DATE_FORMAT_PATTERN1);
        String DATE_FORMAT_PATTERN2 = "EEE, dd MMM yyyy HH:mm z";
        SimpleDateFormat DATE_FORMAT2 = new SimpleDateFormat(DATE_FORMAT_PATTERN2);
        String DATE_FORMAT_PATTERN3 = "EEE, dd MMM yyyy";
        SimpleDateFormat DATE_FORMAT3 = new SimpleDateFormat(DATE_FORMAT_PATTERN3);
        boolean flag = false;
        Date parsed_date = null;

        // A null input returns null before any pattern is tried.
        if (pubDate == null) {
            return parsed_date;
        }

        // Each try returns on success; a ParseException only sets flag so that the next pattern is
        // attempted.
        try
        {
            return parsed_date = DATE_FORMAT1.parse(pubDate);
        }
        catch (ParseException ex)
        {
            flag = true;
        }

        if (flag == true) {
            try
            {
                flag = false;
                return parsed_date = DATE_FORMAT2.parse(pubDate);
            }
            catch (ParseException ex)
            {
                flag = true;
            }
        }

        if (flag == true) {
            try
            {
                flag = false;
                return parsed_date = DATE_FORMAT3.parse(pubDate);
            }
            catch (ParseException ex)
            {
            }
        }

        // Reached only when all three patterns fail, so the result is null.
        return parsed_date;
    }

    private synchronized String formatDate(Date pubDate) {

        String date = null;
        Date input = new Date(pubDate.getTime());

        String DISPLAY_DATE_FORMAT_PATTERN = "MM/dd/yyyy";
        String DISPLAY_DATETIME_FORMAT_PATTERN = "MM/dd/yyyy hh:mm a";
        SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat(DISPLAY_DATE_FORMAT_PATTERN);
        SimpleDateFormat DISPLAY_DATETIME_FORMAT = new SimpleDateFormat(DISPLAY_DATETIME_FORMAT_PATTERN);
        DISPLAY_DATETIME_FORMAT.setTimeZone(TimeZone.getTimeZone("America/New_York"));

        // A date at exactly midnight in the device's default time zone is shown without a time.
        // This is what the date-only third pattern produces. Any other time uses the 12-hour
        // format converted to the America/New_York zone, for example "MM/dd/yyyy hh:mm a" with PM.
        if (input.getHours() == 0 && input.getMinutes() == 0 && input.getSeconds() == 0)
            date = DISPLAY_DATE_FORMAT.format(input);
        else
            date = DISPLAY_DATETIME_FORMAT.format(input);

        return date;
    }
}
