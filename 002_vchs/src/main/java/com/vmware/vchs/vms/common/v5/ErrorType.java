package com.vmware.vchs.vms.common.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ErrorType complex type</p>.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre> &lt;complexType name="ErrorType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="message" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="majorErrorCode" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="minorErrorCode" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="vendorSpecificErrorCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorType")
public class ErrorType {

    /**
     * required only marks the attribute as required in the schema. It does not by itself make
     * unmarshalling fail when the attribute is absent, so message can still be null.
     */
    @XmlAttribute(required = true)
    protected String message;
    /**
     * majorErrorCode is a primitive int, so a missing attribute reads as 0. That cannot be told
     * apart from an explicit code of 0.
     */
    @XmlAttribute(required = true)
    protected int majorErrorCode;
    @XmlAttribute(required = true)
    protected String minorErrorCode;
    /**
     * This attribute is optional and stays null when the document omits it.
     */
    @XmlAttribute
    protected String vendorSpecificErrorCode;

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the majorErrorCode property.
     * 
     */
    public int getMajorErrorCode() {
        return majorErrorCode;
    }

    /**
     * Sets the value of the majorErrorCode property.
     * 
     */
    public void setMajorErrorCode(int value) {
        this.majorErrorCode = value;
    }

    /**
     * Gets the value of the minorErrorCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinorErrorCode() {
        // minorErrorCode is a string, not a number, so compare it as text.
        return minorErrorCode;
    }

    /**
     * Sets the value of the minorErrorCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinorErrorCode(String value) {
        this.minorErrorCode = value;
    }

    /**
     * Gets the value of the vendorSpecificErrorCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorSpecificErrorCode() {
        return vendorSpecificErrorCode;
    }

    /**
     * Sets the value of the vendorSpecificErrorCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorSpecificErrorCode(String value) {
        this.vendorSpecificErrorCode = value;
    }

}
