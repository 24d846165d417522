/*
 * Extends Spinner so that, when a hint is set, it first shows a one-item adapter holding the hint
 * and keeps the caller's real adapter back until the user clicks. performClick swaps the real
 * adapter in just before the dropdown opens, and resetToHint puts a hint adapter back while saving
 * the real one. The adapter field is non-null only while a real adapter is waiting to be shown.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.StringUtil;

/**
 * ETSpinner is enhanced Spinner. It provides following extra functions:
 * 1. hint
 * 2. reset back to the hint
 */
@Deprecated
public class ETSpinner extends Spinner {

    private SpinnerAdapter adapter;
    private String hint;

    public ETSpinner(Context context) {
        super(context);
        init(context, null);
    }

    public ETSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ETSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, no attribute is found and hint
        // stays null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ETSpinner);
        hint = a.getString(0);
        if (!StringUtil.isEmpty(hint)) {
            // Uses super.setAdapter because the overridden setAdapter would only store the adapter
            // while a hint is set.
            super.setAdapter(new StringAdapter());
        }
        a.recycle();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // A blank hint gives plain Spinner behaviour; otherwise the adapter is only stored until
        // performClick installs it.
        if (hint == null || hint.trim().length() == 0) {
            super.setAdapter(adapter);
        } else {
            this.adapter = adapter;
        }
    }

    @Override
    public boolean performClick() {
        if (adapter != null) {
            super.setAdapter(adapter);
            // Cleared so that later clicks do not install the same adapter again.
            adapter = null;
        }
        return super.performClick();
    }

    public void resetToHint() {
        if (!StringUtil.isEmpty(hint)) {
            // -1 means no selected position.
            setSelection(-1);
            // Saves the current adapter only if it is a real one, so calling this twice in a row
            // does not overwrite the saved adapter with a hint adapter.
            if (!(getAdapter() instanceof StringAdapter)) {
                adapter = getAdapter();
            }
            super.setAdapter(new StringAdapter());
        }
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    private class StringAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int i) {
            return hint;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a fresh view on each call and ignores the recycled one; every position shows
            // the same black hint text.
            TextView change = new TextView(viewGroup.getContext());
            change.setTextColor(Color.BLACK);
            change.setText(hint);

            return change;
        }
    }
}
