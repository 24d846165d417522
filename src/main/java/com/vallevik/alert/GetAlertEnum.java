/*
 * Keys for the map passed to getAlert; getName gives each key's parameter name.
 */
package com.vallevik.alert;

public enum GetAlertEnum {
    USERID("UserId"),MESSAGEID("MessageId");
    String str;
    GetAlertEnum(String str){
        this.str = str;
    }
    public String getName(){
        return this.str;
    }
}
