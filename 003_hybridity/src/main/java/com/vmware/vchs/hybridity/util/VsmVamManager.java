/*
 * Re-encrypts every value in a JSON file of encrypted strings under a freshly generated password
 * and salt, keeping those secrets in a properties file. The caller runs upgrade first and then
 * either upgradeSuccess or upgradeRollback. Upgrade leaves the live files untouched and writes all
 * of its results into the ".bak" copies. upgradeSuccess moves those copies over the originals, and
 * upgradeRollback deletes them, so the .bak paths are the only state the three methods share.
 */
package com.vmware.vchs.hybridity.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Iterator;
import java.util.Properties;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.codec.Hex;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.encrypt.TextEncryptor;
import org.springframework.security.crypto.keygen.KeyGenerators;

/*
 * Re-encrypts vsmvam.db with a stronger password and salt, staging the
 * results in .bak files that are moved into place on success.
 */
public class VsmVamManager {

   private static final Logger logger = LoggerFactory
         .getLogger(VsmVamManager.class);

   private String vsmVamDbPath;
   private String dbPropPath;

   private String backupVsmVamDbPath;
   private String backupDbPropPath;

   /**
    * Backup paths are the live paths with ".bak" appended, for example "/data/vsmvam.db" becomes
    * "/data/vsmvam.db.bak".
    */
   VsmVamManager(String vsmVamDbPath, String dbPropPath) {
      this.vsmVamDbPath = vsmVamDbPath;
      this.dbPropPath = dbPropPath;
      this.backupVsmVamDbPath = vsmVamDbPath + ".bak";
      this.backupDbPropPath = dbPropPath + ".bak";
   }

   public void upgrade() throws IOException, JSONException {
      try {
         File dbPropFile = new File(dbPropPath);
         if (!dbPropFile.exists()) {
            logger.error(dbPropFile + " file does not exist");
            throw new IOException(" file does not exist " + dbPropFile);
         }
         Properties properties = new Properties();
         try(FileInputStream fio = new FileInputStream(dbPropFile)){
            properties.load(fio); 
         }
         
         // If either key is absent, getProperty returns null and the length check below throws,
         // which the outer catch logs and rethrows.
         String password = properties.getProperty("password");
         String salt = properties.getProperty("salt");

         // The upgrade is skipped only when both values reach 32 characters; a 64-character
         // password with a 16-character salt still gets upgraded.
         if (password.length() >= 32 && salt.length() >= 32) {
            logger.info("Upgrade of vsmvam.db and db.properties not required");
            return;
         }

         // step1 : backup config files
         File backupVsmVamDbFile = new File(backupVsmVamDbPath);
         File vsmVamDbFile = new File(vsmVamDbPath);
         // Copying happens before any change, and REPLACE_EXISTING overwrites any .bak left by an
         // earlier run.
         Files.copy(vsmVamDbFile.toPath(),
               backupVsmVamDbFile.toPath(),
               StandardCopyOption.COPY_ATTRIBUTES,
               StandardCopyOption.REPLACE_EXISTING);

         File backupDbPropFile = new File(backupDbPropPath);

         Files.copy(dbPropFile.toPath(),
               backupDbPropFile.toPath(),
               StandardCopyOption.COPY_ATTRIBUTES,
               StandardCopyOption.REPLACE_EXISTING);

         // Values are read from the live file, not the backup; the bytes are decoded with the
         // platform default charset.
         String vsmVamDbFileContents = new String(Files.readAllBytes(Paths.get(vsmVamDbPath)));
         JSONObject vsmVamDbObj = new JSONObject(vsmVamDbFileContents);
         Iterator<String> iter = vsmVamDbObj.keys();

         // old weak encryptor
         TextEncryptor weakTextEncryptor = Encryptors.text(password, salt);

         // new strong encryptor
         String strongPassword = new String(Hex.encode(
               KeyGenerators.secureRandom().generateKey()))
               + new String(Hex.encode(KeyGenerators.secureRandom().generateKey()));
         // Each secureRandom key is 8 bytes, or 16 hex characters, and each string key is also 16
         // hex characters, so the password and the salt both come to 32 characters and a later
         // upgrade call will skip.
         String strongSalt = KeyGenerators.string().generateKey() + KeyGenerators.string().generateKey();

         TextEncryptor strongTextEncryptor = Encryptors.text(strongPassword,
               strongSalt);

         JSONObject newJsonObj = new JSONObject();
         while (iter.hasNext()) {
            String key = iter.next();
            // Every value must be a JSON string; any other type fails this cast and aborts the
            // whole upgrade before anything is written.
            String value = (String) vsmVamDbObj.get(key);

            // decrypt weakly encrypted values
            String decryptedOriginalVal = weakTextEncryptor.decrypt(value);

            // encrypt with strong encryptor
            String stronglyEncryptedVal = strongTextEncryptor
                  .encrypt(decryptedOriginalVal);

            // validate by decrypting again
            String stronglyDecryptedVal = strongTextEncryptor
                  .decrypt(stronglyEncryptedVal);

            // The round-trip check compares ignoring case. One mismatch throws before the new JSON
            // is written, so the backup still holds the plain copy.
            if (!decryptedOriginalVal.equalsIgnoreCase(stronglyDecryptedVal)) {
               throw new RuntimeException("Value mismatch for key " + key);
            }
            newJsonObj.put(key, stronglyEncryptedVal);
         }
         // This overwrites the copy made in step 1 with the re-encrypted JSON, indented by four
         // spaces per level.
         Files.write(Paths.get(backupVsmVamDbPath), newJsonObj.toString(4)
               .getBytes(), StandardOpenOption.TRUNCATE_EXISTING);

         // write stronger password, salt to backup db.properties file
         Properties backupDbProperties = new Properties();
         // The backup properties are loaded from the copy, so every other property is kept and
         // only the password and salt are replaced.
         try(InputStream is = Files.newInputStream(backupDbPropFile.toPath())) {
            backupDbProperties.load(is);
         }
         backupDbProperties.setProperty("password", strongPassword);
         backupDbProperties.setProperty("salt", strongSalt);
         OutputStream os = Files.newOutputStream(backupDbPropFile.toPath());
         backupDbProperties.store(os, "");
         os.flush();
         os.close();
      } catch (Exception ex) {
         // The .bak files are left as they are on failure; the caller can remove them with
         // upgradeRollback.
         logger.error("Error in upgrading vsmvam.db and db.properties", ex);
         throw ex;
      }
   }

   /**
    * Only the staged copies are removed, so the live files keep their old contents. deleteIfExists
    * ignores files that were never created.
    */
   public void upgradeRollback() throws IOException {
      File backupVsmVamDbFile = new File(backupVsmVamDbPath);
      File backupDbPropFile = new File(backupDbPropPath);

      logger.info("Deleting " + backupVsmVamDbPath);
      Files.deleteIfExists(backupVsmVamDbFile.toPath());

      logger.info("Deleting " + backupDbPropPath);
      Files.deleteIfExists(backupDbPropFile.toPath());
   }

   public void upgradeSuccess() throws Exception {
      File vsmVamDbFile = new File(vsmVamDbPath);
      File backupVsmVamDbFile = new File(backupVsmVamDbPath);

      // Each file is promoted only if its backup exists. Mode and owner are set on the backup
      // first, so the replaced file ends up with 640 root:root here and 400 root:root for the
      // properties file.
      if (backupVsmVamDbFile.exists()) {
         String chmodCmd = String.format("chmod 640 %s", backupVsmVamDbPath);
         SecretsManager.runCommandUsingBash(chmodCmd);
         String chownCmd = String.format("chown root:root %s", backupVsmVamDbPath);
         SecretsManager.runCommandUsingBash(chownCmd);
         logger.info("Renaming {} -> {}", backupVsmVamDbPath, vsmVamDbPath);
         // ATOMIC_MOVE makes readers see either the old file or the new one, never a partial one;
         // it throws if the file system cannot move atomically.
         Files.move(backupVsmVamDbFile.toPath(), vsmVamDbFile.toPath(),
               StandardCopyOption.ATOMIC_MOVE);
      }

      File dbPropFile = new File(dbPropPath);
      File backupDbPropFile = new File(backupDbPropPath);

      if (backupDbPropFile.exists()) {
         String chmodCmd = String.format("chmod 400 %s", backupDbPropPath);
         SecretsManager.runCommandUsingBash(chmodCmd);

         String chownCmd = String.format("chown root:root %s", backupDbPropPath);
         SecretsManager.runCommandUsingBash(chownCmd);
         logger.info("Renaming {} -> {}", backupDbPropPath, dbPropPath);
         Files.move(backupDbPropFile.toPath(), dbPropFile.toPath(),
               StandardCopyOption.ATOMIC_MOVE);
      }
   }
}
