/*
 * Gives strategies readers for fixed-width fields over the Packer bit cursor that useHeader has
 * placed on the message body. Each reader consumes its bits in turn, so subclasses must call them
 * in exactly the message's field order. Numbers are 32 bits and 64-bit values are built from four
 * 16-bit groups. Strings are either fixed length or ended by a zero byte, and are decoded with the
 * platform default charset through a shared 1024-byte scratchBuffer.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

public abstract class MarshalFull extends MarshalStrategy {
    public static int MAX_LENGTH = 4000;
    /**
     * All 32 bits are set; unpack stops once the mask bit shifts out past bit 31, so this reads a
     * full int.
     */
    final int FOUR_BYTES = 0xFFFFFFFF;
    final int TWO_BYTES  = 0x0000FFFF;
    final int ONE_BYTE   = 0x000000FF;

    /**
     * Reused by every string read on this instance; each result is copied into a new String before
     * the next read overwrites it.
     */
    byte scratchBuffer[] = new byte[1024];

    byte unmarshalPriceType() {
        return((byte)unpack(ONE_BYTE));
    }

    int unmarshalPrice() {
        return(unpack(FOUR_BYTES));
    }

    int unmarshalSize() {
        return(unpack(FOUR_BYTES));
    }

    /**
     * Groups arrive lowest first, so groups 1, 2, 0, 0 give 2*65536 + 1 = 131073. Each group is 0
     * to 65535, so no sign extension occurs.
     */
    long unmarshalVolume() {
        long i1 = unpack(TWO_BYTES);
        long i2 = unpack(TWO_BYTES);
        long i3 = unpack(TWO_BYTES);
        long i4 = unpack(TWO_BYTES);

        return((((i4<<16|i3)<<16|i2)<<16|i1));
    }

    int unmarshalTime() {
        return(unpack(FOUR_BYTES));
    }

    /**
     * Always consumes length bytes; from the first zero byte on, the remaining positions become
     * spaces, so the result is always length characters long.
     */
    void unmarshalMarketMaker(StringBuffer buffer, int length) {
        boolean zeroFound = false;

        buffer.setLength(length);
        for(int i = 0;i < length;i++) {
            byte b = (byte)unpack(ONE_BYTE);
            if(b == 0)
                zeroFound = true;
            if(zeroFound)
                buffer.setCharAt(i,' ');
            else
                buffer.setCharAt(i,(char)b);
        }
    }

    byte unmarshalByte() {
        return((byte)unpack(ONE_BYTE));
    }

    short unmarshalShort() {
        return((short)unpack(TWO_BYTES));
    }

    int unmarshalInt() {
        return(unpack(FOUR_BYTES));
    }

    long unmarshalLong() {
        long i1 = unpack(TWO_BYTES);
        long i2 = unpack(TWO_BYTES);
        long i3 = unpack(TWO_BYTES);
        long i4 = unpack(TWO_BYTES);

        return((((i4<<16|i3)<<16|i2)<<16|i1));
    }

    void unmarshalFixedLengthBuffer(byte[] buffer, int length) {
        for(int i = 0;i < length;i++) {
            buffer[i] = (byte)unpack(ONE_BYTE);
        }
    }

    /**
     * Reads up to a zero byte, which is consumed but not stored. Bytes beyond buffer.length are
     * consumed and dropped, and the return value is then capped at buffer.length.
     */
    int unmarshalVariableLengthBuffer(byte[] buffer) {
        byte b;
        int bufferLength = buffer.length;
        int i = 0;

        while(true) {
            b = (byte)unpack(ONE_BYTE);
            if(b == 0)
                break;
            if(i < bufferLength)
                buffer[i] = b;
            i++;
        }
        if(i > bufferLength) {
            System.err.println("Error unmarshalVariableLengthBuffer truncated input.");
            return(bufferLength);
        }

        return(i);
    }

    /**
     * Uses the same zero-terminated rule, capped at 1024 bytes; a string of exactly 1024 bytes
     * also logs the truncation message.
     */
    String unmarshalVariableLengthString() {
        byte b;
        int bufferLength = scratchBuffer.length;
        int i = 0;

        while(true) {
            b = (byte)unpack(ONE_BYTE);
            if(b == 0)
                break;
            if(i < bufferLength)
                scratchBuffer[i++] = b;
        }

        if(i >= bufferLength) {
            System.err.println("Error unmarshalVariableLengthString truncated input.");
            i = bufferLength;
        }

        return(new String(scratchBuffer,0,i));
    }

    /**
     * Consumes all stringSize bytes even when there are more than 1024, keeping only the first
     * 1024.
     */
    String unmarshalFixedLengthString(int stringSize) {
        byte b;
        int bufferLength = scratchBuffer.length;
        int i = 0;

        for(i = 0;i < stringSize;i++) {
            b = (byte)unpack(ONE_BYTE);
            if(i < bufferLength) {
                scratchBuffer[i] = b;
            }
        }

        if(i >= bufferLength) {
            System.err.println("Error unmarshalFixedLengthString truncated input.");
            i = bufferLength;
        }

        return(new String(scratchBuffer,0,i));
    }
}
