/*
 * Reads the start of each message in a block, a type byte and a symbol, using a cursor copied out
 * of the shared BlockInfo. initialize must come first. The strategy then continues from this
 * cursor through getBuffer and the index accessors, and writes its end position back with the
 * setters. complete finally returns the cursor to BlockInfo, so the next message starts right
 * after this one.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

public class MarshalHeader extends Packer {
    int marshalType;
    String symbolString;
    byte symbolByteArray[];

    BlockInfo blockInfo;

    final int MARSHAL_TYPE_MASK = 0x00000F;
    final int SYMBOL_DATA_MASK  = 0x00000F;
    final int SYMBOL_INDEX_MASK = 0x000FFF;
    final int BYTE_MASK  = 0x000000FF;

    public MarshalHeader() {
        // Holds at most 30 symbol bytes and is reused for every message.
        symbolByteArray = new byte[30];
    }

    public void initialize(BlockInfo bi) {
        symbolString = null;
        blockInfo = bi;
        bitIndex = bi.bitIndex;
        byteIndex = bi.byteIndex;
        buffer = bi.buffer;

        // read marshal type
        marshalType = (int)unpack(BYTE_MASK);

        // read symbol size and data; a size of 0xFF means a zero-terminated symbol follows
        int symbolSize = (int) unpack(BYTE_MASK);
        // In the zero-terminated form the terminator is consumed but not counted. After 30 bytes
        // with no zero, the symbol is cut at 30 and no further byte is read.
        if ( symbolSize == BYTE_MASK ) {
            int i = 0;
            while ( i < symbolByteArray.length ) {
                symbolByteArray[i] = (byte)unpack(BYTE_MASK);
                if ( symbolByteArray[i] == 0 ) {
                    break;
                }
                i++;
            }
            symbolSize = i;
        }
        else {
            // An explicit size above 30 aborts the message; receiveBlock catches this and drops
            // the rest of the block.
            if ( symbolSize > symbolByteArray.length ) {
                throw new RuntimeException("Symbol size is out of range, messageType "+marshalType);
            }
            else {
                for(int i = 0; i < symbolSize; ++i) {
                    symbolByteArray[i] = (byte)unpack(BYTE_MASK);
                }
            }
        }
        symbolString = new String(symbolByteArray, 0, symbolSize);
    }

    public String getSymbolString() {
        return(symbolString);
    }

    public int getMarshalType() {
        return(marshalType);
    }

    public byte[] getBuffer() {
        return(buffer);
    }

    public int getBitIndex() {
        return(bitIndex);
    }

    public int getByteIndex() {
        return(byteIndex);
    }

    public void setBitIndex(int bitIndex) {
        this.bitIndex = bitIndex;
    }

    void setByteIndex(int byteIndex) {
        this.byteIndex = byteIndex;
    }

    /**
     * Must follow initialize. It clears blockInfo, so getBaseTime fails until the next initialize.
     */
    public void complete() {
        blockInfo.bitIndex = bitIndex;
        blockInfo.byteIndex = byteIndex;
        blockInfo = null;
    }

    int getBaseTime() {
        return(blockInfo.getBaseTime());
    }
}
