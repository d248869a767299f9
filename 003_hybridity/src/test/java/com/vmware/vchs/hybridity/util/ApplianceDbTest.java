/*
 * Inserts three realm nodes and two configuration sections into the local PostgreSQL appliance
 * database, then checks the lookups against them. The realms cover cloud type "non_vsphere", cloud
 * type "VSPHERE", and a node without attributes. The sections cover one with a config and one
 * without. The test also compares the appliance location with the first line of /common/location.
 */
package com.vmware.vchs.hybridity.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CommonEndpointLinkUtils and ApplianceUtils on rows of their own (marked "t":"test") in the appliance database. */
class ApplianceDbTest {

   /**
    * Runs one text of SQL, which may hold several statements, on a new connection that is closed
    * afterwards.
    */
   static void sql(String sql) throws Exception {
      try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/hybridity", "hybridity", "hybridity")) {
         c.createStatement().execute(sql);
      }
   }

   @BeforeAll
   static void rows() throws Exception {
      // Deleting first keeps rows left by an interrupted run from duplicating the ones inserted
      // here.
      clean();
      sql("insert into endpointLink values"
            + " ('{\"t\":\"test\",\"rowType\":\"node\",\"type\":\"realm\",\"uuid\":\"test-r1\",\"attributes\":{\"cloudType\":\"non_vsphere\"}}'),"
            + " ('{\"t\":\"test\",\"rowType\":\"node\",\"type\":\"realm\",\"uuid\":\"test-r2\",\"attributes\":{\"cloudType\":\"VSPHERE\"}}'),"
            + " ('{\"t\":\"test\",\"rowType\":\"node\",\"type\":\"realm\",\"uuid\":\"test-r3\"}');"
            + " insert into ApplianceConfig values ('{\"t\":\"test\",\"section\":\"test-s1\",\"config\":{\"url\":\"https://vc\"}}'),"
            + " ('{\"t\":\"test\",\"section\":\"test-s2\"}')");
   }

   @AfterAll
   static void clean() throws Exception {
      sql("delete from endpointLink where data->>'t' = 'test'; delete from ApplianceConfig where data->>'t' = 'test'");
   }

   @Test
   void endpointLinkRealms() throws Exception {
      assertEquals("test-r2", CommonEndpointLinkUtils.getNodeByIdAndType("test-r2", "realm").getString("uuid"));
      // A known uuid asked for under the wrong type gives an empty object, not null.
      assertEquals(0, CommonEndpointLinkUtils.getNodeByIdAndType("test-r2", "other").length());
      assertTrue(CommonEndpointLinkUtils.isNonVsphereSite("test-r1"));
      assertFalse(CommonEndpointLinkUtils.isNonVsphereSite("test-r2"));
      // A realm without attributes and an unknown uuid fail with different messages, so callers
      // can tell the two cases apart.
      assertEquals("Could not find realm attributes in db",
            assertThrows(Exception.class, () -> CommonEndpointLinkUtils.isNonVsphereSite("test-r3")).getMessage());
      assertEquals("Could not find realm record in db",
            assertThrows(Exception.class, () -> CommonEndpointLinkUtils.isNonVsphereSite("test-none")).getMessage());
      assertThrows(IllegalArgumentException.class, () -> CommonEndpointLinkUtils.getNodeByIdAndType(null, "realm"));
   }

   @Test
   void applianceLocationAndSections() throws Exception {
      String location = Files.readAllLines(Paths.get("/common/location")).get(0).trim();
      assertEquals(location, ApplianceUtils.getMyLocation());
      // The HCX UUID is the part of the location after its first hyphen, e.g. "abc-1234-5678"
      // gives "1234-5678".
      assertEquals(location.substring(location.indexOf('-') + 1), ApplianceUtils.getMyHcxUUID());
      assertEquals("https://vc", ApplianceUtils.getEndpointConfig("test-s1").getString("url"));
      assertEquals("Section test-none not found",
            assertThrows(RuntimeException.class, () -> ApplianceUtils.getEndpointConfig("test-none")).getMessage());
      // A section row that has no config also throws, with a message this test does not check.
      assertThrows(RuntimeException.class, () -> ApplianceUtils.getEndpointConfig("test-s2"));
   }
}
