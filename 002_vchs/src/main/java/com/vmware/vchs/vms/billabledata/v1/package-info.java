/**
 * Binds the package's JAXB classes to one XML namespace, with namespace-qualified child elements.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/vms/billabledata/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
