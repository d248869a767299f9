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
 * Java class for BillableListType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="BillableListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}Billable" maxOccurs="unbounded" />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillableListType", propOrder = {"billable"})
public class BillableListType {

   // Items are written as Billable elements in list order. The schema fragment sets no minOccurs
   // of zero, but nothing here checks the count.
   @XmlElement(name = "Billable")
   protected List<BillableType> billable;

   /**
    * Gets the value of the billable property.
    * <p/>
    * <p/>
    * <p/>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the billable property.
    * <p/>
    * <p/>
    * For example, to add a new item, do as follows:
    * <p/>
    * 
    * <pre>
    * getBillable().add(newItem);
    * </pre>
    * <p/>
    * <p/>
    * <p/>
    * Objects of the following type(s) are allowed in the list {@link BillableType }
    */
   public List<BillableType> getBillable() {
      // The list is created lazily, so callers never get null. Mutating the returned list changes
      // what is marshalled.
      if (billable == null) {
         billable = new ArrayList<BillableType>();
      }
      return this.billable;
   }

}
