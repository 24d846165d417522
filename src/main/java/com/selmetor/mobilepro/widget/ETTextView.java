/*
 * Routes every click through an inner adaptor that can throttle repeated clicks or fall back to an
 * overridable onClick hook, and reports touch start and end to an optional TouchCallback. The
 * adaptor is installed as the real listener during construction, and the overridden
 * setOnClickListener only changes what it forwards to. onTouchEvent calls the callback and clears
 * any color filter, then always hands the event to TextView so click detection keeps working.
 * setEnabled greys the background while the view is disabled.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.selmetor.mobilepro.core.Unbindable;

/**
 * Customized TextView for the mobile application
 */

public class ETTextView extends TextView implements Unbindable {
    private TouchCallback touchCallback;
    private int mScaledTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Time in milliseconds of the last click in delayed mode, whether delivered or dropped; it
     * starts at 0, so the first click always passes.
     */
    private long previousClickTimestamp;

    private OnClickListenerAdaptor adapter = new OnClickListenerAdaptor();

    private class OnClickListenerAdaptor implements OnClickListener {
        private OnClickListener listener = null;
        private boolean delayed = false;

        /**
         * Leaves the delayed flag as it was, so a listener set after a delayed one is throttled
         * too.
         */
        public void setListener(OnClickListener listener) {
            this.listener = listener;
        }

        public void setListener(OnClickListener listener, boolean delayed) {
            this.listener = listener;
            this.delayed = delayed;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                if (!delayed) {
                    listener.onClick(view);
                } else {
                    long timestamp = System.currentTimeMillis();
                    // Every click updates the timestamp, even a dropped one, so taps keep being
                    // dropped while they come within 2000 ms of each other. Example: clicks at 0,
                    // 1500, 3000 and 5100 ms fire at 0, are dropped at 1500 and 3000 (gaps of
                    // 1500), and fire at 5100 (gap of 2100).
                    if (timestamp - previousClickTimestamp > 2000) {
                        listener.onClick(view);
                    }
                    previousClickTimestamp = timestamp;
                }
            } else {
                // With no listener set, subclasses receive the click through the protected onClick
                // hook.
                ETTextView.this.onClick();
            }
        }
    }

    public ETTextView(Context context) {
        super(context);
        init(context);
    }

    public ETTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ETTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls the TextView method directly to install the adaptor, because the override below
        // only stores a listener inside it; this call also makes the view clickable.
        super.setOnClickListener(adapter);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Touch slop is the distance in pixels a finger may move before the touch counts as a
        // drag.
        mScaledTouchSlop = configuration.getScaledTouchSlop();
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public TouchCallback getTouchCallback() {
        return this.touchCallback;
    }
    
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        
        if (getBackground() != null) {
            if (enabled) {
                getBackground().clearColorFilter();
            }
            else {
                // mutate keeps the grey multiply tint on this view's drawable instead of every
                // view sharing the same resource.
                getBackground().mutate().setColorFilter(Color.parseColor("#FF808080"), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Disabled views skip the callbacks, so no touch state is reported.
        if (!isEnabled()) {
            return super.onTouchEvent(me);
        }

        int action = me.getAction();
        float x = me.getX();
        float y = me.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            if(touchCallback != null) {
                touchCallback.onTouchStart();
            }
            mDownX = x;
            mDownY = y;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            float deltaX = mDownX - x;
            float deltaY = mDownY - y;
            float dist = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // Once the finger moves past the slop, the touch is treated as ended, and each later
            // move past it calls onTouchDone again. Example: with a slop of 16, a down at (0,0)
            // and a move to (12,12) gives about 16.97, which ends the touch.
            if (dist >= mScaledTouchSlop) {
                if (getBackground() != null) {
                    getBackground().clearColorFilter();
                }
                if(touchCallback != null) {
                    touchCallback.onTouchDone();
                }
            }
        }
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (getBackground() != null) {
                getBackground().clearColorFilter();
            }
            if(touchCallback != null) {
                touchCallback.onTouchDone();
            }
        }
        // Passing every event on keeps TextView's press and click handling, which is what reaches
        // the adaptor.
        return super.onTouchEvent(me);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        adapter.setListener(listener);
    }

    public void setOnClickListener(OnClickListener listener, boolean delayed) {
        adapter.setListener(listener, delayed);
    }

    protected void onClick() {
    }

    @Override
    public void unbind() {
        // Detaches the adaptor from the view and empties it, dropping the references to the
        // listener and the callback.
        super.setOnClickListener(null);
        adapter.setListener(null);
        this.touchCallback = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner Classes
    ///////////////////////////////////////////////////////////////////////////

    public interface TouchCallback {
        public void onTouchStart();

        public void onTouchDone();
    }
}
