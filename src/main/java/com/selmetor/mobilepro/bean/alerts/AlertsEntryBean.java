/*
 * Holds one row of the alert inbox: subject, message ID, read flag, event date, and the IDs of the
 * previous and next messages that AlertInbox fills in for stepping through the list.
 */
package com.selmetor.mobilepro.bean.alerts;

import java.math.BigInteger;

public class AlertsEntryBean {

    private String subject;

    private BigInteger messageId;

    /**
     * Null when the entry is first in the list or the list holds one message; nextMsgId follows
     * the same rule at the end of the list.
     */
    private BigInteger prevMsgId;

    private BigInteger nextMsgId;

    /**
     * The placeholder row built by AlertsListScreen carries -1 here and in messageId.
     */
    private BigInteger readFlag;

    private String eventDate;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public BigInteger getMessageId() {
        return messageId;
    }

    public void setMessageId(BigInteger messageId) {
        this.messageId = messageId;
    }

    public BigInteger getPrevMessageId() {
        return prevMsgId;
    }

    public void setPrevMessageId(BigInteger prevMsgId) {
        this.prevMsgId = prevMsgId;
    }

    public BigInteger getNextMessageId() {
        return nextMsgId;
    }

    public void setNextMessageId(BigInteger nextMsgId) {
        this.nextMsgId = nextMsgId;
    }

    public BigInteger getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(BigInteger readFlag) {
        this.readFlag = readFlag;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * Joins subject, message ID, read flag and event date with "|", leaving out the neighbour IDs;
     * a null field prints as "null".
     */
    public String toString() {

        StringBuilder sbuff = new StringBuilder();

        sbuff.append(subject);
        sbuff.append("|");


        sbuff.append(messageId);
        sbuff.append("|");

        sbuff.append(readFlag);
        sbuff.append("|");

        sbuff.append(eventDate);

        return sbuff.toString();

    }
}
