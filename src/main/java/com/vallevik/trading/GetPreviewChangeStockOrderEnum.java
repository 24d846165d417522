/*
 * Names the fields for previewing a stock order change; the constants, strings and order match
 * GetPlaceChangeStockOrderEnum, with getName returning values such as "OrderId" and lower-case
 * "platform".
 */
package com.vallevik.trading;

public enum GetPreviewChangeStockOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), LIMITPRICE("LimitPrice"), MKTSESSION("MktSession"), TERM("Term"), ORDERID(
            "OrderId"), OFFSETTYPE("OffSetType"), OFFSETVALUE("OffSetValue"), STOPPRICE("StopPrice"), PRICE("Price"), ALLORNONE(
            "AllOrNone");
    String value;

    private GetPreviewChangeStockOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
