package com.vmware.vchs.v5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represent a list of Services.
 * 
 * <p>
 * Java class for ServiceListType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceListType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.vmware.com/vchs/v5.6}EntityType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Service" type="{http://www.vmware.com/vchs/v5.6}ServiceType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceListType", propOrder = { "service" })
public class ServiceListType extends EntityType {

	// This stays null until a Service element is unmarshalled or getService() is first called.
	// propOrder names this field, so renaming it requires the same change in propOrder.
	@XmlElement(name = "Service")
	protected List<ServiceType> service;

	/**
	 * Gets the value of the service property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the service property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getService().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link com.vmware.vchs.v5.ServiceType }
	 * 
	 * 
	 * @return
	 *     The value of the service property.
	 */
	public List<ServiceType> getService() {
		// Creating the list here guarantees a non-null result that callers add to directly. The
		// list is live state of this object, not a copy.
		if (service == null) {
			service = new ArrayList<ServiceType>();
		}
		return this.service;
	}

}
