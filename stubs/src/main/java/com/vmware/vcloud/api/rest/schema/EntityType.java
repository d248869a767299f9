// Stand-in for the vendor's EntityType (cloud REST schema), base of 006's StatefulEntityType; no members, as 006 uses none.
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityType")
public class EntityType {
}
