/*
 * Classifies account type names as ASSET or LOAN, and getType looks a name up through the enum
 * constants. AccountsView holds the string form of each view constant.
 */
package com.selmetor.mobilepro.common;

public enum AccountTypes {
	ADP(Types.ASSET),
	GTADP(Types.ASSET),
	TELEBANK(Types.ASSET),
	OLINK(Types.ASSET),
	CAD_TOTAL_EQUITY(Types.ASSET),
	GBP_TOTAL_EQUITY(Types.ASSET),
	EUR_TOTAL_EQUITY(Types.ASSET),
	HKD_TOTAL_EQUITY(Types.ASSET),
	JPY_TOTAL_EQUITY(Types.ASSET),
	USD_TOTAL_EQUITY(Types.ASSET),
	CASH_ACCT_MODE(Types.ASSET),
	MARGIN_ACCT_MODE(Types.ASSET),
	
	CREDITCARD(Types.LOAN),
	HELOC(Types.LOAN),
	HEIL(Types.LOAN),
	GENPACT(Types.LOAN);
	
	public enum Types { ASSET, LOAN };
    public final Types types;

    private AccountTypes(Types types) {
        this.types = types;
    }
    
    public static Types getType(String accountType) {

    	// valueOf needs an exact constant name: an unknown name throws IllegalArgumentException,
    	// and null throws NullPointerException.
    	AccountTypes t = AccountTypes.valueOf(accountType);
    	return t.types;
    }
    
    public static void main(String... args) {
		System.out.println("testikng from main");

    	// Prints ASSET for ADP, then LOAN for GENPACT.
    	Types adpType = AccountTypes.getType("ADP");
		System.out.println(adpType.name());

    	Types genpactType = AccountTypes.getType("GENPACT");
		System.out.println(genpactType.name());

    }
    
    public enum AccountsView {
    	ACCT_TYPE_ADP("ADP"),
    	ACCT_TYPE_GTADP("GTADP"),
    	ACCT_TYPE_TELEBANK("TELEBANK"),
    	ACCT_TYPE_OLINK("OLINK"),
    	ACCT_TYPE_CC("CREDITCARD"),
    	ACCT_TYPE_HELOC("HELOC"),
    	ACCT_TYPE_HEIL("HEIL"),
    	ACCT_TYPE_GENPACT("GENPACT"),
    	CAD_TOTAL_EQUITY("CAD_TOTAL_EQUITY"),
    	GBP_TOTAL_EQUITY("GBP_TOTAL_EQUITY"),
    	EUR_TOTAL_EQUITY("EUR_TOTAL_EQUITY"),
    	HKD_TOTAL_EQUITY("HKD_TOTAL_EQUITY"),
    	JPY_TOTAL_EQUITY("JPY_TOTAL_EQUITY"),
    	USD_TOTAL_EQUITY("USD_TOTAL_EQUITY"),
    	/**
    	 * Most string forms equal an AccountTypes constant name and can be passed to getType, but
    	 * "CASH" and "MARGIN" do not.
    	 */
    	CASH_ACCT_MODE("CASH"),
    	MARGIN_ACCT_MODE("MARGIN");
    	
    	String str;
    	
    	private AccountsView(String accountConstant) {
    		this.str = accountConstant;
    	}
    	
    	public String AccountConstantsStringForm() {
    		return this.str;
    	}
    }
}
