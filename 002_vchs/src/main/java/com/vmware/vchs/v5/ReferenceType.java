package com.vmware.vchs.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ReferenceType complex type, the base of this package's references.
 * <p>
 * No schema fragment describes its own content, so it adds no member to its subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceType")
@XmlSeeAlso({ ServiceType.class, VdcReferenceType.class })
public class ReferenceType {
}
