package com.vmware.vchs.vms.billabledata.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Collection of Costs.
 * 
 * <p>
 * Java class for BillableCostsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BillableCostsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Cost" type="{http://www.vmware.com/vchs/vms/billabledata/v1}CostType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="Currency" type="{http://www.vmware.com/vchs/vms/billabledata/v1}String"/&gt;
 *         &lt;element name="LastUpdateTime" type="{http://www.vmware.com/vchs/vms/billabledata/v1}String"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillableCostsType", propOrder = { "cost", "currency", "lastUpdateTime" })
public class BillableCostsType {

	// This stays null until a Cost element is unmarshalled or getCost() is called. propOrder
	// places all Cost elements before Currency and LastUpdateTime on output.
	@XmlElement(name = "Cost")
	protected List<CostType> cost;
	// Currency and LastUpdateTime are mandatory in the schema, but they are null after
	// unmarshalling if absent and no schema is set.
	@XmlElement(name = "Currency", required = true)
	protected String currency;
	// This is kept as the raw String from the document and never parsed here. A malformed
	// timestamp only surfaces in code that parses it.
	@XmlElement(name = "LastUpdateTime", required = true)
	protected String lastUpdateTime;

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
		// Lazy creation means callers never get null. The returned list is live, so additions
		// appear in the next marshal.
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
	 * Gets the value of the lastUpdateTime property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * Sets the value of the lastUpdateTime property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLastUpdateTime(String value) {
		this.lastUpdateTime = value;
	}

}
