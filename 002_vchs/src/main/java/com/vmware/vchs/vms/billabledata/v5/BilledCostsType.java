package com.vmware.vchs.vms.billabledata.v5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for BilledCostsType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="BilledCostsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cost" type="{}CostType" maxOccurs="unbounded" 
 * minOccurs="0" />
 *         &lt;element name="Currency" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *       &lt;/sequence>
 *       &lt;attribute name="month" type="{http://www.w3.org/2001/XMLSchema}int" 
 * />
 *       &lt;attribute name="year" type="{http://www.w3.org/2001/XMLSchema}int" 
 * />
 *       &lt;attribute name="startTime" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *       &lt;attribute name="endTime" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BilledCostsType", propOrder = {"cost", "currency"})
public class BilledCostsType {

   // Cost and Currency are elements written in propOrder. month, year, startTime and endTime are
   // XML attributes, so they are not listed in propOrder.
   @XmlElement(name = "Cost")
   protected List<CostType> cost;
   @XmlElement(name = "Currency", required = true)
   protected String currency;
   // month and year are Integer, not int, so an absent attribute gives null. Unboxing either one
   // without a null check throws NullPointerException.
   @XmlAttribute
   protected Integer month;
   @XmlAttribute
   protected Integer year;
   // startTime and endTime are kept as raw strings. They are not parsed, and nothing checks that
   // one comes before the other.
   @XmlAttribute
   protected String startTime;
   @XmlAttribute
   protected String endTime;

   /**
    * Gets the value of the cost property.
    * <p/>
    * <p/>
    * <p/>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the cost property.
    * <p/>
    * <p/>
    * For example, to add a new item, do as follows:
    * <p/>
    * 
    * <pre>
    * getCost().add(newItem);
    * </pre>
    * <p/>
    * <p/>
    * <p/>
    * Objects of the following type(s) are allowed in the list {@link CostType }
    */
   public List<CostType> getCost() {
      // The list is created on first call and is never null. Input with no Cost elements gives an
      // empty list that callers can add to directly.
      if (cost == null) {
         cost = new ArrayList<CostType>();
      }
      return this.cost;
   }

   /**
    * Gets the value of the currency property.
    * 
    * @return possible object is {@link String }
    */
   public String getCurrency() {
      return currency;
   }

   /**
    * Sets the value of the currency property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setCurrency(String value) {
      this.currency = value;
   }

   /**
    * Gets the value of the month property.
    * 
    * @return possible object is {@link Integer }
    */
   public Integer getMonth() {
      return month;
   }

   /**
    * Sets the value of the month property.
    * 
    * @param value allowed object is {@link Integer }
    */
   public void setMonth(Integer value) {
      this.month = value;
   }

   /**
    * Gets the value of the year property.
    * 
    * @return possible object is {@link Integer }
    */
   public Integer getYear() {
      return year;
   }

   /**
    * Sets the value of the year property.
    * 
    * @param value allowed object is {@link Integer }
    */
   public void setYear(Integer value) {
      this.year = value;
   }

   /**
    * Gets the value of the startTime property.
    * 
    * @return possible object is {@link String }
    */
   public String getStartTime() {
      return startTime;
   }

   /**
    * Sets the value of the startTime property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setStartTime(String value) {
      this.startTime = value;
   }

   /**
    * Gets the value of the endTime property.
    * 
    * @return possible object is {@link String }
    */
   public String getEndTime() {
      return endTime;
   }

   /**
    * Sets the value of the endTime property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setEndTime(String value) {
      this.endTime = value;
   }

}
