/*
 * Maps each request field of the option place/cancel call to the parameter name sent to the
 * service.
 */
package com.vallevik.orders;

public enum GetPlaceCancelOptionOrderEnum {
	USERID("UserId"),
	ACCOUNTID("AccountId"),
	PLATFORM("platform"),
	ORDERID("OrderId");
	String name ;
	GetPlaceCancelOptionOrderEnum(String name){
		this.name = name ;
	}
	public String getName(){
		return this.name;
	}
}
