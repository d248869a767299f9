/*
 * Summarises one network: fence mode, VM counts, default gateway and subnet mask, IP ranges, a
 * default flag, and optional routed or direct details. It extends VdcAwareEntityType, so inherited
 * content comes before these nine elements, and DefaultGatewaySubnetmask is written last.
 * IpRangesType comes from the REST schema package, so this type embeds elements defined there.
 */
package com.vmware.vchs.networkservice;

import com.vmware.vcloud.api.rest.schema.IpRangesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkSummaryType", propOrder = {
    "fenceMode",
    "vmsAllocated",
    "vmsPoweredOn",
    "defaultGateway",
    "ipRanges",
    "routedNetwork",
    "directNetwork",
    "defaultNetwork",
    "defaultGatewaySubnetmask"
})
public class NetworkSummaryType
    extends VdcAwareEntityType
{

    @XmlElement(name = "FenceMode", required = true)
    protected String fenceMode;
    // VmsAllocated and VmsPoweredOn are primitives that read as 0 when absent; nothing here keeps
    // the powered-on count within the allocated count.
    @XmlElement(name = "VmsAllocated")
    protected int vmsAllocated;
    @XmlElement(name = "VmsPoweredOn")
    protected int vmsPoweredOn;
    @XmlElement(name = "DefaultGateway", required = true)
    protected String defaultGateway;
    // IpRanges, RoutedNetwork and DirectNetwork are optional nested objects: each stays null when
    // its element is missing, and a null value is left out on output.
    @XmlElement(name = "IpRanges")
    protected IpRangesType ipRanges;
    // RoutedNetwork and DirectNetwork can both be set at once; no check ties either one to the
    // FenceMode value.
    @XmlElement(name = "RoutedNetwork")
    protected RoutedNetworkDetailsType routedNetwork;
    @XmlElement(name = "DirectNetwork")
    protected DirectNetworkDetailsType directNetwork;
    // A primitive boolean, so it is always written and reads as false when absent.
    @XmlElement(name = "DefaultNetwork")
    protected boolean defaultNetwork;
    @XmlElement(name = "DefaultGatewaySubnetmask", required = true)
    protected String defaultGatewaySubnetmask;



    public String getFenceMode() {
        return fenceMode;
    }

    public void setFenceMode(String value) {
        this.fenceMode = value;
    }

    public int getVmsAllocated() {
        return vmsAllocated;
    }

    public void setVmsAllocated(int value) {
        this.vmsAllocated = value;
    }

    public int getVmsPoweredOn() {
        return vmsPoweredOn;
    }

    public void setVmsPoweredOn(int value) {
        this.vmsPoweredOn = value;
    }

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(String value) {
        this.defaultGateway = value;
    }

    public IpRangesType getIpRanges() {
        return ipRanges;
    }

    public void setIpRanges(IpRangesType value) {
        this.ipRanges = value;
    }

    public RoutedNetworkDetailsType getRoutedNetwork() {
        return routedNetwork;
    }

    public void setRoutedNetwork(RoutedNetworkDetailsType value) {
        this.routedNetwork = value;
    }

    public DirectNetworkDetailsType getDirectNetwork() {
        return directNetwork;
    }

    public void setDirectNetwork(DirectNetworkDetailsType value) {
        this.directNetwork = value;
    }

    public boolean isDefaultNetwork() {
        return defaultNetwork;
    }

    public void setDefaultNetwork(boolean value) {
        this.defaultNetwork = value;
    }

    public String getDefaultGatewaySubnetmask() {
        return defaultGatewaySubnetmask;
    }

    public void setDefaultGatewaySubnetmask(String value) {
        this.defaultGatewaySubnetmask = value;
    }

}
