/*
 * Keys for a transaction-history request; each holds the query parameter name sent when the
 * caller's value is non-empty.
 */
package com.vallevik.transactions;

public enum GetTxnHistoryEnum
	{
		USERID("UserId"), ACCOUNTID("AccountId"), INSTTYPE("InstType"), FROMDATE(
				"FromDate"), TODATE("ToDate");
		
		String name;
		
		GetTxnHistoryEnum(String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
		
	}
