package com.vallevik.portfolio;

/**
 * Request parameter names of the GetOLPortfolioView service call.
 */
public enum GetOLPortfolioViewEnum {
    /**
     * Each name matches the literal parameter key PortfolioManager sends.
     */
    USERID("UserId"),
	ACCOUNTID("AccountId"),
	INSTTYPE("InstType"),
	SYMBOL("Symbol");
	
	String name;
	GetOLPortfolioViewEnum(String name)
	{
	  this.name = name;	
	}
	
	public String getName() { return name; }
}
