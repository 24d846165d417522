/*
 * Maps each constant to its parameter key; the casing is mixed, so CONSENT gives "Consent" but
 * PLATFORM gives "platform".
 */
package com.vallevik.login;

/**
 * Each constant carries a request parameter key; getName returns that key exactly as spelled.
 */
public enum SetUserConsentEnum {

    USERID("UserId"), CONSENT("Consent"), PLATFORM("platform");

    String name;

    SetUserConsentEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
