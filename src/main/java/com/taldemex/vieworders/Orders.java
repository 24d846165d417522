/*
 * JAXB binding for an Orders root whose required Order elements map, in document order, onto one
 * list; each element becomes one Order.
 */
package com.taldemex.vieworders;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "order" })
@XmlRootElement(name = "Orders")
public class Orders implements Serializable {

	// Access is FIELD, so JAXB fills this field directly instead of going through the getter.
	@XmlElement(name = "Order", required = true)
	protected List<Order> order;

	// Never returns null. The list is created on first access and returned live, so callers add
	// orders to it directly.
	public List<Order> getOrder() {
		if (order == null) {
			order = new ArrayList<Order>();
		}
		return this.order;
	}

}
