package com.vmware.vchs.vms.billabledata.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Collection of Costs.
 * 
 * <p>
 * Java class for BilledCostsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BilledCostsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Cost" type="{http://www.vmware.com/vchs/vms/billabledata/v1}CostType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="Currency" type="{http://www.vmware.com/vchs/vms/billabledata/v1}String"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="month" type="{http://www.w3.org/2001/XMLSchema}int" /&gt;
 *       &lt;attribute name="year" type="{http://www.w3.org/2001/XMLSchema}int" /&gt;
 *       &lt;attribute name="startTime" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="endTime" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BilledCostsType", propOrder = { "cost", "currency" })
public class BilledCostsType {

	// This stays null until a Cost element arrives or getCost() is called. propOrder lists only
	// the two elements, because the attributes below are not ordered.
	@XmlElement(name = "Cost")
	protected List<CostType> cost;
	@XmlElement(name = "Currency", required = true)
	protected String currency;
	// Integer rather than int, so an absent month attribute stays null. Unboxing that into an int
	// throws NullPointerException. No range check is made, so values such as 0 or 13 pass through.
	@XmlAttribute
	protected Integer month;
	// year is likewise null when the attribute is absent and is not range checked.
	@XmlAttribute
	protected Integer year;
	// startTime and endTime are raw strings, not parsed or checked against month and year. A
	// document may carry both forms, one, or neither.
	@XmlAttribute
	protected String startTime;
	@XmlAttribute
	protected String endTime;

	/**
	 * Gets the value of the cost property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the cost property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCost().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CostType }
	 * 
	 * 
	 * @return
	 *     The value of the cost property.
	 */
	public List<CostType> getCost() {
		// Lazy creation means callers never get null. The returned list is live state of this
		// object.
		if (cost == null) {
			cost = new ArrayList<CostType>();
		}
		return this.cost;
	}

	/**
	 * Gets the value of the currency property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Sets the value of the currency property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCurrency(String value) {
		this.currency = value;
	}

	/**
	 * Gets the value of the month property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getMonth() {
		return month;
	}

	/**
	 * Sets the value of the month property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setMonth(Integer value) {
		this.month = value;
	}

	/**
	 * Gets the value of the year property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getYear() {
		return year;
	}

	/**
	 * Sets the value of the year property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setYear(Integer value) {
		this.year = value;
	}

	/**
	 * Gets the value of the startTime property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Sets the value of the startTime property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStartTime(String value) {
		this.startTime = value;
	}

	/**
	 * Gets the value of the endTime property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * Sets the value of the endTime property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEndTime(String value) {
		this.endTime = value;
	}

}
