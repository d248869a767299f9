/*
 * Checks message rendering by locale. The header "fr-CA,en;q=0.5" resolves to a French locale that
 * has HOST_DOWN text, and English renders its own text. An unknown code, the unsupported header
 * "de", and PlatformInfo asked for HOST_DOWN all give null.
 */
package com.vmware.vchs.hybridity.platformmsg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class PlatformMessageTest {

   @Test
   void rendersInTheResolvedLocale() {
      Object[] args = {"h1"};
      assertEquals("Hôte h1 en panne", new PlatformError("HOST_DOWN", PlatformMessage.resolveLocale("fr-CA,en;q=0.5"), args).renderMessage());
      assertEquals("Host h1 down", new PlatformError("HOST_DOWN", Locale.ENGLISH, args).renderMessage());
      assertNull(new PlatformError("NO_SUCH_CODE", Locale.ENGLISH).renderMessage());
      assertNull(PlatformMessage.resolveLocale("de"));
      assertNull(new PlatformInfo("HOST_DOWN", Locale.ENGLISH).renderMessage());
   }
}
