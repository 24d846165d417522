/*
 * Opens a URL's input stream on a separate thread so the caller waits at most a bounded time.
 * fetchURLResponse returns the stream, or rethrows the exception that run recorded, or returns
 * null if the open has not finished.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import java.io.InputStream;
import java.net.URL;

class URLFetch extends Thread
{
    private URL url = null;
    private InputStream inputStream = null;
    private boolean error = false;
    private Exception ex;

    public URLFetch(URL url)
    {
        this.url = url;
    }

    public static InputStream fetchURLResponse(
            URL url,
            int timeout) throws Exception
    {
        URLFetch fetcher = new URLFetch(url);
        fetcher.start();
        // A timeout of 0 makes join wait until the open completes.
        fetcher.join(timeout);

        return fetcher.getInputStream();
    }

    public InputStream getInputStream() throws Exception
    {
        if (error) throw ex;

        return inputStream;
    }

    public void run()
    {
        try
        {
            inputStream = url.openStream();
        }
        catch (Exception e)
        {
            error = true;
            ex = e;
        }
    }
};
