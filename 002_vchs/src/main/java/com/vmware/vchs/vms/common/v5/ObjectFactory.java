package com.vmware.vchs.vms.common.v5;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * elementinterface generated in the com.vmware.vchs.vms.common.v5 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * An Error element is matched only in exactly this namespace. A different namespace URI, even
     * one differing only in the version suffix, will not bind to ErrorType.
     */
    private final static QName _Error_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/common/v5.7", "Error");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.vms.common.v5
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ErrorType }
     */
    public ErrorType createErrorType() {
        return new ErrorType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ErrorType }
     * {@code >}
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/common/v5.7", name = "Error")
    public JAXBElement<ErrorType> createError(ErrorType value) {
        // ErrorType has no root-element annotation, so wrapping it here is what lets it marshal as
        // a top-level Error element. The null scope makes it a global element.
        return new JAXBElement<ErrorType>(_Error_QNAME, ErrorType.class, null,
                value);
    }

}
