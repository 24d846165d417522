/*
 * Centers a wrap-content ETTextView inside a horizontal LinearLayout and gives both the same click
 * listener, so a tap anywhere in this layout, including the space around the text, acts like a tap
 * on the text.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.core.Unbindable;

/**
 * LinearLayout wrapping an ETTextView so that the surrounding padding is touchable too
 */

public class ETTextViewWithTouchablePadding extends LinearLayout implements Unbindable {
    private ETTextView textView;

    public ETTextViewWithTouchablePadding(Context context) {
        this(context, null);
    }

    public ETTextViewWithTouchablePadding(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        textView = new ETTextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // LayoutParams here resolves to LinearLayout.LayoutParams, the type this layout's children
        // take.
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.addView(textView, param);

    }

    public void setLayoutParam(int left, int top, int right, int bottom) {
        // The cast requires the parent to have given LinearLayout.LayoutParams; when no params
        // exist yet, new wrap-content ones are created. The margins are in pixels.
        LayoutParams param = (LayoutParams) this.getLayoutParams();

        if (param == null) {
            param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        param.leftMargin = left;
        param.rightMargin = right;
        param.bottomMargin = bottom;
        param.topMargin = top;

        this.setLayoutParams(param);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // ETTextView stores this listener in its adaptor, so the text keeps its own click routing.
        textView.setOnClickListener(l);
    }

    public void setBackgroundResourceForIcon(int resource) {
        textView.setBackgroundResource(resource);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void unbind() {
        if (textView.getBackground() != null) {
            textView.getBackground().setCallback(null);
        }
        // Clears both listeners, dropping the references this view and the text hold to the same
        // listener.
        textView.setOnClickListener(null);
        super.setOnClickListener(null);
    }

}
