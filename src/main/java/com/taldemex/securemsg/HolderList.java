/*
 * JAXB root element pairing a HoldersInfo header with any number of Holder elements, written
 * header first.
 */
package com.taldemex.securemsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "HolderList")
@XmlType(name = "", propOrder = { "holdersInfo", "holder" })
public class HolderList implements Serializable {

	@XmlElement(name = "Holder", required = true)
	protected List<Holder> holder;
	@XmlElement(name = "HoldersInfo", required = true)
	protected HoldersInfo holdersInfo;

	public HoldersInfo getHoldersInfo() {
		return this.holdersInfo;
	}

	public void setHoldersInfo(final HoldersInfo value) {
		this.holdersInfo = value;
	}

	// Lazily creates and returns the live list; there is no setter, so callers add holders to it
	// directly, and HoldersInfo.holdersCount is not updated when the list changes.
	public List<Holder> getHolder() {
		if (this.holder == null) {
			this.holder = new ArrayList<Holder>();
		}
		return this.holder;
	}

}
