/*
 * Keys for the get call's map; deviceId is its only request parameter.
 */
package com.vallevik.androidnotification;

public enum GetAndroidProfileItemEnum
{
		DEVICEID("deviceId");

	String str;

	GetAndroidProfileItemEnum(String str)
	{
		this.str = str;
	}

	public String getName()
	{
		return str;
	}

}
