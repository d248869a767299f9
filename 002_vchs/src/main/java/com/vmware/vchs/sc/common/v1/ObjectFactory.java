package com.vmware.vchs.sc.common.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vmware.vchs.sc.common.v1 package.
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
     * These QNames use the namespace from this package's XmlSchema annotation, so a Link or
     * Resource root and its qualified children share one namespace.
     */
    private final static QName _Link_QNAME = new QName("http://www.vmware.com/vchs/sc/common/v1", "Link");
    private final static QName _Resource_QNAME = new QName("http://www.vmware.com/vchs/sc/common/v1", "Resource");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.sc.common.v1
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
     * Create an instance of {@link ResourceType }
     * 
     */
    public ResourceType createResourceType() {
        return new ResourceType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LinkType }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/common/v1", name = "Link")
    public JAXBElement<LinkType> createLink(LinkType value) {
        // LinkType has no XmlRootElement, so a bare instance cannot be marshalled as a document
        // root and must be wrapped here. The null scope makes this a global element.
        return new JAXBElement<LinkType>(_Link_QNAME, LinkType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ResourceType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/common/v1", name = "Resource")
    public JAXBElement<ResourceType> createResource(ResourceType value) {
        return new JAXBElement<ResourceType>(_Resource_QNAME, ResourceType.class, null, value);
    }

}
