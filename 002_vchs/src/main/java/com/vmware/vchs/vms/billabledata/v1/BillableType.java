package com.vmware.vchs.vms.billabledata.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BillableType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="BillableType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Name" type="{http://www.vmware.com/vchs/vms/billabledata/v1}NonEmptyString"/&gt;
 *         &lt;element name="Usage" type="{http://www.vmware.com/vchs/vms/billabledata/v1}Decimal"/&gt;
 *         &lt;element name="Unit" type="{http://www.vmware.com/vchs/vms/billabledata/v1}NonEmptyString"/&gt;
 *         &lt;element name="Rate" type="{http://www.vmware.com/vchs/vms/billabledata/v1}Decimal"/&gt;
 *         &lt;element name="Cost" type="{http://www.vmware.com/vchs/vms/billabledata/v1}Decimal"/&gt;
 *         &lt;element name="Currency" type="{http://www.vmware.com/vchs/vms/billabledata/v1}NonEmptyString"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillableType", propOrder = { "name", "usage", "unit", "rate", "cost", "currency" })
public class BillableType {

	// All six elements are required and are written in propOrder order: name, usage, unit, rate,
	// cost, currency. Without schema validation, any of them can be null after unmarshalling.
	@XmlElement(name = "Name", required = true)
	protected String name;
	// BigDecimal keeps the scale of the XML text. For example, 1.50 and 1.5 are equal under
	// compareTo but not under equals, so compare amounts with compareTo.
	@XmlElement(name = "Usage", required = true)
	protected BigDecimal usage;
	@XmlElement(name = "Unit", required = true)
	protected String unit;
	@XmlElement(name = "Rate", required = true)
	protected BigDecimal rate;
	// cost is stored as sent. Nothing here derives it from usage and rate or checks that the three
	// agree.
	@XmlElement(name = "Cost", required = true)
	protected BigDecimal cost;
	// The schema declares NonEmptyString, but the field itself accepts an empty string or null.
	// Only schema validation rejects those.
	@XmlElement(name = "Currency", required = true)
	protected String currency;

	/**
	 * Gets the value of the name property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the usage property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigDecimal }
	 *
	 */
	public BigDecimal getUsage() {
		return usage;
	}

	/**
	 * Sets the value of the usage property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigDecimal }
	 *
	 */
	public void setUsage(BigDecimal value) {
		this.usage = value;
	}

	/**
	 * Gets the value of the unit property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setUnit(String value) {
		this.unit = value;
	}

	/**
	 * Gets the value of the rate property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigDecimal }
	 *
	 */
	public BigDecimal getRate() {
		return rate;
	}

	/**
	 * Sets the value of the rate property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigDecimal }
	 *
	 */
	public void setRate(BigDecimal value) {
		this.rate = value;
	}

	/**
	 * Gets the value of the cost property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigDecimal }
	 *
	 */
	public BigDecimal getCost() {
		return cost;
	}

	/**
	 * Sets the value of the cost property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigDecimal }
	 *
	 */
	public void setCost(BigDecimal value) {
		this.cost = value;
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

}
