/**
 * Maps this package to the MetaTypes namespace, qualifying local elements as well.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/iam/MetaTypes/v2.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.vchs.iam.metatypes.v2;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
