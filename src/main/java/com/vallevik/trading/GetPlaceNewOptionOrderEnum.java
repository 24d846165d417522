/*
 * Names the fields for placing a new option order; getName returns each constant's string, such as
 * "LimitPrice", and unlike the stock variant it has neither ORDERID nor TRADINGPASSWORD.
 */
package com.vallevik.trading;

public enum GetPlaceNewOptionOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), MKTSESSION("MktSession"), TERM("Term"), OFFSETTYPE("OffSetType"), OFFSETVALUE(
            "OffSetValue"), LIMITPRICE("LimitPrice"), STOPPRICE("StopPrice"), PRICE("Price"), ALLORNONE("AllOrNone");
    String value;

    private GetPlaceNewOptionOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
