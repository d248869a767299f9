package com.vmware.vchs.sc.instance.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InstanceSpecParamsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 * 
 * <pre>
 * &lt;complexType name="InstanceSpecParamsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="planId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serviceGroupId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="instanceSpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanceDefaultSpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="bindingSpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceSpecParamsType", propOrder = {"name", "description",
        "planId", "serviceGroupId", "instanceSpec", "instanceDefaultSpec",
        "bindingSpec"})
public class InstanceSpecParamsType {

    // Output order follows propOrder, not field order; a new element field must also be added
    // there, or building the JAXB context fails. Required only marks the schema.
    @XmlElement(required = true)
    protected String name;
    // Optional elements left null are omitted when marshalling.
    protected String description;
    // planId and serviceGroupId are required in the schema like name; without schema validation,
    // input lacking them unmarshals with null here.
    @XmlElement(required = true)
    protected String planId;
    @XmlElement(required = true)
    protected String serviceGroupId;
    // The three spec fields are carried as plain strings; nothing in this class parses or checks
    // what they contain.
    protected String instanceSpec;
    protected String instanceDefaultSpec;
    protected String bindingSpec;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        // JAXB bypasses these accessors because binding is by field; setting a required field to
        // null simply drops its element from the output.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the planId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlanId() {
        return planId;
    }

    /**
     * Sets the value of the planId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPlanId(String value) {
        this.planId = value;
    }

    /**
     * Gets the value of the serviceGroupId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getServiceGroupId() {
        return serviceGroupId;
    }

    /**
     * Sets the value of the serviceGroupId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setServiceGroupId(String value) {
        this.serviceGroupId = value;
    }

    /**
     * Gets the value of the instanceSpec property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstanceSpec() {
        return instanceSpec;
    }

    /**
     * Sets the value of the instanceSpec property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstanceSpec(String value) {
        this.instanceSpec = value;
    }

    /**
     * Gets the value of the instanceDefaultSpec property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstanceDefaultSpec() {
        return instanceDefaultSpec;
    }

    /**
     * Sets the value of the instanceDefaultSpec property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstanceDefaultSpec(String value) {
        this.instanceDefaultSpec = value;
    }

    /**
     * Gets the value of the bindingSpec property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBindingSpec() {
        return bindingSpec;
    }

    /**
     * Sets the value of the bindingSpec property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBindingSpec(String value) {
        this.bindingSpec = value;
    }

}
