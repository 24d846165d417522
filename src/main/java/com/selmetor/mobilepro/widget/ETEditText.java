/*
 * An EditText that tints its background grey while disabled and ignores touches in that state;
 * unbinding releases nothing.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.selmetor.mobilepro.core.Unbindable;

/**
 * The class declares no fields, so unbind has nothing to release.
 */
public class ETEditText extends EditText implements Unbindable {

    public ETEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ETEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETEditText(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enabling removes any grey tint that an earlier disable applied.
        if (enabled) {
            getBackground().clearColorFilter();
        } else {
            // mutate() makes the filter change only this view's background, not other views
            // sharing the same drawable; the grey multiply darkens it.
            getBackground().mutate().setColorFilter(Color.parseColor("#FF808080"), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled this returns true without calling the EditText handler, so the touch is
        // consumed and has no effect.
        return !isEnabled() || super.onTouchEvent(event);
    }

    @Override
    public void unbind() {

    }
}
