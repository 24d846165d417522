/*
 * Keys for the input map of SecuremsgManager.createSecureMsg; the getName text of each constant
 * matches the parameter name that the manager sends for it.
 */
package com.vallevik.securemsg;

public enum CreateSecureMsgEnum {

    SELACCTHOLDER("selAcctHolder"), ACCOUNTID("AccountId"), SUBJECTCODE(
            "SubjectCode"), TOPICCODE("TopicCode"), MESSAGE("Message"), MODE(
            "Mode"), INSTNAME("InstName"), INSTNO("InstNo"), CHANNEL("Channel");

    String name;

    CreateSecureMsgEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
