/*
 * Inflates the market indicator layout and fills the title and stored symbol from XML attributes.
 * Callers then push a value, a change and a percentage, and the signs of these pick a red, gray or
 * green background.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.Unbindable;

/**
 * A market indicator box showing a value and its change.
 */
public class MarketIndicator extends LinearLayout implements Unbindable {
	private TextView lineOneTitle;
	private TextView lineTwoValue;
	private TextView lineOneValue;
	private String symbol;
		
	public MarketIndicator(final Context context) {
		this(context, null);
	}
	
	public MarketIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.marketindicator, this);
		
		lineOneTitle = (TextView)findViewById(R.id.titleOne);		
		lineOneValue = (TextView)findViewById(R.id.valueOne);
		lineTwoValue = (TextView)findViewById(R.id.valueTwo);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketIndicator);
		final String textOne = typedArray.getString(0);
		if (textOne != null) {
			lineOneTitle.setText(textOne);
		}
		
		// The symbol is only stored and returned by getSymbol; nothing in this class uses it to
		// fetch data.
		symbol = typedArray.getString(1);
		
		setBackgroundResource(R.drawable.market_box_green);
		
		typedArray.recycle();
	}
	
	public void unbind() {
		// The constructor always sets the background, so getBackground() returns a drawable here.
		getBackground().setCallback(null);
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	/**
	 * percentage must not be null, because its prefix is checked below. With a change, the second
	 * line reads like "1.25(0.8%)"; without one, it shows only the percentage.
	 */
	public void updateValue(final String value, final String change, final String percentage) {
		lineOneValue.setText(value);
		if (change == null) {
			lineTwoValue.setText(percentage);
		} else {
			lineTwoValue.setText(change+"("+percentage+")");
		}
		
		if (percentage.startsWith("-"))
			setBackgroundResource(R.drawable.market_box_red);
		else{
			// A percentage starting with "-" picks red before the change is looked at. Otherwise,
			// if parsing the change throws, the 999 fallback picks green. Parsed values below
			// 0.0000001, such as zero, pick gray.
			double dChange = 999;
			try{
				 dChange = StringUtil.getPriceValue(change);
			}catch (Exception e){
				
			}
			if (dChange < 0.0000001 ){
				setBackgroundResource(R.drawable.market_box_gray);
			}else{
				setBackgroundResource(R.drawable.market_box_green);
			}
		}
	}
	
	
}
