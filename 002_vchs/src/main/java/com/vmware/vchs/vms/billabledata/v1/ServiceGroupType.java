package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServiceGroupType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType name="ServiceGroupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BillingCurrency" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BillingAttributes" type="BillingAttributesType" minOccurs="0"/>
 *         &lt;element name="AvailableBills" type="AvailableBillsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceGroupType", propOrder = {"id", "displayName",
        "billingCurrency", "billingAttributes", "availableBills"})
public class ServiceGroupType {
    // Fields are written in propOrder, not declaration order, so renaming a field means updating
    // propOrder too. Id, DisplayName and BillingCurrency are marked required, but the setters take
    // null and nothing here checks. Readers should not assume a value unless the document was
    // validated against the schema.
    @XmlElement(name = "Id", required = true)
    protected String id;
    @XmlElement(name = "DisplayName", required = true)
    protected String displayName;
    @XmlElement(name = "BillingCurrency", required = true)
    protected String billingCurrency;
    // BillingAttributes and AvailableBills may be absent (minOccurs 0). A null getter result means
    // the element was missing, and a null field is left out when marshalling.
    @XmlElement(name = "BillingAttributes")
    protected BillingAttributesType billingAttributes;
    @XmlElement(name = "AvailableBills")
    protected AvailableBillsType availableBills;

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setId(String value) {
        // Stores the value as given, with no trimming or check for empty strings. The other
        // setters behave the same way.
        this.id = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return possible object is {@link String }
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the billingCurrency property.
     * 
     * @return possible object is {@link String }
     */
    public String getBillingCurrency() {
        return billingCurrency;
    }

    /**
     * Sets the value of the billingCurrency property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setBillingCurrency(String value) {
        this.billingCurrency = value;
    }

    /**
     * Gets the value of the billingAttributes property.
     * 
     * @return possible object is {@link BillingAttributesType }
     */
    public BillingAttributesType getBillingAttributes() {
        return billingAttributes;
    }

    /**
     * Sets the value of the billingAttributes property.
     * 
     * @param value
     *            allowed object is {@link BillingAttributesType }
     */
    public void setBillingAttributes(BillingAttributesType value) {
        this.billingAttributes = value;
    }

    /**
     * Gets the value of the availableBills property.
     * 
     * @return possible object is {@link AvailableBillsType }
     */
    public AvailableBillsType getAvailableBills() {
        return availableBills;
    }

    /**
     * Sets the value of the availableBills property.
     * 
     * @param value
     *            allowed object is {@link AvailableBillsType }
     */
    public void setAvailableBills(AvailableBillsType value) {
        this.availableBills = value;
    }

}
