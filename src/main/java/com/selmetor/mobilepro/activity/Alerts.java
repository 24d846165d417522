/*
 * Shows the alert inbox as three lists labelled today, yesterday and older. loadAlerts submits a
 * task that asks the service for the inbox. The reply is turned into entries that each record the
 * previous and next message ids, and that list goes to all three screens and to the shared
 * AlertInbox. updateUI then refreshes the adapters and sizes each list to its rows. A failed
 * request fills all three screens with empty lists instead. Tapping a real alert opens
 * AlertsDetail with its message id, and the title bar's refresh button reloads everything.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.adapter.AlertsListAdapter;
import com.selmetor.mobilepro.bean.alerts.AlertInbox;
import com.selmetor.mobilepro.bean.alerts.AlertsEntryBean;
import com.selmetor.mobilepro.bean.alerts.AlertsListScreen;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.alertinbox.GetInboxResponse;
import com.taldemex.alertinbox.Message;

import java.util.ArrayList;
import java.util.List;

public class Alerts extends BaseActivity {

    protected static final Context packageContext = null;
    /**
     * Each screen is built with its own label but receives the full entry list from
     * populateAlerts. The adapters below read from these screens.
     */
    private AlertsListScreen alertsListScreenToday = new AlertsListScreen("TODAY");
    private AlertsListScreen alertsListScreenYest = new AlertsListScreen("YESTERDAY");
    private AlertsListScreen alertsListScreenOld = new AlertsListScreen("OLDER");
    private AlertsListAdapter alertsListAdapterToday = new AlertsListAdapter(this, alertsListScreenToday);
    private AlertsListAdapter alertsListAdapterYest = new AlertsListAdapter(this, alertsListScreenYest);
    private AlertsListAdapter alertsListAdapterOld = new AlertsListAdapter(this, alertsListScreenOld);
    private ETTitlebar titleBar;
    /**
     * Created on the main thread in onCreate, so runnables posted from the failure callback run
     * updateUI on that thread.
     */
    private Handler handler;
	/**
	 * Holds the entries from the latest successful reply. addMessageIdInfo also assigns it while
	 * building.
	 */
	ArrayList<AlertsEntryBean> alertsItems;

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        handler = new Handler();

        setupLayout(R.layout.alerts_main);

        titleBar = (ETTitlebar)findViewById(R.id.alertsTitleBar);
        titleBar.setRefreshListener(new View.OnClickListener() {

            public void onClick(View v) {
                refresh();
            }
        });

        // Each of the three lists gets its own ClickListener instance, and all three behave
        // identically.
        ListView todaysAlertsView = (ListView) findViewById(R.id.todaysAlerts);
        todaysAlertsView.setAdapter(alertsListAdapterToday);
        todaysAlertsView.setOnItemClickListener(new ClickListener());

        ListView yesterdaysAlertsView = (ListView) findViewById(R.id.yesterdaysAlerts);
        yesterdaysAlertsView.setAdapter(alertsListAdapterYest);
        yesterdaysAlertsView.setOnItemClickListener(new ClickListener());

        ListView olderAlertsView = (ListView) findViewById(R.id.olderAlerts);
        olderAlertsView.setAdapter(alertsListAdapterOld);
        olderAlertsView.setOnItemClickListener(new ClickListener());

        loadAlerts();
    }

    @Override
    protected void updateStreamingRelatedStatus() {
        // Passes the current streaming state to the title bar's refresh status.
        titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views are looked up again and null-checked before their listeners are cleared, and the
        // title bar is unbound last.
        ListView todaysAlertsView = (ListView) findViewById(R.id.todaysAlerts);
        if ( todaysAlertsView != null ) {
            todaysAlertsView.setOnItemClickListener(null);
        }

        ListView yesterdaysAlertsView = (ListView) findViewById(R.id.yesterdaysAlerts);
        if ( yesterdaysAlertsView != null ) {
            yesterdaysAlertsView.setOnItemClickListener(null);
        }

        ListView olderAlertsView = (ListView) findViewById(R.id.olderAlerts);
        if ( olderAlertsView != null ) {
            olderAlertsView.setOnItemClickListener(null);
        }

        ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.alertsTitleBar);
        if ( titleBar != null ) {
            titleBar.unbind();
        }
    }

    private void loadAlerts() {
        UIUpdate updateAlerts = new UIUpdate() {

            public String getRefId() {
                return "loadAlerts";
            }

            @SuppressWarnings("unchecked")
            public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warning) {
                // Assumes a non-null response with a non-null message list. The order of that list
                // fixes the prev and next links.
                GetInboxResponse response = (GetInboxResponse) result;

                List<Message> alertInbox = response.getMessages().getMessage();

                alertsItems = addMessageIdInfo(alertInbox);

                alertsListScreenToday.populateAlerts(alertsItems);
                alertsListScreenYest.populateAlerts(alertsItems);
                alertsListScreenOld.populateAlerts(alertsItems);

                // The same list object is shared by AlertInbox and this activity's field.
                AlertInbox.getInstance().setAlertInboxList(alertsItems);

                // On success updateUI is called directly, unlike the failure path, which posts it
                // through handler.
                updateUI();
            }

            // stores alert message id info for Next and Prev alerts clicks
            private ArrayList<AlertsEntryBean> addMessageIdInfo(List<Message> alertsList) {
                // Replaces the field with a fresh list, so entries never accumulate across
                // reloads.
                alertsItems = new ArrayList<AlertsEntryBean>();
                int alertsSize = alertsList.size();
                for (int i = 0; i < alertsList.size(); i++) {
                    AlertsEntryBean alertsEntry = new AlertsEntryBean();

                    Message alertInfo = alertsList.get(i);

                    alertsEntry.setSubject(alertInfo.getSubject());
                    alertsEntry.setReadFlag(alertInfo.getRead());
                    alertsEntry.setEventDate(alertInfo.getDate());
                    alertsEntry.setMessageId(alertInfo.getMessageId());

                    // Links each entry to its neighbours by list position. With ids A, B and C, A
                    // gets prev null and next B, B gets A and C, and C gets B and null. A single
                    // message gets null for both, and an empty list gives an empty result.
                    if (alertsSize == 1) {
                        alertsEntry.setPrevMessageId(null);
                        alertsEntry.setNextMessageId(null);
                    } else if (i == 0) {
                        alertsEntry.setPrevMessageId(null);
                        alertInfo = (Message) alertsList.get(i + 1);
                        alertsEntry.setNextMessageId(alertInfo.getMessageId());

                    } else if (i == alertsSize - 1) {
                        alertsEntry.setNextMessageId(null);
                        alertInfo = (Message) alertsList.get(i - 1);
                        alertsEntry.setPrevMessageId(alertInfo.getMessageId());
                    } else {
                        alertInfo = (Message) alertsList.get(i - 1);
                        alertsEntry.setPrevMessageId(alertInfo.getMessageId());
                        alertInfo = (Message) alertsList.get(i + 1);
                        alertsEntry.setNextMessageId(alertInfo.getMessageId());
                    }

                    alertsItems.add(alertsEntry);
                }

                return alertsItems;
            }
        };

        BaseAsyncCallback callback = new BaseAsyncCallback(updateAlerts) {
            @Override
            public void onFailure(List errorList) {
                // Every screen is reset to an empty list so alerts from an earlier load are not
                // shown, and updateUI is posted to the main thread through handler.
                ETLog.e(tag, "Alert Inbox service failed!!");
                alertsListScreenToday.populateAlerts(new ArrayList<AlertsEntryBean>());
                alertsListScreenYest.populateAlerts(new ArrayList<AlertsEntryBean>());
                alertsListScreenOld.populateAlerts(new ArrayList<AlertsEntryBean>());

                handler.post(new Runnable() {
                    public void run() {
                        updateUI();
                    }
                });

            }
        };

        // The service call runs inside the task, and the callback carries the result to
        // updateAlerts or to onFailure.
        Task alertsTask = new Task() {

            public void performTask() {
                ServiceManager.getInstance().getAlertList(callback);
            }
        };

        submitTask(alertsTask, true);
    }

    /**
     * Refreshes each adapter and sets its list's height to hold all its rows. The yesterday and
     * older sections are hidden when only today has alerts.
     */
    protected void updateUI() {

        alertsListAdapterToday.notifyDataSetChanged();

        ListView todaysAlertsView = (ListView) findViewById(R.id.todaysAlerts);
        ViewGroup.LayoutParams layoutInfo = todaysAlertsView.getLayoutParams();

        // Add 1 pixel for divider
        int height = alertsListAdapterToday.getCount() * 45 + alertsListAdapterToday.getCount();
        // With 3 rows the height is 3*45+3 = 138, which is taken as dp and converted by
        // applyDimension with the display metrics, giving 276 px at density 2.0.
        layoutInfo.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                getResources().getDisplayMetrics());

        todaysAlertsView.setLayoutParams(layoutInfo);
        todaysAlertsView.requestLayout();

        alertsListAdapterYest.notifyDataSetChanged();

        TextView yesterdaysAlertsHeader = (TextView) findViewById(R.id.yesterdaysAlertsHeader);
        TextView yesterdaysAlertsSeperator = (TextView) findViewById(R.id.alertsSep2);
        ListView yesterdaysAlertsView = (ListView) findViewById(R.id.yesterdaysAlerts);
        TextView olderAlertsHeader = (TextView) findViewById(R.id.olderAlertsHeader);
        TextView olderAlertsSeperator = (TextView) findViewById(R.id.alertsSep3);
        ListView olderAlertsView = (ListView) findViewById(R.id.olderAlerts);

        // Hides yesterday and older when today holds alerts and the other two adapters each hold
        // exactly one row while their screens report no alerts. Otherwise both sections are shown
        // and sized the same way as today's.
        if (alertsListAdapterToday.getCount() >= 1 && alertsListScreenToday.hasAlerts() &&
              alertsListAdapterYest.getCount() == 1 &&
              alertsListAdapterOld.getCount() == 1 &&
              (!alertsListScreenYest.hasAlerts()) &&
              (!alertsListScreenOld.hasAlerts())) {

            yesterdaysAlertsHeader.setVisibility(View.GONE);
            yesterdaysAlertsSeperator.setVisibility(View.GONE);
            yesterdaysAlertsView.setVisibility(View.GONE);

            olderAlertsHeader.setVisibility(View.GONE);
            olderAlertsSeperator.setVisibility(View.GONE);
            olderAlertsView.setVisibility(View.GONE);
        } else {
            yesterdaysAlertsHeader.setVisibility(View.VISIBLE);
            yesterdaysAlertsSeperator.setVisibility(View.VISIBLE);
            yesterdaysAlertsView.setVisibility(View.VISIBLE);

            olderAlertsHeader.setVisibility(View.VISIBLE);
            olderAlertsSeperator.setVisibility(View.VISIBLE);
            olderAlertsView.setVisibility(View.VISIBLE);

            layoutInfo = yesterdaysAlertsView.getLayoutParams();

            // Add 1 pixel for divider
            height = alertsListAdapterYest.getCount() * 45
                    + alertsListAdapterYest.getCount();
            layoutInfo.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                    getResources().getDisplayMetrics());

            yesterdaysAlertsView.setLayoutParams(layoutInfo);
            yesterdaysAlertsView.requestLayout();

            // The older adapter is notified only here, when its section is shown.
            alertsListAdapterOld.notifyDataSetChanged();

            layoutInfo = olderAlertsView.getLayoutParams();

            // Add 1 pixel for divider
            height = alertsListAdapterOld.getCount() * 45 + alertsListAdapterOld.getCount();
            layoutInfo.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                    getResources().getDisplayMetrics());

            olderAlertsView.setLayoutParams(layoutInfo);
            olderAlertsView.requestLayout();
        }
    }

    /**
     * Rows whose subject text is No alerts available are ignored. For any other row, the message
     * id is read from the row's txtMessageId view and passed to AlertsDetail as the messageId
     * extra.
     */
    private class ClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView parent, View v, int position, long id) {
            //  interested in the alerts which have valid alert message and not otherwise
            TextView tv = (TextView) v.findViewById(R.id.txtAlertsSubject);
            if (!tv.getText().toString().equals("No alerts available")) {

                TextView tv1 = (TextView) v.findViewById(R.id.txtMessageId);
                String selectedAlertId = tv1.getText().toString();

                Intent alertsDetailsIntent = new Intent();
                alertsDetailsIntent.putExtra("messageId", selectedAlertId);

                // The target class is set on the intent before MobileProCentral starts it under
                // the AlertsDetail name.
                alertsDetailsIntent.setClass(Alerts.this, AlertsDetail.class);

                MobileProCentral.getInstance().nextActivityNoFlag(Alerts.this,"AlertsDetail", alertsDetailsIntent);

  }

        }
    }

    /**
     * Reloads from the service, and the title bar's refresh button calls this.
     */
    @Override
    public void refresh() {
        loadAlerts();
    }

    /**
     * Identifies this screen as Alerts.
     */
    public String getId() {
        return "Alerts";
    }

}
