/*
 * Single key for the getInbox map; getName returns its parameter name.
 */
package com.vallevik.alert;

public enum GetInboxEnum {
    USERID("UserId");
    String str;
    GetInboxEnum(String str){
        this.str = str;
    }
    public String getName(){
        return this.str;
    }
}
