/*
 * Maps the single constant PROVIDER to the string provider, which getName returns.
 */
package com.vallevik.news;

public enum GetMarketNewsEnum {
PROVIDER("provider");

String value;

GetMarketNewsEnum(String value)
{
	this.value=value;
}

public String getName()
{
	return value;
}
}
