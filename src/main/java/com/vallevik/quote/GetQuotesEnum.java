/*
 * Names the AhFlag and Ticker parameters for a quote request; getName returns their exact text.
 */
package com.vallevik.quote;

public enum GetQuotesEnum {

    AHFLAG("AhFlag"), TICKER("Ticker");

    String name;

    GetQuotesEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
