package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for PropertyType complex type.
 * <p>
 * No schema fragment describes its content and no caller reads or sets a member, so it binds an
 * element without content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyType")
public class PropertyType {
}
