/*
 * Checks GetThisApplianceType against three sources: a vchsApplication.json that FileConfigLoader
 * reads from a temporary directory, the machine's version properties file, and rows inserted into
 * the local PostgreSQL database. Its own rows are marked "t":"test-type" so that clean deletes
 * exactly them, both before the insert and after all tests. The database and the version file must
 * already exist on the machine running the tests.
 */
package com.vmware.vchs.hybridity.container;

import static org.junit.jupiter.api.Assertions.*;

import com.vmware.vchs.hybridity.util.ApplianceUtils;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Type from FileConfigLoader, version from /common/versions/version.properties, section and HCX node from the database. */
class GetThisApplianceTypeTest {

   /**
    * Opens a fresh connection for each call and runs the given text, which may hold several
    * statements separated by semicolons. The connection is closed even when a statement fails.
    */
   static void sql(String sql) throws Exception {
      try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/hybridity", "hybridity", "hybridity")) {
         c.createStatement().execute(sql);
      }
   }

   @AfterAll
   static void clean() throws Exception {
      sql("delete from endpointLink where data->>'t' = 'test-type'; delete from ApplianceConfig where data->>'t' = 'test-type'");
   }

   @Test
   void typeAndVersion(@TempDir Path dir) throws Exception {
      Files.writeString(dir.resolve("vchsApplication.json"), "{\"applianceType\":\"nsp\",\"installerType\":\"hcx-swmgr\"}");
      FileConfigLoader.getInstance().initialize(dir.toString());
      assertEquals("nsp", GetThisApplianceType.getApplianceType());
      assertEquals("hcx-swmgr", GetThisApplianceType.getInstallerType());
      // With only these two keys in the file, the variant is an empty string rather than null.
      assertEquals("", GetThisApplianceType.getApplianceHCXVariant());
      assertEquals("hcx-cloud", ApplianceUtils.getSystemType());

      Properties p = new Properties();
      try (FileInputStream in = new FileInputStream("/common/versions/version.properties")) {
         p.load(in);
      }
      // The expected version is the four marketing fields and the build number joined with dots,
      // e.g. 4, 2, 0, 1 and 123 give "4.2.0.1.123".
      assertEquals(String.join(".", p.getProperty("em.marketingMajorVersion"), p.getProperty("em.marketingMinorVersion"),
            p.getProperty("em.marketingMaintenanceVersion"), p.getProperty("em.marketingPatchVersion"), p.getProperty("em.buildNumber")),
            GetThisApplianceType.getVersion());
      assertEquals(Integer.parseInt(p.getProperty("hcx.releaseCodeNumber")), GetThisApplianceType.getReleaseCodeNumber());
   }

   @Test
   void sectionAndHcxNodeFromTheDatabase() throws Exception {
      // Deleting first removes rows left by an earlier run that stopped before its AfterAll.
      clean();
      sql("insert into ApplianceConfig values ('{\"t\":\"test-type\",\"section\":\"test-section\",\"config\":{\"k\":\"v\"}}');"
            + " insert into endpointLink values ('{\"t\":\"test-type\",\"type\":\"hybridityManager\",\"rowType\":\"node\",\"applianceType\":\"hcx\",\"uuid\":\"test-hcx\"}')");
      assertEquals("v", GetThisApplianceType.getSectionConfig("test-section").getString("k"));
      // A section with no row gives an empty object, not null or an exception.
      assertEquals(0, GetThisApplianceType.getSectionConfig("test-none").length());
      assertEquals("hcx", GetThisApplianceType.getHCXNode().getString("applianceType"));
   }
}
