/*
 * JAXB binding for a Fault root whose required Error elements map, in document order, onto one
 * list; each element becomes one Error.
 */
package com.taldemex.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "error" })
@XmlRootElement(name = "Fault")
public class Fault implements Serializable {

	// Access is FIELD, so JAXB fills this field directly instead of going through the getter.
	@XmlElement(name = "Error", required = true)
	protected List<Error> error;

	// Never returns null. The list is created on first access and returned live, so callers add
	// errors to it directly.
	public List<Error> getError() {
		if (error == null) {
			error = new ArrayList<Error>();
		}
		return this.error;
	}

}
