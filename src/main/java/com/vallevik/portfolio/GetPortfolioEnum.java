package com.vallevik.portfolio;

/**
 * Request parameter names of the GetPortfolioEntries service call.
 */
public enum GetPortfolioEnum {
    /**
     * Each name matches the literal parameter key PortfolioManager sends.
     */
    USERID("UserId"),
	ACCOUNTID("AccountId");
	
	String name;
	GetPortfolioEnum(String name)
	{
	  this.name = name;	
	}
	
	public String getName() { return name; }
}
