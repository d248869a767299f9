package com.vmware.vchs.vms.billabledata.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BillableListType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="BillableListType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Billable" type="{http://www.vmware.com/vchs/vms/billabledata/v1}BillableType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillableListType", propOrder = { "billable" })
public class BillableListType {

	// This stays null until a Billable element is unmarshalled or getBillable() is called. The
	// field name must stay in step with propOrder.
	@XmlElement(name = "Billable")
	protected List<BillableType> billable;

	/**
	 * Gets the value of the billable property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the billable property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getBillable().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link BillableType }
	 *
	 *
	 * @return
	 *     The value of the billable property.
	 */
	public List<BillableType> getBillable() {
		// Creating the list here guarantees a non-null, live result. An empty list and a null list
		// both marshal to no Billable elements.
		if (billable == null) {
			billable = new ArrayList<BillableType>();
		}
		return this.billable;
	}

}
