/*
 * Keeps one shared list of alert inbox entries, loaded asynchronously from the alert service.
 * loadAlertInbox hands ServiceManager a callback that, on success, turns each service Message into
 * an AlertsEntryBean linked to its neighbours' message IDs and stores the result on the shared
 * instance. Before the first successful load getAlertInboxList returns null; a failure only logs
 * and keeps any earlier list.
 */
package com.selmetor.mobilepro.bean.alerts;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.service.ServiceManager;
import com.taldemex.alertinbox.GetInboxResponse;
import com.taldemex.alertinbox.Message;
import com.taldemex.async.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

public class AlertInbox {

    /**
     * getInstance is the only way to reach this object, so the load callback and every reader
     * share one list.
     */
    private static final AlertInbox alertInbox = new AlertInbox();

    private ArrayList<AlertsEntryBean> alertInboxList;

    private AlertInbox() {

    }

    public static AlertInbox getInstance() {
        return alertInbox;
    }

    public void setAlertInboxList(ArrayList<AlertsEntryBean> alertInboxList) {
        // Copies into a new ArrayList, so later changes to the caller's list don't reach the
        // inbox; the entry objects themselves are shared.
        this.alertInboxList = null;
        this.alertInboxList = new ArrayList<AlertsEntryBean>();

        for (int i = 0; i < alertInboxList.size(); i++) {
            this.alertInboxList.add(alertInboxList.get(i));
        }
    }

    public ArrayList<AlertsEntryBean> getAlertInboxList() {
        return alertInboxList;
    }

    public void loadAlertInbox() {

        AsyncCallback callback = new AsyncCallback() {

            public void onFailure(List errorList) {
                ETLog.e("AlertBox", "Alert Inbox service failed!!");
            }

            // The result is cast to GetInboxResponse, and the converted list replaces the previous
            // one as a whole.
            public void onSuccess(Object result, List warning) {

                GetInboxResponse response = (GetInboxResponse) result;
                List<Message> alertInbox = response.getMessages().getMessage();
                AlertInbox.getInstance().setAlertInboxList(addMessageIdInfo(alertInbox));

            }

            // Links follow the service's order: for message IDs 10, 20, 30 the entries get
            // prev/next of null/20, 10/30 and 20/null.
            private ArrayList<AlertsEntryBean> addMessageIdInfo(List<Message> alertsList) {

                ArrayList<AlertsEntryBean> alertsItems = new ArrayList<AlertsEntryBean>();
                int alertsSize = alertsList.size();

                for (int i = 0; i < alertsList.size(); i++) {

                    AlertsEntryBean alertsEntry = new AlertsEntryBean();
                    Message alertInfo = alertsList.get(i);
                    alertsEntry.setSubject(alertInfo.getSubject());
                    alertsEntry.setReadFlag(alertInfo.getRead());
                    alertsEntry.setEventDate(alertInfo.getDate());
                    alertsEntry.setMessageId(alertInfo.getMessageId());

                    // A single message gets no links; an empty list skips the loop and yields an
                    // empty result.
                    if (alertsSize == 1) {

                        alertsEntry.setPrevMessageId(null);
                        alertsEntry.setNextMessageId(null);

                    } else if (i == 0) {

                        alertsEntry.setPrevMessageId(null);
                        alertInfo = alertsList.get(i + 1);
                        alertsEntry.setNextMessageId(alertInfo.getMessageId());

                    } else if (i == (alertsSize - 1)) {

                        alertsEntry.setNextMessageId(null);
                        alertInfo = alertsList.get(i - 1);
                        alertsEntry.setPrevMessageId(alertInfo.getMessageId());

                    } else {

                        alertInfo = alertsList.get(i - 1);
                        alertsEntry.setPrevMessageId(alertInfo.getMessageId());
                        alertInfo = alertsList.get(i + 1);
                        alertsEntry.setNextMessageId(alertInfo.getMessageId());
                    }
                    alertsItems.add(alertsEntry);
                }
                return alertsItems;
            }


        };

        ServiceManager.getInstance().getAlertList(callback);
    }

}
