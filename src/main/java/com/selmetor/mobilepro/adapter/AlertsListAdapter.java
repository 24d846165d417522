/*
 * Adapts the alert list of an AlertsListScreen for a list view, inflating alerts_row and styling
 * each row in fillAlertsTable. An entry whose subject is "No alerts available" is treated as a
 * placeholder: the row becomes non-clickable and gray with a taller subject, and its date, read
 * icon and arrow are not shown. Entries with a read flag of 0 get a different subject style and
 * icon from read ones.
 */
package com.selmetor.mobilepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.bean.alerts.AlertsEntryBean;
import com.selmetor.mobilepro.bean.alerts.AlertsListScreen;

/**
 * List adapter that shows the entries of an alerts list, one row per alert.
 */
public class AlertsListAdapter extends BaseAdapter {

    private AlertsListScreen alertsListScreen;
    private Context context;

    public AlertsListAdapter(Context context, AlertsListScreen screen) {
        this.context = context;
        alertsListScreen = screen;
    }

    /**
     * Returns the position number itself, not the alert entry.
     */
    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.alerts_row, parent, false);
            // The row kept and later recycled is the inner view with id alertsLookupListRow, not
            // the inflated root.
            row = row.findViewById(R.id.alertsLookupListRow);
        }

        // update view
        if (alertsListScreen.getAlerts() != null && alertsListScreen.getAlerts().size() > 0) {
            // Assumes position is within the alert list; getCount reports the list size whenever
            // the list is non-null.
            AlertsEntryBean entry = (AlertsEntryBean) (alertsListScreen.getAlerts().get(position));

            // fill alerts table
            fillAlertsTable(row, entry);
        }

        return row;
    }

    public int getCount() {

        // A null list still reports one row, but getView fills nothing in that case, so the row
        // keeps its inflated layout.
        if (alertsListScreen.getAlerts() == null) {
            return 1;
        } else {
            return alertsListScreen.getAlerts().size();
        }

    }

    /**
     * Method that fills Alerts Table
     * 
     * @param row
     * @param alertsEntry
     */
    private void fillAlertsTable(View row, AlertsEntryBean alertsEntry) {

        boolean noAlerts = false;

        // getSubject must be non-null, or this comparison throws.
        if (alertsEntry.getSubject().equals("No alerts available")) {
            noAlerts = true;
        }

        // alert subject
        TextView alertSubject = (TextView) row.findViewById(R.id.txtAlertsSubject);
        alertSubject.setText(alertsEntry.getSubject());

        // Unread alerts get a different subject style than read ones
        if (alertsEntry.getReadFlag().intValue() == 0) {
            // getReadFlag is unboxed with intValue, so a null flag throws here.
            alertSubject.setTextAppearance(context, R.style.ds_21_b_lightblue);
        } else {
            alertSubject.setTextAppearance(context, R.style.etmpAlertSubjTxt);
        }

        if (noAlerts) {
            row.setClickable(false);
            // Converts 7 dp to pixels with the screen density; at a density of 2.0 this gives 14
            // px, and the 45 dp height below gives 90 px.
            int topPadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0f, row.getContext()
                    .getResources().getDisplayMetrics()));
            alertSubject.setPadding(0, topPadding, 0, 0);
            int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0f, row.getContext()
                    .getResources().getDisplayMetrics()));
            alertSubject.setHeight(height);
            alertSubject.setTextColor(Color.GRAY);

            alertSubject.setText("No alerts available");
        }

        // event date
        TextView txtEventDate = (TextView) row.findViewById(R.id.txtEventDate);
        String svcEventDate = alertsEntry.getEventDate();
        String displayEventDate = "";

        // A non-empty date must be at least 11 characters long, or substring throws; a value
        // shaped like "YYYY-MM-DD hh:mm" is shown as "hh:mm YYYY-MM-DD".
        if (!svcEventDate.equalsIgnoreCase("")) {

            // Show the time part (from index 11) first, then the date part (first 10 characters)
            displayEventDate = svcEventDate.substring(11) + " " + svcEventDate.substring(0, 10);
        }

        txtEventDate.setTextAppearance(context, R.style.ds_18_p_white);
        txtEventDate.setText(displayEventDate);

        // hide EventDate if noAlerts
        if (noAlerts) {
            txtEventDate.setVisibility(View.GONE);
        }

        // The same variable is reused for the read-state icon view.
        alertSubject = (TextView) row.findViewById(R.id.alertsRead);
        if (alertsEntry.getReadFlag().intValue() == 0) {
            alertSubject.setBackgroundResource(R.drawable.icon_alert);
        } else {
            alertSubject.setBackgroundResource(R.drawable.read_alert);
        }

        // hide the ReadFlag icon if noAlerts
        if (noAlerts) {
            alertSubject.setVisibility(View.GONE);
        } else {
            alertSubject.setVisibility(View.VISIBLE);
        }

        alertSubject = (TextView) row.findViewById(R.id.txtMessageId);
        // The message id is written into a view that is always hidden.
        alertSubject.setText(alertsEntry.getMessageId() + "");
        alertSubject.setVisibility(View.GONE);

        alertSubject = (TextView) row.findViewById(R.id.alertsArrow);

        // show arrow only when there are alerts
        if (!noAlerts) {
            // The arrow's visibility is only ever switched on here, never off.
            alertSubject.setVisibility(View.VISIBLE);
        }

    }
}
