/*
 * Batches subscribe and unsubscribe requests for quote data on a background thread. subscribe and
 * unsubscribe only queue symbols in pending lists and raise the added or removed flag. run wakes
 * every 5 ms, copies each pending list under that list's lock, and sends the copy to
 * MarketFeedService in comma-separated batches outside the lock. mCurrentSubscriptions tracks the
 * symbols currently wanted, separately from what has been sent.
 */
package com.selmetor.mobilepro.streamingservice.UserInterfaceContext;

import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;

import java.util.Iterator;
import java.util.LinkedList;

public class SubscriptionManager extends Thread
{
    private static final long SUBSCRIBER_SLEEP_TIME = 5;
    private static final String SUBSCRIBER_NAME = "Market Data Subscriber";
    private static final int MAX_SYMBOLS_PER_REQUEST = 50;
    @SuppressWarnings("unused")
    private static final int APPROXIMATE_SYMBOL_LENGTH = 12;
    private static final String QUOTE = "Quote";

    private long resubscribeTime = 0L;
    private int repeatedResubscribeCount = 0;
    /**
     * run sets this; clearing it ends the loop after the current pass.
     */
    public boolean isRunning = false;

    private String mSubscribeRequest = new String("Subscribe");
    private String mUnsubscribeRequest = new String("Unsubscribe");

    /**
     * Each flag is set when its pending list gains symbols and cleared by run when it takes the
     * list. Each is read and written only while holding that list's lock.
     */
    boolean added = false;
    boolean removed = false;

    private LinkedList<String> mAddedSymbols = new LinkedList<String>();
    private LinkedList<String> mRemovedSymbols = new LinkedList<String>();

    private LinkedList<String> mCurrentSubscriptions = new LinkedList<String>();
    /**
     * Reused for every batch; only run's thread builds batches, through sendRequests.
     */
    private StringBuffer mSymbolBuffer = new StringBuffer(600);

    public void run()
    {
        isRunning = true;
        //on start, loop until we're done
        while (isRunning)
        {
            try
            {
                sleep(SUBSCRIBER_SLEEP_TIME);
            }
            catch (InterruptedException ie)
            {

            }

            LinkedList<String> mAddedSymbolsTmp = null;
            boolean needAdd = false;
            // The list is copied and cleared under its lock, and the request is sent after the
            // lock is released, so a slow send never blocks subscribe callers.
            synchronized (mAddedSymbols)
            {
                if (added == true)
                {
                    needAdd = true;
                    added = false;
                    mAddedSymbolsTmp = new LinkedList<String>(mAddedSymbols);
                    mAddedSymbols.clear();
                }
            }

            if (needAdd && mAddedSymbolsTmp != null)
            {
                // send subscribe request.
                sendRequests(0, mAddedSymbolsTmp, mSubscribeRequest);
            }

            // Removals are handled after additions in the same pass, so a symbol subscribed and
            // then unsubscribed before the pass ends up unsubscribed.
            LinkedList<String> mRemovedSymbolsTmp = null;
            boolean needRemove = false;
            synchronized (mRemovedSymbols)
            {
                if (removed == true)
                {
                    removed = false;
                    needRemove = true;
                    mRemovedSymbolsTmp = new LinkedList<String>(mRemovedSymbols);
                    mRemovedSymbols.clear();
                }
            }

            if (needRemove && mRemovedSymbolsTmp != null)
            {
                // send unsubscribe request.
                sendRequests(0, mRemovedSymbolsTmp, mUnsubscribeRequest);
            }
        }
    }

    // Method to add symbol to the subscribe list
    public synchronized void subscribe(String symbol)
    {
        // A pending unsubscribe of this symbol is cancelled instead of queuing a new subscribe.
        synchronized (mRemovedSymbols)
        {
            // The removed flag stays set, so run may later copy an empty list; sendRequests then
            // sends nothing.
            if (mRemovedSymbols.remove(symbol))
            {
                addToList(mCurrentSubscriptions, symbol);
                return;
            }
        }

        synchronized (mAddedSymbols)
        {
            // Duplicates are not filtered, so subscribing twice before a pass sends the symbol
            // twice.
            addToList(mAddedSymbols, symbol);
            added = true;
        }

        addToList(mCurrentSubscriptions, symbol);
    }

    // Method to add symbol to the unsubscribe list
    public synchronized void unsubscribe(String symbol)
    {

        synchronized (mRemovedSymbols)
        {
            // A pending subscribe for the same symbol is not cancelled; both are sent, subscribe
            // first.
            addToList(mRemovedSymbols, symbol);
            removed = true;
        }

        // LinkedList.remove drops only the first occurrence, so a symbol subscribed twice still
        // appears once.
        removeFromList(mCurrentSubscriptions, symbol);
    }

    // Adds the symbol to the list
    private void addToList(LinkedList<String> symbolList, String symbol)
    {
        if (symbolList != null)
        {
            symbolList.addLast(symbol);
        }
    }

    // Removes the symbol from the list
    private void removeFromList(LinkedList<String> symbolList, String symbol)
    {
        if (symbolList != null)
        {
            symbolList.remove(symbol);
        }
    }

    // Sends subscribe / unsubscribe requests.
    private void sendRequests(long sleepTime, LinkedList<String> symbolList, String Type)
    {
        sendRequests(sleepTime, QUOTE, symbolList, Type);
    }

    // Sends subscribe / unsubscribe requests.
    private void sendRequests(long sleepTime, String dataType, LinkedList<String> symbolList, String Type)
    {
        // Symbols are sent to the server in groups of 50 comma delimited symbols at a time.
        Iterator<String> symbolListIterator = symbolList.iterator();
        while (symbolListIterator.hasNext())
        {
            //if need to sleep.  Slow down rate of requests.
            if (sleepTime > 0)
            {
                try
                {
                    sleep(sleepTime);
                }
                catch (InterruptedException ie)
                {

                }
            }

            loadSymbols(symbolListIterator);
            sendRequest(mSymbolBuffer.toString(), dataType, Type);
        }
    }

    // sends Request for subscribe or unsubscribe.
    private void sendRequest(String symbols, String dataType, String Type)
    {
        try
        {
            MarketFeedService.getSharedInstance().sendRequest(symbols, dataType, Type);
        }
        catch(Exception ex)
        {
            // A failed send resets the feed connection; the batch is not resent here.
            MarketFeedService.getSharedInstance().resetConnection();
        }

    }

    // Loads Symbols
    private void loadSymbols(Iterator symbolListIterator)
    {
        mSymbolBuffer.setLength(0);
        // The post-increment test compares the count before this symbol. At 50 the test fails
        // before hasNext is called, so no symbol is consumed. For example, 120 queued symbols
        // become batches of 50, 50 and 20.
        int loop = 0;
        // Iterate through the list of symbols.
        while ((loop++ < MAX_SYMBOLS_PER_REQUEST) && symbolListIterator.hasNext())
        {
            // loop was already incremented, so it is 1 for the first symbol and the comma goes
            // before every later one.
            if (loop > 1)
            {
                mSymbolBuffer.append(",");
            }
            mSymbolBuffer.append((String) symbolListIterator.next());
        }

    }
}
