package com.vallevik.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selmetor.stub.BrokerageServer;
import com.sun.net.httpserver.HttpServer;
import com.taldemex.accountsview.CompleteViewList;
import com.taldemex.alert.Message;
import com.taldemex.alertinbox.GetInboxResponse;
import com.taldemex.androidnotification.GetAndroidProfileItemResponse;
import com.taldemex.androidnotification.SetAndroidProfileItemResponse;
import com.taldemex.async.AsyncCallback;
import com.taldemex.cnbcvideo.BlackBerryCNBCAuthKey;
import com.taldemex.companynews.GetCompanyNewsResponse;
import com.taldemex.createwatchlist.CreateWatchListResponse;
import com.taldemex.login.UserInfo;
import com.taldemex.mobileacctbal.BALANCE;
import com.taldemex.news.GetSymbolHeadlines;
import com.taldemex.optionchain.OptionChainResponse;
import com.taldemex.order.Order;
import com.taldemex.portfolio.GetPortfolioEntriesResponse;
import com.taldemex.quicktranferactivity.TransferList;
import com.taldemex.quicktransferconfirm.QuickTransferConfirmResponse;
import com.taldemex.quicktransferpreview.QuickTransferPreviewResponse;
import com.taldemex.quote.QuoteList;
import com.taldemex.result.Error;
import com.taldemex.securemsg.CreateSecureMsgResponse;
import com.taldemex.symbollookup.SymbolLookupResponse;
import com.taldemex.transactions.TxnHistoryList;
import com.taldemex.vieworders.Orders;
import com.taldemex.watchlist.GetWatchListEntriesResponse;
import com.taldemex.watchlist.WatchList;
import com.vallevik.accountsview.GetCompleteViewEnum;
import com.vallevik.accountsview.GetMobileAccountBalancesEnum;
import com.vallevik.alert.DeleteAlertEnum;
import com.vallevik.alert.GetAlertEnum;
import com.vallevik.alert.GetInboxEnum;
import com.vallevik.androidnotification.GetAndroidProfileItemEnum;
import com.vallevik.androidnotification.SetAndroidProfileItemEnum;
import com.vallevik.login.LoginEnum;
import com.vallevik.login.SetUserConsentEnum;
import com.vallevik.mobile.manager.ManagerMethodEnum;
import com.vallevik.mobile.urls.MobileProURL;
import com.vallevik.news.CompanyNewsEnum;
import com.vallevik.news.GetSymbolHeadLineNewsEnum;
import com.vallevik.optionchain.GetOptionChainEnum;
import com.vallevik.orders.GetPlaceCancelStockOrderEnum;
import com.vallevik.portfolio.GetPortfolioEnum;
import com.vallevik.quicktransfer.GetQuickTransferActivityEnum;
import com.vallevik.quicktransfer.GetQuickTransferConfirmEnum;
import com.vallevik.quicktransfer.GetQuickTransferDeleteEnum;
import com.vallevik.quicktransfer.GetQuickTransferPreviewEnum;
import com.vallevik.quote.GetMostActivesResponseEnum;
import com.vallevik.quote.GetQuotesEnum;
import com.vallevik.securemsg.CreateSecureMsgEnum;
import com.vallevik.symbollookup.GetSymbolLookupEnum;
import com.vallevik.trading.GetPlaceChangeStockOrderEnum;
import com.vallevik.trading.GetPlaceNewStockOrderEnum;
import com.vallevik.trading.GetPreviewNewStockOrderEnum;
import com.vallevik.transactions.GetTxnHistoryEnum;
import com.vallevik.vieworders.GetViewOrdersEnum;
import com.vallevik.watchlist.AddWatchListItemsEnum;
import com.vallevik.watchlist.CreateWatchListEnum;
import com.vallevik.watchlist.DeleteWatchListEnum;
import com.vallevik.watchlist.GetWatchListEntriesEnum;
import com.vallevik.watchlist.GetWatchListEnum;
import com.vallevik.watchlist.SaveWatchListItemsEnum;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import zaltavel.factory.DAOFactory;

/** Each service group called as the app joins it, against the brokerage stand-in on a free 127.0.0.1 port. */
public class BrokerageServicesTest {

    static BrokerageServer server;

    /**
     * Holds what the manager's callback received, read as soon as call returns.
     */
    static class Reply implements AsyncCallback {
        Object result;
        List<Error> errors;
        /**
         * Tells the failure path from success, since errors is set on both.
         */
        boolean failed;

        public void onFailure(List errorList) { failed = true; errors = errorList; }

        public void onSuccess(Object r, List errorList) { result = r; errors = errorList; }

        <T> T ok() {
            // On failure the server's first error description becomes the assertion message.
            assertFalse(failed ? errors.get(0).getErrorDescription() : "", failed);
            // Unchecked cast typed by the assignment target, so a wrong expected type shows up as
            // a ClassCastException at the caller.
            return (T) result;
        }
    }

    /** As the app joins the managers: the list map first, the scalar map as "responseparams". */
    static Reply call(ManagerMethodEnum method, HashMap listMap, HashMap map) {
        Reply r = new Reply();
        // false is the async flag; the list map holds multi-valued keys and the scalar map single
        // values.
        DAOFactory.createManager(method).makeServiceCall(false, r, listMap, map);
        return r;
    }

    /**
     * Pairs alternating keys and values, e.g. (USERID, "1", ACCOUNTID, "2") gives two entries. No
     * arguments give an empty map, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    static Reply call(ManagerMethodEnum method, Object... keyValues) {
        HashMap map = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return call(method, null, map);
    }

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port, which getPort reads back.
        server = new BrokerageServer(0).start();
    }

    @Before
    public void pointAtStandIn() {
        // Reset before every test so that the repointing in envelopeErrors cannot leak into later
        // tests.
        MobileProURL.INSTANCE.setMobilePro("http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /**
     * Takes the first account of the complete view with its dashes removed, e.g. "12-345" becomes
     * "12345", which is the form the order, balance and history calls are given.
     */
    static String brokerageAccount(String user) {
        CompleteViewList view = call(ManagerMethodEnum.GETCOMPLETEVIEW, GetCompleteViewEnum.USERID, user,
                GetCompleteViewEnum.INSTMASK, "251").ok();
        return view.getAccountSummary().getAccountList().get(0).getAccountNo().replace("-", "");
    }

    /** A stock order through method, whose keys are the constants of the same names in keys. */
    static <K extends Enum<K>> Order trade(ManagerMethodEnum method, Class<K> keys, String user, String account, String action,
            String qty, String priceType, String limit) {
        HashMap map = new HashMap();
        // Equal indexes pair each name with its value. Enum.valueOf throws
        // IllegalArgumentException if keys lacks one of these constants. The ticker is fixed and
        // the term is always "day".
        String[] names = {"USERID", "ACCOUNTID", "TICKER", "ACTION", "QUANTITY", "PRICETYPE", "LIMITPRICE", "TERM"};
        String[] values = {user, account, "IBM", action, qty, priceType, limit, "day"};
        for (int i = 0; i < names.length; i++) map.put(Enum.valueOf(keys, names[i]), values[i]);
        return call(method, null, map).ok();
    }

    static Order place(String user, String account, String action, String qty, String priceType, String limit) {
        // Placing uses the same eight keys as previewing, taken from GetPlaceNewStockOrderEnum.
        return trade(ManagerMethodEnum.GETPLACENEWSTOCKORDER, GetPlaceNewStockOrderEnum.class, user, account, action, qty, priceType, limit);
    }

    @Test
    public void logIn() {
        // Empty credentials must fail with error code 2.
        Reply none = call(ManagerMethodEnum.LOGIN, LoginEnum.USER, "", LoginEnum.PASSWORD, "");
        assertTrue(none.failed);
        assertEquals(2, none.errors.get(0).getErrorCode().intValue());

        UserInfo user = call(ManagerMethodEnum.LOGIN, LoginEnum.USER, "carol", LoginEnum.PASSWORD, "pw").ok();
        assertEquals(2, user.getNumAccounts().intValue());
        assertEquals("N", user.getAndroidConsent());
        // After consent is set, a second login returns the same user id with consent now "Y".
        call(ManagerMethodEnum.SETUSERCONSENT, SetUserConsentEnum.USERID, user.getUserId().toString(),
                SetUserConsentEnum.CONSENT, "Y", SetUserConsentEnum.PLATFORM, "android").ok();
        UserInfo again = call(ManagerMethodEnum.LOGIN, LoginEnum.USER, "carol", LoginEnum.PASSWORD, "pw").ok();
        assertEquals(user.getUserId(), again.getUserId());
        assertEquals("Y", again.getAndroidConsent());

        // The key call takes no parameters, so its answer follows the most recent login; a
        // different user's login turns it into "NOT_QUALIFIED".
        assertFalse(((BlackBerryCNBCAuthKey) call(ManagerMethodEnum.BBGETVIDEOKEY).ok()).getAuthKey().isEmpty());
        call(ManagerMethodEnum.LOGIN, LoginEnum.USER, "basicbob", LoginEnum.PASSWORD, "pw").ok();
        assertEquals("NOT_QUALIFIED", ((BlackBerryCNBCAuthKey) call(ManagerMethodEnum.BBGETVIDEOKEY).ok()).getAuthKey());
    }

    @Test
    public void quotes() {
        HashMap list = new HashMap();
        // Tickers go into the list map as one list; the scalar map is empty but not null.
        list.put(GetQuotesEnum.TICKER, Arrays.asList("IBM", "XYZQ"));
        QuoteList first = call(ManagerMethodEnum.GETQUOTES, list, new HashMap()).ok();
        QuoteList second = call(ManagerMethodEnum.GETQUOTES, list, new HashMap()).ok();
        assertEquals(2, first.getQuote().size());
        // Replies follow the requested order, so the second entry belongs to the second ticker.
        assertEquals("XYZQ", first.getQuote().get(1).getSymbol());
        // Two calls give the same first price, so quotes are expected to hold steady between
        // requests.
        assertEquals(first.getQuote().get(0).getPrice(), second.getQuote().get(0).getPrice());

        // Fully qualified because a different QuoteList is imported.
        com.taldemex.genericmarketquote.QuoteList actives = call(ManagerMethodEnum.GETMOSTACTIVESRESPONSE,
                GetMostActivesResponseEnum.MOVEREXCHANGE, "ALL").ok();
        assertTrue(actives.getQuote().stream().anyMatch(q -> q.getSymbol().equals("XYZQ")));
    }

    @Test
    public void watchLists() {
        String user = "3100001";
        CreateWatchListResponse created = call(ManagerMethodEnum.CREATEWATCHLIST, CreateWatchListEnum.USERID, user,
                CreateWatchListEnum.WATCHLISTNAME, "Tech").ok();
        String id = created.getWatchListId().toString();
        HashMap map = new HashMap();
        map.put(AddWatchListItemsEnum.USERID, user);
        map.put(AddWatchListItemsEnum.WATCHLISTID, id);
        HashMap list = new HashMap();
        // The symbols go into the list map, while the user and list id go into the scalar map.
        list.put(AddWatchListItemsEnum.SYMBOL, Arrays.asList("IBM", "AMZN"));
        call(ManagerMethodEnum.ADDWATCHLISTITEMS, list, map).ok();
        GetWatchListEntriesResponse entries = call(ManagerMethodEnum.GETWATCHLISTENTRIES, GetWatchListEntriesEnum.USERID, user,
                GetWatchListEntriesEnum.WATCHLISTID, id).ok();
        // The added symbols are listed in the order they were sent.
        assertEquals("AMZN", entries.getProduct().get(1).getSymbol());

        // The row is a symbol followed by pipe-separated blank fields and a newline, with
        // SECURITYCOUNT 1. Saving replaces the entries, so only the saved symbol remains.
        call(ManagerMethodEnum.SAVEWATCHLISTITEMS, SaveWatchListItemsEnum.USERID, user, SaveWatchListItemsEnum.WATCHLISTID, id,
                SaveWatchListItemsEnum.WATCHLISTDATA, "MSFT| | | | | | | | | | | |\n", SaveWatchListItemsEnum.SECURITYCOUNT, "1").ok();
        entries = call(ManagerMethodEnum.GETWATCHLISTENTRIES, GetWatchListEntriesEnum.USERID, user,
                GetWatchListEntriesEnum.WATCHLISTID, id).ok();
        assertEquals(1, entries.getProduct().size());
        assertEquals("MSFT", entries.getProduct().get(0).getSymbol());

        // Deleting the user's only list leaves GETWATCHLIST empty.
        call(ManagerMethodEnum.DELETEWATCHLIST, DeleteWatchListEnum.USERID, user, DeleteWatchListEnum.WATCHLISTID, id).ok();
        List<WatchList> lists = call(ManagerMethodEnum.GETWATCHLIST, GetWatchListEnum.USERID, user).ok();
        assertTrue(lists.isEmpty());
    }

    @Test
    public void ordersAndTrading() {
        String user = "3100002", account = brokerageAccount(user);
        // The preview echoes the limit price without placing an order.
        Order preview = trade(ManagerMethodEnum.GETPREVIEWNEWSTOCKORDER, GetPreviewNewStockOrderEnum.class, user, account, "buy", "5", "limit", "1.00");
        assertEquals("1.00", preview.getLimitPrice());
        Order placed = place(user, account, "buy", "5", "limit", "1.00");
        String orderId = placed.getOrderId().toString();

        // The change call carries the order id together with the full order fields; only the
        // quantity and limit differ from the original.
        HashMap change = new HashMap();
        change.put(GetPlaceChangeStockOrderEnum.USERID, user);
        change.put(GetPlaceChangeStockOrderEnum.ACCOUNTID, account);
        change.put(GetPlaceChangeStockOrderEnum.ORDERID, orderId);
        change.put(GetPlaceChangeStockOrderEnum.TICKER, "IBM");
        change.put(GetPlaceChangeStockOrderEnum.ACTION, "buy");
        change.put(GetPlaceChangeStockOrderEnum.QUANTITY, "7");
        change.put(GetPlaceChangeStockOrderEnum.PRICETYPE, "limit");
        change.put(GetPlaceChangeStockOrderEnum.LIMITPRICE, "2.00");
        assertEquals("7", ((Order) call(ManagerMethodEnum.GETPLACECHANGESTOCKORDER, null, change).ok()).getQuantity());

        Orders open = call(ManagerMethodEnum.GETVIEWORDERS, GetViewOrdersEnum.USERID, user, GetViewOrdersEnum.ACCOUNTID, account).ok();
        // The open order now shows the changed limit of 2.00.
        assertEquals("Open", open.getOrder().get(0).getStatus());
        assertEquals("2.00", open.getOrder().get(0).getLimitPrice());

        // After cancelling, the same order is listed as Cancelled rather than removed.
        call(ManagerMethodEnum.GETPLACECANCELSTOCKORDER, GetPlaceCancelStockOrderEnum.USERID, user,
                GetPlaceCancelStockOrderEnum.ACCOUNTID, account, GetPlaceCancelStockOrderEnum.ORDERID, orderId).ok();
        Orders cancelled = call(ManagerMethodEnum.GETVIEWORDERS, GetViewOrdersEnum.USERID, user, GetViewOrdersEnum.ACCOUNTID, account).ok();
        assertEquals("Cancelled", cancelled.getOrder().get(0).getStatus());
    }

    @Test
    public void accountsAndPortfolio() {
        String user = "3100003", account = brokerageAccount(user);
        BALANCE before = call(ManagerMethodEnum.GETMOBILEACCOUNTBALANCES, GetMobileAccountBalancesEnum.USERID, user,
                GetMobileAccountBalancesEnum.ACCOUNTID, account).ok();
        // A market order is given a null limit price.
        place(user, account, "buy", "3", "market", null);
        GetPortfolioEntriesResponse portfolio = call(ManagerMethodEnum.GETPORTFOLIO, GetPortfolioEnum.USERID, user,
                GetPortfolioEnum.ACCOUNTID, account).ok();
        assertEquals("IBM", portfolio.getPosition().get(0).getSymbol());
        assertEquals(3, portfolio.getPosition().get(0).getQuantity().intValue());
        BALANCE after = call(ManagerMethodEnum.GETMOBILEACCOUNTBALANCES, GetMobileAccountBalancesEnum.USERID, user,
                GetMobileAccountBalancesEnum.ACCOUNTID, account).ok();
        // A filled buy must change the uninvested cash balance; only inequality is checked, not
        // the amount.
        assertFalse(before.getBALREALTIME().getUNINVCASHBAL().equals(after.getBALREALTIME().getUNINVCASHBAL()));
    }

    @Test
    public void transactions() {
        String user = "3100004", account = brokerageAccount(user);
        place(user, account, "buy", "2", "market", null);
        // Today's date in MM/dd/yyyy is both ends of the range, so the order just placed falls
        // inside it.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        TxnHistoryList history = call(ManagerMethodEnum.GETTXNHISTORY, GetTxnHistoryEnum.USERID, user, GetTxnHistoryEnum.ACCOUNTID,
                account, GetTxnHistoryEnum.FROMDATE, today, GetTxnHistoryEnum.TODATE, today).ok();
        // The first entry describes the buy just placed, e.g. "Bought 2 " followed by the ticker.
        assertTrue(history.getTxnList().get(0).getDescription().startsWith("Bought 2 IBM"));
    }

    @Test
    public void transfers() {
        String user = "3100005";
        // Two accounts are needed: the first is the source and the second the destination.
        CompleteViewList view = call(ManagerMethodEnum.GETCOMPLETEVIEW, GetCompleteViewEnum.USERID, user).ok();
        String from = view.getAccountSummary().getAccountList().get(0).getAccountNo().replace("-", "");
        String to = view.getAccountSummary().getAccountList().get(1).getAccountNo().replace("-", "");
        String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        QuickTransferPreviewResponse preview = call(ManagerMethodEnum.GETQUICKTRANSFERPREVIEW, GetQuickTransferPreviewEnum.USERID, user,
                GetQuickTransferPreviewEnum.FROMACCTID, from, GetQuickTransferPreviewEnum.TOACCTID, to, GetQuickTransferPreviewEnum.AMOUNT,
                "250", GetQuickTransferPreviewEnum.SCHEDULEDDATE, date, GetQuickTransferPreviewEnum.FREQUENCY, "Once").ok();
        // The amount "250" is echoed back formatted as "250.00".
        assertEquals("250.00", preview.getAmount());
        // Confirm repeats the preview's fields under different key names, FROMACCOUNT rather than
        // FROMACCTID.
        QuickTransferConfirmResponse confirm = call(ManagerMethodEnum.GETQUICKTRANSFERCONFIRM, GetQuickTransferConfirmEnum.USERID, user,
                GetQuickTransferConfirmEnum.FROMACCOUNT, from, GetQuickTransferConfirmEnum.TOACCOUNT, to, GetQuickTransferConfirmEnum.AMOUNT,
                "250", GetQuickTransferConfirmEnum.SCHEDULEDDATE, date, GetQuickTransferConfirmEnum.FREQUENCY, "Once").ok();
        TransferList activity = call(ManagerMethodEnum.GETQUICKTRANSFERACTIVITY, GetQuickTransferActivityEnum.USERID, user).ok();
        // The confirm's reference number identifies the transfer both in the activity list and for
        // deletion.
        assertEquals(confirm.getReferenceNumber(), activity.getTransfer().get(0).getReferenceNumber());
        call(ManagerMethodEnum.GETQUICKTRANSFERDELETE, GetQuickTransferDeleteEnum.USERID, user,
                GetQuickTransferDeleteEnum.REFERENCENUMBER, confirm.getReferenceNumber()).ok();
        activity = call(ManagerMethodEnum.GETQUICKTRANSFERACTIVITY, GetQuickTransferActivityEnum.USERID, user).ok();
        assertTrue(activity.getTransfer().isEmpty());
    }

    @Test
    public void alerts() {
        String user = "3100006", account = brokerageAccount(user);
        // Placing an order leaves one new alert in the inbox.
        place(user, account, "buy", "1", "market", null);
        GetInboxResponse inbox = call(ManagerMethodEnum.GETINBOX, GetInboxEnum.USERID, user).ok();
        assertEquals(1, inbox.getNew().intValue());
        String id = inbox.getMessages().getMessage().get(0).getMessageId().toString();
        Message alert = call(ManagerMethodEnum.GETALERT, GetAlertEnum.USERID, user, GetAlertEnum.MESSAGEID, id).ok();
        assertTrue(alert.getMessageText().contains("IBM"));
        // Reading the alert marks it read, so the new count drops to 0 while the message remains.
        inbox = call(ManagerMethodEnum.GETINBOX, GetInboxEnum.USERID, user).ok();
        assertEquals(0, inbox.getNew().intValue());
        call(ManagerMethodEnum.DELETEALERT, DeleteAlertEnum.USERID, user, DeleteAlertEnum.MESSAGEID, id).ok();
        inbox = call(ManagerMethodEnum.GETINBOX, GetInboxEnum.USERID, user).ok();
        // Deleting it brings the total count to 0.
        assertEquals(0, inbox.getCount().intValue());
    }

    @Test
    public void news() {
        GetSymbolHeadlines headlines = call(ManagerMethodEnum.GETSYMBOLHEADLINENEWS, GetSymbolHeadLineNewsEnum.TICKER, "IBM").ok();
        // The first headline's story id is then used to fetch the full story.
        String headline = headlines.getSymbolHeadline().get(0).getHeadLine();
        assertTrue(headline.startsWith("IBM"));
        GetCompanyNewsResponse story = call(ManagerMethodEnum.COMPANYNEWS, CompanyNewsEnum.STORYID,
                headlines.getSymbolHeadline().get(0).getStoryId()).ok();
        // 2nd segment: dateline, two spaces, headline (what NewsDetailsScreen takes as the header)
        assertTrue(story.getCompanyNews().split("\n ")[1].endsWith("  " + headline));
    }

    @Test
    public void symbolLookupAndOptionChains() {
        SymbolLookupResponse lookup = call(ManagerMethodEnum.GETSYMBOLLOOKUP, GetSymbolLookupEnum.COMPANYNAME,
                "International Business Machines", GetSymbolLookupEnum.PRODUCTTYPE, "EQ").ok();
        // Lookup by company name with product type "EQ" returns the matching ticker first.
        assertEquals("IBM", lookup.getSymbolLookupList().getSymbolLookup().get(0).getSymbol());
        OptionChainResponse chain = call(ManagerMethodEnum.GETOPTIONCHAIN, GetOptionChainEnum.SYMBOL, "IBM").ok();
        assertEquals("IBM", chain.getUnderlyingProduct().getSymbol());
        // The chain for the ticker holds five option pairs, each call symbol starting with the
        // ticker and a space.
        assertEquals(5, chain.getOptionsByMth().getOptionPair().size());
        assertTrue(chain.getOptionsByMth().getOptionPair().get(0).getCall().getOptSymbol().startsWith("IBM "));
    }

    @Test
    public void secureMessage() {
        // The login supplies both the user id and the account id used below.
        UserInfo signedIn = call(ManagerMethodEnum.LOGIN, LoginEnum.USER, "dora", LoginEnum.PASSWORD, "pw").ok();
        String user = signedIn.getUserId().toString(), account = signedIn.getAccountId();
        // With only the account holder given, the service returns the form with its subject list;
        // adding mode "create" and the message fields sends the message.
        CreateSecureMsgResponse form = call(ManagerMethodEnum.CREATESECUREMSG, CreateSecureMsgEnum.SELACCTHOLDER, user).ok();
        assertEquals(3, form.getSubjectTopicList().getSubject().size());
        CreateSecureMsgResponse sent = call(ManagerMethodEnum.CREATESECUREMSG, CreateSecureMsgEnum.SELACCTHOLDER, user,
                CreateSecureMsgEnum.ACCOUNTID, account, CreateSecureMsgEnum.SUBJECTCODE, "2", CreateSecureMsgEnum.TOPICCODE, "21",
                CreateSecureMsgEnum.MESSAGE, "Where is my order?", CreateSecureMsgEnum.MODE, "create").ok();
        // Subject code 2 with topic code 21 comes back as the topic "Order status".
        assertEquals("Order status", sent.getTopicStr());
        GetInboxResponse inbox = call(ManagerMethodEnum.GETINBOX, GetInboxEnum.USERID, user).ok();
        // The sent message's reference number appears in the subject of the newest inbox message.
        assertTrue(inbox.getMessages().getMessage().get(0).getSubject().contains(sent.getRefNum()));
    }

    @Test
    public void notificationProfile() {
        // The profile is keyed by device id, and the result string echoes "acctAlert=Y".
        SetAndroidProfileItemResponse set = call(ManagerMethodEnum.SETANDROIDPROFILEITEM, SetAndroidProfileItemEnum.DEVICEID, "dev-1",
                SetAndroidProfileItemEnum.ACCTALERT, "Y", SetAndroidProfileItemEnum.STOCKALERT, "N").ok();
        assertTrue(set.getResult().contains("acctAlert=Y"));
        GetAndroidProfileItemResponse get = call(ManagerMethodEnum.GETANDROIDPROFILEITEM, GetAndroidProfileItemEnum.DEVICEID, "dev-1").ok();
        assertEquals("Y", get.getAcctAlert());
        assertEquals("N", get.getStockAlert());
    }

    @Test
    public void envelopeErrors() throws Exception {
        // With no parameters at all, the service reports that the Ticker field is missing.
        Reply missing = call(ManagerMethodEnum.GETSYMBOLHEADLINENEWS);
        assertTrue(missing.failed);
        assertEquals("Required field Ticker is missing", missing.errors.get(0).getErrorDescription());

        // A second local server on a free port answers every path with a result envelope whose
        // Count is not a number.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", ex -> {
            byte[] body = "<Reply><Result code=\"0\"/><Count>many</Count><New>0</New></Reply>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        try {
            MobileProURL.INSTANCE.setMobilePro("http://127.0.0.1:" + bad.getAddress().getPort());
            Reply nonNumeric = call(ManagerMethodEnum.GETINBOX, GetInboxEnum.USERID, "1");
            // The non-numeric Count makes the call fail with error code 1001.
            assertTrue(nonNumeric.failed);
            assertEquals(1001, nonNumeric.errors.get(0).getErrorCode().intValue());
        } finally {
            // Stopped in finally so that its port is released even if an assertion fails.
            bad.stop(0);
        }
        // The URL still points at the stopped server, so this call fails at the connection, also
        // reported as 1001.
        Reply transport = call(ManagerMethodEnum.GETINBOX, GetInboxEnum.USERID, "1");
        assertTrue(transport.failed);
        assertEquals(1001, transport.errors.get(0).getErrorCode().intValue());
    }
}
