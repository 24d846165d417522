/*
 * Maps each constant to its request parameter key; case matters, e.g. USERDEVICETYPE gives
 * "UserDeviceType".
 */
package com.vallevik.login;

/**
 * Each constant carries a request parameter key; getName returns that key exactly as spelled.
 */
public enum BBPingSessionEnum {

    USERID("UserId"), USERDEVICETYPE("UserDeviceType"), USERDEVICENUMBER("UserDeviceNumber");

    String name;

    BBPingSessionEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
