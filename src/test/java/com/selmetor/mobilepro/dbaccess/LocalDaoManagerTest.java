/*
 * Uses the Robolectric application context to check the local database. It must hold the
 * watch-list, recent-quote and RSS tables, return watch-list entries in insertion order and filter
 * them by symbol. Adding the same RSS feed twice must leave a single row with a generated id and a
 * selected count of one.
 */
package com.selmetor.mobilepro.dbaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.bean.SymbolListEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDaoManagerTest {

	@Test
	public void createsTablesAndKeepsWatchListEntriesAndRssSources() {
		// The manager is obtained before the schema is read, and the tables are expected to exist
		// by then.
		LocalDaoManager dao = LocalDaoManager.getInstance(RuntimeEnvironment.getApplication());

		List<String> tables = new ArrayList<String>();
		// A second handle on the same database reads sqlite_master directly; both the cursor and
		// the handle are closed before the manager is used.
		EtmpDBAccess db = new EtmpDBAccess(RuntimeEnvironment.getApplication());
		Cursor c = db.getEtmpDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
		while (c.moveToNext()) tables.add(c.getString(0));
		c.close();
		db.close();
		// The table list itself is the failure message, so a missing table can be seen in the
		// report.
		assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("WATCHLIST_ENTRIES", "RECENT_QUOTES", "RSS_DATASOURCE")));

		// The second argument is stored as the type code and read back by getTypeCode.
		dao.addWatchListEntry("IBM", "1");
		dao.addWatchListEntry("MSFT", "1");
		List<SymbolListEntry> all = dao.getDefaultWatchListEntries();
		assertEquals(2, all.size());
		// The first entry added comes back first.
		assertEquals("IBM", all.get(0).getSymbol());
		List<SymbolListEntry> ibm = dao.getWatchListEntries("IBM");
		assertEquals(1, ibm.size());
		assertEquals("1", ibm.get(0).getTypeCode());

		RSSFeed feed = new RSSFeed("Markets", "http://127.0.0.1:8700/rss/markets.xml", "MKT", "news_rss_icon");
		feed.setSelectedFlag(1);
		dao.addRSSFeedSourceEntry(feed);
		// The same feed is added a second time; the size of one below shows that no second row was
		// stored.
		dao.addRSSFeedSourceEntry(feed);
		ArrayList<RSSFeed> feeds = dao.getRSSFeedSourceEntries();
		assertEquals(1, feeds.size());
		assertEquals("http://127.0.0.1:8700/rss/markets.xml", feeds.get(0).getLink());
		// The id is filled in from the stored row, so it is positive after reading even though the
		// bean was built without one.
		assertTrue(feeds.get(0).getId() > 0);
		// Counts this feed because setSelectedFlag(1) was saved with it.
		assertEquals(1, dao.getSelectedFeedCount());
	}
}
