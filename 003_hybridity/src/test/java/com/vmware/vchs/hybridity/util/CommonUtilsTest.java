/*
 * Checks the URL and version-string helpers of CommonUtils.
 */
package com.vmware.vchs.hybridity.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

class CommonUtilsTest {

   @Test
   void baseUrlsKeepOnlyNonDefaultPorts() throws Exception {
      // Without a scheme, https is assumed. A port is kept only when it is not the scheme's
      // default, so 80 is dropped for http but kept for https.
      assertEquals("https://host.example", CommonUtils.getBaseUrlString("host.example/path"));
      assertEquals("http://h", CommonUtils.getBaseUrlString("http://h:80/x"));
      assertEquals("https://h:80", CommonUtils.getBaseUrlString("https://h:80/x"));
      assertEquals("http://h:8080", CommonUtils.getBaseUrlString("http://h:8080"));
      assertEquals("h:8443", CommonUtils.getHostIpAndPort("https://h:8443/a"));
      assertEquals("h", CommonUtils.getHostIpAndPort("https://h/a"));
   }

   @Test
   void versionHelpers() {
      // Parts compare as numbers, so "4.10" ranks above "4.9". Missing trailing parts count as
      // zero. A non-numeric or empty version ranks lower.
      assertEquals(1, CommonUtils.compareVersions("4.10", "4.9"));
      assertEquals(0, CommonUtils.compareVersions("4.1", "4.1.0"));
      assertEquals(-1, CommonUtils.compareVersions("4.x", "4.1"));
      assertEquals(-1, CommonUtils.compareVersions("", "4.1"));
      // Picks the highest version by that numeric order, so "2.1.0" beats "1.10.0", which would
      // win as text.
      assertEquals("2.1.0", CommonUtils.getHighestSupportedApiVersion(Set.of("1.9.9", "2.0.5", "2.1.0", "1.10.0")));
   }
}
