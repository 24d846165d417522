/*
 * Names the UserId and message parameters for exchange usage logging, with message kept lowercase.
 */
package com.vallevik.quote;

public enum LogExchUsageEnum {

    USERID("UserId"), MESSAGE("message");

    String name;

    LogExchUsageEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
