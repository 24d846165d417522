/*
 * Shows one alert message fetched by id and lets the user page to the neighbouring alert, delete
 * the current one, or return to the alerts list. onCreate reads the starting id from the
 * "messageId" extra, wires the buttons and calls loadAlertDetails. That method submits a Task
 * asking ServiceManager for the message. Its UIUpdate callback fills alertsDetailsScreen, finds
 * the message in the AlertInbox singleton list to record its previous and next ids, and then calls
 * updateUI. The three id fields are the shared state: the buttons and deleteAlert copy a neighbour
 * id into messageId before reloading, and an empty string means there is no neighbour.
 */
package com.selmetor.mobilepro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmetor.mobilepro.bean.alerts.AlertInbox;
import com.selmetor.mobilepro.bean.alerts.AlertsDetailsBean;
import com.selmetor.mobilepro.bean.alerts.AlertsDetailsScreen;
import com.selmetor.mobilepro.bean.alerts.AlertsEntryBean;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.alert.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertsDetail extends BaseActivity {
    /**
     * Reused in updateUI to hold each of the three text views in turn.
     */
    TextView tv = null;
    private String messageId;
    /**
     * Filled only by the load callback, so until the first load finishes both neighbours are empty
     * and Previous or Next leads back to the list.
     */
    private String nextMessageId;
    private String prevMessageId;

    private Handler handler;
    /**
     * Holds the most recently loaded message; updateUI reads its fields from here.
     */
    private AlertsDetailsScreen alertsDetailsScreen = new AlertsDetailsScreen();

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The neighbour ids start empty rather than null because the button handlers and
        // deleteAlert call equalsIgnoreCase on them.
        messageId = "";
        prevMessageId = "";
        nextMessageId = "";

        // Created on the UI thread, so posted runnables run on that thread after the current click
        // handler returns.
        handler = new Handler();
        setupLayout(R.layout.alert_details);
        // Retrieve bundle and messageId
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null && !intentBundle.isEmpty()) {
            // The alert to show comes only from this extra; with no extras the id stays empty.
            messageId = intentBundle.getString("messageId");
        }
        ETLog.i("AlertsDetail", "AlertsDetail got messageId  : " + messageId
                + " previous msg id :" + prevMessageId + " next msg id :"
                + nextMessageId);
        // Setup title bar and back button
        ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.alertsDetailTitleBar);
        titleBar.setBackButtonListener(new BackButtonListener());

        // Setup the Previous button
        Button prevBtn = (Button) findViewById(R.id.btnPrev);
        prevBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // With no previous alert the user goes back to the list; otherwise the reload is
                // posted and fetches the id just copied into messageId.
                messageId = prevMessageId;
                if (prevMessageId.equalsIgnoreCase("")) {
                    goBack();
                } else {
                    handler.post(new Runnable() {
                        public void run() {
                            loadAlertDetails();
                        }
                    });
                }
            }
        });
        // Setup the Next button
        Button nextBtn = (Button) findViewById(R.id.btnNext);
        nextBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Unlike Previous, messageId changes here only when a next id exists.
                if (nextMessageId.equalsIgnoreCase("")) {
                    goBack();
                } else {
                    messageId = nextMessageId;
                    handler.post(new Runnable() {
                        public void run() {
                            loadAlertDetails();
                        }
                    });
                }
            }
        });
        // Setup the Delete button
        View deleteBtn = this.findViewById(R.id.btnDelete);
        deleteBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Deletion happens only after confirmation: Yes posts deleteAlert to the handler,
                // and No just dismisses the dialog.
                new AlertDialog.Builder(AlertsDetail.this).setTitle(
                        R.string.confirm).setMessage(
                        R.string.delete_confirmation_message).setPositiveButton(
                        R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                handler.post(new Runnable() {
                                    public void run() {
                                        deleteAlert();
                                    }
                                });
                            }
                        }).setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                /* User clicked NO button */
                                dialog.cancel();
                            }
                        }).show();
            }
        });

        // First fetch, using the id taken from the intent.
        loadAlertDetails();
    }

    protected void loadAlertDetails() {
        UIUpdate updateAlerts = new UIUpdate() {

            // The service result is cast to Message, so the service must deliver a Message for
            // this request.
            public void updateResultsInUi(Object results,
                    List<com.taldemex.result.Error> warnings) {
                alertsDetailsScreen
                        .populateAlertDetails((Message) results);
                // Load next/prev messageids
                ArrayList<AlertsEntryBean> beanList = AlertInbox.getInstance()
                        .getAlertInboxList();
                Message msg = null;
                // Linear scan of the cached inbox for the entry with the loaded message's id,
                // compared as int values. If no entry matches, the previous neighbour ids are
                // kept. If several match, the last one wins.
                for (Iterator iter = beanList.iterator(); iter.hasNext();) {
                    AlertsEntryBean alertEntry = (AlertsEntryBean) iter.next();
                    msg = (Message) results;
                    if (msg.getMessageId().intValue() == alertEntry.getMessageId()
                            .intValue()) {
                        // Grab the next and prev messageids
                        prevMessageId = alertEntry.getPrevMessageId() != null ? alertEntry
                                .getPrevMessageId().toString()
                                : "";
                        nextMessageId = alertEntry.getNextMessageId() != null ? alertEntry
                                .getNextMessageId().toString()
                                : "";
                    }
                }
                // Runs after the neighbour ids are set, so the screen and the buttons reflect the
                // same message.
                updateUI();
            }

            public String getRefId() {
                return "loadAlertDetails";
            }

        };

        BaseAsyncCallback callback = new BaseAsyncCallback(
                updateAlerts) {

            public void onFailure(List errors) {
                ETLog.e(tag, "Alert details service failed!!");
                super.onFailure(errors);
            }
        };

        Task alertsTask = new Task() {
            public void performTask() {
                // messageId is read when the task runs, not when it is built, so a change made
                // before then is what gets fetched.
                ServiceManager.getInstance().getAlertDetails(callback,
                        messageId);
            }
        };

        submitTask(alertsTask, true);
    }

    /**
     * Deletes the alert in messageId and then picks what to show. If there are no neighbours it
     * returns to the list. If there is no next alert it shows the previous one. Otherwise it shows
     * the next one, so next is preferred whenever it exists.
     */
    protected void deleteAlert() {
        UIUpdate updateAlerts = new UIUpdate() {

            public void updateResultsInUi(Object results,
                    List<com.taldemex.result.Error> warnings) {
                // When done deleting then
                // Check for nextMsgId
                if (nextMessageId.equalsIgnoreCase("")
                        && prevMessageId.equalsIgnoreCase("")) {
                    goBack();
                } else if (nextMessageId.equalsIgnoreCase("")) {
                    // The inbox is reloaded before the neighbour is fetched, because the load
                    // callback looks up neighbour ids in that list.
                    AlertInbox.getInstance().loadAlertInbox();
                    messageId = prevMessageId;
                    loadAlertDetails();
                } else {
                    AlertInbox.getInstance().loadAlertInbox();
                    messageId = nextMessageId;
                    loadAlertDetails();
                }
                return;
            }

            public String getRefId() {
                return "deleteAlert";
            }

        };

        BaseAsyncCallback callback = new BaseAsyncCallback(
                updateAlerts) {

            public void onFailure(List errors) {
                System.out.println("Delete Alert service failed!!");
                super.onFailure(errors);
            }
        };

        Task alertsTask = new Task() {
            public void performTask() {
                ServiceManager.getInstance().deleteAlert(callback, messageId);
            }
        };

        submitTask(alertsTask, true);
    }

    /**
     * Copies the loaded bean's text, date and subject into the three text views of the layout.
     */
    private void updateUI() {

        AlertsDetailsBean bean = alertsDetailsScreen.getAlertDetails();

        tv = (TextView) findViewById(R.id.alertsDetailTextArea);
        System.out.println("message txt is " + bean.getMessageText());
        tv.setText(bean.getMessageText());
        tv = (TextView) findViewById(R.id.alertsDetailHeader);

        // A non-empty date must have at least 11 characters: the text from index 11 on is moved in
        // front of the first 10 characters. For example, "abcdefghij klm" is shown as "klm
        // abcdefghij". An empty date shows nothing.
        String svcEventDate = bean.getCreatedDate();
        String displayEventDate = "";
        if (!svcEventDate.equalsIgnoreCase("")) {
            displayEventDate = svcEventDate.substring(11) + " " + svcEventDate.substring(0, 10);
        }

        tv.setText(displayEventDate);
        tv = (TextView) findViewById(R.id.alertsDetailHeadline);
        tv.setText(bean.getSubject());

    }

    public String getId() {
        return "AlertsDetail";
    }

    /**
     * Shared exit path for the back button, for Previous or Next at either end of the list, and
     * for a delete that leaves no neighbours.
     */
    private void goBack() {
        // Send user to Alerts List
        MobileProCentral.getInstance().nextActivityClearTop(this, "Alerts",
                new Intent());
    }

    private class BackButtonListener implements View.OnClickListener {

        public void onClick(View view) {
            goBack();
        }

    }

}
