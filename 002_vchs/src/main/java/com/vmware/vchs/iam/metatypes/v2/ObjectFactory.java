package com.vmware.vchs.iam.metatypes.v2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.vmware.vchs.iam.metatypes.v2 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Display_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "display");
    /**
     * This companyId lives in the metatypes namespace. User's companyId is a separate local
     * element in the iam v2 namespace.
     */
    private final static QName _CompanyId_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "companyId");
    private final static QName _Value_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "value");
    private final static QName _Modified_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "modified");
    private final static QName _DisplayName_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "displayName");
    /**
     * id and name are the element names Right declares explicitly in this namespace.
     */
    private final static QName _Id_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "id");
    private final static QName _Member_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "member");
    private final static QName _Operation_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "operation");
    private final static QName _Description_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "description");
    private final static QName _Name_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "name");
    private final static QName _Created_QNAME = new QName("http://www.vmware.com/vchs/iam/MetaTypes/v2.0", "created");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.vmware.vchs.iam.metatypes.v2
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Memberinfo }
     * 
     */
    public Memberinfo createMemberinfo() {
        // Memberinfo has no root element annotation, so at top level it is marshalled through
        // createMember(Memberinfo).
        return new Memberinfo();
    }

    /**
     * Create an instance of {@link Members }
     * 
     */
    public Members createMembers() {
        return new Members();
    }

    /**
     * Create an instance of {@link Member }
     * 
     */
    public Member createMember() {
        // This is not the same as createMember(Memberinfo) below. This one builds a Member object,
        // while that one wraps any Memberinfo in a member element.
        return new Member();
    }

    /**
     * Create an instance of {@link Meta }
     * 
     */
    public Meta createMeta() {
        return new Meta();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "display")
    public JAXBElement<String> createDisplay(String value) {
        // Every wrapper uses a null scope, so each element is global. The declared value type is
        // fixed per element: created and modified hold XMLGregorianCalendar, and the rest hold
        // String.
        return new JAXBElement<String>(_Display_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "companyId")
    public JAXBElement<String> createCompanyId(String value) {
        return new JAXBElement<String>(_CompanyId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "value")
    public JAXBElement<String> createValue(String value) {
        return new JAXBElement<String>(_Value_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "modified")
    public JAXBElement<XMLGregorianCalendar> createModified(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_Modified_QNAME, XMLGregorianCalendar.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "displayName")
    public JAXBElement<String> createDisplayName(String value) {
        return new JAXBElement<String>(_DisplayName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "id")
    public JAXBElement<String> createId(String value) {
        return new JAXBElement<String>(_Id_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Memberinfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "member")
    public JAXBElement<Memberinfo> createMember(Memberinfo value) {
        // The declared type is Memberinfo, so a Member passed here is accepted and is written with
        // xsi:type to mark the subclass.
        return new JAXBElement<Memberinfo>(_Member_QNAME, Memberinfo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "operation")
    public JAXBElement<String> createOperation(String value) {
        return new JAXBElement<String>(_Operation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "description")
    public JAXBElement<String> createDescription(String value) {
        return new JAXBElement<String>(_Description_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "name")
    public JAXBElement<String> createName(String value) {
        return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", name = "created")
    public JAXBElement<XMLGregorianCalendar> createCreated(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_Created_QNAME, XMLGregorianCalendar.class, null, value);
    }

}
