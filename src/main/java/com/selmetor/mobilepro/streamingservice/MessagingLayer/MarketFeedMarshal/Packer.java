/*
 * Bit cursor over a byte array: byteIndex and bitIndex mark the next bit, and bits are taken from
 * the least significant end of each byte.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

public class Packer {
    byte[] buffer;
    int bitIndex;
    int byteIndex;

    /**
     * Writes the low bits of value selected by mask. The mask must be a run of ones from bit 0,
     * because the loop stops at the first zero mask bit.
     */
    public void pack(int value, int mask) {
        int byteMask = 1 << bitIndex;

        int bit = 1;
        while((mask & bit) != 0) {
            if((value & bit) != 0)
                buffer[byteIndex] |= byteMask;
            else
                buffer[byteIndex] &= ~byteMask;
            bit = bit << 1;
            byteMask = byteMask << 1;
            bitIndex++;
            if(bitIndex >= 8) {
                bitIndex = 0;
                byteMask = 1;
                byteIndex++;
            }
        }
    }

    /**
     * For example, at bitIndex 4, mask 0xFF takes the high four bits of the current byte as bits
     * 0-3 and the low four bits of the next byte as bits 4-7.
     */
    public int unpack(int mask) {
        int value = 0;
        int byteMask = 1 << bitIndex;
        byte b = buffer[byteIndex];

        int bit = 1;
        while((mask & bit) != 0) {
            if((byteMask & b) != 0)
                value |= bit;
            else
                value &= ~bit;
            bit = bit << 1;
            byteMask = byteMask << 1;
            bitIndex++;
            if(bitIndex >= 8) {
                bitIndex = 0;
                byteIndex++;
                // The next byte is loaded only if more bits are needed, so a read that ends on the
                // buffer's last byte does not index past it.
                if((mask & bit) != 0)
                    b = buffer[byteIndex];
                byteMask = 1;
            }
        }

        return(value);
    }
}
