/*
 * Tests the market-feed client end to end, then its static decoders on their own. The first test
 * starts the shared MarketFeedService and subscribes a stock, an index and an option. It polls the
 * per-symbol CurrentPrice cache until each symbol has a name, a trade and a quote, then closes the
 * connection and checks the decoded fields. The second test needs no connection and checks price
 * scaling, difference strings and packed market times.
 */
package com.selmetor.mobilepro.streamingservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.OESPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.PriceConverter;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.TimeConverter;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The feed client against the market-feed stand-in: handshake, subscription, frames and the three decoders. */
@RunWith(HttpclientFriendlyRunner.class)
public class MarketFeedTest {

    private static final String OPTION = "IBM Jan 20 '12 $150 Call";

    @Test
    public void decodesTheTradeLevel1AndQuoteMessagesOfSubscribedSymbols() throws Exception {
        AppDriver.launch(); // the stand-ins, and the app's SIT settings
        MarketFeedService feed = MarketFeedService.getSharedInstance();
        feed.start();
        feed.sendRequest("IBM,$SPX," + OPTION, "Quote", "Subscribe");
        // Polls at most 40 times at 500 ms, so it waits about 20 seconds. It stops early once all
        // three symbols report an update, and a timeout only shows up as failed assertions below.
        for (int i = 0; i < 40 && !(updated("IBM") && updated("$SPX") && updated(OPTION)); i++) Thread.sleep(500);
        feed.closeConnection();
        Thread.sleep(300);

        assertTrue(feed.getChannel().startsWith("127.0.0.1:"));
        CurrentPrice ibm = MarketFeedService.getCurrentPrice("IBM");
        // Level-1: its strings, read after some 60 fields, and the tail of the message
        assertEquals("Ibm Corp", ibm.getCompanyName());
        assertEquals("Technology", ibm.getSector());
        assertEquals("Software", ibm.getIndustry());
        assertEquals(Constants.InstrumentType.Stock, ibm.getInstrumentType());
        assertTrue(ibm.getPreviousClosePrice() > 0);
        // Trade and Quote of one update: bid and ask a cent either side of the last trade
        assertEquals(ibm.getTradePrice() - 0.01, ibm.getQuoteBid(), 1e-9);
        assertEquals(ibm.getTradePrice() + 0.01, ibm.getQuoteAsk(), 1e-9);
        assertTrue(ibm.getVolume() > 0);
        // the feed's New York market time is now
        assertTrue(Math.abs(ibm.getTime() - System.currentTimeMillis()) < 5000);

        CurrentPrice spx = MarketFeedService.getCurrentPrice("$SPX");
        assertEquals(Constants.InstrumentType.Index, spx.getInstrumentType());
        assertEquals("SPX Index", spx.getCompanyName());

        CurrentPrice option = MarketFeedService.getCurrentPrice(OPTION);
        assertEquals(Constants.InstrumentType.Option, option.getInstrumentType());
        assertEquals("IBM", option.getOptionUnderlyer());
        assertEquals(100, option.getContractSize());
        assertEquals(OPTION, option.getDisplaySymbol());
        assertEquals(option.getTradePrice() + 0.01, option.getQuoteAsk(), 1e-9);
    }

    private static boolean updated(String symbol) {
        CurrentPrice cp = MarketFeedService.getCurrentPrice(symbol);
        // The ask only exceeds the trade price once both a Trade and a Quote message have been
        // applied, so this waits for both.
        return cp.getCompanyName() != null && cp.getTradePrice() > 0 && cp.getQuoteAsk() > cp.getTradePrice();
    }

    @Test
    public void priceTypesScaleAndMarketTimesFormat() {
        // Price type 'B' divides by 100, so 12345 becomes 123.45. Type '4' divides by 16, while
        // '0' and the unknown type 'Z' leave the raw value unscaled.
        assertEquals(123.45, PriceConverter.convertPrice((byte) 'B', 12345), 1e-9);
        assertEquals(12345, PriceConverter.convertPrice((byte) '0', 12345), 1e-9);
        assertEquals(12345 / 16.0, PriceConverter.convertPrice((byte) '4', 12345), 1e-9);
        assertEquals(12345, PriceConverter.convertPrice((byte) 'Z', 12345), 1e-9);
        // Type '3' is in eighths here, so going from 5 to 7 gives 2 × 0.125 = +0.25, signed and
        // shown to two places.
        assertEquals("+0.25", OESPrice.getDifferenceString(new OESPrice((byte) '3', 5), new OESPrice((byte) '3', 7)));
        // Hour, minute and second sit in the top three bytes, and the low byte is left at zero.
        assertEquals("14:30:05", TimeConverter.getMarketTimeString(14 << 24 | 30 << 16 | 5 << 8));
    }
}
