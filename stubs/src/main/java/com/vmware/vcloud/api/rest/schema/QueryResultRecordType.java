// Stand-in for the vendor's QueryResultRecordType (cloud REST schema), type of 006's Record element; no members, as 006 uses none.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResultRecordType")
public class QueryResultRecordType {
}
