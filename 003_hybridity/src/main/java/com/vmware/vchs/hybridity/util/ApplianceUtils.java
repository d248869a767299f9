/*
 * Supplies facts about the running appliance: a location UUID read once from a file at class load,
 * a suffix derived from it, a display system type mapped from the appliance type, and
 * configuration sections fetched through a named Postgres function. Because the file is read
 * during static initialization, a missing, unreadable or blank file makes the class fail to load,
 * and every later use of the class fails with it.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.container.GetThisApplianceType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplianceUtils {
   private static final Logger logger = LoggerFactory.getLogger(ApplianceUtils.class);
   private static final String QUERY_NAMESPACE = "applianceConfiguration";

   private static final String GET_SECTION_NAMED_QUERY = "getApplianceConfigSection";
   private static final String SECTION = "SECTION";
   public static final String CONFIG = "config";

   private static final String UUID_FILE_PATH = "/common/location";
   /**
    * Static fields initialize in textual order, so this must stay below the logger, which the
    * loader uses.
    */
   private static final String myUUID = loadUuidFromFile();

   private static String loadUuidFromFile() {
      try {
         List<String> lines = Files.readAllLines(Paths.get(UUID_FILE_PATH));
         // Only the first line counts, after trimming; any further lines are ignored.
         if (lines.isEmpty() || lines.get(0).trim().isEmpty())
            throw new IOException("UUID file at " + UUID_FILE_PATH + " is empty.");
         String uuid = lines.get(0).trim();
         logger.info("Successfully loaded manager UUID {} from {}.", uuid, UUID_FILE_PATH);
         return uuid;
      } catch (IOException e) {
         logger.error("FATAL: Could not initialize UUID from file. Application cannot start.", e);
         throw new ExceptionInInitializerError(e);
      }
   }

   /**
    * Returns everything after the first dash, so "ab-cd-ef" gives "cd-ef"; input without a dash,
    * or whose first dash is its last character, throws.
    */
   private static String extractHcxUUID(String epochUuid) {
      // Use indexOf to find the first occurrence of the dash
      int firstDash = epochUuid.indexOf('-');
      // Check if a dash was found and it's not the last char
      if (firstDash < 0 || firstDash == epochUuid.length() - 1) {
         throw new ExceptionInInitializerError(
            "Unexpected UUID format in " + UUID_FILE_PATH + ": " + epochUuid);
      }
      // Return the substring after the dash
      return epochUuid.substring(firstDash + 1);
   }

   @Deprecated
   public static String getMyUUID() {
      return myUUID;
   }

   public static String getMyLocation() {
      return myUUID;
   }

   public static String getMyHcxUUID() {
      return extractHcxUUID(myUUID);
   }

   public static String getSystemType() throws Exception {
      String applianceType = GetThisApplianceType.getApplianceType();
      // Known short types map to display names; any other value is returned unchanged.
      switch (applianceType) {
         case "hcm":
            return "hcx-enterprise";
         case "nsp":
            return "hcx-cloud";
         case "nfv":
            return "hcx-orchestrator";
         default:
            return applianceType;
      }
   }

   public static JSONObject getEndpointConfig(String section) throws Exception {
      JSONObject config = null;
      JSONObject results = PostgresAdapter.runPostgresqlFunction(
         QUERY_NAMESPACE + '_' + GET_SECTION_NAMED_QUERY, Collections.singletonMap(SECTION, section),
         PostgresAdapter.ADMIN_USER_CONTEXT);
      // A null result or zero rows means the section is absent, which is logged and raised as an
      // unchecked exception.
      if (results == null || results.getInt("rowCount") == 0) {
         String errMsg = String.format("Section %s not found", section);
         logger.error(errMsg);
         throw new RuntimeException(errMsg);
      }
      // Only the first row is used: its config is returned, or, if it has no config element, an
      // exception is thrown.
      for (int i = 0; i < results.getJSONArray("rows").length(); ++i) {
         JSONObject result = results.getJSONArray("rows").getJSONObject(i);
         if (!result.has(CONFIG)) {
            String errMsg = String.format(
               "Missing config element in ApplianceConfig's section: %s", section);
            logger.error(errMsg);
            throw new RuntimeException(errMsg);
         }
         config = result.getJSONObject(CONFIG);
         break;
      }
      return config;
   }
}
