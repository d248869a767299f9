/*
 * Checks that VersionUtils compares dotted versions part by part and strips the build number.
 */
package com.vmware.vchs.hybridity.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VersionUtilsTest {

    @Test
    void comparesVersions() {
        // 10 beats 9 as a number, not as text, and missing parts count as zero, so 1.2 equals
        // 1.2.0.
        assertEquals(1, VersionUtils.compare("1.10", "1.9"));
        assertEquals(-1, VersionUtils.compare("4.5", "4.5.1"));
        assertEquals(0, VersionUtils.compare("1.2", "1.2.0"));
        assertEquals(-1, VersionUtils.compare("", "1"));
        assertEquals(-1, VersionUtils.compare("1.x", "1.0"));
        assertEquals("4.5.0", VersionUtils.getVersionWithoutBuildNumber("4.5.0.1234"));
    }
}
