package com.junit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element ref="{}inputParams"/>
 *         &lt;element ref="{}outputObject"/>
 *       &lt;/sequence>
 *       &lt;attribute name="methodName" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="javaDoc" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="positiveTestCase" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="async" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="service" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="servicePath" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="packageref" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlRootElement(name = "Junit")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"inputParams",
		"outputObject"
})
public class Junit {

	// inputParams is always written before outputObject, as fixed by propOrder. Both are single
	// elements, so their setters replace rather than add. JAXB reads and writes these fields
	// directly because of field access.
	@XmlElement(required = true)
	protected InputParams inputParams;
	@XmlElement(required = true)
	protected OutputObject outputObject;

	/**
	 * Gets the value of the inputParams property.
	 * 
	 * @return possible object is {@link InputParams }
	 * 
	 */
	public InputParams getInputParams() {
		// This may be null on an instance built by new or by the factory. Unlike the list
		// properties, there is no lazy creation here.
		return inputParams;
	}

	/**
	 * Sets the value of the inputParams property.
	 * 
	 * @param value
	 *            allowed object is {@link InputParams }
	 * 
	 */
	public void setInputParams(InputParams value) {
		this.inputParams = value;
	}

	/**
	 * Gets the value of the outputObject property.
	 * 
	 * @return possible object is {@link OutputObject }
	 * 
	 */
	public OutputObject getOutputObject() {
		// This stays null until it is set or read from XML.
		return outputObject;
	}

	/**
	 * Sets the value of the outputObject property.
	 * 
	 * @param value
	 *            allowed object is {@link OutputObject }
	 * 
	 */
	public void setOutputObject(OutputObject value) {
		this.outputObject = value;
	}

	@XmlAttribute(name = "methodName", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String methodName;
	// Unlike the other string attributes, this one has no CollapsedStringAdapter, so its spacing
	// and line breaks are kept as read.
	@XmlAttribute(name = "javaDoc", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String javaDoc;
	// A primitive boolean cannot record absence: a missing attribute leaves false, the same as an
	// explicit "false".
	@XmlAttribute(name = "positiveTestCase", required = true)
	protected boolean positiveTestCase;
	// As with positiveTestCase, an absent attribute and false cannot be told apart.
	@XmlAttribute(name = "async", required = true)
	protected boolean async;
	// This is collapsed like methodName: leading and trailing whitespace is dropped and inner runs
	// become one space.
	@XmlAttribute(name = "service", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String service;
	@XmlAttribute(name = "servicePath", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String servicePath;
	// The XML attribute is spelled packageref in lower case. The annotation name is what must
	// match the documents, not the Java field name.
	@XmlAttribute(name = "packageref", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String packageref;

	/**
	 * @return the servicePath
	 */
	public String getServicePath() {
		return servicePath;
	}

	/**
	 * @param servicePath
	 *            the servicePath to set
	 */
	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}

	/**
	 * Gets the value of the methodName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * Sets the value of the methodName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMethodName(String value) {
		this.methodName = value;
	}

	/**
	 * Gets the value of the javaDoc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJavaDoc() {
		return javaDoc;
	}

	/**
	 * Sets the value of the javaDoc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJavaDoc(String value) {
		this.javaDoc = value;
	}

	/**
	 * Gets the value of the positiveTestCase property.
	 * 
	 */
	public boolean isPositiveTestCase() {
		return positiveTestCase;
	}

	/**
	 * Sets the value of the positiveTestCase property.
	 * 
	 */
	public void setPositiveTestCase(boolean value) {
		this.positiveTestCase = value;
	}

	/**
	 * Gets the value of the async property.
	 * 
	 */
	public boolean isAsync() {
		return async;
	}

	/**
	 * Sets the value of the async property.
	 * 
	 */
	public void setAsync(boolean value) {
		this.async = value;
	}

	/**
	 * Gets the value of the service property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getService() {
		return service;
	}

	/**
	 * Sets the value of the service property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setService(String value) {
		this.service = value;
	}

	/**
	 * Gets the value of the packageref property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPackageref() {
		return packageref;
	}

	/**
	 * Sets the value of the packageref property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPackageref(String value) {
		this.packageref = value;
	}

}
