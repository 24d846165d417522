/*
 * Names the request fields for changing an option order; getName returns each constant's string,
 * capitalized like "Ticker" except PLATFORM's lower-case "platform", and the set includes ORDERID,
 * which no new-order enum has.
 */
package com.vallevik.trading;

public enum GetPlaceChangeOptionOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), LIMITPRICE("LimitPrice"), MKTSESSION("MktSession"), TERM("Term"), ORDERID(
            "OrderId"), OFFSETTYPE("OffSetType"), OFFSETVALUE("OffSetValue"), STOPPRICE("StopPrice"), PRICE("Price"), ALLORNONE(
            "AllOrNone");
    String value;

    private GetPlaceChangeOptionOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
