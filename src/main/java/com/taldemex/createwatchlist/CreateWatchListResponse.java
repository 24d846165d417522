/*
 * Binds CreateWatchListResponse to a numeric WatchListId followed by a WatchListName; JAXB uses
 * the fields directly, parsing the id into a BigInteger and collapsing whitespace in the name when
 * it reads it.
 */
package com.taldemex.createwatchlist;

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
 * Class CreateWatchListResponse
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"watchListId", "watchListName"})
@XmlRootElement(name = "CreateWatchListResponse")
public class CreateWatchListResponse implements Serializable{

	// BigInteger accepts an integer of any length, so an id wider than a long still fits.
	@XmlElement(name = "WatchListId", required = true)
	protected BigInteger watchListId;
	
	// On unmarshalling, CollapsedStringAdapter trims the ends and turns each internal whitespace
	// run into one space, so "  My   List " becomes "My List"; NCName is only a schema type hint.
	@XmlElement(name = "WatchListName", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String watchListName;
	
	/**
	 * Gets WatchListId
	 * @return watchListId.
	 */
	public BigInteger getWatchListId() {
		return watchListId;
	}

	/**
	 * Sets WatchListId
	 * @param watchListId.
	 */
	public void setWatchListId(BigInteger watchListId) {
		this.watchListId = watchListId;
	}

	/**
	 * Gets WatchListName
	 * @return watchListName.
	 */
	public String getWatchListName() {
		return watchListName;
	}

	/**
	 * Sets WatchListName
	 * @param watchListName.
	 */
	public void setWatchListName(String watchListName) {
		this.watchListName = watchListName;
	}
}
