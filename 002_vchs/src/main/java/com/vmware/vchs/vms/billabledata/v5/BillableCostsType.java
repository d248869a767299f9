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
 * Java class for BillableCostsType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="BillableCostsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cost" type="{}CostType" maxOccurs="unbounded" 
 * minOccurs="0" />
 *         &lt;element name="Currency" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *         &lt;element name="LastUpdateTime" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillableCostsType", propOrder = {"cost", "currency", "lastUpdateTime"})
public class BillableCostsType {

   // propOrder fixes the output order as Cost items, then Currency, then LastUpdateTime.
   // Reordering the field declarations alone does not change the XML order.
   @XmlElement(name = "Cost")
   protected List<CostType> cost;
   // Currency is marked required, yet the setter accepts null and nothing here enforces it.
   @XmlElement(name = "Currency", required = true)
   protected String currency;
   // LastUpdateTime is kept as a raw string. No date parsing or format check happens here, so
   // callers parse it themselves.
   @XmlElement(name = "LastUpdateTime", required = true)
   protected String lastUpdateTime;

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
      // The list is created empty on first call and is never returned as null. Input with no Cost
      // elements gives an empty list.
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
    * Gets the value of the lastUpdateTime property.
    * 
    * @return possible object is {@link String }
    */
   public String getLastUpdateTime() {
      return lastUpdateTime;
   }

   /**
    * Sets the value of the lastUpdateTime property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setLastUpdateTime(String value) {
      this.lastUpdateTime = value;
   }

}
