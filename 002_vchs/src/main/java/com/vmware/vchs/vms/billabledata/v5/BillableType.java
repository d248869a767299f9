package com.vmware.vchs.vms.billabledata.v5;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for BillableType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="BillableType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element name="Usage" type="{http://www.w3.org/2001/XMLSchema}decimal" 
 * />
 *         &lt;element name="Unit" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element name="Rate" type="{http://www.w3.org/2001/XMLSchema}decimal" 
 * />
 *         &lt;element name="Cost" type="{http://www.w3.org/2001/XMLSchema}decimal" 
 * />
 *         &lt;element name="Currency" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillableType", propOrder = {"name", "usage", "unit", "rate", "cost", "currency"})
public class BillableType {

   // All six elements are marked required and are written in the propOrder sequence Name, Usage,
   // Unit, Rate, Cost, Currency. The setters accept null, and nothing here enforces presence.
   @XmlElement(name = "Name", required = true)
   protected String name;
   // Usage, Rate and Cost are BigDecimal, so decimal values keep their exact digits and scale.
   // BigDecimal.equals treats 1.0 and 1.00 as different, so compare amounts with compareTo.
   @XmlElement(name = "Usage", required = true)
   protected BigDecimal usage;
   @XmlElement(name = "Unit", required = true)
   protected String unit;
   @XmlElement(name = "Rate", required = true)
   protected BigDecimal rate;
   // Cost is stored as received and is not computed from Usage and Rate here. No check ties the
   // three values together.
   @XmlElement(name = "Cost", required = true)
   protected BigDecimal cost;
   // Currency and Unit are free strings. No code list or format is checked.
   @XmlElement(name = "Currency", required = true)
   protected String currency;

   /**
    * Gets the value of the name property.
    * 
    * @return possible object is {@link String }
    */
   public String getName() {
      return name;
   }

   /**
    * Sets the value of the name property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setName(String value) {
      this.name = value;
   }

   /**
    * Gets the value of the usage property.
    * 
    * @return possible object is {@link BigDecimal }
    */
   public BigDecimal getUsage() {
      return usage;
   }

   /**
    * Sets the value of the usage property.
    * 
    * @param value allowed object is {@link BigDecimal }
    */
   public void setUsage(BigDecimal value) {
      this.usage = value;
   }

   /**
    * Gets the value of the unit property.
    * 
    * @return possible object is {@link String }
    */
   public String getUnit() {
      return unit;
   }

   /**
    * Sets the value of the unit property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setUnit(String value) {
      this.unit = value;
   }

   /**
    * Gets the value of the rate property.
    * 
    * @return possible object is {@link BigDecimal }
    */
   public BigDecimal getRate() {
      return rate;
   }

   /**
    * Sets the value of the rate property.
    * 
    * @param value allowed object is {@link BigDecimal }
    */
   public void setRate(BigDecimal value) {
      this.rate = value;
   }

   /**
    * Gets the value of the cost property.
    * 
    * @return possible object is {@link BigDecimal }
    */
   public BigDecimal getCost() {
      return cost;
   }

   /**
    * Sets the value of the cost property.
    * 
    * @param value allowed object is {@link BigDecimal }
    */
   public void setCost(BigDecimal value) {
      this.cost = value;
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

}
