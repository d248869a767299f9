package com.vmware.vchs.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for LinkType complex type, the element type of Link and the base of VdcLinkType.
 * <p>
 * No schema fragment describes its own content, so it adds no member to its subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkType")
@XmlSeeAlso({ VdcLinkType.class })
public class LinkType {
}
