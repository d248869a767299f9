package com.vmware.vchs.networkservice;

import com.vmware.vcloud.api.rest.schema.QueryResultRecordType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vmware.vchs.networkservice package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
    private static final QName _ExternalIpAddressActionList_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                              "ExternalIpAddressActionList");
    private static final QName _IpAddressAllocationList_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                          "IpAddressAllocationList");
    private static final QName _NetworkSummaryList_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                     "NetworkSummaryList");
    private static final QName _VchsOrgVdcNetworkRecord_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                          "VchsOrgVdcNetworkRecord");
    private static final QName _DiagnosticInfo_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/common/1.0",
                                                                 "DiagnosticInfo");
    private static final QName _EdgeGatewayIpAddressList_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                           "EdgeGatewayIpAddressList");
    private static final QName _EdgeGatewaySummaryList_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                         "EdgeGatewaySummaryList");
    private static final QName _EdgeGatewayExternalConnectionList_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                                    "EdgeGatewayExternalConnectionList");
    /**
     * Record is in the base vCloud namespace. It is declared in this registry because the two Vchs
     * record elements name it as their substitution head.
     */
    private static final QName _Record_QNAME = new QName("http://www.vmware.com/vcloud/v1.5", "Record");
    private static final QName _VchsEdgeGatewayRecord_QNAME = new QName("http://www.vmware.com/vcloud/networkservice/1.0",
                                                                        "VchsEdgeGatewayRecord");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vmware.vchs.networkservice
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link EdgeGatewaySummaryListType }
     * 
     */
    public EdgeGatewaySummaryListType createEdgeGatewaySummaryListType() {
        // Each create method returns a fresh instance with no properties set. JAXB may call these
        // methods to instantiate the types of this package while unmarshalling.
        return new EdgeGatewaySummaryListType();
    }

    /**
     * Create an instance of {@link EdgeGatewayIpAddressListType }
     * 
     */
    public EdgeGatewayIpAddressListType createEdgeGatewayIpAddressListType() {
        return new EdgeGatewayIpAddressListType();
    }

    /**
     * Create an instance of {@link QueryResultVchsEdgeGatewayRecordType }
     * 
     */
    public QueryResultVchsEdgeGatewayRecordType createQueryResultVchsEdgeGatewayRecordType() {
        return new QueryResultVchsEdgeGatewayRecordType();
    }

    /**
     * Create an instance of {@link EdgeGatewayExternalConnectionListType }
     * 
     */
    public EdgeGatewayExternalConnectionListType createEdgeGatewayExternalConnectionListType() {
        return new EdgeGatewayExternalConnectionListType();
    }

    /**
     * Create an instance of {@link IpAddressAllocationListType }
     * 
     */
    public IpAddressAllocationListType createIpAddressAllocationListType() {
        return new IpAddressAllocationListType();
    }

    /**
     * Create an instance of {@link ExternalIpAddressActionListType }
     * 
     */
    public ExternalIpAddressActionListType createExternalIpAddressActionListType() {
        return new ExternalIpAddressActionListType();
    }

    /**
     * Create an instance of {@link QueryResultVchsOrgVdcNetworkRecordType }
     * 
     */
    public QueryResultVchsOrgVdcNetworkRecordType createQueryResultVchsOrgVdcNetworkRecordType() {
        return new QueryResultVchsOrgVdcNetworkRecordType();
    }

    /**
     * Create an instance of {@link NetworkSummaryListType }
     * 
     */
    public NetworkSummaryListType createNetworkSummaryListType() {
        return new NetworkSummaryListType();
    }

    /**
     * Create an instance of {@link ExternalIpAddressDeallocationType }
     * 
     */
    public ExternalIpAddressDeallocationType createExternalIpAddressDeallocationType() {
        return new ExternalIpAddressDeallocationType();
    }

    /**
     * Create an instance of {@link EdgeGatewayExternalConnectionType }
     * 
     */
    public EdgeGatewayExternalConnectionType createEdgeGatewayExternalConnectionType() {
        return new EdgeGatewayExternalConnectionType();
    }

    /**
     * Create an instance of {@link IpAddressAllocationType }
     * 
     */
    public IpAddressAllocationType createIpAddressAllocationType() {
        return new IpAddressAllocationType();
    }

    /**
     * Create an instance of {@link NetworkSummaryType }
     * 
     */
    public NetworkSummaryType createNetworkSummaryType() {
        return new NetworkSummaryType();
    }

    /**
     * Create an instance of {@link ExternalIpAddressAllocationType }
     * 
     */
    public ExternalIpAddressAllocationType createExternalIpAddressAllocationType() {
        return new ExternalIpAddressAllocationType();
    }

    /**
     * Create an instance of {@link RoutedNetworkDetailsType }
     * 
     */
    public RoutedNetworkDetailsType createRoutedNetworkDetailsType() {
        return new RoutedNetworkDetailsType();
    }

    /**
     * Create an instance of {@link EdgeGatewaySummaryType }
     * 
     */
    public EdgeGatewaySummaryType createEdgeGatewaySummaryType() {
        return new EdgeGatewaySummaryType();
    }

    /**
     * Create an instance of {@link DirectNetworkDetailsType }
     * 
     */
    public DirectNetworkDetailsType createDirectNetworkDetailsType() {
        return new DirectNetworkDetailsType();
    }

    /**
     * Create an instance of {@link EdgeGatewayIpAddressType }
     * 
     */
    public EdgeGatewayIpAddressType createEdgeGatewayIpAddressType() {
        return new EdgeGatewayIpAddressType();
    }

    /**
     * Create an instance of {@link IpAddressUsageType }
     * 
     */
    public IpAddressUsageType createIpAddressUsageType() {
        return new IpAddressUsageType();
    }

    /**
     * Create an instance of {@link IpAddressType }
     * 
     */
    public IpAddressType createIpAddressType() {
        return new IpAddressType();
    }

    /**
     * Create an instance of {@link DiagnosticInfoType }
     * 
     */
    public DiagnosticInfoType createDiagnosticInfoType() {
        return new DiagnosticInfoType();
    }

    /**
     * Create an instance of {@link VdcAwareEntityType }
     * 
     */
    public VdcAwareEntityType createVdcAwareEntityType() {
        // StatefulEntityType and VdcAwareEntityType are concrete classes, so they can be built
        // directly even though the summary types extend them.
        return new VdcAwareEntityType();
    }

    /**
     * Create an instance of {@link StatefulEntityType }
     * 
     */
    public StatefulEntityType createStatefulEntityType() {
        return new StatefulEntityType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ExternalIpAddressActionListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "ExternalIpAddressActionList")
    public JAXBElement<ExternalIpAddressActionListType> createExternalIpAddressActionList(ExternalIpAddressActionListType value) {
        // A null scope makes this a global element, usable as a document root. A null value still
        // yields a wrapper, and that wrapper reports isNil() as true.
        return new JAXBElement<ExternalIpAddressActionListType>(_ExternalIpAddressActionList_QNAME,
                                                                ExternalIpAddressActionListType.class,
                                                                null,
                                                                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link IpAddressAllocationListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "IpAddressAllocationList")
    public JAXBElement<IpAddressAllocationListType> createIpAddressAllocationList(IpAddressAllocationListType value) {
        return new JAXBElement<IpAddressAllocationListType>(_IpAddressAllocationList_QNAME,
                                                            IpAddressAllocationListType.class,
                                                            null,
                                                            value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link NetworkSummaryListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "NetworkSummaryList")
    public JAXBElement<NetworkSummaryListType> createNetworkSummaryList(NetworkSummaryListType value) {
        return new JAXBElement<NetworkSummaryListType>(_NetworkSummaryList_QNAME, NetworkSummaryListType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link QueryResultVchsOrgVdcNetworkRecordType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "VchsOrgVdcNetworkRecord", substitutionHeadNamespace = "http://www.vmware.com/vcloud/v1.5", substitutionHeadName = "Record")
    public JAXBElement<QueryResultVchsOrgVdcNetworkRecordType> createVchsOrgVdcNetworkRecord(QueryResultVchsOrgVdcNetworkRecordType value) {
        // The substitution head attributes let this element appear wherever the Record element is
        // allowed. Unmarshalling one in such a place yields this wrapper, typed to the Vchs
        // subclass, rather than a plain Record.
        return new JAXBElement<QueryResultVchsOrgVdcNetworkRecordType>(_VchsOrgVdcNetworkRecord_QNAME,
                                                                       QueryResultVchsOrgVdcNetworkRecordType.class,
                                                                       null,
                                                                       value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link DiagnosticInfoType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/common/1.0", name = "DiagnosticInfo")
    public JAXBElement<DiagnosticInfoType> createDiagnosticInfo(DiagnosticInfoType value) {
        // This QName is in the common namespace, matching the annotation above rather than the
        // package default.
        return new JAXBElement<DiagnosticInfoType>(_DiagnosticInfo_QNAME, DiagnosticInfoType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link EdgeGatewayIpAddressListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "EdgeGatewayIpAddressList")
    public JAXBElement<EdgeGatewayIpAddressListType> createEdgeGatewayIpAddressList(EdgeGatewayIpAddressListType value) {
        return new JAXBElement<EdgeGatewayIpAddressListType>(_EdgeGatewayIpAddressList_QNAME,
                                                             EdgeGatewayIpAddressListType.class,
                                                             null,
                                                             value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link EdgeGatewaySummaryListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "EdgeGatewaySummaryList")
    public JAXBElement<EdgeGatewaySummaryListType> createEdgeGatewaySummaryList(EdgeGatewaySummaryListType value) {
        return new JAXBElement<EdgeGatewaySummaryListType>(_EdgeGatewaySummaryList_QNAME,
                                                           EdgeGatewaySummaryListType.class,
                                                           null,
                                                           value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link EdgeGatewayExternalConnectionListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "EdgeGatewayExternalConnectionList")
    public JAXBElement<EdgeGatewayExternalConnectionListType> createEdgeGatewayExternalConnectionList(EdgeGatewayExternalConnectionListType value) {
        return new JAXBElement<EdgeGatewayExternalConnectionListType>(_EdgeGatewayExternalConnectionList_QNAME,
                                                                      EdgeGatewayExternalConnectionListType.class,
                                                                      null,
                                                                      value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link QueryResultRecordType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/v1.5", name = "Record")
    public JAXBElement<QueryResultRecordType> createRecord(QueryResultRecordType value) {
        // The declared type is the base record type, so any subclass value, Vchs ones included, is
        // written under the name Record with an xsi:type attribute. It is not written under its
        // own substituted element name.
        return new JAXBElement<QueryResultRecordType>(_Record_QNAME, QueryResultRecordType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link QueryResultVchsEdgeGatewayRecordType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", name = "VchsEdgeGatewayRecord", substitutionHeadNamespace = "http://www.vmware.com/vcloud/v1.5", substitutionHeadName = "Record")
    public JAXBElement<QueryResultVchsEdgeGatewayRecordType> createVchsEdgeGatewayRecord(QueryResultVchsEdgeGatewayRecordType value) {
        // Same substitution for Record as the network record element. Passing the value through
        // this method, instead of createRecord, writes it as VchsEdgeGatewayRecord.
        return new JAXBElement<QueryResultVchsEdgeGatewayRecordType>(_VchsEdgeGatewayRecord_QNAME,
                                                                     QueryResultVchsEdgeGatewayRecordType.class,
                                                                     null,
                                                                     value);
    }

}
