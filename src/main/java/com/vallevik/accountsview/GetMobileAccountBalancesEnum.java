/*
 * Two request keys, UserId and AccountId, each returning its parameter name through getName.
 */
package com.vallevik.accountsview;

public enum GetMobileAccountBalancesEnum {
    USERID("UserId"),ACCOUNTID("AccountId");
    String str;
    GetMobileAccountBalancesEnum(String str){
        this.str = str;
    }
    public String getName(){
        return this.str;
    }
}
