/*
 * Names the fields for placing a new stock order; getName returns strings such as "AllOrNone" or
 * lower-case "platform", and the set includes TRADINGPASSWORD but no ORDERID.
 */
package com.vallevik.trading;

public enum GetPlaceNewStockOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), LIMITPRICE("LimitPrice"), STOPPRICE("StopPrice"), PRICE("Price"), TERM(
            "Term"), MKTSESSION("MktSession"), ALLORNONE("AllOrNone"), TRADINGPASSWORD("TradingPassword"), OFFSETTYPE(
            "OffSetType"), OFFSETVALUE("OffSetValue");
    String value;

    private GetPlaceNewStockOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
