package com.vmware.vchs.iam.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for right complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="right">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/iam/MetaTypes/v2.0}id"/>
 *         &lt;element ref="{http://www.vmware.com/vchs/iam/MetaTypes/v2.0}name"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "right", propOrder = {
    "id",
    "name"
})
public class Right {

    // Both elements name the metatypes namespace explicitly. Without it they would fall into this
    // package's iam v2 namespace because of its qualified element form. Both are required, and
    // Right has no root element, so it only appears nested.
    @XmlElement(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", required = true)
    protected String id;
    @XmlElement(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", required = true)
    protected String name;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
