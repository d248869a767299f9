/*
 * Wraps the repeated EdgeGatewayIpAddress elements that an edge gateway summary uses as its IP
 * address usage list.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EdgeGatewayIpAddressListType", propOrder = {
    "edgeGatewayIpAddress"
})
public class EdgeGatewayIpAddressListType {

    @XmlElement(name = "EdgeGatewayIpAddress")
    protected List<EdgeGatewayIpAddressType> edgeGatewayIpAddress;

    public List<EdgeGatewayIpAddressType> getEdgeGatewayIpAddress() {
        // Lazily creates the list, so the getter never returns null and whatever a caller adds
        // goes straight into what gets marshalled.
        if (edgeGatewayIpAddress == null) {
            edgeGatewayIpAddress = new ArrayList<EdgeGatewayIpAddressType>();
        }
        return this.edgeGatewayIpAddress;
    }

}
