package com.vmware.vchs.vms.billabledata.v5;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.vmware.vchs.vms.billabledata.v5 package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

   private static final QName _BilledUsage_QNAME = new QName("http://www.vmware.com/vchs/vms/billabledata/v5.7", "BilledUsage");
   private static final QName _ServiceGroups_QNAME = new QName("http://www.vmware.com/vchs/vms/billabledata/v5.7", "ServiceGroups");
   private static final QName _ServiceGroup_QNAME = new QName("http://www.vmware.com/vchs/vms/billabledata/v5.7", "ServiceGroup");
   private static final QName _BilledCosts_QNAME = new QName("http://www.vmware.com/vchs/vms/billabledata/v5.7", "BilledCosts");
   private static final QName _BillableCosts_QNAME = new QName("http://www.vmware.com/vchs/vms/billabledata/v5.7", "BillableCosts");
   private static final QName _BillableUsage_QNAME = new QName("http://www.vmware.com/vchs/vms/billabledata/v5.7", "BillableUsage");

   /**
    * Create a new ObjectFactory that can be used to create new instances of
    * schema derived classes for package:
    * com.vmware.vchs.vms.billabledata.v5
    */
   public ObjectFactory() {
   }

   /**
    * Create an instance of {@link AttributeType }
    */
   public AttributeType createAttributeType() {
      // These factories use plain no-argument construction. A new instance has every field null,
      // including list fields, until a list getter creates the list.
      return new AttributeType();
   }

   /**
    * Create an instance of {@link BillingPeriodType }
    */
   public BillingPeriodType createBillingPeriodType() {
      return new BillingPeriodType();
   }

   /**
    * Create an instance of {@link BillType }
    */
   public BillType createBillType() {
      // BillType and the other list-holding types start with null lists. Call the list getter
      // before adding items rather than reading the field.
      return new BillType();
   }

   /**
    * Create an instance of {@link BilledCostsType }
    */
   public BilledCostsType createBilledCostsType() {
      return new BilledCostsType();
   }

   /**
    * Create an instance of {@link CostType }
    */
   public CostType createCostType() {
      return new CostType();
   }

   /**
    * Create an instance of {@link ServiceGroupListType }
    */
   public ServiceGroupListType createServiceGroupListType() {
      return new ServiceGroupListType();
   }

   /**
    * Create an instance of {@link EntityType }
    */
   public EntityType createEntityType() {
      return new EntityType();
   }

   /**
    * Create an instance of {@link BillableCostsType }
    */
   public BillableCostsType createBillableCostsType() {
      return new BillableCostsType();
   }

   /**
    * Create an instance of {@link BillableType }
    */
   public BillableType createBillableType() {
      return new BillableType();
   }

   /**
    * Create an instance of {@link PropertiesType }
    */
   public PropertiesType createPropertiesType() {
      return new PropertiesType();
   }

   /**
    * Create an instance of {@link BillingAttributesType }
    */
   public BillingAttributesType createBillingAttributesType() {
      return new BillingAttributesType();
   }

   /**
    * Create an instance of {@link BilledUsageType }
    */
   public BilledUsageType createBilledUsageType() {
      return new BilledUsageType();
   }

   /**
    * Create an instance of {@link AvailableBillsType }
    */
   public AvailableBillsType createAvailableBillsType() {
      return new AvailableBillsType();
   }

   /**
    * Create an instance of {@link LinkType }
    */
   public LinkType createLinkType() {
      return new LinkType();
   }

   /**
    * Create an instance of {@link ServiceGroupType }
    */
   public ServiceGroupType createServiceGroupType() {
      return new ServiceGroupType();
   }

   /**
    * Create an instance of {@link BillableListType }
    */
   public BillableListType createBillableListType() {
      return new BillableListType();
   }

   /**
    * Create an instance of {@link ServiceGroupsType }
    */
   public ServiceGroupsType createServiceGroupsType() {
      return new ServiceGroupsType();
   }

   /**
    * Create an instance of {@link PropertyType }
    */
   public PropertyType createPropertyType() {
      return new PropertyType();
   }

   /**
    * Create an instance of {@link BillableUsageType }
    */
   public BillableUsageType createBillableUsageType() {
      return new BillableUsageType();
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link BilledUsageType }{@code >}
    * 
    * @param value Java instance representing xml element's value.
    * @return the new instance of {@link JAXBElement }{@code <}{@link BilledUsageType }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v5.7", name = "BilledUsage")
   public JAXBElement<BilledUsageType> createBilledUsage(BilledUsageType value) {
      // BilledUsageType has no @XmlRootElement, so marshalling it as a document root needs this
      // JAXBElement wrapper. The null scope marks BilledUsage as a global element rather than one
      // local to another type.
      return new JAXBElement<BilledUsageType>(_BilledUsage_QNAME, BilledUsageType.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link ServiceGroupsType }{@code >}
    * 
    * @param value Java instance representing xml element's value.
    * @return the new instance of {@link JAXBElement }{@code <}{@link ServiceGroupsType }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v5.7", name = "ServiceGroups")
   public JAXBElement<ServiceGroupsType> createServiceGroups(ServiceGroupsType value) {
      // ServiceGroupsType also lacks @XmlRootElement, so the ServiceGroups element name comes only
      // from this wrapper and its QName.
      return new JAXBElement<ServiceGroupsType>(_ServiceGroups_QNAME, ServiceGroupsType.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link ServiceGroupType }{@code >}
    * 
    * @param value Java instance representing xml element's value.
    * @return the new instance of {@link JAXBElement }{@code <}{@link ServiceGroupType }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v5.7", name = "ServiceGroup")
   public JAXBElement<ServiceGroupType> createServiceGroup(ServiceGroupType value) {
      // ServiceGroup is declared globally here as well as being used inside ServiceGroupListType.
      // A single ServiceGroupType can therefore be marshalled as a root through this method.
      return new JAXBElement<ServiceGroupType>(_ServiceGroup_QNAME, ServiceGroupType.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link BilledCostsType }{@code >}
    * 
    * @param value Java instance representing xml element's value.
    * @return the new instance of {@link JAXBElement }{@code <}{@link BilledCostsType }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v5.7", name = "BilledCosts")
   public JAXBElement<BilledCostsType> createBilledCosts(BilledCostsType value) {
      // BilledCostsType carries no root element annotation, so a BilledCosts document is produced
      // only by wrapping the value here.
      return new JAXBElement<BilledCostsType>(_BilledCosts_QNAME, BilledCostsType.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link BillableCostsType }{@code >}
    * 
    * @param value Java instance representing xml element's value.
    * @return the new instance of {@link JAXBElement }{@code <}{@link BillableCostsType }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v5.7", name = "BillableCosts")
   public JAXBElement<BillableCostsType> createBillableCosts(BillableCostsType value) {
      // BillableCostsType is wrapped the same way. Without this element declaration JAXB has no
      // root name for it.
      return new JAXBElement<BillableCostsType>(_BillableCosts_QNAME, BillableCostsType.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link BillableUsageType }{@code >}
    * 
    * @param value Java instance representing xml element's value.
    * @return the new instance of {@link JAXBElement }{@code <}{@link BillableUsageType }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.vmware.com/vchs/vms/billabledata/v5.7", name = "BillableUsage")
   public JAXBElement<BillableUsageType> createBillableUsage(BillableUsageType value) {
      // The declared type is BillableUsageType.class. If the value is a subclass, JAXB marks the
      // actual type with xsi:type.
      return new JAXBElement<BillableUsageType>(_BillableUsage_QNAME, BillableUsageType.class, null, value);
   }

}
