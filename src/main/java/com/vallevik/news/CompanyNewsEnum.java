/*
 * Maps the single constant STORYID to the string StoryId, which getName returns.
 */
package com.vallevik.news;

public enum CompanyNewsEnum {
STORYID("StoryId");

String value;

CompanyNewsEnum(String value)
{
	this.value=value;
}

public String getName()
{
	return value;
}
}
