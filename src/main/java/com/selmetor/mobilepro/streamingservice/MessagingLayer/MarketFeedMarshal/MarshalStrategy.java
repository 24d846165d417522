/*
 * Base for per-type message decoders: useHeader copies the header's buffer and cursor into this
 * instance, unmarshal reads the message body from there, and complete writes the final cursor back
 * to the header. It also holds static debug settings and helpers that read OesProperties flags.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.OesProperties;

public abstract class MarshalStrategy extends Packer {
    public static boolean debug = false;
    public static String debugMmid = "";
    public final int EXCHANGE_LENGTH = 2;
    public final int CURRENCY_LENGTH = 3;
    public final byte DEFAULT_PRICE_TYPE = (byte)'D';

    MarshalHeader marshalHeader;

    public void useHeader(MarshalHeader mHeader) {
        marshalHeader = mHeader;

        buffer = marshalHeader.getBuffer();
        bitIndex = marshalHeader.getBitIndex();
        byteIndex = marshalHeader.getByteIndex();
    }

    public void complete() {
        marshalHeader.setBitIndex(bitIndex);
        marshalHeader.setByteIndex(byteIndex);
    }

    public abstract void unmarshal(MarshalHeader marshalHeader, MarketFeedService feedService);

    /**
     * True only when QUOTE_SERVER_VERSION equals OSI.
     */
    public boolean isOSIVersion(){
        return OesProperties.getProperty("QUOTE_SERVER_VERSION")!=null && OesProperties.getProperty("QUOTE_SERVER_VERSION").equals("OSI");
    }

    /**
     * Returns true unless TRADE_STATUS is exactly N, so a missing property counts as true.
     */
    public boolean isTradeStatusVersion(){
        return !(OesProperties.getProperty("TRADE_STATUS")!=null && OesProperties.getProperty("TRADE_STATUS").equals("N"));
    }


    public boolean isMDAPIVersion(){
        return OesProperties.getProperty("QUOTE_SERVER_VERSION_MDAPI")!=null && OesProperties.getProperty("QUOTE_SERVER_VERSION_MDAPI").equals("MDAPI");
    }
}
