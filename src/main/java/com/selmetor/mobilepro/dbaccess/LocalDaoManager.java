/*
 * Stores and reads three local SQLite tables through one shared instance: watch list entries,
 * recent quotes and RSS feed sources. Every SQL statement is loaded from string resources. The
 * constructor runs the three table-init statements when getInstance first builds the instance, and
 * every other method assumes those tables exist. Read methods walk a cursor into bean lists. Write
 * methods either pass one statement to the access wrapper or group several statements in a
 * transaction. All methods except getSelectedFeedCount are synchronized.
 */
package com.selmetor.mobilepro.dbaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.bean.SymbolListEntry;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDaoManager {
    private static final String tag = LocalDaoManager.class.getName();

    /**
     * Holds the single instance, set on the first getInstance call and never replaced.
     */
    private static LocalDaoManager localDaoManager = null;

    private EtmpDBAccess dbAccess = null;
    private Context      context  = null;

    /**
     * Number of feeds whose selected flag is 1. It is recomputed on each getRSSFeedSourceEntries
     * call and stays 0 until the first one.
     */
    private int selectedFeedCount = 0;

    /**
     * Cap on stored recent quotes. addRecentQuoteEntry runs the oldest-row delete when the list
     * already held this many entries before the insert.
     */
    private static final int MAX_RECENT_QUOTES = 4;

    private LocalDaoManager(Context context) {
        this.context = context;
        dbAccess = new EtmpDBAccess(context);

        // These init statements must run before any query or insert below, since those methods
        // read and write these tables.
        dbAccess.execSQL(context.getString(R.string.initWatchListEntriesTblSql), null);
        dbAccess.execSQL(context.getString(R.string.initRecentQuotesTblSql), null);
        dbAccess.execSQL(context.getString(R.string.initRSSFeedSourceTblSQL), null);
    }

    /**
     * Only the context from the first call is kept; the context passed on later calls is ignored.
     */
    public static synchronized LocalDaoManager getInstance(Context context) {
        if (localDaoManager == null) {
            localDaoManager = new LocalDaoManager(context);
        }

        return localDaoManager;
    }

    /**
     * Columns are read by position: 0 is the entry id, 1 the symbol, 2 the type code. The other
     * symbol-list readers use the same layout.
     */
    public synchronized List<SymbolListEntry> getRecentQuotes() {
        String getRecentQuotesSql = context.getString(R.string.getRecentQuotesSql);

        List<SymbolListEntry> entries = new ArrayList<SymbolListEntry>();
        SymbolListEntry entry;
        SQLiteDatabase db = dbAccess.getEtmpDatabase();
        Cursor c = db.rawQuery(getRecentQuotesSql, new String[]{});

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    entry = new SymbolListEntry();
                    entry.setEntryId(c.getString(0));
                    entry.setSymbol(c.getString(1));
                    entry.setTypeCode(c.getString(2));
                    entries.add(entry);
                    c.moveToNext();
                }
            }
        }

        if (c != null) {
            c.close();
        }

        // An empty table is seeded with "QQQ" and queried again. The seed passes initial=true so
        // addRecentQuoteEntry skips its duplicate check and trim, which would otherwise call back
        // into this method.
        if (entries.isEmpty()) {
            addRecentQuoteEntry("QQQ", "", "", "", true);
            entries = getRecentQuotes();
        } else {
            ETLog.i(tag, "getRecentQuotes.. entries=" + entries);
        }

        return entries;
    }

    /**
     * A null or empty symbol is ignored. For a normal add, the current list is read first, which
     * can itself seed "QQQ" if the table is empty. The add then stops if the symbol is already
     * present.
     */
    public synchronized void addRecentQuoteEntry(String symbol, String typeCode, String exchangeCode, String exchangeGroup, boolean initial) {

        if (StringUtil.isEmpty(symbol) == false) {

            List<SymbolListEntry> Exsymbols = null;
            if (initial == false) {
                Exsymbols = getRecentQuotes();
                boolean exist = false;

                for (SymbolListEntry symbolListEntry : Exsymbols) {
                    if (symbol.equals(symbolListEntry.getSymbol())) {
                        exist = true;
                        break;
                    }
                }

                if (exist == true) {
                    return;
                }
            }


            String insertWatchListEntrySql = context.getString(R.string.insertRecentQuoteSql);
            dbAccess.execSQL(insertWatchListEntrySql, new String[]{symbol, typeCode, exchangeCode, exchangeGroup});
            ETLog.i(tag, "addRecentQuoteEntry done.. symbol=" + symbol);

            // The check uses the list size from before the insert. With 4 stored entries, the
            // fifth is inserted, 4 >= 4, so the delete runs. With 3 stored entries, the new fourth
            // is kept and nothing is deleted.
            if (initial == false && Exsymbols != null && Exsymbols.size() >= MAX_RECENT_QUOTES) {
                String delWatchListSql = context.getString(R.string.delRecentQuoteOldestSql);
                dbAccess.execSQL(delWatchListSql, new String[]{});
                ETLog.i(tag, "deleteWatchList done.. watchListId=");
            }
        }


    }

    /**
     * Single insert with no duplicate check and no explicit transaction.
     */
    public synchronized void addWatchListEntry(String symbol, String typeCode) {
        String insertWatchListEntrySql = context.getString(R.string.insertWatchListEntrySql);
        dbAccess.execSQL(insertWatchListEntrySql, new String[]{symbol, typeCode});
        ETLog.i(tag, "addWatchListEntry done.. symbol=" + symbol);
    }

    /**
     * Duplicate detection relies on RSSFeed's equals through contains. Reading the existing
     * entries also refreshes selectedFeedCount as a side effect.
     */
    public synchronized void addRSSFeedSourceEntry(RSSFeed feed) {
    	//Avoid duplicate feeds
    	ArrayList<RSSFeed> existingEntries = getRSSFeedSourceEntries();
    	
    	if (existingEntries.contains(feed)) {
			ETLog.i(tag, "Duplicate exists for feed: " + feed.getTitle());
		} else {
	        String insertRSSFeedSourceSql = context.getString(R.string.insertRSSFeedSourceSql);
	        dbAccess.execSQL(insertRSSFeedSourceSql, new Object[]{feed.getTitle(), feed.getLink(), feed.getDescription(), feed.getSelectedFlag()});
	        ETLog.i(tag, "addRSSFeedSourceEntry done.. Feed: " + feed.getTitle() + ", " + feed.getLink());
		}
    }
    
    /**
     * Unlike addRSSFeedSourceEntry, this skips the duplicate check. All inserts are grouped in one
     * transaction on the writable database.
     */
    public synchronized void addRSSFeedSourceEntries(ArrayList<RSSFeed> entries) {
    	String insertRSSFeedSourceSql = context.getString(R.string.insertRSSFeedSourceSql);
        
        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();
        for (RSSFeed rssFeed : entries) {
            dbAccess.execSQL(insertRSSFeedSourceSql, new Object[]{rssFeed.getTitle(), rssFeed.getLink(), rssFeed.getDescription(), rssFeed.getSelectedFlag()});
            ETLog.i(tag, "addRSSFeedSourceEntry done.. Feed: " + rssFeed.getTitle() + ", " + rssFeed.getLink());
        }
        // Marking the transaction successful before endTransaction is what makes the inserts
        // commit instead of rolling back.
        db.setTransactionSuccessful();
        db.endTransaction();
	
    }

    /**
     * Inserts symbol and type code for each entry directly on the writable database, all committed
     * by the one transaction.
     */
    public synchronized void addWatchListEntries(List<SymbolListEntry> entries) {
        String insertWatchListEntrySql = context.getString(R.string.insertWatchListEntrySql);

        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();

        for (SymbolListEntry entry : entries) {
            db.execSQL(insertWatchListEntrySql, new String[]{entry.getSymbol(), entry.getTypeCode()});
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Clears the watch list in a single committed transaction.
     */
    public synchronized void deleteAllWatchListEntries() {
        String delAllWatchListEntriesSql = context.getString(R.string.delAllWatchListEntriesSql);

        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();
        db.execSQL(delAllWatchListEntriesSql, new String[]{});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Deletes are keyed by symbol only, so an entry's id and type code play no part. Every delete
     * commits together.
     */
    public synchronized void deleteWatchListEntries(List<SymbolListEntry> entries) {
        String delWatchListEntriesBySymbolSql = context.getString(R.string.delWatchListEntriesBySymbolSql);

        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();
        for (SymbolListEntry entry : entries) {
            db.execSQL(delWatchListEntriesBySymbolSql, new String[]{entry.getSymbol()});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized void deleteWatchListEntry(String symbol) {
        String delWatchListEntriesBySymbolSql = context.getString(R.string.delWatchListEntriesBySymbolSql);

        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();
        db.execSQL(delWatchListEntriesBySymbolSql, new String[]{symbol});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The row is matched by the feed's title, not its id.
     */
    public synchronized void deleteRSSFeedSourceEntry(RSSFeed feed) {
        String delRSSFeedSrcEntrySql = context.getString(R.string.delRSSFeedSrcEntrySql);

        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();

        db.execSQL(delRSSFeedSrcEntrySql, new String[]{feed.getTitle()});

        db.setTransactionSuccessful();
        db.endTransaction();
    }
    
    /**
     * Each string is bound to the same parameter that deleteRSSFeedSourceEntry fills with a feed
     * title. An empty list commits an empty transaction.
     */
    public synchronized void deleteRSSFeedSourceEntries(List<String> strFeeds) {
        String delRSSFeedSrcEntrySql = context.getString(R.string.delRSSFeedSrcEntrySql);

        SQLiteDatabase db = dbAccess.getWritableEtmpDatabase();

        db.beginTransaction();

        for (String s : strFeeds) {
        	db.execSQL(delRSSFeedSrcEntrySql, new String[]{s});
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * The query takes no arguments and returns the same three-column layout as the other
     * symbol-list readers.
     */
    public synchronized List<SymbolListEntry> getDefaultWatchListEntries() {
        String getDefaultWatchListEntriesSql = context.getString(R.string.getDefaultWatchListEntriesSql);
        Cursor c = dbAccess.getEtmpDatabase().rawQuery(getDefaultWatchListEntriesSql, null);

        List<SymbolListEntry> entries = new ArrayList<SymbolListEntry>();

        if (c != null) {
            if (c.moveToFirst()) {
                SymbolListEntry entry;
                while (!c.isAfterLast()) {
                    entry = new SymbolListEntry();
                    entry.setEntryId(c.getString(0));
                    entry.setSymbol(c.getString(1));
                    entry.setTypeCode(c.getString(2));
                    entries.add(entry);
                    c.moveToNext();
                }
            }
        }

        if (c != null) {
            c.close();
        }

        ETLog.i(tag, "getDefaultWatchListEntriesSql.. entries=" + entries);

        return entries;
    }

    /**
     * Columns are read by position: 0 is the integer id, 1 the title, 2 the link, 3 the
     * description, 4 the integer selected flag.
     */
    public synchronized ArrayList<RSSFeed> getRSSFeedSourceEntries() {
        String getRSSFeedSourceEntriesSql = context.getString(R.string.getRSSFeedSourceSql);
        Cursor c = dbAccess.getEtmpDatabase().rawQuery(getRSSFeedSourceEntriesSql, null);

        ArrayList<RSSFeed> entries = new ArrayList<RSSFeed>();
        // The counter is reset before counting, so it reflects only this read.
        selectedFeedCount= 0;

        if (c != null) {
            if (c.moveToFirst()) {
                RSSFeed entry;
                while (!c.isAfterLast()) {
                    entry = new RSSFeed();
                    entry.setId(c.getInt(0));
                    entry.setTitle(c.getString(1));
                    entry.setLink(c.getString(2));
                    entry.setDescription(c.getString(3));
                    entry.setSelectedFlag(c.getInt(4));
                    
                    // Only a flag of exactly 1 counts. For example, flags 1, 0, 1 leave
                    // selectedFeedCount at 2.
                    if (entry.getSelectedFlag() == 1)
                        selectedFeedCount ++;
                    
                    ETLog.i(tag, "title:  " + entry.getTitle() + ", Id: " + entry.getId());
                    
                    entries.add(entry);
                    c.moveToNext();
                }
            }
        }

        if (c != null) {
            c.close();
        }

        ETLog.i(tag, "getRSSFeedSourceEntries.. entries=" + entries);

        return entries;
    }

    public synchronized List<SymbolListEntry> getWatchListEntries(String symbol) {
        String getWatchListEntriesSql = context.getString(R.string.getWatchListEntriesSql);

        List<SymbolListEntry> entries = new ArrayList<SymbolListEntry>();
        SymbolListEntry entry;
        SQLiteDatabase db = dbAccess.getEtmpDatabase();
        
        // String.valueOf turns a null symbol into the text "null", so the query still runs and
        // matches that literal.
        Cursor c = db.rawQuery(getWatchListEntriesSql, new String[]{String.valueOf(symbol)});

        if (c != null) {
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {
					entry = new SymbolListEntry();
					entry.setEntryId(c.getString(0));
					entry.setSymbol(c.getString(1));
					entry.setTypeCode(c.getString(2));
					entries.add(entry);
					c.moveToNext();
				}
			}
        }
 
        if (c != null) {
            c.close();
        }

        ETLog.i(tag, "getWatchListEntries.. entries=" + entries);

        return entries;
    }
    
    /**
     * Each map entry pairs a feed id with a new selected flag, written to the SelectedFlag column
     * of the row whose FeedId matches. Each update stands alone, with no surrounding transaction.
     */
    public synchronized void updateRSSFeedSourceEntries(HashMap<Integer, Integer> selectedFeedsMap) {
        SQLiteDatabase db = dbAccess.getEtmpDatabase();
        for (Map.Entry<Integer, Integer> m : selectedFeedsMap.entrySet()) {
        	ContentValues update_feed = new ContentValues();
        	update_feed.put("SelectedFlag", m.getValue());
        	db.update("RSS_DATASOURCE", update_feed, "FeedId=?", new String[]{m.getKey().toString()});
        }
        
    }

	/**
	 * The list's feed ids are not written; only title, link, description and flag are inserted
	 * after the table is emptied.
	 */
	public synchronized void updateRSSFeedSourceEntries(List<RSSFeed> allRSSFeed) {
        String delAllRSSFeedSrcEntriesSql = context.getString(R.string.delAllRSSFeedSrcEntriesSql);
        String insertRSSFeedSourceSql = context.getString(R.string.insertRSSFeedSourceSql);

        SQLiteDatabase db = dbAccess.getEtmpDatabase();
        
		db.beginTransaction();

		// Removing all entries from the table.
		db.execSQL(delAllRSSFeedSrcEntriesSql, new String[] {});

		// Re-inserting every given feed
		for (RSSFeed rssFeed : allRSSFeed) {
			db.execSQL(insertRSSFeedSourceSql, new Object[]{rssFeed.getTitle(), rssFeed.getLink(), rssFeed.getDescription(), rssFeed.getSelectedFlag()});
		}

		// Both the delete and the reinserts commit here as one unit.
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * Not synchronized. It returns the count from the last getRSSFeedSourceEntries call, which
	 * addRSSFeedSourceEntry also triggers.
	 */
	public int getSelectedFeedCount()
	{
		return selectedFeedCount;
	}

    /**
     * Closes the database access wrapper before the superclass finalization. Since the static
     * field keeps the instance reachable, this runs only after that reference is gone.
     */
    @Override
    protected synchronized void finalize() throws Throwable {
        if (dbAccess != null) {
            dbAccess.close();
        }

        super.finalize();
    }

}
