/*
 * Maps the GetCompanyNewsResponse root element to a single CompanyNews string; JAXB binds the
 * protected field directly and stores whatever text the element carries as is.
 */
package com.taldemex.companynews;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * GetCompanyNewsResponse
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"companyNews"})
@XmlRootElement(name = "GetCompanyNewsResponse")
public class GetCompanyNewsResponse implements Serializable {

	// Null when the element is absent and no schema validation runs.
	@XmlElement(name = "CompanyNews", required = true)
	protected String companyNews;

	
	public String getCompanyNews() {
		return companyNews;
	}

	
	public void setCompanyNews(String value) {
		this.companyNews = value;
	}

}
