/*
 * Names the single MoverExchange parameter for the dollar top gainer call; getName returns that
 * exact text.
 */
package com.vallevik.quote;

public enum GetDollarTopGainerResponseEnum {

    MOVEREXCHANGE("MoverExchange");

    String name;

    GetDollarTopGainerResponseEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
