package com.taldemex.androidnotification;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface 
 * and Java element interface generated in the com.taldemex.androidnotification package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. 
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, 
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _DeviceId_QNAME = new QName("", "DeviceId");
    /**
     * Result is one global declaration shared by the set and update response types, since each
     * binds an element named Result.
     */
    private final static QName _Result_QNAME = new QName("", "Result");
    private final static QName _StockAlert_QNAME = new QName("", "StockAlert");
    private final static QName _UserId_QNAME = new QName("", "UserId");
    private final static QName _AcctAlert_QNAME = new QName("", "AcctAlert");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.taldemex.androidnotification
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UpdateAndroidRegIdResponse }
     * 
     */
    public UpdateAndroidRegIdResponse createUpdateAndroidRegIdResponse() {
        // The response classes carry @XmlRootElement, so these plain constructors give instances
        // that marshal without a JAXBElement wrapper.
        return new UpdateAndroidRegIdResponse();
    }

    /**
     * Create an instance of {@link GetAndroidProfileItemResponse }
     * 
     */
    public GetAndroidProfileItemResponse createGetAndroidProfileItemResponse() {
        return new GetAndroidProfileItemResponse();
    }
    
    /**
     * Create an instance of {@link SetAndroidProfileItemResponse }
     * 
     */
    public SetAndroidProfileItemResponse createSetAndroidProfileItemResponse() {
        return new SetAndroidProfileItemResponse();
    } 

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DeviceId")
    public JAXBElement<String> createDeviceId(String value) {
        // A null scope makes DeviceId a global element, so a lone string can be marshalled outside
        // any response type.
        return new JAXBElement<String>(_DeviceId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Result")
    public JAXBElement<String> createResult(String value) {
        return new JAXBElement<String>(_Result_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "StockAlert")
    public JAXBElement<String> createStockAlert(String value) {
        return new JAXBElement<String>(_StockAlert_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UserId")
    public JAXBElement<String> createUserId(String value) {
        return new JAXBElement<String>(_UserId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AcctAlert")
    public JAXBElement<String> createAcctAlert(String value) {
        return new JAXBElement<String>(_AcctAlert_QNAME, String.class, null, value);
    }

}
