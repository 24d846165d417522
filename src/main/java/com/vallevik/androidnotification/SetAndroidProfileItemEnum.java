/*
 * Keys for the set call's map, one per request parameter it sends.
 */
package com.vallevik.androidnotification;

public enum SetAndroidProfileItemEnum
{
		DEVICEID("deviceId"),
		ACCTALERT("acctAlert"),
		STOCKALERT("stockAlert");

	String str;

	SetAndroidProfileItemEnum(String str)
	{
		this.str = str;
	}

	public String getName()
	{
		return str;
	}

}
