/*
 * Shows a list of Serializable items as a full-height picker and returns the one tapped to the
 * activity that started it. onCreate reads the extras spnTitle, spnList, spnSelected and
 * spnNeedNew, fills the ListView through DropdownAdapter, and wires the row, close and optional
 * "new" controls. Each of those controls funnels into fireSelectionEvent, which puts "Selection"
 * and "spnNeedNew" into a result Intent, sets RESULT_OK or RESULT_CANCELED and finishes. This only
 * happens when the launching Intent's action is ACTION_PICK or ACTION_GET_CONTENT. onResume
 * reveals the content container after a short delay.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ETSpinnerDropDown extends BaseActivity {

	private TextView title;
	private ListView listView;
	private static final String tag = ETSpinnerDropDown.class.getName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Don't want this activity in history stack
		noHistory = true;
		
		// noHistory is assigned before super.onCreate so the value is already in place when the
		// base class's onCreate runs.
		super.onCreate(savedInstanceState);

		// Remove the title row
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Full height
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		// Set the view
		setContentView(R.layout.etspinner);

		
		//gain references
		title = (TextView) findViewById(R.id.spnTitle);
		
		//load list view
		listView = (ListView)findViewById(R.id.spnListDetail);
		
		
		//get title passed
		Intent intent = getIntent();
		String titleStr = intent.getStringExtra("spnTitle");
		if (titleStr == null) {
			titleStr = "";
		}
		title.setText(titleStr);

		//get list passed
		@SuppressWarnings("unchecked")
		List<Serializable> tlist = (List<Serializable>) intent.getSerializableExtra("spnList");
		// A missing list extra becomes an empty list, so the adapter and the click handler never
		// see null.
		if (tlist == null) {
			tlist = new ArrayList<Serializable>();
		}
		final List<Serializable> list = tlist;
		
		//get selection if any
		final Serializable selected = (Serializable) intent.getSerializableExtra("spnSelected");
		// The adapter receives the same list object the click listener indexes, so a tapped
		// position always maps to the item drawn in that row.
		final DropdownAdapter adapter = new DropdownAdapter(this, R.layout.spinnerview, list, selected);
		
		listView.setAdapter(adapter);
		// Sized after the adapter is set, using the orientation that isLandscape reports at
		// creation time.
		resetListViewHeight();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
            	Serializable selectedSymbol = list.get(position);
            	ETLog.i(tag, "Selected symbol:" + selectedSymbol);
            	fireSelectionEvent(selectedSymbol, false, false);
            }
		});
		
		//close button
		View cancel = findViewById(R.id.spnCancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				// Closing passes back the original preselected value, but isCancelled is true, so
				// the result code is always RESULT_CANCELED.
				fireSelectionEvent(selected, false, true);
			}			
		});
		
		View spnNeedNew = findViewById(R.id.spnNeedNew);
		boolean needNew = intent.getBooleanExtra("spnNeedNew", false);
		if (needNew) {
			spnNeedNew.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// A null selection with needNew true still yields RESULT_OK, so the caller
					// must read the spnNeedNew extra to tell a "new" request from a pick.
					fireSelectionEvent(null, true, false);
				}			
			});
		} else {
			spnNeedNew.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The Handler is created on the main thread in onResume, so the Runnable also runs there,
		// 100 ms after every resume.
		new Handler().postDelayed(new Runnable() { public void run() {
			LinearLayout container = (LinearLayout) findViewById(R.id.spnContainer);
			container.setVisibility(View.VISIBLE);
		}}, 100);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		View cancel = findViewById(R.id.spnCancel);
		cancel.setOnClickListener(null);
		
		listView.setOnItemClickListener(null);
	}
	
	private class DropdownAdapter extends ArrayAdapter<String> {

        private List items;
        private Serializable selected;

        public DropdownAdapter(Context context, int textViewResourceId, List items, Serializable selected) {
            super(context, textViewResourceId, items);
            this.items = items;
            this.selected = selected;
        }

        /**
         * Rows are recycled through convertView, so both TextViews get their visibility set on
         * every bind. Otherwise a reused row would keep the highlighted or plain state of its
         * previous item. A null item leaves the row as it was inflated or last bound.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.dropdown_row, null);
                }
                Object o = items.get(position);
                if (o != null) {                        
                        TextView tt = (TextView) v.findViewById(R.id.dropdown_item);
                        TextView tt_selected = (TextView) v.findViewById(R.id.dropdown_item_selected);
                        // Matching uses equals, so every entry equal to the preselected value is
                        // highlighted. For example, a list holding "A" twice with "A" selected
                        // marks both rows.
                        if (selected != null && selected.equals(o)) {
                        	tt_selected.setVisibility(View.VISIBLE);
                        	tt.setVisibility(View.GONE);
                        	tt_selected.setText(o.toString());
                        } else {
                    		tt.setVisibility(View.VISIBLE);
                    		tt_selected.setVisibility(View.GONE);
                    		tt.setText(o.toString());
                        }
                }
                return v;
        }
	}

	protected void fireSelectionEvent(Serializable selection, boolean needNew, boolean isCancelled) {
		ETLog.i("ETSPinner", "Selection:" + selection);
		String action = getIntent().getAction();
		// With any other action, nothing is returned: the activity logs the action and stays open.
		if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
			Intent result = new Intent();
			result.putExtra("Selection", selection);
			result.putExtra("spnNeedNew", needNew);
			// If clicked cancel/close button, return RESULT_CANCELED.
			if (!isCancelled && (selection != null || needNew)) {
				setResult(Activity.RESULT_OK, result);
			} else {
				setResult(Activity.RESULT_CANCELED, result);
			}
			finish();
		} 
		else {
			ETLog.e("ETSPinner", "Invoked action is :" + action);
		}
	}
	
	@Override
	protected boolean isLandscape() {
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		// A square display has equal sides and so counts as portrait.
		if (d.getWidth() > d.getHeight()) {
			return true;
		}
		return false;
	}
	protected void resetListViewHeight() {
		LayoutParams layoutInfo = listView.getLayoutParams();
		if(isLandscape())
			layoutInfo.height = 180;
		else layoutInfo.height = 238;
		
		// The modified params are set back and a layout is requested so the new height takes
		// effect on the next layout pass.
		listView.setLayoutParams(layoutInfo);
		listView.requestLayout(); 
	}

	public void onConfigurationChanged() {
		// This recomputes the list height from the display's current width and height.
		resetListViewHeight();
	}
}
