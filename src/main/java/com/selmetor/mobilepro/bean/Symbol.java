/*
 * Identifies a tradable instrument by ticker and instrument type, with an optional display name
 * and underlyer ticker and type. Instances come from createSymbol or copy. The setters ignore
 * empty strings and Unknown types, so a value once set cannot be cleared through them. equals and
 * hashCode combine ticker and type. The two-argument isEqualToSymbol can instead treat Unknown on
 * either side as matching any type.
 */
package com.selmetor.mobilepro.bean;

import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;

import java.io.Serializable;

public class Symbol implements Serializable {
	// Symbols are created through createSymbol
	protected Symbol() {
	}

	public static Symbol createSymbol(String ticker, Constants.InstrumentType instrumentType) {
		Symbol symbol = new Symbol();
		
		// Debug to find out who is creating symbol with null ticker
		if (ticker == null) {
			// A null ticker only prints the current stack trace. Creation still goes on, and the
			// symbol keeps the null ticker.
			Thread.currentThread().dumpStack();
		}
		symbol.ticker = ticker;
		symbol.instrumentType = instrumentType;
		return symbol;
	}

	@Override
	public String toString() {
		return ticker;
	}

	protected String ticker = "";
	private String displayName = ""; // Use for option description
	private String underlyer = ""; // underlying symbol for option, mutual fund
	protected Constants.InstrumentType instrumentType = Constants.InstrumentType.Unknown;
	private Constants.InstrumentType underlyerInstrumentType = Constants.InstrumentType.Unknown;

	/**
	 * An option returns its display name when set. With no display name, an option ticker over 10
	 * characters gets a description built by SymbolUtil. Shorter option tickers and every other
	 * type return the ticker.
	 */
	public String getDisplayName() {
		if (instrumentType == Constants.InstrumentType.Option) {
			if (displayName.length() > 0)
				return displayName;
			else if (ticker.length() > 10) {
				return SymbolUtil.getOptionDescription(displayName, ticker);
			}
		}
		return ticker;
	}

	public boolean isEqualToSymbol(Symbol otherSymbol) {
		// A null ticker never matches, not even another symbol whose ticker is null.
		if (otherSymbol == null || ticker == null) {
			return false;
		}
		return ticker.equals(otherSymbol.ticker) && (instrumentType == otherSymbol.instrumentType);
	}

	public boolean isEqualToSymbol(Symbol otherSymbol, boolean allowUnknownInstrumentType) {
		if (!allowUnknownInstrumentType)
			return isEqualToSymbol(otherSymbol);
		else {
			// Tickers must still match exactly. For example, "IBM" with Unknown matches "IBM" of
			// any type, but "IBM" and "IBMX" never match. This branch does no null checks.
			return (ticker.equals(otherSymbol.ticker) && (instrumentType == otherSymbol.instrumentType
					|| instrumentType == Constants.InstrumentType.Unknown
					|| otherSymbol.instrumentType == Constants.InstrumentType.Unknown));
		}
	}

	@Override
	public boolean equals(Object anotherObject) {
		return anotherObject instanceof Symbol ? isEqualToSymbol((Symbol) anotherObject) : false;
	}

	@Override
	public int hashCode() {
		// Ticker hash plus 37 times the type hash, so symbols that are equal under equals hash
		// alike.
		return ticker.hashCode() + instrumentType.hashCode() * 37;
	}

	/**
	 * Copies all five fields into a new instance that can be changed without affecting this one.
	 */
	public Symbol copy() {
		Symbol newSymbol = new Symbol();
		newSymbol.ticker = ticker;
		newSymbol.instrumentType = instrumentType;
		newSymbol.underlyer = underlyer;
		newSymbol.underlyerInstrumentType = underlyerInstrumentType;
		newSymbol.displayName = displayName;
		return newSymbol;
	}

	public String getDescription() {
		return ticker;
	}

	public Symbol getUnderlyerSymbol() {
		// Builds a new Symbol on each call, and returns null unless the underlyer ticker is
		// non-empty and its type is known.
		return (underlyer.length() > 0 && underlyerInstrumentType != Constants.InstrumentType.Unknown) ? createSymbol(underlyer, underlyerInstrumentType) : null;
	}

	public String getTicker() {
		return ticker;
	}

	public void setTicker(String ticker) {
		if (!StringUtil.isEmpty(ticker)) {
			this.ticker = ticker;
		}
	}

	public void setDisplayName(String displayName) {
		if (!StringUtil.isEmpty(displayName)) {
			this.displayName = displayName;
		}
	}

	public Constants.InstrumentType getInstrumentType() {
		return instrumentType;
	}

	public void setInstrumentType(Constants.InstrumentType instrumentType) {
		// Unknown is ignored, so a known type cannot be reset to Unknown this way.
		if (instrumentType != Constants.InstrumentType.Unknown) {
			this.instrumentType = instrumentType;
		}
	}

	public String getUnderlyer() {
		return underlyer;
	}

	public void setUnderlyer(String underLyer) {
		if (!StringUtil.isEmpty(underLyer)) {
			this.underlyer = underLyer;
		}
	}

	public Constants.InstrumentType getUnderlyerInstrumentType() {
		return underlyerInstrumentType;
	}

	public void setUnderlyerInstrumentType(Constants.InstrumentType underlyerInstrumentType) {
		if (underlyerInstrumentType != Constants.InstrumentType.Unknown) {
			this.underlyerInstrumentType = underlyerInstrumentType;
		}
	}

}
