package com.vmware.vchs.sc.instance.v1;

import com.vmware.vchs.sc.common.v1.ResourceType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InstanceType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 * 
 * <pre>
 * &lt;complexType name="InstanceType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vchs/sc/common/v1}ResourceType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="region" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="instanceVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="planId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serviceGroupId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="apiUrl" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="dashboardUrl" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="instanceAttributes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceType", propOrder = {"description", "region",
        "instanceVersion", "planId", "serviceGroupId", "apiUrl",
        "dashboardUrl", "instanceAttributes"})
public class InstanceType extends ResourceType {

    // Extends ResourceType, so output is the inherited link elements first, then these elements in
    // propOrder order, with the inherited id and name as attributes.
    protected String description;
    // region, planId, serviceGroupId, apiUrl and dashboardUrl are required in the schema; a
    // document missing one still unmarshals, leaving that field null unless validation is turned
    // on.
    @XmlElement(required = true)
    protected String region;
    // Optional; null means the element is omitted on output.
    protected String instanceVersion;
    @XmlElement(required = true)
    protected String planId;
    @XmlElement(required = true)
    protected String serviceGroupId;
    // Declared anyURI in the schema but kept as a String, so no URI syntax check happens in this
    // class. The same holds for dashboardUrl.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String apiUrl;
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String dashboardUrl;
    // Free-form string content; this class does not interpret it.
    protected String instanceAttributes;

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        // JAXB binds the fields directly and does not call these accessors. Setting a required
        // field to null makes its element disappear from the output.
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
     * Gets the value of the instanceVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstanceVersion() {
        return instanceVersion;
    }

    /**
     * Sets the value of the instanceVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstanceVersion(String value) {
        this.instanceVersion = value;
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
     * Gets the value of the apiUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * Sets the value of the apiUrl property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setApiUrl(String value) {
        this.apiUrl = value;
    }

    /**
     * Gets the value of the dashboardUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDashboardUrl() {
        return dashboardUrl;
    }

    /**
     * Sets the value of the dashboardUrl property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDashboardUrl(String value) {
        this.dashboardUrl = value;
    }

    /**
     * Gets the value of the instanceAttributes property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstanceAttributes() {
        return instanceAttributes;
    }

    /**
     * Sets the value of the instanceAttributes property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstanceAttributes(String value) {
        this.instanceAttributes = value;
    }

}
