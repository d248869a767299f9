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
 * Java class for BilledUsageType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="BilledUsageType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Entity" type="{}EntityType" maxOccurs="unbounded" 
 * minOccurs="0" />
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
@XmlType(name = "BilledUsageType", propOrder = {"entity"})
public class BilledUsageType {

   // Only Entity is an element, so it is the only name in propOrder. The other four fields are
   // attributes.
   @XmlElement(name = "Entity")
   protected List<EntityType> entity;
   // month and year are Integer, so a missing attribute gives null. Unboxing either one without a
   // check throws NullPointerException.
   @XmlAttribute
   protected Integer month;
   @XmlAttribute
   protected Integer year;
   // startTime and endTime stay raw strings, with no parsing or range check between them.
   @XmlAttribute
   protected String startTime;
   @XmlAttribute
   protected String endTime;

   /**
    * Gets the value of the entity property.
    * <p/>
    * <p/>
    * <p/>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the entity property.
    * <p/>
    * <p/>
    * For example, to add a new item, do as follows:
    * <p/>
    * 
    * <pre>
    * getEntity().add(newItem);
    * </pre>
    * <p/>
    * <p/>
    * <p/>
    * Objects of the following type(s) are allowed in the list {@link EntityType }
    */
   public List<EntityType> getEntity() {
      // The list is created lazily and never returned as null. No Entity elements in the input
      // gives an empty list.
      if (entity == null) {
         entity = new ArrayList<EntityType>();
      }
      return this.entity;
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
