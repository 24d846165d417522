package com.taldemex.quote;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TypeDesc is a full text description of the type from ProductCode.
 * <p/>
 * <p/>
 * <p/>
 * <pre>
 * &lt;complexType name="TypeDesc">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string128 "/>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TypeDesc")
@XmlType(name = "")
public class TypeDesc
        implements Serializable {

}
