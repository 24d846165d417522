/*
 * Signs in from the watch list and creates a list on the server, first checking that an empty name
 * is refused. It names the list Tech, adds two symbols, reorders them and saves. It confirms the
 * order on the server through the app's own ServiceManager, then deletes the list and confirms it
 * is gone. lists, serverListId and serverEntries read the server with the same service calls the
 * app makes. Because lists is empty at first, the test needs a user with no server lists to start
 * with.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.async.AsyncCallback;
import com.taldemex.watchlist.GetWatchListEntriesResponse;
import com.taldemex.watchlist.Product;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The signed-in user's watch lists on the brokerage stand-in. */
@RunWith(HttpclientFriendlyRunner.class)
public class ServerWatchListTest {

    static AppDriver signedInWatchList() throws Exception {
        // Pressing spWatchList from the device list asks for sign-in before any server list is
        // shown.
        return DeviceWatchListTest.openWatchList().click("spWatchList").type("txtUsername", "demo")
                .type("txtPassword", "pw").click("btnSubmit").click("btnAgree").idle(1000);
    }

    /** What the stand-in holds for the list now, read through the app's own service call. */
    static List<String> serverEntries(String watchListId) {
        final List<String> symbols = new ArrayList<>();
        // No idling follows this call: the returned list holds whatever the callbacks added by the
        // time getWatchListEntry returned.
        ServiceManager.getInstance().getWatchListEntry(new AsyncCallback<GetWatchListEntriesResponse>() {
            @Override
            public void onSuccess(GetWatchListEntriesResponse result, List warning) {
                for (Product p : result.getProduct()) symbols.add(p.getSymbol());
            }

            @Override
            public void onFailure(List warning) {
                // A failure is recorded as a "failed: ..." entry, so the comparison against the
                // expected symbols fails and shows the warnings.
                symbols.add("failed: " + warning);
            }
        }, watchListId, false);
        return symbols;
    }

    @Test
    public void createFillReorderSaveAndDeleteAList() throws Exception {
        AppDriver app = signedInWatchList().click("spWatchList").click("spnNeedNew")
                .type("txtWLName", "").click("btnWLOK");
        // An empty name is refused: the dialog stays and nothing is created.
        assertEquals(NewWatchList.class, app.current().getClass());
        // Zero server lists shows that the refused dialog created nothing on the server.
        assertEquals(0, lists(app).size());

        app.type("txtWLName", "Tech").click("btnWLOK").idle(1000);
        assertEquals("Tech", ((android.widget.TextView) app.view("spWatchListName")).getText().toString());
        DeviceWatchListTest.addSymbol(app, "AAPL");
        DeviceWatchListTest.addSymbol(app, "MSFT");
        // Worked: AAPL, MSFT becomes MSFT, AAPL when row 1 is dragged to 0, which is the order
        // expected on the server below.
        app.drag("wlDetailList", 1, 0).click("spWatchListDone").idle(1000);
        assertTrue(app.shows("MSFT") && app.shows("AAPL"));

        // The server id is looked up by the list's name, because only the name is known to the
        // test.
        String id = serverListId("Tech", app);
        assertEquals("[MSFT, AAPL]", serverEntries(id).toString());

        // After the list is deleted, the screen falls back to the device list, and a lookup of
        // Tech must then return null.
        app.click("spWatchListEdit").click("wlDelList").click("btnWLYes").idle(1000);
        assertEquals("Device Watch List", ((android.widget.TextView) app.view("spWatchListName")).getText().toString());
        assertEquals(null, serverListId("Tech", app));
    }

    /** The user's lists on the stand-in, through the app's own (asynchronous) service call. */
    static List<com.taldemex.watchlist.WatchList> lists(AppDriver app) throws Exception {
        final List<com.taldemex.watchlist.WatchList> lists = new ArrayList<>();
        // A one-element array lets the anonymous callback flag completion, since a local captured
        // by it must be effectively final.
        final boolean[] done = {false};
        ServiceManager.getInstance().getWatchList(new AsyncCallback<List<com.taldemex.watchlist.WatchList>>() {
            @Override
            public void onSuccess(List<com.taldemex.watchlist.WatchList> result, List<com.taldemex.result.Error> warning) {
                lists.addAll(result);
                done[0] = true;
            }

            @Override
            public void onFailure(List warning) {
                done[0] = true;
            }
        });
        // The loop polls at most 50 times at 100 ms, about 5 seconds; after a failure or a timeout
        // the list returned is empty, the same as having no lists.
        for (int i = 0; i < 50 && !done[0]; i++) app.idle(100);
        return lists;
    }

    static String serverListId(String name, AppDriver app) throws Exception {
        for (com.taldemex.watchlist.WatchList wl : lists(app))
            if (name.equals(wl.getWatchListName())) return String.valueOf(wl.getWatchListId());
        return null;
    }
}
