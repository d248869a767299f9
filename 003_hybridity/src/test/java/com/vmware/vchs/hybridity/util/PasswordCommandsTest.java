/*
 * Runs the secrets and password command-line tools as separate JVM processes and checks their
 * effect on the machine's keystore directory, the JDK's cacerts and the local PostgreSQL database.
 * rotate prepares secrets, writes an encrypted password into each table listed in ROWS, restores
 * the secrets and runs RotatePasswords once. Two tests share that work through the rotated flag,
 * which the secrets test resets because it makes new secrets. Stored ciphertexts are read back by
 * their JSON path and decrypted under the current keys. Rows are marked "t":"pw" and removed after
 * all tests.
 */
package com.vmware.vchs.hybridity.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.vmware.vchs.hybridity.common.utils.Base64Utils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The secrets and password commands, each run through its main in its own JVM as the README runs it. */
class PasswordCommandsTest {
   /**
    * Directory of the appliance keystores; the last test moves the secrets file in it aside for a
    * while.
    */
   static final String KS = "/common/appliance-management/ks/";
   /**
    * Plain cacerts; after CREATE_SECRETS has written the BCFKS copy below, this file no longer
    * exists, as the first test checks.
    */
   static final Path CACERTS = Paths.get("/usr/lib/jvm/jre/lib/security/cacerts");
   static final Path CACERTS_BCFKS = Paths.get("/usr/lib/jvm/jre/lib/security/cacerts.bcfks");
   // table, document (marked "t":"pw"; %s is the ciphertext), path of the password, key: E = endpoint, A = appliance (padded)
   static final String[][] ROWS = {
      {"ApplianceConfig", "{'t':'pw','section':'vcenter','config':{'password':'%s'}}", "config,password", "E"},
      {"ApplianceConfig", "{'t':'pw','section':'rmq','config':{'hosts':[{'password':'%1$s'},{'password':'%1$s'}]}}", "config,hosts,0,password", "E"},
      {"InterconnectAppliance", "{'t':'pw','rowType':'APPLIANCE','applianceId':'ix1','location':'LOC','config':{'credentials':[{'password':'%s'}]}}", "config,credentials,0,password", "A"},
      {"InterconnectAppliance", "{'t':'pw','rowType':'CREDENTIALS','applianceId':'ix1','root':[{'password':'%s'}]}", "root,0,password", "A"},
      {"InterconnectApplianceBackup", "{'t':'pw','rowType':'APPLIANCE','applianceId':'ix2','location':'LOC','config':{'credentials':[{'password':'%s'}]}}", "config,credentials,0,password", "A"},
      {"endpointLink", "{'t':'pw','type':'REALM_PAIRED','rowType':'link','uuid':'l1','source':{'password':'%s'}}", "source,password", "A"},
      {"FleetAppliance", "{'t':'pw','applianceId':'fa1','applianceConfig':{'encryptedRootPassword':'%s'}}", "applianceConfig,encryptedRootPassword", "A"},
      {"HcxDeployedSddcs", "{'t':'pw','sddcId':'s1','cspOrgId':'o1','nspPassword':'%s'}", "nspPassword", "A"},
      {"VACConfiguration", "{'t':'pw','username':'vac','password':'%s'}", "password", "E"},
      {"FtpSettings", "{'t':'pw','config':{'UUID':'f1','password':'%s'}}", "config,password", "E"},
      {"BackupSchedule", "{'t':'pw','config':{'UUID':'b1','password':'%s'}}", "config,password", "E"}};
   /**
    * Set once rotate has finished, so later tests reuse its result. It is reset when new secrets
    * make that result stale.
    */
   static boolean rotated;
   /**
    * The ciphertext first stored for each row, by row index, compared with what rotation leaves.
    */
   static String[] before = new String[ROWS.length];

   /**
    * Starts the named class of this package in a new JVM. The classpath is the build's one from
    * target/classpath.txt plus target/classes, with an export of the JDK crypto provider package
    * and the system security properties. Output and errors are merged and returned, and they are
    * shown if the exit code is not 0.
    */
   static String run(String main, String... args) throws Exception {
      List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
            "--add-exports", "java.base/com.sun.crypto.provider=ALL-UNNAMED",
            "-Djava.security.properties=/usr/lib/jvm/jre/lib/security/java.security",
            "-cp", Files.readString(Paths.get("target/classpath.txt")).trim() + ":target/classes",
            "com.vmware.vchs.hybridity.util." + main));
      cmd.addAll(Arrays.asList(args));
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String out = new String(p.getInputStream().readAllBytes());
      assertEquals(0, p.waitFor(), out);
      return out;
   }

   /**
    * Opens a new connection on each call; the caller closes it.
    */
   static Connection db() throws Exception {
      return DriverManager.getConnection("jdbc:postgresql://localhost:5432/hybridity", "hybridity", "hybridity");
   }

   /**
    * Reads the value at row i's comma-separated path from the marked row where that path exists,
    * and fails if no such row exists. The path is split into a text array for the #>> operator,
    * e.g. "config,hosts,0,password" reaches the first host's password.
    */
   static String stored(int i) throws Exception {
      try (Connection c = db(); PreparedStatement ps = c.prepareStatement(
            "select data #>> string_to_array(?, ',') from " + ROWS[i][0] + " where data->>'t' = 'pw' and data #>> string_to_array(?, ',') is not null")) {
         ps.setString(1, ROWS[i][2]);
         ps.setString(2, ROWS[i][2]);
         ResultSet rs = ps.executeQuery();
         assertTrue(rs.next());
         return rs.getString(1);
      }
   }

   /**
    * Endpoint-key rows decrypt as they are. Appliance-key rows come back padded with NUL
    * characters, so the text is cut at the first NUL, e.g. "secret-3" followed by NULs gives
    * "secret-3".
    */
   static String decrypt(int i, String cipher) throws Exception {
      if (ROWS[i][3].equals("E")) {
         return KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.ENDPOINT, cipher);
      }
      String padded = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.APPLIANCE, cipher);
      return padded.indexOf('\0') < 0 ? padded : padded.substring(0, padded.indexOf('\0'));
   }

   /** Creates secrets, stores a password under them in every table, then restores secrets and rotates. */
   static synchronized void rotate() throws Exception {
      // Only the first caller does the work; synchronized stops two callers from running it at
      // once.
      if (rotated) {
         return;
      }
      // When neither store is present, the JDK's own cacerts is copied in for CREATE_SECRETS to
      // start from.
      if (!Files.exists(CACERTS_BCFKS) && !Files.exists(CACERTS)) {
         Files.copy(Paths.get(System.getProperty("java.home"), "lib/security/cacerts"), CACERTS);
      }
      run("SecretsManager", "CREATE_SECRETS");
      // Loads the master secret again in this JVM after the child process has written new secrets.
      KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
      String location = Files.readString(Paths.get("/common/location")).trim();
      try (Connection c = db()) {
         for (String[] row : ROWS) {
            // Deleting first removes marked rows from earlier runs, so stored(i) finds only the
            // row inserted now.
            c.createStatement().execute("delete from " + row[0] + " where data->>'t' = 'pw'");
         }
         for (int i = 0; i < ROWS.length; i++) {
            String plain = "secret-" + i;
            // Endpoint rows are encrypted with the endpoint key and the others with PasswordUtil;
            // row i stores "secret-i", e.g. row 0 stores "secret-0".
            before[i] = ROWS[i][3].equals("E") ? KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, plain, false)
                  : PasswordUtil.encrypt(plain);
            PreparedStatement ps = c.prepareStatement("insert into " + ROWS[i][0] + " values (?::jsonb)");
            // Single quotes become double quotes to make valid JSON, and LOC becomes this
            // appliance's location. %s or %1$s takes the ciphertext, which appears twice in the
            // rmq row.
            ps.setString(1, String.format(ROWS[i][1], before[i]).replace('\'', '"').replace("LOC", location));
            ps.execute();
         }
      }
      run("SecretsManager", "RESTORE_SECRETS");
      // The old-master-secret file is removed between the restore and the rotation; the first
      // rotation test checks it is still absent afterwards.
      Files.deleteIfExists(Paths.get(SecretsConstants.RESTORE_OLD_MASTER_SECRET));
      run("RotatePasswords");
      // Loads the rotated master secret into this JVM so that decrypt uses the new keys.
      KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
      // Set only after every step has passed, so a failure makes the next test run the whole setup
      // again.
      rotated = true;
   }

   @AfterAll
   static void removeRows() throws Exception {
      // Removes the marked rows from every table, including rows a failed test left behind.
      try (Connection c = db()) {
         for (String[] row : ROWS) {
            c.createStatement().execute("delete from " + row[0] + " where data->>'t' = 'pw'");
         }
      }
   }

   @Test
   void createSecretsWritesKeystoresThatTheOtherCommandsRead() throws Exception {
      // Starts from a plain cacerts with no BCFKS copy.
      Files.deleteIfExists(CACERTS_BCFKS);
      Files.copy(Paths.get(System.getProperty("java.home"), "lib/security/cacerts"), CACERTS,
            StandardCopyOption.REPLACE_EXISTING);
      run("SecretsManager", "CREATE_SECRETS");
      // New secrets make any earlier rotation stale, so rotate runs again for the tests that need
      // it.
      rotated = false;
      assertFalse(Files.exists(CACERTS));
      KeyStore caCerts = KeyStore.getInstance(SecretsConstants.BCF_KEY_STORE);
      try (InputStream in = Files.newInputStream(CACERTS_BCFKS)) {
         // The BCFKS cacerts must open with the password stored under CACertsKeyStorePassword in
         // the new secrets.
         caCerts.load(in, SecretsUtil.getInstance().getSecret("CACertsKeyStorePassword").toCharArray());
      }
      assertTrue(caCerts.size() > 0);
      // The appliance key from the new secrets must encrypt and decrypt in this JVM.
      KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
      String cipher = KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.APPLIANCE, "plain", false);
      assertEquals("plain", KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.APPLIANCE, cipher));
   }

   @Test
   void rotationReencryptsEveryStoredPasswordUnderTheNewKeys() throws Exception {
      rotate();
      assertFalse(Files.exists(Paths.get(SecretsConstants.RESTORE_OLD_MASTER_SECRET)));
      for (int i = 0; i < ROWS.length; i++) {
         String after = stored(i);
         // Each row's ciphertext must differ from the one stored before rotation and still decrypt
         // under the new keys to "secret-i". The table name labels any failure.
         assertNotEquals(before[i], after, ROWS[i][0]);
         assertEquals("secret-" + i, decrypt(i, after), ROWS[i][0]);
      }
      // each EncryptPasswords sends its own updates only, here one after another in this JVM
      for (String plain : new String[] {"other", "secret-10"}) {
         // A new EncryptPasswords is used in each round. The second round writes "secret-10" back,
         // so the row ends with the plaintext that rotation left.
         EncryptPasswords encrypt = new EncryptPasswords();
         encrypt.encryptAndUpdateBackupScheduleConfig(new JSONArray().put(new JSONObject().put("UUID", "b1").put("configUUID", "b1").put("password", plain)));
         // Sends the update collected above; stored(10) then reads the BackupSchedule row.
         encrypt.runMultipleQueries();
         assertEquals(plain, decrypt(10, stored(10)));
      }
   }

   @Test
   void verificationPrintsEachSectionUnderOldAndNewKeys() throws Exception {
      rotate();
      // Runs the verification tool, whose output must hold a header for each table section and
      // each ciphertext next to its plaintext.
      String out = run("PasswordVerificationUtil");
      for (String header : new String[] {"EndpointLink passwords", "Appliance Config Passwords", "APPLIANCE rowType",
            "InterconnectAppliancBackup record", "HCX deployed SDDC", "VACC passwords", "FTP server config", "Backup schedule"}) {
         assertTrue(out.contains(header), header);
      }
      // Row 9, FtpSettings, must appear with both its rotated and its original ciphertext, each
      // followed by four spaces, "::", two spaces and "secret-9".
      assertTrue(out.contains(stored(9) + "    ::  secret-9"), out);
      assertTrue(out.contains(before[9] + "    ::  secret-9"), out);
      // Row 5, the endpoint link, is checked only by its plaintext.
      assertTrue(out.contains("::  secret-5"), out);
      // The printed endpoint key must be the base64 of the key now in use.
      assertTrue(out.contains("Endpoint key: " + Base64Utils.encode(KeyStoreUtil.getKey(KeyStoreUtil.AliasTypes.ENDPOINT).getEncoded())), out);
   }

   @Test
   void rotationWithoutSecretsDoesNothing() throws Exception {
      // Moving secrets.bcfks aside leaves RotatePasswords without secrets; the finally block moves
      // it back.
      Path secrets = Paths.get(KS + "secrets.bcfks");
      Path aside = Paths.get(KS + "secrets.test-aside");
      boolean present = Files.exists(secrets);
      if (present) {
         Files.move(secrets, aside, StandardCopyOption.REPLACE_EXISTING);
      }
      try (Connection c = db()) {
         // An unmarked row with a plaintext password must come through the run unchanged.
         c.createStatement().execute("insert into FtpSettings values ('{\"config\":{\"UUID\":\"none\",\"password\":\"plain\"}}')");
         // The file is deleted before the run and checked absent after it, so the run did not
         // create it.
         Files.deleteIfExists(Paths.get(SecretsConstants.RESTORE_OLD_MASTER_SECRET));
         run("RotatePasswords");
         ResultSet rs = c.createStatement().executeQuery("select data from FtpSettings where data #>> '{config,UUID}' = 'none'");
         assertTrue(rs.next());
         assertTrue(rs.getString(1).contains("\"plain\""));
         assertFalse(Files.exists(Paths.get(SecretsConstants.RESTORE_OLD_MASTER_SECRET)));
      } finally {
         // Deletes the row by its UUID, since the row has no "t" mark, and runs even when an
         // assertion failed.
         try (Connection c = db()) {
            c.createStatement().execute("delete from FtpSettings where data #>> '{config,UUID}' = 'none'");
         }
         if (present) {
            Files.move(aside, secrets);
         }
      }
   }
}
