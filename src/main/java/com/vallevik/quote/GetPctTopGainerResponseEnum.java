/*
 * Names the single MoverExchange parameter for the percent top gainer call; getName returns that
 * exact text.
 */
package com.vallevik.quote;

public enum GetPctTopGainerResponseEnum {

    MOVEREXCHANGE("MoverExchange");

    String name;

    GetPctTopGainerResponseEnum(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
