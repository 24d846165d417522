package com.junit;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.junit package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * A JAXBContext for the com.junit package locates its classes through this registry. Package
	 * here means com.junit.Package, which shadows java.lang.Package.
	 */
	public Package createPackage() {
		return new Package();
	}

	/**
	 * Create a new ListObj object.
	 * 
	 */
	public ListObj createListObj() {
		// Each factory method returns a fresh instance with every field unset. List properties
		// appear empty through their lazy getters.
		return new ListObj();
	}

	/**
	 * Create a new Query object.
	 * 
	 */
	public Query createQuery() {
		return new Query();
	}

	/**
	 * Create a new OutputObject object.
	 * 
	 */
	public OutputObject createOutputObject() {
		return new OutputObject();
	}

	/**
	 * Create a new Junit object.
	 * 
	 */
	public Junit createJunit() {
		return new Junit();
	}

	/**
	 * Create a new ListParam object.
	 * 
	 */
	public ListParam createListParam() {
		return new ListParam();
	}

	/**
	 * Create a new InputParams object.
	 * 
	 */
	public InputParams createInputParams() {
		return new InputParams();
	}

	/**
	 * Create a new InternalObject object.
	 * 
	 */
	public InternalObject createInternalObject() {
		return new InternalObject();
	}

	/**
	 * Create a new JunitTests object.
	 * 
	 */
	public JunitTests createJunitTests() {
		return new JunitTests();
	}

	/**
	 * Create a new Param object.
	 * 
	 */
	public Param createParam() {
		return new Param();
	}

}
