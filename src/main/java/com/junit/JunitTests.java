package com.junit;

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
 *         &lt;element ref="{}package" maxOccurs="unbounded"/>
 *         &lt;element ref="{}Junit" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlRootElement(name = "JunitTests")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"_package",
		"junit"
})
public class JunitTests {

	// The field has a leading underscore because package is a reserved word in Java. The
	// annotation still names the XML element package, and propOrder must use the field name
	// _package.
	@XmlElement(name = "package", required = true)
	protected List<Package> _package;
	@XmlElement(name = "Junit", required = true)
	protected List<Junit> junit;

	/**
	 * Gets the value of the package property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the package property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPackage().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Package }
	 * 
	 * 
	 */
	public List<Package> getPackage() {
		// Package here is com.junit.Package, which shadows java.lang.Package inside this package.
		// This never returns null.
		if (_package == null) {
			_package = new ArrayList<Package>();
		}
		return this._package;
	}

	/**
	 * Gets the value of the junit property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the junit property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getJunit().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Junit }
	 * 
	 * 
	 */
	public List<Junit> getJunit() {
		// On output all package elements precede all Junit elements, as fixed by propOrder.
		if (junit == null) {
			junit = new ArrayList<Junit>();
		}
		return this.junit;
	}

}
