/*
 * Holds the fields of one alert message for its detail view, filled by
 * AlertsDetailsScreen.populateAlertDetails.
 */
package com.selmetor.mobilepro.bean.alerts;

import java.math.BigInteger;

public class AlertsDetailsBean {

    private BigInteger messageId;

    private String messageText;

    private String subject;

    private String readDate;

    private String createdDate;


    public BigInteger getMessageId() {
        return messageId;
    }

    public void setMessageId(BigInteger messageId) {
        this.messageId = messageId;
    }

    public String getMessageText() {
        // The text is stored as given but returned without leading or trailing whitespace; this
        // getter needs setMessageText to have been called with a non-null value first.
        return messageText.trim();
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String val) {
        this.readDate = val;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String val) {
        this.createdDate = val;
    }

}
