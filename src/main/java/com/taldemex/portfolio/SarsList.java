/*
 * Groups Sars entries under the XML root SarsList, with each entry written as a repeated Sars
 * child element.
 */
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
        "sars"
})
@XmlRootElement(name = "SarsList")
public class SarsList implements Serializable {

    @XmlElement(name = "Sars", required = true)
    protected List<Sars> sars;


    // Creates the backing list on first use and returns it live. There is no setter, so entries
    // are added through the returned list.
    public List<Sars> getSars() {
        if (sars == null) {
            sars = new ArrayList<Sars>();
        }
        return this.sars;
    }

}
