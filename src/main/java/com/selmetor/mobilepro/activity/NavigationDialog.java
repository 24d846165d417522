/*
 * Shows a gallery menu styled as a dialog and reports which activity the user picked. A selection
 * in the gallery puts its name in the "NEXT_ACTIVITY" extra with RESULT_OK and closes. The main
 * nav button closes with no result set; it appears after a delay. A press outside the gallery's
 * on-screen bounds also closes with no result. The gallery gets the scroll view and this activity
 * in onCreate and is unbound in onDestroy.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selmetor.mobilepro.core.AnimationReflect;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETGallery;
import com.selmetor.mobilepro.widget.ETScrollView;

public class NavigationDialog extends BaseActivity
{
	private int galleryWidth;
	private int galleryHeight;
	private ETGallery gallery;
	private TextView mainNavButton;
	private View dialogLayout;
	private int[] targetLoc;	

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	//Do not record this activity on the back stack
    	this.noHistory = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_dialog);
        
        dialogLayout = findViewById(R.id.dialogLayout);
        
        mainNavButton = (TextView) findViewById(R.id.mainNavButton);
        // The button stays hidden for 500 ms after creation and is then made visible.
        mainNavButton.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mainNavButton.setVisibility(View.VISIBLE);	
			}
		}, 500);
        
        mainNavButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				mainNavButton.setVisibility(View.INVISIBLE);
				// Passing 0 as the enter animation means only the outgoing push_top_out animation
				// plays.
				AnimationReflect.overridePendingTransition(NavigationDialog.this, 0, R.anim.push_top_out);		
			}
		});
		
		gallery = (ETGallery) findViewById(R.id.navigationDialog);
		ETScrollView placeHolder = (ETScrollView)findViewById(R.id.scrollView);
		gallery.setParentContainer(placeHolder);
		ETGallery.SelectionListener clickListener = new ETGallery.SelectionListener() {
			@Override
			public void selected(String nextActivity) {
				Intent i = new Intent();
				i.putExtra("NEXT_ACTIVITY", nextActivity);
				setResult(RESULT_OK,i);
				finish();
			}
		};
		gallery.setSelectionListener(clickListener);
		gallery.setParentActivity(this);
		
		// Close the dialog when a touch lands outside the gallery
		dialogLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					// The gallery's screen position and size are measured on the first press only
					// and cached in the fields. Later presses reuse them, so a gallery that moves
					// afterwards is not re-measured.
					if(targetLoc == null){
						targetLoc  = new int[2];
						View temp = (View)findViewById(R.id.navigationDialog);
						if(temp == null){
							//The nav menu is not open
							return false;
						}
						temp.getLocationOnScreen(targetLoc);
						galleryWidth = temp.getWidth();
						galleryHeight = temp.getHeight();	
					}
					
					float x = targetLoc[0];
				    float y = targetLoc[1];
				    float mX = event.getRawX();
				    float mY = event.getRawY();
				    
				    // For example, a gallery at (0, 200) sized 480x300 covers y from 200 to 500. A
				    // press at rawY 150 finishes the activity, while a press at (100, 300) keeps
				    // it open.
				    if(mX < x || mX > x+galleryWidth || mY < y || mY > y+galleryHeight){
				    	finish();
				    }		    
				}
				// Returning false leaves the event unconsumed, so other touch handling still runs.
				return false;
			}
		});
    }
    
    @Override
    public void onDestroy()
    {
		super.onDestroy();
		gallery.unbind();       
    }    
}
