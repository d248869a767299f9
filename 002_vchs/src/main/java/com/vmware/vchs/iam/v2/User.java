package com.vmware.vchs.iam.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for user complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="user">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/vchs/iam/v2.0}scimCore">
 *       &lt;sequence>
 *         &lt;element name="companyId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customerNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="familyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="givenName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="{http://www.vmware.com/vchs/iam/v2.0}roles" minOccurs="0"/>
 *         &lt;element ref="{http://www.vmware.com/vchs/iam/v2.0}serviceGroups" minOccurs="0"/>
 *         &lt;element name="tosAcceptDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="tosAccepted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="userName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user", propOrder = {
    "companyId",
    "customerNumber",
    "email",
    "familyName",
    "givenName",
    "roles",
    "serviceGroups",
    "tosAcceptDate",
    "tosAccepted",
    "userName"
})
@XmlRootElement(name = "User")
public class User
    extends ScimCore
{

    // The root name is User with a capital letter, while the type name is user, and documents must
    // match that exactly. These elements come after ScimCore's meta, schemas and state, in
    // propOrder, and each is omitted when null. All are local elements in the iam v2 namespace.
    protected String companyId;
    protected String customerNumber;
    protected String email;
    protected String familyName;
    protected String givenName;
    // The field names set the element names roles and serviceGroups that the schema refers to, so
    // renaming a field changes the XML.
    protected Roles roles;
    // This holds the wrapper, not the list. null omits the element, while an empty ServiceGroups
    // writes an empty serviceGroups element.
    protected ServiceGroups serviceGroups;
    // Bound as dateTime, so the time of day is kept, unlike the xs:date fields of Meta.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar tosAcceptDate;
    // A Boolean wrapper keeps three states: null omits the element, which is distinct from an
    // explicit false.
    protected Boolean tosAccepted;
    protected String userName;

    /**
     * Gets the value of the companyId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompanyId() {
        return companyId;
    }

    /**
     * Sets the value of the companyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompanyId(String value) {
        this.companyId = value;
    }

    /**
     * Gets the value of the customerNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * Sets the value of the customerNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerNumber(String value) {
        this.customerNumber = value;
    }

    /**
     * Gets the value of the email property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the familyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Sets the value of the familyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamilyName(String value) {
        this.familyName = value;
    }

    /**
     * Gets the value of the givenName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGivenName() {
        return givenName;
    }

    /**
     * Sets the value of the givenName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGivenName(String value) {
        this.givenName = value;
    }

    /**
     * Gets the value of the roles property.
     * 
     * @return
     *     possible object is
     *     {@link Roles }
     *     
     */
    public Roles getRoles() {
        return roles;
    }

    /**
     * Sets the value of the roles property.
     * 
     * @param value
     *     allowed object is
     *     {@link Roles }
     *     
     */
    public void setRoles(Roles value) {
        this.roles = value;
    }

    /**
     * Gets the value of the serviceGroups property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceGroups }
     *     
     */
    public ServiceGroups getServiceGroups() {
        return serviceGroups;
    }

    /**
     * Sets the value of the serviceGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceGroups }
     *     
     */
    public void setServiceGroups(ServiceGroups value) {
        this.serviceGroups = value;
    }

    /**
     * Gets the value of the tosAcceptDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTosAcceptDate() {
        return tosAcceptDate;
    }

    /**
     * Sets the value of the tosAcceptDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTosAcceptDate(XMLGregorianCalendar value) {
        this.tosAcceptDate = value;
    }

    /**
     * Gets the value of the tosAccepted property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getTosAccepted() {
        return tosAccepted;
    }

    /**
     * Sets the value of the tosAccepted property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTosAccepted(Boolean value) {
        this.tosAccepted = value;
    }

    /**
     * Gets the value of the userName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserName(String value) {
        this.userName = value;
    }

}
