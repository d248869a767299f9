package com.vmware.vchs.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for EntityType complex type, the base of this package's entities.
 * <p>
 * No schema fragment describes its own content, so it adds no member to its subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityType")
@XmlSeeAlso({ ComputeType.class, ServiceListType.class, SessionType.class, VCloudSessionType.class })
public class EntityType {
}
