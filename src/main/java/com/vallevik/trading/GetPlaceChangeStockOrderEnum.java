/*
 * Holds the same constants, strings and declaration order as GetPlaceChangeOptionOrderEnum, so
 * names and ordinal() values match between the two; getName returns strings such as "OffSetValue"
 * and lower-case "platform".
 */
package com.vallevik.trading;

public enum GetPlaceChangeStockOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), LIMITPRICE("LimitPrice"), MKTSESSION("MktSession"), TERM("Term"), ORDERID(
            "OrderId"), OFFSETTYPE("OffSetType"), OFFSETVALUE("OffSetValue"), STOPPRICE("StopPrice"), PRICE("Price"), ALLORNONE(
            "AllOrNone");
    String value;

    private GetPlaceChangeStockOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
