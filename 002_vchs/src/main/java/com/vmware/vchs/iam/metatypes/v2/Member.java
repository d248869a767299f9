package com.vmware.vchs.iam.metatypes.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for member complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="member">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vchs/iam/MetaTypes/v2.0}memberinfo">
 *       &lt;attribute ref="{http://www.vmware.com/vchs/iam/MetaTypes/v2.0}href"/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "member")
public class Member
    extends Memberinfo
{

    /**
     * The explicit namespace makes href a namespace-qualified attribute, written with a prefix.
     * Package elementFormDefault never qualifies attributes.
     */
    @XmlAttribute(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0")
    protected String href;

    /**
     * Gets the value of the href property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHref() {
        return href;
    }

    /**
     * Sets the value of the href property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHref(String value) {
        this.href = value;
    }

}
