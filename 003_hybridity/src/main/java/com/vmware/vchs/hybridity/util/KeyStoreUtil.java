/*
 * Encrypts and decrypts credential text with a symmetric key, either read from a keystore file or
 * derived by SecretsUtil from two UUIDs. The static initializer fills masterSecret with the
 * keystore and alias passwords, and getKey reads them to open the primary or backup keystore and
 * fetch the alias key. Each crypto method builds a Cipher from the key's algorithm name and
 * carries ciphertext as Base64 text. The Pattern variants rewrite each regex match in a string as
 * "group 1":"transformed group 2". If the system property isContainerEnvironment was exactly
 * "true" at class load, every encrypt and decrypt method returns its input unchanged.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.common.utils.Base64Utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.Key;
import java.security.KeyStore;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyStoreUtil {

   /**
    * Selects which alias and alias password getKey uses; LEGACY has no case there, so getKey
    * returns null and the crypto methods then fail with NullPointerException on key.getEncoded().
    */
   public enum AliasTypes {
      APPLIANCE,
      ENDPOINT,
      LEGACY
   }

   private static final Logger logger = LoggerFactory.getLogger(KeyStoreUtil.class);

   /**
    * Public and mutable. getKey reads its three entries with optString defaulting to null, so an
    * entry left unset by a failed initialization ends in a NullPointerException when getKey
    * converts the password to a char array.
    */
   public static JSONObject masterSecret = null;
   /**
    * Read once in the static block, so setting the property after this class loads has no effect.
    */
   private static boolean isContainerEnvironment = false;

   static {
      masterSecret = new JSONObject();
      // Initialization failures are only logged, so the class still loads with masterSecret
      // missing some or all entries.
      initializeMasterSecret(masterSecret);

      Properties props = System.getProperties();
      // The comparison is exact and case-sensitive: "TRUE" or " true" leave encryption enabled.
      if (props.containsKey("isContainerEnvironment") && props.get("isContainerEnvironment").equals("true")) {
         logger.info("Will skip encryption and decryption as this is a containerized deployment...");
         isContainerEnvironment = true;
      }
   }

   public static void initializeMasterSecret(JSONObject masterSecret) {
      initializeMasterSecret(masterSecret, false);
   }

   /**
    * isBackup selects which SecretsUtil instance supplies the secrets. Entries put before a
    * failing getSecret call stay in the object, and the error is logged, not thrown.
    */
   public static void initializeMasterSecret(JSONObject masterSecret, boolean isBackup) {
      try {
         SecretsUtil secretUtil = SecretsUtil.getInstance(isBackup);
         // secrets
         masterSecret.put("keystorePassword", secretUtil.getSecret("keystorePassword"));
         masterSecret.put("applianceCredEncKeyAliasPassword", secretUtil.getSecret("applianceCredEncKeyAliasPassword"));
         masterSecret.put("endpointCredEncKeyAliasPassword", secretUtil.getSecret("endpointCredEncKeyAliasPassword"));

      } catch (Exception e) {
         logger.error("Error initializing master secret",  e);
      }
   }

   public static String decrypt(AliasTypes aliasType, String msg) throws Exception {
      return decrypt(aliasType, msg, false);
   }

   /**
    * A null, empty or whitespace-only msg returns null rather than msg. Otherwise msg must be
    * Base64 ciphertext made with the same alias key.
    */
   public static String decrypt(AliasTypes aliasType, String msg, boolean isBackup) throws Exception {
      String resMsg = null;
      if (isContainerEnvironment)
         return msg;


      if (StringUtils.isNoneBlank(msg)) {
         Key key = null;
         if (isBackup) {
            key = getKey(aliasType, true);
         } else {
            key = getKey(aliasType);
         }
         SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
         // An algorithm name without a mode or padding makes the JCA provider use its defaults, so
         // encrypt and decrypt match only because both sides build the Cipher the same way.
         Cipher cipher = Cipher.getInstance(key.getAlgorithm());
         cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
         byte[] decryptedBytes = cipher.doFinal(Base64Utils.decodeAsBytes(msg.getBytes()));
         // The plaintext bytes are turned into text with the platform default charset, the same
         // charset getBytes uses on the encrypt side.
         resMsg = new String(decryptedBytes);
      }

      return resMsg;
   }

   /**
    * The key comes from the UUID pair rather than a keystore, so decryption needs the same
    * sourceUuid and destUuid that were passed to the UUID form of encryptData.
    */
   public static String decrypt(String msg, String sourceUuid, String destUuid) throws Exception {
      String resMsg = null;
      if (isContainerEnvironment)
         return msg;

      if (StringUtils.isNoneBlank(msg)) {
         Key key = SecretsUtil.generateEncryptionKey(sourceUuid, destUuid);
         SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
         Cipher cipher = Cipher.getInstance(key.getAlgorithm());
         cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
         byte[] decryptedBytes = cipher.doFinal(Base64Utils.decodeAsBytes(msg.getBytes()));
         resMsg = new String(decryptedBytes);
      }

      return resMsg;
   }

   public static Key getKey(AliasTypes aliasType) throws Exception {
      return getKey(aliasType, false);
   }

   /**
    * The primary and backup cases differ only in the file path. Both read the same masterSecret
    * entries, which the static block fills from the non-backup SecretsUtil, unless a caller has
    * run initializeMasterSecret(masterSecret, true).
    */
   public static Key getKey(AliasTypes aliasType, boolean isBackup) throws Exception {
      switch (aliasType) {
         case APPLIANCE:
            if (isBackup) {
               // KeyStore.getDefaultType() follows the keystore.type security property, so that
               // property must name a type able to read these files.
               return getKey(
                 KeyStore.getDefaultType(),
                 "/common/appliance-management/ks/secrets-bak.bcfks",
                 masterSecret.optString("keystorePassword", null),
                 "applianceCredEncKeyAlias",
                 masterSecret.optString("applianceCredEncKeyAliasPassword", null));
            } else {
               return getKey(
                 KeyStore.getDefaultType(),
                 "/common/appliance-management/ks/secrets.bcfks",
                 masterSecret.optString("keystorePassword", null),
                 "applianceCredEncKeyAlias",
                 masterSecret.optString("applianceCredEncKeyAliasPassword", null));
            }
         case ENDPOINT:
            if (isBackup) {
               return getKey(
                 KeyStore.getDefaultType(),
                 "/common/appliance-management/ks/secrets-bak.bcfks",
                 masterSecret.optString("keystorePassword", null),
                 "endpointCredEncKeyAlias",
                 masterSecret.optString("endpointCredEncKeyAliasPassword", null));
            } else {
               return getKey(
                 KeyStore.getDefaultType(),
                 "/common/appliance-management/ks/secrets.bcfks",
                 masterSecret.optString("keystorePassword", null),
                 "endpointCredEncKeyAlias",
                 masterSecret.optString("endpointCredEncKeyAliasPassword", null));
            }
         default:
            return null;
      }
   }

   private static Key getKey(String keyStoreType,
                             String keyStorePath,
                             String keyStorePassword,
                             String keyStoreAlias,
                             String aliasPassword) throws Exception {
      KeyStore keyStore = null;
      FileInputStream fis = null;
      try {
         // If getInstance fails, keyStore stays null and the final getKey throws
         // NullPointerException. If only loading fails, for example because the file is missing,
         // keyStore.getKey throws KeyStoreException, since the store was never loaded.
         keyStore = KeyStore.getInstance(keyStoreType);
         fis = new FileInputStream(new File(keyStorePath));
         keyStore.load(fis, keyStorePassword.toCharArray());
      } catch (Throwable ex) {
         logger.error("Exception getting key keyStoreType {} keyStorePath {} keyStoreAlias {} ",
               keyStoreType,
               keyStorePath,
               keyStoreAlias,
               ex);
      } finally {
         // Closing in finally releases the file on every path; an IOException from close
         // propagates and replaces any result.
         if (fis != null) {
            fis.close();
         }
      }
      return keyStore.getKey(keyStoreAlias, aliasPassword.toCharArray());
   }

   public static String decryptData(AliasTypes keyType, String data, Pattern groupper) throws Exception {
      return decryptData(keyType, data, groupper, false);
   }
   public static String decryptData(AliasTypes keyType, String data, Pattern groupper, boolean isBackup) throws Exception {
      if (isContainerEnvironment)
         return data;

      // The matcher scans the original data while edits go into this copy, so every later match
      // position must be shifted by the change in length made so far.
      StringBuilder transformedString = new StringBuilder(data);
      Key key = null;
      if (isBackup) {
         key = getKey(keyType, isBackup);
      } else {
         key = getKey(keyType);
      }
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
      Cipher cipher = Cipher.getInstance(key.getAlgorithm());
      cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

      Matcher matcher = groupper.matcher(data);
      int offset = 0;
      // Worked offset: a first match at 10 to 20, 10 characters, replaced by 25 characters gives
      // offset 15, so a second match found at 30 to 40 in data is edited at 45 to 55 in the
      // builder.
      while (matcher.find()) {
         int start = matcher.start();
         int end = matcher.end();
         // The pattern needs at least two groups: group 1 is the field name and group 2 the Base64
         // ciphertext; a pattern with fewer groups makes group(2) throw IndexOutOfBoundsException.
         byte[] decryptedBytes = cipher.doFinal(Base64Utils.decodeAsBytes(matcher.group(2).getBytes()));
         String decryptedText = new String(decryptedBytes);
         // need to remove any \r and \n.
         decryptedText = decryptedText.replaceAll("(\\r|\\n)", "");
         // need to escape backslashes and quotes in the string if any, as we add " at begin
         // and end
         if (decryptedText.contains("\\")) {
            // Backslashes are escaped before quotes; in the other order, the backslash added
            // before a quote would itself be doubled, turning a"b into a\\"b instead of a\"b.
            decryptedText = decryptedText.replace("\\", "\\\\");
         }
         if (decryptedText.contains("\"")) {
            decryptedText = decryptedText.replace("\"", "\\\"");
         }

         // The whole match, including its original quotes and colon, is replaced, so the pattern
         // should cover the complete "name":"value" pair.
         String replacementString = "\"" + matcher.group(1) + "\":" + "\"" + decryptedText + "\"";
         int originalLength = transformedString.length();
         transformedString.replace(start + offset, end + offset, replacementString);
         int transformedLength = transformedString.length();
         offset += transformedLength - originalLength;
      }
      return transformedString.toString();
   }

   /**
    * Treats data as Base64 already, so the decoded bytes are encrypted rather than the characters
    * of the Base64 text.
    */
   public static String encryptData(AliasTypes keyType, String data) throws Exception {
      if (isContainerEnvironment)
         return data;

      return encryptData(keyType, data, true);
   }
   public static String encryptData(AliasTypes keyType, String data, boolean isDataEncoded) throws Exception {
      return encryptData(keyType, data, isDataEncoded, false);
   }
   public static String encryptData(AliasTypes keyType, String data, boolean isDataEncoded, boolean isBackup) throws Exception {
      if (isContainerEnvironment)
         return data;

      Key key = null;
      if (isBackup) {
         key = getKey(keyType, isBackup);
      } else {
         key = getKey(keyType);
      }
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
      Cipher cipher = Cipher.getInstance(key.getAlgorithm());
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
      // Either way, the output is Base64 ciphertext; isDataEncoded only decides whether the input
      // is decoded from Base64 first.
      if (isDataEncoded)
         return new String(Base64Utils.encodeAsBytes(
               cipher.doFinal(Base64Utils.decodeAsBytes(data.getBytes()))));
      return new String(Base64Utils.encodeAsBytes(
            cipher.doFinal(data.getBytes())));
   }

   /**
    * Same as the keystore form, but the key comes from the UUID pair, so decrypt must be given the
    * same pair.
    */
   public static String encryptData(String data, String sourceUuid, String destUuid, boolean isDataEncoded) throws Exception {
      if (isContainerEnvironment)
         return data;

      Key key = SecretsUtil.generateEncryptionKey(sourceUuid, destUuid);
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
      Cipher cipher = Cipher.getInstance(key.getAlgorithm());
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
      if (isDataEncoded)
         return new String(Base64Utils.encodeAsBytes(
            cipher.doFinal(Base64Utils.decodeAsBytes(data.getBytes()))));

      return new String(Base64Utils.encodeAsBytes(
            cipher.doFinal(data.getBytes())));
   }

   public static String encryptData(AliasTypes keyType, String data, Pattern groupper) throws Exception {
      if (isContainerEnvironment)
         return data;

      return encryptData(keyType, data, groupper, true);
   }
   /**
    * Always uses the primary keystore; there is no backup choice for the Pattern form of
    * encryption.
    */
   public static String encryptData(AliasTypes keyType, String data, Pattern groupper, boolean isDataEncoded) throws Exception {
      if (isContainerEnvironment)
         return data;

      Key key = getKey(keyType);

      StringBuilder transformedString = new StringBuilder(data);
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
      Cipher cipher = Cipher.getInstance(key.getAlgorithm());
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

      Matcher matcher = groupper.matcher(data);
      int offset = 0;
      while (matcher.find()) { // Find each match in turn; String can't do this.
         int start = matcher.start();
         int end = matcher.end();
         byte[] encryptedBytes = null;
         if (isDataEncoded)
            encryptedBytes = cipher.doFinal(Base64Utils.decodeAsBytes(matcher.group(2).getBytes()));
         else
            encryptedBytes = cipher.doFinal(matcher.group(2).getBytes());

         // Only encrypted values are Base64-encoded here; group 1 is copied into the replacement
         // unchanged.
         String encryptedText = new String(Base64Utils.encodeAsBytes(encryptedBytes));
         String replacementString = "\"" + matcher.group(1) + "\":" + "\"" + encryptedText + "\"";
         int originalLength = transformedString.length();
         transformedString.replace(start + offset, end + offset, replacementString);
         int transformedLength = transformedString.length();
         offset += transformedLength - originalLength;
      }
      return transformedString.toString();
   }

   /**
    * Behaves like encryptData with a Pattern and isDataEncoded false: each group 2 is encrypted
    * from its raw characters with the primary keystore key.
    */
   public static String encryptDataNonB64(AliasTypes ksType, String data, Pattern groupper) throws Exception {
      if (isContainerEnvironment)
         return data;

      StringBuilder transformedString = new StringBuilder(data);
      Key key = getKey(ksType);
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
      Cipher cipher = Cipher.getInstance(key.getAlgorithm());
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

      Matcher matcher = groupper.matcher(data);
      int offset = 0;
      while (matcher.find()) { // Find each match in turn; String can't do this.
         int start = matcher.start();
         int end = matcher.end();
         byte[] encryptedBytes = cipher.doFinal(matcher.group(2).getBytes());
         String encryptedText = new String(Base64Utils.encodeAsBytes(encryptedBytes));
         String replacementString = "\"" + matcher.group(1) + "\":" + "\"" + encryptedText + "\"";
         int originalLength = transformedString.length();
         transformedString.replace(start + offset, end + offset, replacementString);
         int transformedLength = transformedString.length();
         offset += transformedLength - originalLength;
      }
      return transformedString.toString();
   }

   public static void pushSecret(AliasTypes keyType, String value) {
   }

   public static void main(String[] args) throws Exception {
      StringUtils.isNotBlank("123");
      System.out.println("Non: " + StringUtils.isNoneBlank("123"));
      System.out.println("Not: " + StringUtils.isNoneBlank("123"));
   }
}
