package com.vmware.vchs.v5;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vmware.vchs.v5 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This must match the namespace and name in the XmlElementDecl on createLink, because the
     * returned JAXBElement carries this name when marshalled.
     */
    private final static QName _Link_QNAME = new QName("http://www.vmware.com/vchs/v5.6", "Link");
    private final static QName _Services_QNAME = new QName(
            "http://www.vmware.com/vchs/v5.6", "Services");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.v5
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LinkType }
     *
     */
    public LinkType createLinkType() {
        return new LinkType();
    }

    /**
     * Create an instance
     * {@link com.vmware.vchs.v5.EntityType }
     *
     */
    public com.vmware.vchs.v5.EntityType createEntityType() {
        return new com.vmware.vchs.v5.EntityType();
    }

    /**
     * Create an instance
     * {@link com.vmware.vchs.v5.ServiceListType }
     *
     */
    public ServiceListType createServiceListType() {
        return new ServiceListType();
    }

    /**
     * Create an instance of {@link ReferenceType }
     *
     */
    public ReferenceType createReferenceType() {
        return new ReferenceType();
    }

    /**
     * Create an instance of {@link ServiceType }
     *
     */
    public ServiceType createServiceType() {
        return new ServiceType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link LinkType }{@code >}
     * 
     * @param value
     * @return the link type
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/v5.6", name = "Link")
    public JAXBElement<LinkType> createLink(LinkType value) {
        // A null scope marks Link as a global element. The value is wrapped as given, and
        // marshalling it as a top-level element goes through this JAXBElement.
        return new JAXBElement<LinkType>(_Link_QNAME, LinkType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link com.vmware.vchs.v5.ServiceListType }{@code >}}
     * 
     * @param value
     * @return the list of services
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/v5.6", name = "Services")
    public JAXBElement<ServiceListType> createServices(ServiceListType value) {
        // ServiceListType has no XmlRootElement, so a Services document unmarshals to a
        // JAXBElement and getValue() yields the list. Marshalling a ServiceListType as a root
        // needs this wrapper.
        return new JAXBElement<ServiceListType>(_Services_QNAME, ServiceListType.class, null, value);
    }

}
