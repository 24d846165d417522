/*
 * Names the single UserId parameter for a quick transfer response call; getName returns that exact
 * text.
 */
package com.vallevik.quicktransfer;

public enum GetQuickTransferResponseEnum {

    USERID("UserId");

    String name;

    GetQuickTransferResponseEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
