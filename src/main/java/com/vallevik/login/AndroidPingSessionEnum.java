/*
 * Maps each constant to the request parameter key it stands for; keys are case-sensitive, e.g.
 * USERID gives "UserId".
 */
package com.vallevik.login;

/**
 * Each constant carries a request parameter key; getName returns that key exactly as spelled.
 */
public enum AndroidPingSessionEnum {

    USERID("UserId"), USERDEVICETYPE("UserDeviceType"), USERDEVICENUMBER("UserDeviceNumber");

    String name;

    AndroidPingSessionEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
