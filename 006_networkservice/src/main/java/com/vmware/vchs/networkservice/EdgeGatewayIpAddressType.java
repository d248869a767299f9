/*
 * Extends the address-and-status record with the name and URI of the gateway interface network.
 * JAXB writes the inherited IpAddress and Status elements first and then these two, because a
 * subclass's propOrder follows its base type's content.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EdgeGatewayIpAddressType", propOrder = {
    "gatewayInterfaceNetworkName",
    "gatewayInterfaceNetworkUri"
})
public class EdgeGatewayIpAddressType
    extends IpAddressType
{

    @XmlElement(name = "GatewayInterfaceNetworkName")
    protected String gatewayInterfaceNetworkName;
    // Held as a plain String with no anyURI schema type, unlike the external network references
    // elsewhere.
    @XmlElement(name = "GatewayInterfaceNetworkUri")
    protected String gatewayInterfaceNetworkUri;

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

}
