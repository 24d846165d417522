/*
 * Maps each message type number to the strategy that decodes it: 3 to TradeMarshalFull, 4 to
 * CurrentPriceLevel1MarshalFull and 9 to QuoteMarshalFull, with every other slot null.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

public class MarketFeedStrategies {
    final int MARSHAL_TYPE_COUNT = 10;
    MarshalStrategy strategies[];

    public MarketFeedStrategies() {
        strategies = new MarshalStrategy[MARSHAL_TYPE_COUNT];

        strategies[0] = null;
        strategies[1] = null;
        strategies[2] = null;
        strategies[3] = new TradeMarshalFull();
        strategies[4] = new CurrentPriceLevel1MarshalFull();
        strategies[5] = null;
        strategies[6] = null;
        strategies[7] = null;
        strategies[8] = null;
        strategies[9] = new QuoteMarshalFull();
    }

    /**
     * Types above 9 fall back to slot 0, which holds null, so unmarshal skips them.
     */
    public MarshalStrategy getMarshalStrategy(int strategyIndex) {
        if(strategyIndex > 9)
            strategyIndex = 0;
        return(strategies[strategyIndex]);
    }
}
