/*
 * Maps the single constant STORYID to the string StoryId, which getName returns.
 */
package com.vallevik.news;

public enum GetMovingMarketEnum {
STORYID("StoryId");

String value;

GetMovingMarketEnum(String value)
{
	this.value=value;
}

public String getName()
{
	return value;
}
}
