/**
 * Maps this package to the common v1 namespace, leaving local elements unqualified by default.
 */
@XmlSchema(namespace = "http://www.vmware.com/vchs/common/v1")
package com.vmware.vchs.common.v1;

import javax.xml.bind.annotation.XmlSchema;
