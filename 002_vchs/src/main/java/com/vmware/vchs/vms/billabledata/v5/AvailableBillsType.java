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
 * Java class for AvailableBillsType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="AvailableBillsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/vms/billabledata/v5.7}Bill" maxOccurs="unbounded" />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AvailableBillsType", propOrder = {"bill"})
public class AvailableBillsType {

   // Items are written as Bill elements in list order. The schema fragment gives no minOccurs of
   // zero, but nothing here checks the count, so an empty list marshals with no Bill element at
   // all.
   @XmlElement(name = "Bill")
   protected List<BillType> bill;

   /**
    * Gets the value of the bill property.
    * <p/>
    * <p/>
    * <p/>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the bill property.
    * <p/>
    * <p/>
    * For example, to add a new item, do as follows:
    * <p/>
    * 
    * <pre>
    * getBill().add(newItem);
    * </pre>
    * <p/>
    * <p/>
    * <p/>
    * Objects of the following type(s) are allowed in the list {@link BillType }
    */
   public List<BillType> getBill() {
      // The list is created lazily, so the getter never returns null. The returned list is the
      // stored field itself.
      if (bill == null) {
         bill = new ArrayList<BillType>();
      }
      return this.bill;
   }

}
