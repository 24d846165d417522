/*
 * Decodes one trade message body and applies its fields to the CurrentPrice record for the
 * header's symbol. The fields are read through the inherited MarshalFull readers. The updated
 * record is then logged through the supplied MarketFeedService and pushed to the MarketFeedManager
 * delegates.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;

// TRADE message marshaller.
public class TradeMarshalFull extends MarshalFull
{
    public void unmarshal(MarshalHeader marshalHeader, MarketFeedService contextMgr)
    {
        // The symbol is taken from the header rather than decoded from the body.
        String symbol = marshalHeader.getSymbolString();

        useHeader(marshalHeader);
        // The readers take no offset, so each field is decoded from where the previous read
        // stopped. This sequence fixes the body layout, starting with a 2-character exchange and a
        // 3-character currency, so reordering or dropping a read would shift every later field.
        String exchange = unmarshalFixedLengthString(2);
        String currency = unmarshalFixedLengthString(3);
        byte priceType = unmarshalPriceType();
        int price = unmarshalPrice();
        int size = unmarshalSize();
        long volume = unmarshalVolume();
        char tick = (char)unmarshalByte();
        char indicator = (char)unmarshalByte();
        int time = unmarshalTime();
        byte infractionCode = unmarshalByte();
        byte realtimeStatus = unmarshalByte();
        byte group = unmarshalByte();
        byte detailStatus = unmarshalByte();

        // The record is fetched through the static accessor by symbol, not through contextMgr.
        CurrentPrice marketData = MarketFeedService.getCurrentPrice(symbol);
        marketData.updateWithTrade(
                symbol,
                exchange,
                currency,
                time,
                priceType,
                price,
                volume,
                size,
                tick,
                indicator,
                infractionCode,
                realtimeStatus);

        // Logging and delegate notification come after updateWithTrade so both see the trade's
        // values.
        contextMgr.logExchangeForCurrentPrice(marketData);

        MarketFeedManager mfm = MarketFeedManager.getInstance();
        mfm.updateDelegatesWithMarketData(marketData);
    }
}
