/**
 * Puts the XML elements of this package's instance classes in their namespace, with child element
 * names qualified.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/sc/instance/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.sc.instance.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
