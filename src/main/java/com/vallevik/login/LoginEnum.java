/*
 * Maps each constant to its lowercase form key, e.g. USER gives "user" and PASSWORD gives
 * "password".
 */
package com.vallevik.login;

/**
 * Each constant carries a request parameter key; getName returns that key exactly as spelled.
 */
public enum LoginEnum {

    USER("user"), PASSWORD("password");

    String name;

    LoginEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
