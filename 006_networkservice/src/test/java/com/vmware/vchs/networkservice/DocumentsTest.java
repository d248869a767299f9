/*
 * Checks the JAXB binding of the networkservice package. A Vchs edge gateway record is marshalled
 * through ObjectFactory's Record element and read back as the same subtype with its fields intact.
 * A single context can also be built over all the listed packages together.
 */
package com.vmware.vchs.networkservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.Test;

class DocumentsTest {

    @Test
    void recordIsReadBackAsItsVchsSubtype() throws Exception {
        QueryResultVchsEdgeGatewayRecordType record = new QueryResultVchsEdgeGatewayRecordType();
        record.setVdcName("vdc-a");
        record.setExternalIpAddress("192.0.2.10");
        record.setNumberOfExternalIpAddressesAllocated(4);
        JAXBContext context = JAXBContext.newInstance("com.vmware.vchs.networkservice");
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(new ObjectFactory().createRecord(record), xml);
        // The XML is passed as the failure message, so a missing namespace shows what was written.
        assertTrue(xml.toString().contains("http://www.vmware.com/vcloud/v1.5"), xml.toString());

        JAXBElement<?> back = (JAXBElement<?>) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals("Record", back.getName().getLocalPart());
        // assertInstanceOf checks and casts in one step: the value must come back as the Vchs
        // subtype, not as its base record type.
        QueryResultVchsEdgeGatewayRecordType read = assertInstanceOf(QueryResultVchsEdgeGatewayRecordType.class, back.getValue());
        assertEquals("vdc-a", read.getVdcName());
        assertEquals("192.0.2.10", read.getExternalIpAddress());
        assertEquals(4, read.getNumberOfExternalIpAddressesAllocated());
    }

    @Test
    void oneContextHoldsEveryPackageOfBothFolders() throws Exception {
        // Building one context fails if any packages declare clashing XML types or elements, so
        // success shows that they coexist.
        assertNotNull(JAXBContext.newInstance("com.vmware.vchs.common.v1:com.vmware.vchs.iam.metatypes.v2:"
                + "com.vmware.vchs.iam.v2:com.vmware.vchs.sc.common.v1:com.vmware.vchs.sc.instance.v1:"
                + "com.vmware.vchs.sc.service.v1:com.vmware.vchs.v5:com.vmware.vchs.vms.billabledata.v1:"
                + "com.vmware.vchs.vms.billabledata.v5:com.vmware.vchs.vms.common.v5:com.vmware.vchs.networkservice"));
    }
}
