package com.vmware.vchs.networkservice;

import com.vmware.vcloud.api.rest.schema.LinkType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * A type representing an entity that exists in a VDC.
 * 
 * <p>
 * Java class for VdcAwareEntityType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VdcAwareEntityType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vcloud/networkservice/common/1.0}StatefulEntityType">
 *       &lt;sequence>
 *         &lt;element name="VdcId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="VdcName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="VdcHref" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="VCloudUILink" type="{http://www.vmware.com/vcloud/v1.5}LinkType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VdcAwareEntityType", namespace = "http://www.vmware.com/vcloud/networkservice/common/1.0", propOrder = {
                                                                                                                        "vdcId",
                                                                                                                        "vdcName",
                                                                                                                        "vdcHref",
                                                                                                                        "vCloudUILink" })
@XmlSeeAlso({ NetworkSummaryType.class, EdgeGatewaySummaryType.class })
public class VdcAwareEntityType extends StatefulEntityType {

    // These elements follow the inherited State element, in the order given by propOrder.
    // required=true is not enforced when reading, so a missing element leaves its field null.
    @XmlElement(name = "VdcId", required = true)
    protected String vdcId;
    @XmlElement(name = "VdcName", required = true)
    protected String vdcName;
    @XmlElement(name = "VdcHref", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String vdcHref;
    // This list is null until first requested. With field access, JAXB fills it directly when
    // unmarshalling. A null or empty list marshals no VCloudUILink elements, which is allowed by
    // minOccurs 0.
    @XmlElement(name = "VCloudUILink")
    protected List<LinkType> vCloudUILink;

    /**
     * Gets the value of the vdcId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVdcId() {
        return vdcId;
    }

    /**
     * Sets the value of the vdcId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVdcId(String value) {
        this.vdcId = value;
    }

    /**
     * Gets the value of the vdcName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVdcName() {
        return vdcName;
    }

    /**
     * Sets the value of the vdcName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVdcName(String value) {
        this.vdcName = value;
    }

    /**
     * Gets the value of the vdcHref property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVdcHref() {
        return vdcHref;
    }

    /**
     * Sets the value of the vdcHref property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVdcHref(String value) {
        this.vdcHref = value;
    }

    /**
     * Gets the value of the vCloudUILink property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the vCloudUILink property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getVCloudUILink().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LinkType }
     * 
     * 
     */
    public List<LinkType> getVCloudUILink() {
        // Lazy creation means even a read-only call allocates the list, so the getter never
        // returns null. Callers add items to the returned live list, since there is no setter.
        if (vCloudUILink == null) {
            vCloudUILink = new ArrayList<LinkType>();
        }
        return this.vCloudUILink;
    }

}
