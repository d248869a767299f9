/*
 * Asks for a number of external IP addresses on one external network, which is identified by name,
 * by reference, or both, since both are optional elements.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalIpAddressAllocationType", propOrder = {
    "externalNetworkName",
    "externalNetworkRef",
    "numberOfExternalIpAddressesToAllocate"
})
public class ExternalIpAddressAllocationType {

    @XmlElement(name = "ExternalNetworkName")
    protected String externalNetworkName;
    // Stored as a String; the anyURI schema type affects the generated schema, not the value kept
    // here.
    @XmlElement(name = "ExternalNetworkRef")
    @XmlSchemaType(name = "anyURI")
    protected String externalNetworkRef;
    // A primitive int, so it is always marshalled and defaults to 0 when the element is missing;
    // nothing here rejects zero or negative counts.
    @XmlElement(name = "NumberOfExternalIpAddressesToAllocate")
    protected int numberOfExternalIpAddressesToAllocate;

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

    public int getNumberOfExternalIpAddressesToAllocate() {
        return numberOfExternalIpAddressesToAllocate;
    }

    public void setNumberOfExternalIpAddressesToAllocate(int value) {
        this.numberOfExternalIpAddressesToAllocate = value;
    }

}
