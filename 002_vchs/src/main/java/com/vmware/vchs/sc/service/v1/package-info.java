/**
 * Puts the XML elements of this package's plan classes in the service namespace, with child
 * element names qualified.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/sc/service/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.sc.service.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
