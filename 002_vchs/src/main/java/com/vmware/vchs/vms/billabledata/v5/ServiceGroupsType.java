package com.vmware.vchs.vms.billabledata.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for ServiceGroupsType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="ServiceGroupsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CompanyId" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element name="CompanyName" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}ServiceGroupList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceGroupsType", propOrder = {"companyId", "companyName", "serviceGroupList"})
public class ServiceGroupsType {

   // CompanyId and CompanyName are marked required, but the setters accept null and nothing here
   // enforces either one.
   @XmlElement(name = "CompanyId", required = true)
   protected String companyId;
   @XmlElement(name = "CompanyName", required = true)
   protected String companyName;
   // ServiceGroupList is a wrapper object that may be null. Reaching the groups through
   // getServiceGroupList().getServiceGroup() needs a null check on the first call.
   @XmlElement(name = "ServiceGroupList")
   protected ServiceGroupListType serviceGroupList;

   /**
    * Gets the value of the companyId property.
    * 
    * @return possible object is {@link String }
    */
   public String getCompanyId() {
      return companyId;
   }

   /**
    * Sets the value of the companyId property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setCompanyId(String value) {
      this.companyId = value;
   }

   /**
    * Gets the value of the companyName property.
    * 
    * @return possible object is {@link String }
    */
   public String getCompanyName() {
      return companyName;
   }

   /**
    * Sets the value of the companyName property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setCompanyName(String value) {
      this.companyName = value;
   }

   /**
    * Gets the value of the serviceGroupList property.
    * 
    * @return possible object is {@link ServiceGroupListType }
    */
   public ServiceGroupListType getServiceGroupList() {
      return serviceGroupList;
   }

   /**
    * Sets the value of the serviceGroupList property.
    * 
    * @param value allowed object is {@link ServiceGroupListType }
    */
   public void setServiceGroupList(ServiceGroupListType value) {
      this.serviceGroupList = value;
   }

}
