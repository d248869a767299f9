/*
 * Names external IP addresses to release from one external network, given by name and/or
 * reference. The addresses are written last, as repeated ExternalIpAddress elements.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalIpAddressDeallocationType", propOrder = {
    "externalNetworkName",
    "externalNetworkRef",
    "externalIpAddress"
})
public class ExternalIpAddressDeallocationType {

    @XmlElement(name = "ExternalNetworkName")
    protected String externalNetworkName;
    @XmlElement(name = "ExternalNetworkRef")
    @XmlSchemaType(name = "anyURI")
    protected String externalNetworkRef;
    // Each address is a bare String; nothing checks its format or removes duplicates.
    @XmlElement(name = "ExternalIpAddress")
    protected List<String> externalIpAddress;

    public String getExternalNetworkName() {
        return externalNetworkName;
    }

    public void setExternalNetworkName(String value) {
        this.externalNetworkName = value;
    }

    public String getExternalNetworkRef() {
        return externalNetworkRef;
    }

    public void setExternalNetworkRef(String value) {
        this.externalNetworkRef = value;
    }

    public List<String> getExternalIpAddress() {
        // Created on first call, so callers fill the request by adding to the returned list rather
        // than through a setter.
        if (externalIpAddress == null) {
            externalIpAddress = new ArrayList<String>();
        }
        return this.externalIpAddress;
    }

}
