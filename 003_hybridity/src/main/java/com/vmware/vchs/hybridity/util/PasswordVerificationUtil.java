/*
 * Prints each stored credential it can find in the database as three values: the stored
 * ciphertext, the plaintext got by decrypting it with the setup labelled post-upgrade, and a new
 * ciphertext of that plaintext made with the setup labelled pre-upgrade. main first prints the key
 * material under both setups, then getPasswordsWithNewKeys goes through a fixed list of record
 * sources, each read through PostgresAdapter with the admin user context. Every password follows
 * the same steps: switch KeyStoreUtil to the post-upgrade form, decrypt, print, switch to the
 * pre-upgrade form (trailing true argument), re-encrypt, print. That mode is static state inside
 * KeyStoreUtil, so each password has to reset it before decrypting. Sources use either
 * decryptIx/encryptIx (APPLIANCE alias, NUL padding) or KeyStoreUtil.decrypt/encryptData directly
 * (ENDPOINT alias).
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.QueryBuilder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Statement;
import com.vmware.vchs.hybridity.common.utils.Base64Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * Has only static methods and no fields, so all state shared between steps is held in
 * KeyStoreUtil.
 */
public class PasswordVerificationUtil {

   /**
    * Prints the keys under the pre-upgrade setup and then the post-upgrade one, and then the
    * passwords. The ENDPOINT and APPLIANCE keys are shown as Base64 of their encoded bytes. The
    * LEGACY key is joined to the text as an object, so what prints is its string form. No method
    * here catches exceptions, so a failed key lookup or query ends the whole run.
    */
   public static void main(String args[]) throws Exception {

      System.out.println("Encryption keys pre-upgrade");
      // The trailing true picks the setup printed as pre-upgrade, and the getKey calls below also
      // pass true to match it.
      KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);
      System.out.println("Endpoint key: " + Base64Utils.encode(KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.ENDPOINT, true).getEncoded()));
      System.out.println("Endpoint key: " + Base64Utils.encode(KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.APPLIANCE, true).getEncoded()));
      System.out.println("Legacy key: " + KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.LEGACY, true));
      // Post upgrade encryption machinery.
      System.out.println("\n\nEncryption keys post upgrade");
      // The one-argument form switches back to the post-upgrade setup. It has to run before these
      // getKey calls because the call above left KeyStoreUtil in the pre-upgrade form.
      KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
      System.out.println("Endpoint key: " + Base64Utils.encode(KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.ENDPOINT).getEncoded()));
      System.out.println("Endpoint key: " + Base64Utils.encode(KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.APPLIANCE).getEncoded()));
      System.out.println("Legacy key: " + KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.LEGACY));

      // Runs with the post-upgrade setup active, although each helper sets the mode again for
      // every password it handles.
      getPasswordsWithNewKeys();

   }

   /**
    * Sources run in this fixed order. Each helper prints its heading only when its query returns
    * rows, so an empty database prints nothing past the key section. An exception in one source
    * skips every source after it.
    */
   private static void getPasswordsWithNewKeys() throws Exception {
      // Endpoint Link passwords
      getEndpointLinkPasswords();

      getApplianceConfigPasswords();

      // Same function as the BACKUP variant below, with row type APPLIANCE.
      getIXApplianceWithApplianceRowType();

      getIXApplianceWithBackupRowType();

      // Interconnect appliance InterconnectApplianceBackupRecord passwords
      getInterconnectApplianceBackupPasswords();

      // HCX deployed SDDC records
      getDeployedSddcs();
   
      // VACC configuration password
      getVACConfigurationPasswords();
   
      // FTP config password
      getFtpServerConfigPassword();
      
      // Backup config password
      getBackupScheduleConfig();
   }

   /**
    * Reads REALM_PAIRED links through endpointLink_getAllLinks and checks the password of the
    * destination and the source objects separately. A link that has both prints two blocks,
    * destination first. These values use the NUL-padded APPLIANCE scheme.
    */
   private static void getEndpointLinkPasswords() throws Exception {
      JSONObject realmManagerFilter = new JSONObject();
      JSONObject result;
      JSONArray realmLinks = null;
      JSONArray realmLinkLists  = new JSONArray();
      realmManagerFilter.put("type", "REALM_PAIRED");
      realmManagerFilter.put("rowType", "link");
      // The rowType filter asks the function for link rows only.
      result = PostgresAdapter.runPostgresqlFunction("endpointLink_getAllLinks", realmManagerFilter, PostgresAdapter.ADMIN_USER_CONTEXT);

      realmLinks = result.optJSONArray("rows");
      // With no rows nothing is printed, not even the section heading.
      if (realmLinks == null || realmLinks.length() < 1) {
         return;
      }
      System.out.println("\n\n\nEndpointLink passwords");
      System.out.println("Encrypted password " + "::      " + "Plaintext password");

      for (int k = 0; k < realmLinks.length(); k++) {
         JSONObject realmLink = realmLinks.getJSONObject(k);
         JSONObject destination = realmLink.optJSONObject("destination");
         JSONObject source = realmLink.optJSONObject("source");

         if (destination != null && destination.has("password")) {

            // Switch to the post-upgrade form before decrypting, because the previous link's last
            // block left the pre-upgrade form active.
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
            String password = destination.optString("password");
            System.out.println("Destination");
            // Verify
            String passwordPlainText = decryptIx(password, false);
            // Output row: stored ciphertext, then the plaintext recovered from it.
            StringBuilder passwd = new StringBuilder().append(password).append("    ::  ").append(passwordPlainText);
            System.out.println("\nAfter upgrade");
            System.out.println(passwd);

            System.out.println("Before upgrade");
            // From here on the pre-upgrade form is active, which is why the source block below has
            // to reset it again.
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);
            // encryptIx pads the plaintext with NULs to a multiple of 16 before encrypting. For
            // example, an 11-character password is encrypted as 16 characters, so the printed
            // ciphertext covers the padded text.
            passwd = new StringBuilder().append(encryptIx(passwordPlainText, true)).append("    ::  ").append(passwordPlainText);
            System.out.println(passwd);
         }

         if (source != null && source.has("password")) {

            // Reset even though the destination block just ran, since that block ended in the
            // pre-upgrade form.
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
            String password = source.optString("password");
            System.out.println("Source");
            // Verify
            String passwordPlainText = decryptIx(password, false);
            StringBuilder passwd = new StringBuilder().append(password).append("    ::  ").append(passwordPlainText);
            System.out.println("\nAfter upgrade");
            System.out.println(passwd);

            System.out.println("Before upgrade");
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

            passwd = new StringBuilder().append(encryptIx(passwordPlainText, true)).append("    ::  ").append(passwordPlainText);
            System.out.println(passwd);
         }

         realmLinkLists.put(realmLink);
      }

   }

   /**
    * Selects the config and section columns from ApplianceConfig and finds the password by section
    * name. For rmq there is one per entry of config.hosts, for bss it is under config.bss, and for
    * any other section it is config.password. All three cases call KeyStoreUtil.decrypt and
    * encryptData with the ENDPOINT alias instead of the NUL-padded helpers.
    */
   private static void getApplianceConfigPasswords() throws Exception {

      JSONObject results;
      JSONArray rows = null;

      // Each column gets an alias equal to its own name, and the lookups below read rows by these
      // names.
      Map<String, String> aliasMap = new HashMap<String, String>();
      aliasMap.put("config", "config");
      aliasMap.put("section", "section");
      Statement selectStatement = QueryBuilder.select(aliasMap).from("ApplianceConfig");
      results = PostgresAdapter.runQuery(selectStatement, new HashMap<String, Object>(), PostgresAdapter.ADMIN_USER_CONTEXT);

      // getInt throws when rowCount is absent, which ends the run. A zero count prints a notice
      // and returns before rows is read.
      if (results == null || results.getInt("rowCount") == 0) {
         System.out.println("No ApplianceConfig section found.");
         return;
      }

      rows = results.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return;
      }
      System.out.println("\n\n\nAppliance Config Passwords");
      System.out.println("section " + " ::  " + " Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < rows.length(); i++) {
         JSONObject result = rows.getJSONObject(i);
         // A row without config is reported with its section value and skipped, so the remaining
         // rows are still checked.
         if (!result.has("config")){
                System.out.println("Missing config element in ApplianceConfig's section: " + result.opt("section"));
            continue;
         }
         String password;
         String passwordPlainText;
         String section = result.optString("section");
         JSONObject sectionConfig = result.getJSONObject("config");
         // Reset before the switch. The rmq case resets again for each host, while bss and the
         // default case rely on this single call.
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
         // optString returns an empty string for a missing section, so such a row goes to the
         // default case instead of failing the switch.
         switch (section) {
            case "rmq":
               // An rmq section without a hosts array prints nothing at all.
               if (!sectionConfig.has("hosts")) {
                  break;
               }
               JSONArray rmqHosts = sectionConfig.getJSONArray("hosts");
               for (int index = 0; index < rmqHosts.length(); index++) {
                  JSONObject rmqHost = rmqHosts.getJSONObject(index);
                  // Hosts with no password are skipped without a message, unlike the bss and
                  // default cases, which print a notice.
                  if (!rmqHost.has("password")) {
                     continue;
                  }
                  // Reset per host, since the previous host left the pre-upgrade form active.
                  KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
                  password = rmqHost.optString("password");

                  // Verify
                  passwordPlainText = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
                  // Row layout: section, stored ciphertext, recovered plaintext.
                  StringBuilder passwd = new StringBuilder().append(section).append("    ::  ").append(password).append("    ::  ").append(passwordPlainText);
                  System.out.println("\nAfter upgrade");
                  System.out.println(passwd);
                  System.out.println("Before upgrade");
                  KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);
                  // The fourth argument, true, is the same position encryptIx fills with its
                  // isBackup flag. It goes with the pre-upgrade setup switched on just above.
                  passwd = new StringBuilder().append(section).append("    ::  ").append(KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, passwordPlainText, false, true)).append("    ::  ").append(passwordPlainText);
                  System.out.println(passwd);
               }
               break;
            case "bss":
               // Only a nested bss object is checked. A bss section without one prints nothing.
               if (!sectionConfig.has("bss")) {
                  break;
               }
               JSONObject bss = sectionConfig.getJSONObject("bss");
               if (!bss.has("password")) {
                  System.out.println("No password found for BSS section in appliance config");
                  break;
               }
               password = bss.getString("password");

               // Verify
               passwordPlainText = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
               StringBuilder passwd = new StringBuilder().append(section).append("    ::  ").append(password).append("    ::  ").append(passwordPlainText);
               System.out.println("\nAfter upgrade");
               System.out.println(passwd);
               System.out.println("Before upgrade");
               KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);
               passwd = new StringBuilder().append(section).append("    ::  ").append(KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, passwordPlainText, false, true)).append("    ::  ").append(passwordPlainText);
               System.out.println(passwd);
               break;
            // Covers every other section name, including the empty name from a row with no section
            // field.
            default:
               if (!sectionConfig.has("password")) {
                  System.out.println("No password found for " + result.optString("section") + " section in appliance config");
                  break;
               }

               password = sectionConfig.optString("password");

               // Verify
               passwordPlainText = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
               passwd = new StringBuilder().append(section).append("    ::  ").append(password).append("    ::  ").append(passwordPlainText);
               System.out.println("\nAfter upgrade");
               System.out.println(passwd);
               // Re-encryption happens here before the Before upgrade heading is printed, but the
               // printed order is the same as in the other cases.
               KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);
               passwd = new StringBuilder().append(section).append("    ::  ").append(KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, passwordPlainText, false, true)).append("    ::  ").append(passwordPlainText);
               System.out.println("Before upgrade");
               System.out.println(passwd);
               break;
         }
      }
   }

   /**
    * Lists interconnect appliances of row type APPLIANCE and checks every entry of
    * config.credentials, printing the row's applianceId next to each one. Appliances with no
    * config or no credentials array are skipped.
    */
   private static void getIXApplianceWithApplianceRowType() throws Exception {
      JSONObject result;
      JSONArray credsArr;
      JSONArray interconnectApliances = null;
      result = PostgresAdapter.runPostgresqlFunction(
              "interconnect_getInterconnectAppliances",
              new JSONObject().put("rowType", "APPLIANCE"),
              PostgresAdapter.ADMIN_USER_CONTEXT);
      // A null result, a missing rows array or an empty one each end the method before the heading
      // is printed.
      if (result == null) {
         return;
      }
      if (result != null && result.optJSONArray("rows") != null) {
         interconnectApliances = result.optJSONArray("rows");
      }

      if (interconnectApliances == null || interconnectApliances.length() < 1) {
         return;
      }
      System.out.println("\n\n\nInterconnect appliance passwords with APPLIANCE rowType");
      System.out.println("Appliance Id " + "     ::    " + "Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < interconnectApliances.length(); i++) {
         JSONObject appliance = interconnectApliances.getJSONObject(i);
         // optJSONArray returns null when credentials is absent or not an array, so the
         // getJSONArray call after this check can rely on an array being present.
         if (!appliance.has("config") || appliance.getJSONObject("config").optJSONArray("credentials") == null) {
            continue;
         }
         credsArr = appliance.getJSONObject("config").getJSONArray("credentials");
         for (int index = 0; index < credsArr.length(); index++) {
            // Reset for each credential, because the previous credential ended in the pre-upgrade
            // form.
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
            JSONObject creds = credsArr.getJSONObject(index);
            String password = creds.optString("password", null);

            // Verify
            String passwordPlainText = decryptIx(password, false);
            // getString throws if applianceId is missing, and that ends the whole run.
            StringBuilder passwd = new StringBuilder().append(appliance.getString("applianceId")).append("    ::  ").append(password).append("    ::  ").append(passwordPlainText);
            System.out.println("\nAfter upgrade");
            System.out.println(passwd);

            System.out.println("Before upgrade");
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

            // Decryption took the two-argument path (isBackup false), but encryptIx gets true here
            // and passes it on as encryptData's last argument. The plaintext is padded again to a
            // multiple of 16 before encryption.
            passwd = new StringBuilder().append(appliance.getString("applianceId")).append("    ::  ").append(encryptIx(passwordPlainText, true)).append("    ::  ").append(passwordPlainText);
            System.out.println(passwd);
         }
      }
   }

   /**
    * Same as the APPLIANCE variant except that it passes row type BACKUP and prints its own
    * heading. Credential handling, reset order and output columns are the same.
    */
   private static void getIXApplianceWithBackupRowType() throws Exception {

      JSONObject result;
      JSONArray credsArr;
      JSONArray interconnectApliances = null;
      result = PostgresAdapter.runPostgresqlFunction(
              "interconnect_getInterconnectAppliances",
              new JSONObject().put("rowType", "BACKUP"),
              PostgresAdapter.ADMIN_USER_CONTEXT);
      if (result == null) {
         return;
      }
      if (result != null && result.optJSONArray("rows") != null) {
         interconnectApliances = result.optJSONArray("rows");
      }

      if (interconnectApliances == null || interconnectApliances.length() < 1) {
         return;
      }
      System.out.println("\n\n\nInterconnect appliance passwords with BACKUP rowType");
      System.out.println("Appliance Id " + "     ::    " + "Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < interconnectApliances.length(); i++) {
         JSONObject appliance = interconnectApliances.getJSONObject(i);
         if (!appliance.has("config") || appliance.getJSONObject("config").optJSONArray("credentials") == null) {
            continue;
         }
         credsArr = appliance.getJSONObject("config").getJSONArray("credentials");
         for (int index = 0; index < credsArr.length(); index++) {
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
            JSONObject creds = credsArr.getJSONObject(index);
            String password = creds.optString("password", null);

            // Verify
            String passwordPlainText = decryptIx(password, false);
            StringBuilder passwd = new StringBuilder().append(appliance.getString("applianceId")).append("    ::  ").append(password).append("    ::  ").append(passwordPlainText);
            System.out.println("\nAfter upgrade");
            System.out.println(passwd);

            System.out.println("Before upgrade");
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

            passwd = new StringBuilder().append(appliance.getString("applianceId")).append("    ::  ").append(encryptIx(passwordPlainText, true)).append("    ::  ").append(passwordPlainText);
            System.out.println(passwd);
         }
      }
   }

   /**
    * Reads backup records through interconnect_getInterconnectApplianceBackupRecords with row type
    * APPLIANCE. Each record is treated like an appliance row: config.credentials entries,
    * applianceId column and the NUL-padded APPLIANCE scheme.
    */
   private static void getInterconnectApplianceBackupPasswords() throws Exception {
      JSONObject result;
      JSONArray credsArr;
      JSONArray interconnectAppliances = null;
      result = PostgresAdapter.runPostgresqlFunction(
              "interconnect_getInterconnectApplianceBackupRecords",
              new JSONObject().put("rowType", "APPLIANCE"),
              PostgresAdapter.ADMIN_USER_CONTEXT);
      if (result == null) {
         return;
      }
      if (result != null && result.optJSONArray("rows") != null) {
         interconnectAppliances = result.optJSONArray("rows");
      }

      if (interconnectAppliances == null || interconnectAppliances.length() < 1) {
         return;
      }
      System.out.println("\n\n\nInterconnectAppliancBackup record passwords");
      System.out.println("Appliance Id " + "     ::    " + "Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < interconnectAppliances.length(); i++) {
         JSONObject appliance = interconnectAppliances.getJSONObject(i);
         if (!appliance.has("config") || appliance.getJSONObject("config").optJSONArray("credentials") == null) {
            continue;
         }
         credsArr = appliance.getJSONObject("config").getJSONArray("credentials");
         for (int index = 0; index < credsArr.length(); index++) {
            // Reset for each credential, for the same reason as in the appliance variants.
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
            JSONObject creds = credsArr.getJSONObject(index);
            String password = creds.optString("password", null);

            // Verify
            String passwordPlainText = decryptIx(password, false);
            StringBuilder passwd = new StringBuilder().append(appliance.getString("applianceId")).append("    ::  ").append(password).append("    ::  ").append(passwordPlainText);
            System.out.println("\nAfter upgrade");
            System.out.println(passwd);

            System.out.println("Before upgrade");
            KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

            passwd = new StringBuilder().append(appliance.getString("applianceId")).append("    ::  ").append(encryptIx(passwordPlainText, true)).append("    ::  ").append(passwordPlainText);
            System.out.println(passwd);
         }
      }
   }

   /**
    * Selects nspPassword, cspOrgId and sddcId from HcxDeployedSddcs but prints only the password
    * pair. These values use the NUL-padded APPLIANCE scheme, like the interconnect credentials.
    */
   private static void getDeployedSddcs() throws Exception {
      JSONObject nspInfo = null;
      JSONArray rows = null;
      JSONArray sddc = null;

      // Deployed sddc
      Map<String, String> aliasMap = new HashMap<String, String>();
      aliasMap.put("nspPassword", "nspPassword");
      aliasMap.put("cspOrgId", "cspOrgId");
      aliasMap.put("sddcId", "sddcId");
      Statement selectStatement = QueryBuilder.select(aliasMap).from("HcxDeployedSddcs");
      nspInfo = PostgresAdapter.runQuery(selectStatement, new HashMap<String, Object>(), PostgresAdapter.ADMIN_USER_CONTEXT);
      if (nspInfo == null) {
         return;
      }

      rows = nspInfo.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return;
      }
      System.out.println("\n\n\nHCX deployed SDDC passwords");
      System.out.println("Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < rows.length(); i++) {
         JSONObject entry = rows.getJSONObject(i);
         // Rows with no nspPassword key are skipped without a notice.
         if(!entry.has("nspPassword")){
            continue;
         }

         // Reset for each row because the previous row left the pre-upgrade form active.
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
         String password = entry.optString("nspPassword");

         // Verify
         String passwordPlainText = decryptIx(password, false);
         StringBuilder passwd = new StringBuilder().append(password).append("    ::  ").append(passwordPlainText);
         System.out.println("\nAfter upgrade");
         System.out.println(passwd);

         System.out.println("Before upgrade");
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

         passwd = new StringBuilder().append(encryptIx(passwordPlainText, true)).append("    ::  ").append(passwordPlainText);
         System.out.println(passwd);
      }

   }

   /**
    * Checks isTableExists first, so a database without VACConfiguration skips this source quietly
    * instead of running the query. The selected username is never printed. The password uses the
    * ENDPOINT scheme with no NUL trimming.
    */
   private static void getVACConfigurationPasswords() throws Exception {
      JSONObject vacConfigInfo = null;
      JSONArray rows = null;

      if (!PostgresAdapter.isTableExists("VACConfiguration")) {
         return;
      }

      Map<String, String> aliasMap = new HashMap<String, String>();
      aliasMap.put("password", "password");
      aliasMap.put("username", "username");
      Statement selectStatement = QueryBuilder.select(aliasMap).from("VACConfiguration");
      vacConfigInfo = PostgresAdapter.runQuery(selectStatement, new HashMap<String, Object>(), PostgresAdapter.ADMIN_USER_CONTEXT);
      if (vacConfigInfo == null) {
         return;
      }

      rows = vacConfigInfo.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return;
      }
      System.out.println("\n\n\nVACC passwords");
      System.out.println("Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < rows.length(); i++) {
         JSONObject entry = rows.getJSONObject(i);
         if(!entry.has("password")){
            continue;
         }

         // Reset for each row, as in the other sources.
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
         String password = entry.optString("password");

         // Verify
         String passwordPlainText = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
         StringBuilder passwd = new StringBuilder().append(password).append("    ::  ").append(passwordPlainText);
         System.out.println("\nAfter upgrade");
         System.out.println(passwd);

         System.out.println("Before upgrade");
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

         // Same argument pattern as the appliance-config re-encryption: ENDPOINT alias, then
         // false, then true.
         passwd = new StringBuilder().append(KeyStoreUtil.encryptData(
                 KeyStoreUtil.AliasTypes.ENDPOINT,
                 passwordPlainText,
                 false,
                 true)).append("    ::  ").append(passwordPlainText);
         System.out.println(passwd);
      }
   }

   /**
    * Gets the FTP settings from applianceConfiguration_retrieveFtpSettings with no parameters and
    * checks config.password on each row. Rows missing config or password print a notice and are
    * skipped. ENDPOINT scheme, as with appliance config.
    */
   private static void getFtpServerConfigPassword() throws Exception {
      JSONObject response = PostgresAdapter.runPostgresqlFunction(
              "applianceConfiguration_retrieveFtpSettings",
              Collections.emptyMap(),
              PostgresAdapter.ADMIN_USER_CONTEXT);
      if (response == null) {
         return;
      }

      JSONArray rows = response.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return;
      }
      System.out.println("\n\n\nFTP server config password");
      System.out.println("Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < rows.length(); i++) {
         JSONObject result = rows.getJSONObject(i);
         if (!result.has("config")) {
            System.out.println("Missing config section in FTP section");
            continue;
         }
         JSONObject ftpConfig = result.getJSONObject("config");
         if (!ftpConfig.has("password")) {
            System.out.println("No password found for FTP config");
            continue;
         }

         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
         String password = ftpConfig.optString("password", null);

         // Verify
         String passwordPlainText = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
         StringBuilder passwd = new StringBuilder().append(password).append("    ::  ").append(passwordPlainText);
         System.out.println("\nAfter upgrade");
         System.out.println(passwd);

         System.out.println("Before upgrade");
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

         passwd = new StringBuilder().append(KeyStoreUtil.encryptData(
                 KeyStoreUtil.AliasTypes.ENDPOINT,
                 passwordPlainText,
                 false,
                 true)).append("    ::  ").append(passwordPlainText);
         System.out.println(passwd);
      }
   }

   /**
    * Same structure as the FTP source, but reads applianceConfiguration_retrieveBackupSchedule and
    * prints its own notices for a missing config or password.
    */
   private static void getBackupScheduleConfig() throws Exception {
      JSONObject response = PostgresAdapter.runPostgresqlFunction(
              "applianceConfiguration_retrieveBackupSchedule",
              Collections.emptyMap(),
              PostgresAdapter.ADMIN_USER_CONTEXT);
      if (response == null) {
         return;
      }

      JSONArray rows = response.optJSONArray("rows");
      if (rows == null || rows.length() < 1) {
         return;
      }
      System.out.println("\n\n\nBackup schedule config passwords");
      System.out.println("Encrypted password " + "::      " + "Plaintext password");

      for (int i = 0; i < rows.length(); i++) {
         JSONObject result = rows.getJSONObject(i);
         if (!result.has("config")) {
            System.out.println("Missing config element in BackupSchedule section");
            continue;
         }
         JSONObject backupScheduleConfig = result.getJSONObject("config");
         if (!backupScheduleConfig.has("password")) {
            System.out.println("No password found for Backup schedule config");
            continue;
         }
         // Reset for each row before decrypting, because the previous row ended in the pre-upgrade
         // form.
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
         String password = backupScheduleConfig.getString("password");

         // Verify
         String passwordPlainText = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
         StringBuilder passwd = new StringBuilder().append(password).append("    ::  ").append(passwordPlainText);
         System.out.println("\nAfter upgrade");
         System.out.println(passwd);

         System.out.println("Before upgrade");
         KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);

         passwd = new StringBuilder().append(KeyStoreUtil.encryptData(
                 KeyStoreUtil.AliasTypes.ENDPOINT,
                 passwordPlainText,
                 false,
                 true)).append("    ::  ").append(passwordPlainText);
         System.out.println(passwd);
      }
   }

   /**
    * Decrypts an APPLIANCE-alias value and drops everything from the first NUL onward, undoing the
    * padding added by encryptIx. For example, an 11-character password stored with 5 NULs comes
    * back as the 11 characters. Null or empty input throws, and a value containing no NUL is
    * returned unchanged.
    */
   private static String decryptIx(String crypted, boolean isBackup) throws Exception {

      // isBackup true would choose the three-argument decrypt. Every call in this class passes
      // false, so the two-argument form is the one that runs.
      if (StringUtils.isNotEmpty(crypted)) {
         String padded = null;
         if (isBackup) {
            padded = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.APPLIANCE, crypted, true);
         } else {
            padded = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.APPLIANCE, crypted);
         }
         // A value that starts with NUL becomes an empty string.
         if (padded.indexOf('\0') >= 0) {
            return padded.substring(0, padded.indexOf('\0'));
         } else {
            return padded;
         }
      } else {
         throw new RuntimeException("Invalid string to decrypt");
      }
   }

   /**
    * Pads plainText with NUL characters up to the next multiple of 16 characters and encrypts it
    * with the APPLIANCE alias, passing isBackup as encryptData's last argument. Length counts Java
    * chars, not encoded bytes. For example, 11 chars get 5 NULs to make 16, 16 chars get none, and
    * 17 chars get 15 to make 32. Null or empty input throws RuntimeException. decryptIx removes
    * this padding again by cutting at the first NUL.
    */
   private static String encryptIx(String plainText, boolean isBackup) throws Exception {

      if (StringUtils.isNotEmpty(plainText)) {
         StringBuilder sb = new StringBuilder(plainText);
         int i = 0;
         // Pad with NUL characters up to a multiple of 16
         while ((plainText.length() + i) % 16 != 0) {
            sb.append('\0');
            i++;
         }
         // The third argument is false, the same value the direct encryptData calls in this class
         // pass.
         return KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.APPLIANCE, sb.toString(), false, isBackup);
      } else {
         throw new RuntimeException("Invalid string to encrypt");
      }
   }
}
