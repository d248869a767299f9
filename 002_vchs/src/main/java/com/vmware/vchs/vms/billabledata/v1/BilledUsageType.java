package com.vmware.vchs.vms.billabledata.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BilledUsageType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BilledUsageType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Entity" type="{http://www.vmware.com/vchs/vms/billabledata/v1}EntityType" maxOccurs="unbounded" minOccurs="0"/&gt;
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
@XmlType(name = "BilledUsageType", propOrder = { "entity" })
public class BilledUsageType {

	// These are the billabledata EntityType, not com.vmware.vchs.v5.EntityType. The field stays
	// null until an Entity element is unmarshalled or getEntity() is called.
	@XmlElement(name = "Entity")
	protected List<EntityType> entity;
	// Boxed so that an absent month stays null. Unboxing null throws NullPointerException, and no
	// range check is applied.
	@XmlAttribute
	protected Integer month;
	// year is likewise null when absent and is not validated.
	@XmlAttribute
	protected Integer year;
	// startTime and endTime stay unparsed strings. Nothing ties them to month and year, so either
	// form may be missing.
	@XmlAttribute
	protected String startTime;
	@XmlAttribute
	protected String endTime;

	/**
	 * Gets the value of the entity property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the entity property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEntity().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link EntityType }
	 * 
	 * 
	 * @return
	 *     The value of the entity property.
	 */
	public List<EntityType> getEntity() {
		// Creating the list here guarantees a non-null, live result. An empty list marshals the
		// same as a null one.
		if (entity == null) {
			entity = new ArrayList<EntityType>();
		}
		return this.entity;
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
