/*
 * Converts one alert service Message into an AlertsDetailsBean and remembers the last bean built,
 * so later callers can fetch it through getAlertDetails.
 */
package com.selmetor.mobilepro.bean.alerts;

import com.taldemex.alert.Message;

public class AlertsDetailsScreen {

    private AlertsDetailsBean alertsDetailBean;

    /**
     * Builds the alert details from the given alert message
     *
     * @param alertsMessage - the alert message
     * @return the AlertsDetailsBean
     */
    public AlertsDetailsBean populateAlertDetails(Message alertsMessage) {
        // Each call makes a new bean and drops the previous one; before the first call
        // getAlertDetails returns null.
        alertsDetailBean = new AlertsDetailsBean();
        alertsDetailBean.setSubject(alertsMessage.getSubject());
        alertsDetailBean.setReadDate(alertsMessage.getReadDate());
        alertsDetailBean.setMessageId(alertsMessage.getMessageId());
        alertsDetailBean.setMessageText(alertsMessage.getMessageText());
        alertsDetailBean.setCreatedDate(alertsMessage.getCreatedDate());
        return alertsDetailBean;
    }

    public AlertsDetailsBean getAlertDetails() {
        return this.alertsDetailBean;
    }

}
