// Stand-in for the vendor's QueryResultOrgVdcNetworkRecordType (cloud REST schema), the base of 006's
// Vchs record type; no members, as 006 uses none.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResultOrgVdcNetworkRecordType")
public class QueryResultOrgVdcNetworkRecordType extends QueryResultRecordType {
}
