/*
 * Maps each quick transfer preview input, including the source and target account ids and types,
 * to the parameter name getName returns; only platform is lowercase.
 */
package com.vallevik.quicktransfer;

public enum GetQuickTransferPreviewEnum {

    USERID("UserId"), PLATFORM("platform"), SCHEDULEDDATE("ScheduledDate"), FROMACCTID(
            "FromAcctId"), FROMACCTTYPE("FromAcctType"), TOACCTID("ToAcctId"), TOACCTTYPE(
            "ToAcctType"), AMOUNT("Amount"), FREQUENCY("Frequency");

    String name;

    GetQuickTransferPreviewEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
