/*
 * Lists an order's events as name and value rows and gives the list a height. The constructor
 * scans the events once. It counts multi-line values for getListViewHeight and, for executed or
 * cancelled orders of type 4 or 5, picks one execution or cancellation event whose title getView
 * blanks.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.taldemex.vieworders.Event;
import com.taldemex.vieworders.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailEventAdapter extends BaseAdapter {
	private Context context;
	private List<Event> eventList;
	/**
	 * The one event shown without a title, compared by identity in getView. It stays null unless
	 * at least two events match; with three matching events, only the third is blanked.
	 */
	private Event skipTitleEvent;

	private static final int LIST_HEIGHT = 22;
	private int multiRows = 0;
	private static final int MULTIROWS_HEIGHT = 15;

	public OrderDetailEventAdapter(final Context context, final Order order) {
		this.context = context;

		eventList = order.getEvent();
		if (eventList == null) {
			// A null list becomes empty, so getCount and the height are both zero.
			eventList = new ArrayList<Event>();
		}
		boolean skipTitle = false;
		for (Event e : eventList) {
			if (e.getEventValue().contains("\n")) {
				multiRows++;
			}

			// find the Event objects related to execution/cancellation; every one after the first has its title hidden
			final int orderType = order.getOrderType().intValue();
			if (orderType == 4 || orderType == 5) {
				if ("Executed".equals(order.getStatus())
						|| "Cancelled".equals(order.getStatus())) {

					if (e.getEventName().indexOf("Order Executed") >= 0
							|| e.getEventName().indexOf("Order Cancelled") >= 0) {
						if (skipTitle) {
							skipTitleEvent = e;
						}
						skipTitle = true;
					}
				}
			}

		}
	}

	public Object getItem(int index) {
		// Returns the index itself, not the event.
		return index;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View ret = convertView;

		if (null == ret) {
			LayoutInflater inflater = LayoutInflater.from(context);

			View covertFlow = inflater.inflate(R.layout.order_detail_event_row, parent, false);
			// The inner odEventRow view is returned and later recycled, so lookups on convertView
			// search within that row.
			ret = covertFlow.findViewById(R.id.odEventRow);
		}

		Event row = eventList.get(position);

		TextView eventName = (TextView) ret.findViewById(R.id.odEventName);
		eventName.setText(skipTitleEvent == row ? "" : row.getEventName());
		TextView eventValue = (TextView) ret.findViewById(R.id.odEventValue);
		eventValue.setText(row.getEventValue());

		return ret;
	}

	public int getCount() {
		return eventList.size();
	}

	public int getListViewHeight() {
		// Each row has a fixed height, plus an extra amount per multi-line event; four events with
		// one multi-line value give 4*22 + 1*15 = 103.
		return eventList.size() * LIST_HEIGHT + multiRows * MULTIROWS_HEIGHT;
	}

}
