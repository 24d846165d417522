/*
 * Stand-in for the streaming market-data server that res/raw/oes_properties names
 * (EQUITY_/OPTION_MARKET_DATA_HOST_*, FEED_SERVER_PORT) and for its HTTP subscription service
 * (CustomerServer_* + /e/t/etproapp/ETProSubscribe), as the streamingservice client reads them.
 * Feed: each TCP connection is a channel; it gets the handshake with its channel id
 * ("clientIp:clientPort:n:logicalHost"), then once a second a frame: BE int N and N bytes of zlib
 * holding BE int len + a block (2-byte base time, messages, one pad byte), or BE int 0 as a
 * keep-alive when nothing is subscribed. Messages are bit-packed LSB first as Packer.unpack reads
 * them: a Level-1 message (type 4) when a symbol is subscribed, then a Trade (3) and a Quote (9) per
 * subscribed symbol every second, in the server version the properties name (OSI, MDAPI, trade status).
 * Prices start from the brokerage stand-in's figures for the symbol (for an index, for the app's ticker that
 * src/main/res/raw/index_mapping maps to it) and move with each update.
 * Subscription: POST /e/t/etproapp/ETProSubscribe?%06<url-encoded "channelId Subscribe|Unsubscribe
 * Quote SYM[,SYM...]">. Listens on 127.0.0.1 only.
 * Start: java -cp target/classes com.selmetor.stub.MarketFeedServer [feedPort [subscribePort]]
 * (defaults 8701 and 8702).
 */
package com.selmetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Deflater;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MarketFeedServer {

    static final int TRADE = 3, LEVEL1 = 4, QUOTE = 9;
    static final byte CENTS = 'B'; // price type: value / 10^2

    /** One feed connection: its id, its subscribed symbols (symbol -> updates sent) and those awaiting a Level-1 message. */
    static class Channel {
        String id;
        final Map<String, Integer> symbols = new LinkedHashMap<>();
        final List<String> fresh = new ArrayList<>();
    }

    private final ServerSocket feed;
    private final HttpServer http;
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final AtomicInteger connections = new AtomicInteger();

    public MarketFeedServer(int feedPort, int subscribePort) throws IOException {
        feed = new ServerSocket(feedPort, 50, InetAddress.getByName("127.0.0.1"));
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", subscribePort), 0);
        } catch (IOException e) {
            feed.close();
            throw e;
        }
        http.createContext("/e/t/etproapp/ETProSubscribe", this::subscribe);
    }

    public MarketFeedServer start() {
        http.start();
        Thread t = new Thread(this::accept, "market-feed-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        http.stop(0);
        feed.close();
    }

    public static void main(String[] args) throws IOException {
        int feedPort = Integer.parseInt(args.length > 0 ? args[0] : "8701");
        int subscribePort = Integer.parseInt(args.length > 1 ? args[1] : "8702");
        new MarketFeedServer(feedPort, subscribePort).start();
        System.out.println("Market feed stand-in: feed on 127.0.0.1:" + feedPort + ", subscriptions on http://127.0.0.1:" + subscribePort);
    }

    // ------------------------------------------------------------------ subscription (HTTP)

    private void subscribe(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        String cmd = raw == null ? "" : URLDecoder.decode(raw, "UTF-8").replace("\u0006", "").trim();
        String[] parts = cmd.split(" ", 4);
        int status = 200;
        String reply;
        Channel ch = parts.length == 4 ? channels.get(parts[0]) : null;
        if (parts.length != 4 || !parts[2].equals("Quote")
                || !(parts[1].equals("Subscribe") || parts[1].equals("Unsubscribe"))) {
            status = 400;
            reply = "expected: <channelId> Subscribe|Unsubscribe Quote SYM[,SYM...]";
        } else if (ch == null) {
            status = 404;
            reply = "no channel " + parts[0];
        } else {
            synchronized (ch) {
                for (String s : parts[3].split(",")) {
                    s = s.trim();
                    if (s.isEmpty()) continue;
                    if (parts[1].equals("Subscribe")) {
                        if (!ch.symbols.containsKey(s)) ch.symbols.put(s, 0);
                        ch.fresh.add(s);
                    } else {
                        ch.symbols.remove(s);
                        ch.fresh.remove(s);
                    }
                }
                ch.notifyAll();
                reply = parts[1] + "d " + parts[3] + " on " + ch.id;
            }
        }
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    // ------------------------------------------------------------------ feed (TCP)

    private void accept() {
        while (!feed.isClosed()) {
            try {
                Socket s = feed.accept();
                Thread t = new Thread(() -> serve(s), "market-feed-channel");
                t.setDaemon(true);
                t.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Channel ch = new Channel();
        ch.id = s.getInetAddress().getHostAddress() + ":" + s.getPort() + ":" + connections.incrementAndGet() + ":md-standin.local";
        channels.put(ch.id, ch);
        try (Socket sock = s) {
            DataOutputStream out = new DataOutputStream(sock.getOutputStream());
            out.write(handshake(ch.id));
            out.flush();
            while (true) {
                byte[] block;
                synchronized (ch) {
                    ch.wait(1000);
                    block = block(ch);
                }
                if (block == null) {
                    out.writeInt(0);
                } else {
                    byte[] z = frame(block);
                    out.writeInt(z.length);
                    out.write(z);
                }
                out.flush();
            }
        } catch (IOException | InterruptedException gone) {
            // the client closed or reset its channel
        } finally {
            channels.remove(ch.id);
        }
    }

    /** 20 bytes the client skips, BE short L, two BE shorts, then L-4 bytes: the id and its terminator. */
    static byte[] handshake(String id) {
        byte[] idBytes = id.getBytes(StandardCharsets.US_ASCII);
        Le b = new Le();
        for (int i = 0; i < 20; i++) b.u8(0);
        int len = idBytes.length + 1 + 4;
        b.u8(len >> 8).u8(len).u8(0).u8(0).u8(0).u8(0);
        for (byte x : idBytes) b.u8(x);
        return b.u8(0).bytes();
    }

    /** The zlib frame body: BE int length of the block, then the block. */
    static byte[] frame(byte[] block) {
        byte[] plain = new byte[block.length + 4];
        plain[0] = (byte) (block.length >> 24);
        plain[1] = (byte) (block.length >> 16);
        plain[2] = (byte) (block.length >> 8);
        plain[3] = (byte) block.length;
        System.arraycopy(block, 0, plain, 4, block.length);
        Deflater d = new Deflater();
        d.setInput(plain);
        d.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) bos.write(buf, 0, d.deflate(buf));
        d.end();
        return bos.toByteArray();
    }

    /** This second's block for the channel, or null when nothing is subscribed. */
    private static byte[] block(Channel ch) {
        if (ch.symbols.isEmpty()) return null;
        int time = marketTime();
        Le b = new Le();
        b.u8(time >> 24).u8(time >> 16); // base time: hour, minute
        for (String s : ch.fresh) if (ch.symbols.containsKey(s)) level1(b, s, ch.symbols.get(s), time);
        ch.fresh.clear();
        for (Map.Entry<String, Integer> e : ch.symbols.entrySet()) {
            int n = e.getValue() + 1;
            e.setValue(n);
            trade(b, e.getKey(), n, time);
            quote(b, e.getKey(), n, time);
        }
        return b.u8(0).bytes(); // one pad byte: the client reads messages while index + 1 < length
    }

    // ------------------------------------------------------------------ messages

    /** hh<<24 | mm<<16 | ss<<8, New York time. */
    static int marketTime() {
        ZonedDateTime t = ZonedDateTime.now(ZoneId.of("America/New_York"));
        return t.getHour() << 24 | t.getMinute() << 16 | t.getSecond() << 8;
    }

    static boolean isIndex(String s) { return s.startsWith("$"); }
    static boolean isOption(String s) { return s.indexOf(' ') >= 0 || s.length() > 20; }

    /** Feed index symbol -> the app's ticker, as res/raw/index_mapping (read from the working directory) maps them ($DJI -> DJIND). */
    static Map<String, String> tickers;

    /** The app's ticker for a feed symbol: an index's mapped ticker, else the symbol itself. */
    static synchronized String ticker(String s) {
        if (tickers == null) {
            tickers = new HashMap<>();
            try {
                Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/res/raw/index_mapping.xml")).getDocumentElement();
                for (Node c = map.getFirstChild(); c != null; c = c.getNextSibling())
                    if (c instanceof Element) tickers.put(c.getTextContent().trim(), c.getNodeName());
            } catch (Exception e) {
                throw new IllegalStateException("index mapping: " + e, e);
            }
        }
        return tickers.getOrDefault(s, s);
    }

    /** Last price in cents: the brokerage stand-in's price for the app's ticker, moving by a few cents with each update n. */
    static int last(String s, int n) {
        return (int) Math.round(BrokerageServer.price(ticker(s)) * 100) + (n * 7 % 23 - 11);
    }

    static int close(String s) {
        return (int) Math.round((BrokerageServer.price(ticker(s)) - BrokerageServer.change(ticker(s))) * 100);
    }

    /** The exchange code: N (NYSE), Q (Nasdaq) or A (AMEX); none for an index. */
    static String exchange(String s) {
        if (isIndex(s)) return "  ";
        String e = BrokerageServer.exchange(s);
        return (e.equals("NSDQ") ? "Q" : e.substring(0, 1)) + " ";
    }

    static void header(Le b, int type, String s) {
        byte[] sym = s.getBytes(StandardCharsets.US_ASCII);
        b.u8(type).u8(sym.length);
        for (byte x : sym) b.u8(x);
    }

    static void trade(Le b, String s, int n, int time) {
        header(b, TRADE, s);
        b.str(exchange(s), 2).str("USD", 3).u8(CENTS).u32(last(s, n)).u32(100).u64(BrokerageServer.volume(s) + 100L * n)
                .u8(n % 2 == 0 ? '+' : '-').u8(' ').u32(time).u8(0).u8('R').u8(0).u8(0);
    }

    static void quote(Le b, String s, int n, int time) {
        int px = last(s, n);
        byte ex = (byte) exchange(s).charAt(0);
        header(b, QUOTE, s);
        b.u8(CENTS).u32(px - 1).u32(100 + n % 9 * 100).u8(CENTS).u32(px + 1).u32(100 + n % 7 * 100)
                .u8(n % 2 == 0 ? '+' : '-').u8('B').u32(time).u8(ex).u8(ex).u8(0).str("USD", 3);
    }

    static void level1(Le b, String s, int n, int time) {
        int px = last(s, n), close = close(s), hi = Math.max(px, close) + px / 100, lo = Math.min(px, close) - px / 100;
        boolean option = isOption(s);
        String under = option ? s.split(" ")[0] : "";
        String ex = exchange(s);
        header(b, LEVEL1, s);
        // quote
        b.u8(CENTS).u32(px - 1).u32(100).u8(CENTS).u32(px + 1).u32(100).u8('+').u8('B').u32(time).str(ex, 2).str("USD", 3).u8(0);
        // trade
        b.u8(CENTS).u32(px).u32(100).u64(BrokerageServer.volume(s)).u8('+').u8(' ').u32(time).str(ex, 2).str("USD", 3);
        // annual high/low, day high/low, open, previous close: price, then type
        b.u32(hi + px / 5).u8(CENTS).u32(Math.max(lo - px / 5, 1)).u8(CENTS).u32(hi).u8(CENTS).u32(lo).u8(CENTS)
                .u32(close + (px - close) / 3).u8(CENTS).u32(close).u8(CENTS);
        b.u32(1000 + n).cstr(isIndex(s) ? s.substring(1) + " Index" : BrokerageServer.company(s)).cstr(isIndex(s) ? "" : "Technology").str(ex, 2);
        long shares = 1000000L + BrokerageServer.h(s) % 900000000L;
        b.u16(0).u64(0).u64(shares).u64(0).u32((int) (shares / 50));
        b.u32(px / 20).u8(CENTS).u32(0).u32(px / 100).u8(CENTS).u32(0);          // eps, date, dividend per share, date
        b.u32(option ? 1200 : 0).u32(option ? 1100 : 0).u16(option ? 100 : 0).u32(option ? 100 : 0); // open interest, contract sizes
        b.u32(0).u8(CENTS).cstr(under).u8(option ? 'A' : ' ').u32(option ? 100 : 0).u32(0).u32(0);  // strike, underlyer, style, shares, exp, days
        b.u32(isIndex(s) ? 2 : option ? 3 : 1).u32(0).u8(CENTS).u32(0).u8(CENTS);                   // data type, premium, intrinsic
        b.u8(0).u8(0).u32(close).u8(CENTS).u32(100).u8('B').u32(px / 18).u8(CENTS);                 // upc, fsi, close, beta, eps estimate
        b.u32(0).u32(0).u32(0).u32(0);                                                              // performance 1/3/6/12 months
        for (int i = 0; i < 9; i++) b.u32(2500).u8('B');                                            // volatility, 10D, 20D, 1..6 months
        b.u32(4).u32(0).u32(0).u32(0).u32(150).u8(CENTS).u32(px / 100).u8(CENTS);                   // dividend frequency, dates, yield, annual
        b.u64(BrokerageServer.volume(s) * 10).u64(BrokerageServer.volume(s)).cstr(isIndex(s) ? "" : "Software").u32(0).u64(0);
        b.u8(ex.charAt(0)).u32(hi + 1).u8(CENTS).u32(lo + 1).u8(CENTS).u32(close + 1).u8(CENTS);   // ask side
        b.u8(ex.charAt(0)).u32(hi - 1).u8(CENTS).u32(lo - 1).u8(CENTS).u32(close - 1).u8(CENTS);   // bid side
        b.u8(0).u8(0).u8('O').u8('T');                                                              // halted, adjusted, market state, trade status
        b.u8(0).u8(0).u8(0).u32(0).u8(CENTS);                                                       // skip, MF pricing, MF availability, cash
        if (option) b.cstr(s).cstr(s);                                                              // OSI: display symbol, description
        b.u64(n).u8(0);                                                                             // MDAPI: request id, symbol status
        b.u32(0);                                                                                   // multiple underlyers
    }

    /** Little-endian writer: each field's bits go out lowest first, as Packer.unpack takes them. */
    static class Le {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Le u8(int v) { out.write(v & 0xFF); return this; }
        Le u16(int v) { return u8(v).u8(v >> 8); }
        Le u32(int v) { return u16(v).u16(v >> 16); }
        Le u64(long v) { return u32((int) v).u32((int) (v >> 32)); }
        Le str(String s, int n) { for (int i = 0; i < n; i++) u8(i < s.length() ? s.charAt(i) : ' '); return this; }
        Le cstr(String s) { for (int i = 0; i < s.length(); i++) u8(s.charAt(i)); return u8(0); }
        byte[] bytes() { return out.toByteArray(); }
    }
}
