package com.junit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}param"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlRootElement(name = "listParam")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"param"
})
public class ListParam {

	// This holds a single param, not a list, so setParam replaces the current one. It stays null
	// until it is set or read.
	@XmlElement(required = true)
	protected Param param;

	/**
	 * Gets the value of the param property.
	 * 
	 * @return possible object is {@link Param }
	 * 
	 */
	public Param getParam() {
		// This returns null for an instance built by new or by ObjectFactory.
		return param;
	}

	/**
	 * Sets the value of the param property.
	 * 
	 * @param value
	 *            allowed object is {@link Param }
	 * 
	 */
	public void setParam(Param value) {
		this.param = value;
	}

}
