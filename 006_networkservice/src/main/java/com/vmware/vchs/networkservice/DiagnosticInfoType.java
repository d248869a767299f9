/*
 * Holds a status and host pair that JAXB binds to and from XML. The fields themselves are mapped,
 * so the getters and setters serve Java callers only and take no part in marshalling.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access with a fixed propOrder always writes Status before Host.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiagnosticInfoType", namespace="http://www.vmware.com/vcloud/networkservice/common/1.0", propOrder = {
    "status",
    "host"
})
public class DiagnosticInfoType {
    @XmlElement(name = "Status", required = true)
    protected String status;
    @XmlElement(name = "Host", required = true)
    protected String host;

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        this.host = value;
    }
}
