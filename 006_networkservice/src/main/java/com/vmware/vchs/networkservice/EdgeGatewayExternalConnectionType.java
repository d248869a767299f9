/*
 * Describes one external connection of an edge gateway. Every value is bound as an XML attribute
 * rather than a child element, so the type declares no element order.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EdgeGatewayExternalConnectionType")
public class EdgeGatewayExternalConnectionType {

    @XmlAttribute(name = "ipAddress")
    protected String ipAddress;
    /**
     * A Boolean wrapper, so an absent attribute stays null instead of becoming false; callers must
     * check for null before unboxing the result of isIsUsedInRule.
     */
    @XmlAttribute(name = "isUsedInRule")
    protected Boolean isUsedInRule;
    @XmlAttribute(name = "externalNetworkName")
    protected String externalNetworkName;
    /**
     * Marked anyURI for the schema but held as a plain String, so no URI syntax is checked here.
     */
    @XmlAttribute(name = "externalNetworkRef")
    @XmlSchemaType(name = "anyURI")
    protected String externalNetworkRef;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    public Boolean isIsUsedInRule() {
        return isUsedInRule;
    }

    public void setIsUsedInRule(Boolean value) {
        this.isUsedInRule = value;
    }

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

}
