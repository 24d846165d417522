/*
 * Shows a message passed in the intent extras as a list with one row per non-blank line, with a
 * close button and an optional check box. The extras can also name two preference keys: checking
 * the box stores false under the first, unchecking stores true, and closing stores false under the
 * second, each only when its key is non-empty. The close button is aligned right when the check
 * box is shown and centered when it is not.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.adapter.WhatsNewContentAdapter;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETButton;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class WhatsNewMainScreen extends BaseActivity
{
	private String messageText;
	private CheckBox checkBoxView;
	private ETButton closeBtn;
	private ListView messageView;
	private boolean showCheckBox;
	private String checkBoxPreference;
	private String closeButtonPreference;
	private TextView checkBoxMessage;
	private WhatsNewContentAdapter contentAdapter;
	private ArrayList contentList;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		noHistory = true;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.whatsnewmain_layout);
		
		// Must run before the extras are read, because createContentList adds to the list that
		// init creates.
		init();
		
		Bundle bundle = getIntent().getExtras();
		
		// Without extras the message stays empty and no rows are added, so the list is blank and
		// both preference writes are skipped.
		if(bundle != null)
		{
			messageText = bundle.getString("messageTextMain");
			createContentList();
			showCheckBox = bundle.getBoolean("showCheckBoxMain");
			checkBoxPreference = bundle.getString("checkBoxPreferenceMain");
			closeButtonPreference = bundle.getString("closeButtonPreferenceMain");
		}
		else
		{
			messageText = "";
			showCheckBox = false;
			closeButtonPreference = null;
			checkBoxPreference = null;
		}
	
		contentAdapter.updateDataModel(contentList);
		
		// The check box and its label are shown or hidden together, and the close button's
		// position follows.
		if(showCheckBox)
		{
			checkBoxView.setVisibility(View.VISIBLE);
			checkBoxMessage.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.relativeMainContainer);
			closeBtn.setLayoutParams(layoutParams);
		}
		else
		{
			checkBoxView.setVisibility(View.GONE);
			checkBoxMessage.setVisibility(View.GONE);		
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.relativeMainContainer);
			closeBtn.setLayoutParams(layoutParams);
		}
		
		checkBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(!StringUtil.isEmpty(checkBoxPreference))
				{
					// Stores the inverse of the box state, so a checked box saves false.
					getETApplication().savePreferenceChangeBoolean(checkBoxPreference, !isChecked);					
				}
			}
		});
		
		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!StringUtil.isEmpty(closeButtonPreference))
				{
					getETApplication().savePreferenceChangeBoolean(closeButtonPreference, false);
				}		
				finish();
			}
		});
	}
	
	private void init()
	{
		contentList = new ArrayList();
		messageView = (ListView)findViewById(R.id.messageMainView);
		contentAdapter = new WhatsNewContentAdapter(this, new ArrayList(),"WhatsNewContentTable");
		messageView.setAdapter(contentAdapter);
		messageView.setClickable(false);
		
		checkBoxView = (CheckBox)findViewById(R.id.checkBoxMainView);
		checkBoxMessage = (TextView)findViewById(R.id.checkBoxMainMessage);
		closeBtn = (ETButton)findViewById(R.id.closeMainBtn);
	}

	private void createContentList()
	{
		// Splits on newlines and keeps each trimmed non-blank line, so "A\n \n B " yields the rows
		// "A" and "B".
		StringTokenizer st = new StringTokenizer(messageText,"\n");
		while(st.hasMoreTokens())
		{
			String token = st.nextToken();		
			if(token.trim().length()>0)
			{
				contentList.add(token.trim());
			}
		}
	}

}
