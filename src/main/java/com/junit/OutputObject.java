package com.junit;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{}ListObj" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}Query" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}InternalObject" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="path" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlRootElement(name = "outputObject")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"listObj",
		"query",
		"internalObject"
})
public class OutputObject {

	// Unlike the mixed list in InternalObject, these are held separately and written in propOrder:
	// all ListObj, then all Query, then all InternalObject. Any interleaving in the input is lost
	// on a round trip.
	@XmlElement(name = "ListObj", required = true)
	protected List<ListObj> listObj;
	@XmlElement(name = "Query", required = true)
	protected List<Query> query;
	@XmlElement(name = "InternalObject", required = true)
	protected List<InternalObject> internalObject;
	// This is collapsed on reading, so " a  b " becomes "a b".
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String name;
	// path is collapsed like name. JAXB reads and writes all fields here directly, so changing a
	// getter or setter does not alter the XML.
	@XmlAttribute(name = "path", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String path;

	/**
	 * Gets the value of the listObj property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the listObj property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getListObj().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ListObj }
	 * 
	 * 
	 */
	public List<ListObj> getListObj() {
		// This never returns null, and an empty list writes no ListObj elements.
		if (listObj == null) {
			listObj = new ArrayList<ListObj>();
		}
		return this.listObj;
	}

	/**
	 * Gets the value of the query property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the query property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getQuery().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Query }
	 * 
	 * 
	 */
	public List<Query> getQuery() {
		// This uses the same lazy creation as getListObj, here for Query elements.
		if (query == null) {
			query = new ArrayList<Query>();
		}
		return this.query;
	}

	// This returns the live list, like getListObj and getQuery.
	public List<InternalObject> getInternalObject() {
		if (internalObject == null) {
			internalObject = new ArrayList<InternalObject>();
		}
		return this.internalObject;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the path property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the value of the path property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPath(String value) {
		this.path = value;
	}

}
