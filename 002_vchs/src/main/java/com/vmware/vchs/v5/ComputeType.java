package com.vmware.vchs.v5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a compute service entity. It exposes the service type and optional service id together with its VDC references.
 * 
 * <p>
 * Java class for ComputeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ComputeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.vmware.com/vchs/v5.6}EntityType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="VdcRef" type="{http://www.vmware.com/vchs/v5.6}VdcReferenceType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="serviceType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="serviceId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComputeType", propOrder = { "vdcRef" })
public class ComputeType extends EntityType {

	// Field access means JAXB reads and writes this field directly. It stays null after
	// unmarshalling when no VdcRef element is present, which is why the getter creates the list on
	// demand.
	@XmlElement(name = "VdcRef")
	protected List<VdcReferenceType> vdcRef;
	// The required flag only shapes the schema. Without schema validation on the unmarshaller, a
	// document lacking serviceType still yields an object with this field null.
	@XmlAttribute(required = true)
	protected String serviceType;
	@XmlAttribute
	protected String serviceId;

	/**
	 * Gets the value of the vdcRef property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the vdcRef property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getVdcRef().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link VdcReferenceType }
	 * 
	 * 
	 * @return
	 *     The value of the vdcRef property.
	 */
	public List<VdcReferenceType> getVdcRef() {
		// Lazy creation means callers never get null, but calling the getter changes the object.
		// Marshalling a null list and an empty list both write no VdcRef elements.
		if (vdcRef == null) {
			vdcRef = new ArrayList<VdcReferenceType>();
		}
		return this.vdcRef;
	}

	/**
	 * Gets the value of the serviceType property.
	 * 
	 * @return
	 *     The value of the serviceType property.
	 */
	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Sets the value of the serviceType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setServiceType(String value) {
		this.serviceType = value;
	}

	/**
	 * Gets the value of the serviceId property.
	 * 
	 * @return
	 *     The value of the serviceId property.
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * Sets the value of the serviceId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setServiceId(String value) {
		this.serviceId = value;
	}

}
