/*
 * Vertical label with a small caption line above a larger value line, and a background that
 * switches among three drawables. The constructor builds both text views, reads the initial texts
 * and the three background drawables from layout attributes, and starts with the default
 * background. updateBackground only replaces the stored drawables, so the change shows at the next
 * setBackground or resetBackground call. The value line is shortened with VolumeFormatter when the
 * caption reads "Volume".
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.VolumeFormatter;
import com.selmetor.mobilepro.core.Unbindable;

public class TwoLineTextLabel extends LinearLayout implements Unbindable{
	
	/**
	 * Pass this to updateBackground to keep that slot's current drawable.
	 */
	public static final int UNDEFINED=-10000;

	private TextView lineOne;
	private TextView lineTwo;
    
    /**
     * Background used by setBackground(true).
     */
    private int backgroundOne;
	/**
	 * Background used by setBackground(false).
	 */
	private int backgroundTwo;
	/**
	 * Background shown at construction and restored by resetBackground.
	 */
	private int backgroundDefault;
	
	//-----------------------
	// Constructors
	//-----------------------
	
	public TwoLineTextLabel(Context context){
		this(context, null);
	}
	
	public TwoLineTextLabel(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);

		lineOne = new TextView(context);
		lineOne.setGravity(Gravity.LEFT);
		lineOne.setTextAppearance(context, R.style.ds_18_p_white);
		
		lineTwo = new TextView(context);
		lineTwo.setGravity(Gravity.LEFT);
		lineTwo.setTextAppearance(context, R.style.ds_21_b_white);
		
		// Attributes are read by their index in the TwoLineTextLabel styleable: 0 and 1 are the
		// two texts and 2 to 4 are the backgrounds.
		TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextLabel);

		String textOne = atts.getString(0);
		if(textOne != null){
			lineOne.setText(textOne);
		}
		String textTwo = atts.getString(1);
		if(textTwo != null){
			lineTwo.setText(textTwo);
		}
		
		// When an attribute is absent, the green, red and gray label drawables are used.
		backgroundOne = atts.getResourceId(2, R.drawable.quote_detail_label_green);
		backgroundTwo = atts.getResourceId(3, R.drawable.quote_detail_label_red);
		backgroundDefault = atts.getResourceId(4, R.drawable.quote_detail_label_gray);
		
		
		this.setBackgroundResource(backgroundDefault);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		addView(lineOne, lp);
		
		LinearLayout.LayoutParams lp2 =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.leftMargin = 5;
		lp2.topMargin = 2;
        lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp2.weight = -1;
		addView(lineTwo, lp2);
		
		// Recycled only after all five attribute values have been read.
		atts.recycle();
	}
	
	// -------------------
	// Public Methods
	//-------------------
	
	@Override
	public void unbind() {
        getBackground().setCallback(null);
		
	}
	
	/**
	 * Stores the new drawables without redrawing the current background.
	 */
	public void updateBackground(int backgroundOne, int backgroundTwo, int backgroundDefault){

		if(backgroundOne != TwoLineTextLabel.UNDEFINED){
			this.backgroundOne = backgroundOne;
		}
		if(backgroundTwo != TwoLineTextLabel.UNDEFINED){
			this.backgroundTwo = backgroundTwo;
		}
		if(backgroundDefault != TwoLineTextLabel.UNDEFINED){
			this.backgroundDefault = backgroundDefault;
		}
		
	}
	
	public void setLineOneText(String text){
		lineOne.setText(text);
	}
	
	public void setLineTwoText(String text){
		// Compares the caption's current text, so setLineOneText("Volume") must be called before
		// this for the value to be shortened.
		if (lineOne.getText().equals("Volume"))
		{
			try {
				text = VolumeFormatter.toCompactFormat(text);
				lineTwo.setText(text);	
			} catch(NumberFormatException e) {
				lineTwo.setText(text);
			}
		} else {
			lineTwo.setText(text);
		}
	}
	
	public TextView getLineOneView(){
		return lineOne;
	}
	
	public TextView getLineTwoView(){
		return lineTwo;
	}
	
	/**
	 * true selects the first background and false the second.
	 */
	public void setBackground(boolean one){
		setBackgroundResource(one ? this.backgroundOne : this.backgroundTwo);
	}
	
	public void resetBackground(){
		setBackgroundResource(this.backgroundDefault);
	}
}
