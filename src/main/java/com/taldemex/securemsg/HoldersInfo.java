/*
 * Carries the holder count as its only element, serialized under HoldersCount inside HolderList.
 */
package com.taldemex.securemsg;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "HoldersInfo")
@XmlType(name = "", propOrder = { "holdersCount" })
public class HoldersInfo implements Serializable {

	// The count is kept as collapsed text rather than a number, so a value like "3" must be parsed
	// by callers, and nothing rejects non-digits or checks it against the number of Holder
	// elements.
	@XmlElement(name = "HoldersCount", required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String holdersCount;

	public String getHoldersCount() {
		return this.holdersCount;
	}

	public void setHoldersCount(final String value) {
		this.holdersCount = value;
	}

}
