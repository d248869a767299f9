/*
 * Summarises one edge gateway: its name, address, backing configuration, HA flag, count of
 * organisation networks and status, plus a public IP allocated/used pair and a list of per-address
 * entries. It extends VdcAwareEntityType, so inherited content is written before these eight
 * elements, which follow the listed order. Unlike the list wrappers, both nested objects have
 * plain setters, and their getters return null until something is set or unmarshalled.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EdgeGatewaySummaryType", propOrder = {
    "edgeGatewayName",
    "edgeGatewayIP",
    "edgeGatewayBackingConfig",
    "haEnabled",
    "numberOfOrgNetworks",
    "edgeGatewayStatus",
    "publicIP",
    "ipAddressUsageList"
})
public class EdgeGatewaySummaryType
    extends VdcAwareEntityType
{

    // required = true shapes a generated schema only; unmarshalling by default does not reject a
    // document that leaves these elements out, so the String fields can still be null.
    @XmlElement(name = "EdgeGatewayName", required = true)
    protected String edgeGatewayName;
    @XmlElement(name = "EdgeGatewayIP", required = true)
    protected String edgeGatewayIP;
    @XmlElement(name = "EdgeGatewayBackingConfig", required = true)
    protected String edgeGatewayBackingConfig;
    // HaEnabled and NumberOfOrgNetworks are primitives that default to false and 0 when their
    // elements are absent, so a missing value cannot be told apart from an explicit false or zero.
    @XmlElement(name = "HaEnabled")
    protected boolean haEnabled;
    @XmlElement(name = "NumberOfOrgNetworks")
    protected int numberOfOrgNetworks;
    @XmlElement(name = "EdgeGatewayStatus", required = true)
    protected String edgeGatewayStatus;
    // Reuses the allocated/used counter pair; the object stays null until set or read from XML.
    @XmlElement(name = "PublicIP", required = true)
    protected IpAddressUsageType publicIP;
    // The element is named IPAddressUsageList, and the accessors follow that spelling as
    // getIPAddressUsageList and setIPAddressUsageList rather than the field name.
    @XmlElement(name = "IPAddressUsageList", required = true)
    protected EdgeGatewayIpAddressListType ipAddressUsageList;

    public String getEdgeGatewayName() {
        return edgeGatewayName;
    }

    public void setEdgeGatewayName(String value) {
        this.edgeGatewayName = value;
    }

    public String getEdgeGatewayIP() {
        return edgeGatewayIP;
    }

    public void setEdgeGatewayIP(String value) {
        this.edgeGatewayIP = value;
    }

    public String getEdgeGatewayBackingConfig() {
        return edgeGatewayBackingConfig;
    }

    public void setEdgeGatewayBackingConfig(String value) {
        this.edgeGatewayBackingConfig = value;
    }

    public boolean isHaEnabled() {
        return haEnabled;
    }

    public void setHaEnabled(boolean value) {
        this.haEnabled = value;
    }

    public int getNumberOfOrgNetworks() {
        return numberOfOrgNetworks;
    }

    public void setNumberOfOrgNetworks(int value) {
        this.numberOfOrgNetworks = value;
    }

    public String getEdgeGatewayStatus() {
        return edgeGatewayStatus;
    }

    public void setEdgeGatewayStatus(String value) {
        this.edgeGatewayStatus = value;
    }

    public IpAddressUsageType getPublicIP() {
        return publicIP;
    }

    public void setPublicIP(IpAddressUsageType value) {
        this.publicIP = value;
    }

    public EdgeGatewayIpAddressListType getIPAddressUsageList() {
        return ipAddressUsageList;
    }

    public void setIPAddressUsageList(EdgeGatewayIpAddressListType value) {
        this.ipAddressUsageList = value;
    }

}
