package com.vmware.vchs.v5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a Virtual Datacenter Reference.
 *
 *
 * <p>
 * Java class for VdcReferenceType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="VdcReferenceType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.vmware.com/vchs/v5.6}ReferenceType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Link" type="{http://www.vmware.com/vchs/v5.6}LinkType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="status" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VdcReferenceType", propOrder = { "link" })
public class VdcReferenceType extends ReferenceType {

	// These are the LinkType from this package, not the billabledata LinkType with the same simple
	// name. Importing from the other package selects a different class. The field stays null until
	// a Link is unmarshalled or getLink() is called.
	@XmlElement(name = "Link")
	protected List<LinkType> link;
	// status is a free-form string; no set of values is enforced here. It is null when the
	// attribute is absent.
	@XmlAttribute
	protected String status;

	/**
	 * Gets the value of the link property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the link property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getLink().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link LinkType }
	 *
	 *
	 * @return
	 *     The value of the link property.
	 */
	public List<LinkType> getLink() {
		// Lazy creation guarantees a non-null, live list. An empty list and a null one marshal
		// identically, with no Link elements.
		if (link == null) {
			link = new ArrayList<LinkType>();
		}
		return this.link;
	}

	/**
	 * Gets the value of the status property.
	 *
	 * @return
	 *     The value of the status property.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setStatus(String value) {
		this.status = value;
	}

}
