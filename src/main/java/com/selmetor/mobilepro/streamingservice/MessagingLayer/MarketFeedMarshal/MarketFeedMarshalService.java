/*
 * Maintains a connection to a market feed server and turns its stream of length-prefixed blocks
 * into calls on MarketFeedService. connect opens a TCP socket, or falls back to an HTTP response
 * stream, and reads the server's handshake to return an id. run then loops on the shared
 * dataInputStream, optionally uncompresses each block, and hands it to receiveBlock. receiveBlock
 * walks the block one message at a time: MarshalHeader reads the type and symbol,
 * MarketFeedStrategies picks the MarshalStrategy for that type, and the strategy decodes the rest.
 * Whenever dataSocket and dataInputStream are both null, run asks the callback to reconnect, so
 * reset and the error paths trigger reconnection by clearing them.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class MarketFeedMarshalService {
    /**
     * Callback whose reconnect() is invoked by run whenever both connection fields have been
     * cleared.
     */
    MarketFeedMarshalInterface marketFeedMarshalInterface;

    private MarketFeedService feedService;

    static private String TAG = "MarketFeedMarshalService";

    /**
     * Counts every connect attempt; once it passes 20, each further attempt first waits 60
     * seconds, and nothing in this class resets it.
     */
    int connectCount;
    /**
     * Start of the current run of empty reads, in epoch seconds; 0 means no such run, and any
     * non-empty block sets it back to 0.
     */
    long utcBegin;
    long utcEnd;
    /**
     * Counts idle checks in alwaysStreaming mode; from 100 on, an idle connection is no longer
     * dropped.
     */
    int retries;

    String serverHost;
    int serverPort;


    BlockInfo blockInfo;
    MarketFeedStrategies marketFeedStrategies;

    /**
     * Reused across blocks and grown only when a block is larger, so bytes past the current length
     * may be stale; receiveBlock is always given the valid length.
     */
    byte[] buffer;
    byte[] compressedBuffer;

    /**
     * Loop condition for run, cleared only by stop; the catch blocks also use it to decide whether
     * a failure is a real connection loss.
     */
    boolean flag;

    Socket dataSocket;

    DataInputStream dataInputStream;

    boolean alwaysStreaming;

    MarshalHeader marshalHeader;

    Uncompressor uncompressor;

    private boolean isDataCompressed = false;

    /**
     * Leaves isDataCompressed false, so run reads blocks as raw payloads.
     */
    public MarketFeedMarshalService(MarketFeedService feedService, MarketFeedMarshalInterface callback, boolean alwaysStreaming) {
        serverHost = null;
        serverPort = 0;
        retries = 0;
        connectCount = 0;
        utcBegin = 0l;
        utcEnd = 0l;
        blockInfo = new BlockInfo();
        dataSocket = null;
        flag = true;
        this.alwaysStreaming = false;
        marshalHeader = new MarshalHeader();
        uncompressor = new Uncompressor();
        this.feedService = feedService;
        this.marketFeedMarshalInterface = callback;
        marketFeedStrategies = new MarketFeedStrategies();
        this.alwaysStreaming = alwaysStreaming;
    }

    public MarketFeedMarshalService(MarketFeedService feedService, MarketFeedMarshalInterface callback, boolean alwaysStreaming, boolean isDataCompressed) {
        serverHost = null;
        serverPort = 0;
        retries = 0;
        connectCount = 0;
        utcBegin = 0l;
        utcEnd = 0l;
        blockInfo = new BlockInfo();
        dataSocket = null;
        flag = true;
        this.alwaysStreaming = false;
        marshalHeader = new MarshalHeader();
        uncompressor = new Uncompressor();
        this.feedService = feedService;
        this.marketFeedMarshalInterface = callback;
        marketFeedStrategies = new MarketFeedStrategies();
        this.alwaysStreaming = alwaysStreaming;
        this.isDataCompressed = isDataCompressed;
    }

    /**
     * Returns the id string the server sends in its handshake, or null when both the TCP and the
     * HTTP attempts fail; serverHost and serverPort are kept either way for log messages.
     */
    public String connect(String host,int port) {
        int length;
        String id = null;
        serverHost = host;
        serverPort = port;

        try {
            connectCount++;
            if(connectCount > 20) {
                try{
                    Thread.sleep(60000);
                }
                catch(InterruptedException ie){}
            }

            // Reads time out after 15 seconds, so a silent server shows up as an exception in run
            // instead of blocking forever.
            dataSocket = new Socket(serverHost,serverPort);
            dataSocket.setSoTimeout(15000);
            InputStream inputStream = dataSocket.getInputStream();
            dataInputStream = new DataInputStream(inputStream);
            if(buffer == null)
                buffer = new byte[20];
            // Handshake layout: 20 bytes skipped, a 16-bit total length, two 16-bit fields
            // ignored, then the id. The 4 bytes of those two shorts are subtracted and the last id
            // byte is dropped; for example, a length of 12 leaves 8 bytes and an id of 7
            // characters.
            dataInputStream.read(buffer,0,20);
            length = dataInputStream.readShort();
            if(length > 0) {
                dataInputStream.readShort();
                dataInputStream.readShort();
                length = length - 4;
                if(buffer.length < length)
                    buffer = new byte[length];
                dataInputStream.read(buffer,0,length);
                id = new String(buffer,0,length - 1);
            } else {
                throw new RuntimeException("Incompatible server '" + serverHost + ":" + serverPort);
            }
        }catch(Exception connectionFailedExceptionTcp) {
            dataSocket = null;
            dataInputStream = null;
            ETLog.i(TAG, "Unable to initialize socket '" + serverHost + ":" + serverPort);

            try {

                System.out.println("urlc 2 connecting to :http://"+serverHost+":"+serverPort);
                ETLog.i(TAG, "urlc 2 connecting to :http://"+serverHost+":"+serverPort);
                InputStream inputstream  = URLFetch.fetchURLResponse(new URL("http://" + serverHost + ":" + serverPort),5000);
                System.out.println("urlc 3 connecting to :http://"+serverHost+":"+serverPort);
                dataInputStream = new DataInputStream(inputstream);
                System.out.println("urlc 4 connecting to :http://"+serverHost+":"+serverPort);
                System.out.println("urlc Before token read");
                String token;
                if(buffer == null)
                    buffer = new byte[1];
                dataInputStream.read(buffer,0,1);
                token = new String(buffer,0,1);
                System.out.println("urlc TOKEN to ignore:"+token);
                ETLog.i(TAG, "urlc TOKEN to ignore:"+token);
                length = dataInputStream.readShort();
                if(length > 0) {
                    dataInputStream.readShort();
                    dataInputStream.readShort();
                    length = length - 4;
                    if(buffer.length < length)
                        buffer = new byte[length];
                    dataInputStream.read(buffer,0,length);
                    id = new String(buffer,0,length - 1);
                } else {
                    throw new RuntimeException("Incompatible server '" + serverHost + ":" + serverPort);
                }
            } catch (Exception e) {
                e.printStackTrace();
                id = null;
                dataSocket = null;
                dataInputStream = null;
                System.out.println("urlc Unable to initialize socket '" + serverHost + ":" + serverPort);
            }
        }

        return(id);
    }

    /**
     * Only valid after the TCP path succeeded, because the HTTP fallback leaves dataSocket null.
     */
    public String getSocketID() {
        return(dataSocket.getLocalAddress().getHostAddress() + ":" + dataSocket.getLocalPort());
    }

    /**
     * Blocks the calling thread until stop clears flag; synchronized, so only one thread at a time
     * can drive an instance's loop.
     */
    public synchronized void run() {
        while(flag) {
            try {
                // Both null means the connection was never made or was dropped by reset. reconnect
                // is expected to restore dataInputStream before the read below; otherwise the read
                // throws, the catch clears the fields again and the loop retries.
                if(dataSocket == null && dataInputStream == null) {
                    marketFeedMarshalInterface.reconnect();
                }

                try{
                    int length;
                    // Each block starts with a 32-bit length; zero or negative values carry no
                    // payload and feed the idle handling below.
                    length = dataInputStream.readInt();

                    if(length > 0) {

                        if (isDataCompressed)
                        {
                            int blockLength = 0;

                            // The compressed payload is read in full before decoding. Its
                            // uncompressed form starts with its own 32-bit length, so receiveBlock
                            // gets the inner block length, not the outer one.
                            if (compressedBuffer == null || compressedBuffer.length < length)
                            {
                                compressedBuffer = new byte[length];
                            }

                            dataInputStream.readFully(compressedBuffer, 0, length);

                            // Uncompress the block first
                            byte[] uncompressedBytes = uncompressor.uncompress(compressedBuffer);
                            // Zeroed after use because the whole array, not just length bytes, is
                            // handed to uncompress on the next block.
                            Arrays.fill(compressedBuffer, (byte)0);

                            DataInputStream uncompressedDataInputStream = new DataInputStream(
                                    new ByteArrayInputStream(uncompressedBytes));

                            // Retrieve the Block length
                            blockLength = uncompressedDataInputStream.readInt();

                            // Process the block
                            if (blockLength > 0)
                            {
                                // Sized one byte larger than needed, as in the uncompressed
                                // branch; if blockLength is 0 or negative, receiveBlock gets that
                                // value and processes nothing.
                                if (buffer == null || buffer.length < blockLength)
                                {
                                    buffer = new byte[blockLength + 1];
                                }

                                uncompressedDataInputStream.readFully(buffer, 0, blockLength);
                            }

                            // unmarshal it
                            receiveBlock(buffer,blockLength);
                        }
                        else {
                            if(buffer == null || buffer.length < length)
                                buffer = new byte[length + 1];

                            dataInputStream.readFully(buffer,0,length);

                            receiveBlock(buffer, length);
                        }
                        // Any block with data ends an idle run.
                        utcBegin = 0;
                    } else if(alwaysStreaming) {
                        if(utcBegin == 0) {
                            utcBegin = System.currentTimeMillis()/1000;
                        }

                        utcEnd = System.currentTimeMillis()/1000;
                        // After more than 7 seconds of empty blocks, the time is checked against
                        // New York hours to decide whether the silence means a dead feed.
                        if((utcEnd - utcBegin) > 7) {

                            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE");
                            TimeZone dateTimeZone = TimeZone.getTimeZone("America/New_York");
                            dateFormat.setTimeZone(dateTimeZone);

                            // Builds the day name plus the time as an HHmm number, e.g. 14:05
                            // becomes 100*14 + 5 = 1405. Only days other than Sat and Sun with a
                            // time from 931 to 1600 inclusive lead to a drop.
                            String formattedDate = dateFormat.format(new Date(utcEnd*1000));
                            dateFormat.applyPattern("HH");
                            int time = 100*(Integer.parseInt(dateFormat.format(new Date(utcEnd*1000))));

                            dateFormat.applyPattern("mm");
                            time = time + (Integer.parseInt(dateFormat.format(new Date(utcEnd*1000))));

                            // retries grows on every check past 7 seconds, in or out of hours.
                            // utcBegin is not reset here, so each later empty block repeats the
                            // check.
                            retries++;
                            if(!formattedDate.equals("Sat") && !formattedDate.equals("Sun") && time > 930 && time < 1601) {
                                if(retries < 100 && flag) {
                                    // Dropping the connection makes the next iteration call
                                    // reconnect.
                                    reset();
                                    dataSocket = null;
                                    dataInputStream = null;
                                }
                            }
                        }
                    }
                }catch  (Exception ioe) {
                    if(flag) {
                        ETLog.i(TAG, "MarketFeedMarshalService lost the socket connection to '" + serverHost + ":" + serverPort + "'\n\t" + ioe.getMessage());

                        reset();
                        dataSocket = null;
                        dataInputStream = null;
                    }
                }catch  (Throwable t) {
                    if(flag) {
                        ETLog.i(TAG,"THROWABLE MarketFeedMarshalService lost the socket connection to '" + serverHost + ":" + serverPort + "'\n\t" + t.getMessage());

                        reset();
                        dataSocket = null;
                        dataInputStream = null;
                    }

                    ETLog.i(TAG,"THROWABLE MarketFeedMarshalService lost the socket connection to '" + serverHost + ":" + serverPort + "'\n\t" + t.getMessage());

                    t.printStackTrace();
                }
            } catch(Exception exc) {}
        }
    }

    /**
     * Closes the socket if there is one and clears both connection fields, which run treats as a
     * request to reconnect; close errors are ignored.
     */
    public void reset() {
        if(dataSocket != null || dataInputStream != null) {
            try {
                if(dataSocket != null)
                    dataSocket.close();
                dataInputStream = null;
            } catch(IOException ioe) {}

            dataSocket = null;
            dataInputStream = null;
        }
    }

    /**
     * Clears flag before closing the socket, so the read this interrupts in run is not treated as
     * a lost connection and the loop ends; unlike reset, it leaves dataSocket set.
     */
    public void stop() {
        ETLog.i(TAG, "stop called......");

        flag = false;
        try {
            if(dataSocket != null || dataInputStream != null) {
                if(dataSocket != null)
                    dataSocket.close();
                dataInputStream = null;
            }
        } catch(IOException ioe) {}
    }

    /**
     * Decodes every message packed into one block. blockInfo holds the cursor that MarshalHeader
     * and the strategies advance and hand back through their complete calls.
     */
    public void receiveBlock(byte[] buffer, int length) {
        try {
            if(MarshalStrategy.debug) {
                System.out.println("Bytes received length=" + length);
            }

            if(length > 0) {
                // Points blockInfo at this buffer before the loop reads its cursor.
                blockInfo.initialize(buffer);
                // Continues while at least two bytes remain, the minimum for a type byte and a
                // symbol size byte. With length 10, a cursor at 8 decodes another message and a
                // cursor at 9 stops.
                while(blockInfo.getByteIndex() + 1 < length) {
                    marshalHeader.initialize(blockInfo);
                    unmarshal(marshalHeader);
                    marshalHeader.complete();
                }
            }
        } catch(RuntimeException rx) {
            ETLog.i(TAG, "Ignoring parse error for message type: " + marshalHeader.getMarshalType());
        }
    }

    /**
     * Types with no strategy are skipped without reading their body.
     */
    public void unmarshal(MarshalHeader marshalHeader) {
        int marshalType = marshalHeader.getMarshalType();

        MarshalStrategy strategy = marketFeedStrategies.getMarshalStrategy(marshalType);

        if(strategy != null) {
            // unmarshal moves the strategy's cursor over the body; complete copies it back into
            // the header, which receiveBlock then copies into blockInfo.
            strategy.unmarshal(marshalHeader, feedService);
            strategy.complete();
        }
    }
}
