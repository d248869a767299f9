/*
 * Round-trips one sample document per binding package through a JAXBContext built from that
 * package name: it marshals to a string, unmarshals, and marshals again. documents() builds each
 * sample with a few distinctive values and pairs it with the strings that must appear in the XML.
 * The parameterized test feeds each pair to roundTrip. The User test instead checks the read-back
 * object field by field, down to nested meta, roles, rights and service groups.
 * JAXBIntrospector.getValue lets both ObjectFactory's JAXBElement wrappers and directly bound root
 * classes such as Members pass through the same code.
 */
package com.vmware.vchs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import com.vmware.vchs.iam.metatypes.v2.Memberinfo;
import com.vmware.vchs.iam.metatypes.v2.Members;
import com.vmware.vchs.iam.metatypes.v2.Meta;
import com.vmware.vchs.iam.v2.Right;
import com.vmware.vchs.iam.v2.Role;
import com.vmware.vchs.iam.v2.Roles;
import com.vmware.vchs.iam.v2.ServiceGroup;
import com.vmware.vchs.iam.v2.ServiceGroups;
import com.vmware.vchs.iam.v2.User;

/** A document of each package, values set, is written and read back through its package's context. */
class DocumentsTest {

    /** Writes doc, reads it back, and checks that the copy writes the same document with the values in it. */
    static Object roundTrip(String contextPath, Object doc, String... values) throws Exception {
        // The context knows only the classes of this one package, found through its ObjectFactory
        // or jaxb.index, so the path must match the document's package or marshalling fails.
        JAXBContext context = JAXBContext.newInstance(contextPath);
        String xml = write(context, doc);
        Object back = context.createUnmarshaller().unmarshal(new StringReader(xml));
        // getValue unwraps a JAXBElement, so the classes compared are the bound types, such as
        // ErrorType rather than JAXBElement; for a root class like Members it returns the object
        // itself.
        assertEquals(JAXBIntrospector.getValue(doc).getClass(), JAXBIntrospector.getValue(back).getClass());
        // Writing the copy must give the identical string, so any field that is dropped or changed
        // on reading shows up as a difference here.
        assertEquals(xml, write(context, back));
        for (String value : values) {
            // Plain substring checks: "month=\"3\"" proves that month was written as an attribute,
            // while the order of the values is not checked.
            assertTrue(xml.contains(value), value + " in " + xml);
        }
        // Returns the unwrapped copy so that a caller can cast it to the bound class, as the User
        // test does.
        return JAXBIntrospector.getValue(back);
    }

    static String write(JAXBContext context, Object doc) throws Exception {
        StringWriter out = new StringWriter();
        // Default marshaller settings are used for both writes, so the two strings can be compared
        // character for character.
        context.createMarshaller().marshal(doc, out);
        return out.toString();
    }

    static Stream<Arguments> documents() {
        // The type comes from ObjectFactory and is wrapped by createError below, because ErrorType
        // alone is not a root element for the marshaller.
        var error = new com.vmware.vchs.common.v1.ObjectFactory().createErrorType();
        error.setStatus(404);
        error.setCode("NOT_FOUND");
        error.setMoreInfo("see-docs");
        var member = new Memberinfo();
        member.setValue("u-7");
        member.setOperation("add");
        var members = new Members();
        members.getMembers().add(member);
        var link = new com.vmware.vchs.sc.common.v1.LinkType();
        link.setHref("https://sc/link");
        link.setRel("self");
        var instance = new com.vmware.vchs.sc.instance.v1.InstanceType();
        instance.setName("inst-1");
        instance.setPlanId("plan-9");
        instance.getLink().add(link);
        var plan = new com.vmware.vchs.sc.service.v1.PlanType();
        plan.setServiceName("compute");
        plan.setRegion("eu-1");
        var service = new com.vmware.vchs.v5.ServiceType();
        service.setServiceType("compute:vpc");
        service.setRegion("us-2");
        var services = new com.vmware.vchs.v5.ServiceListType();
        services.getService().add(service);
        var group = new com.vmware.vchs.vms.billabledata.v1.ServiceGroupType();
        group.setId("sg-1");
        group.setBillingCurrency("EUR");
        var usage = new com.vmware.vchs.vms.billabledata.v5.BilledUsageType();
        usage.setMonth(3);
        usage.setYear(2024);
        // An EntityType with no content must still produce an element, which the expected string
        // "Entity" checks.
        usage.getEntity().add(new com.vmware.vchs.vms.billabledata.v5.EntityType());
        var vmsError = new com.vmware.vchs.vms.common.v5.ErrorType();
        vmsError.setMessage("quota");
        vmsError.setMajorErrorCode(409);
        // Each entry holds the context path, the document and its expected substrings; the path
        // becomes the test's display name through "{0}".
        return Stream.of(
                Arguments.of("com.vmware.vchs.common.v1", new com.vmware.vchs.common.v1.ObjectFactory().createError(error),
                        List.of("404", "NOT_FOUND", "see-docs")),
                Arguments.of("com.vmware.vchs.iam.metatypes.v2", members, List.of("u-7", "add")),
                Arguments.of("com.vmware.vchs.sc.common.v1", new com.vmware.vchs.sc.common.v1.ObjectFactory().createLink(link),
                        List.of("https://sc/link", "self")),
                Arguments.of("com.vmware.vchs.sc.instance.v1",
                        new com.vmware.vchs.sc.instance.v1.ObjectFactory().createInstance(instance),
                        List.of("inst-1", "plan-9", "https://sc/link")),
                Arguments.of("com.vmware.vchs.sc.service.v1", new com.vmware.vchs.sc.service.v1.ObjectFactory().createPlan(plan),
                        List.of("compute", "eu-1")),
                Arguments.of("com.vmware.vchs.v5", new com.vmware.vchs.v5.ObjectFactory().createServices(services),
                        List.of("compute:vpc", "us-2")),
                Arguments.of("com.vmware.vchs.vms.billabledata.v1",
                        new com.vmware.vchs.vms.billabledata.v1.ObjectFactory().createServiceGroup(group),
                        List.of("sg-1", "EUR")),
                Arguments.of("com.vmware.vchs.vms.billabledata.v5",
                        new com.vmware.vchs.vms.billabledata.v5.ObjectFactory().createBilledUsage(usage),
                        List.of("BilledUsage", "month=\"3\"", "2024", "Entity")),
                Arguments.of("com.vmware.vchs.vms.common.v5", new com.vmware.vchs.vms.common.v5.ObjectFactory().createError(vmsError),
                        List.of("quota", "409")));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("documents")
    void documentIsReadBackWithItsValues(String contextPath, Object doc, List<String> values) throws Exception {
        // The expected values arrive as a List and are turned into the varargs array that
        // roundTrip takes.
        roundTrip(contextPath, doc, values.toArray(new String[0]));
    }

    @Test
    void userIsReadBackWithMetaRolesAndServiceGroups() throws Exception {
        User user = new User();
        user.setId("user-1");
        user.setUserName("ana");
        user.setTosAccepted(true);
        Meta meta = new Meta();
        // A date with no time or zone; it reads back as "2024-01-31" only if no time part is added
        // along the way.
        meta.setCreated(DatatypeFactory.newInstance().newXMLGregorianCalendar("2024-01-31"));
        user.setMeta(meta);
        Right right = new Right();
        right.setId("r-1");
        right.setName("read");
        Role role = new Role();
        role.setName("admin");
        role.getRights().add(right);
        user.setRoles(new Roles());
        user.getRoles().getRoles().add(role);
        ServiceGroup group = new ServiceGroup();
        group.setServiceGroupId("sg-1");
        user.setServiceGroups(new ServiceGroups());
        user.getServiceGroups().getServiceGroups().add(group);

        // No expected substrings are passed; the values are checked through the getters below.
        User back = (User) roundTrip("com.vmware.vchs.iam.v2", user);
        assertEquals("user-1", back.getId());
        assertEquals("ana", back.getUserName());
        assertEquals(true, back.getTosAccepted());
        assertEquals("2024-01-31", back.getMeta().getCreated().toXMLFormat());
        // get(0) throws IndexOutOfBoundsException rather than failing an assertion if the role
        // list comes back empty.
        Role roleBack = back.getRoles().getRoles().get(0);
        assertEquals("admin", roleBack.getName());
        assertEquals("read", roleBack.getRights().get(0).getName());
        assertEquals("sg-1", back.getServiceGroups().getServiceGroups().get(0).getServiceGroupId());
    }
}
