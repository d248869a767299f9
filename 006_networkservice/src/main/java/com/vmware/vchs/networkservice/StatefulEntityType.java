package com.vmware.vchs.networkservice;

import com.vmware.vcloud.api.rest.schema.EntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * A type representing an entity that can keep state.
 * 
 * <p>
 * Java class for StatefulEntityType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StatefulEntityType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vcloud/v1.5}EntityType">
 *       &lt;sequence>
 *         &lt;element name="State" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatefulEntityType", namespace = "http://www.vmware.com/vcloud/networkservice/common/1.0", propOrder = { "state" })
@XmlSeeAlso({ VdcAwareEntityType.class })
public class StatefulEntityType extends EntityType {

    // The @XmlType namespace moves this type to common/1.0. With qualified element form, State
    // takes the enclosing type's namespace too. @XmlSeeAlso adds VdcAwareEntityType to any context
    // built from this class, so that subtype can be unmarshalled through xsi:type.
    @XmlElement(name = "State", required = true)
    protected String state;

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setState(String value) {
        this.state = value;
    }

}
