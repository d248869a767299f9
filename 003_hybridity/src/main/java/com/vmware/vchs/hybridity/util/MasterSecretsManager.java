/*
 * Reads and re-encrypts a JSON file of alias-to-secret entries, each value encrypted with a key
 * derived by PBKDF2 from the trimmed contents of /common/location. Two keys are derived from that
 * same text, differing in salt and provider, and reading tries the older-salt key first before
 * falling back to the newer one. Upgrading is a sequence the caller drives: upgrade writes a
 * re-encrypted copy to the path plus .bak and checks that it reads back identically, then
 * upgradeSuccess moves that copy over the original or upgradeRollback deletes it. The .bak path is
 * the state those three calls share.
 */
package com.vmware.vchs.hybridity.util;

import com.sun.crypto.provider.SunJCE;
import com.vmware.vchs.hybridity.common.utils.Base64Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.Provider;
import java.security.spec.KeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MasterSecretsManager {
   private String masterSecretsPath;
   private String backupMasterSecretsPath;
   private static final Logger logger = LoggerFactory.getLogger(MasterSecretsManager.class);
   /**
    * Salt for the pre-upgrade key; upgrade decrypts with it and re-encrypts under
    * SecretsManager.SALT.
    */
   public static final byte[] OLD_SALT = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

   /**
    * The backup path is the given path with .bak appended, so /x/secrets.json gives
    * /x/secrets.json.bak; upgrade also builds a second instance on that backup path to read it
    * back.
    */
   MasterSecretsManager(String masterSecretsPath) {
      this.masterSecretsPath = masterSecretsPath;
      this.backupMasterSecretsPath = masterSecretsPath + ".bak";
   }

   /**
    * Derives key bytes through PBEKeySpec from the password, salt, iteration count and keyLength
    * in bits, then wraps those bytes as an AES key whatever the algorithm. For provider SunJCE a
    * new SunJCE instance is passed directly, so it need not be registered; any other name is
    * looked up among the registered providers. Failures are logged and rethrown unchanged.
    */
   public static SecretKey getMasterKey(String password, final byte[] salt, final int iterations, final int keyLength,
                                        String algorithm, String provider) throws Exception {
      SecretKeyFactory factory;
      try {
         if ("SunJCE".equals(provider)) {
            Provider sunJceProvider = new SunJCE();
            factory = SecretKeyFactory.getInstance(algorithm, sunJceProvider);
         } else {
            factory = SecretKeyFactory.getInstance(algorithm, provider);
         }
         final KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength);
         return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
      } catch (Exception ex) {
         logger.error("Error generating encryption key - algorithm " + algorithm +
            " provider " + provider + " Exception - ", ex);
         throw ex;
      }
   }

   private Map<String, String> getAliasPasswords(SecretKey masterKey) throws Exception {
      Map<String, String> passwordsMap = new HashMap<>();
      String masterSecretContents;
      try {
         // Reads the whole file with the platform default charset; a missing or malformed file
         // throws, is logged below and is rethrown.
         masterSecretContents = new String(Files.readAllBytes(Paths.get(masterSecretsPath)));
         JSONObject secretsObj = new JSONObject(masterSecretContents);
         CryptUtil cryptUtil = new CryptUtil(masterKey);
         Iterator<String> iter = secretsObj.keys();
         while (iter.hasNext()) {
            String key = iter.next();
            // Each value must be a JSON string holding Base64 text whose decoded bytes, taken as a
            // string, are the ciphertext passed to CryptUtil; a non-string value throws
            // ClassCastException.
            String value = (String) secretsObj.get(key);
            String decodedValue = new String(Base64Utils.decodeAsBytes(value));
            // Any entry that fails to decrypt aborts the whole read, so callers get either every
            // entry or an exception.
            String decryptedValue = cryptUtil.decrypt(decodedValue);
            passwordsMap.put(key, decryptedValue);
         }
      } catch (Exception ex) {
         logger.error("Error getting alias passwords Exception - ", ex);
         throw ex;
      }
      return passwordsMap;
   }
   public Map<String, String> getAliasPasswords() throws Exception {
      Map<String, String> passwordsMap;
      File masterSecreatsFile = new File(masterSecretsPath);
      // Checked first so a missing file raises FileNotFoundException instead of failing inside
      // both key attempts.
      if (!masterSecreatsFile.exists()) {
         logger.error("File " + masterSecretsPath + " does not exist");
         throw new FileNotFoundException("File " + masterSecretsPath + " does not exist");
      }

      String hcxUuid = new String(Files.readAllBytes(Paths.get("/common/location")));
      hcxUuid = hcxUuid.trim();
      SecretKey strongMasterKey = getMasterKey(hcxUuid, SecretsManager.SALT, SecretsConstants.ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value, "PBKDF2WithHmacSHA256", "BCFIPS");
      SecretKey weakMasterKey = getMasterKey(hcxUuid, OLD_SALT, SecretsConstants.ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value, "PBKDF2WithHmacSHA256", "SunJCE");

      // The older key is tried first, and the newer key only if that read throws; a failure with
      // the newer key propagates to the caller.
      try {
         passwordsMap = getAliasPasswords(weakMasterKey);
      } catch (Exception e) {
         logger.info("Ignoring the exception when retrieving passwords with the weak master key.");
         //try with strong master key, if the file has been upgraded
         try {
            passwordsMap = getAliasPasswords(strongMasterKey);
         } catch (Exception ex) {
            throw ex;
         }
      }

      return passwordsMap;
   }

   public void upgrade() throws Exception {


      String hcxUuid = new String(Files.readAllBytes(Paths.get("/common/location")));
      hcxUuid = hcxUuid.trim();
      SecretKey strongMasterKey = getMasterKey(hcxUuid, SecretsManager.SALT, SecretsConstants.ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value, "PBKDF2WithHmacSHA256", "BCFIPS");
      // Stays true only if every entry decrypts under the newer key.
      boolean decryptedWithStrongMasterKey = true;
      Map<String, String> passwordMap = new HashMap<>();
      try {
         passwordMap = getAliasPasswords(strongMasterKey);
      } catch (Exception ex) {
         logger.info("Ignoring the exception while checking whether the master secrets are already upgraded");
         decryptedWithStrongMasterKey = false;
      }

      // check if file is already upgraded
      if (decryptedWithStrongMasterKey && passwordMap.containsKey("masterSecretsVersion") &&
         (passwordMap.get("masterSecretsVersion")).equals(String.valueOf(SecretsConstants.MASTER_SECRETS_VERSION_2))) {
         logger.info("master secrets are already upgraded");
         return;
      }

      // Reaching here means the newer key did not yield the version-2 marker, so the file is read
      // with the older key; a failure here aborts before any file is written.
      SecretKey weakMasterKey = getMasterKey(hcxUuid, OLD_SALT, SecretsConstants.ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value, "PBKDF2WithHmacSHA256", "SunJCE");
      try {
         passwordMap = getAliasPasswords(weakMasterKey);
      } catch (Exception ex) {
         throw ex;
      }

      //create a backup file and apply the strong-master-key encryption to the backup file
      File backupMasterJsonFile = new File(backupMasterSecretsPath);
      // The original is copied to .bak, replacing any earlier backup and keeping its attributes,
      // and the .bak content is then overwritten; the original file is left unchanged until
      // upgradeSuccess.
      File masterJsonFile = new File(masterSecretsPath);
      //backup copy of file
      Files.copy(masterJsonFile.toPath(), backupMasterJsonFile.toPath(), StandardCopyOption.COPY_ATTRIBUTES,
         StandardCopyOption.REPLACE_EXISTING);

      //write an upgraded version to back file
      CryptUtil crypto = new CryptUtil(strongMasterKey);
      JSONObject secretsBlob = new JSONObject();
      // The version marker is stored as an ordinary encrypted entry.
      passwordMap.put("masterSecretsVersion", String.valueOf(SecretsConstants.MASTER_SECRETS_VERSION_2));
      // Each value, the added marker included, is encrypted with the newer key and then
      // Base64-encoded, the reverse of the decode-then-decrypt steps in the private
      // getAliasPasswords.
      for (String secretKey : passwordMap.keySet()) {
         String secretValue = passwordMap.get(secretKey);

         //encrypt secrets value
         String encryptedSecretValue = crypto.encrypt(secretValue);
         //encode secrets value
         String encodedSecretValue = new String(Base64Utils.encodeAsBytes(encryptedSecretValue.getBytes()));

         secretsBlob.put(secretKey, encodedSecretValue);
      }
      // toString(4) indents the JSON by four spaces; TRUNCATE_EXISTING drops the copied bytes so
      // no old content remains past the new end.
      Files.write(Paths.get(backupMasterSecretsPath), secretsBlob.toString(4).getBytes(),
         StandardOpenOption.TRUNCATE_EXISTING);

      //validation: the backup as written, read with the strong key
      Map<String, String> backupPasswordMap = new HashMap<>();
      try {
         // A separate instance on the .bak path reads the file as written, so validation goes
         // through the same decode and decrypt steps as later reads.
         backupPasswordMap = new MasterSecretsManager(backupMasterSecretsPath).getAliasPasswords(strongMasterKey);
      } catch (Exception ex) {
         throw ex;
      }

      //Verify that the key and values match
      if (!passwordMap.keySet().equals(backupPasswordMap.keySet())) {
         throw new RuntimeException("Key mismatch during master secret upgrade validation");
      }

      Set<String> keys = passwordMap.keySet();
      Iterator<String> iter = keys.iterator();
      while (iter.hasNext()) {
         String key = iter.next();
         // Throws on the first differing value and leaves the .bak file in place; removing it is
         // left to upgradeRollback.
         if (!passwordMap.get(key).equals(backupPasswordMap.get(key))) {
            logger.error("\"Alias password mismatch during master secret upgrade validation");
            throw new RuntimeException("Alias password mismatch during master secret upgrade validation");
         }
      }
   }

   public void upgradeRollback() throws IOException {
      //remove the backup file
      File backupMasterSecretsFile = new File(backupMasterSecretsPath);

      //delete back file
      logger.info("Deleting " + backupMasterSecretsPath);
      // Only the backup is removed; upgrade never writes the original path, so it still holds the
      // pre-upgrade contents.
      Files.deleteIfExists(backupMasterSecretsFile.toPath());
   }

   public void upgradeSuccess() throws Exception {
      File masterSecretsFile = new File(masterSecretsPath);
      File backupMasterSecretsFile = new File(backupMasterSecretsPath);

      // With no backup present the call has no effect, so a second call, or one without a prior
      // upgrade, changes nothing.
      if (backupMasterSecretsFile.exists()) {
         // The mode and owner are set through bash before the move, so the file reaches the
         // original path already carrying them.
         String chmodCmd = String.format("chmod 640 %s", backupMasterSecretsPath);
         SecretsManager.runCommandUsingBash(chmodCmd);

         String chownCmd = String.format("chown root:hcx %s", backupMasterSecretsPath);
         SecretsManager.runCommandUsingBash(chownCmd);

         // ATOMIC_MOVE makes the rename a single step and throws if the file system cannot perform
         // it atomically.
         logger.info("Renaming {} -> {}", backupMasterSecretsPath, masterSecretsPath);
         //move back to passwords file
         Files.move(backupMasterSecretsFile.toPath(), masterSecretsFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
      }
   }
}
