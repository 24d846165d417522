/*
 * Names the single UserId parameter for a quick transfer activity call; getName returns that exact
 * text.
 */
package com.vallevik.quicktransfer;

public enum GetQuickTransferActivityEnum {

    USERID("UserId");

    String name;

    GetQuickTransferActivityEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
