package com.vmware.vchs.networkservice;

import com.vmware.vcloud.api.rest.schema.QueryResultEdgeGatewayRecordType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Extends QueryResultEdgeGatewayRecordType with vCHS specific attribute(s) and element(s)
 * 
 * <p>
 * Java class for QueryResultVchsEdgeGatewayRecordType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QueryResultVchsEdgeGatewayRecordType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vcloud/v1.5}QueryResultEdgeGatewayRecordType">
 *       &lt;attribute name="externalIpAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="gatewayBackingConfig" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="numberOfExternalIpAddressesAllocated" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="numberOfExternalIpAddressesUsed" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="vdcId" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="vdcName" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResultVchsEdgeGatewayRecordType")
public class QueryResultVchsEdgeGatewayRecordType extends QueryResultEdgeGatewayRecordType {

    @XmlAttribute(name = "externalIpAddress")
    protected String externalIpAddress;
    @XmlAttribute(name = "gatewayBackingConfig")
    protected String gatewayBackingConfig;
    /**
     * The counts are boxed Integers, so an absent attribute stays null rather than becoming 0.
     * Unboxing one in arithmetic, such as allocated minus used, throws NullPointerException when
     * the attribute was missing.
     */
    @XmlAttribute(name = "numberOfExternalIpAddressesAllocated")
    protected Integer numberOfExternalIpAddressesAllocated;
    @XmlAttribute(name = "numberOfExternalIpAddressesUsed")
    protected Integer numberOfExternalIpAddressesUsed;
    /**
     * anySimpleType is bound to String, so the value is kept exactly as written and no type check
     * is made.
     */
    @XmlAttribute(name = "vdcId")
    @XmlSchemaType(name = "anySimpleType")
    protected String vdcId;
    @XmlAttribute(name = "vdcName")
    @XmlSchemaType(name = "anySimpleType")
    protected String vdcName;

    /**
     * Gets the value of the externalIpAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExternalIpAddress() {
        return externalIpAddress;
    }

    /**
     * Sets the value of the externalIpAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setExternalIpAddress(String value) {
        this.externalIpAddress = value;
    }

    /**
     * Gets the value of the gatewayBackingConfig property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGatewayBackingConfig() {
        return gatewayBackingConfig;
    }

    /**
     * Sets the value of the gatewayBackingConfig property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setGatewayBackingConfig(String value) {
        this.gatewayBackingConfig = value;
    }

    /**
     * Gets the value of the numberOfExternalIpAddressesAllocated property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfExternalIpAddressesAllocated() {
        // Returns null when the attribute was absent from the XML.
        return numberOfExternalIpAddressesAllocated;
    }

    /**
     * Sets the value of the numberOfExternalIpAddressesAllocated property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNumberOfExternalIpAddressesAllocated(Integer value) {
        this.numberOfExternalIpAddressesAllocated = value;
    }

    /**
     * Gets the value of the numberOfExternalIpAddressesUsed property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfExternalIpAddressesUsed() {
        return numberOfExternalIpAddressesUsed;
    }

    /**
     * Sets the value of the numberOfExternalIpAddressesUsed property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNumberOfExternalIpAddressesUsed(Integer value) {
        this.numberOfExternalIpAddressesUsed = value;
    }

    /**
     * Gets the value of the vdcId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVdcId() {
        return vdcId;
    }

    /**
     * Sets the value of the vdcId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVdcId(String value) {
        this.vdcId = value;
    }

    /**
     * Gets the value of the vdcName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVdcName() {
        return vdcName;
    }

    /**
     * Sets the value of the vdcName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVdcName(String value) {
        this.vdcName = value;
    }

}
