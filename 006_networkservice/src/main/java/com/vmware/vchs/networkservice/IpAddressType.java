/*
 * Pairs an IP address with its status in a namespace of its own, and serves as the base type for
 * gateway interface addresses.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IpAddressType", namespace="http://www.vmware.com/vcloud/networkservice/ipam/1.0", propOrder = {
    "ipAddress",
    "status"
})
@XmlSeeAlso({
    // Listing the subclass lets a JAXB context built from this type also recognise
    // EdgeGatewayIpAddressType instances and mark them with xsi:type.
    EdgeGatewayIpAddressType.class
})
public class IpAddressType {
    @XmlElement(name = "IpAddress")
    protected String ipAddress;
    @XmlElement(name = "Status", required = true)
    protected String status;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }
}
