/*
 * Keys the options of a symbol lookup request; the string each constant returns from getName
 * matches the parameter name SymbollookupManager sends for it, e.g. EXPIRYMONTH and "ExpiryMonth".
 */
package com.vallevik.symbollookup;

public enum GetSymbolLookupEnum {
    COMPANYNAME("CompanyName"), PRODUCTTYPE("ProductType"), SKIPADJUSTEDOPTNFLAG("SkipAdjustedOptnFlag"), EXPIRYYEAR("ExpiryYear"), EXPIRYMONTH("ExpiryMonth"), EXPIRYDAY("ExpiryDay"), INCLUDE_SDO_FLAG("Include_sdo_flag");
    String value;

    private GetSymbolLookupEnum(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

}
