package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Details of a routed network.
 * 
 * <p>
 * Java class for RoutedNetworkDetailsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RoutedNetworkDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EdgeGatewayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="EdgeGatewayAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PublicIpUsage" type="{http://www.vmware.com/vcloud/networkservice/1.0}IpAddressUsageType"/>
 *         &lt;element name="EdgeGatewayHref" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoutedNetworkDetailsType", propOrder = { "edgeGatewayName", "edgeGatewayAddress", "publicIpUsage",
                                                         "edgeGatewayHref" })
public class RoutedNetworkDetailsType {

    // On marshalling, elements are written in propOrder order: name, address, usage, then href.
    // Their namespace is networkservice/1.0, qualified by package-info. required=true shapes only
    // the schema and is not checked at runtime, so a document missing an element leaves its field
    // null.
    @XmlElement(name = "EdgeGatewayName", required = true)
    protected String edgeGatewayName;
    @XmlElement(name = "EdgeGatewayAddress", required = true)
    protected String edgeGatewayAddress;
    // This is a nested object written as a child element. The setter stores the reference it is
    // given.
    @XmlElement(name = "PublicIpUsage", required = true)
    protected IpAddressUsageType publicIpUsage;
    // The href is an anyURI held as a String, and its setter does no URI validation.
    @XmlElement(name = "EdgeGatewayHref", required = true)
    protected String edgeGatewayHref;

    /**
     * Gets the value of the edgeGatewayName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEdgeGatewayName() {
        return edgeGatewayName;
    }

    /**
     * Sets the value of the edgeGatewayName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEdgeGatewayName(String value) {
        this.edgeGatewayName = value;
    }

    /**
     * Gets the value of the edgeGatewayAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEdgeGatewayAddress() {
        return edgeGatewayAddress;
    }

    /**
     * Sets the value of the edgeGatewayAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEdgeGatewayAddress(String value) {
        this.edgeGatewayAddress = value;
    }

    /**
     * Gets the value of the publicIpUsage property.
     * 
     * @return possible object is {@link IpAddressUsageType }
     * 
     */
    public IpAddressUsageType getPublicIpUsage() {
        return publicIpUsage;
    }

    /**
     * Sets the value of the publicIpUsage property.
     * 
     * @param value
     *            allowed object is {@link IpAddressUsageType }
     * 
     */
    public void setPublicIpUsage(IpAddressUsageType value) {
        this.publicIpUsage = value;
    }

    /**
     * Gets the value of the edgeGatewayHref property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEdgeGatewayHref() {
        return edgeGatewayHref;
    }

    /**
     * Sets the value of the edgeGatewayHref property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEdgeGatewayHref(String value) {
        this.edgeGatewayHref = value;
    }

}
