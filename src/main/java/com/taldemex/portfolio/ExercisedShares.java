package com.taldemex.portfolio;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding is by field, so the accessors are bypassed during unmarshalling. Marshalled output
 * follows this propOrder, from GrantDate through EstimatedMarketValue, whatever the order in which
 * the fields are declared. Renaming a field means renaming its entry here too, or the JAXB context
 * cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "grantDate",
    "number",
    "type",
    "exerciseDate",
    "valueatExercise",
    "issued",
    "sellable",
    "estimatedMarketValue"
})
@XmlRootElement(name = "ExercisedShares")
public class ExercisedShares
    implements Serializable
{

    // Number, dates and values all arrive as strings, so nothing checks them on the way in. A
    // malformed value is stored as received and only fails where a caller parses it. A missing
    // element leaves its field null despite required = true, unless a schema is set on the
    // Unmarshaller.
    @XmlElement(name = "GrantDate", required = true)
    protected String grantDate;
    @XmlElement(name = "Number", required = true)
    protected String number;
    @XmlElement(name = "Type", required = true)
    protected String type;
    @XmlElement(name = "ExerciseDate", required = true)
    protected String exerciseDate;
    // The element name is spelled "ValueatExercise" with a lowercase "a", and the field and
    // accessors follow that spelling. Element names are case-sensitive, so input spelled any other
    // way is not bound to this field.
    @XmlElement(name = "ValueatExercise", required = true)
    protected String valueatExercise;
    @XmlElement(name = "Issued", required = true)
    protected String issued;
    // Sellable and EstimatedMarketValue use the same element names as in EsppShares, and both are
    // Strings in each class.
    @XmlElement(name = "Sellable", required = true)
    protected String sellable;
    @XmlElement(name = "EstimatedMarketValue", required = true)
    protected String estimatedMarketValue;

    /**
     * Gets the value of the grantDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGrantDate() {
        return grantDate;
    }

    /**
     * Sets the value of the grantDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGrantDate(String value) {
        this.grantDate = value;
    }

    /**
     * Gets the value of the number property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumber(String value) {
        this.number = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the exerciseDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExerciseDate() {
        return exerciseDate;
    }

    /**
     * Sets the value of the exerciseDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExerciseDate(String value) {
        this.exerciseDate = value;
    }

    /**
     * Gets the value of the valueatExercise property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValueatExercise() {
        return valueatExercise;
    }

    /**
     * Sets the value of the valueatExercise property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValueatExercise(String value) {
        this.valueatExercise = value;
    }

    /**
     * Gets the value of the issued property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIssued() {
        return issued;
    }

    /**
     * Sets the value of the issued property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIssued(String value) {
        this.issued = value;
    }

    /**
     * Gets the value of the sellable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSellable() {
        return sellable;
    }

    /**
     * Sets the value of the sellable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSellable(String value) {
        this.sellable = value;
    }

    /**
     * Gets the value of the estimatedMarketValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstimatedMarketValue() {
        return estimatedMarketValue;
    }

    /**
     * Sets the value of the estimatedMarketValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstimatedMarketValue(String value) {
        this.estimatedMarketValue = value;
    }

}
