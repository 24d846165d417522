/*
 * Decodes a quote message body and applies it to the shared CurrentPrice for the header's symbol,
 * then logs it and notifies listeners through MarketFeedManager. Fields are read in wire order:
 * bid type, price and size; ask type, price and size; tick and cross bytes; a 32-bit time; bid and
 * ask exchange bytes; one ignored byte; and a three-byte currency. That is 30 bytes in all when
 * the body is byte-aligned.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;

public class QuoteMarshalFull extends MarshalFull {

    public QuoteMarshalFull() {
    }

    @Override
    public void unmarshal(MarshalHeader marshalHeader, MarketFeedService feedService) {
        // Read before useHeader because the symbol comes from the header, not the body.
        String symbol = marshalHeader.getSymbolString();
        useHeader(marshalHeader);

        byte bidPriceType = unmarshalPriceType();
        int bidPrice = unmarshalPrice();
        int bidSize = unmarshalSize();
        byte askPriceType = unmarshalPriceType();
        int askPrice = unmarshalPrice();
        int askSize = unmarshalSize();
        char tickIndicator = (char)unmarshalByte();
        char crossID = (char)unmarshalByte();
        int sequenceTime = unmarshalTime();
        byte bidExchangeID = unmarshalByte();
        byte askExchangeID = unmarshalByte();

        // The exchange reported is the bid side's unless crossID is A.
        String exchageInstrument = String.valueOf((char)bidExchangeID).trim();

        if (crossID == 'A') // i.e. ask
	    {
            exchageInstrument = String.valueOf((char)askExchangeID).trim(); // use the exchange of the ask side instead of the bid
        }


        // Consumed only to keep the cursor aligned with the currency field.
        unmarshalByte();

        String currency = unmarshalFixedLengthString(CURRENCY_LENGTH);

        CurrentPrice currentPrice = MarketFeedService.getCurrentPrice(symbol);
        currentPrice.setExchangeIDBid(bidExchangeID);
        currentPrice.setExchangeIDAsk(askExchangeID);
        currentPrice.updateWithQuote(symbol,exchageInstrument, currency, sequenceTime, bidPriceType, bidPrice, bidSize, askPriceType, askPrice, askSize, tickIndicator, crossID);

        feedService.logExchangeForCurrentPrice(currentPrice);

        // Update the UI
        MarketFeedManager.getInstance().updateDelegatesWithMarketData(currentPrice);
    }
}
