package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BillType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="BillType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Link" type="{http://www.vmware.com/vchs/vms/billabledata/v1}LinkType" minOccurs="0"/&gt;
 *         &lt;element name="BillingPeriod" type="{http://www.vmware.com/vchs/vms/billabledata/v1}BillingPeriodType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillType", propOrder = { "link", "billingPeriod" })
public class BillType {

	// Both children are optional, so getLink() and getBillingPeriod() return null when the element
	// is absent. Single-valued elements get no lazy creation.
	@XmlElement(name = "Link")
	protected LinkType link;
	// propOrder writes Link before BillingPeriod. Renaming either field requires the matching
	// propOrder entry to change, or building the JAXBContext fails.
	@XmlElement(name = "BillingPeriod")
	protected BillingPeriodType billingPeriod;

	/**
	 * Gets the value of the link property.
	 *
	 * @return
	 *     possible object is
	 *     {@link LinkType }
	 *
	 */
	public LinkType getLink() {
		return link;
	}

	/**
	 * Sets the value of the link property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link LinkType }
	 *
	 */
	public void setLink(LinkType value) {
		this.link = value;
	}

	/**
	 * Gets the value of the billingPeriod property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BillingPeriodType }
	 *
	 */
	public BillingPeriodType getBillingPeriod() {
		return billingPeriod;
	}

	/**
	 * Sets the value of the billingPeriod property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BillingPeriodType }
	 *
	 */
	public void setBillingPeriod(BillingPeriodType value) {
		this.billingPeriod = value;
	}

}
