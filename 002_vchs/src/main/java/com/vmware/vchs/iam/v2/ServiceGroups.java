package com.vmware.vchs.iam.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serviceGroups complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serviceGroups">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/iam/v2.0}serviceGroup" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceGroups", propOrder = {
    "serviceGroups"
})
@XmlRootElement(name = "serviceGroups")
public class ServiceGroups {

    // Items are written directly as repeated serviceGroup elements, matching ServiceGroup's root
    // name, with no extra wrapper.
    @XmlElement(name = "serviceGroup")
    protected List<ServiceGroup> serviceGroups;

    /**
     * Gets the value of the serviceGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serviceGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceGroup }
     * 
     * 
     */
    public List<ServiceGroup> getServiceGroups() {
        // The list is created on first access so callers never get null. There is no setter, so
        // adding to this live list is how groups are set.
        if (serviceGroups == null) {
            serviceGroups = new ArrayList<ServiceGroup>();
        }
        return this.serviceGroups;
    }

}
