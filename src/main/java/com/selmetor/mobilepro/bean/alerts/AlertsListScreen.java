/*
 * Filters alert entries down to those matching one day selection (TODAY, YESTERDAY, OLDER or ALL)
 * fixed at construction. populateAlerts builds and keeps the filtered list for getAlerts and
 * records for hasAlerts whether anything matched. When nothing matches, the list holds one
 * placeholder entry instead, so callers check hasAlerts to tell the two apart.
 */
package com.selmetor.mobilepro.bean.alerts;

import com.selmetor.mobilepro.common.DateHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class AlertsListScreen {

    /**
     * Values representing view all date selection
     */
    public static final String ALL = "ALL";

    public static final String TODAY = "TODAY";

    public static final String YESTERDAY = "YESTERDAY";

    public static final String OLDER = "OLDER";

    public static final String NO_ALERTS = "No alerts available";

    /**
     * False until populateAlerts finds at least one match; every call sets it again.
     */
    private boolean alertsFound = false;

    private static final String DEBUG_TAG = AlertsListScreen.class.getName();

    private int maxLines;
    private String day;

    private ArrayList<AlertsEntryBean> alertsItems;

    public AlertsListScreen(String day) {
        this.day = day;
    }

    /**
     * Populates the alerts matching the selected day
     *
     * @param alertsList - all alerts
     * @return the matching alerts, or a single filler entry if none match
     */
    public ArrayList<AlertsEntryBean> populateAlerts(List<AlertsEntryBean> alertsList) {

        // A fresh list on each call, so getAlerts returns only the latest result, and null before
        // the first call.
        alertsItems = new ArrayList<AlertsEntryBean>();

        for (int i = 0; i < alertsList.size(); i++) {

            AlertsEntryBean alertsEntry = alertsList.get(i);

            // Each branch tests the selection before parsing the event date, so with ALL no date
            // is parsed; a selection outside the four constants matches nothing and leads to the
            // placeholder.
            if (this.day.equals(TODAY) &&
                    (DateHelper.isToday(DateHelper.getDate(alertsEntry.getEventDate())))) {

                alertsItems.add(alertsEntry);
            } else if (this.day.equals(YESTERDAY) &&
                    DateHelper.isYesterday(DateHelper.getDate(alertsEntry.getEventDate()))) {

                alertsItems.add(alertsEntry);
            } else if (this.day.equals(OLDER) &&
                    DateHelper.isBeforeYesterday(DateHelper.getDate(alertsEntry.getEventDate()))) {

                alertsItems.add(alertsEntry);
            } else if (this.day.equals(ALL)) {

                alertsItems.add(alertsEntry);
            }
        }

        if (alertsItems.size() == 0) {

            // The returned list therefore always has at least one element.
            AlertsEntryBean alertsEntryFiller = new AlertsEntryBean();
            alertsEntryFiller.setSubject(NO_ALERTS);
            alertsEntryFiller.setReadFlag(new BigInteger("-1"));
            alertsEntryFiller.setEventDate("");
            alertsEntryFiller.setMessageId(new BigInteger("-1"));
            alertsItems.add(alertsEntryFiller);
            alertsFound = false;
        } else {
            alertsFound = true;
        }

        return alertsItems;
    }


    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public ArrayList<AlertsEntryBean> getAlerts() {
        return alertsItems;

    }

    public boolean hasAlerts() {
        return alertsFound;
    }
}
