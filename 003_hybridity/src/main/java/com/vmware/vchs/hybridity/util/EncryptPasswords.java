/*
 * Re-encrypts stored passwords and queues one database update per affected row, then runs them all
 * together. Each encryptAndUpdate method takes the JSON rows of one collection, replaces plaintext
 * password fields in place using either KeyStoreUtil.encryptData or PasswordUtil.encrypt, and adds
 * an update statement plus its where values to two parallel instance lists. Nothing reaches the
 * database until runMultipleQueries is called, so callers invoke the encrypt methods first and
 * runMultipleQueries last on the same instance. If a method throws partway through its loop,
 * statements already queued for earlier rows stay in the lists.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.QueryBuilder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Statement;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.UpdateStatement;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncryptPasswords {

   private static final Logger logger =  LoggerFactory.getLogger(EncryptPasswords.class);

   private static final String REGEX = "\"(.*?[pP]assword)\"\\s*:\\s*\"(.*?)\\s*\"";
   private static final Pattern PASSWORD_GROUPPER = Pattern.compile(REGEX);
   /**
    * Row-type values written into the where values of InterconnectAppliance style updates, so that
    * an update only touches the row of the matching kind for a given applianceId.
    */
   private static final String APPLIANCE = "APPLIANCE";
   private static final String BACKUP = "BACKUP";
   private static final String APPLIANCE_CONFIG_KEY = "applianceConfig";
   /**
    * Key names inside a FleetAppliance applianceConfig object; their current values are read as
    * plaintext and overwritten with the encrypted form.
    */
   private static final String ROOT_PASSWORD_KEY = "encryptedRootPassword";
   private static final String ADMIN_PASSWORD_KEY = "encryptedAdminPassword";
   /**
    * Paired by index with listOfWhereMap: every method adds one statement and its where values
    * together, so both lists always have the same length. Each instance keeps its own list.
    */
   private List<Statement> statements = new ArrayList<Statement>();
   List<Map<String, String>> listOfWhereMap = new ArrayList<Map<String, String>>();

   /**
    * Handles ApplianceConfig rows, where the location of the password depends on the row's
    * section, and queues an update keyed by section. Encryption uses KeyStoreUtil with the
    * ENDPOINT alias. A null or empty array queues nothing.
    */
   public void encryptAndUpdateApplianceConfig(JSONArray configs) throws Exception {
      String collectionName = "ApplianceConfig";
      if(configs == null || configs.length() < 1) {
         return;
      }
      logger.info("Encrypting appliance config passwords");
      for(int i = 0; i < configs.length(); i++) {
         JSONObject item = configs.getJSONObject(i);
         JSONObject newItem = new JSONObject();
         // optString yields an empty string when section is absent, and that value falls through
         // to the default branch of the switch below.
         String section = item.optString("section");
         // The section is taken out before the item is wrapped as the new config, so it is only
         // used in the where values and is not written back inside config.
         item.remove("section");
         String password = null;
         switch(section) {
            // Here the password sits one level down, in item.bss.password.
            case "bss": {
               JSONObject bss = item.getJSONObject("bss");
               password = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, bss.getString(
                  "password"), false);
               bss.put("password", password);
               break;
            }
            // Here each entry of item.hosts carries its own password, and every host is encrypted.
            // getString throws if any host lacks a password, which aborts the whole method.
            case "rmq":{
               JSONArray rmqHosts =  item.getJSONArray("hosts");
               for (int index = 0 ; index < rmqHosts.length() ;index++) {
                  JSONObject rmqHost = rmqHosts.getJSONObject(index);
                  password = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT,
                     rmqHost.getString(
                    "password"), false);
                  rmqHost.put("password", password);
               }
               break;
            }
            // Any other section, including an empty one, must have a top-level password string,
            // otherwise getString throws.
            default:
               password = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, item.getString(
                  "password"), false);
               item.put("password", password);
               break;
         }
         // Example: {"section":"bss","bss":{"password":"p"}} leads to an update setting
         // {"config":{"bss":{"password":<encrypted p>}}} where section is "bss".
         newItem.put("config", item);
         Map<String, String> whereMap = new HashMap<String, String>();
         whereMap.put("section", section);
         UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
            .with(QueryBuilder.setJson(newItem)).where(QueryBuilder.eq("section"));
         statements.add(clause);
         listOfWhereMap.add(whereMap);
      }
   }

   /**
    * Encrypts the credential passwords in the config of local InterconnectAppliance rows and
    * queues updates matching applianceId with rowType APPLIANCE. Rows without config.credentials
    * produce no statement.
    */
   public void encryptAndUpdateInterconnectAppliance(JSONArray interconnectAppliance) throws Exception {
      String collectionName = "InterconnectAppliance";
      if(JsonUtils.isJsonArrayEmpty(interconnectAppliance) || interconnectAppliance.length() < 1) {
         return;
      }

      logger.info("Encrypting IX appliance passwords");
      // The local endpoint id is read from this file only after the empty check, and any trailing
      // newline is trimmed. A missing or unreadable file makes readAllBytes throw, so no rows are
      // processed.
      String localEndpointId = new String(Files.readAllBytes(Paths.get("/common/location")));
      localEndpointId = localEndpointId.trim();
      for(int i = 0; i < interconnectAppliance.length(); i++) {
         JSONObject appliance = interconnectAppliance.getJSONObject(i);
         // Skip appliances that belong to another endpoint
         if(!appliance.has("location") || !appliance.getString("location").equalsIgnoreCase(localEndpointId) ) {
            logger.warn("IX appliance with appliance Id {} from non-local endpoint found, skipping", appliance.optString("applianceId"));
            continue;
         }

         if(appliance.has(HybridityJsonSchemaFields.config.name()) &&
            appliance.getJSONObject(HybridityJsonSchemaFields.config.name())
               .optJSONArray("credentials") != null) {

            JSONArray credsArr = appliance.getJSONObject(HybridityJsonSchemaFields.config.name())
                  .getJSONArray("credentials");
            for (int index = 0; index < credsArr.length(); index ++ ) {
               JSONObject creds =  credsArr.getJSONObject(index);
               // optString with a null default returns null only when the key is missing, so
               // credentials without a password stay as they are.
               String password = creds.optString("password", null);
               if(password != null) {
                  creds.put("password", PasswordUtil.encrypt(password));
               }
            }

            // The config object put here is the same one whose credentials were just changed in
            // place, so the update carries the encrypted values.
            JSONObject newitem = new JSONObject();
            newitem.put(HybridityJsonSchemaFields.config.name(), appliance.optJSONObject(HybridityJsonSchemaFields.config.name()));

            Map<String, String> whereMap = new HashMap<>();
            // A row without applianceId yields an empty string here, and that empty string becomes
            // the match value.
            whereMap.put(HybridityJsonSchemaFields.applianceId.name(), appliance.optString(HybridityJsonSchemaFields.applianceId.name()));
            whereMap.put(HybridityJsonSchemaFields.rowType.name(), APPLIANCE);
            UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                    .with(QueryBuilder.setJson(newitem)).where(QueryBuilder.eq(HybridityJsonSchemaFields.applianceId.name())).
                            and(QueryBuilder.eq(HybridityJsonSchemaFields.rowType.name()));
            statements.add(clause);
            listOfWhereMap.add(whereMap);
         }
      }

   }
   /**
    * Same steps as encryptAndUpdateInterconnectAppliance on the same collection, but the update
    * matches rows whose rowType is BACKUP.
    */
   public void encryptAndUpdateInterconnectApplianceBackup(JSONArray interconnectAppliance) throws Exception {
      String collectionName = "InterconnectAppliance";
      if(JsonUtils.isJsonArrayEmpty(interconnectAppliance) || interconnectAppliance.length() < 1) {
         return;
      }

      logger.info("Encrypting IX appliance backup passwords");

      String localEndpointId = new String(Files.readAllBytes(Paths.get("/common/location")));
      localEndpointId = localEndpointId.trim();
      for(int i = 0; i < interconnectAppliance.length(); i++) {
         JSONObject appliance = interconnectAppliance.getJSONObject(i);
         // Skip appliances that belong to another endpoint
         if(!appliance.has("location") || !appliance.getString("location").equalsIgnoreCase(localEndpointId) ) {
            logger.warn("IX appliance with appliance Id {} from non-local endpoint found, skipping", appliance.optString("applianceId"));
            continue;
         }

         if(appliance.has(HybridityJsonSchemaFields.config.name()) &&
            appliance.getJSONObject(HybridityJsonSchemaFields.config.name())
               .optJSONArray("credentials") != null) {

            JSONArray credsArr = appliance.getJSONObject(HybridityJsonSchemaFields.config.name())
                  .getJSONArray("credentials");
            for (int index = 0; index < credsArr.length(); index ++ ) {
               JSONObject creds =  credsArr.getJSONObject(index);
               String password = creds.optString("password", null);
               if(password != null) {
                  creds.put("password", PasswordUtil.encrypt(password));
               }
            }

            JSONObject newitem = new JSONObject();
            newitem.put(HybridityJsonSchemaFields.config.name(), appliance.optJSONObject(HybridityJsonSchemaFields.config.name()));

            Map<String, String> whereMap = new HashMap<>();
            whereMap.put(HybridityJsonSchemaFields.applianceId.name(), appliance.optString(HybridityJsonSchemaFields.applianceId.name()));
            whereMap.put(HybridityJsonSchemaFields.rowType.name(), BACKUP);
            UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                    .with(QueryBuilder.setJson(newitem)).where(QueryBuilder.eq(HybridityJsonSchemaFields.applianceId.name())).
                            and(QueryBuilder.eq(HybridityJsonSchemaFields.rowType.name()));
            statements.add(clause);
            listOfWhereMap.add(whereMap);
         }
      }

   }
   /**
    * Same steps again, but against the InterconnectApplianceBackup collection, with the rowType
    * match value still set to APPLIANCE.
    */
   public void encryptAndUpdateInterconnectApplianceBackupRecords(JSONArray interconnectAppliance) throws Exception {
      String collectionName = "InterconnectApplianceBackup";
      if(JsonUtils.isJsonArrayEmpty(interconnectAppliance) || interconnectAppliance.length() < 1) {
         return;
      }

      logger.info("Encrypting IinterconnectApplianceBackup rec passwords");

      String localEndpointId = new String(Files.readAllBytes(Paths.get("/common/location")));
      localEndpointId = localEndpointId.trim();
      for(int i = 0; i < interconnectAppliance.length(); i++) {
         JSONObject appliance = interconnectAppliance.getJSONObject(i);
         // Skip appliances that belong to another endpoint
         if(!appliance.has("location") || !appliance.getString("location").equalsIgnoreCase(localEndpointId) ) {
            logger.warn("IX appliance with appliance Id {} from non-local endpoint found, skipping", appliance.optString("applianceId"));
            continue;
         }

         if(appliance.has(HybridityJsonSchemaFields.config.name()) &&
            appliance.getJSONObject(HybridityJsonSchemaFields.config.name())
               .optJSONArray("credentials") != null) {

            JSONArray credsArr = appliance.getJSONObject(HybridityJsonSchemaFields.config.name())
                  .getJSONArray("credentials");
            for (int index = 0; index < credsArr.length(); index ++ ) {
               JSONObject creds =  credsArr.getJSONObject(index);
               String password = creds.optString("password", null);
               if(password != null) {
                  creds.put("password", PasswordUtil.encrypt(password));
               }
            }

            JSONObject newitem = new JSONObject();
            newitem.put(HybridityJsonSchemaFields.config.name(), appliance.optJSONObject(HybridityJsonSchemaFields.config.name()));

            Map<String, String> whereMap = new HashMap<>();
            whereMap.put(HybridityJsonSchemaFields.applianceId.name(), appliance.optString(HybridityJsonSchemaFields.applianceId.name()));
            whereMap.put(HybridityJsonSchemaFields.rowType.name(), APPLIANCE);
            UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                    .with(QueryBuilder.setJson(newitem)).where(QueryBuilder.eq(HybridityJsonSchemaFields.applianceId.name())).
                            and(QueryBuilder.eq(HybridityJsonSchemaFields.rowType.name()));
            statements.add(clause);
            listOfWhereMap.add(whereMap);
         }
      }

   }
   /**
    * Encrypts the root and admin passwords inside each FleetAppliance applianceConfig and queues
    * an update keyed by applianceId. Entries without an applianceConfig object produce no
    * statement.
    */
   public void encryptAndUpdateFleetAppliance(JSONArray fleetApplianceList) throws Exception {
      String collectionName = "FleetAppliance";

      if(JsonUtils.isJsonArrayEmpty(fleetApplianceList) || fleetApplianceList.length() < 1) {
         return;
      }

      logger.info("Encrypting Fleet appliance passwords");
      for(int i = 0; i < fleetApplianceList.length(); i++) {
         JSONObject fleetAppliance = fleetApplianceList.optJSONObject(i);
         if (fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY) != null) {
            // Both values are read before either is overwritten. A missing key yields null, and
            // that password is left alone while the other one can still be encrypted.
            String decryptedRootPassword = fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY)
               .optString(ROOT_PASSWORD_KEY, null);
            String decryptedAdminPassword = fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY)
               .optString(ADMIN_PASSWORD_KEY, null);
            if (decryptedRootPassword != null) {
               fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY)
                  .put(ROOT_PASSWORD_KEY, PasswordUtil.encrypt(decryptedRootPassword));
            }
            if (decryptedAdminPassword != null) {
               fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY)
                  .put(ADMIN_PASSWORD_KEY, PasswordUtil.encrypt(decryptedAdminPassword));
            }

            JSONObject newitem = new JSONObject();
            // The update sets the whole applianceConfig object, including any fields other than
            // the two passwords, together with applianceId.
            newitem.put(HybridityJsonSchemaFields.applianceConfig.name(), fleetAppliance.optJSONObject(APPLIANCE_CONFIG_KEY));
            newitem.put(HybridityJsonSchemaFields.applianceId.name(), fleetAppliance.optString("applianceId"));

            Map<String, String> whereMap = new HashMap<>();
            // The match value is copied from newitem, so it equals the applianceId written above,
            // or an empty string if the row had none.
            whereMap.put("applianceId", newitem.optString("applianceId"));
            UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
               .with(QueryBuilder.setJson(newitem)).where(QueryBuilder.eq("applianceId"));
            statements.add(clause);
            listOfWhereMap.add(whereMap);
         }
      }
   }

   /**
    * Encrypts nspPassword in HcxDeployedSddcs entries and queues updates matching both sddcId and
    * cspOrgId. Null entries and entries without nspPassword are skipped.
    */
   public void encryptAndUpdateDeployedSddcs(JSONArray deployedSddcs) throws Exception {
      String collectionName = "HcxDeployedSddcs";

      if(JsonUtils.isJsonArrayEmpty(deployedSddcs) || deployedSddcs.length() < 1) {
         return;
      }

      logger.info("Encrypting Deployed SDDC passwords");
      for(int i = 0; i < deployedSddcs.length(); i++) {
         JSONObject entry = deployedSddcs.optJSONObject(i);
         if (entry != null) {
            if (entry.has("nspPassword")) {
               String nspPassword = PasswordUtil.encrypt(entry.optString("nspPassword"));
               entry.put("nspPassword", nspPassword);

               // Only the encrypted password and the two key fields go into the update. Missing
               // keys become empty strings through optString.
               JSONObject newitem = new JSONObject();
               newitem.put("nspPassword", entry.optString("nspPassword"));
               newitem.put("sddcId", entry.optString("sddcId"));
               newitem.put("cspOrgId", entry.optString("cspOrgId"));

               Map<String, String> whereMap = new HashMap<>();
               whereMap.put("sddcId", newitem.optString("sddcId"));
               whereMap.put("cspOrgId", newitem.optString("cspOrgId"));
               UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                  .with(QueryBuilder.setJson(newitem)).where(QueryBuilder.eq("sddcId"))
                  .and(QueryBuilder.eq("cspOrgId"));
               statements.add(clause);
               listOfWhereMap.add(whereMap);
            }
         }
      }
   }

   /**
    * Encrypts the source and destination passwords of endpointLink rows and queues an update
    * matching type and uuid. Unlike the other methods, only the isJsonArrayEmpty check guards the
    * call.
    */
   public void encryptAndUpdateEndPonintLinks(JSONArray endpointLinks) throws Exception {
      String collectionName = "endpointLink";

      if(JsonUtils.isJsonArrayEmpty(endpointLinks)) {
         return;
      }

      logger.info("Encrypting endpointLink passwords");
      JSONObject newitem;
      for(int i = 0; i < endpointLinks.length(); i++) {
         JSONObject entry = endpointLinks.optJSONObject(i);
         // newitem is rebuilt for every entry, so fields from an earlier link never leak into the
         // next update.
         newitem = new JSONObject();
         JSONObject destination = entry.optJSONObject(HybridityJsonSchemaFields.destination.name());
         JSONObject source = entry.optJSONObject(HybridityJsonSchemaFields.source.name());

         // A side is added to the update only when it carries a password. Example: a link with
         // only a destination password gets an update holding destination, uuid and type, with
         // source left out.
         if (destination != null && destination.has("password")) {
            String passWord = destination.optString("password");
            destination.put("password", PasswordUtil.encrypt(passWord));
            newitem.put(HybridityJsonSchemaFields.destination.name(), entry.optJSONObject(HybridityJsonSchemaFields.destination.name()));
         }

         if (source != null && source.has("password")) {
            String pwd = source.optString("password");
            source.put("password", PasswordUtil.encrypt(pwd));
            newitem.put(HybridityJsonSchemaFields.source.name(), entry.optJSONObject(HybridityJsonSchemaFields.source.name()));
         }

         // uuid and type are always set, so a statement is queued for every entry, even when
         // neither side had a password to encrypt.
         newitem.put(HybridityJsonSchemaFields.uuid.name(), entry.optString("uuid"));
         newitem.put(HybridityJsonSchemaFields.type.name(), entry.optString("type"));


         Map<String, String> whereMap = new HashMap<>();
         whereMap.put(HybridityJsonSchemaFields.uuid.name(), newitem.optString(HybridityJsonSchemaFields.uuid.name()));
         whereMap.put(HybridityJsonSchemaFields.type.name(), newitem.optString(HybridityJsonSchemaFields.type.name()));

         UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                 .with(QueryBuilder.setJson(newitem)).where(QueryBuilder.eq(HybridityJsonSchemaFields.type.name()))
                        .and(QueryBuilder.eq(HybridityJsonSchemaFields.uuid.name()));
         statements.add(clause);
         listOfWhereMap.add(whereMap);
      }
   }

   /**
    * Encrypts the password history kept under admin and root for each InterconnectAppliance
    * credentials row, then queues an update matching rowType CREDENTIALS and the row's
    * applianceId.
    */
   public void encryptAndUpdateInterconnectAplianceCreds(JSONArray interconnectAplianceCreds) throws Exception {
      String collectionName = "InterconnectAppliance";

      if(JsonUtils.isJsonArrayEmpty(interconnectAplianceCreds) || interconnectAplianceCreds.length() < 1) {
         return;
      }

      logger.info("Encrypting Interconnect appliance Creds");
      for(int i = 0; i < interconnectAplianceCreds.length(); i++) {
         JSONObject row = new JSONObject();
         JSONObject interconnectAplianceCred = interconnectAplianceCreds.getJSONObject(i);
         if(interconnectAplianceCred.has("admin")) {
            JSONArray user = interconnectAplianceCred.optJSONArray("admin");
            // The null check in the loop condition covers an admin value that is present but is
            // not an array. Each history entry is encrypted only if it has a password.
            for (int k = 0; user != null && k < user.length(); k++) {
               JSONObject credHistory = user.optJSONObject(k);
               if (credHistory.has("password")) {
                  credHistory.put("password",
                                  PasswordUtil.encrypt(credHistory.optString("password")));
               }
            }
            row.put("admin",user);
         }
         if(interconnectAplianceCred.has("root")){
            JSONArray user = interconnectAplianceCred.optJSONArray("root");
            for(int k=0; user!= null && k < user.length(); k++){
               JSONObject credHistory = user.optJSONObject(k);
               if(credHistory.has("password")){
                  credHistory.put("password",
                                  PasswordUtil.encrypt(credHistory.optString("password")));
               }
            }
            row.put("root",user);
         }
         // A statement is queued for every input row, even one with neither admin nor root, in
         // which case the update sets only rowType and applianceId.
         row.put(HybridityJsonSchemaFields.rowType.name(),"CREDENTIALS");
         row.put(HybridityJsonSchemaFields.applianceId.name(),
                       interconnectAplianceCred.optString(HybridityJsonSchemaFields.applianceId.name()));
         Map<String, String> whereMap = new HashMap<>();
         whereMap.put(HybridityJsonSchemaFields.rowType.name(), "CREDENTIALS");
         whereMap.put(HybridityJsonSchemaFields.applianceId.name(),
                      row.optString(HybridityJsonSchemaFields.applianceId.name()));
         UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                                               .with(QueryBuilder.setJson(row))
                                               .where(QueryBuilder.eq(HybridityJsonSchemaFields.rowType.name()))
                                               .and(QueryBuilder.eq(HybridityJsonSchemaFields.applianceId.name()));
         statements.add(clause);
         listOfWhereMap.add(whereMap);
      }
   }

   /**
    * Encrypts the password of VACConfiguration entries with KeyStoreUtil and queues an update
    * matching username. Entries that are null or have no password are skipped.
    */
   public void encryptAndUpdateVACConfiguration(JSONArray vacConfigs) throws Exception {
      String collectionName = "VACConfiguration";
      if(JsonUtils.isJsonArrayEmpty(vacConfigs) || vacConfigs.length() < 1) {
         return;
      }

      logger.info("Encrypting VACC config");
      for (int i = 0; i < vacConfigs.length(); i++) {
         JSONObject entry = vacConfigs.optJSONObject(i);
         if (entry != null) {
            if (entry.has("password")) {
               String password = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT,
                  entry.optString("password"), false);
               entry.put("password", password);
               Map<String, String> whereMap = new HashMap<>();
               whereMap.put(HybridityJsonSchemaFields.username.name(), entry
                  .optString(HybridityJsonSchemaFields.username.name()));
               // The whole entry object, not a subset, is used as the update body, so every field
               // it holds is written back along with the encrypted password.
               UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                  .with(QueryBuilder.setJson(entry))
                  .where(QueryBuilder.eq(HybridityJsonSchemaFields.username.name()));
               statements.add(clause);
               listOfWhereMap.add(whereMap);
            }
         }
      }
   }

   /**
    * Encrypts FtpSettings passwords with KeyStoreUtil and queues an update matching config.UUID.
    * Items without a password are skipped.
    */
   public void encryptAndUpdateFtpServerConfig(JSONArray configs) throws Exception {
      String collectionName = "FtpSettings";
      if(JsonUtils.isJsonArrayEmpty(configs) || configs.length() < 1) {
         return;
      }

      logger.info("Encrypting FTP Server config");
      for(int i = 0; i < configs.length(); i++) {
         JSONObject item = configs.getJSONObject(i);
         if (item != null) {
            if (item.has("password")) {
               JSONObject newItem = new JSONObject();
               // configUUID is read and then removed, so it serves only as the match value and is
               // not written into the stored config.
               String configUuid = item.optString("configUUID");
               item.remove("configUUID");
               String password = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT,
                  item.getString("password"), false);
               item.put("password", password);
               newItem.put("config", item);
               Map<String, String> whereMap = new HashMap<>();
               whereMap.put("config.UUID", configUuid);
               UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
                  .with(QueryBuilder.setJson(newItem)).where(QueryBuilder.eq("config.UUID"));
               statements.add(clause);
               listOfWhereMap.add(whereMap);
            }
         }
      }
   }

   /**
    * Same steps as encryptAndUpdateFtpServerConfig for BackupSchedule, but without the password
    * check: an item lacking a password makes getString throw and ends the method.
    */
   public void encryptAndUpdateBackupScheduleConfig(JSONArray configs) throws Exception {
      String collectionName = "BackupSchedule";
      if(JsonUtils.isJsonArrayEmpty(configs) || configs.length() < 1) {
         return;
      }

      logger.info("Encrypting Backup schedule configs");
      for(int i = 0; i < configs.length(); i++) {
         JSONObject item = configs.getJSONObject(i);
         JSONObject newItem = new JSONObject();
         String configUuid = item.optString("configUUID");
         item.remove("configUUID");
         String password = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT,
            item.getString("password"), false);
         item.put("password", password);
         newItem.put("config", item);
         Map<String, String> whereMap = new HashMap<>();
         whereMap.put("config.UUID", configUuid);
         UpdateStatement.WhereClause clause = QueryBuilder.update(collectionName)
            .with(QueryBuilder.setJson(newItem)).where(QueryBuilder.eq("config.UUID"));
         statements.add(clause);
         listOfWhereMap.add(whereMap);
      }
   }

   /**
    * Sends every queued statement with its paired where values to PostgresAdapter in a single call
    * under the admin user context. The lists are not cleared afterwards, so calling this method
    * again resends the same statements.
    */
   public void runMultipleQueries() throws Exception {
      // With nothing queued, no database call is made and nothing is logged.
      if(statements.size() > 0 && listOfWhereMap.size() > 0) {
         logger.info("Updating encrypted passwords");
         JSONObject result = PostgresAdapter
            .runMultipleQueries(statements, listOfWhereMap, PostgresAdapter.ADMIN_USER_CONTEXT);
         // A null result is only logged. No exception is raised, so the caller is not told that
         // the update failed.
         if(result == null){
            logger.error("Error updating database with passwords encrypted with new key");
         }
      }
   }
}
