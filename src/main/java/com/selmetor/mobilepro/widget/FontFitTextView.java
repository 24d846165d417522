/*
 * Shrinks the text size one pixel at a time until the text fits the width inside the paddings,
 * measuring each try with a copy of the view's paint. Both a text change and a width change start
 * a refit. Each refit begins again from the size read at construction, so text that gets shorter
 * grows back.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that keeps its text on one line inside its width: text too wide at the size from
 * the layout is drawn smaller, down to 8sp.
 */
public class FontFitTextView extends TextView {
	private final float maxTextSize;
	private final float minTextSize;

	public FontFitTextView(Context context) {
		this(context, null);
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once, before any refit, and kept as the upper bound; the setTextSize calls in
		// refitText do not change it.
		maxTextSize = getTextSize();
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
	}

	private void refitText(String text, int viewWidth) {
		// not yet laid out, or still inside the TextView constructor
		if (viewWidth <= 0 || maxTextSize <= 0) {
			return;
		}
		int available = viewWidth - getPaddingLeft() - getPaddingRight();
		// A copy, so the trial sizes never touch the paint the view draws with.
		Paint paint = new Paint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		while (size > minTextSize && paint.measureText(text) > available) {
			// Steps 1px and is clamped, so the loop ends at 8sp even if the text is still too
			// wide; e.g. if 8sp is 16px and the start is 40px, there are at most 24 steps.
			size = Math.max(minTextSize, size - 1);
			paint.setTextSize(size);
		}
		// Skips setTextSize when the size is unchanged, because setting it asks for a new layout.
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A change in height alone leaves the fit as it is.
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}
}
