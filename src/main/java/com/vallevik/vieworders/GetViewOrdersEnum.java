/*
 * Keys for a view-orders request; each constant holds the query parameter name, and the manager
 * sends a pair only for keys whose values are non-empty.
 */
package com.vallevik.vieworders;

public enum GetViewOrdersEnum
	{
	
	 USERID("UserId"),
     ACCOUNTID("AccountId"),
     COUNT("Count"), 
     STATUS("Status"),
     SECURITYTYPE("SecurityType"),
     SYMBOL("Symbol"),
     ORDERID("OrderId"),
     STARTDATE("StartDate"),
     ENDDATE("EndDate"),
     STARTCOUNT("StartCount"),
     ENDCOUNT("EndCount"),
     FORMATCOMPLEXORDERS("FormatComplexOrders");
		
		String name;
		
		GetViewOrdersEnum(String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
		
	}
