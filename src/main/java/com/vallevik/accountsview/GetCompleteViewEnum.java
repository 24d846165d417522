/*
 * Four request keys, each tied to the parameter name string that getName returns.
 */
package com.vallevik.accountsview;

public enum GetCompleteViewEnum {
    USERID("UserId"),VMSLOGIN("VmsLogin"),INSTMASK("InstMask"),FLAGS("Flags");
    String str;
    GetCompleteViewEnum(String str){
        this.str = str;
    }
    public String getName(){
        return this.str;
    }
}
