/*
 * Names the single MoverExchange parameter for the dollar top loser call; getName returns that
 * exact text.
 */
package com.vallevik.quote;

public enum GetDollarTopLoserResponseEnum {

    MOVEREXCHANGE("MoverExchange");

    String name;

    GetDollarTopLoserResponseEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
