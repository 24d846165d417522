package com.taldemex.order;

import java.io.Serializable;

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
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Order"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"order"})
@XmlRootElement(name = "GenericOrderHolder")
public class GenericOrderHolder implements Serializable {

  // Wraps exactly one Order under the capitalised element name "Order", while propOrder lists the
  // field name. A missing Order element leaves this null, since required is checked only against a
  // schema.
  @XmlElement(name = "Order", required = true)
  protected Order order;

  /**
   * Gets the value of the order property.
   * 
   * @return possible object is {@link Order }
   * 
   */
  public Order getOrder() {
    return order;
  }

  /**
   * Sets the value of the order property.
   * 
   * @param value allowed object is {@link Order }
   * 
   */
  public void setOrder(Order value) {
    order = value;
  }

}
