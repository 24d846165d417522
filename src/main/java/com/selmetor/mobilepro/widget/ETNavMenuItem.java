/*
 * Builds a navigation menu row that inflates its own layout, puts a configurable background on an
 * inner ETTextView icon, and swaps its own background between two drawables while the icon is
 * touched. The row registers itself as the icon's TouchCallback, so ETTextView's onTouchEvent
 * drives the selected and unselected states through onTouchStart and onTouchDone.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.core.Unbindable;

/**
 * Customized LinearLayout for navigation menu
 */

public class ETNavMenuItem extends LinearLayout implements ETTextView.TouchCallback, Unbindable {
    private ETTextView textView;

    public ETNavMenuItem(Context context) {
        this(context, null);
    }

    public ETNavMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setPadding(4, 4, 4, 4);

        LayoutInflater li = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, so findViewById
        // below can find the icon.
        li.inflate(R.layout.etnavmenuitem, this);

        // Read the icon attribute
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ETNavMenuItem);

        // Index 0 is the first attribute of the styleable; when it is absent the id is 0, and
        // setBackgroundResource(0) leaves the icon without a background.
        int background = a.getResourceId(0, 0);
        textView = (ETTextView)findViewById(R.id.menuitem_icon);
        textView.setBackgroundResource(background);
        textView.setTouchCallback(this);

        // Starts in the unselected state, the same drawable that onTouchDone restores.
        setBackgroundResource(R.drawable.menu_button_bg_u);

        a.recycle();
    }

    @Override
    public void onTouchStart() {
        setBackgroundResource(R.drawable.menu_button_bg_s);
    }

    @Override
    public void onTouchDone() {
        setBackgroundResource(R.drawable.menu_button_bg_u);
    }

    public void setBackgroundResourceForIcon(int resource) {
        textView.setBackgroundResource(resource);
    }

    /**
     * Assumes the icon background is a BitmapDrawable; any other drawable type makes the cast
     * throw, and no background at all fails on null.
     */
    public Bitmap getBackgroundResourceForIcon() {
        return ((BitmapDrawable) textView.getBackground()).getBitmap();
    }

    public TextView getTextView() {
        return textView;
    }

    public void highlighting(boolean hightlight) {
        if (hightlight) {
            Drawable bg = this.textView.getBackground();
            // mutate gives this drawable its own state, so the grey multiply tint darkens only
            // this icon and not other views using the same drawable resource.
            bg.mutate().setColorFilter(Color.parseColor("#FF999999"),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            this.textView.getBackground().clearColorFilter();
        }
    }

    @Override
    public void unbind() {
        // Clearing the drawable callbacks drops the drawables' references back to these views.
        getBackground().setCallback(null);
        if (textView != null && textView.getBackground() != null) {
            textView.getBackground().setCallback(null);
        }
    }
}
