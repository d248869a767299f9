/**
 * Stand-in for the vendor's cloud REST schema package: only the types that 006_networkservice
 * extends or references, with no members, in the vendor's namespace so that they clash with no
 * type of 002_vchs. It declares no Record element; 006's ObjectFactory does.
 */
@XmlSchema(namespace = "http://www.vmware.com/vcloud/v1.5", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vcloud.api.rest.schema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
