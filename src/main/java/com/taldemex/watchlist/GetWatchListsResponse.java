package com.taldemex.watchlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response holding a list of WatchList elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "watchList"
})
@XmlRootElement(name = "GetWatchListsResponse")
public class GetWatchListsResponse implements Serializable
{
    // Each repeated WatchList element becomes one entry, in document order. Because JAXB fills the
    // field directly, no setter is needed.
    @XmlElement(name = "WatchList", required = true)
    protected List<WatchList> watchList;

    /**
     * Gets the value of the watchList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the watchList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getWatchList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WatchList }
     * 
     * 
     */
    public List<WatchList> getWatchList()
    {
        // The list is created lazily, so a response with no WatchList elements yields an empty
        // list rather than null.
        if (watchList == null)
        {
            watchList = new ArrayList<WatchList>();
        }
        return this.watchList;
    }

}
