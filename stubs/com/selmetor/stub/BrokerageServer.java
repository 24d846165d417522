/*
 * Stand-in for the brokerage server that MobileProURL points at (https://mobiletrade.brokerage.example):
 * the /e/t/mobile/* services the com.vallevik managers call, the sign-in at /login_mobile.fcc, the
 * server-side configuration /mobilepro/android/android.xml, GetMyValue, the chart images under /graphs/
 * and the one-click price alert. Replies take the XML shape the managers' parse code reads
 * (SOAP-ENV:Envelope/SOAP-ENV:Body/ChallengeResponse with Result code and Fault/Error). Every value is
 * computed from the request: quote figures from a hash of the symbol, and what a user creates
 * (watch lists, orders, transfers, alerts, secure messages, consent, device profile) is kept in memory.
 * Rules: a user's id is derived from the user name; a user whose name starts with "basic" may not
 * stream video (BBGetVideoKey answers NOT_QUALIFIED); at sign-in, "margin" in the name makes the brokerage account a
 * margin account, "loan" adds four loan accounts and a name ending in "plan-SYMBOL" a stock-plan account of employer
 * SYMBOL. Listens on 127.0.0.1 only.
 * Start: java -cp target/classes com.selmetor.stub.BrokerageServer [port]  (or -Dstub.port=PORT; default 8700)
 */
package com.selmetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BrokerageServer {

    /** Error codes of the stand-in: 2 = login failed (as the app reads it), 10 = field missing, 11 = not found or invalid,
     *  10000 = the sign-in asks the challenge question (users whose name starts with "challenge"),
     *  20044 = no transactions in the range (as Transactions reads it). */
    static final int LOGIN_FAILED = 2, MISSING = 10, INVALID = 11, CHALLENGE = 10000, NO_TXNS = 20044;

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class Account { String id, no, type, mode, desc, name; double startCash; }
    static final List<String> LOANS = List.of("CREDITCARD", "HELOC", "HEIL", "GENPACT");
    static final List<String> LOAN_DESC = List.of("Credit Card", "Home Equity Line", "Home Equity Loan", "Personal Loan");
    static class WatchList { long id; String name; List<String[]> entries = new ArrayList<>(); /* {entryId, symbol, date} */ }
    static class Order {
        long id; String acct, ticker, action, qty, priceType, limit = "", stop = "", offset = "", term, session, status, date;
        boolean option, allOrNone; double price; long time;
        List<String[]> events = new ArrayList<>(); /* {EventName, EventValue} */
    }
    static class Transfer { String ref, date, from, to, amount, frequency, status = "Scheduled"; }
    static class Alert { long id; String subject, symbol, date, type, text; boolean read; }
    static class User {
        String id, name, device = "", deviceType = "";
        Map<String, String> consent = new HashMap<>();
        List<Account> accounts = new ArrayList<>();
        Map<Long, WatchList> watchLists = new LinkedHashMap<>();
        List<Order> orders = new ArrayList<>();
        List<Transfer> transfers = new ArrayList<>();
        List<Alert> alerts = new ArrayList<>();
        Map<String, Integer> exchUsage = new HashMap<>();
    }

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, String>> deviceProfiles = new HashMap<>();
    private final LinkedHashSet<String> seenSymbols = new LinkedHashSet<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public BrokerageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/rss/", new RssFeeds());
    }

    public BrokerageServer start() { server.start(); return this; }
    public void stop() { server.stop(0); }
    public int getPort() { return server.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8700"));
        BrokerageServer s = new BrokerageServer(port).start();
        System.out.println("Brokerage stand-in listening on http://127.0.0.1:" + s.getPort());
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "text/xml; charset=UTF-8";
        int status = 200;
        try {
            Map<String, List<String>> f = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
            Req r = new Req(ex, f);
            // A BlackBerry client's transport suffix (";deviceside=true") rides on the path.
            String path = ex.getRequestURI().getPath().split(";")[0];
            if (path.startsWith("/graphs/")) {
                String name = path.substring(8);
                body = chart(name);
                type = name.endsWith(".png") ? "image/png" : "text/plain";
            } else {
                String xml;
                synchronized (this) {
                    xml = dispatch(path, r);
                }
                body = xml == null ? null : xml.getBytes(StandardCharsets.UTF_8);
                if (body == null) {
                    status = 404;
                    body = ("No service at " + path).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                }
            }
        } catch (Fail e) {
            body = failure(e.code, e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String s, Map<String, List<String>> f) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            f.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** One request: its form fields (query and body) and cookies. */
    class Req {
        final HttpExchange ex;
        final Map<String, List<String>> f;
        Req(HttpExchange ex, Map<String, List<String>> f) { this.ex = ex; this.f = f; }
        String opt(String k) { List<String> v = f.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String get(String k, String d) { String v = opt(k); return v == null || v.isEmpty() ? d : v; }
        String need(String k) {
            String v = opt(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(MISSING, "Required field " + k + " is missing");
            return v.trim();
        }
        List<String> all(String k) {
            List<String> v = f.get(k);
            if (v == null || v.isEmpty()) throw new Fail(MISSING, "Required field " + k + " is missing");
            return v;
        }
        double num(String k) {
            String v = need(k).replace(",", "").replace("$", "");
            try { return Double.parseDouble(v); } catch (NumberFormatException e) { throw new Fail(INVALID, k + " is not a number: " + v); }
        }
        String cookie(String name) {
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : h.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            return null;
        }
        /** The user named by UserId, else the signed-in user of the SMSESSION cookie. */
        User user() {
            String id = opt("UserId");
            if (id == null || id.isEmpty()) id = sessions.get(cookie("SMSESSION"));
            if (id == null) throw new Fail(MISSING, "Required field UserId is missing and no session is signed in");
            return userById(id.trim());
        }
        Account account(User u) {
            String id = need("AccountId").replace("-", "");
            for (Account a : u.accounts) if (a.id.equals(id)) return a;
            throw new Fail(INVALID, "Account " + id + " does not belong to user " + u.id);
        }
        String base() { return "http://" + ex.getRequestHeaders().getFirst("Host"); }
    }

    // ------------------------------------------------------------------ XML helpers

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    /** Leaf element with escaped text. */
    static String t(String name, Object v) { return "<" + name + ">" + esc(String.valueOf(v)) + "</" + name + ">"; }
    /** Element holding already-built children. */
    static String n(String name, String... kids) { return "<" + name + ">" + String.join("", kids) + "</" + name + ">"; }
    static String envelope(String result, String payload) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<SOAP-ENV:Body><ChallengeResponse>" + result + payload + "</ChallengeResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }
    static String ok(String... payload) { return envelope("<Result code=\"0\"/>", String.join("", payload)); }
    static String failure(int code, String msg) {
        return envelope("<Result code=\"1\"><Fault><Error>" + t("ErrorCode", code) + t("ErrorType", 1) + t("ErrorDescription", msg)
                + "</Error></Fault></Result>", "");
    }
    static String money(double d) { return String.format(Locale.US, "%.2f", d); }
    static String today() { return new SimpleDateFormat("MM/dd/yyyy").format(new Date()); }
    static String now() { return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()); }

    // ------------------------------------------------------------------ figures derived from a symbol

    static int h(String s) { return s.toUpperCase(Locale.US).hashCode() & 0x7fffffff; }
    static boolean isOption(String s) { return s.trim().contains(" "); }
    static String underlying(String s) { return s.trim().split(" ")[0].toUpperCase(Locale.US); }
    static double price(String s) {
        if (isOption(s)) {
            Matcher m = Pattern.compile("\\$([0-9.]+)").matcher(s);
            double strike = m.find() ? Double.parseDouble(m.group(1)) : price(underlying(s));
            double u = price(underlying(s));
            double intrinsic = s.toLowerCase(Locale.US).contains("put") ? strike - u : u - strike;
            return Math.max(intrinsic, 0) + 0.5 + h(s) % 300 / 100.0;
        }
        return productType(s).equals("INDX") ? 1000 + h(s) % 1500000 / 100.0 : 5 + h(s) % 49500 / 100.0;
    }
    static double change(String s) { return (h(s) / 49500 % 1001 - 500) / 100.0 * (price(s) / 100 + 0.2); }
    static long volume(String s) { return 10000 + h(s) / 7 % 9000000; }
    static String exchange(String s) { return new String[] {"NYSE", "NSDQ", "AMEX"}[h(underlying(s)) % 3]; }
    static String productType(String s) { return isOption(s) ? "OPTN" : s.contains(".") || s.startsWith("DJ") || s.equals("SPX") || s.equals("TNX") ? "INDX"
            : s.trim().matches("(?i)[A-Z]{4}X") ? "MF" : "EQ"; }
    static String company(String s) {
        String u = underlying(s);
        return u.charAt(0) + u.substring(1).toLowerCase(Locale.US) + (productType(s).equals("INDX") ? " Index" : " Corp");
    }

    private void seen(String s) {
        s = s.trim().toUpperCase(Locale.US);
        if (!s.isEmpty()) seenSymbols.add(s);
    }

    /** Quote as GetQuote (QUOTE-A) or, with generic=true, as the movers/indices lists (QUOTE-G) read it. */
    static String quote(String sym, boolean afterHours, boolean generic) {
        String asked = sym.trim().toUpperCase(Locale.US);
        if (fromOsi(asked) != null) sym = fromOsi(asked);
        String s = sym.trim().toUpperCase(Locale.US);
        if (isOption(sym)) s = underlying(sym) + sym.trim().substring(underlying(sym).length());
        double p = price(s), c = change(s), close = p - c, hi = Math.max(p, close) + p * 0.01, lo = Math.min(p, close) - p * 0.01;
        String pt = productType(s), ex = exchange(s);
        StringBuilder b = new StringBuilder();
        b.append(t("Symbol", fromOsi(asked) != null ? asked : s)).append(t("ProductType", pt)).append(t("ExchangeCode", ex)).append(t("ExchangeName", ex))
                .append(t("SymbolDesc", isOption(s) ? s : company(s))).append(t("TypeName", pt)).append(t("Low", money(lo)))
                .append(t("FastMktFlag", 0)).append(t("AskSize", 100 + h(s) % 9 * 100)).append(t("Price", money(p)))
                .append(t("Bid", money(p - 0.01))).append(t("BidSize", 100 + h(s) % 7 * 100))
                .append(t("QuoteType", afterHours ? "EH Real Time" : "Real Time")).append(t("QuoteStatus", 0))
                .append(t("NewsFlag", "N")).append(t("Close", money(close))).append(t(generic ? "High" : "Hi", money(hi)))
                .append(t("TimeZone", "ET")).append(t("Ask", money(p + 0.01))).append(t("Volume", volume(s)))
                .append(t("Open", money(close + c / 3))).append(t("QuoteExchangeCode", ex)).append(t("TimeStamp", now()))
                .append(t("Change", (c >= 0 ? "+" : "") + money(c))).append(t("HaltedFlag", 0))
                .append(t("PercentChange", (c >= 0 ? "+" : "") + money(c / close * 100) + "%"));
        if (generic) {
            b.append(t("ExchangeDesc", ex)).append(t("TypeDesc", pt)).append(t("QuoteSymbol", s))
                    .append(t("TimeString", now())).append(t("TimeString2", now()));
        } else {
            b.append(t("Currency", "USD")).append(t("ProdSvcReturnStatus", 0)).append(t("IsDecimalFlag", "Y"))
                    .append(t("QuoteExchange", ex)).append(t("Hi52", money(p * 1.3))).append(t("Lo52", money(p * 0.7)))
                    .append(t("Hi52Date", "03/15/2010")).append(t("Lo52Date", "07/02/2010")).append(t("PE", money(8 + h(s) % 30)))
                    .append(t("Eps", money(p / (8 + h(s) % 30)))).append(t("MarketCap", money(p * (volume(s) * 50) / 1e9) + "B"))
                    .append(t("DivYield", money(h(s) % 400 / 100.0))).append(t("SymbolHeader1", company(s)))
                    .append(t("TimeString2", now())).append(t("FlashTimeString", now())).append(t("AsOfDate", today()));
            if (isOption(s)) {
                String u = underlying(s);
                b.append(t("UnderlyingSymbol", u)).append(t("OptionStockPrice", money(price(u))))
                        .append(t("OptionStockChange", money(change(u)))).append(t("OptionSharesContract", 100))
                        .append(t("ContractSize", 100)).append(t("OptionOpenInterest", h(s) % 5000)).append(t("OptionDaysToGo", daysToGo(s)))
                        .append(t("OptionType", s.toLowerCase(Locale.US).contains("put") ? "Put" : "Call"));
            }
        }
        return n("Quote", b.toString());
    }

    // ------------------------------------------------------------------ state lookups

    User userById(String id) {
        if (!id.matches("[0-9]+")) throw new Fail(INVALID, "UserId must be numeric: " + id);
        User u = users.get(id);
        if (u == null) {
            u = new User();
            u.id = id;
            u.name = "user" + id;
            u.accounts.add(account(id, "ADP", h(id) % 2 == 0 ? "MARGIN" : "CASH", "Brokerage"));
            u.accounts.add(account(id, "TELEBANK", "CASH", "Checking"));
            users.put(id, u);
        }
        return u;
    }

    static Account account(String user, String type, String mode, String desc) {
        Account a = new Account();
        a.id = String.valueOf(10000000 + h(type + user) % 90000000);
        a.no = a.id.substring(0, 4) + "-" + a.id.substring(4);
        a.type = type;
        a.mode = mode;
        a.desc = desc;
        a.startCash = 5000 + h(a.id) % 95000;
        return a;
    }

    static double cash(User u, Account a) {
        double c = a.startCash;
        for (Order o : u.orders)
            if (o.acct.equals(a.id) && "Executed".equals(o.status))
                c += (o.action.startsWith("buy") ? -1 : 1) * o.price * Double.parseDouble(o.qty) * (o.option ? 100 : 1) - 9.99;
        for (Transfer t : u.transfers) {
            if (t.from.equals(a.id)) c -= Double.parseDouble(t.amount);
            if (t.to.equals(a.id)) c += Double.parseDouble(t.amount);
        }
        return c;
    }

    /** Symbol → net quantity of the executed orders in account a. */
    static Map<String, Double> positions(User u, Account a) {
        Map<String, Double> pos = new LinkedHashMap<>();
        for (Order o : u.orders)
            if (o.acct.equals(a.id) && "Executed".equals(o.status))
                pos.merge(o.ticker, (o.action.startsWith("buy") ? 1 : -1) * Double.parseDouble(o.qty), Double::sum);
        pos.values().removeIf(q -> q == 0);
        return pos;
    }

    void alert(User u, String type, String symbol, String subject, String text) {
        Alert a = new Alert();
        a.id = ids.incrementAndGet();
        a.type = type;
        a.symbol = symbol;
        a.subject = subject;
        a.text = text;
        a.date = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US).format(new Date()); // the inbox's DateHelper pattern
        u.alerts.add(a);
    }

    // ------------------------------------------------------------------ services

    private String dispatch(String path, Req r) {
        String p = path.startsWith("/e/t/mobile/") ? path.substring(12) : path;
        switch (p) {
            case "/login_mobile.fcc":
            case "LoginUserSSO": return login(r);
            case "/mobilepro/android/android.xml": return config(r);
            case "GetMyValue": return "<Reply><IPAddress>" + r.ex.getRemoteAddress().getAddress().getHostAddress() + "</IPAddress></Reply>";
            case "/e/t/invest/oneclickalert": {
                User u = r.user();
                String sym = r.need("sym").toUpperCase(Locale.US);
                String target = money(r.num("alt_pricesetvalue"));
                alert(u, "Stock", sym, sym + " price alert at " + target, "Alert set for " + sym + " at $" + target
                        + " (quote then " + r.get("alt_quote", money(price(sym))) + ")");
                return "<html><body>Alert set for " + esc(sym) + " at " + target + "</body></html>";
            }
            case "GetQuote": {
                boolean ah = "true".equalsIgnoreCase(r.opt("AhFlag"));
                StringBuilder b = new StringBuilder();
                for (String s : r.all("Ticker")) {
                    // A ticker must start with a letter (or an index's $ / ^); no such symbol is listed otherwise.
                    if (!s.trim().matches("(?i)[A-Z$^].*")) continue;
                    if (fromOsi(s) == null) seen(s);
                    b.append(quote(s, ah, false));
                }
                return ok(n("QuoteList", b.toString()));
            }
            case "GetDollarTopGainer": return movers(r, 0);
            case "GetDollarTopLoser": return movers(r, 1);
            case "GetPctTopGainer": return movers(r, 2);
            case "GetPctTopLoser": return movers(r, 3);
            case "GetMostActives": return movers(r, 4);
            case "GetMarketIndices": {
                StringBuilder b = new StringBuilder();
                for (String s : new String[] {"DJIND", "COMP.IDX", "SPX", "TNX"}) b.append(quote(s, false, true));
                return ok(n("QuoteList", b.toString()));
            }
            case "GetMovingMarket": {
                String story = r.get("StoryId", "BRIEFING.COM");
                StringBuilder b = new StringBuilder();
                for (String s : ranked(4, null)) b.append(quote(s, false, true));
                double dj = change("DJIND");
                return ok(n("MarketUpdate", t("StockTickerId", story), t("DateTime", now()),
                        t("Title", "Stocks " + (dj >= 0 ? "higher" : "lower") + ", Dow " + money(dj) + " points"),
                        t("Article", "<p>[" + story + "] The Dow stands at " + money(price("DJIND")) + " (" + money(dj) + "), the S&P 500 at "
                                + money(price("SPX")) + " (" + money(change("SPX")) + ").</p>")),
                        n("QuoteList", b.toString()));
            }
            case "LogExchUsage": {
                User u = r.user();
                String m = r.need("message");
                int count = u.exchUsage.merge(m, 1, Integer::sum);
                return ok(t("Temp", m + " usage logged for user " + u.id + " (" + count + ")"));
            }
            case "SetUserConsent": {
                User u = r.user();
                String c = r.need("Consent"), platform = r.get("platform", "android");
                u.consent.put(platform.toLowerCase(Locale.US), c);
                return ok(t("temp", "Consent " + c + " recorded for user " + u.id + " on " + platform));
            }
            case "AndroidPingSession":
            case "BBPingSession": {
                User u = r.user();
                if (r.opt("UserDeviceNumber") != null && !r.opt("UserDeviceNumber").isEmpty()) {
                    u.device = r.opt("UserDeviceNumber");
                    u.deviceType = r.get("UserDeviceType", "");
                }
                return ok(t("UserDeviceType", u.deviceType), t("UserDeviceNumber", u.device));
            }
            case "GetUserAgreement": {
                User u = r.user();
                String platform = r.need("platform");
                return ok(n("UserAgreement", t("Agreement", "Mobile trading agreement for " + platform + ", user " + u.id
                        + ". Quotes are for information only; orders are accepted subject to the account agreement.")));
            }
            case "MobileAccountBalances": return balances(r);
            case "GetCompleteView": return completeView(r);
            case "GetInbox": {
                User u = r.user();
                StringBuilder b = new StringBuilder();
                int unread = 0;
                for (Alert a : u.alerts) {
                    if (!a.read) unread++;
                    b.append(n("Message", t("MessageId", a.id), t("Read", a.read ? 1 : 0), t("Subject", a.subject),
                            t("Symbol", a.symbol), t("Date", a.date), t("Type", a.type), t("Delivery", "Inbox")));
                }
                return ok(t("Count", u.alerts.size()), t("New", unread), n("Messages", b.toString()));
            }
            case "GetAlerts": {
                Alert a = findAlert(r);
                a.read = true;
                return ok(n("Message", t("MessageId", a.id), t("CreatedDate", a.date), t("ReadDate", now()),
                        t("Subject", a.subject), t("MessageText", a.text)));
            }
            case "DeleteAlert": {
                Alert a = findAlert(r);
                r.user().alerts.remove(a);
                return ok(t("Temp", "Alert " + a.id + " deleted"));
            }
            case "SetAndroidProfileItem": {
                Map<String, String> prof = deviceProfiles.computeIfAbsent(r.need("deviceId"), k -> new HashMap<>());
                prof.put("acctAlert", r.get("acctAlert", prof.getOrDefault("acctAlert", "N")));
                prof.put("stockAlert", r.get("stockAlert", prof.getOrDefault("stockAlert", "N")));
                String uid = sessions.get(r.cookie("SMSESSION"));
                if (uid != null) prof.put("userId", uid);
                return envelope("<Result code=\"0\">" + esc("Profile saved: acctAlert=" + prof.get("acctAlert") + " stockAlert="
                        + prof.get("stockAlert")) + "</Result>", "");
            }
            case "GetAndroidProfileItem": {
                String dev = r.need("deviceId");
                Map<String, String> prof = deviceProfiles.getOrDefault(dev, Map.of());
                return ok(t("UserId", prof.getOrDefault("userId", "")), t("DeviceId", dev),
                        t("AcctAlert", prof.getOrDefault("acctAlert", "N")), t("StockAlert", prof.getOrDefault("stockAlert", "N")),
                        t("RegId", prof.getOrDefault("regId", "")));
            }
            case "UpdateAndroidRegId": {
                String dev = r.need("deviceId"), reg = r.need("regId");
                deviceProfiles.computeIfAbsent(dev, k -> new HashMap<>()).put("regId", reg);
                return envelope("<Result code=\"0\">" + esc("Registration id stored for device " + dev) + "</Result>", "");
            }
            case "GetPortfolioEntries": return portfolio(r);
            case "GetOLPortfolioView": return olPortfolio(r);
            case "GetMarketNews": {
                String provider = r.get("provider", "MarketWatch.com");
                StringBuilder b = new StringBuilder();
                // The indices and the symbols asked for; dated as the app reads them (MM/dd/yyyy hh:mm a):
                // two today (now and halfway since midnight, whatever the hour), then 17 hours apart
                // before midnight, so that they fall on yesterday and before.
                SimpleDateFormat newsDate = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                long now = System.currentTimeMillis(), midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                LinkedHashSet<String> syms = new LinkedHashSet<>(List.of("DJIND", "SPX", "COMP.IDX", "TNX"));
                syms.addAll(ranked(10, null));
                int i = 0;
                for (String s : syms)
                    if (i < 10) b.append(n("MarketNews", t("Provider", provider), t("Headline", headline(s, 0)), t("Symbols", s),
                            t("StoryId", "SYM-" + s + "-0"), t("Date", newsDate.format(new Date(i < 2 ? now - i++ * (now - midnight) / 2 : midnight - (i++ - 1) * 17 * 3600_000L))), t("Status", 0)));
                return ok(n("MarketNewsList", b.toString()));
            }
            case "GetSymbolHeadlineNews": {
                String s = r.need("Ticker").toUpperCase(Locale.US);
                seen(s);
                StringBuilder b = new StringBuilder();
                SimpleDateFormat newsDate = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                for (int i = 0; i < 3; i++)
                    b.append(n("SymbolHeadline", t("HeadLine", headline(s, i)), t("Symbol", s), t("Date", newsDate.format(new Date(System.currentTimeMillis() - i * 24 * 3600_000L))),
                            t("StoryId", "SYM-" + s + "-" + i), t("Status", 0), t("Provider", "MarketWatch.com")));
                return ok(n("GetSymbolHeadlines", b.toString()));
            }
            case "GetCompanyNews": {
                String id = r.need("StoryId");
                Matcher m = Pattern.compile("SYM-(.+)-([0-2])").matcher(id);
                String sym = m.matches() ? m.group(1) : "DJIND";
                String head = m.matches() ? headline(sym, Integer.parseInt(m.group(2))) : "Market report " + id;
                return ok(t("CompanyNews", "MarketWatch.com " + now() + "\n " + today() + "  " + head + "\n " + company(sym) + " ("
                        + underlying(sym) + ") last traded at $" + money(price(sym)) + ", a change of " + money(change(sym))
                        + " on volume of " + volume(sym) + " shares."));
            }
            case "GetOptionChains": return optionChain(r);
            case "SymbolLookup": return symbolLookup(r);
            case "PreviewNewStockOrder": return trade(r, false, false, false);
            case "PreviewNewOptionOrder": return trade(r, true, false, false);
            case "PreviewChangeStockOrder": return trade(r, false, true, false);
            case "PreviewChangeOptionOrder": return trade(r, true, true, false);
            case "PlaceNewStockOrder": return trade(r, false, false, true);
            case "PlaceNewOptionOrder": return trade(r, true, false, true);
            case "PlaceChangeStockOrder": return trade(r, false, true, true);
            case "PlaceChangeOptionOrder": return trade(r, true, true, true);
            case "PlaceCancelStockOrder":
            case "PlaceCancelOptionOrder": {
                User u = r.user();
                Order o = findOrder(u, r);
                if (!"Open".equals(o.status)) throw new Fail(INVALID, "Order " + o.id + " is " + o.status + " and cannot be cancelled");
                o.status = "Cancelled";
                o.events.add(new String[] {"Order Cancelled-" + o.ticker, now()});
                alert(u, "Account", o.ticker, "Order " + o.id + " cancelled", "Your order " + o.id + " to " + o.action + " "
                        + o.qty + " " + o.ticker + " was cancelled.");
                return ok(orderXml(u, o));
            }
            case "ViewOrders": return viewOrders(r);
            case "MobileTxnHistory": return txnHistory(r);
            case "QuickTransfer": {
                User u = r.user();
                StringBuilder b = new StringBuilder();
                for (Account a : u.accounts)
                    b.append(n("Account", t("DisplayName", a.desc + " " + a.no + " ($" + money(cash(u, a)) + ")"), t("AcctId", a.id),
                            t("AcctType", a.type), t("IsFromAcct", true), t("IsToAcct", true)));
                return ok(t("ScheduledDate", today()), t("Frequency", "None"), n("AccountList", t("Count", u.accounts.size()), b.toString()));
            }
            case "QuickTransferPreview":
            case "QuickTransferConfirm": return transfer(r, p.endsWith("Confirm"));
            case "QuickTransferActivity": {
                User u = r.user();
                StringBuilder b = new StringBuilder();
                for (Transfer x : u.transfers)
                    b.append(n("Transfer", t("Status", x.status), t("Date", x.date), t("FromAcct", x.from), t("ToAcct", x.to),
                            t("FromAcctName", accountName(u, x.from)), t("ToAcctName", accountName(u, x.to)),
                            t("Amount", x.amount), t("Frequency", x.frequency), t("ReferenceNumber", x.ref)));
                return ok(n("TransferList", t("Count", u.transfers.size()), b.toString()));
            }
            case "QuickTransferDelete": {
                User u = r.user();
                String ref = r.need("ReferenceNumber");
                if (!u.transfers.removeIf(x -> x.ref.equals(ref))) throw new Fail(INVALID, "No transfer " + ref + " for user " + u.id);
                return ok(t("UserId", u.id), t("ReferenceNumber", ref), t("DeleteSeries", "true".equalsIgnoreCase(r.opt("DeleteSeries"))));
            }
            case "CreateSecureMsg": return secureMsg(r);
            case "GetWatchLists": {
                User u = r.user();
                StringBuilder b = new StringBuilder();
                for (WatchList w : u.watchLists.values())
                    b.append(n("WatchList", t("WatchListId", w.id), t("WatchListType", 1), t("WatchListName", w.name)));
                return ok(b.toString());
            }
            case "GetWatchListEntries": {
                WatchList w = findWatchList(r);
                return ok(t("WatchListId", w.id), products(w, true, true));
            }
            case "CreateWatchList": {
                User u = r.user();
                WatchList w = new WatchList();
                w.name = r.need("WatchListName");
                for (WatchList o : u.watchLists.values())
                    if (o.name.equalsIgnoreCase(w.name)) throw new Fail(INVALID, "A watch list named " + w.name + " already exists");
                w.id = ids.incrementAndGet();
                u.watchLists.put(w.id, w);
                return ok(t("WatchListId", w.id), t("WatchListName", w.name));
            }
            case "DeleteWatchList": {
                WatchList w = findWatchList(r);
                r.user().watchLists.remove(w.id);
                return ok(t("WatchListId", w.id));
            }
            case "SaveWatchListItems": {
                WatchList w = findWatchList(r);
                String data = r.get("WatchListData", ""); // an emptied list is saved with no entries
                List<String[]> entries = new ArrayList<>();
                for (String row : data.split("\n")) {
                    String[] cols = row.split("\\|");
                    String sym = cols[0].trim().toUpperCase(Locale.US);
                    if (sym.isEmpty()) continue;
                    String entry = cols.length > 11 && cols[11].trim().matches("[0-9]+") ? cols[11].trim() : String.valueOf(ids.incrementAndGet());
                    entries.add(new String[] {entry, sym, today()});
                    seen(sym);
                }
                w.entries = entries;
                return ok(t("WatchListId", w.id), t("WatchListName", w.name), products(w, false, true));
            }
            case "AddWatchListItems": {
                WatchList w = findWatchList(r);
                WatchList added = new WatchList();
                for (String s : r.all("Symbol")) {
                    String[] e = {String.valueOf(ids.incrementAndGet()), s.trim().toUpperCase(Locale.US), today()};
                    w.entries.add(e);
                    added.entries.add(e);
                    seen(s);
                }
                return ok(t("WatchListId", w.id), products(added, true, false));
            }
            case "DeleteWatchListItems": {
                WatchList w = findWatchList(r);
                WatchList removed = new WatchList();
                for (String id : r.all("EntryId")) {
                    boolean found = false;
                    for (Iterator<String[]> it = w.entries.iterator(); it.hasNext(); ) {
                        String[] e = it.next();
                        if (e[0].equals(id.trim())) { it.remove(); removed.entries.add(e); found = true; }
                    }
                    if (!found) throw new Fail(INVALID, "No entry " + id + " in watch list " + w.id);
                }
                removed.entries.subList(1, removed.entries.size()).clear();
                return ok(products(removed, true, false));
            }
            case "BBGetVideoKey": {
                String uid = sessions.get(r.cookie("SMSESSION"));
                if (uid == null) throw new Fail(MISSING, "Not signed in");
                User u = users.get(uid);
                String key = u.name.toLowerCase(Locale.US).startsWith("basic") ? "NOT_QUALIFIED"
                        : Integer.toHexString(h(u.id + today())) + Integer.toHexString(h(today() + u.name));
                return ok(t("AuthKey", key));
            }
            default: return null;
        }
    }

    private String login(Req r) {
        String name = r.opt("user"), pw = r.opt("password");
        if (name == null || name.trim().isEmpty() || pw == null || pw.isEmpty())
            throw new Fail(LOGIN_FAILED, "Please enter your user id and password");
        if (name.trim().toLowerCase(Locale.US).startsWith("challenge"))
            throw new Fail(CHALLENGE, "Answer your challenge question to sign in from this device");
        String id = String.valueOf(10000000 + h(name.trim()) % 90000000);
        User u = userById(id);
        u.name = name.trim();
        String lower = u.name.toLowerCase(Locale.US);
        if (lower.contains("margin")) u.accounts.get(0).mode = "MARGIN";
        Matcher plan = Pattern.compile("plan-([a-z]{1,5})$").matcher(lower);
        if (plan.find() && u.accounts.size() == 2) {
            Account a = account(id, "OLINK", "CASH", "Stock Plan");
            a.name = plan.group(1).toUpperCase(Locale.US);
            u.accounts.add(a);
        }
        if (lower.contains("loan") && u.accounts.stream().noneMatch(a -> LOANS.contains(a.type)))
            for (String type : LOANS) u.accounts.add(account(id, type, "CASH", LOAN_DESC.get(LOANS.indexOf(type))));
        String token = Long.toHexString(h(id + System.nanoTime())) + ids.incrementAndGet();
        sessions.put(token, id);
        r.ex.getResponseHeaders().add("Set-Cookie", "SMSESSION=" + token + "; Path=/");
        if (r.cookie("WRC_ID") == null) r.ex.getResponseHeaders().add("Set-Cookie", "WRC_ID=" + Integer.toHexString(h(token)) + "; Path=/");
        Account first = u.accounts.get(0);
        String alerts = "Y"; // account alerts on, stock alerts off, until the user's device saves its own
        for (Map<String, String> prof : deviceProfiles.values())
            if (id.equals(prof.get("userId"))) alerts = prof.get("acctAlert") + prof.get("stockAlert");
        return ok(n("UserInfo", t("UserId", u.id), t("CSRPage", ""), t("AccountId", first.id), t("numAccounts", u.accounts.size()),
                t("UserType", "R"), t("CustomerProfile", "INDIVIDUAL"), t("ACQFlag", "N"), t("LastLoginDateTime", now()),
                t("EHFlag", "Y"), t("MProConsent", "Y"), t("AndroidConsent", u.consent.getOrDefault("android", "N")),
                t("AndroidNotification", alerts), t("IPhoneConsent", u.consent.getOrDefault("iphone", "N")),
                t("TradingEnabled", "Y"), t("QuickTransferEnabled", "Y"), t("TradingEnabledOnIphone", "Y"),
                t("QuickTransferEnabledOnIphone", "Y"), t("MultiLoginEnabledOnIphone", "N")));
    }

    /** The server-side configuration: every URL points back at this stand-in; versions follow the asking app's Version. */
    private String config(Req r) {
        String base = r.base(), v = r.get("Version", "1.3.2");
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Config>");
        for (String k : new String[] {"TradingUrl", "TradingUrlSit", "TradingUrlUat", "TradingUrlProd",
                "ServerSideConfigurationSit", "ServerSideConfigurationUat", "ServerSideConfigurationProd"})
            b.append(t(k, base));
        for (String k : new String[] {"ChartUrl", "ChartUrlSit", "ChartUrlUat"}) b.append(t(k, base + "/graphs/"));
        b.append(t("MinimumVersion", v)).append(t("Version", v)).append(t("TimeOut", 30)).append(t("StreamingEnabled", false))
                .append(t("DeviceWatchListEnabled", true)).append(t("ShowNewsOnLanding", true)).append(t("ShowWatchListOnLanding", true))
                .append(t("SupportSDO", false)).append(t("SupportBillPay2", false)).append(t("Debug", false));
        return b.append("</Config>").toString();
    }

    /** Symbols asked for so far, best first by the mover kind (0 $gain, 1 $loss, 2 %gain, 3 %loss, 4 volume). */
    private List<String> ranked(int kind, String exchange) {
        List<String> l = new ArrayList<>();
        for (String s : seenSymbols) if (!isOption(s) && (exchange == null || exchange.equals(exchange(s)))) l.add(s);
        java.util.function.ToDoubleFunction<String> key = kind == 0 ? s -> -change(s) : kind == 1 ? BrokerageServer::change
                : kind == 2 ? s -> -change(s) / price(s) : kind == 3 ? s -> change(s) / price(s) : s -> -volume(s);
        l.sort(java.util.Comparator.comparingDouble(key));
        return l.subList(0, Math.min(10, l.size()));
    }

    private String movers(Req r, int kind) {
        String ex = r.need("MoverExchange").toUpperCase(Locale.US);
        StringBuilder b = new StringBuilder();
        for (String s : ranked(kind, List.of("NYSE", "NSDQ", "AMEX").contains(ex) ? ex : null)) b.append(quote(s, false, true));
        return ok(n("QuoteList", b.toString()));
    }

    static String headline(String s, int i) {
        s = underlying(s);
        double c = change(s);
        return new String[] {
                s + (c >= 0 ? " rises " : " falls ") + money(Math.abs(c / (price(s) - c) * 100)) + "% to $" + money(price(s)),
                company(s) + " trades " + volume(s) + " shares on the " + exchange(s),
                s + " 52-week range $" + money(price(s) * 0.7) + " - $" + money(price(s) * 1.3)}[i];
    }

    private Alert findAlert(Req r) {
        User u = r.user();
        String id = r.need("MessageId");
        for (Alert a : u.alerts) if (String.valueOf(a.id).equals(id)) return a;
        throw new Fail(INVALID, "No alert " + id + " for user " + u.id);
    }

    private WatchList findWatchList(Req r) {
        User u = r.user();
        String id = r.need("WatchListId");
        for (WatchList w : u.watchLists.values()) if (String.valueOf(w.id).equals(id)) return w;
        throw new Fail(INVALID, "No watch list " + id + " for user " + u.id);
    }

    static String products(WatchList w, boolean display, boolean date) {
        StringBuilder b = new StringBuilder();
        for (String[] e : w.entries)
            b.append(n("Product", t("Symbol", e[1]), display ? t("Display_Symbol", e[1]) : "", t("TypeCode", productType(e[1])),
                    t("ExchangeCode", exchange(e[1])), t("EntryId", e[0]), t("ExchangeGroup", "US"), date ? t("DateAcquired", e[2]) : ""));
        return b.toString();
    }

    static String accountName(User u, String id) {
        for (Account a : u.accounts) if (a.id.equals(id)) return a.desc + " " + a.no;
        return id;
    }

    /**
     * Balances of one account from its cash and positions. Stocks are marginable, options not; a margin account may
     * borrow up to half the value of its marginable stocks (Reg T), and owes a house call when its equity falls below
     * 30% of that value. Open buy orders withhold their cost. Four or more trades executed today make a pattern day
     * trader (DT_STATUS set, the day-trading table).
     */
    private String balances(Req r) {
        User u = r.user();
        Account a = r.account(u);
        double cash = cash(u, a), sec = 0, marginable = 0, withheld = 0;
        for (Map.Entry<String, Double> e : positions(u, a).entrySet()) {
            double v = e.getValue() * price(e.getKey()) * (isOption(e.getKey()) ? 100 : 1);
            sec += v;
            if (!isOption(e.getKey())) marginable += v;
        }
        int tradesToday = 0;
        for (Order o : u.orders) {
            if (!o.acct.equals(a.id)) continue;
            if ("Open".equals(o.status) && o.action.startsWith("buy"))
                withheld += o.price * Double.parseDouble(o.qty) * (o.option ? 100 : 1) + 9.99;
            if ("Executed".equals(o.status) && o.date.startsWith(today())) tradesToday++;
        }
        boolean margin = a.mode.equals("MARGIN");
        double net = cash + sec, excess = margin ? Math.max(0, net - marginable / 2) : Math.max(0, cash);
        double power = Math.max(0, (margin ? 2 * excess : cash) - withheld), houseCall = margin ? Math.max(0, marginable * 0.3 - net) : 0;
        String c = money(cash), s = money(sec), n = money(net), wh = money(withheld), dt = margin && tradesToday >= 4 ? "Pattern Day Trader" : "";
        String common = t("NET_ACCT_VAL", n) + t("MKT_SEC_VAL", s) + t("MKT_SEC_LONG_VAL", s) + t("MKT_SEC_SHORT_VAL", "0.00")
                + t("UNINV_CASH_BAL", c) + t("NET_CASH_MAR_BAL", c) + t("MARGIN_BAL_VAL", money(Math.max(0, -cash)))
                + t("MARGIN_EQ_VAL", n) + t("MARGIN_EQ_PER", money(sec == 0 ? 100 : Math.max(0, net) / sec * 100))
                + t("HOUSE_CALL_VAL", money(houseCall)) + t("FED_CALL_VAL", "0.00") + t("MINEQ_CALL_VAL", money(margin && cash < 0 ? Math.max(0, 2000 - net) : 0))
                + t("SHORT_RES_VAL", "0.00") + t("SWEEP_CASH_HOLDING", "H") + t("DT_STATUS", dt);
        return ok(n("BALANCE", t("ACCT_TYPE", a.mode), t("TRD_RESTRICTION_CODE", 0), t("PREV_TIME", today() + " 16:00"),
                t("CURRENT_TIME", now()), n("BAL_PREV_CLOSE", common),
                n("BAL_REAL_TIME", common, t("MARGIN_SEC_VAL", money(marginable)), t("CASH_SEC_VAL", money(sec - marginable)),
                        t("CASH_INV_VAL", money(power)), t("MARGIN_CASH_VAL", money(power)), t("INV_CASH_VAL", money(Math.max(0, cash - withheld))),
                        t("SETTLED_CASH_FOR_INV", money(Math.max(0, cash - withheld))), t("UNSETTLED_CASH_FOR_INV", "0.00"),
                        t("HOLDING_CASH_VAL", c), t("CASH_CALL_VAL", "0.00"),
                        t("WITHDRAW_CASH_VAL", money(Math.max(0, cash - withheld))), t("WITHDRAW_MARGIN_VAL", money(margin ? excess : 0)),
                        t("TOT_WITHDRAW_CASH_VAL", money(Math.max(0, (margin ? excess : cash) - withheld))),
                        t("WITHHELD_CASH_VAL", margin ? "0.00" : wh), t("WITHHELD_MARGIN_VAL", margin ? wh : "0.00"),
                        t("FUNDS_WH_PWR_VAL", wh), t("FUNDS_WH_WDL_VAL", wh),
                        t("DT_MARGIN_CASH_VAL", money(4 * excess)), t("DT_MARGIN_SEC_VAL", money(marginable)),
                        t("DT_CASH_SEC_VAL", money(sec - marginable)), t("DT_WITHHELD_CASH_VAL", "0.00"), t("DT_WITHHELD_MARGIN_VAL", wh),
                        t("DTCALL", "0.00"), t("MARGIN_LVL", a.mode))));
    }

    private String completeView(Req r) {
        User u = r.user();
        StringBuilder b = new StringBuilder();
        double total = 0, owed = 0;
        for (Account a : u.accounts) {
            String c = money(cash(u, a)), common = t("AccountMode", a.mode) + t("AccountDesc", a.desc) + t("AccountNo", a.no)
                    + t("AccountDescType", a.desc) + t("AccountType", a.type) + t("CMAFlag", "N")
                    + t("AccountName", a.name != null ? a.name : a.desc + " " + a.no) + t("OptionLevel", a.type.equals("ADP") ? 2 : 0);
            if (LOANS.contains(a.type)) {
                // What is owed: the starting balance less the payments (transfers) into the loan.
                double due = 2 * a.startCash - cash(u, a);
                owed += due;
                Calendar next = Calendar.getInstance();
                next.add(Calendar.MONTH, 1);
                next.set(Calendar.DAY_OF_MONTH, 15);
                b.append(n("AccountList", common, t("AccountValue", money(due)), t("MinPymt", money(Math.max(25, due * 0.02))),
                        t("DueDate", new SimpleDateFormat("MM/dd/yyyy").format(next.getTime())),
                        t("ApplicationDate", "01/04/2010"), t("LoanType", a.desc)));
                continue;
            }
            double value = a.type.equals("OLINK") ? plan(a)[5] : cash(u, a);
            for (Map.Entry<String, Double> e : positions(u, a).entrySet()) value += e.getValue() * price(e.getKey());
            total += value;
            if (a.type.equals("OLINK")) {
                double[] pl = plan(a);
                b.append(n("AccountList", common, t("AccountValue", money(value)), t("EXERCISABLE_BAL", (long) pl[6]),
                        t("SELLABLE_BAL", (long) pl[7]), t("PENDING_BAL", 0), t("UNVESTED_BAL", money(pl[8])),
                        t("UNSETTLED_CASH_BAL", "$" + c)));
                continue;
            }
            b.append(n("AccountList", t("TotalAvailableForWithdrawal", c), t("CashAvailableForWithdrawal", c),
                    t("MarginAvailableForWithdrawal", a.mode.equals("MARGIN") ? c : "0.00"),
                    t("BuyingPower", money(a.mode.equals("MARGIN") ? 2 * cash(u, a) : cash(u, a))), common,
                    t("AccountValue", money(value)), t("ApplicationDate", "01/04/2010"), t("USD_TOTAL_EQUITY", money(value)),
                    t("TOTAL_EQUITY", money(value)), t("LedgerAccountValue", money(value)),
                    a.type.equals("TELEBANK") ? t("ProjectedBal", money(projected(u, a))) + t("BillPayEnableDate", "01/04/2010") : ""));
        }
        boolean loans = owed > 0, plans = u.accounts.stream().anyMatch(a -> a.type.equals("OLINK"));
        return ok(n("CompleteViewList", n("AccountSummary", t("BankOnly", "N"), t("MemberOnly", "N"), t("LiabilityExists", loans ? "Y" : "N"),
                t("HasLoyalAccts", "N"), t("AssetValue", money(total)), t("HasBrkgAccts", "Y"), t("HasOLAccts", plans ? "Y" : "N"),
                t("HasBankAccts", "Y"), t("LiabilityOnly", "N"), t("LiabilityValue", money(owed)), b.toString())));
    }

    /** The balance after the transfers scheduled for the next 7 days; cash() already counts every transfer. */
    static double projected(User u, Account a) {
        double later = 0;
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        for (Transfer t : u.transfers) {
            try {
                if (!f.parse(t.date).after(week.getTime())) continue;
            } catch (java.text.ParseException e) {
                continue;
            }
            if (t.from.equals(a.id)) later += Double.parseDouble(t.amount);
            if (t.to.equals(a.id)) later -= Double.parseDouble(t.amount);
        }
        return cash(u, a) + later;
    }

    /**
     * A stock plan's holdings, from its account id and the employer's symbol (the account's name): {options granted,
     * options exercisable, RSUs granted, SARs granted, ESPP shares purchased, market value, exercisable, sellable, unvested value}.
     */
    static double[] plan(Account a) {
        double p = price(a.name);
        long g = 100 + h(a.id + a.name) % 900, opt = g, optEx = g / 2, rsu = g / 4, sars = g / 5, espp = g / 3, issued = g / 6;
        double value = (p - p * 0.8) * optEx + p * (rsu / 2) + (p - p * 0.9) * (sars / 2) + p * espp + p * issued;
        return new double[] {opt, optEx, rsu, sars, espp, value, optEx + sars / 2, rsu / 2 + espp + issued,
                p * (rsu - rsu / 2) + (p - p * 0.8) * (opt - optEx) + (p - p * 0.9) * (sars - sars / 2)};
    }

    private String portfolio(Req r) {
        User u = r.user();
        Account a = r.account(u);
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Double> e : positions(u, a).entrySet()) {
            String s = e.getKey();
            double cost = 0, q = 0;
            boolean today = false;
            for (Order o : u.orders)
                if (o.acct.equals(a.id) && o.ticker.equals(s) && "Executed".equals(o.status) && o.action.startsWith("buy")) {
                    cost += o.price * Double.parseDouble(o.qty);
                    q += Double.parseDouble(o.qty);
                    today |= o.date.startsWith(today());
                }
            String paid = money(q == 0 ? price(s) : cost / q);
            b.append(n("Position", t("PricePaid", paid), t("BasisPrice", paid), t("Symbol", s), t("Display_Symbol", s),
                    t("TypeCode", productType(s)), t("ExchangeCode", exchange(s)), t("Commission", "9.99"),
                    t("Quantity", e.getValue()), t("DisplayQuantity", e.getValue()), t("Fees", "0.00"),
                    t("DaysQuantity", today ? e.getValue() : 0.0), t("DaysPurchase", today), t("BondFactor", "")));
        }
        return ok(t("AccountId", a.id), t("DisplayLabel", a.desc + " " + a.no), t("TotalCash", money(cash(u, a))), b.toString());
    }

    private String olPortfolio(Req r) {
        User u = r.user();
        Account a = r.account(u);
        if (!a.type.equals("OLINK")) throw new Fail(INVALID, "Account " + a.no + " is not a stock plan account");
        String s = r.get("Symbol", a.name).toUpperCase(Locale.US);
        if (!s.equals(a.name)) throw new Fail(INVALID, "Stock plan " + a.no + " holds " + a.name + ", not " + s);
        double p = price(s), pl[] = plan(a);
        long g = (long) pl[0], ex = (long) pl[1], rsu = (long) pl[2], sars = (long) pl[3], espp = (long) pl[4], issued = g / 6;
        String grant = "02/01/" + (2005 + h(a.id) % 5), num = a.id.substring(4);
        return ok(t("dummy", u.id + "/" + a.id),
                n("StockOptionsList", n("StockOptions", t("GrantDate", grant), t("Number", "SO-" + num), t("Type", "NQ"),
                        t("Price", money(p * 0.8)), t("Granted", g), t("Exercisable", ex), t("EstimatedMarketValue", money((p - p * 0.8) * ex)))),
                n("RestrictedStockList", n("RestrictedStocks", t("GrantDate", grant), t("Number", "RS-" + num), t("Type", "RSU"),
                        t("Price", money(p)), t("Granted", rsu), t("Sellable", rsu / 2), t("EstimatedMarketValue", money(p * (rsu / 2))))),
                n("SarsList", n("Sars", t("GrantDate", grant), t("Number", "SR-" + num), t("Type", "SAR"), t("GrantPrice", money(p * 0.9)),
                        t("Granted", sars), t("Exercisable", sars / 2), t("EstimatedMarketValue", money((p - p * 0.9) * (sars / 2))))),
                n("EsppSharesList", n("EsppShares", t("PurchaseDate", "06/30/" + (2006 + h(a.id) % 5)), t("Price", money(p * 0.85)),
                        t("Purchased", espp), t("Sellable", espp), t("EstimatedMarketValue", money(p * espp)))),
                n("ExercisedSharesList", n("ExercisedShares", t("GrantDate", grant), t("Number", "SO-" + num), t("Type", "NQ"),
                        t("ExerciseDate", "03/15/" + (2009 + h(a.id) % 2)), t("ValueatExercise", money(p * 0.95 * issued)),
                        t("Issued", issued), t("Sellable", issued), t("EstimatedMarketValue", money(p * issued)))),
                n("GrandTotal", t("CurrentMarketValue", money(pl[5])), t("SellableShares", (long) pl[7]),
                        t("PendingTransactions", 0), t("UnvestedMarketValue", money(pl[8])), t("ExercisableShares", (long) pl[6])));
    }

    /** Third Fridays of the next three months. */
    static List<int[]> expiries() {
        List<int[]> l = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= 3; i++) {
            Calendar m = (Calendar) c.clone();
            m.set(Calendar.DAY_OF_MONTH, 1);
            m.add(Calendar.MONTH, i);
            while (m.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) m.add(Calendar.DAY_OF_MONTH, 1);
            m.add(Calendar.DAY_OF_MONTH, 14);
            l.add(new int[] {m.get(Calendar.DAY_OF_MONTH), m.get(Calendar.MONTH) + 1, m.get(Calendar.YEAR)});
        }
        return l;
    }

    static String optionSymbol(String u, int[] ed, double strike, boolean call) {
        String mon = new java.text.DateFormatSymbols(Locale.US).getShortMonths()[ed[1] - 1];
        return u + " " + mon + " " + ed[0] + " '" + String.valueOf(ed[2]).substring(2) + " $" + money(strike) + (call ? " Call" : " Put");
    }

    /** OSI key: root padded to 6 with '-', yymmdd, C or P, strike x1000 in 8 digits ("IBM---270115C00230000"). */
    static String osi(String u, int[] ed, double strike, boolean call) {
        return String.format(Locale.US, "%-6s%02d%02d%02d%s%08d", u, ed[2] % 100, ed[1], ed[0], call ? "C" : "P", Math.round(strike * 1000)).replace(' ', '-');
    }

    /** Days from today to the expiry of a readable option symbol ("IBM Jan 15 '27 $230.00 Call"). */
    static long daysToGo(String s) {
        String[] w = s.trim().split(" ");
        try {
            java.time.LocalDate ex = java.time.LocalDate.parse(w[1] + " " + w[2] + " 20" + w[3].substring(1), new java.time.format.DateTimeFormatterBuilder()
                    .parseCaseInsensitive().appendPattern("MMM d yyyy").toFormatter(Locale.US));
            return Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), ex));
        } catch (RuntimeException notAnExpiry) {
            return 0; // a symbol with a space that names no expiry
        }
    }

    /** The readable option symbol of an OSI key, or null when s is none. */
    static String fromOsi(String s) {
        Matcher m = Pattern.compile("(.{6})(\\d\\d)(\\d\\d)(\\d\\d)([CP])(\\d{8})").matcher(s.trim());
        if (!m.matches()) return null;
        int[] ed = {Integer.parseInt(m.group(4)), Integer.parseInt(m.group(3)), 2000 + Integer.parseInt(m.group(2))};
        return optionSymbol(m.group(1).replace("-", ""), ed, Long.parseLong(m.group(6)) / 1000.0, m.group(5).equals("C"));
    }

    static String months(List<int[]> eds, int[] sel) {
        StringBuilder b = new StringBuilder(t("MonthCount", eds.size()));
        for (int[] e : eds) b.append(n("ED", t("Day", e[0]), t("Month", e[1]), t("Year", e[2]), t("ExpireTypeCd", "")));
        b.append(n("Selected_ED", t("Day", sel[0]), t("Month", sel[1]), t("Year", sel[2]), t("ExpireTypeCd", "")));
        return n("OptionMonthsList", b.toString());
    }

    static int[] selected(Req r, String y, String m, String d, List<int[]> eds) {
        for (int[] e : eds)
            if (String.valueOf(e[2]).equals(r.opt(y)) && String.valueOf(e[1]).equals(r.opt(m))
                    && (r.opt(d) == null || r.opt(d).isEmpty() || String.valueOf(e[0]).equals(r.opt(d)))) return e;
        return eds.get(0);
    }

    static double[] strikes(String u) {
        double p = price(u), step = p < 25 ? 2.5 : p < 200 ? 5 : 10, mid = Math.round(p / step) * step;
        double[] s = new double[5];
        for (int i = 0; i < 5; i++) s[i] = mid + (i - 2) * step;
        return s;
    }

    private String optionChain(Req r) {
        String u = underlying(r.need("symbol"));
        seen(u);
        List<int[]> eds = expiries();
        int[] sel = selected(r, "expiry_year", "expiry_month", "expiry_day", eds);
        double up = price(u), uc = change(u);
        StringBuilder pairs = new StringBuilder();
        double[] ks = strikes(u);
        for (double k : ks) {
            StringBuilder pair = new StringBuilder();
            for (boolean call : new boolean[] {true, false}) {
                String os = optionSymbol(u, sel, k, call);
                double op = price(os);
                pair.append(n(call ? "Call" : "Put", t("Bid", money(op - 0.05)), t("Ask", money(op + 0.05)), t("BidSize", 10 + h(os) % 90),
                        t("AskSize", 10 + h(os) % 70), t("Price", money(op)), t("AF", 0), t("SP", money(k)),
                        t("ITM", call == (k < up) ? "y" : "n"), t("DS", os), t("Symbol", os)));
            }
            pairs.append(n("OptionPair", pair.toString()));
        }
        return ok(t("OptionChainStr", u), n("UnderlyingProduct", t("price", money(up)), t("price_change", money(uc)),
                        t("symbol_desc", company(u)), t("percent_change", money(uc / (up - uc) * 100)), t("symbol", u),
                        t("volume", volume(u)), t("exch_name", exchange(u)), t("timestamp_utc", System.currentTimeMillis() / 1000),
                        t("timestamp", now()), t("quote_type", "Real Time")),
                months(eds, sel), n("OptionsByMth", t("Count", ks.length), pairs.toString()));
    }

    private String symbolLookup(Req r) {
        String name = r.need("CompanyName").trim();
        String type = r.get("ProductType", "EQ").toUpperCase(Locale.US);
        List<int[]> eds = expiries();
        int[] sel = selected(r, "ExpiryYear", "ExpiryMonth", "ExpiryDay", eds);
        LinkedHashSet<String> cands = new LinkedHashSet<>();
        String letters = name.replaceAll("[^A-Za-z0-9.]", "").toUpperCase(Locale.US);
        if (!letters.isEmpty() && letters.length() <= 5) cands.add(letters);
        StringBuilder initials = new StringBuilder();
        for (String w : name.split("\\s+")) if (!w.isEmpty() && Character.isLetter(w.charAt(0))) initials.append(Character.toUpperCase(w.charAt(0)));
        if (initials.length() > 1) cands.add(initials.toString());
        if (letters.length() > 5) cands.add(letters.substring(0, 4));
        StringBuilder b = new StringBuilder();
        int count = 0;
        for (String s : cands) {
            seen(s);
            if (type.startsWith("OPT")) {
                for (double k : strikes(s))
                    for (boolean call : new boolean[] {true, false}) {
                        String os = optionSymbol(s, sel, k, call);
                        count++;
                        b.append(n("SymbolLookup", t("Symbol", osi(s, sel, k, call)), t("CompanyName", company(s)), t("ProductType", call ? "OPTNC" : "OPTNP"),
                                t("ExchangeName", "OPRA"), t("Display_Symbol", os), t("Strike", money(k)), t("Type", call ? "Call" : "Put"),
                                t("AF", 0), n("Expire", t("Day", sel[0]), t("Month", new java.text.DateFormatSymbols(Locale.US).getShortMonths()[sel[1] - 1]),
                                        t("Year", sel[2]))));
                    }
            } else {
                count++;
                b.append(n("SymbolLookup", t("Symbol", s), t("CompanyName", company(s)), t("ProductType", productType(s)),
                        t("ExchangeName", exchange(s)), t("Display_Symbol", s), t("Type", productType(s)), t("AF", 0)));
            }
        }
        return ok(t("SymbollookupStr", name), type.startsWith("OPT") ? months(eds, sel) : "",
                n("SymbolLookupList", t("Count", count), b.toString()));
    }

    private Order findOrder(User u, Req r) {
        String id = r.need("OrderId");
        for (Order o : u.orders) if (String.valueOf(o.id).equals(id)) return o;
        throw new Fail(INVALID, "No order " + id + " for user " + u.id);
    }

    /** The order actions as the app names them; requests send them lower-cased. */
    static final List<String> ACTIONS = List.of("Buy", "Sell", "Buy to Cover", "Sell Short", "Buy Open", "Sell Close", "Buy Close", "Sell Open");
    /** Price types: the app's request codes and the server's names for them in ViewOrders. */
    static final Map<String, String> PRICE_TYPES = Map.of("mkt", "MKT", "lmt", "LMT", "stp", "STP", "stl", "STP LMT", "tsc", "TSP $", "tsp", "TSP %");
    static final Map<String, String> PRICE_TYPE_DESC = Map.of("mkt", "Market", "lmt", "Limit", "stp", "Stop", "stl", "Stop Limit", "tsc", "Trailing Stop $", "tsp", "Trailing Stop %");

    static String action(String a) {
        for (String n : ACTIONS) if (n.equalsIgnoreCase(a)) return n;
        return a;
    }

    static String dollars(double d) { return (d < 0 ? "-" : "") + String.format(Locale.US, "$%,.2f", Math.abs(d)); }

    /** Preview or place a new or changed stock or option order. */
    private String trade(Req r, boolean option, boolean change, boolean place) {
        User u = r.user();
        Account a = r.account(u);
        Order old = change ? findOrder(u, r) : null;
        if (old != null && !"Open".equals(old.status)) throw new Fail(INVALID, "Order " + old.id + " is " + old.status + " and cannot be changed");
        Order o = new Order();
        o.acct = a.id;
        o.option = option;
        o.ticker = option ? r.need("Ticker") : r.need("Ticker").toUpperCase(Locale.US);
        if (option != isOption(o.ticker)) throw new Fail(INVALID, o.ticker + (option ? " is not an option" : " is an option"));
        o.action = r.need("Action").toLowerCase(Locale.US);
        if (!ACTIONS.contains(action(o.action))) throw new Fail(INVALID, "Unknown action " + o.action);
        double qty = r.num("Quantity");
        if (qty <= 0 || qty != Math.floor(qty)) throw new Fail(INVALID, "Quantity must be a whole number above 0");
        o.qty = String.valueOf((long) qty);
        o.priceType = r.need("PriceType").toLowerCase(Locale.US);
        for (Map.Entry<String, String> e : PRICE_TYPE_DESC.entrySet())
            if (e.getValue().equalsIgnoreCase(o.priceType)) o.priceType = e.getKey();
        if (!PRICE_TYPES.containsKey(o.priceType)) throw new Fail(INVALID, "Unknown price type " + o.priceType);
        o.term = r.get("Term", "day").toLowerCase(Locale.US);
        o.session = r.get("MktSession", "1");
        o.allOrNone = "1".equals(r.opt("AllOrNone"));
        double mkt = price(o.ticker);
        boolean buy = o.action.startsWith("buy");
        boolean fills = o.priceType.equals("mkt");
        if (o.priceType.equals("lmt") || o.priceType.equals("stl")) {
            double lim = r.num("LimitPrice");
            if (lim <= 0) throw new Fail(INVALID, "LimitPrice must be above 0");
            o.limit = money(lim);
            fills = o.priceType.equals("lmt") && (buy ? lim >= mkt : lim <= mkt);
        }
        if (o.priceType.equals("stp") || o.priceType.equals("stl")) {
            double stop = r.num("StopPrice");
            if (stop <= 0) throw new Fail(INVALID, "StopPrice must be above 0");
            o.stop = money(stop);
        }
        if (o.priceType.startsWith("ts")) {
            double off = r.num("OffSetValue");
            if (off <= 0) throw new Fail(INVALID, "OffSetValue must be above 0");
            o.offset = money(off);
            double trail = o.priceType.equals("tsp") ? mkt * off / 100 : off;
            o.stop = money(buy ? mkt + trail : mkt - trail);
        }
        // Selling what one holds needs the shares or contracts; a short sale or an opening sale does not.
        if (o.action.equals("sell") || o.action.equals("sell close")) {
            Double held = positions(u, a).get(o.ticker);
            if (held == null || held < qty) throw new Fail(INVALID, "Account " + a.no + " holds " + (held == null ? 0 : held.longValue())
                    + " " + o.ticker + "; cannot " + o.action + " " + o.qty);
        }
        o.price = o.limit.isEmpty() ? mkt : Math.min(mkt, Double.parseDouble(o.limit));
        if (!buy && !o.limit.isEmpty()) o.price = Math.max(mkt, Double.parseDouble(o.limit));
        double cost = o.price * qty * (option ? 100 : 1) + 9.99;
        if (buy && cost > (a.mode.equals("MARGIN") ? 2 : 1) * cash(u, a))
            throw new Fail(INVALID, "Estimated cost $" + money(cost) + " exceeds the buying power of account " + a.no);
        o.status = fills ? "Executed" : "Open";
        o.date = now();
        o.time = System.currentTimeMillis();
        o.id = old != null ? old.id : 0;
        seen(underlying(o.ticker));
        if (place) {
            if (old != null) {
                o.events.addAll(old.events);
                o.events.add(new String[] {"Order Changed-" + o.ticker, o.date});
                u.orders.set(u.orders.indexOf(old), o);
            } else {
                o.id = ids.incrementAndGet();
                o.events.add(new String[] {"Order Placed-" + o.ticker, o.date});
                u.orders.add(o);
            }
            if (fills) o.events.add(new String[] {"Order Executed-" + o.ticker, o.qty + " @ $" + money(o.price)});
            alert(u, "Account", o.ticker, "Order " + o.id + " " + o.status.toLowerCase(Locale.US),
                    "Your order " + o.id + " to " + o.action + " " + o.qty + " " + o.ticker + " is " + o.status.toLowerCase(Locale.US)
                            + (fills ? " at $" + money(o.price) : "") + ".");
        }
        return ok(orderXml(u, o));
    }

    /** What the order would cost (a buy) or bring in (a sell, negative), with the commission. */
    static double cost(Order o) {
        double value = o.price * Double.parseDouble(o.qty) * (o.option ? 100 : 1);
        return o.action.startsWith("buy") ? value + 9.99 : -(value - 9.99);
    }

    static String orderXml(User u, Order o) {
        String s = o.ticker;
        double p = price(s);
        return n("Order", t("OrderId", o.id), t("UserId", u.id), t("AccountId", o.acct), t("Ticker", s), t("MktSession", o.session),
                t("SecurityTicker", underlying(s)), t("SecurityName", s), t("Display_Symbol", s), t("SymbolHeader", company(s)),
                t("ExpireDate", ""), t("StrikePrice", o.option ? s.replaceAll(".*\\$([0-9.]+).*", "$1") : "0"),
                t("OptionType", o.option ? (s.toLowerCase(Locale.US).contains("put") ? "Put" : "Call") : ""),
                t("Action", action(o.action)), t("Quantity", o.qty), t("AllOrNone", o.allOrNone ? 1 : 0), t("PriceType", o.priceType),
                t("LimitPrice", o.limit), t("StopPrice", o.stop),
                t("YourPrice", o.offset.isEmpty() ? money(o.price) : o.offset), t("Term", o.term), t("Fee", "$9.99"),
                t("Cost", dollars(cost(o))), t("Currency", "USD"), t("Date", o.date), t("OffSetType", o.offset.isEmpty() ? 0 : 1),
                t("OffSetValue", o.offset), t("OrderNum", o.id),
                n("Quote", t("Last", money(p)), t("Change", money(change(s))), t("Bid", money(p - 0.01)), t("Ask", money(p + 0.01)),
                        t("BidSize", 100 + h(s) % 7 * 100), t("AskSize", 100 + h(s) % 9 * 100), t("Volume", volume(s)), t("id", s)));
    }

    /** The account's orders, filtered by OrderId (0 = any), Status (Open/Executed/Cancelled, else any) and StartDate..EndDate (MMddyyyy). */
    private String viewOrders(Req r) {
        User u = r.user();
        Account a = r.account(u);
        String status = r.get("Status", ""), orderId = r.get("OrderId", "0");
        SimpleDateFormat in = new SimpleDateFormat("MMddyyyy"), day = new SimpleDateFormat("MM/dd/yyyy");
        in.setLenient(false);
        Date from = null, to = null;
        try {
            if (r.opt("StartDate") != null) from = in.parse(r.opt("StartDate"));
            if (r.opt("EndDate") != null) to = in.parse(r.opt("EndDate"));
        } catch (java.text.ParseException e) {
            throw new Fail(INVALID, "Dates must be MMddyyyy: " + r.opt("StartDate") + ", " + r.opt("EndDate"));
        }
        int count = Integer.parseInt(r.get("Count", "20"));
        StringBuilder b = new StringBuilder();
        List<Order> list = new ArrayList<>(u.orders);
        java.util.Collections.reverse(list);
        for (Order o : list) {
            if (count <= 0) break;
            if (!o.acct.equals(a.id) || (List.of("open", "executed", "cancelled").contains(status.toLowerCase(Locale.US))
                    && !o.status.equalsIgnoreCase(status)) || !(orderId.equals("0") || orderId.equals(String.valueOf(o.id)))
                    || (from != null && to != null && !inRange(day, o.date.substring(0, 10), from, to))) continue;
            count--;
            String limit = o.limit, stop = o.stop;
            String shown = o.priceType.equals("mkt") ? "Market" : o.priceType.equals("tsc") ? "$" + o.offset
                    : o.priceType.equals("tsp") ? o.offset + "%" : o.priceType.equals("stp") ? stop : limit;
            StringBuilder ev = new StringBuilder();
            for (String[] e : o.events) ev.append(n("Event", t("EventName", e[0]), t("EventValue", e[1])));
            b.append(n("Order", t("OrderNum", o.id), t("OrderId", o.id), t("OrderDate", o.date), t("OrderDateTime", o.time / 1000),
                    t("OrderType", o.option ? 2 : 1), t("OrderTypeDesc", o.option ? "Option" : "Stock"), t("Term", o.term),
                    t("Cost", dollars(cost(o))), t("Status", o.status),
                    t("MktSession", o.session), t("PriceTypeDesc", PRICE_TYPE_DESC.get(o.priceType)), t("PriceType", PRICE_TYPES.get(o.priceType)),
                    t("Price", shown), t("LimitPrice", limit), t("StopPrice", stop),
                    t("PriceLine1", o.priceType.startsWith("ts") || o.priceType.equals("mkt") ? shown : PRICE_TYPE_DESC.get(o.priceType) + " " + shown),
                    t("PriceLine2", termName(o.term)),
                    t("AoOrderType", 0), t("AoTerm", 0), t("OffSetType", o.offset.isEmpty() ? 0 : 1), t("OffSetValue", o.offset),
                    n("leg", t("Symbol", o.ticker), t("Description", company(o.ticker)),
                            t("UnderlyingSymbol", underlying(o.ticker)),
                            t("OptionType", o.option ? (o.ticker.toLowerCase(Locale.US).contains("put") ? "Put" : "Call") : ""),
                            t("Action", action(o.action)), t("Quantity", o.qty), t("AllOrNone", o.allOrNone ? 1 : 0), t("Fee", "$9.99"),
                            t("ExecutedPrice", "Executed".equals(o.status) ? "$" + money(o.price) : ""), t("Display_Symbol", o.ticker)),
                    ev.toString()));
        }
        return ok(n("Orders", b.toString()));
    }

    static String termName(String term) {
        switch (term) {
            case "gtc": return "Good for 60 Days";
            case "fok": return "Fill or Kill";
            case "ioc": return "Immediate or Cancel";
            default: return "Good For Day";
        }
    }

    private String txnHistory(Req r) {
        User u = r.user();
        Account a = r.account(u);
        SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy");
        in.setLenient(false);
        String from = r.get("FromDate", "01/01/1970"), to = r.get("ToDate", today());
        Date fd, td;
        try { fd = in.parse(from); td = in.parse(to); } catch (java.text.ParseException e) { throw new Fail(INVALID, "Dates must be MM/dd/yyyy: " + from + ", " + to); }
        StringBuilder b = new StringBuilder();
        for (Order o : u.orders) {
            if (!o.acct.equals(a.id) || !"Executed".equals(o.status) || !inRange(in, o.date.substring(0, 10), fd, td)) continue;
            boolean buy = o.action.startsWith("buy");
            b.append(n("TxnList", t("Date", o.date.substring(0, 10)), t("Type", buy ? "Bought" : "Sold"),
                    t("Description", (buy ? "Bought " : "Sold ") + o.qty + " " + o.ticker + " @ " + money(o.price)),
                    t("Amount", money((buy ? -1 : 1) * o.price * Double.parseDouble(o.qty) * (o.option ? 100 : 1) - 9.99))));
        }
        SimpleDateFormat sent = new SimpleDateFormat("MM/dd/yy"); // ScheduledDate as the app sends it (DateHelper.toSimpleDateFormat)
        for (Transfer x : u.transfers) {
            if (!(x.from.equals(a.id) || x.to.equals(a.id)) || !inRange(sent, x.date, fd, td)) continue;
            b.append(n("TxnList", t("Date", in.format(sent.parse(x.date, new java.text.ParsePosition(0)))), t("Type", "Transfer"), t("Description", "Transfer " + x.ref + " from "
                    + accountName(u, x.from) + " to " + accountName(u, x.to)), t("Amount", (x.from.equals(a.id) ? "-" : "") + x.amount)));
        }
        if (b.length() == 0) throw new Fail(NO_TXNS, "No transactions for account " + a.no + " from " + from + " to " + to);
        return ok(n("TxnHistoryList", b.toString()));
    }

    static boolean inRange(SimpleDateFormat f, String d, Date from, Date to) {
        try { Date x = f.parse(d); return !x.before(from) && !x.after(to); } catch (java.text.ParseException e) { return false; }
    }

    private String transfer(Req r, boolean confirm) {
        User u = r.user();
        Transfer x = new Transfer();
        x.from = r.need(confirm ? "FromAccount" : "FromAcctId");
        x.to = r.need(confirm ? "ToAccount" : "ToAcctId");
        double amt = r.num("Amount");
        x.amount = money(amt);
        x.date = r.need("ScheduledDate");
        x.frequency = r.need("Frequency");
        Account from = null, to = null;
        for (Account a : u.accounts) {
            if (a.id.equals(x.from)) from = a;
            if (a.id.equals(x.to)) to = a;
        }
        if (from == null || to == null) throw new Fail(INVALID, "Both accounts must belong to user " + u.id);
        if (from == to) throw new Fail(INVALID, "From and to accounts must differ");
        if (amt <= 0) throw new Fail(INVALID, "Amount must be above 0");
        if (amt > cash(u, from)) throw new Fail(INVALID, "Amount $" + x.amount + " exceeds the $" + money(cash(u, from)) + " available in " + from.no);
        String head = "Transfer $" + x.amount + " from " + accountName(u, x.from) + " to " + accountName(u, x.to) + " on " + x.date;
        String common = t("ScheduledDate", x.date) + t("FromAcctId", x.from) + t("ToAcctId", x.to) + t("Amount", x.amount)
                + t("Frequency", x.frequency) + t("ProcessedDate", x.date) + t("PostingDate", x.date);
        String hold = n("FundHoldInfo", t("Message", "Funds are available in " + to.desc + " on " + x.date));
        if (!confirm) return ok(common, t("IsIRAAcct", false), t("HeaderMessage", head), t("FooterMessage", "Review and confirm"), hold);
        x.ref = "QT" + ids.incrementAndGet();
        u.transfers.add(x);
        return ok(common, t("HeaderMessage", head), t("ReferenceNumber", x.ref), t("FooterMessage", "Reference " + x.ref), hold);
    }

    static final String[][] SUBJECTS = {{"Account", "Address change", "Statements"}, {"Trading", "Order status", "Commissions"},
            {"Transfers", "Deposits", "Withdrawals"}};

    private String secureMsg(Req r) {
        User u = r.user();
        StringBuilder subjects = new StringBuilder();
        for (int i = 0; i < SUBJECTS.length; i++) {
            StringBuilder topics = new StringBuilder();
            for (int j = 1; j < SUBJECTS[i].length; j++)
                topics.append(n("Topic", t("SubjectId", i + 1), t("TopicDescription", SUBJECTS[i][j]), t("TopicId", (i + 1) * 10 + j), t("IsActiveFlag", 1)));
            subjects.append(n("Subject", t("SubjectId", i + 1), t("SubjectDescription", SUBJECTS[i][0]),
                    t("CsmsgTopicCount", SUBJECTS[i].length - 1), t("IsActiveFlag", 1), topics.toString()));
        }
        StringBuilder accts = new StringBuilder();
        for (Account a : u.accounts)
            accts.append(n("Accounts", t("InstName", a.type), t("AccountId", a.id), t("AccountInstNo", a.type.equals("ADP") ? 1 : 2),
                    t("ProductCd", a.mode), t("AccountName", a.desc + " " + a.no)));
        String lists = n("SubjectTopicList", t("Count", SUBJECTS.length), subjects.toString())
                + n("HolderList", n("HoldersInfo", t("HoldersCount", 1)), n("Holder", t("FirstName", u.name), t("Cid", u.id), t("LastName", "")))
                + n("AccountList", n("ListInfo", t("AccountCount", u.accounts.size())), accts.toString());
        String common = t("AccountHoldersCount", 1) + t("UseMsgDb", 1) + t("NumberOfAccounts", u.accounts.size());
        if (!"create".equalsIgnoreCase(r.opt("Mode")))
            return ok(t("SelAccountId", u.accounts.get(0).id), t("Mode", "new"), common, t("AccountId", u.accounts.get(0).id), lists);
        Account a = r.account(u);
        String sc = r.need("SubjectCode"), tc = r.need("TopicCode"), msg = r.need("Message");
        String subject = null, topic = null;
        for (int i = 0; i < SUBJECTS.length; i++)
            for (int j = 1; j < SUBJECTS[i].length; j++)
                if (String.valueOf(i + 1).equals(sc) && String.valueOf((i + 1) * 10 + j).equals(tc)) { subject = SUBJECTS[i][0]; topic = SUBJECTS[i][j]; }
        if (subject == null) throw new Fail(INVALID, "Unknown subject " + sc + " / topic " + tc);
        String ref = "SM" + ids.incrementAndGet();
        alert(u, "Message", "", "Message " + ref + " received: " + subject + " - " + topic,
                "We received your message " + ref + " about " + topic + " for account " + a.no + ": " + msg);
        return ok(t("SelAccountId", a.id), t("Mode", "create"), common, t("Message", msg), t("AccountId", a.id),
                t("AccountName", a.desc + " " + a.no), t("HolderName", u.name), t("Subject", subject), t("Topic", topic),
                t("RefNum", ref), t("SentTime", now()), lists);
    }

    /** Chart image "H:W.SYMBOL.dNN.t1.s1.v0[.dl].png", or the arrow position for the same name with ".txt". */
    static byte[] chart(String name) throws IOException {
        Matcher m = Pattern.compile("(\\d+):(\\d+)\\.(.+)\\.d(\\d\\d)\\.t\\d\\.s1\\.v0(\\.dl)?\\.(png|txt)").matcher(name);
        if (!m.matches()) throw new Fail(INVALID, "Not a chart name: " + name);
        int hgt = Math.min(2000, Integer.parseInt(m.group(1))), w = Math.min(2000, Integer.parseInt(m.group(2)));
        String sym = m.group(3);
        int[] ys = new int[Math.max(w, 2)];
        long seed = h(sym + m.group(4));
        double y = hgt / 2.0;
        for (int x = 0; x < ys.length; x++) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            y = Math.max(5, Math.min(hgt - 5, y + ((seed >>> 33) % 7 - 3)));
            ys[x] = (int) y;
        }
        if (m.group(6).equals("txt")) return ("x=" + (ys.length - 1) + ":y=" + ys[ys.length - 1]).getBytes(StandardCharsets.UTF_8);
        BufferedImage img = new BufferedImage(Math.max(w, 2), Math.max(hgt, 2), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(change(sym) >= 0 ? new Color(0, 128, 0) : Color.RED);
        for (int x = 1; x < ys.length; x++) g.drawLine(x - 1, ys[x - 1], x, ys[x]);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
