package com.taldemex.addwatchlist;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="WatchListId" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element ref="{}Product" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AddWatchListItemsResponse")
@XmlType(name = "", propOrder = {
		"watchListId",
		"product"
})
public class AddWatchListItemsResponse implements Serializable {

	// With field access JAXB reads and writes these fields directly, so setters are never called
	// while unmarshalling. BigInteger mirrors xs:integer, which has no size limit. The value is
	// null when WatchListId was missing and schema validation was off.
	@XmlElement(name = "WatchListId", required = true)
	protected BigInteger watchListId;
	// The schema asks for at least one Product. An empty list is still marshalled, just with no
	// Product elements.
	@XmlElement(name = "Product", required = true)
	protected List<Product> product;

	/*
	 * Gets the value of the watchListId property.
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getWatchListId() {
		return watchListId;
	}

	/*
	 * Sets the value of the watchListId property.
	 * @param value allowed object is {@link BigInteger }
	 */
	public void setWatchListId(BigInteger value) {
		this.watchListId = value;
	}

	/*
	 * Gets the value of the product property.
	 * 
	 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the product property.
	 * 
	 * <p> For example, to add a new item, do as follows:
	 * <pre>
	 *    getProduct().add(newItem);
	 * </pre>
	 * 
	 * <p> Objects of the following type(s) are allowed in the list {@link Product }
	 */
	public List<Product> getProduct() {
		// The list is created on first access, so callers can add items without a null check. This
		// getter never returns null.
		if (product == null) {
			product = new ArrayList<Product>();
		}
		return this.product;
	}

}
