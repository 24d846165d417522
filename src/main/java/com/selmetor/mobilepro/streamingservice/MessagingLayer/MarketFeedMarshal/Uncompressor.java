/*
 * Inflates a complete zlib byte array into a new array. One Inflater, one read buffer of
 * MarshalFull.MAX_LENGTH bytes and one output stream are reused across calls.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

// Class that uncompresses a simple byte array.  Used with marshalling/unmarshalling.
public class Uncompressor
{
    public Inflater decompressor = new Inflater();
    byte[] buf = new byte[MarshalFull.MAX_LENGTH];
    public ByteArrayOutputStream bos = new ByteArrayOutputStream();

    public byte[] uncompress(byte[] byteArray)
            throws DataFormatException, IOException
    {
        // Both are reset so output or input from a previous call does not carry into this one.
        decompressor.reset();
        bos.reset();

        decompressor.setInput(byteArray);
        while (!decompressor.finished())
        {
            try
            {
                int count;
                // inflate returns 0 once the input is used up, a dictionary is required or the
                // stream has ended.
                while ((count = decompressor.inflate(buf, 0, buf.length)) != 0)
                    bos.write(buf, 0, count);
                // Getting zero output without reaching the end means the data is truncated or
                // needs a preset dictionary. Without this throw the outer loop would repeat
                // forever.
                if (!decompressor.finished() && (decompressor.needsInput() || decompressor.needsDictionary()))
                    throw new DataFormatException("Incomplete compressed data");
            }
            catch (DataFormatException dfe)
            {
                throw dfe;
            }
        }

        try
        {
            bos.close();
        }
        catch (IOException ioe)
        {
            throw ioe;
        }

        // toByteArray returns a copy, so the result survives the reset in the next call.
        return bos.toByteArray();
    }
}
