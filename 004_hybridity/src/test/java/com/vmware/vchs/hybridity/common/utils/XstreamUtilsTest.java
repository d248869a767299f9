/*
 * Checks that the XStream from XstreamUtils reads back a whitelisted list and an allowed DTO type
 * but refuses a type outside its allowed set.
 */
package com.vmware.vchs.hybridity.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ForbiddenClassException;
import com.vmware.vchs.hybridity.adapters.nsx.dto.GlobalInfoDto;

class XstreamUtilsTest {

    @Test
    void readsWhitelistedListAndRefusesOthers() {
        XStream xs = XstreamUtils.getXstream();
        List<String> list = new ArrayList<>(List.of("a", "b"));
        assertEquals(list, xs.fromXML(xs.toXML(list)));
        // Hand-written XML naming ArrayList is read as well, not only XML this instance wrote.
        assertEquals(list, xs.fromXML("<java.util.ArrayList><string>a</string><string>b</string></java.util.ArrayList>"));
        assertEquals(GlobalInfoDto.class, xs.fromXML("<com.vmware.vchs.hybridity.adapters.nsx.dto.GlobalInfoDto/>").getClass());
        // HashMap is not allowed, so reading it back throws ForbiddenClassException even though
        // the same instance wrote it.
        assertThrows(ForbiddenClassException.class, () -> xs.fromXML(xs.toXML(new HashMap<>())));
    }
}
