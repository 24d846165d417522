/*
 * JAXB binding for a TaxYears element containing zero or more Year strings, nested in the preview
 * response.
 */
package com.taldemex.quicktransferpreview;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlRootElement(name="TaxYears")
@XmlType(name = "", propOrder = { "year" })
public class TaxYears {
	
	@XmlElement(name="Year", required=true)
	protected List<String> year;

	// Lazily creates the list and returns it live; callers add years through it, since there is no
	// setter.
	public List<String> getYear() {
		if (year == null) {
			year = new ArrayList<String>();
		}
		return year;
	}
	
}
