package com.vmware.vchs.vms.billabledata.v5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for ServiceGroupListType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="ServiceGroupListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}ServiceGroup" maxOccurs="unbounded" />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceGroupListType", propOrder = {"serviceGroup"})
public class ServiceGroupListType {

   // Each item is written as a ServiceGroup element, matching the global ServiceGroup declaration
   // in ObjectFactory. The schema fragment sets no minOccurs of zero, but nothing here checks the
   // count.
   @XmlElement(name = "ServiceGroup")
   protected List<ServiceGroupType> serviceGroup;

   /**
    * Gets the value of the serviceGroup property.
    * <p/>
    * <p/>
    * <p/>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the serviceGroup property.
    * <p/>
    * <p/>
    * For example, to add a new item, do as follows:
    * <p/>
    * 
    * <pre>
    * getServiceGroup().add(newItem);
    * </pre>
    * <p/>
    * <p/>
    * <p/>
    * Objects of the following type(s) are allowed in the list {@link ServiceGroupType }
    */
   public List<ServiceGroupType> getServiceGroup() {
      // The list is created lazily and never returned as null. An absent ServiceGroup list in the
      // input gives an empty list.
      if (serviceGroup == null) {
         serviceGroup = new ArrayList<ServiceGroupType>();
      }
      return this.serviceGroup;
   }

}
