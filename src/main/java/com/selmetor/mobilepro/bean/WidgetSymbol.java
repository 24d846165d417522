/*
 * Extends Symbol with a quote's price, price change and percent change, kept as strings for a
 * widget display. It is built only through its own createSymbol, which skips the null-ticker stack
 * dump of the parent factory. Change getters return "" while the price is "". The InDouble methods
 * strip currency, grouping and sign characters before parsing, and return NaN on failure.
 * getPriceChgFormat joins both changes with a sign.
 */
package com.selmetor.mobilepro.bean;

import com.selmetor.mobilepro.common.Constants;

public class WidgetSymbol extends Symbol {

	private WidgetSymbol() {
	}

	public static WidgetSymbol createSymbol(String ticker, Constants.InstrumentType instrumentType) {
		WidgetSymbol symbol = new WidgetSymbol();
		symbol.ticker = ticker;
		symbol.instrumentType = instrumentType;
		return symbol;
	}

	/**
	 * Price starts null, and getPriceChg and getPriceChgPc call price.equals, so setPrice must run
	 * before them.
	 */
	private String price;

	private String priceChg;

	private String priceChgPc;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setPriceChg(String priceChg) {
		this.priceChg = priceChg;
	}
	
	public void setPriceChgPc(String priceChgPc) {
		this.priceChgPc = priceChgPc;
	}

	public String getPriceChgPc() {
		return price.equals("")?"":this.priceChgPc;
	}
	
	public String getPriceChg() {
		return price.equals("")?"":this.priceChg;
	}
	
	public double getPriceChgInDouble() {
		double value = Double.NaN;
		try {
			// For example, "+$1,234.50" parses to 1234.5. A null or non-numeric change is caught
			// and leaves NaN.
			value = Double.parseDouble(this.priceChg.replace("$", "")
					.replace(",", "")
					.replace("+", ""));
		} catch (Exception e) {
		}
		return value;
	}
	
	public double getPriceChgPcInDouble() {
		double value = Double.NaN;
		try {
			// The same as above, with "%" also removed, so "+1.25%" gives 1.25.
			value = Double
					.parseDouble(this.priceChgPc.replace("%", "").replace("$", "")
							.replace(",", "")
							.replace("+", ""));
		} catch (Exception e) {
		}
		return value;
	}
	
	public String getPriceChgFormat() {
		String value = "";
		try {
			if (price.equals("")) {
				value = "";
			} else {
				 // The raw change is parsed without stripping, so "$1.00" or "1,234" throws, and
				 // the caught exception leaves the result "".
				 double change = Double.parseDouble(this.priceChg);
				 if (change < 0) {
					 value = new String(this.priceChg + "(" + this.priceChgPc + ")");
				 } else if (change > 0) {
					 // Positive changes get a "+" on each part that has none. For example, "1.25" and
					 // "0.80%" become "+1.25(+0.80%)"; "+1.25" stays. Negative and zero values are shown as given.
					 value = new String((this.priceChg.startsWith("+") ? "" : "+") + this.priceChg
							 + "(" + (this.priceChgPc.startsWith("+") ? "" : "+") + this.priceChgPc + ")");
				 } else {
					 // A zero change is shown as given, with no sign added.
					 value = new String(this.priceChg + "(" + this.priceChgPc + ")"); 
				 }
			}
		} catch (Exception e) {
		}
		return value;
	}

}
