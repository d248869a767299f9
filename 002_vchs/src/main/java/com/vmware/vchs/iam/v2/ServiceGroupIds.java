package com.vmware.vchs.iam.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre> &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}serviceGroupId" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serviceGroupIds"
})
public class ServiceGroupIds {

    // Each entry marshals as its own serviceGroupId element with no wrapper element around them,
    // so entry order is kept in the output.
    @XmlElement(name = "serviceGroupId")
    protected List<String> serviceGroupIds;

    /**
     * Gets the value of the serviceGroupIds property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serviceGroupIds property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getServiceGroupIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getServiceGroupIds() {
        // A document with no serviceGroupId elements leaves the field null. Creating the list here
        // means callers always get a non-null list, and the same instance on later calls.
        if (serviceGroupIds == null) {
            serviceGroupIds = new ArrayList<String>();
        }
        return this.serviceGroupIds;
    }

}
