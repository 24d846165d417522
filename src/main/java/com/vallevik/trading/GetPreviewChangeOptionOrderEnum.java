/*
 * Names the fields for previewing an option order change; the constants, strings and order match
 * GetPlaceChangeOptionOrderEnum, including ORDERID and the lower-case "platform" that getName
 * returns for PLATFORM.
 */
package com.vallevik.trading;

public enum GetPreviewChangeOptionOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), LIMITPRICE("LimitPrice"), MKTSESSION("MktSession"), TERM("Term"), ORDERID(
            "OrderId"), OFFSETTYPE("OffSetType"), OFFSETVALUE("OffSetValue"), STOPPRICE("StopPrice"), PRICE("Price"), ALLORNONE(
            "AllOrNone");
    String value;

    private GetPreviewChangeOptionOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
