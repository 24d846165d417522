package com.taldemex.addwatchlist;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Symbol" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="DisplaySymbol" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="TypeCode" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="ExchangeCode" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="EntryId" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ExchangeGroup" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Product")
@XmlType(name = "", propOrder = {
		"symbol",
		"displaySymbol",
		"typeCode",
		"exchangeCode",
		"entryId",
		"exchangeGroup"
})
public class Product implements Serializable {

	// Fields are written in propOrder order, which matches the schema sequence. Renaming a field
	// means updating propOrder too, or JAXB rejects the class when the context is built. When
	// reading, CollapsedStringAdapter trims and collapses whitespace, so " A   B " arrives as "A
	// B". NCName only describes the schema type. The string itself is not checked unless schema
	// validation is switched on.
	@XmlElement(name = "Symbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
	protected String symbol;
	@XmlElement(name = "DisplaySymbol", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
	protected String displaySymbol;
	@XmlElement(name = "TypeCode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
	protected String typeCode;
	@XmlElement(name = "ExchangeCode", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
	protected String exchangeCode;
	// xs:integer maps to BigInteger, so any number of digits fits. The value is null when EntryId
	// was missing and validation was off.
	@XmlElement(name = "EntryId", required = true)
	protected BigInteger entryId;
	// This must stay last, matching its place in the schema sequence and in propOrder.
	@XmlElement(name = "ExchangeGroup", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
	protected String exchangeGroup;

	/*
	 * Gets the value of the symbol property.
	 * @return possible object is {@link String }
	 */
	public String getSymbol() {
		return symbol;
	}

	/*
	 * Sets the value of the symbol property.
	 * @param value allowed object is {@link String }
	 */
	public void setSymbol(String value) {
		// A value set here is written as given. The adapter collapses whitespace only when
		// reading, so a string with spaces or one that is not an NCName goes out unchanged.
		this.symbol = value;
	}

	/*
	 * Gets the value of the displaySymbol property. 
	 * @return possible object is {@link String }
	 */
	public String getDisplaySymbol() {
		return displaySymbol;
	}

	/*
	 * Sets the value of the displaySymbol property. 
	 * @param value allowed object is {@link String }
	 */
	public void setDisplaySymbol(String value) {
		this.displaySymbol = value;
	}

	/*
	 * Gets the value of the typeCode property.
	 * @return possible object is {@link String }
	 */
	public String getTypeCode() {
		return typeCode;
	}

	/*
	 * Sets the value of the typeCode property.
	 * @param value allowed object is {@link String }
	 */
	public void setTypeCode(String value) {
		this.typeCode = value;
	}

	/*
	 * Gets the value of the exchangeCode property.
	 * @return possible object is {@link String }
	 */
	public String getExchangeCode() {
		return exchangeCode;
	}

	/*
	 * Sets the value of the exchangeCode property.
	 * @param value allowed object is {@link String }
	 */
	public void setExchangeCode(String value) {
		this.exchangeCode = value;
	}

	/*
	 * Gets the value of the entryId property.
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getEntryId() {
		return entryId;
	}

	/*
	 * Sets the value of the entryId property.
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setEntryId(BigInteger value) {
		this.entryId = value;
	}

	/*
	 * Gets the value of the exchangeGroup property.
	 * @return possible object is {@link String }
	 */
	public String getExchangeGroup() {
		return exchangeGroup;
	}

	/*
	 * Sets the value of the exchangeGroup property.
	 * @param value allowed object is {@link String }
	 */
	public void setExchangeGroup(String value) {
		this.exchangeGroup = value;
	}

}
