/*
 * Feeds a list view from a raw ArrayList of lines. A whatsnew_row is inflated only when no
 * recycled view is passed in, and each line's text goes into whatsNewItem. updateDataModel
 * replaces the list with a copy, logs its size and refreshes the view.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.ETLog;

import java.util.ArrayList;

/**
 * Lists the lines of a "what's new" message, one whatsnew_row per line (its whatsNewItem text).
 */
public class WhatsNewContentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Items are shown through String.valueOf, so any object can be a line and a null entry shows
     * as "null".
     */
    private ArrayList contentList;
    /** Names the table in the log. */
    private final String tableName;

    public WhatsNewContentAdapter(Context context, ArrayList contentList, String tableName) {
        this.context = context;
        // The constructor keeps the caller's list by reference, unlike updateDataModel, which
        // works on a copy.
        this.contentList = contentList;
        this.tableName = tableName;
    }

    /** Shows the given lines instead of the current ones. */
    public void updateDataModel(ArrayList newContentList) {
        // Copying detaches the adapter from the caller's list. A null argument throws
        // NullPointerException here.
        contentList = new ArrayList(newContentList);
        ETLog.i("WhatsNewContentAdapter", tableName + ": " + contentList.size() + " line(s)");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // attachToRoot is false because the list view attaches the returned row itself.
            v = LayoutInflater.from(context).inflate(R.layout.whatsnew_row, parent, false);
        }
        TextView item = (TextView) v.findViewById(R.id.whatsNewItem);
        item.setText(String.valueOf(contentList.get(position)));
        return v;
    }
}
