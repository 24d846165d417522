/*
 * A Button with two custom attributes, both read in init. green multiplies the background by a
 * fixed green tint, and textSize sets the text size.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

import com.selmetor.mobilepro.activity.R;

public class ETButton extends Button {
	private boolean isGreen = false;

	public ETButton(Context context) {
	    this(context, null);
	}
	
	public ETButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ETButton);
		
		isGreen = a.getBoolean(R.styleable.ETButton_green, false);
		// The tint is applied only when a background exists; MULTIPLY keeps the drawable's
		// shading.
		if(isGreen && getBackground() != null){
			getBackground().setColorFilter(Color.parseColor("#00E033"), PorterDuff.Mode.MULTIPLY);
		}
		
		// The size comes from textSize, default 13.8, in sp units.
		setTextSize(a.getFloat(R.styleable.ETButton_textSize, 13.8f));
	}
}
