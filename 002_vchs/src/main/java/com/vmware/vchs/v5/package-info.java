/**
 * Puts the package's JAXB types in one XML namespace, with elements written namespace-qualified.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/v5.6", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.v5;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
