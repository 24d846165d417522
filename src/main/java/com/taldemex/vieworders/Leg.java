/*
 * Binds the root element leg, which describes one leg of an order across ten required child
 * elements: symbol, description, underlying symbol, option type, action, quantity, AllOrNone, fee,
 * executed price and display symbol. propOrder fixes the order in which these elements are
 * written. The getters and setters only read and write the fields and do no checking, so any value
 * that was never set comes back as null.
 */
package com.taldemex.vieworders;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not element names, and must name every mapped field.
 * Reordering it changes the order of child elements in the XML. The root element name is
 * lower-case leg, unlike the other classes here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "symbol", "description",
		"underlyingSymbol", "optionType", "action", "quantity", "allOrNone",
		"fee", "executedPrice", "displaySymbol" })
@XmlRootElement(name = "leg")
public class Leg implements Serializable {

	@XmlElement(name = "Symbol", required = true)
	protected String symbol;
	@XmlElement(name = "Description", required = true)
	protected String description;
	@XmlElement(name = "UnderlyingSymbol", required = true)
	protected String underlyingSymbol;
	@XmlElement(name = "OptionType", required = true)
	protected String optionType;
	@XmlElement(name = "Action", required = true)
	protected String action;
	// Quantity, fee and executed price are kept as text, so parsing them as numbers is left to
	// callers.
	@XmlElement(name = "Quantity", required = true)
	protected String quantity;
	// AllOrNone is the only numeric field in this class. As a BigInteger it binds to an XML
	// integer of any size.
	@XmlElement(name = "AllOrNone", required = true)
	protected BigInteger allOrNone;
	@XmlElement(name = "Fee", required = true)
	protected String fee;
	@XmlElement(name = "ExecutedPrice", required = true)
	protected String executedPrice;
	// The element name keeps its underscore, Display_Symbol, while the field drops it, so the
	// explicit name is needed to match the ObjectFactory declaration.
	@XmlElement(name = "Display_Symbol", required = true)
	protected String displaySymbol;

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String value) {
		this.symbol = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getUnderlyingSymbol() {
		return underlyingSymbol;
	}

	public void setUnderlyingSymbol(String value) {
		this.underlyingSymbol = value;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String value) {
		this.optionType = value;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String value) {
		this.action = value;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String value) {
		this.quantity = value;
	}

	public BigInteger getAllOrNone() {
		return allOrNone;
	}

	public void setAllOrNone(BigInteger value) {
		this.allOrNone = value;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String value) {
		this.fee = value;
	}

	public String getExecutedPrice() {
		return executedPrice;
	}

	public void setExecutedPrice(String value) {
		this.executedPrice = value;
	}

	public String getDisplaySymbol() {
		return displaySymbol;
	}

	public void setDisplaySymbol(String value) {
		this.displaySymbol = value;
	}

}
