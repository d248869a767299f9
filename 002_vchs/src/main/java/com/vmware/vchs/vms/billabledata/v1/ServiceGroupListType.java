package com.vmware.vchs.vms.billabledata.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServiceGroupListType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType name="ServiceGroupListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ServiceGroup" type="ServiceGroupType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceGroupListType", propOrder = {"serviceGroup"})
public class ServiceGroupListType {
    // With field access JAXB fills this field directly, so it stays null when no ServiceGroup
    // element was read, since minOccurs is zero.
    @XmlElement(name = "ServiceGroup")
    protected List<ServiceGroupType> serviceGroup;

    /**
     * Gets the value of the serviceGroup property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the serviceGroup property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getServiceGroup().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceGroupType }
     */
    public List<ServiceGroupType> getServiceGroup() {
        // Creating the list on first access means callers never get null. The same list is then
        // kept, so adding to what is returned changes this object and what is marshalled.
        if (serviceGroup == null) {
            serviceGroup = new ArrayList<ServiceGroupType>();
        }
        return this.serviceGroup;
    }

}
