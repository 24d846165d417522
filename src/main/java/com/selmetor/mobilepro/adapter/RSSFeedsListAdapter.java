/*
 * Backs a ListView of RSS feeds in four display modes chosen by setViewType: plain viewing,
 * ticking feeds for the all-sources set, deleting or reordering a saved feed list, and picking a
 * source to add. getView inflates one of two row layouts according to the mode and hands the row
 * to the matching fill method. Each fill method shows or hides the row's icon, checkbox, delete,
 * move and arrow parts. In the checkbox and delete modes the adapter is also the click listener,
 * recording the user's choices in selectionMap and deletionList, which the owning activity reads
 * back and clears through the public accessors.
 */
package com.selmetor.mobilepro.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.RSSFeed;
import com.selmetor.mobilepro.bean.news.NewsListScreen;
import com.selmetor.mobilepro.core.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter used by the ListView display in the RSSFEED screen.
 */
public class RSSFeedsListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Mode values for setViewType; any other value falls to the plain viewing branch in getView.
	 */
	public static final int VIEW_FEEDS = 1;
	public static final int EDIT_ALLSOURCES_FEEDS = 2;
	public static final int EDIT_FEEDS = 3;
	public static final int ADD_FEEDS = 4;

	/**
	 * Starts as 1, the same value as VIEW_FEEDS.
	 */
	private int viewType = 1;

	private BaseActivity context = null;
	private ArrayList<RSSFeed> feeds = null;
	private boolean isEditAllSources = false;
	private boolean isEditRSSFeeds = false;
	/**
	 * Maps a feed id to the state the user toggled it to (1 checked, 0 unchecked), but only while
	 * that state differs from the feed's stored selected flag; toggling back removes the entry.
	 */
	private HashMap<Integer, Integer> selectionMap = null;
	private List<String> deletionList = null;
	private ArrayList<RSSFeed> additionList = null;
	/**
	 * Count of checked feeds, compared against MAX_FEED_ADDED_TO_ALLSOURCES; only onClick changes
	 * it, so the owner should seed it through setSelectionCount with the number already selected.
	 */
	private int selectionCount = 0;
	private RSSFeed deleteFeed = null;
	private NewsListScreen newsListScreen;
	private static final int MAX_FEED_ADDED_TO_ALLSOURCES = 12;

	/**
	 * Only this constructor creates deletionList and additionList; the other two leave them null,
	 * and the getters and clear methods for those lists use them as is.
	 */
	public RSSFeedsListAdapter(BaseActivity context) {
		this.context = context;
		this.selectionMap = new HashMap<Integer, Integer>();
		this.deletionList = new ArrayList<String>();
		this.additionList = new ArrayList<RSSFeed>();
	}

	public RSSFeedsListAdapter(BaseActivity context, NewsListScreen listScreen) {
		this.context = context;
		this.newsListScreen = listScreen;
		this.selectionMap = new HashMap<Integer, Integer>();
	}


	public RSSFeedsListAdapter(BaseActivity context, ArrayList<RSSFeed> feeds) {
		this.context = context;
		this.feeds = feeds;
		selectionMap = new HashMap<Integer, Integer>();
	}

	@Override
	public int getCount() {
		// With no feed list the adapter still reports one row, which getView returns inflated but
		// unfilled.
		return (feeds == null ? 1 : feeds.size());
	}

	/**
	 * @return the feeds
	 */
	public ArrayList<RSSFeed> getFeeds() {
		return feeds;
	}

	/**
	 * @param feeds
	 *            the feeds to set
	 */
	public void setFeeds(ArrayList<RSSFeed> feeds) {
		this.feeds = feeds;
	}

	@Override
	public RSSFeed getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			LayoutInflater inflate = LayoutInflater.from(context);
			// The layout is chosen from viewType only when a fresh row is inflated; a recycled row
			// keeps the layout it was created with.
			if (viewType == EDIT_ALLSOURCES_FEEDS || viewType == ADD_FEEDS) {
				v = inflate.inflate(R.layout.rssfeed_src_row, parent, false)
						.findViewById(R.id.rssFeedSrcEntryRow);
			} else {
				v = inflate.inflate(R.layout.rsseditfeed_src_row, parent,
						false).findViewById(R.id.rssFeedSrcEntryRow);
			}

		}

		if (feeds != null && feeds.size() > 0) {
			RSSFeed feed = feeds.get(position);
			switch (viewType) {
			case EDIT_ALLSOURCES_FEEDS:
				fillEditAllSourcesFeeds(v, feed);
				break;
			case EDIT_FEEDS:
				fillEditFeeds(v, feed, position);
				break;
			case ADD_FEEDS:
				fillAddFeeds(v, feed);
				break;
			default:
				fillViewFeeds(v, feed);
			}
		}
		return v;
	}

	private void fillEditAllSourcesFeeds(View v, RSSFeed feed) {
		TextView tv = (TextView) v.findViewById(R.id.txtFeedTitle);
		tv.setText(feed.getTitle());
		// Converts 5 dip to pixels for the title's top padding, e.g. 10 px on a screen with
		// density 2.0.
		int padding = (int)TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP,
		        5f,
		        context.getResources().getDisplayMetrics()
		);
		tv.setPadding(0, padding, 0, 0);
		CheckBox cbk = (CheckBox) v.findViewById(R.id.feedChkBox);
		cbk.setTag(Integer.valueOf(feed.getId()));
		cbk.setVisibility(View.VISIBLE);
		// A pending change in selectionMap overrides the feed's stored flag, so a row scrolled
		// away and back shows what the user last ticked.
		Integer changed = selectionMap.get(Integer.valueOf(feed.getId()));
		if (changed != null ? changed.intValue() == 0 : feed.getSelectedFlag() == 0) {
			cbk.setChecked(false);
			cbk.setButtonDrawable(R.drawable.check_unselected);
		} else {
			cbk.setChecked(true);
			cbk.setButtonDrawable(R.drawable.check_selected);
		}
		cbk.setOnClickListener(this);
		TextView tv1 = (TextView) v.findViewById(R.id.feedDelIcon);
		tv1.setVisibility(View.GONE);
		TextView tv2 = (TextView) v.findViewById(R.id.feedMoveIcon);
		tv2.setVisibility(View.GONE);
		TextView tv3 = (TextView) v.findViewById(R.id.rssFeedArrow);
		tv3.setVisibility(View.GONE);

	}

	private void fillEditFeeds(View v, RSSFeed feed, int position) {
		TextView tv = (TextView) v.findViewById(R.id.txtFeedTitle);
		int padding = (int)TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP,
		        5f,
		        context.getResources().getDisplayMetrics()
		);
		tv.setPadding(0, padding, 0, 0);
		tv.setText(feed.getTitle());
		TextView tv1 = (TextView) v.findViewById(R.id.rssFeedIcon);
		tv1.setVisibility(View.GONE);
		CheckBox cbk = (CheckBox) v.findViewById(R.id.feedChkBox);
		cbk.setVisibility(View.GONE);
		TextView tv2 = (TextView) v.findViewById(R.id.feedDelIcon);
		tv2.setVisibility(View.VISIBLE);
		tv2.setOnClickListener(this);
		// The row position is stored as the tag so onClick can look the feed up in feeds.
		tv2.setTag(Integer.valueOf(position));
		TextView tv3 = (TextView) v.findViewById(R.id.feedMoveIcon);
		tv3.setVisibility(View.VISIBLE);
		TextView tv4 = (TextView) v.findViewById(R.id.rssFeedArrow);
		tv4.setVisibility(View.GONE);

	}

	private void fillAddFeeds(View v, RSSFeed feed) {
		TextView tv = (TextView) v.findViewById(R.id.txtFeedTitle);
		tv.setTextAppearance(context, R.style.etmpTextBoldMedium);
		tv.setText(feed.getShortName());
		TextView tv1 = (TextView) v.findViewById(R.id.rssFeedIcon);
		tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		tv1.setBackgroundResource(getFeedIcon(feed.getIcon()));
        // Fixes the icon width at 117 dip; the int cast truncates, e.g. 175.5 px becomes 175 on a
        // 1.5-density screen.
        int width = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                117f,
                context.getResources().getDisplayMetrics()
        );
		tv1.setWidth(width);
		tv1.setVisibility(View.VISIBLE);
		CheckBox cbk = (CheckBox) v.findViewById(R.id.feedChkBox);
		cbk.setVisibility(View.GONE);
		TextView tv2 = (TextView) v.findViewById(R.id.feedDelIcon);
		tv2.setVisibility(View.GONE);
		TextView tv3 = (TextView) v.findViewById(R.id.rssFeedArrow);
		tv3.setVisibility(View.GONE);

	}

	private void fillViewFeeds(View v, RSSFeed feed) {
		TextView tv = (TextView) v.findViewById(R.id.txtFeedTitle);
		tv.setText(feed.getTitle());
		int padding = (int)TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP,
		        5f,
		        context.getResources().getDisplayMetrics()
		);
		tv.setPadding(0, padding, 0, 0);
		TextView tv1 = (TextView) v.findViewById(R.id.rssFeedIcon);
		tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		TextView tv3 = (TextView) v.findViewById(R.id.rssFeedArrow);
		tv3.setVisibility(View.VISIBLE);
		CheckBox cbk = (CheckBox) v.findViewById(R.id.feedChkBox);
		cbk.setVisibility(View.GONE);
		TextView tv2 = (TextView) v.findViewById(R.id.feedDelIcon);
		tv2.setVisibility(View.GONE);
		TextView tv4 = (TextView) v.findViewById(R.id.feedMoveIcon);
		tv4.setVisibility(View.GONE);
	}

	/**
	 * Maps an icon name to one of three named drawables and falls back to the generic news icon;
	 * iconName must be non-null because equals is called on it.
	 */
	private int getFeedIcon(String iconName) {
		if (iconName.equals("cnnmoney_rss_icon"))
			return R.drawable.cnnmoney_rss_icon;
		else if (iconName.equals("reuters_rss_icon"))
			return R.drawable.reuters_rss_icon;
		else if (iconName.equals("thestreet_rss_icon"))
			return R.drawable.thestreet_rss_icon;
		else
			return R.drawable.news_rss_icon;
	}

	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before its click listener runs, so isChecked already gives the
		// new state here.
		if (viewType == EDIT_ALLSOURCES_FEEDS) {
			CheckBox cbk = (CheckBox) v;
			Integer feed_id = (Integer) cbk.getTag();
			if (cbk.isChecked()) {
				selectionCount++;
				// Checking a thirteenth feed undoes the click: the count is stepped back, the box
				// is unchecked, and the activity is asked to show dialog 201.
				if(selectionCount > MAX_FEED_ADDED_TO_ALLSOURCES){
					context.showDialog(201);
					selectionCount--;
					cbk.setChecked(false);
					cbk.setButtonDrawable(R.drawable.check_unselected);
				}
				else{
					// Trace for feed 7 stored as unselected: checking it puts {7:1} in the map;
					// unchecking then finds 7 and removes it, so the stored flag applies again.
					if (selectionMap.containsKey(feed_id))
						selectionMap.remove(cbk.getTag());
					else
						selectionMap.put(feed_id, new Integer(1));
					cbk.setChecked(true);
					cbk.setButtonDrawable(R.drawable.check_selected);
				}

			} else {
				// Mirror case: for a feed stored as selected, unchecking records {id:0}, and
				// checking it again removes that entry.
				selectionCount--;
				if (selectionMap.containsKey(feed_id))
					selectionMap.remove(cbk.getTag());
				else
					selectionMap.put(feed_id, new Integer(0));
				cbk.setChecked(false);
				cbk.setButtonDrawable(R.drawable.check_unselected);
			}
		} else if (viewType == EDIT_FEEDS) {
			TextView tv = (TextView) v;
			// The tag holds the row position. The clicked feed is kept for getDeleteFeed, and its
			// title is added to deletionList in the same call that requests dialog 101.
			deleteFeed = feeds.get(((Integer)tv.getTag()).intValue());
			context.showDialog(101);
			deletionList.add(deleteFeed.getTitle());

		}

	}

	public void setViewType(int type) {
		this.viewType = type;
	}

	public void unsubscribe() {
		// After this, getCount reports a single empty row until setFeeds is called again.
		this.feeds = null;
	}

	/**
	 * @return the selectionMap
	 */
	public HashMap<Integer, Integer> getSelectionMap() {
		return selectionMap;
	}

	public void clearSelectionMap() {
		selectionMap.clear();
	}

	public void setSelectionCount(int count) {
		selectionCount = count;
	}

	public void clearDeletionList() {
		deletionList.clear();
	}

	public List<String> getDeletionList() {
		return deletionList;
	}

	public void clearAdditionList() {
		additionList.clear();
	}

	public ArrayList<RSSFeed> getAdditionList() {
		return additionList;
	}

	public RSSFeed getDeleteFeed() {
		return deleteFeed;
	}

}
