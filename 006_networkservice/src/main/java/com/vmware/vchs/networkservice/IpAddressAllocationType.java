/*
 * Describes addresses on one gateway interface network as a count to allocate, as explicit
 * IPAddress values, or both, since each is optional and no check links them. The same type serves
 * both allocations and deallocations in IpAddressAllocationListType.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IpAddressAllocationType", propOrder = {
    "gatewayInterfaceNetworkName",
    "gatewayInterfaceNetworkUri",
    "numIpsToBeAllocated",
    "ipAddress"
})
public class IpAddressAllocationType {

    @XmlElement(name = "GatewayInterfaceNetworkName")
    protected String gatewayInterfaceNetworkName;
    @XmlElement(name = "GatewayInterfaceNetworkUri")
    protected String gatewayInterfaceNetworkUri;
    // An Integer rather than int, so an absent count stays null instead of becoming 0 and is left
    // out when marshalling.
    @XmlElement(name = "NumIpsToBeAllocated")
    protected Integer numIpsToBeAllocated;
    @XmlElement(name = "IPAddress")
    protected List<String> ipAddress;

    public String getGatewayInterfaceNetworkName() {
        return gatewayInterfaceNetworkName;
    }

    public void setGatewayInterfaceNetworkName(String value) {
        this.gatewayInterfaceNetworkName = value;
    }

    public String getGatewayInterfaceNetworkUri() {
        return gatewayInterfaceNetworkUri;
    }

    public void setGatewayInterfaceNetworkUri(String value) {
        this.gatewayInterfaceNetworkUri = value;
    }

    public Integer getNumIpsToBeAllocated() {
        return numIpsToBeAllocated;
    }

    public void setNumIpsToBeAllocated(Integer value) {
        this.numIpsToBeAllocated = value;
    }

    // Named getIPAddress to match the element name; the list is created on first call and modified
    // in place.
    public List<String> getIPAddress() {
        if (ipAddress == null) {
            ipAddress = new ArrayList<String>();
        }
        return this.ipAddress;
    }

}
