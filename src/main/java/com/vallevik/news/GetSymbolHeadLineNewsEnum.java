/*
 * Maps the single constant TICKER to the string Ticker, which getName returns.
 */
package com.vallevik.news;

public enum GetSymbolHeadLineNewsEnum {
TICKER("Ticker");

String value;

GetSymbolHeadLineNewsEnum(String value)
{
	this.value=value;
}

public String getName()
{
	return value;
}
}
