package com.vmware.vchs.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VCloudSessionType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="VCloudSessionType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.vmware.com/vchs/v5.6}EntityType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="VdcLink" type="{http://www.vmware.com/vchs/v5.6}VdcLinkType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VCloudSessionType", propOrder = { "vdcLink" })
public class VCloudSessionType
    extends EntityType
{

    // VdcLink is mandatory in the schema, but JAXB does not reject a missing element without
    // schema validation. getVdcLink() can therefore return null after unmarshalling, so check it
    // before dereferencing.
    @XmlElement(name = "VdcLink", required = true)
    protected VdcLinkType vdcLink;

    /**
     * Gets the value of the vdcLink property.
     *
     * @return
     *     possible object is
     *     {@link VdcLinkType }
     *
     */
    public VdcLinkType getVdcLink() {
        return vdcLink;
    }

    /**
     * Sets the value of the vdcLink property.
     *
     * @param value
     *     allowed object is
     *     {@link VdcLinkType }
     *
     */
    public void setVdcLink(VdcLinkType value) {
        this.vdcLink = value;
    }

}
