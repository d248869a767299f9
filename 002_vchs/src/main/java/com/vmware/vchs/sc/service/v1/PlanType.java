package com.vmware.vchs.sc.service.v1;

import com.vmware.vchs.sc.common.v1.ResourceType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PlanType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 * 
 * <pre>
 * &lt;complexType name="PlanType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vchs/sc/common/v1}ResourceType">
 *       &lt;sequence>
 *         &lt;element name="region" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serviceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="planVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="planAttributes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanceSpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanceDefaultSpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="bindingSpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="planPolicy" type="{http://www.vmware.com/vchs/sc/service/v1}PlanPolicyType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlanType", propOrder = {"region", "serviceName",
        "description", "planVersion", "planAttributes", "instanceSpec",
        "instanceDefaultSpec", "bindingSpec", "planPolicy"})
public class PlanType extends ResourceType {

    // Output order is the inherited link elements, then these fields in propOrder order; the
    // inherited id and name stay attributes. A new element field must join propOrder or the JAXB
    // context fails to build.
    @XmlElement(required = true)
    protected String region;
    // region, serviceName and planVersion are required in the schema only; input missing them
    // unmarshals with null unless validation is configured.
    @XmlElement(required = true)
    protected String serviceName;
    // Optional element; null is omitted when marshalling.
    protected String description;
    @XmlElement(required = true)
    protected String planVersion;
    // These strings are carried as-is; this class neither parses nor validates their content.
    protected String planAttributes;
    protected String instanceSpec;
    protected String instanceDefaultSpec;
    protected String bindingSpec;
    // Optional nested policy. When null the planPolicy element is left out, so callers must check
    // for null before reading its flags.
    protected PlanPolicyType planPolicy;

    /**
     * Gets the value of the region property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRegion() {
        return region;
    }

    /**
     * Sets the value of the region property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRegion(String value) {
        this.region = value;
    }

    /**
     * Gets the value of the serviceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setServiceName(String value) {
        this.serviceName = value;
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
     * Gets the value of the planVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlanVersion() {
        return planVersion;
    }

    /**
     * Sets the value of the planVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPlanVersion(String value) {
        this.planVersion = value;
    }

    /**
     * Gets the value of the planAttributes property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlanAttributes() {
        return planAttributes;
    }

    /**
     * Sets the value of the planAttributes property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPlanAttributes(String value) {
        this.planAttributes = value;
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

    /**
     * Gets the value of the planPolicy property.
     * 
     * @return possible object is {@link PlanPolicyType }
     * 
     */
    public PlanPolicyType getPlanPolicy() {
        // Returns the held object itself, so changes made to it show up in this plan.
        return planPolicy;
    }

    /**
     * Sets the value of the planPolicy property.
     * 
     * @param value
     *            allowed object is {@link PlanPolicyType }
     * 
     */
    public void setPlanPolicy(PlanPolicyType value) {
        this.planPolicy = value;
    }

}
