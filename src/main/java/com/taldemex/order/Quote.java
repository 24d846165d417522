package com.taldemex.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element ref="{}Last"/>
 *         &lt;element ref="{}Change"/>
 *         &lt;element ref="{}Bid"/>
 *         &lt;element ref="{}Ask"/>
 *         &lt;element ref="{}BidSize"/>
 *         &lt;element ref="{}AskSize"/>
 *         &lt;element ref="{}Volume"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"last", "change", "bid", "ask", "bidSize", "askSize", "volume"})
@XmlRootElement(name = "Quote")
public class Quote implements Serializable {

  // propOrder lists only the seven child elements. id is an attribute, and propOrder covers
  // elements only, so it is left out of that list.
  @XmlElement(name = "Last", required = true)
  protected BigDecimal last;
  @XmlElement(name = "Change", required = true)
  protected BigDecimal change;
  // BigDecimal keeps the scale of its text, so compare bid and ask with compareTo: "1.20" and
  // "1.2" are not equal under equals.
  @XmlElement(name = "Bid", required = true)
  protected BigDecimal bid;
  @XmlElement(name = "Ask", required = true)
  protected BigDecimal ask;
  // Sizes and volume are BigInteger, unbounded but integer-only, so text with a fraction such as
  // "10.5" cannot bind to them.
  @XmlElement(name = "BidSize", required = true)
  protected BigInteger bidSize;
  @XmlElement(name = "AskSize", required = true)
  protected BigInteger askSize;
  @XmlElement(name = "Volume", required = true)
  protected BigInteger volume;
  // anySimpleType maps to String, so id holds the attribute text as written. required = true is a
  // schema rule, and an absent attribute leaves this null.
  @XmlAttribute(name = "id", required = true)
  @XmlSchemaType(name = "anySimpleType")
  protected String id;

  /**
   * Gets the value of the last property.
   * 
   * @return possible object is {@link BigDecimal }
   * 
   */
  public BigDecimal getLast() {
    return last;
  }

  /**
   * Sets the value of the last property.
   * 
   * @param value allowed object is {@link BigDecimal }
   * 
   */
  public void setLast(BigDecimal value) {
    last = value;
  }

  /**
   * Gets the value of the change property.
   * 
   * @return possible object is {@link BigDecimal }
   * 
   */
  public BigDecimal getChange() {
    return change;
  }

  /**
   * Sets the value of the change property.
   * 
   * @param value allowed object is {@link BigDecimal }
   * 
   */
  public void setChange(BigDecimal value) {
    change = value;
  }

  /**
   * Gets the value of the bid property.
   * 
   * @return possible object is {@link BigDecimal }
   * 
   */
  public BigDecimal getBid() {
    return bid;
  }

  /**
   * Sets the value of the bid property.
   * 
   * @param value allowed object is {@link BigDecimal }
   * 
   */
  public void setBid(BigDecimal value) {
    bid = value;
  }

  /**
   * Gets the value of the ask property.
   * 
   * @return possible object is {@link BigDecimal }
   * 
   */
  public BigDecimal getAsk() {
    return ask;
  }

  /**
   * Sets the value of the ask property.
   * 
   * @param value allowed object is {@link BigDecimal }
   * 
   */
  public void setAsk(BigDecimal value) {
    ask = value;
  }

  /**
   * Gets the value of the bidSize property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getBidSize() {
    return bidSize;
  }

  /**
   * Sets the value of the bidSize property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setBidSize(BigInteger value) {
    bidSize = value;
  }

  /**
   * Gets the value of the askSize property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getAskSize() {
    return askSize;
  }

  /**
   * Sets the value of the askSize property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setAskSize(BigInteger value) {
    askSize = value;
  }

  /**
   * Gets the value of the volume property.
   * 
   * @return possible object is {@link BigInteger }
   * 
   */
  public BigInteger getVolume() {
    return volume;
  }

  /**
   * Sets the value of the volume property.
   * 
   * @param value allowed object is {@link BigInteger }
   * 
   */
  public void setVolume(BigInteger value) {
    volume = value;
  }

  /**
   * Gets the value of the id property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getId() {
    // May return null if the id attribute was missing from the input.
    return id;
  }

  /**
   * Sets the value of the id property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setId(String value) {
    id = value;
  }

}
