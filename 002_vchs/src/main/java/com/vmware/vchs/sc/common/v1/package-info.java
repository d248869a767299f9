/**
 * Puts the XML elements of this package's classes in the common namespace, with child element
 * names namespace-qualified.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/sc/common/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.sc.common.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
