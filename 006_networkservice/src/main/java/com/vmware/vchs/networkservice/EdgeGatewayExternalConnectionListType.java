/*
 * Wraps a repeatable list of external connection entries for JAXB. Each
 * EdgeGatewayExternalConnection element becomes one list item, kept in document order.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EdgeGatewayExternalConnectionListType", propOrder = {
    "edgeGatewayExternalConnection"
})
public class EdgeGatewayExternalConnectionListType {

    @XmlElement(name = "EdgeGatewayExternalConnection")
    protected List<EdgeGatewayExternalConnectionType> edgeGatewayExternalConnection;

    public List<EdgeGatewayExternalConnectionType> getEdgeGatewayExternalConnection() {
        // The list is created on first access and the same instance is returned afterwards, so
        // callers add or remove entries on it directly; there is no setter.
        if (edgeGatewayExternalConnection == null) {
            edgeGatewayExternalConnection = new ArrayList<EdgeGatewayExternalConnectionType>();
        }
        return this.edgeGatewayExternalConnection;
    }

}
