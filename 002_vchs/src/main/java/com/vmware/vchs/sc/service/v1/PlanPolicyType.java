package com.vmware.vchs.sc.service.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PlanPolicyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 * 
 * <pre>
 * &lt;complexType name="PlanPolicyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="canCreateInstance" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="canCreateBinding" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="maxInstanceCount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlanPolicyType", propOrder = {"canCreateInstance",
        "canCreateBinding", "maxInstanceCount"})
public class PlanPolicyType {

    // Primitive fields: a missing element unmarshals as false or 0, indistinguishable from an
    // explicit value, and all three elements are always written.
    protected boolean canCreateInstance;
    protected boolean canCreateBinding;
    // Any int is held as given, including zero and negative values.
    protected int maxInstanceCount;

    /**
     * Gets the value of the canCreateInstance property.
     * 
     */
    public boolean isCanCreateInstance() {
        // Uses the is-prefix for boolean getters; JAXB does not call it under field access.
        return canCreateInstance;
    }

    /**
     * Sets the value of the canCreateInstance property.
     * 
     */
    public void setCanCreateInstance(boolean value) {
        this.canCreateInstance = value;
    }

    /**
     * Gets the value of the canCreateBinding property.
     * 
     */
    public boolean isCanCreateBinding() {
        return canCreateBinding;
    }

    /**
     * Sets the value of the canCreateBinding property.
     * 
     */
    public void setCanCreateBinding(boolean value) {
        this.canCreateBinding = value;
    }

    /**
     * Gets the value of the maxInstanceCount property.
     * 
     */
    public int getMaxInstanceCount() {
        return maxInstanceCount;
    }

    /**
     * Sets the value of the maxInstanceCount property.
     * 
     */
    public void setMaxInstanceCount(int value) {
        this.maxInstanceCount = value;
    }

}
