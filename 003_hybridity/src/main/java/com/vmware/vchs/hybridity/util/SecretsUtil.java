/*
 * Reads the master secret JSON written by SecretsManager and reverses its encoding for each entry.
 * Every value is Base64-decoded and then decrypted with a key re-derived from /common/location,
 * and the plaintexts are kept in a map that getSecret serves. Each getInstance call builds a new
 * instance and re-reads the file, using the backup copy when asked. Separately,
 * generateEncryptionKey derives a reproducible AES key from two UUIDs with the fixed salt and an
 * order-independent password.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.common.utils.Base64Utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.spec.KeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecretsUtil {

   /**
    * Decrypted secrets read from the master secret store, keyed by name
    */
   private Map<String, String> secrets = new HashMap<>();

   private static final Logger logger = LoggerFactory.getLogger(SecretsUtil.class);

   private static final byte[] SALT = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
         0x00, 0x00, 0x00, 0x00, 0x00 };

   /**
    * Failures are logged and not rethrown, so an instance may hold no secrets or only those
    * decrypted before the error. getSecret then throws for the missing names.
    */
   private SecretsUtil(boolean isBackup) {
      try {
         String masterSecretConfig;
         if (isBackup) {
            masterSecretConfig = new String(
                  Files.readAllBytes(Paths.get("/common/appliance-management/ks/master-secret-bak.json")));
         }
         else {
            masterSecretConfig = new String(
                  Files.readAllBytes(Paths.get("/common/appliance-management/ks/master-secret.json")));
         }
         JSONObject secretsObj = new JSONObject(masterSecretConfig);
         if (null != secretsObj) {
            SecretKey masterKey = generateMasterKey();
            CryptUtil cryptUtil = new CryptUtil(masterKey);
            Iterator<String> iter = secretsObj.keys();
            while (iter.hasNext()) {
               String key = iter.next();
               // A non-string JSON value fails this cast, and the generic catch below stops
               // loading at that entry.
               String value = (String) secretsObj.get(key);
               // Reverses persistSecrets: Base64-decode first, then decrypt with the master key.
               String decodedValue = new String(Base64Utils.decodeAsBytes(value));
               String decryptedValue = cryptUtil.decrypt(decodedValue);
               secrets.put(key, decryptedValue);
            }
         }
      }
      catch (IOException e) {
         logger.error("Error accessing master secret store", e);
      }
      catch (JSONException e) {
         logger.error("Malformed secret store configuration", e);
      }
      catch (Exception e) {
         logger.error("Error generating master key or decrypting secret", e);
      }
   }

   public static SecretsUtil getInstance() {
      return getInstance(false);
   }

   /**
    * No caching: every call reads and decrypts the chosen file again.
    */
   public static SecretsUtil getInstance(boolean isBackup) {
      return new SecretsUtil(isBackup);
   }

   public String getSecret(String key) throws Exception {
      // An absent name, including one lost to a load failure, raises RuntimeException instead of
      // returning null.
      if (!secrets.containsKey(key)) {
         throw new RuntimeException("Requested secret not found");
      }
      return secrets.get(key);
   }


   /**
    * This must produce the same key as SecretsManager's derivation, or decryption fails. JCA
    * algorithm names are case-insensitive, so this spelling names the same algorithm.
    */
   private static SecretKey generateMasterKey() {
      try {
         String hcxUuid = new String(Files.readAllBytes(Paths.get("/common/location")));
         hcxUuid = hcxUuid.trim();
         SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WITHHMACSHA256");
         KeySpec spec = new PBEKeySpec(hcxUuid.toCharArray(), SALT, SecretsConstants.ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value);
         return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
      }
      catch (Throwable t) {
         // Catching Throwable also wraps errors raised by the provider into RuntimeException after
         // logging them.
         logger.error("Throwable in generateMasterKey", t);
         throw new RuntimeException("Error generating encryption key", t);
      }
   }

   /**
    * Derives an AES key from the two UUIDs; the result does not depend on their order.
    */
   public static SecretKey generateEncryptionKey(String sourceUuid, String destUuid) {
      try {
         SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
         // A null UUID makes the case-insensitive sort throw NullPointerException, which the catch
         // below wraps.
         String passWord = generatePassword(sourceUuid, destUuid);
         KeySpec spec = new PBEKeySpec(passWord.toCharArray(), SALT, SecretsConstants.ITERATION_COUNT, SecretsConstants.KeySize.LARGE.value);
         return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
      }
      catch (Exception ex) {
         throw new RuntimeException("Error generating encryption key", ex);
      }
   }

   /**
    * Builds the password by concatenating the two UUIDs, sorted case-insensitively
    */
   private static String generatePassword(String sourceUuid, String destUuid) {
      // Sorting makes the argument order irrelevant: ("B1", "a2") and ("a2", "B1") both sort to
      // a2, B1 and give "a2B1". UUIDs differing only in case keep their given order.
      String[] uuids = {sourceUuid, destUuid};
      String strPas = "";
      Arrays.sort(uuids, String.CASE_INSENSITIVE_ORDER);
      for (String uuid: uuids) {
         strPas += uuid;
      }
      return strPas;
   }
}
