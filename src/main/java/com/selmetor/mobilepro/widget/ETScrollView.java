/*
 * Wraps ScrollView with two switches: one stops it from handling touch drags while still passing
 * touches to children, and the other ignores scrollTo and scrollBy calls.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ETScrollView extends ScrollView {
    private boolean needScrolling = true;
    private boolean disableScrolling;
    
    public ETScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is not needed, every touch event reaching this view is reported as
        // consumed, without scrolling.
        return needScrolling ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the gesture is never stolen, so child views keep receiving touches
        // while scrolling is off.
        return needScrolling ? super.onInterceptTouchEvent(ev) : false;
    }
    
    public void setNeedScrolling(boolean need) {
        this.needScrolling = need;
    }
    
    public void setDisableScrolling(boolean disableScrolling) {
        this.disableScrolling = disableScrolling;
    }
    
    @Override
    public void scrollTo(int x, int y) {
        // This check applies to every scrollTo call on this view; needScrolling plays no part in
        // it.
        if (!this.disableScrolling) {
            super.scrollTo(x, y);
        }
    }
    
    @Override
    public void scrollBy(int x, int y) {
        if (!this.disableScrolling) {
            super.scrollBy(x, y);
        }
    }

}
