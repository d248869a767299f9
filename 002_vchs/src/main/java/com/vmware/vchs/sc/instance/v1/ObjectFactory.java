package com.vmware.vchs.sc.instance.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vmware.vchs.sc.instance.v1 package.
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
     * All three QNames share the namespace from this package's XmlSchema annotation, so roots and
     * their qualified children agree.
     */
    private final static QName _InstanceList_QNAME = new QName(
            "http://www.vmware.com/vchs/sc/instance/v1", "InstanceList");
    private final static QName _InstanceSpecParams_QNAME = new QName(
            "http://www.vmware.com/vchs/sc/instance/v1", "InstanceSpecParams");
    private final static QName _Instance_QNAME = new QName(
            "http://www.vmware.com/vchs/sc/instance/v1", "Instance");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.sc.instance.v1
     * 
     */
    public ObjectFactory() {

    }

    /**
     * Create an instance of {@link InstanceListType }
     * 
     */
    public InstanceListType createInstanceListType() {
        // Plain constructors; list fields start null and are created on the first getter call.
        return new InstanceListType();
    }

    /**
     * Create an instance of {@link InstanceSpecParamsType }
     * 
     */
    public InstanceSpecParamsType createInstanceSpecParamsType() {
        return new InstanceSpecParamsType();
    }

    /**
     * Create an instance of {@link InstanceType }
     * 
     */
    public InstanceType createInstanceType() {
        return new InstanceType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link InstanceListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/instance/v1", name = "InstanceList")
    public JAXBElement<InstanceListType> createInstanceList(
            InstanceListType value) {
        // None of these types has XmlRootElement, so a document root must be wrapped through these
        // methods; marshalling the bare object fails. The null scope makes each a global element.
        return new JAXBElement<InstanceListType>(_InstanceList_QNAME,
                InstanceListType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link InstanceSpecParamsType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/instance/v1", name = "InstanceSpecParams")
    public JAXBElement<InstanceSpecParamsType> createInstanceSpecParams(
            InstanceSpecParamsType value) {
        return new JAXBElement<InstanceSpecParamsType>(_InstanceSpecParams_QNAME,
                InstanceSpecParamsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InstanceType }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/instance/v1", name = "Instance")
    public JAXBElement<InstanceType> createInstance(InstanceType value) {
        // The inherited ResourceType attributes and links are written inside this same Instance
        // element.
        return new JAXBElement<InstanceType>(_Instance_QNAME,
                InstanceType.class, null, value);
    }

}
