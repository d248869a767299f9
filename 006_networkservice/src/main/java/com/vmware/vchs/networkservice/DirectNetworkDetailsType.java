/*
 * Carries one circuit identifier as a JAXB-bound value, used as the DirectNetwork part of a
 * network summary.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectNetworkDetailsType", propOrder = {
    "virtualCircuitId"
})
public class DirectNetworkDetailsType {

    // With no XmlElement annotation, JAXB names the element after the field itself.
    protected String virtualCircuitId;

    public String getVirtualCircuitId() {
        return virtualCircuitId;
    }

    public void setVirtualCircuitId(String value) {
        this.virtualCircuitId = value;
    }

}
