/*
 * Displays a single briefing story passed in through intent extras. onCreate reads the timestamp,
 * headline and story strings and wires the title bar's back button to finish the activity.
 * updateBriefingUI then hands the strings to a BriefingNewsView. Landscape is allowed on this
 * screen.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;
import android.view.View;

import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.BriefingNewsView;
import com.selmetor.mobilepro.widget.ETTitlebar;

public class BriefingNews extends BaseActivity {

    private ETTitlebar briefingTitleBar;
    private String story;
    private String headline;
    private String timeStamp;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setupLayout(R.layout.briefing);
        supportLandscape = true;

        etworkspace.displaySupportTurnIcon();

        // Retrieve bundle and briefing content
        Bundle intentBundle = getIntent().getExtras();
        // Without extras all three fields stay null and are passed to the view as they are.
        if (intentBundle != null && !intentBundle.isEmpty()) {
            timeStamp = intentBundle.getString("timestamp");
            headline = intentBundle.getString("headline");
            story = intentBundle.getString("story");
        }

        briefingTitleBar = (ETTitlebar) findViewById(R.id.briefingNewsTitleBar);
        briefingTitleBar.setBackButtonListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        updateBriefingUI();
    }

    protected void updateBriefingUI() {
        BriefingNewsView briefingNewsView = (BriefingNewsView) findViewById(R.id.briefingTextView);
        briefingNewsView.setTimestamp(timeStamp);
        // Provider info is shown only when a non-empty timestamp was supplied.
        if(timeStamp != null && timeStamp.length() >0){
            briefingNewsView.showProviderInfo();
        }
        briefingNewsView.setHeadline(headline);
        briefingNewsView.setStory(story);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The title bar is unbound only if it was looked up, which onCreate does.
        if(briefingTitleBar!=null){
            briefingTitleBar.unbind();
        }
    }
}
