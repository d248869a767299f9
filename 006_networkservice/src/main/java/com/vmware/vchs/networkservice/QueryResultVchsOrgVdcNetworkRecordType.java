package com.vmware.vchs.networkservice;

import com.vmware.vcloud.api.rest.schema.QueryResultOrgVdcNetworkRecordType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Extends QueryResultOrgVdcNetworkRecordType with vCHS specific attribute(s) and element(s)
 * 
 * <p>
 * Java class for QueryResultVchsOrgVdcNetworkRecordType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QueryResultVchsOrgVdcNetworkRecordType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vcloud/v1.5}QueryResultOrgVdcNetworkRecordType">
 *       &lt;attribute name="fenceMode" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="vmsAllocated" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="vmsPoweredOn" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="ipRanges" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="edgeGatewayName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="edgeGatewayExternalIpAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="numberOfExternalIpAddressesAllocated" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="numberOfExternalIpAddressesUsed" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="edgeGatewayRef" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="vdcId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="state" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResultVchsOrgVdcNetworkRecordType")
public class QueryResultVchsOrgVdcNetworkRecordType extends QueryResultOrgVdcNetworkRecordType {

    /**
     * Fields are bound directly (field access), so the accessors below are bypassed during
     * marshalling. fenceMode is anySimpleType held as a plain String, and no set of allowed values
     * is enforced here.
     */
    @XmlAttribute(name = "fenceMode")
    @XmlSchemaType(name = "anySimpleType")
    protected String fenceMode;
    /**
     * The VM counts are boxed, so each is null when its attribute is absent. No relation between
     * vmsAllocated and vmsPoweredOn is checked here.
     */
    @XmlAttribute(name = "vmsAllocated")
    protected Integer vmsAllocated;
    @XmlAttribute(name = "vmsPoweredOn")
    protected Integer vmsPoweredOn;
    @XmlAttribute(name = "ipRanges")
    protected String ipRanges;
    @XmlAttribute(name = "edgeGatewayName")
    protected String edgeGatewayName;
    @XmlAttribute(name = "edgeGatewayExternalIpAddress")
    protected String edgeGatewayExternalIpAddress;
    /**
     * These two counts are null when absent, like the VM counts. Unboxing them without a null
     * check throws NullPointerException.
     */
    @XmlAttribute(name = "numberOfExternalIpAddressesAllocated")
    protected Integer numberOfExternalIpAddressesAllocated;
    @XmlAttribute(name = "numberOfExternalIpAddressesUsed")
    protected Integer numberOfExternalIpAddressesUsed;
    /**
     * anyURI is held as a String, so setEdgeGatewayRef accepts any text without parsing it as a
     * URI.
     */
    @XmlAttribute(name = "edgeGatewayRef")
    @XmlSchemaType(name = "anyURI")
    protected String edgeGatewayRef;
    /**
     * vdcId is xs:string here, while the edge gateway record declares it as anySimpleType. Both
     * map to String, so Java callers see no difference.
     */
    @XmlAttribute(name = "vdcId")
    protected String vdcId;
    /**
     * state is free-form text. This class defines no set of valid states.
     */
    @XmlAttribute(name = "state")
    protected String state;

    /**
     * Gets the value of the fenceMode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFenceMode() {
        return fenceMode;
    }

    /**
     * Sets the value of the fenceMode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFenceMode(String value) {
        this.fenceMode = value;
    }

    /**
     * Gets the value of the vmsAllocated property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getVmsAllocated() {
        // Returns null when the attribute was absent.
        return vmsAllocated;
    }

    /**
     * Sets the value of the vmsAllocated property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setVmsAllocated(Integer value) {
        this.vmsAllocated = value;
    }

    /**
     * Gets the value of the vmsPoweredOn property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getVmsPoweredOn() {
        return vmsPoweredOn;
    }

    /**
     * Sets the value of the vmsPoweredOn property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setVmsPoweredOn(Integer value) {
        this.vmsPoweredOn = value;
    }

    /**
     * Gets the value of the ipRanges property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIpRanges() {
        return ipRanges;
    }

    /**
     * Sets the value of the ipRanges property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIpRanges(String value) {
        this.ipRanges = value;
    }

    /**
     * Gets the value of the edgeGatewayName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEdgeGatewayName() {
        return edgeGatewayName;
    }

    /**
     * Sets the value of the edgeGatewayName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEdgeGatewayName(String value) {
        this.edgeGatewayName = value;
    }

    /**
     * Gets the value of the edgeGatewayExternalIpAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEdgeGatewayExternalIpAddress() {
        return edgeGatewayExternalIpAddress;
    }

    /**
     * Sets the value of the edgeGatewayExternalIpAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEdgeGatewayExternalIpAddress(String value) {
        this.edgeGatewayExternalIpAddress = value;
    }

    /**
     * Gets the value of the numberOfExternalIpAddressesAllocated property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfExternalIpAddressesAllocated() {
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
     * Gets the value of the edgeGatewayRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEdgeGatewayRef() {
        return edgeGatewayRef;
    }

    /**
     * Sets the value of the edgeGatewayRef property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEdgeGatewayRef(String value) {
        this.edgeGatewayRef = value;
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
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setState(String value) {
        this.state = value;
    }

}
