/*
 * Landscape positions list that treats a touch near a row's change label as a request to switch
 * the change display. A down event landing in an enlarged box around that label calls the
 * ChangePercentageListener and consumes the event. The up or cancel event that follows is also
 * consumed, so the list does not treat the gesture as a row click. All other touches go to the
 * normal ListView handling.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.common.ETLog;

public class PositionLandscapeListView extends ListView {
	/**
	 * Set on a down event inside the label box and cleared by the next down, up or cancel event.
	 */
	private boolean insideChangePercentageRegion;

	private ChangePercentageListener changePercentageListener;
	
	public PositionLandscapeListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PositionLandscapeListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void repaintRow(int itemnum){
		// Converts the adapter position to a child index, because only visible rows exist as child
		// views.
		ViewGroup initialView = (ViewGroup) getChildAt(itemnum - getFirstVisiblePosition());	
		initialView.invalidate();
	}
	
    public void setChangePercentageListener(ChangePercentageListener changePercentageListener) {
    	this.changePercentageListener = changePercentageListener;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		final int rawx = (int) ev.getRawX();
		final int rawy = (int) ev.getRawY();
		int itemnum;
		Rect rect;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			insideChangePercentageRegion = false;
			// Touches between rows or below the last row give INVALID_POSITION and are handled as
			// ordinary list touches.
			itemnum = pointToPosition(x, y);
			if (itemnum == AdapterView.INVALID_POSITION) {
				break;
			}
			
			ViewGroup initialView = (ViewGroup) getChildAt(itemnum
					- getFirstVisiblePosition());
			
			View view = (View) initialView.findViewById(R.id.lblIndChangeLands);
			int[] originScreen = new int[2];
			// Screen coordinates are compared with the raw event position, because the label sits
			// inside nested row layouts.
			view.getLocationOnScreen(originScreen);
			// Enlarged touch area around the change label
			rect = new Rect(originScreen[0] - 20, originScreen[1] - 20, originScreen[0] 
			                         + view.getWidth() + 40 , originScreen[1] + view.getHeight() + 40);
			
			// The box reaches 20 px left of and above the label and 40 px past its right and
			// bottom edges; for a 50 × 20 label at (100, 200), the box runs from (80, 180) to
			// (190, 260).
			if (rect.contains(rawx, rawy)) {
				ETLog.e("PostionLandscape ............", "ENTER.ACTION_DOWN wwwww");
				insideChangePercentageRegion = true;
				// Fires on the down event itself, not on release.
				changePercentageListener.changePercentage();
				return true;
			}
			
			break;
		case MotionEvent.ACTION_UP:
			if (insideChangePercentageRegion) {
				insideChangePercentageRegion = false;
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (insideChangePercentageRegion) {
				insideChangePercentageRegion = false;
				return true;
			}
			break;

		default:
			break;
		}

		return super.onTouchEvent(ev);
	}
    
    public static interface ChangePercentageListener {
    	void changePercentage();
    }
}
