package com.vmware.vchs.sc.service.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vmware.vchs.sc.service.v1 package.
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
     * Namespace matches this package's XmlSchema annotation; changing one without the other splits
     * roots from their child elements.
     */
    private final static QName _PlanPolicy_QNAME = new QName(
            "http://www.vmware.com/vchs/sc/service/v1", "PlanPolicy");
    private final static QName _Plan_QNAME = new QName(
            "http://www.vmware.com/vchs/sc/service/v1", "Plan");
    private final static QName _PlanList_QNAME = new QName(
            "http://www.vmware.com/vchs/sc/service/v1", "PlanList");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.sc.service.v1
     * 
     */
    public ObjectFactory() {

    }

    /**
     * Create an instance of {@link PlanListType }
     * 
     */
    public PlanListType createPlanListType() {
        return new PlanListType();
    }

    /**
     * Create an instance of {@link PlanPolicyType }
     * 
     */
    public PlanPolicyType createPlanPolicyType() {
        return new PlanPolicyType();
    }

    /**
     * Create an instance of {@link PlanType }
     * 
     */
    public PlanType createPlanType() {
        // XmlSeeAlso on ResourceType also brings PlanType into a context built from the common
        // package.
        return new PlanType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PlanPolicyType }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/service/v1", name = "PlanPolicy")
    public JAXBElement<PlanPolicyType> createPlanPolicy(PlanPolicyType value) {
        // These types have no XmlRootElement, so marshal them at the root through these wrappers;
        // the null scope declares global elements.
        return new JAXBElement<PlanPolicyType>(_PlanPolicy_QNAME,
                PlanPolicyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PlanType }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/service/v1", name = "Plan")
    public JAXBElement<PlanType> createPlan(PlanType value) {
        return new JAXBElement<PlanType>(_Plan_QNAME, PlanType.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PlanListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/sc/service/v1", name = "PlanList")
    public JAXBElement<PlanListType> createPlanList(PlanListType value) {
        return new JAXBElement<PlanListType>(_PlanList_QNAME,
                PlanListType.class, null, value);
    }

}
