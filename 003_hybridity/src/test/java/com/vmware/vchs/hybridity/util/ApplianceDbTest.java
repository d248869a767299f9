package com.vmware.vchs.hybridity.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CommonEndpointLinkUtils and ApplianceUtils on rows of their own (marked "t":"i9") in the appliance database. */
class ApplianceDbTest {

   static void sql(String sql) throws Exception {
      try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/hybridity", "hybridity", "hybridity")) {
         c.createStatement().execute(sql);
      }
   }

   @BeforeAll
   static void rows() throws Exception {
      clean();
      sql("insert into endpointLink values"
            + " ('{\"t\":\"i9\",\"rowType\":\"node\",\"type\":\"realm\",\"uuid\":\"i9-r1\",\"attributes\":{\"cloudType\":\"non_vsphere\"}}'),"
            + " ('{\"t\":\"i9\",\"rowType\":\"node\",\"type\":\"realm\",\"uuid\":\"i9-r2\",\"attributes\":{\"cloudType\":\"VSPHERE\"}}'),"
            + " ('{\"t\":\"i9\",\"rowType\":\"node\",\"type\":\"realm\",\"uuid\":\"i9-r3\"}');"
            + " insert into ApplianceConfig values ('{\"t\":\"i9\",\"section\":\"i9-s1\",\"config\":{\"url\":\"https://vc\"}}'),"
            + " ('{\"t\":\"i9\",\"section\":\"i9-s2\"}')");
   }

   @AfterAll
   static void clean() throws Exception {
      sql("delete from endpointLink where data->>'t' = 'i9'; delete from ApplianceConfig where data->>'t' = 'i9'");
   }

   @Test
   void endpointLinkRealms() throws Exception {
      assertEquals("i9-r2", CommonEndpointLinkUtils.getNodeByIdAndType("i9-r2", "realm").getString("uuid"));
      assertEquals(0, CommonEndpointLinkUtils.getNodeByIdAndType("i9-r2", "other").length());
      assertTrue(CommonEndpointLinkUtils.isNonVsphereSite("i9-r1"));
      assertFalse(CommonEndpointLinkUtils.isNonVsphereSite("i9-r2"));
      assertEquals("Could not find realm attributes in db",
            assertThrows(Exception.class, () -> CommonEndpointLinkUtils.isNonVsphereSite("i9-r3")).getMessage());
      assertEquals("Could not find realm record in db",
            assertThrows(Exception.class, () -> CommonEndpointLinkUtils.isNonVsphereSite("i9-none")).getMessage());
      assertThrows(IllegalArgumentException.class, () -> CommonEndpointLinkUtils.getNodeByIdAndType(null, "realm"));
   }

   @Test
   void applianceLocationAndSections() throws Exception {
      String location = Files.readAllLines(Paths.get("/common/location")).get(0).trim();
      assertEquals(location, ApplianceUtils.getMyLocation());
      assertEquals(location.substring(location.indexOf('-') + 1), ApplianceUtils.getMyHcxUUID());
      assertEquals("https://vc", ApplianceUtils.getEndpointConfig("i9-s1").getString("url"));
      assertEquals("Section i9-none not found",
            assertThrows(RuntimeException.class, () -> ApplianceUtils.getEndpointConfig("i9-none")).getMessage());
      assertThrows(RuntimeException.class, () -> ApplianceUtils.getEndpointConfig("i9-s2"));
   }
}
