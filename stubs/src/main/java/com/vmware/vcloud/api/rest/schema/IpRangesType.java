// Stand-in for the vendor's IpRangesType (cloud REST schema), type of 006's IpRanges element; no members, as 006 uses none.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IpRangesType")
public class IpRangesType {
}
