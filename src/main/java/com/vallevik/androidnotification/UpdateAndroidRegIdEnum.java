/*
 * Keys for the registration-id call's map: the device id and the registration id.
 */
package com.vallevik.androidnotification;

public enum UpdateAndroidRegIdEnum
{
		DEVICEID("deviceId"),
		REGID("regId");

	String str;

	UpdateAndroidRegIdEnum(String str)
	{
		this.str = str;
	}

	public String getName()
	{
		return str;
	}

}
