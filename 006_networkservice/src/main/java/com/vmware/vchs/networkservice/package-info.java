/**
 * Sets the default XML namespace for this package's bindings and namespace-qualifies local
 * elements.
 */
@XmlSchema(namespace = "http://www.vmware.com/vcloud/networkservice/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
