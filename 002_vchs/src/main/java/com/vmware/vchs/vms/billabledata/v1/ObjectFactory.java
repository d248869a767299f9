package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vmware.vchs.vms.billabledata.v1
 * package.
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
     * Each QName must match the namespace and name in the XmlElementDecl of its create method,
     * because the returned JAXBElement carries this name when marshalled.
     */
    private final static QName _ServiceGroups_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/billabledata/v1", "ServiceGroups");
    private final static QName _ServiceGroup_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/billabledata/v1", "ServiceGroup");
    /**
     * BilledUsage and BillableUsage differ by a few letters and map to different classes. A
     * swapped QName would write one type under the other's element name.
     */
    private final static QName _BilledUsage_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/billabledata/v1", "BilledUsage");
    private final static QName _BillableUsage_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/billabledata/v1", "BillableUsage");
    /**
     * The same caution applies to BillableCosts and BilledCosts, which wrap BillableCostsType and
     * BilledCostsType respectively.
     */
    private final static QName _BillableCosts_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/billabledata/v1", "BillableCosts");
    private final static QName _BilledCosts_QNAME = new QName(
            "http://www.vmware.com/vchs/vms/billabledata/v1", "BilledCosts");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.vms.billabledata.v1
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BillType }
     *
     */
    public BillType createBillType() {
        // A JAXBContext built for this package finds its classes through this XmlRegistry. Each
        // create method returns a fresh object with null fields. List fields are created on the
        // first getter call.
        return new BillType();
    }

    /**
     * Create an instance of {@link EntityType }
     *
     */
    public EntityType createEntityType() {
        // This is the billabledata EntityType, not the class of the same simple name in
        // com.vmware.vchs.v5.
        return new EntityType();
    }

    /**
     * Create an instance of {@link PropertiesType }
     *
     */
    public PropertiesType createPropertiesType() {
        return new PropertiesType();
    }

    /**
     * Create an instance of {@link PropertyType }
     *
     */
    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    /**
     * Create an instance of {@link LinkType }
     *
     */
    public LinkType createLinkType() {
        return new LinkType();
    }

    /**
     * Create an instance of {@link ServiceGroupsType }
     *
     */
    public ServiceGroupsType createServiceGroupsType() {
        return new ServiceGroupsType();
    }

    /**
     * Create an instance of {@link BillingPeriodType }
     *
     */
    public BillingPeriodType createBillingPeriodType() {
        return new BillingPeriodType();
    }

    /**
     * Create an instance of {@link BillableListType }
     *
     */
    public BillableListType createBillableListType() {
        return new BillableListType();
    }

    /**
     * Create an instance of {@link AttributeType }
     *
     */
    public AttributeType createAttributeType() {
        return new AttributeType();
    }

    /**
     * Create an instance of {@link ServiceGroupListType }
     *
     */
    public ServiceGroupListType createServiceGroupListType() {
        return new ServiceGroupListType();
    }

    /**
     * Create an instance of {@link BillableType }
     *
     */
    public BillableType createBillableType() {
        return new BillableType();
    }

    /**
     * Create an instance of {@link CostType }
     *
     */
    public CostType createCostType() {
        return new CostType();
    }

    /**
     * Create an instance of {@link ServiceGroupType }
     *
     */
    public ServiceGroupType createServiceGroupType() {
        return new ServiceGroupType();
    }

    /**
     * Create an instance of {@link BillableUsageType }
     *
     */
    public BillableUsageType createBillableUsageType() {
        return new BillableUsageType();
    }

    /**
     * Create an instance of {@link BilledUsageType }
     *
     */
    public BilledUsageType createBilledUsageType() {
        return new BilledUsageType();
    }

    /**
     * Create an instance of {@link BillingAttributesType }
     *
     */
    public BillingAttributesType createBillingAttributesType() {
        return new BillingAttributesType();
    }

    /**
     * Create an instance of {@link AvailableBillsType }
     *
     */
    public AvailableBillsType createAvailableBillsType() {
        return new AvailableBillsType();
    }

    /**
     * Create an instance of {@link BillableCostsType }
     *
     */
    public BillableCostsType createBillableCostsType() {
        return new BillableCostsType();
    }

    /**
     * Create an instance of {@link BilledCostsType }
     *
     */
    public BilledCostsType createBilledCostsType() {
        return new BilledCostsType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ServiceGroupsType }{@code >}}
     * 
     * @param value
     * @return the service groups
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", name = "ServiceGroups")
    public JAXBElement<ServiceGroupsType> createServiceGroups(ServiceGroupsType value) {
        // A null scope marks ServiceGroups as a global element. The value is wrapped as given,
        // without copying.
        return new JAXBElement<ServiceGroupsType>(_ServiceGroups_QNAME, ServiceGroupsType.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ServiceGroupType }{@code >}}
     * 
     * @param value
     * @return a service group Type
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", name = "ServiceGroup")
    public JAXBElement<ServiceGroupType> createServiceGroup(ServiceGroupType value) {
        return new JAXBElement<ServiceGroupType>(_ServiceGroup_QNAME, ServiceGroupType.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link BilledUsageType }{@code >}}
     * 
     * @param value
     * @return the billed Usage Type
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", name = "BilledUsage")
    public JAXBElement<BilledUsageType> createBilledUsage(BilledUsageType value) {
        // BilledUsageType has no XmlRootElement, so a BilledUsage document unmarshals to this
        // JAXBElement and getValue() unwraps it. Marshalling one as a root needs this wrapper.
        return new JAXBElement<BilledUsageType>(_BilledUsage_QNAME, BilledUsageType.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link BillableUsageType }{@code >}}
     * 
     * @param value
     * @return a billable Usage Type
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", name = "BillableUsage")
    public JAXBElement<BillableUsageType> createBillableUsage(BillableUsageType value) {
        return new JAXBElement<BillableUsageType>(_BillableUsage_QNAME, BillableUsageType.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link BillableCostsType }{@code >}}
     * 
     * @param value
     * @return a BillableCosts Type
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", name = "BillableCosts")
    public JAXBElement<BillableCostsType> createBillableCosts(BillableCostsType value) {
        // BillableCostsType has no XmlRootElement either. A BillableCosts root arrives as a
        // JAXBElement and must be wrapped here before it is marshalled.
        return new JAXBElement<BillableCostsType>(_BillableCosts_QNAME, BillableCostsType.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link BilledCostsType }{@code >}}
     * 
     * @param value
     * @return a Billed Costs Type
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", name = "BilledCosts")
    public JAXBElement<BilledCostsType> createBilledCosts(BilledCostsType value) {
        // BilledCostsType follows the same rule. The element name comes from _BilledCosts_QNAME,
        // not from the class.
        return new JAXBElement<BilledCostsType>(_BilledCosts_QNAME, BilledCostsType.class, null,
                value);
    }

}
