/*
 * Handles C2DM push broadcasts: registration results, incoming messages and the retry alarm. A
 * registration result saves or clears the id stored under the preference "c2dmRegId", and a new id
 * is also sent to the server through ServiceManager. A SERVICE_NOT_AVAILABLE error schedules a
 * RETRY broadcast with a doubling delay, and onReceive answers it by calling register. An incoming
 * message becomes a status-bar notification, unless the stored id is empty, which is read as
 * logged out and triggers unregister. The context field is set at the start of each onReceive so
 * that register and unregister can use it.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.async.AsyncCallback;

import java.util.List;

public class C2DMReceiver extends BroadcastReceiver {
    private static final String C2DM_RETRY = "com.google.android.c2dm.intent.RETRY";
    private static final String C2DM_UNREGISTER = "com.google.android.c2dm.intent.UNREGISTER";
    private static final String C2DM_REGISTER = "com.google.android.c2dm.intent.REGISTER";
    private static final String C2DM_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Static, so it carries across receiver instances in the same process. It doubles after each
     * scheduled retry: 30 s, then 60 s, then 120 s.
     */
    private static long backoffTimeMs = 30000L;
    private Context context;

    /**
     * A single fixed id, so each new notification replaces the one already shown.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent.getAction().equals(C2DM_REGISTRATION)) {
            ETLog.e("c2dm", "handleRegistration");
            handleRegistration(context, intent);
        }
        else if (intent.getAction().equals(C2DM_INTENT)) {
            ETLog.e("c2dm", "handleMessage");
            handleMessage(context, intent);
        }
        else if (intent.getAction().equals(C2DM_RETRY)) {
            register();
        }
        // Reports success to the caller of an ordered broadcast, whichever action arrived.
        setResult(Activity.RESULT_OK, null, null /* no extras */);
    }

    private void handleRegistration(Context context, Intent intent) {
        // Read up front, but used only when there is neither an error nor an "unregistered" extra.
        String registration = intent.getStringExtra("registration_id");
        if (intent.getStringExtra("error") != null) {
            // Registration failed, should try again later.
            ETLog.e("c2dm", "registration failed");
            String error = intent.getStringExtra("error");
            if(error.equals("SERVICE_NOT_AVAILABLE")){
                ETLog.e("c2dm", "SERVICE_NOT_AVAILABLE");
                Intent retryIntent = new Intent(C2DM_RETRY);
                PendingIntent retryPIntent = PendingIntent.getBroadcast(context,0 /*requestCode*/, retryIntent, 0 /*flags*/);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The alarm uses elapsed time since boot and broadcasts the RETRY action after the
                // current backoff, and onReceive turns that into a new registration attempt.
                am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + backoffTimeMs, retryPIntent);
                backoffTimeMs *= 2;
            }
            else if(error.equals("ACCOUNT_MISSING")){
                ETLog.e("c2dm", "ACCOUNT_MISSING");
                // Only three errors show a toast; AUTHENTICATION_FAILED and INVALID_SENDER are
                // only logged, and unknown errors do nothing.
                Toast.makeText(context,"The notification service is not available since there is no Google account on the device. " +
                                      "Please add a Google account and retry", Toast.LENGTH_LONG).show();
            }
            else if(error.equals("AUTHENTICATION_FAILED")){
                ETLog.e("c2dm", "AUTHENTICATION_FAILED");
            }
            else if(error.equals("TOO_MANY_REGISTRATIONS")){
                ETLog.e("c2dm", "TOO_MANY_REGISTRATIONS");
                Toast.makeText(context,"The notification service is not available since there are too many other applications " +
                                      "have registered the service", Toast.LENGTH_LONG).show();
            }
            else if(error.equals("INVALID_SENDER")){
                ETLog.e("c2dm", "INVALID_SENDER");
            }
            else if(error.equals("PHONE_REGISTRATION_ERROR")){
                ETLog.e("c2dm", "PHONE_REGISTRATION_ERROR");
                Toast.makeText(context,"The notification service is not available since this phone or this OS version " +
                                      "doesn\'t currently support C2DM", Toast.LENGTH_LONG).show();
            }

        } else if (intent.getStringExtra("unregistered") != null) {
            ETLog.e("c2dm", "unregistered");
            // Clearing the stored id makes later incoming messages trigger unregister instead of a
            // notification.
            ETApplication.getInstance().savePreferenceChangeStr("c2dmRegId", "");
        } else if (registration != null) {
            ETLog.e("c2dm", registration);
            // Save the registration ID and send it to the app server
            ETApplication.getInstance().savePreferenceChangeStr("c2dmRegId", registration);
            sendRegId(registration);
        }
    }


    private void handleMessage(Context context, Intent intent) {


        // Extract relevant content
        String message = intent.getExtras().getString("payload");
        // Count defaults to "1" and type to "Stock", so a bare payload is treated as a single
        // stock alert.
        String count = intent.getExtras().getString("count");
        String type = intent.getExtras().getString("type");
        if (count == null) {
            count = "1";
        }
        if (type == null) {
            type = "Stock";
        }
        // See if user had logged out
        if (ETApplication.getInstance().getPreferenceValueStr("c2dmRegId", "").equals("")) {
            // if logged out then unregister the app
            unregister();
        } else {
            // Check to see if we need to initialize the app
            if (!ETApplication.isInitialized) {
                // The receiver can run before any activity has started the app, so initialization
                // is forced here.
                ETApplication.getInstance().initApp(true);
            }

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);


            Notification notification = new Notification(R.drawable.ic_stat_notify_etrade,
                                                         message,
                                                         System.currentTimeMillis());
            // Uses the default sound, vibration and lights, and the notification is removed once
            // tapped.
            notification.defaults |= Notification.DEFAULT_ALL;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            //When one alert is received: Tap notification to start the app to a stock quote screen with the selected symbol info loader
            Intent launchIntent;
            // A single stock alert opens Quote for the symbol taken from the payload's first word;
            // for example, "  XYZ crossed 10" gives "XYZ".
            if(type.equals("Stock") && count.equals("1")){
                launchIntent = new Intent(context, Quote.class);
                Symbol symbol = ETSymbolRepository.createStockSymbol(message.trim().split(" ")[0], "");
                launchIntent.putExtra("SelectedSymbol", symbol);
            }
            //When multiple alerts received: Tap notification to start the app and land on the alert homepage
            else{
                launchIntent = new Intent(context,Login.class);
                launchIntent.putExtra("fromNotification", true);
                // A unique action makes this intent unequal to earlier ones, so the pending intent
                // below is not matched to a previous one that has request code 0.
                launchIntent.setAction("" + System.currentTimeMillis());
            }

            // For example, count "3" and type "Stock" give "3 new stock alerts", while count "1"
            // or "0" gives the singular "alert".
            String contentStr =count + " new " + type.toLowerCase() + ((count.equals("1") || count.equals("0")) ? " alert" : " alerts");
            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so a tap
            // carries the latest symbol.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //Update notification information:
            notification.setLatestEventInfo(context, message, contentStr, contentIntent);

            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private void sendRegId(String registration) {
        // Both outcomes are only logged; a failed send is not retried here.
        AsyncCallback callback = new AsyncCallback(){


            @Override
            public void onFailure(List errors) {
                ETLog.e("sendRegId", "onFailure");                
            }

            @Override
            public void onSuccess(Object result, List warnings) {
                ETLog.e("sendRegId", "onSuccess");      
            }
            
        };
        ETLog.e("RegId", registration);
        ServiceManager.getInstance().updateRegId(
                callback,
                ETApplication.DEVICE_ID,
                registration);


    }

    /**
     * Asks the platform's push service to register this app. The "app" pending intent identifies
     * the package, and "sender" names the account that may push to it.
     */
    private void register() {
        Intent registrationIntent = new Intent(C2DM_REGISTER);
        registrationIntent.setPackage("com.google.android.gsf");
        registrationIntent.putExtra("app", PendingIntent.getBroadcast(context,
                0, new Intent(), 0));
        registrationIntent
                .putExtra("sender", "push-sender@mail.example");

        context.startService(registrationIntent);
    }

    /**
     * Mirrors register without a sender; the result arrives later as a REGISTRATION broadcast
     * carrying the "unregistered" extra.
     */
    public void unregister() {
        Intent regIntent = new Intent(C2DM_UNREGISTER);
        regIntent.setPackage("com.google.android.gsf");
        regIntent.putExtra("app", PendingIntent.getBroadcast(context, 0,
                new Intent(), 0));
        context.startService(regIntent);


    }

}
