/*
 * Holds the parameter names for deleting a quick transfer: the user, the reference number and
 * whether to delete the series.
 */
package com.vallevik.quicktransfer;

public enum GetQuickTransferDeleteEnum {

    USERID("UserId"), REFERENCENUMBER("ReferenceNumber"), DELETESERIES(
            "DeleteSeries");

    String name;

    GetQuickTransferDeleteEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
