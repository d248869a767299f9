package com.vmware.vchs.vms.billabledata.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for BillType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="BillType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}Link"/>
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}BillingPeriod"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillType", propOrder = {"link", "billingPeriod"})
public class BillType {

   // propOrder puts Link before BillingPeriod on output. Both fields are plain references that may
   // be null, and a null one is left out when marshalling.
   @XmlElement(name = "Link")
   protected LinkType link;
   @XmlElement(name = "BillingPeriod")
   protected BillingPeriodType billingPeriod;

   /**
    * Gets the value of the link property.
    * 
    * @return possible object is {@link LinkType }
    */
   public LinkType getLink() {
      return link;
   }

   /**
    * Sets the value of the link property.
    * 
    * @param value allowed object is {@link LinkType }
    */
   public void setLink(LinkType value) {
      // Stores the given object itself, so later changes to that object appear in this bill.
      this.link = value;
   }

   /**
    * Gets the value of the billingPeriod property.
    * 
    * @return possible object is {@link BillingPeriodType }
    */
   public BillingPeriodType getBillingPeriod() {
      return billingPeriod;
   }

   /**
    * Sets the value of the billingPeriod property.
    * 
    * @param value allowed object is {@link BillingPeriodType }
    */
   public void setBillingPeriod(BillingPeriodType value) {
      this.billingPeriod = value;
   }

}
