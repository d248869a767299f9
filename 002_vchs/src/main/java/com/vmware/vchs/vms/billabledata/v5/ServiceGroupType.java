package com.vmware.vchs.vms.billabledata.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for ServiceGroupType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="ServiceGroupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element name="BillingCurrency" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}BillingAttributes"/>
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}AvailableBills"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceGroupType", propOrder = {"id", "displayName", "billingCurrency", "billingAttributes", "availableBills"})
public class ServiceGroupType {

   // propOrder fixes the output as Id, DisplayName, BillingCurrency, BillingAttributes,
   // AvailableBills. The first three are marked required, yet the setters accept null and nothing
   // here checks them.
   @XmlElement(name = "Id", required = true)
   protected String id;
   @XmlElement(name = "DisplayName", required = true)
   protected String displayName;
   @XmlElement(name = "BillingCurrency", required = true)
   protected String billingCurrency;
   // BillingAttributes and AvailableBills are nested objects. Unlike the list getters, these
   // getters return null when the element is absent, so check before reaching into them.
   @XmlElement(name = "BillingAttributes")
   protected BillingAttributesType billingAttributes;
   @XmlElement(name = "AvailableBills")
   protected AvailableBillsType availableBills;

   /**
    * Gets the value of the id property.
    * 
    * @return possible object is {@link String }
    */
   public String getId() {
      return id;
   }

   /**
    * Sets the value of the id property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setId(String value) {
      this.id = value;
   }

   /**
    * Gets the value of the displayName property.
    * 
    * @return possible object is {@link String }
    */
   public String getDisplayName() {
      return displayName;
   }

   /**
    * Sets the value of the displayName property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setDisplayName(String value) {
      this.displayName = value;
   }

   /**
    * Gets the value of the billingCurrency property.
    * 
    * @return possible object is {@link String }
    */
   public String getBillingCurrency() {
      return billingCurrency;
   }

   /**
    * Sets the value of the billingCurrency property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setBillingCurrency(String value) {
      this.billingCurrency = value;
   }

   /**
    * Gets the value of the billingAttributes property.
    * 
    * @return possible object is {@link BillingAttributesType }
    */
   public BillingAttributesType getBillingAttributes() {
      return billingAttributes;
   }

   /**
    * Sets the value of the billingAttributes property.
    * 
    * @param value allowed object is {@link BillingAttributesType }
    */
   public void setBillingAttributes(BillingAttributesType value) {
      this.billingAttributes = value;
   }

   /**
    * Gets the value of the availableBills property.
    * 
    * @return possible object is {@link AvailableBillsType }
    */
   public AvailableBillsType getAvailableBills() {
      return availableBills;
   }

   /**
    * Sets the value of the availableBills property.
    * 
    * @param value allowed object is {@link AvailableBillsType }
    */
   public void setAvailableBills(AvailableBillsType value) {
      this.availableBills = value;
   }

}
