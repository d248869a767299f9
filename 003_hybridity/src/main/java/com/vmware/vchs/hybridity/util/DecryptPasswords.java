/*
 * Loads stored configuration and credential records from the Postgres database under the admin
 * user context and replaces their encrypted password fields with plaintext. The constructor runs
 * eleven fetch methods in a fixed order and stores each result in a field, which the getters
 * expose and the setters can replace. An exception from any fetch stops construction, so no
 * instance exists. Each fetch runs one query or database function, walks the returned rows,
 * rewrites password values in place through PasswordUtil or KeyStoreUtil, and returns either the
 * rows array itself or a new array of selected entries. A missing or empty result gives an empty
 * array from some fetches and null from others.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.QueryBuilder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Statement;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecryptPasswords {

   /**
    * Each of these arrays is filled once by the constructor. A getter can return null wherever the
    * matching fetch returns null, so callers must check before iterating.
    */
   JSONArray decryptedApplianceConfigs = null;
   JSONArray decryptedInterconnectAppliance = null;
   JSONArray decryptedInterconnectApplianceWithBackupRowType = null;
   JSONArray decryptedInterconnectApplianceBackupRecords = null;
   JSONArray decryptedInterconnectApplianceCreds = null;
   JSONArray decryptedFleetAppliance = null;
   JSONArray decryptedHcxDeployedSddcs = null;
   JSONArray decryptedEndpointLink = null;
   JSONArray decryptedVACConfiguration = null;
   JSONArray decryptedFtpServerConfig = null;
   JSONArray decryptedBackupScheduleConfig = null;
   private static final  String QUERY_NAMESPACE = "applianceConfiguration";
   private static final String SECTION = "SECTION";
   public static final String CONFIG = "config";
   private static final String GET_SECTION_NAMED_QUERY = "getApplianceConfigSection";
   private  static final String REGEX = "\"(.*?[pP]assword)\"\\s*:\\s*\"(.*?)\\s*\"";
   private static final Pattern PASSWORD_GROUPPER = Pattern.compile(REGEX);

   public JSONArray getDecryptedVACConfiguration() {
      return decryptedVACConfiguration;
   }

   public void setDecryptedVACConfiguration(JSONArray decryptedVACConfiguration) {
      this.decryptedVACConfiguration = decryptedVACConfiguration;
   }

   public JSONArray getDecryptedApplianceConfigs() {
      return decryptedApplianceConfigs;
   }

   public void setDecryptedApplianceConfigs(JSONArray decryptedConfigs) {
      this.decryptedApplianceConfigs = decryptedConfigs;
   }

   public JSONArray getDecryptedInterconnectAppliance() {
      return this.decryptedInterconnectAppliance;
   }

   public void setDecryptedInterconnectAppliance(JSONArray decryptedInterconnectAppliance) {
      this.decryptedInterconnectAppliance = decryptedInterconnectAppliance;
   }

   public JSONArray getDecryptedInterconnectApplianceWithBackupRowType() {
      return decryptedInterconnectApplianceWithBackupRowType;
   }

   public void setDecryptedInterconnectApplianceWithBackupRowType(JSONArray decryptedInterconnectApplianceWithBackupRowType) {
      this.decryptedInterconnectApplianceWithBackupRowType = decryptedInterconnectApplianceWithBackupRowType;
   }

   public JSONArray getDecryptedInterconnectApplianceBackupRecords() {
      return decryptedInterconnectApplianceBackupRecords;
   }

   public void setDecryptedInterconnectApplianceBackupRecords(JSONArray decryptedInterconnectApplianceBackupRecords) {
      this.decryptedInterconnectApplianceBackupRecords = decryptedInterconnectApplianceBackupRecords;
   }

   public JSONArray getDecryptedInterconnectApplianceCreds() {
      return this.decryptedInterconnectApplianceCreds;
   }

   public void setDecryptedInterconnectApplianceCreds(JSONArray decryptedInterconnectApplianceCreds) {
      this.decryptedInterconnectApplianceCreds = decryptedInterconnectApplianceCreds;
   }

   public JSONArray getDecryptedFleetAppliance() {
      return this.decryptedFleetAppliance;
   }

   public void setDecryptedFleetAppliance(JSONArray decryptedFleetAppliance) {
      this.decryptedFleetAppliance = decryptedFleetAppliance;
   }

   public JSONArray getDecryptedHcxDeployedSddcs() {
      return this.decryptedHcxDeployedSddcs;
   }

   public void setDecryptedHcxDeployedSddcs(JSONArray decryptedHcxDeployedSddcs) {
      this.decryptedHcxDeployedSddcs = decryptedHcxDeployedSddcs;
   }

   public JSONArray getDecryptedEndpointLink() {
      return decryptedEndpointLink;
   }

   public void setDecryptedEndpointLink(JSONArray decryptedEndpointLink) {
      this.decryptedEndpointLink = decryptedEndpointLink;
   }

   public JSONArray getDecryptedFtpServerConfig() {
      return this.decryptedFtpServerConfig;
   }

   public void setDecryptedFtpServeConfig(JSONArray decryptedFtpServerConfig) {
      this.decryptedFtpServerConfig = decryptedFtpServerConfig;
   }

   public JSONArray getDecryptedBackupScheduleConfig() {
      return this.decryptedBackupScheduleConfig;
   }

   public void setDecryptedBackupScheduleConfig(JSONArray decryptedBackupScheduleConfig) {
      this.decryptedBackupScheduleConfig = decryptedBackupScheduleConfig;
   }

   private static final Logger logger = LoggerFactory.getLogger(DecryptPasswords.class);
   private static final String APPLIANCE_CONFIG_KEY = "applianceConfig";
   private static final String ROOT_PASSWORD_KEY = "encryptedRootPassword";
   private static final String ADMIN_PASSWORD_KEY = "encryptedAdminPassword";

   /**
    * The fetches run one after another with no error handling. The first one to throw ends
    * construction, and the later tables are never read. A caller therefore either gets every field
    * populated or gets the exception.
    */
   public DecryptPasswords() throws Exception {
      decryptedApplianceConfigs = this.fetchApplianceConfigs();
      decryptedInterconnectAppliance = this.fetchInterconnectAppliance();
      decryptedInterconnectApplianceWithBackupRowType = this.fetchInterconnectApplianceBackup();
      decryptedInterconnectApplianceBackupRecords = this.fetchInterconnectApplianceBackupRecords();
      decryptedInterconnectApplianceCreds = this.fetchInterconnectApplianceCreds();
      decryptedFleetAppliance = this.fetchFleetAppliances();
      decryptedHcxDeployedSddcs = this.fetchDeployedSddcs();
      decryptedEndpointLink = this.fetchEndPointLink();
      decryptedVACConfiguration = this.fetchVACConfiguration();
      decryptedFtpServerConfig = this.fetchFtpServerConfig();
      decryptedBackupScheduleConfig = this.fetchBackupScheduleConfig();
   }

   /**
    * Asks the endpointLink_getAllLinks function for paired realm links and decrypts the password
    * on both the source and destination side of each link. Every link row is appended to the
    * result, including links with no password on either side. When there are no rows the result is
    * an empty array, never null.
    */
   private JSONArray fetchEndPointLink() throws Exception {
      JSONObject result;
      JSONObject realmManagerFilter = new JSONObject();
      JSONArray realmLinks = null;
      JSONArray realmLinkLists = new JSONArray();

      // Together with rowType "link", this filter limits the function to REALM_PAIRED link rows.
      realmManagerFilter.put("type", "REALM_PAIRED");

      realmManagerFilter.put("rowType", "link");

      result = PostgresAdapter.runPostgresqlFunction("endpointLink_getAllLinks", realmManagerFilter, PostgresAdapter.ADMIN_USER_CONTEXT);

      realmLinks = result.optJSONArray("rows");
      if (realmLinks == null || realmLinks.length() < 1) {
         return realmLinkLists;
      }

      logger.info("Decrypting endpointLink passwords");

      for(int k = 0; k < realmLinks.length(); k++) {
         JSONObject realmLink = realmLinks.getJSONObject(k);
         JSONObject destination = realmLink.optJSONObject("destination");
         JSONObject source = realmLink.optJSONObject("source");

         // A side with a missing or empty password is left untouched. Only non-empty values go
         // through PasswordUtil.decrypt, and the plaintext replaces the ciphertext in the same
         // JSONObject that is appended below.
         if (destination != null && StringUtils.isNotEmpty(destination.optString("password"))) {
            String passWord = destination.optString("password");
            destination.put("password",PasswordUtil.decrypt(passWord));
         }

         if (source != null && StringUtils.isNotEmpty(source.optString("password"))) {
            String pwd = source.optString("password");
            source.put("password", PasswordUtil.decrypt(pwd));
         }

         realmLinkLists.put(realmLink);
      }
      return realmLinkLists;
   }

   /**
    * Reads the config and section columns of every ApplianceConfig row and decrypts passwords,
    * with a different place to look for each section type. Each returned config object gets a
    * "section" key naming its section. A config is left out of the result when its section has
    * nowhere to decrypt, so the output can be shorter than the row count.
    */
   private JSONArray fetchApplianceConfigs() throws Exception {
      JSONArray sectionConfigs = new JSONArray();
      Map<String, String> aliasMap = new HashMap<>();
      aliasMap.put(CONFIG, CONFIG);
      aliasMap.put("section", "section");
      Statement selectStatement = QueryBuilder.select(aliasMap).from("ApplianceConfig");
      JSONObject results = PostgresAdapter.runQuery(selectStatement, new HashMap<>(), PostgresAdapter.ADMIN_USER_CONTEXT);
      // Jettison's getInt throws a JSONException if "rowCount" is absent. A rowCount of zero
      // returns the empty array before "rows" is read.
      if(results == null || results.getInt("rowCount") == 0) {
         logger.debug("No ApplianceConfig section found.");
         return sectionConfigs;
      }

      JSONArray rows = results.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return sectionConfigs;
      }

      logger.info("Decrypting Appliance Config");
      for (int i = 0; i < rows.length(); i++) {
         JSONObject result = rows.getJSONObject(i);
         // A row without a config is skipped. Without this check, getJSONObject on the next lines
         // would throw and abort the whole constructor.
         if(!result.has(CONFIG)) {
            logger.info("Missing config element in ApplianceConfig's section: {}", result.opt("section"));
            continue;
         }

         String section = result.optString("section");
         JSONObject sectionConfig = result.getJSONObject(CONFIG);
         // Cases are chosen on the section string; a row with no section gives "" and falls to
         // default. Example: section "rmq" with config {hosts:[{password:p},{}]} decrypts the
         // first host, leaves the second alone, and appends the config. Section "bss" with config
         // {bss:{password:p}} decrypts the nested value. Section "smtp" with {password:p} decrypts
         // the top-level value.
         switch (section) {
         case "rmq":
            if (sectionConfig.has("hosts")) {
               JSONArray rmqHosts = sectionConfig.getJSONArray("hosts");
               for (int index = 0; index < rmqHosts.length(); index++) {
                  JSONObject rmqHost = rmqHosts.getJSONObject(index);
                  if (StringUtils.isNotEmpty(rmqHost.optString("password"))) {
                     String password = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT,
                        rmqHost.getString("password"), true);
                     rmqHost.put("password", password);
                  }
               }
               // In the rmq case the config is appended whenever a hosts array exists, even if no
               // host in it had a password.
               sectionConfig.put("section", section);
               sectionConfigs.put(sectionConfig);
            }
            break;
         case "bss":
            if (sectionConfig.has("bss")) {
               JSONObject bss = sectionConfig.getJSONObject("bss");
               if (StringUtils.isNotEmpty(bss.optString("password"))) {
                  String password =
                     KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, bss.getString("password"), true);
                  bss.put("password", password);
                  // Unlike rmq, a bss config is appended only when its nested password was found
                  // and decrypted.
                  sectionConfig.put("section", section);
                  sectionConfigs.put(sectionConfig);

               } else {
                  logger.warn("No password found for BSS section in appliance config");
               }
            }
            break;
         default:
            // Any other section is expected to keep its password at the top level of the config. A
            // config without one is logged and dropped.
            if (StringUtils.isNotEmpty(sectionConfig.optString("password"))) {
               String password =
                  KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, sectionConfig.getString("password"), true);
               sectionConfig.put("password", password);
               sectionConfig.put("section", result.optString("section"));
               sectionConfigs.put(sectionConfig);
            } else {
               logger.warn("No password found for {} section in appliance config", result.optString("section"));
            }
            break;
         }
      }
      return sectionConfigs;
   }

   /**
    * Fetches APPLIANCE rows from interconnect_getInterconnectAppliances and decrypts every
    * credential password of the appliances that belong to this endpoint. It returns the function's
    * own rows array, mutated in place, so non-local appliances stay in it with their passwords
    * still encrypted. It returns null when the function gives null or no rows array, and returns
    * the empty array when there are no rows.
    */
   private JSONArray fetchInterconnectAppliance() throws Exception {
      JSONArray interconnectApliances = null;
      JSONObject result =
            PostgresAdapter.runPostgresqlFunction("interconnect_getInterconnectAppliances", new JSONObject().put("rowType", "APPLIANCE"),
               PostgresAdapter.ADMIN_USER_CONTEXT);

      if (result == null) {
         return interconnectApliances;
      }

      if (result != null && result.optJSONArray("rows") != null) {
         interconnectApliances = result.optJSONArray("rows");
      }

      if (interconnectApliances == null || interconnectApliances.length() < 1) {
         return interconnectApliances;
      }

      logger.info("Decrypting Interconnect appliance passwords");

      // The local endpoint id is the trimmed text of /common/location. The file is read only when
      // there is at least one row, and a read failure throws out of the constructor.
      final String localEndpointId = new String(Files.readAllBytes(Paths.get("/common/location"))).trim();

      for (int i = 0; i < interconnectApliances.length(); i++) {
         // An appliance with no location key takes the else branch, the same as one with a
         // different location. The match ignores case, so "EP1" equals "ep1".
         JSONObject appliance = interconnectApliances.getJSONObject(i);
         // only appliances of the local endpoint are decrypted
         if (appliance.has("location")
            && appliance.getString("location").equalsIgnoreCase(localEndpointId)) {
            // Only config.credentials is searched. An appliance without it is kept as is and
            // logged nowhere.
            if (appliance.has(CONFIG)
               && appliance.getJSONObject(CONFIG).optJSONArray("credentials") != null) {
               JSONArray credsArr = appliance.getJSONObject(CONFIG).getJSONArray("credentials");
               for (int index = 0; index < credsArr.length(); index++) {
                  final JSONObject creds = credsArr.getJSONObject(index);
                  // The null default lets isNotEmpty reject both a missing key and an empty
                  // string. Either case is logged per credential, not per appliance.
                  final String password = creds.optString(HybridityJsonSchemaFields.password.name(), null);
                  if (StringUtils.isNotEmpty(password)) {
                     creds.put(HybridityJsonSchemaFields.password.name(), PasswordUtil.decrypt(password));
                  } else {
                     logger.warn("No password found for IX appliance with Id :{}", appliance.optString(HybridityJsonSchemaFields.applianceId.name()));
                  }
               }
            }
         } else {
            logger.warn("IX appliance with appliance Id {} from non-local endpoint found, skipping",appliance.optString("applianceId"));
         }
      }
      return interconnectApliances;
   }

   /**
    * Uses the same steps as the APPLIANCE fetch above, but asks for rows of type BACKUP. The same
    * location filter applies, and it returns null under the same conditions.
    */
   private JSONArray fetchInterconnectApplianceBackup() throws Exception {
      JSONArray interconnectAppliances = null;
      JSONObject result = PostgresAdapter.runPostgresqlFunction("interconnect_getInterconnectAppliances",new JSONObject().put("rowType", "BACKUP"), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (result == null) {
         return interconnectAppliances;
      }

      if (result != null && result.optJSONArray("rows") != null) {
         interconnectAppliances = result.optJSONArray("rows");
      }

      if (interconnectAppliances == null || interconnectAppliances.length() < 1) {
         return interconnectAppliances;
      }

      logger.info("Decrypting Interconnect appliance backup type record passwords");

      // The location file is read again here rather than shared with the other fetches. Each
      // interconnect fetch does its own read.
      final String localEndpointId = new String(Files.readAllBytes(Paths.get("/common/location"))).trim();

      for (int i = 0; i < interconnectAppliances.length(); i++) {
         JSONObject appliance = interconnectAppliances.getJSONObject(i);
         if (appliance.has("location") && appliance.getString("location").equalsIgnoreCase(localEndpointId)) {
            if (appliance.has(CONFIG)
               && appliance.getJSONObject(CONFIG).optJSONArray("credentials") != null) {
               JSONArray credsArr = appliance.getJSONObject(CONFIG).getJSONArray("credentials");
               for (int index = 0; index < credsArr.length(); index++) {
                  final JSONObject creds = credsArr.getJSONObject(index);
                  final String password = creds.optString(HybridityJsonSchemaFields.password.name(), null);
                  if (StringUtils.isNotEmpty(password)) {
                     creds.put(HybridityJsonSchemaFields.password.name(), PasswordUtil.decrypt(password));
                  } else {
                     logger.warn("No password found for IX appliance with Id :{}", appliance.optString(HybridityJsonSchemaFields.applianceId.name()));
                  }
               }
            }
         } else {
            logger.warn("IX appliance with appliance Id {} from non-local endpoint found, skipping",appliance.optString("applianceId"));
         }
      }
      return interconnectAppliances;
   }

   /**
    * Calls a different function, interconnect_getInterconnectApplianceBackupRecords, with rowType
    * APPLIANCE. It then applies the same local-location filter and credential decryption as the
    * two fetches above, and returns null under the same conditions.
    */
   private JSONArray fetchInterconnectApplianceBackupRecords() throws Exception {
      JSONArray interconnectAppliances = null;
      JSONObject result = PostgresAdapter.runPostgresqlFunction("interconnect_getInterconnectApplianceBackupRecords",new JSONObject().put("rowType", "APPLIANCE"), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (result == null) {
         return interconnectAppliances;
      }

      if (result != null && result.optJSONArray("rows") != null) {
         interconnectAppliances = result.optJSONArray("rows");
      }

      if (interconnectAppliances == null || interconnectAppliances.length() < 1) {
         return interconnectAppliances;
      }

      logger.info("Decrypting InterconnectAppliancBackup record passwords");

      final String localEndpointId = new String(Files.readAllBytes(Paths.get("/common/location"))).trim();

      for (int i = 0; i < interconnectAppliances.length(); i++) {
         JSONObject appliance = interconnectAppliances.getJSONObject(i);
         if (appliance.has("location") && appliance.getString("location").equalsIgnoreCase(localEndpointId)) {
            if (appliance.has(CONFIG)
               && appliance.getJSONObject(CONFIG).optJSONArray("credentials") != null) {
               JSONArray credsArr = appliance.getJSONObject(CONFIG).getJSONArray("credentials");
               for (int index = 0; index < credsArr.length(); index++) {
                  final JSONObject creds = credsArr.getJSONObject(index);
                  final String password = creds.optString(HybridityJsonSchemaFields.password.name(), null);
                  if (StringUtils.isNotEmpty(password)) {
                     creds.put(HybridityJsonSchemaFields.password.name(), PasswordUtil.decrypt(password));
                  } else {
                     logger.warn("No password found for IX appliance with Id :{}", appliance.optString(HybridityJsonSchemaFields.applianceId.name()));
                  }
               }
            }
         } else {
            logger.warn("IX appliance with appliance Id {} from non-local endpoint found, skipping",appliance.optString("applianceId"));
         }
      }
      return interconnectAppliances;
   }

   /**
    * Reads CREDENTIALS rows and builds a new object per row holding the decrypted admin and root
    * credential histories plus the applianceId. Unlike the other interconnect fetches, this one
    * never returns null and applies no location filter.
    */
   private JSONArray fetchInterconnectApplianceCreds() throws Exception {
      JSONArray interconnectAplianceCreds = null;
      JSONArray interconnectAplianceCredList = new JSONArray();
      JSONObject result =
            PostgresAdapter.runPostgresqlFunction("interconnect_getInterconnectApplianceCredentials",
                  new JSONObject().put(HybridityJsonSchemaFields.rowType.name(), "CREDENTIALS"), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (result == null) {
         return interconnectAplianceCredList;
      }

      // A rows array that is present but empty leaves the variable null, and the check below then
      // returns the empty list.
      if (result.optJSONArray("rows") != null && result.optJSONArray("rows").length() > 0) {
         interconnectAplianceCreds = result.optJSONArray("rows");
      }

      if (interconnectAplianceCreds == null || interconnectAplianceCreds.length() < 1) {
         return interconnectAplianceCredList;
      }

      logger.info("Decrypting Interconnect appliance credentials");

      for (int i = 0; i < interconnectAplianceCreds.length(); i++) {
         JSONObject entry = interconnectAplianceCreds.optJSONObject(i);
         JSONObject interconnectAplianceCred = new JSONObject();
         // Each admin or root value is an array of past credential entries, and every entry with a
         // non-empty password is decrypted. The same array object is then placed on the new entry,
         // so the original row is changed too.
         if (entry.has("admin")) {
            JSONArray user = entry.optJSONArray("admin");
            if (user != null) {
               for (int j = 0; j < user.length(); j++) {
                  JSONObject credHistory = user.optJSONObject(j);
                  if (StringUtils.isNotEmpty(credHistory.optString("password"))) {
                     credHistory.put("password", PasswordUtil.decrypt(credHistory.optString("password")));
                  }
               }
               interconnectAplianceCred.put("admin", user);
            }
         }
         if (entry.has("root")) {
            JSONArray user = entry.optJSONArray("root");
            if (user != null) {
               for (int j = 0; j < user.length(); j++) {
                  JSONObject credHistory = user.optJSONObject(j);
                  if (StringUtils.isNotEmpty(credHistory.optString("password"))) {
                     credHistory.put("password", PasswordUtil.decrypt(credHistory.optString("password")));
                  }
               }
               interconnectAplianceCred.put("root", user);
            }
         }
         // optString yields "" when the row has no applianceId, so every output entry carries that
         // key.
         interconnectAplianceCred.put("applianceId", entry.optString("applianceId"));
         interconnectAplianceCredList.put(interconnectAplianceCred);
      }
      return interconnectAplianceCredList;
   }

   /**
    * Selects all FleetAppliance rows and decrypts the root and admin passwords kept under
    * applianceConfig. Every row is appended, with or without an applianceConfig.
    */
   private JSONArray fetchFleetAppliances() throws Exception {
      Statement selectStatement = QueryBuilder.select().from("FleetAppliance");
      JSONArray fleetAppliances = new JSONArray();
      JSONObject result = PostgresAdapter.runQuery(selectStatement, new HashMap<>(), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (result == null) {
         return fleetAppliances;
      }

      JSONArray fleetApplianceList = result.optJSONArray("rows");
      if (fleetApplianceList == null || fleetApplianceList.length() < 1) {
         // This returns the rows array as fetched, so it can be null here, while a null query
         // result above gives an empty array.
         return fleetApplianceList;
      }

      logger.info("Decrypting fleet appliance configs");
      for (int i = 0; i < fleetApplianceList.length(); i++) {
         JSONObject fleetAppliance = fleetApplianceList.optJSONObject(i);

         // The root and admin keys are read into locals before any put. A decryption failure is
         // caught per appliance, and the appliance is still appended. Example: if root decrypts
         // and admin throws, the appliance goes out with a plaintext root and the original admin
         // value, and the loop continues.
         if (fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY) != null) {
            String encryptedRootPassword = fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY).optString(ROOT_PASSWORD_KEY, null);
            String encryptedAdminPassword = fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY).optString(ADMIN_PASSWORD_KEY, null);

            try {
               if (StringUtils.isNotEmpty(encryptedRootPassword)) {
                  fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY).put(ROOT_PASSWORD_KEY, PasswordUtil.decrypt(encryptedRootPassword));
               }
               if (StringUtils.isNotEmpty(encryptedAdminPassword)) {
                  fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY).put(ADMIN_PASSWORD_KEY, PasswordUtil.decrypt(encryptedAdminPassword));
               }
            } catch (Exception e) {
               logger.error("Error fetching fleet appliances", e);
            }
         }
         fleetAppliances.put(fleetAppliance);
      }
      return fleetAppliances;
   }

   /**
    * Reads nspPassword, cspOrgId and sddcId from HcxDeployedSddcs and decrypts nspPassword. Only
    * rows with a non-empty nspPassword make it into the result. It returns null when the query
    * gives null or no rows, so the matching getter can be null.
    */
   private JSONArray fetchDeployedSddcs() throws Exception {
      JSONObject nspInfo = null;

      JSONArray rows = null;
      JSONArray sddc = null;
      Map<String, String> aliasMap =  new HashMap<>();
      aliasMap.put("nspPassword", "nspPassword");
      aliasMap.put("cspOrgId", "cspOrgId");
      aliasMap.put("sddcId", "sddcId");
      Statement selectStatement = QueryBuilder.select(aliasMap).from("HcxDeployedSddcs");
      nspInfo = PostgresAdapter.runQuery(selectStatement, new HashMap<>(), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (nspInfo == null) {
         return sddc;
      }
      rows = nspInfo.optJSONArray("rows");
      if(rows == null || rows.length() < 1){
         return sddc;
      }

         logger.info("Decrypting HCX deployed SDDC passwords");
        // The array is created only after rows are known to exist. A table with rows but no
        // passwords yields an empty array rather than null.
        sddc = new JSONArray();

      for (int i = 0; i < rows.length(); i++){
         JSONObject entry = rows.getJSONObject(i);
         if ((StringUtils.isNotEmpty(entry.optString("nspPassword")))) {
            String nspPassword = PasswordUtil.decrypt(entry.optString("nspPassword"));
            entry.put("nspPassword", nspPassword);
            sddc.put(entry);
         }
      }
      return sddc;
   }

   /**
    * Decrypts the password of each VACConfiguration row, selecting only the password and username
    * columns. Like the SDDC fetch, it returns null for no result or no rows, and keeps only rows
    * that had a password.
    */
   private JSONArray fetchVACConfiguration() throws Exception {

      // skip decryption when the VACConfiguration table doesn't exist
      if (!PostgresAdapter.isTableExists("VACConfiguration")) {
         return null;
      }

      JSONObject vacConfigInfo = null;
      JSONArray rows = null;
      JSONArray vac = null;
      Map<String, String> aliasMap =  new HashMap<>();
      aliasMap.put("password", "password");
      aliasMap.put("username", "username");
      Statement selectStatement = QueryBuilder.select(aliasMap).from("VACConfiguration");
      vacConfigInfo = PostgresAdapter.runQuery(selectStatement, new HashMap<>(), PostgresAdapter.ADMIN_USER_CONTEXT);
      if (vacConfigInfo == null) {
         return vac;
      }

      rows = vacConfigInfo.optJSONArray("rows");
      if(rows == null || rows.length() < 1){
         return vac;
      }

        logger.info("Decrypting VACC passwords");
      vac = new JSONArray();

      for (int i = 0; i < rows.length(); i++){
         JSONObject entry = rows.getJSONObject(i);
         if ((StringUtils.isNotEmpty(entry.optString("password")))) {
            // Unlike the SDDC and interconnect fetches, VAC passwords go through KeyStoreUtil with
            // the ENDPOINT alias type, as the appliance, FTP and backup schedule configs do.
            String password = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, entry.optString("password"), true);
            entry.put("password", password);
            vac.put(entry);
         }
      }
      return vac;
   }


   /**
    * Calls applianceConfiguration_retrieveFtpSettings with no arguments and decrypts the password
    * inside each row's config object. Only configs that held a password are returned. The result
    * is an empty array, never null, when nothing is found.
    */
   private JSONArray fetchFtpServerConfig() throws Exception{
      JSONArray ftpConfigs = new JSONArray();
      JSONObject response = PostgresAdapter.runPostgresqlFunction("applianceConfiguration_retrieveFtpSettings", Collections.emptyMap(), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (response == null) {
         return ftpConfigs;
      }

      JSONArray rows = response.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return ftpConfigs;
      }

      logger.info("Decrypting FTP server config password");

      for (int i = 0 ; i < rows.length() ; i++) {
         JSONObject result = rows.getJSONObject(i);
         if (result.has(CONFIG)) {
            JSONObject ftpConfig = result.getJSONObject(CONFIG);
            if (StringUtils.isNotEmpty(ftpConfig.optString(HybridityJsonSchemaFields.password.name()))) {
               String password = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, ftpConfig.getString(HybridityJsonSchemaFields.password.name()), true);
               ftpConfig.put(HybridityJsonSchemaFields.password.name(), password);
               // configUUID is copied from the config's UUID key. If UUID is absent, optString
               // writes "" rather than omitting the key.
               ftpConfig.put(HybridityJsonSchemaFields.configUUID.name(), ftpConfig.optString(HybridityJsonSchemaFields.UUID.name()));
               ftpConfigs.put(ftpConfig);
            } else {
               logger.warn("No password found for FTP config");
            }
         } else {
            logger.warn("Missing config section in FTP section");
         }
      }
      return ftpConfigs;
   }

   /**
    * Does the same as the FTP fetch, for the rows of
    * applianceConfiguration_retrieveBackupSchedule. It decrypts each config password, adds
    * configUUID from UUID, and leaves out configs without a password.
    */
   private JSONArray fetchBackupScheduleConfig() throws Exception {
      JSONArray backupScheduleConfigs = new JSONArray();
      JSONObject response =
         PostgresAdapter.runPostgresqlFunction("applianceConfiguration_retrieveBackupSchedule",
            Collections.emptyMap(), PostgresAdapter.ADMIN_USER_CONTEXT);

      if (response == null) {
         return backupScheduleConfigs;
      }

      JSONArray rows = response.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return backupScheduleConfigs;
      }

      logger.info("Decrypting backup schedule config passwords");
      for (int i = 0; i < rows.length(); i++) {
         JSONObject result = rows.getJSONObject(i);
         // A row without config, or a config without a password, only logs a warning. The loop
         // then moves on, so one bad row does not abort construction.
         if (result.has(CONFIG)) {
            JSONObject backupScheduleConfig = result.getJSONObject(CONFIG);
            if (StringUtils
               .isNotEmpty(backupScheduleConfig.optString(HybridityJsonSchemaFields.password.name()))) {
               String password = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT,
                  backupScheduleConfig.getString(HybridityJsonSchemaFields.password.name()), true);
               backupScheduleConfig.put(HybridityJsonSchemaFields.password.name(), password);
               backupScheduleConfig
                  .put(HybridityJsonSchemaFields.configUUID.name(), backupScheduleConfig.optString(HybridityJsonSchemaFields.UUID.name()));
               backupScheduleConfigs.put(backupScheduleConfig);
            } else {
               logger.warn("No password found for Backup schedule config");
            }
         } else {
            logger.warn("Missing config element in BackupSchedule section");
         }
      }
      return backupScheduleConfigs;
   }
}
