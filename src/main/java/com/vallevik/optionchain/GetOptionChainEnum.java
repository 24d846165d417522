/*
 * Keys for the option chain request map, each paired with its request parameter name.
 */
package com.vallevik.optionchain;

 public enum GetOptionChainEnum {
SYMBOL("symbol"),TYPE_CODE("type_code"),EXCLUDE_ADJUST_OPTION_FLAG("exclude_adjust_option_flag"),
EXPIRY_YEAR("expiry_year"),EXPIRY_MONTH("expiry_month"),EXPIRY_DAY("expiry_day"),
CHAIN_TYPE("chain_type"),INCLUDE_MONTHS_FLAG("include_months_flag"),PRICE_TYPE("price_type"),INCLUDE_SDO_FLAG("include_sdo_flag");
 String value;
 GetOptionChainEnum(String value){
   this.value =  value;
 }
 /**
  * The manager writes these names as literals and does not call this method.
  */
 public String getName() {
   return value;
 }
}
