/*
 * Turns the refresh-interval choice made in the inherited drop-down into a stored widget setting.
 * A cancel simply finishes. For ACTION_PICK or ACTION_GET_CONTENT launches, it maps the chosen
 * label to milliseconds, saves it as "updateTime" in the private "WidgetPrefs" file, asks
 * ETAppWidgetProvider to reset its alarm, refresh the watch list and redraw the widget, and then
 * finishes.
 */
package com.selmetor.mobilepro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.selmetor.mobilepro.common.ETLog;

import java.io.Serializable;

/**
 * Lets the user pick the app widget's automatic refresh interval.
 */
public class WidgetConfiguration extends ETSpinnerDropDown {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void fireSelectionEvent(Serializable selection, boolean needNew, boolean canceled) {
        ETLog.i("WidgetConfiguration", "Selection:" + selection);

        // A cancelled selection ends the screen without touching the stored interval.
        if (canceled) {
            finish();
        } else {
            String actionName = getIntent().getAction();
            if (Intent.ACTION_PICK.equals(actionName) || Intent.ACTION_GET_CONTENT.equals(actionName)) {
                SharedPreferences WidgetPreferences = getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = WidgetPreferences.edit();
                // Stays 0 for "Manual" and for any label not matched below, so an unknown label is
                // stored the same way as Manual.
                long timeInmilli = 0L;

                if (selection == null) {
                    finish();
                } else {
                    String selectedItem = selection.toString();

                    if (selectedItem.equals("Manual")) {
                        Toast.makeText(getApplicationContext(), R.string.neverRefreshAuto, Toast.LENGTH_SHORT).show();
                    } else {
                        // The toast is built from refreshEvery, the lower-cased label and
                        // durationTradingHours; for example, "1 Hour" is shown as "1 hour".
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.refreshEvery)
                                                + selectedItem.toLowerCase() + getResources().getString(R.string.durationTradingHours), Toast.LENGTH_SHORT).show();
                    }

                    if (selectedItem.equals("15 Minutes")) {
                        // Fifteen minutes is 15 × 60 × 1000 = 900000 ms; the other branches follow
                        // the same arithmetic.
                        timeInmilli = 900000L;
                    } else if (selectedItem.equals("30 Minutes")) {
                        timeInmilli = 1800000L;
                    } else if (selectedItem.equals("1 Hour")) {
                        timeInmilli = 3600000L;
                    } else if (selectedItem.equals("2 Hours")) {
                        timeInmilli = 7200000L;
                    }

                    edit.putLong("updateTime", timeInmilli);
                    // commit writes synchronously, so the new value is stored before the provider
                    // calls below run.
                    edit.commit();
                    ETAppWidgetProvider.setUpdateAlarm(getBaseContext());
                    ETAppWidgetProvider.refreshWatchListAfterKill(getBaseContext());
                    ETAppWidgetProvider.updateUI(getBaseContext());

                    finish();
                }
            } else {
                // For any other action, the interval is not saved and the activity is left open.
                ETLog.e("ETSPinner", "Invoked action is :" + actionName);
            }
        }
    }
}
