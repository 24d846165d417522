/*
 * Maps each quick transfer confirm input to the parameter name text that getName returns, keeping
 * its exact case, such as the lowercase platform.
 */
package com.vallevik.quicktransfer;

public enum GetQuickTransferConfirmEnum {

    USERID("UserId"), SCHEDULEDDATE("ScheduledDate"), FROMACCOUNT(
            "FromAccount"), TOACCOUNT("ToAccount"), AMOUNT("Amount"), FREQUENCY(
            "Frequency"), IRACONTRIBYEAR("IRAContribYear"), PLATFORM("platform");

    String name;

    GetQuickTransferConfirmEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
