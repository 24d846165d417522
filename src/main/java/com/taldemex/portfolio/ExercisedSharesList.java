package com.taldemex.portfolio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "exercisedShares"
})
@XmlRootElement(name = "ExercisedSharesList")
public class ExercisedSharesList
    implements Serializable
{

    // Each repeated ExercisedShares element becomes one list entry, kept in document order.
    @XmlElement(name = "ExercisedShares", required = true)
    protected List<ExercisedShares> exercisedShares;

    /**
     * Gets the value of the exercisedShares property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exercisedShares property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExercisedShares().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExercisedShares }
     * 
     * 
     */
    public List<ExercisedShares> getExercisedShares() {
        // Creating the list on first access means callers never get null, whether the input had
        // zero ExercisedShares elements or none at all. An empty list marshals to no elements.
        if (exercisedShares == null) {
            exercisedShares = new ArrayList<ExercisedShares>();
        }
        return this.exercisedShares;
    }

}
