/*
 * Mutable holder for one local symbol-list row. entryId has only a setter, and toString is its one
 * reader.
 */
package com.selmetor.mobilepro.bean;

/**
 * One row of the device's local symbol lists (device watch list, recent quotes).
 */
public class SymbolListEntry {
	private String entryId;
	private String symbol;
	/** Constants.InstrumentType id, as text. */
	private String typeCode;

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	@Override
	public String toString() {
		// For example, entryId 7, symbol IBM and type code X give 7:IBM(X); fields never set print
		// as null.
		return entryId + ":" + symbol + "(" + typeCode + ")";
	}
}
