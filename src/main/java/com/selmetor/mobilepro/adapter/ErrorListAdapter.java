/*
 * Shows each error's description, trimmed, in a plain TextView that is built in code and reused
 * through convertView. The list is kept by reference.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;

import java.util.ArrayList;

/**
 * Adapter that lists error descriptions as plain text rows.
 */
public class ErrorListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is stored as given, not copied, and a null list makes getCount throw.
     */
    private ArrayList<com.taldemex.result.Error> errorList;

    @Override
    public Object getItem(int position) {
        return errorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return errorList.size();
    }

    public ErrorListAdapter(Context context, ArrayList<com.taldemex.result.Error> errors) {
        this.context = context;
        errorList = errors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View tv = convertView;
        if (tv == null) {
            // Text style and the 5-pixel padding are applied only when a view is created; recycled
            // views keep them.
            tv = new TextView(context);
            ((TextView) tv).setTextAppearance(context, R.style.ds_22_b_white);
            tv.setPadding(5, 5, 5, 5);
        }

        TextView textView = (TextView) tv;

        String errormessage = errorList.get(position).getErrorDescription();
        // getErrorDescription must be non-null before trim, which strips leading and trailing
        // whitespace.
        textView.setText(errormessage.trim());

        return tv;
    }
}
