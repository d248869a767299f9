package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServiceGroupsType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType name="ServiceGroupsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CompanyId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CompanyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ServiceGroupList" type="ServiceGroupListType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceGroupsType", propOrder = {"companyId", "companyName",
        "serviceGroupList"})
public class ServiceGroupsType {
    // CompanyId and CompanyName are required by the schema, yet nothing here enforces it. A null
    // value passes through the setters and getters unchanged.
    @XmlElement(name = "CompanyId", required = true)
    protected String companyId;
    @XmlElement(name = "CompanyName", required = true)
    protected String companyName;
    // Null means no ServiceGroupList element was present. This differs from an empty wrapper,
    // which gives an object whose getServiceGroup returns an empty list, so check for null before
    // calling it.
    @XmlElement(name = "ServiceGroupList")
    protected ServiceGroupListType serviceGroupList;

    /**
     * Gets the value of the companyId property.
     * 
     * @return possible object is {@link String }
     */
    public String getCompanyId() {
        return companyId;
    }

    /**
     * Sets the value of the companyId property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setCompanyId(String value) {
        this.companyId = value;
    }

    /**
     * Gets the value of the companyName property.
     * 
     * @return possible object is {@link String }
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Sets the value of the companyName property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setCompanyName(String value) {
        this.companyName = value;
    }

    /**
     * Gets the value of the serviceGroupList property.
     * 
     * @return possible object is {@link ServiceGroupListType }
     */
    public ServiceGroupListType getServiceGroupList() {
        return serviceGroupList;
    }

    /**
     * Sets the value of the serviceGroupList property.
     * 
     * @param value
     *            allowed object is {@link ServiceGroupListType }
     */
    public void setServiceGroupList(ServiceGroupListType value) {
        // Keeps the reference passed in, so later changes to that object show up here.
        this.serviceGroupList = value;
    }

}
