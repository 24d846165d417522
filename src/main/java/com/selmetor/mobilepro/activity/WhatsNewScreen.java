/*
 * Shows a one-off announcement screen whose title, message, check box visibility and two
 * preference keys come from the launching intent's extras, falling back to empty text and no check
 * box when there are no extras. onCreate inflates the layout, binds the views through init, fills
 * them, and positions the close button according to whether the check box is shown. The check box
 * and close button listeners each write a boolean preference through the application object, but
 * only when their key is non-empty. Closing also finishes the activity.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETButton;

/**
 * Activity responsible for displaying the "What's New" screen: a title, a message, an optional
 * check box and a close button.
 */
public class WhatsNewScreen extends BaseActivity {

    private TextView titleView;
    private TextView messageView;
    private CheckBox checkBoxView;
    private TextView checkBoxMessage;
    private ETButton closeBtn;
    private String messageText;
    private String titleText;
    private boolean showCheckBox;
    private String closeButtonPreference;
    private String checkBoxPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the flag is already in place while the base
        // class's own onCreate executes.
        noHistory = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsnew_layout);
        // init must follow setContentView, because findViewById only finds views once the layout
        // has been inflated, and every view field is used below.
        init();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each key is read on its own: a missing string key yields null, and a missing
            // showCheckBox yields false, so the check box stays hidden.
            messageText = extras.getString("messageText");
            titleText = extras.getString("titleText");
            showCheckBox = extras.getBoolean("showCheckBox");
            checkBoxPreference = extras.getString("checkBoxPreference");
            closeButtonPreference = extras.getString("closeButtonPreference");
        } else {

            // Set default values
            messageText = "";
            titleText = "";
            showCheckBox = false;
            closeButtonPreference = null;
            checkBoxPreference = null;
        }
        titleView.setText(titleText);
        messageView.setText(messageText);

        if (showCheckBox) {
            checkBoxView.setVisibility(View.VISIBLE);
            checkBoxMessage.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams closeBtnLParams = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
            // RelativeLayout treats any non-zero value as "true" for parent-alignment rules, so
            // the container id here only switches the rule on.
            closeBtnLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.relativeContainer);
            // Re-setting the params makes the button pick up the added rule on the next layout
            // pass.
            closeBtn.setLayoutParams(closeBtnLParams);
        } else {
            checkBoxView.setVisibility(View.GONE);
            checkBoxMessage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams closeBtnLParams = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
            // Without the check box, the close button sits centred instead of being pushed to the
            // right edge.
            closeBtnLParams.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.relativeContainer);
            closeBtn.setLayoutParams(closeBtnLParams);
        }

        checkBoxView.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!StringUtil.isEmpty(checkBoxPreference)) {
                    // Stores the inverse of the checked state: ticking the box saves false under
                    // checkBoxPreference, and unticking it saves true.
                    getETApplication().savePreferenceChangeBoolean(checkBoxPreference, !isChecked);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!StringUtil.isEmpty(closeButtonPreference)) {
                    // Writes false for the close-button key whenever a key was supplied, whatever
                    // state the check box is in, and then closes the screen.
                    getETApplication().savePreferenceChangeBoolean(closeButtonPreference, false);
                }
                finish();
            }
        });
    }

    private void init() {
        titleView = (TextView) findViewById(R.id.titleView);
        messageView = (TextView) findViewById(R.id.messageView);
        checkBoxView = (CheckBox) findViewById(R.id.checkBoxView);
        checkBoxMessage = (TextView) findViewById(R.id.checkBoxMessage);
        closeBtn = (ETButton) findViewById(R.id.closeBtn);
    }
}
