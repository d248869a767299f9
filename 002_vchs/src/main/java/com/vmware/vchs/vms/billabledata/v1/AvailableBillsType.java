package com.vmware.vchs.vms.billabledata.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AvailableBillsType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AvailableBillsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Bill" type="{http://www.vmware.com/vchs/vms/billabledata/v1}BillType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AvailableBillsType", propOrder = { "bill" })
public class AvailableBillsType {

	// This stays null until unmarshalling sees a Bill element or getBill() is called. A document
	// with no Bill elements leaves it null.
	@XmlElement(name = "Bill")
	protected List<BillType> bill;

	/**
	 * Gets the value of the bill property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the bill property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getBill().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link BillType }
	 *
	 *
	 * @return
	 *     The value of the bill property.
	 */
	public List<BillType> getBill() {
		// Creating the list here means callers never see null and can add to the result directly.
		// Because the list is live, changes show up when the object is marshalled.
		if (bill == null) {
			bill = new ArrayList<BillType>();
		}
		return this.bill;
	}

}
