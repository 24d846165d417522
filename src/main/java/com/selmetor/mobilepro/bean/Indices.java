/*
 * Holds one market index row as display strings (symbol, exchange, price, change, percent change,
 * volume, product type) plus an int indicator meant to take UP, DOWN or NA. The constructor fills
 * everything except volume and product type, which keep their empty defaults until their setters
 * run, and getSymbol swaps two raw codes for display labels.
 */
package com.selmetor.mobilepro.bean;

public class Indices {
    public final static int UP = 0;
    public final static int DOWN = 1;
    public final static int NA = -1;

    public String symbol = "";
    public String exchangeName = "";
    public String price = "NA";
    public String change = "-";
    public String volume = "";
    public String percentChange = "NA";
    public String productType = "";
    /**
     * Starts at -1, the same value as NA, so a row with no direction set reads as NA.
     */
    public int indicator = -1;

    /**
     * Volume and product type are not taken here, so they stay "" unless set later.
     */
    public Indices(String symbol, String exchangeName, String price,
            String change, String percentChange, int indicator) {
        this.symbol = symbol;
        this.exchangeName = exchangeName;
        this.price = price;
        this.change = change;
        this.percentChange = percentChange;
        this.indicator = indicator;
    }

    /**
     * Rewrites the stored field itself, so after the first call on "COMP.IDX" the object holds
     * "NASDAQ" for every later call and direct field read. The match ignores case, and a null
     * symbol makes the call throw NullPointerException.
     */
    public String getSymbol() {
        if (symbol.equalsIgnoreCase("COMP.IDX")) {
            symbol = "NASDAQ";
        }
        if (symbol.equalsIgnoreCase("TNX")) {
            symbol = "10 yr.";
        }
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPercentChange() {
        return percentChange;
    }

    public void setPercentChange(String percentChange) {
        this.percentChange = percentChange;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

}
