/*
 * Provisions the appliance's secret material from the command line. CREATE_SECRETS and
 * RESTORE_SECRETS each generate two fresh AES keys with random alias passwords and store them in a
 * new keystore that is protected by another random password. Every password is then recorded in a
 * JSON file whose values are encrypted with a key derived from the contents of /common/location.
 * Both operations finish by converting the JVM's JKS cacerts into a BCFKS store. That conversion
 * reads its password back through SecretsUtil from the JSON file just written, so persistSecrets
 * must complete first. Shell commands for permissions, ownership and deletion all go through
 * runCommandUsingBash.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.common.utils.Base64Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This class exposes methods to create a secrets.bcfks keystore and store secretKey entries into the secrets.bcfks
 * It also will persist password to Master-Secret.json file with password is encrypted by root key
 */
public class SecretsManager {

   // path of the keystore from where encryption key for VC and NSX credentials should be stored and retrieved from.
   private static final String ENDPOINT_CREDENTIAL_ENCKEY_KEYSTORE = "/common/appliance-management/ks/serviceconfig.jks";
   // alias for the encryption key for VC and NSX credentials
   private static final String ENDPOINT_CREDENTIAL_ENCKEY_ALIAS = "config";
   private static final String BCFIPS_JAR_PATH = "/opt/vmware/third-party/bc-fips-2.1.2.jar";

   /**
    * 365 × 86,400 = 31,536,000 seconds.
    */
   private static final int ROTATION_PERIOD_IN_SEC = 365 * 86400; // 1 year

   /**
    * Fixed salt for the master-key derivation. Because it never varies, the same /common/location
    * contents always yield the same master key, and SecretsUtil relies on that to decrypt later.
    */
   public static final byte[] SALT = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
         0x00, 0x00, 0x00, 0x00, 0x00 };

   /**
    * PBKDF2 iteration count shared by the master key and by the randomly generated encryption
    * keys.
    */
   private static final int ITERATION_COUNT = 1000;

   private static final Logger logger = LoggerFactory.getLogger(SecretsManager.class);

   public static void main(String[] args) throws Exception {
      // With no operation given, the usage text is printed and the process exits with status 0,
      // not as an error.
      if (null == args || 0 == args.length) {
         System.out.println("Usage: java SecretsManager <CREATE_SECRETS | RESTORE_SECRETS>");
         System.exit(0);
      }
      String requestedOperation = args[0];
      try {
         switch (requestedOperation) {
         // Secrets are persisted before the cacerts conversion because the conversion reads
         // CACertsKeyStorePassword from the freshly written master-secret.json.
         case "CREATE_SECRETS":
            createSecrets();
            convertCACertsToBCFKS();
            break;
         case "RESTORE_SECRETS":
            restoreSecrets();
            convertCACertsToBCFKS();
            break;
         default:
            System.out.println("Invalid operation.\nUsage: java SecretsManager <CREATE_SECRETS | RESTORE_SECRETS>");
            System.exit(0);
         }
      }
      catch (Exception ex) {
         // Any failure in either step is logged with the operation name and turned into exit
         // status 1. Steps that already ran are not undone.
         logger.error("Error performing operation {}", requestedOperation, ex);
         System.exit(1);
      }
      System.exit(0);
   }

 private static void convertCACertsToBCFKS() throws Exception {
        // Reads the primary master-secret.json, not the backup. getSecret throws if
        // CACertsKeyStorePassword is absent, for example when that file could not be read or
        // decrypted.
        SecretsUtil secretUtil = SecretsUtil.getInstance(false);
        String caCertsKsPwd = secretUtil.getSecret("CACertsKeyStorePassword");

        File CACertsFile = new File("/usr/lib/jvm/jre/lib/security/cacerts.bcfks");
        // Conversion runs only when no BCFKS cacerts exists yet, so a rerun leaves an existing
        // converted store untouched.
        if(!CACertsFile.exists()){
            // The source JKS is opened with the literal password "changeit" and the target gets
            // the generated password; the bc-fips jar path is handed to the conversion.
            KeyStoreConversionInfo caCerts = new KeyStoreConversionInfo("changeit", caCertsKsPwd, "/usr/lib/jvm/jre/lib/security/cacerts", "/usr/lib/jvm/jre/lib/security/cacerts.bcfks", "JKS", "BCFKS");
            caCerts.convert(BCFIPS_JAR_PATH);

            String changeCACertsFilePermissions = "chmod 644 /usr/lib/jvm/jre/lib/security/cacerts.bcfks";
            logger.info("changeCACertsFilePermissions: " + changeCACertsFilePermissions);

            // A chmod failure is logged but not rethrown, so the operation still reports success.
            try {
                runCommandUsingBash(changeCACertsFilePermissions);
                logger.info("CACerts.jks to CAcerts.bcfks conversion done");
            } catch (Exception e) {
                logger.error("Error importing cacerts certificate: ", e);
            }
        }
        // The old JKS file is removed even when conversion was skipped. rm -f exits 0 when the
        // file is already gone, so repeated runs do not fail here.
        try {
            String deleteOldCACertsFile = "rm -f /usr/lib/jvm/jre/lib/security/cacerts";
            runCommandUsingBash(deleteOldCACertsFile);
        } catch (Exception e){
            logger.error("Error deleting CACerts JKS file", e);
        }
    }

   private static void createSecrets() throws Exception {
      logger.info("Creating secrets");
      SecretsConstants.KeySize keySize = SecretsConstants.KeySize.LARGE;
      // An optional keySize system property overrides the LARGE default. A non-numeric value makes
      // Integer.parseInt throw, which main turns into exit status 1.
      if (!StringUtils.isEmpty(System.getProperty("keySize"))) {
         keySize = SecretsConstants.KeySize.valueOf(Integer.parseInt(System.getProperty("keySize")));
      }
      Map<String, String> secrets = new HashMap<>();
      logger.info("Generate appliances encryption key");
      SecretKey applianceCredEncKey = generateEncryptionKey(keySize);
      String applianceCredEncKeyAliasPwd = generatePassword();
      secrets.put("applianceCredEncKeyAliasPassword", applianceCredEncKeyAliasPwd);

      logger.info("Generate endpoint encryption key");
      SecretKey endpointCredEncKey = generateEncryptionKey(keySize);
      String endpointCredEncKeyAliasPwd = generatePassword();
      secrets.put("endpointCredEncKeyAliasPassword", endpointCredEncKeyAliasPwd);

      // The store type comes from the JVM's security configuration. load(null, null) creates an
      // empty in-memory store that must exist before setKeyEntry is called.
      KeyStore neweKs = KeyStore.getInstance(KeyStore.getDefaultType());
      neweKs.load(null, null);
      // Secret keys take a null certificate chain. Each alias password lives only in the secrets
      // map, so persisting that map is the only way to read these entries back.
      neweKs.setKeyEntry("applianceCredEncKeyAlias", applianceCredEncKey,
            applianceCredEncKeyAliasPwd.toCharArray(), null);
      neweKs.setKeyEntry("endpointCredEncKeyAlias", endpointCredEncKey,
            endpointCredEncKeyAliasPwd.toCharArray(), null);
      String caCertsKsPwd = generatePassword();
      secrets.put("CACertsKeyStorePassword", caCertsKsPwd);

      File secretKsFile = new File(getSecretsKeystore());
      // createNewFile does nothing when the file exists. The stream below opens with append=false
      // and truncates it, so old contents are replaced.
      secretKsFile.createNewFile();
      logger.info("secrets.bcfks file generated successfully at {}", secretKsFile.getAbsolutePath());
      String ksPwd = generatePassword();
      secrets.put("keystorePassword", ksPwd);

      try (FileOutputStream fio = new FileOutputStream(secretKsFile, false)) {
         neweKs.store(fio, ksPwd.toCharArray());
      }
      // The map now holds five entries, and persisting with isAppend=false replaces the whole JSON
      // file after backing up the previous one.
      secrets.put("masterSecretsVersion", String.valueOf(SecretsConstants.MASTER_SECRETS_VERSION_2));
      persistSecrets(secrets, false);
   }

   private static void restoreSecrets() throws Exception {
      logger.info("Restoring secrets");

      Map<String, String> secrets = new HashMap<>();
      Key applianceCredEncKey = null;
      Key endpointCredEncKey = null;
      File secretKsFile = new File(getSecretsKeystore());
      File secretKsBackupFile = new File("/common/appliance-management/ks/secrets-bak.bcfks");
      // The current keystore is copied to secrets-bak.bcfks before being removed. Files.copy
      // without REPLACE_EXISTING fails if the target exists, hence the delete first.
      if (doesSecretsExist()) {
         Files.deleteIfExists(secretKsBackupFile.toPath());
         Files.copy(secretKsFile.toPath(), secretKsBackupFile.toPath());
         Files.deleteIfExists(secretKsFile.toPath());
      }
      SecretsConstants.KeySize keySize = SecretsConstants.KeySize.LARGE;
      if (!StringUtils.isEmpty(System.getProperty("keySize"))) {
         keySize = SecretsConstants.KeySize.valueOf(Integer.parseInt(System.getProperty("keySize")));
      }
      // Nothing is read from the old keystore: both keys are regenerated from scratch, so data
      // encrypted under the previous keys cannot be decrypted with the new ones.
      applianceCredEncKey = generateEncryptionKey(keySize);
      logger.info("Rotated appliances encryption key");
      endpointCredEncKey = generateEncryptionKey(keySize);
      logger.info("Rotated endpoint encryption key");
      String applianceCredEncKeyAliasPwd = generatePassword();
      String endpointCredEncKeyAliasPwd = generatePassword();
      secrets.put("applianceCredEncKeyAliasPassword", applianceCredEncKeyAliasPwd);
      secrets.put("endpointCredEncKeyAliasPassword", endpointCredEncKeyAliasPwd);
      KeyStore neweKs = KeyStore.getInstance(KeyStore.getDefaultType());
      neweKs.load(null, null);
      neweKs.setKeyEntry("applianceCredEncKeyAlias", applianceCredEncKey,
            applianceCredEncKeyAliasPwd.toCharArray(), null);
      neweKs.setKeyEntry("endpointCredEncKeyAlias", endpointCredEncKey,
            endpointCredEncKeyAliasPwd.toCharArray(), null);

      // The empty file gets its mode and owner before any keystore bytes are written. A failing
      // chmod or chown throws and aborts the restore.
      secretKsFile.createNewFile();
      logger.info("secrets.bcfks file generated successfully at {}", secretKsFile.getAbsolutePath());
      String chmodCmd = String.format("chmod 640 %s", "/common/appliance-management/ks/secrets.bcfks");
      String chownCmd = String.format("chown root:hcx %s", "/common/appliance-management/ks/secrets.bcfks");
      runCommandUsingBash(chmodCmd);
      runCommandUsingBash(chownCmd);
      // Opening the stream truncates the file just created. The store, the JSON persistence and
      // the optional legacy deletion all happen while it is open.
      try (FileOutputStream fio = new FileOutputStream(getSecretsKeystore());) {
         String ksPwd = generatePassword();
         secrets.put("keystorePassword", ksPwd);
         neweKs.store(fio, ksPwd.toCharArray());
         String caCertsKsPwd = generatePassword();
         secrets.put("CACertsKeyStorePassword", caCertsKsPwd);
         secrets.put("masterSecretsVersion", String.valueOf(SecretsConstants.MASTER_SECRETS_VERSION_2));
         persistSecrets(secrets, false);
         boolean deleteLegacyKs = false;
         // Boolean.parseBoolean yields true only for "true" in any case. Any other non-empty value
         // leaves the legacy keystore in place.
         String deleteLegacyKeystore = System.getProperty("deleteLegacyKeystore");
         if (!StringUtils.isEmpty(deleteLegacyKeystore)) {
            deleteLegacyKs = Boolean.parseBoolean(deleteLegacyKeystore);
         }
         if (true == deleteLegacyKs) {
            Files.deleteIfExists(Paths.get(ENDPOINT_CREDENTIAL_ENCKEY_KEYSTORE));
         }
         fio.flush();
      }
   }

   /**
    * The derivation is deterministic: the trimmed contents of /common/location form the password,
    * with the fixed salt, 1000 iterations and LARGE as the key length in bits. Any change to these
    * inputs makes previously persisted secrets undecryptable.
    */
   private static SecretKey generateMasterKey() {
      try {
         String hcxUuid = new String(Files.readAllBytes(Paths.get("/common/location")));
         hcxUuid = hcxUuid.trim();
         SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
         KeySpec spec = new PBEKeySpec(hcxUuid.toCharArray(), SALT, ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value);
         return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
      }
      catch (Exception ex) {
         throw new RuntimeException("Error generating encryption key", ex);
      }
   }

   /**
    * This method gets the keystore name used for storing the secrete keys
    */
   public static String getSecretsKeystore() {
      // The secretsKystore system property overrides the default path. An empty value counts as
      // unset.
      String secretsKystore = System.getProperty("secretsKystore");
      if (StringUtils.isEmpty(secretsKystore)) {
         secretsKystore = "/common/appliance-management/ks/secrets.bcfks";
      }

      return secretsKystore;
   }

   /**
    * This method stores the secrets, encrypted with the master key, in the master secret json file.
    * The keys of the secrets map are used to access each secret.
    */
   private static void persistSecrets(Map<String, String> secrets, boolean isAppend) throws Exception {
      // Null or empty input returns before deriving a key, so the JSON file is left as it is.
      if (null == secrets || secrets.size() == 0) {
         return;
      }
      Key masterKey = generateMasterKey();
      CryptUtil crypto = new CryptUtil(masterKey);

      JSONObject secretsBlob = null;
      // In append mode the existing JSON at the fixed default path is loaded, and entries with the
      // same name are overwritten by the loop below.
      if (isAppend) {
         File secretsKeyStore = new File("/common/appliance-management/ks/master-secret.json");
         if (secretsKeyStore.exists()) {
            logger.info("Appending passwords to existing file at {}", secretsKeyStore.getAbsoluteFile());
            String masterSecretConfig = new String(
                  Files.readAllBytes(Paths.get("/common/appliance-management/ks/master-secret.json")));
            secretsBlob = new JSONObject(masterSecretConfig);
         }
         else {
            logger.info("Master json file is not present going to create new");
            secretsBlob = new JSONObject();
         }
      }
      else {
         secretsBlob = new JSONObject();
      }

      // Each value is encrypted with the master key and the ciphertext string is then
      // Base64-encoded; SecretsUtil undoes the two steps in reverse order.
      for (String secretKey : secrets.keySet()) {
         String secretValue = secrets.get(secretKey);
         String encryptedSecretValue = crypto.encrypt(secretValue);
         String encodedSecretValue = new String(Base64Utils.encodeAsBytes(encryptedSecretValue.getBytes()));
         secretsBlob.put(secretKey, encodedSecretValue);
      }
      // The masterSecretStore system property picks the output file. An empty value falls back to
      // the default path.
      String masterSecretStore = System.getProperty("masterSecretStore");
      if (StringUtils.isEmpty(masterSecretStore)) {
         masterSecretStore = "/common/appliance-management/ks/master-secret.json";
      }
      File secretKsFile = new File(masterSecretStore);
      // When replacing, the previous file is saved to master-secret-bak.json, which
      // SecretsUtil.getInstance(true) reads.
      if (!isAppend && secretKsFile.exists() && secretKsFile.isFile()) {
         File secretsKeyStoreBackup = new File("/common/appliance-management/ks/master-secret-bak.json");
         Files.deleteIfExists(secretsKeyStoreBackup.toPath());
         Files.copy(secretKsFile.toPath(), secretsKeyStoreBackup.toPath());
         logger.info("Backed up secrets to file {}", secretsKeyStoreBackup.getAbsoluteFile());
         Files.deleteIfExists(secretKsFile.toPath());
      }
      // TRUNCATE_EXISTING without CREATE requires the file to exist, so it is created first.
      // Together they make the write replace any prior content.
      secretKsFile.createNewFile();
      // toString(4) pretty-prints the JSON with an indent of four spaces.
      Files.write(Paths.get(masterSecretStore), secretsBlob.toString(4).getBytes(),
            StandardOpenOption.TRUNCATE_EXISTING);
      logger.info("Persisted secrets to file {}", secretKsFile.getAbsoluteFile());
      String chmodCmd = String.format("chmod 640 %s", "/common/appliance-management/ks/master-secret.json");
      String chownCmd = String.format("chown root:hcx %s", "/common/appliance-management/ks/master-secret.json");
      runCommandUsingBash(chmodCmd);
      runCommandUsingBash(chownCmd);
   }

   /**
    * With this method password will be auto generated
    */
   public static String generatePassword() {
      // The result always has 20 characters: four from each of the first three groups, three from
      // each of the two symbol groups, and two more letters or digits.
      SecureRandom random = new SecureRandom();
      String upperCaseLetters = RandomStringUtils.random(4, 65, 90, true, true, null, random);
      String lowerCaseLetters = RandomStringUtils.random(4, 97, 122, true, true, null, random);
      String numbers = RandomStringUtils.random(4, 0, 0, false, true, null, random);
      // RandomStringUtils treats the end bound as exclusive, so these two ranges give code points
      // 33–37 and 40–46. Code points 38, 39 and 47 never appear.
      String specialChar = RandomStringUtils.random(3, 33, 38, false, false, null, random);
      String specialCharWoSingleQuote = RandomStringUtils.random(3, 40, 47, false, false, null, random);
      String totalChars = RandomStringUtils.random(2, 0, 0, true, true, null, random);
      String combinedChars =
            upperCaseLetters.concat(lowerCaseLetters).concat(numbers).concat(specialChar).concat(specialCharWoSingleQuote)
                  .concat(totalChars);
      List<Character> pwdChars = combinedChars.chars().mapToObj(c -> (char) c).collect(Collectors.toList());
      // Shuffling with the same SecureRandom spreads the character classes, so the classes no
      // longer appear in group order.
      Collections.shuffle(pwdChars, random);
      // Collects the shuffled characters back into one string.
      return pwdChars.stream().collect(
            StringBuilder::new,
            StringBuilder::append,
            StringBuilder::append)
            .toString();
   }

   /**
    * Generates a random AES key of the given size, derived from a random password and salt
    */
   private static SecretKey generateEncryptionKey(SecretsConstants.KeySize keySize) {
      try {
         // Both the PBKDF2 password and the 16-byte salt are random for each call, so the key
         // cannot be re-derived. The keystore entry is its only copy.
         SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
         SecureRandom random = new SecureRandom();
         byte[] salt = new byte[16];
         random.nextBytes(salt);
         KeySpec spec = new PBEKeySpec(generatePassword().toCharArray(), salt, ITERATION_COUNT, keySize.value);
         return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
      }
      catch (Exception ex) {
         throw new RuntimeException("Error generating encryption key", ex);
      }
   }

   /**
    * This method will run the command with bash shell
    */
   public static String runCommandUsingBash(String command)
         throws Exception {
      return runCommandUsingBash(command, null);
   }

   /**
    * This method runs the command with bash shell using the given environment variables
    * and returns its standard output; a non-zero exit code raises an exception
    */
   public static String runCommandUsingBash(String command, Map<String, String> envVars)
         throws Exception {
      String commandError = null;
      StringBuffer output = new StringBuffer();
      StringBuffer error = new StringBuffer();

      Process process;
      // A non-empty map replaces the child's whole environment with just these variables. With
      // null or an empty map the child inherits this process's environment.
      if (envVars != null && envVars.size() > 0) {
         String[] envVarsArr = new String[envVars.size()];
         int count = 0;
         for (Map.Entry<String, String> mapEntry : envVars.entrySet()) {
            envVarsArr[count++] = mapEntry.getKey() + "=" + mapEntry.getValue();
         }
         process = Runtime.getRuntime().exec(new String[] {"bash", "-c", command}, envVarsArr);
      }
      else {
         process = Runtime.getRuntime().exec(new String[] {"bash", "-c", command}, null);
      }
      // Standard output is read to its end before standard error is read. Lines are appended
      // without separators, so multi-line output comes back joined into one string.
      InputStreamReader in = new InputStreamReader(process.getInputStream());
      BufferedReader stdInput = new BufferedReader(in);
      try {
         String commandOutput;
         while ((commandOutput = stdInput.readLine()) != null) {
            output.append(commandOutput);
         }
      }
      finally { // closing buffered reader
         in.close();
         stdInput.close();
      }

      InputStreamReader err = new InputStreamReader(process.getErrorStream());
      BufferedReader stdError = new BufferedReader(err);
      try {
         while ((commandError = stdError.readLine()) != null) {
            error.append(commandError);
         }
      }
      finally {
         err.close();
         stdError.close(); // closing stream for std error
      }

      // The process is waited on only after both streams have been drained. Any non-zero exit code
      // becomes an exception that carries the collected output and error text.
      process.waitFor();
      if (process.exitValue() != 0) {
         throw new Exception(
               String.format(
                     "Command failed with the exit code: %s command output: %s error: %s",
                     process.exitValue(),
                     output.toString(), error.toString()));
      }
      return output.toString();
   }

   /**
    * This method is check, secret file is there or not before doing any operation
    */
   public static boolean doesSecretsExist() {
      // This checks the fixed default path, not the path from getSecretsKeystore, and it requires
      // a regular file.
      File secretsFil = new File("/common/appliance-management/ks/secrets.bcfks");
      if (secretsFil.exists() && secretsFil.isFile()) {
         return true;
      }
      return false;
   }
}
