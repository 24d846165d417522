/*
 * Names the fields for previewing a new option order; getName returns each constant's string, and
 * unlike GetPlaceNewOptionOrderEnum this set includes TRADINGPASSWORD, which maps to
 * "TradingPassword".
 */
package com.vallevik.trading;

public enum GetPreviewNewOptionOrderEnum {
    USERID("UserId"), ACCOUNTID("AccountId"), PLATFORM("platform"), TICKER("Ticker"), ACTION("Action"), QUANTITY(
            "Quantity"), PRICETYPE("PriceType"), MKTSESSION("MktSession"), TERM("Term"), OFFSETTYPE("OffSetType"), OFFSETVALUE(
            "OffSetValue"), STOPPRICE("StopPrice"), LIMITPRICE("LimitPrice"), TRADINGPASSWORD("TradingPassword"), ALLORNONE(
            "AllOrNone"), PRICE("Price");
    String value;

    private GetPreviewNewOptionOrderEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
