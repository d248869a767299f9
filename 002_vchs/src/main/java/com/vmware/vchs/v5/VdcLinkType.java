package com.vmware.vchs.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VdcLinkType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="VdcLinkType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.vmware.com/vchs/v5.6}LinkType"&gt;
 *       &lt;attribute name="authorizationHeader" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="authorizationToken" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VdcLinkType")
public class VdcLinkType
    extends LinkType
{

    /**
     * Both attributes are required by the schema, yet plain unmarshalling leaves them null when
     * absent. Values are stored and returned exactly as received, with no trimming or format
     * check.
     */
    @XmlAttribute(required = true)
    protected String authorizationHeader;
    /**
     * This is held as a plain String in the object. Marshalling the object writes it back out as
     * the authorizationToken attribute.
     */
    @XmlAttribute(required = true)
    protected String authorizationToken;

    /**
     * Gets the value of the authorizationHeader property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAuthorizationHeader() {
        return authorizationHeader;
    }

    /**
     * Sets the value of the authorizationHeader property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAuthorizationHeader(String value) {
        this.authorizationHeader = value;
    }

    /**
     * Gets the value of the authorizationToken property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAuthorizationToken() {
        return authorizationToken;
    }

    /**
     * Sets the value of the authorizationToken property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAuthorizationToken(String value) {
        this.authorizationToken = value;
    }

}
