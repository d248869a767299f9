/**
 * Maps this package to the IAM v2.0 namespace, qualifying local elements.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/iam/v2.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.iam.v2;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
