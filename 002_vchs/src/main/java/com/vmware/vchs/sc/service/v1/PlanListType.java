package com.vmware.vchs.sc.service.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PlanListType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 * 
 * <pre>
 * &lt;complexType name="PlanListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="plans" type="{http://www.vmware.com/vchs/sc/service/v1}PlanType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlanListType", propOrder = {"plans"})
public class PlanListType {

    // Written as repeated plans elements, one per entry, in list order.
    protected List<PlanType> plans;

    /**
     * Gets the value of the plans property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the plans property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPlans().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PlanType }
     * 
     * 
     */
    public List<PlanType> getPlans() {
        // Created on demand so the getter never returns null; with no setter, callers fill the
        // returned list. Null and empty both produce no plans elements.
        if (plans == null) {
            plans = new ArrayList<PlanType>();
        }
        return this.plans;
    }

}
