/*
 * Maps each constant to its parameter key; the keys are not derived from the constant names, since
 * PLATFORM gives lowercase "platform".
 */
package com.vallevik.login;

/**
 * Each constant carries a request parameter key; getName returns that key exactly as spelled.
 */
public enum GetUserAgreementEnum {

    USERID("UserId"), PLATFORM("platform");

    String name;

    GetUserAgreementEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
