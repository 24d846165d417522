package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selmetor.mobilepro.adapter.QuoteTableAdapter;

/**
 * List view with lazy loading support. This view will detect the data range
 * that is of interest and pass that to the adapter.
 *
 */
public class LazyLoadListView extends ListView {
	private static final long TIME_ELAPSE_FOR_SCROLLING = 300;
	
	private boolean useLazyLoading;
	private long lastTimeStamp;
	private int visibleStart;
	private int visibleEnd;

	/**
	 * Standard constructor
	 * @param context
	 * @param attrs
	 */
	public LazyLoadListView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Standard constructor
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public LazyLoadListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		 
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is SCROLL_STATE_IDLE, so the adapter gets the range only once scrolling
				// stops.
				if (useLazyLoading && scrollState == 0) {
					((QuoteTableAdapter) getAdapter()).setInterestingRange(visibleStart, visibleEnd);
				}
			}
					

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (useLazyLoading) {
					visibleStart = firstVisibleItem;
					// Inclusive end: first item 10 with 5 visible gives 10 to 14.
					visibleEnd = firstVisibleItem + visibleItemCount - 1;
				}
			}
			
		});
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The scroll listener casts to QuoteTableAdapter; this check keeps that cast valid.
		if (!(adapter instanceof QuoteTableAdapter)) {
			throw new IllegalStateException("Must use QuoteTableAdapter");
		}
		
		super.setAdapter(adapter);
		// Read after super.setAdapter so it reflects the adapter now attached.
		useLazyLoading = ((QuoteTableAdapter) getAdapter()).isUseLazyLoading();
	}

}
