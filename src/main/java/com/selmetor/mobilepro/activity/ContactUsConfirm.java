/*
 * Shows the details of a sent message, handed over as intent extras by ContactUs. onCreate copies
 * the extras into fields, logs them and fills the text views. The Go Back button finishes the
 * screen, which brings ContactUs back under request code 30, and ContactUs then clears its form.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;

public class ContactUsConfirm extends BaseActivity {

    /**
     * The fields start as empty strings, so the views show blanks when no extras arrive. A bundle
     * that lacks a key makes getString return null for that field.
     */
    private String accountId = "";
    private String accountName = "";
    private String subject = "";
    private String topic = "";
    private String message = "";
    private String refNum = "";
    private String timestamp = "";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setupLayout(R.layout.contactus_confirm);

        Bundle intentBundle = getIntent().getExtras();

        if(intentBundle != null && !intentBundle.isEmpty()) {
            accountId = intentBundle.getString("accountId");
            accountName = intentBundle.getString("accountname");
            subject = intentBundle.getString("subject");
            topic = intentBundle.getString("topic");
            message = intentBundle.getString("message");
            refNum = intentBundle.getString("refnum");
            timestamp = intentBundle.getString("timestamp");
        }

        ETLog.i("Message:", message);
        ETLog.i("", "Account:"+accountId+", Subject:"+subject+", Topic:"+topic);

        load();
    }

    /**
     * load only delegates. The views are filled from fields set in onCreate, so it must run after
     * those are copied.
     */
    protected void load(){
        updateConfirmUI();
    }

    protected void updateConfirmUI() {
        TextView refNum1 = (TextView)findViewById(R.id.refNum1View);
        // The reference number is shown twice: here after the label string, and alone in
        // refNum2View.
        refNum1.setText(getResources().getString(R.string.referenceNumber)+refNum);

        TextView acc = (TextView)findViewById(R.id.accIdView);
        acc.setText(accountId);

        TextView accName = (TextView)findViewById(R.id.accNameView);
        accName.setText(accountName);

        TextView sub = (TextView)findViewById(R.id.subjectView);
        sub.setText(subject);

        TextView top = (TextView)findViewById(R.id.topicView);
        top.setText(topic);

        TextView sent = (TextView)findViewById(R.id.timestampView);
        sent.setText(timestamp);

        TextView refNum2 = (TextView)findViewById(R.id.refNum2View);
        refNum2.setText(refNum);

        TextView msg = (TextView)findViewById(R.id.msgView);
        msg.setText(message);

        Button goBackBtn = (Button)findViewById(R.id.btnGoBack);
        goBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
        });
    }


}
