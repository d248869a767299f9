package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Reference to a resource.
 * 
 * <p>
 * Java class for LinkType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LinkType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="rel" type="{http://www.vmware.com/vchs/vms/billabledata/v1}NonEmptyString" /&gt;
 *       &lt;attribute name="href" type="{http://www.vmware.com/vchs/vms/billabledata/v1}Link" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkType")
public class LinkType {

	/**
	 * Both attributes are optional and null when absent. This class is distinct from the v5
	 * LinkType.
	 */
	@XmlAttribute
	protected String rel;
	/**
	 * href is kept as a string and not parsed as a URI, so a malformed value is found only where
	 * it is used.
	 */
	@XmlAttribute
	protected String href;

	/**
	 * Gets the value of the rel property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRel() {
		return rel;
	}

	/**
	 * Sets the value of the rel property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRel(String value) {
		this.rel = value;
	}

	/**
	 * Gets the value of the href property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getHref() {
		return href;
	}

	/**
	 * Sets the value of the href property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setHref(String value) {
		this.href = value;
	}

}
