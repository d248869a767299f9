package com.vmware.vchs.iam.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for company complex type, a concrete {@link ScimCore}.
 * 
 * <p>No schema fragment describes content of its own, so it carries ScimCore's meta, schemas,
 * state and id only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "company")
@XmlRootElement(name = "Company")
public class Company
    extends ScimCore
{

}
