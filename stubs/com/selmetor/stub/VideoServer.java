/*
 * Stand-in for the video service that CnbcHome asks for a stream (https://plus.cnbc.com/videoservice/
 * getstream.do?partnerId=..&authkey=..&streamname=..) and for the stream it names. The stream lookup
 * answers <protectedURL> with a link to this server made from the auth key and stream name; an empty
 * or NOT_QUALIFIED key gets an <error> instead. The stream link serves a short 3GP-typed file made
 * from its name; an unknown token gets 403. Listens on 127.0.0.1 only.
 * Start: java -cp target/classes com.selmetor.stub.VideoServer [port]  (default 8703)
 */
package com.selmetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out stream links whose token is a hash of the key, name and partner id, and accepts each
 * token for as long as the server runs. The served file is only a fixed 24-byte header followed by
 * 4096 bytes that repeat the request path, so unlike a real 3GP stream it holds no playable media.
 */
public class VideoServer {

    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public VideoServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/videoservice/getstream.do", this::lookup);
        server.createContext("/stream/", this::stream);
    }

    public VideoServer start() { server.start(); return this; }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8703");
        new VideoServer(port).start();
        System.out.println("Video stand-in listening on http://127.0.0.1:" + port);
    }

    private void lookup(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String key = q.getOrDefault("authkey", ""), name = q.getOrDefault("streamname", "");
        String body;
        if (key.isEmpty() || key.equalsIgnoreCase("NOT_QUALIFIED") || name.isEmpty()) {
            body = "<getStreamResponse><error>authkey and streamname are required</error></getStreamResponse>";
        } else {
            String token = Integer.toHexString((key + "/" + name + "/" + q.get("partnerId")).hashCode());
            tokens.add(token);
            body = "<getStreamResponse><streamname>" + name + "</streamname><protectedURL>http://127.0.0.1:"
                    + server.getAddress().getPort() + "/stream/" + name + ".3gp?token=" + token
                    + "</protectedURL></getStreamResponse>";
        }
        send(ex, 200, "text/xml; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void stream(HttpExchange ex) throws IOException {
        if (!tokens.contains(query(ex).getOrDefault("token", ""))) {
            send(ex, 403, "text/plain", "unknown stream token".getBytes(StandardCharsets.US_ASCII));
            return;
        }
        byte[] name = ex.getRequestURI().getPath().getBytes(StandardCharsets.US_ASCII);
        byte[] file = new byte[24 + 4096];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', '3', 'g', 'p', '4', 0, 0, 0, 0, '3', 'g', 'p', '4', 'i', 's', 'o', 'm'};
        System.arraycopy(head, 0, file, 0, head.length);
        for (int i = 24; i < file.length; i++) file[i] = name[i % name.length];
        send(ex, 200, "video/3gpp", file);
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
