/*
 * Names the fields for previewing a new stock order; it has the same constants and strings as
 * GetPlaceNewStockOrderEnum but in a different order, so ordinal() values differ between the two.
 */
package com.vallevik.trading;

public enum GetPreviewNewStockOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), STOPPRICE("StopPrice"), LIMITPRICE("LimitPrice"), PRICE("Price"), ALLORNONE(
            "AllOrNone"), MKTSESSION("MktSession"), TERM("Term"), TRADINGPASSWORD("TradingPassword"), OFFSETTYPE(
            "OffSetType"), OFFSETVALUE("OffSetValue");
    String value;

    private GetPreviewNewStockOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
