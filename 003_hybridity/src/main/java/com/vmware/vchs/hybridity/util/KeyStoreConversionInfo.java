/*
 * Describes one keytool -importkeystore run that copies entries from a source keystore into a
 * destination keystore, possibly of another store type, using the Bouncy Castle FIPS provider jar
 * given to convert. The constructor sets both stores' paths, passwords and types. addAliasDetails,
 * if called before convert, narrows the copy to one alias with its own key passwords. convert
 * builds the argument list and hands every password to the child process only through environment
 * variables, never as a command-line argument.
 */
package com.vmware.vchs.hybridity.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class KeyStoreConversionInfo {

   private String srcKeyStorePass;
   private String destKeyStorePass;
   private String srcKeyStorePath;
   private String destKeyStorePath;
   private String srcStoreType;
   private String destStoreType;

   private String srcKeyAliasPass;
   private String destKeyAliasPass;
   /**
    * Defaults to empty so convert's isEmpty check works when addAliasDetails was never called;
    * passing null there later makes convert throw NullPointerException.
    */
   private String srcAliasName = "";
   private String destAliasName;

   /**
    * Package-private, so only classes in this package create instances; no path, type or password
    * is checked here.
    */
   KeyStoreConversionInfo(String srcKeyStorePass,
         String destKeyStorePass,
         String srcKeyStorePath,
         String destKeyStorePath,
         String srcStoreType,
         String destStoreType) {
      this.srcKeyStorePass = srcKeyStorePass;
      this.destKeyStorePass = destKeyStorePass;
      this.srcKeyStorePath = srcKeyStorePath;
      this.destKeyStorePath = destKeyStorePath;
      this.srcStoreType = srcStoreType;
      this.destStoreType = destStoreType;
   }

   public void addAliasDetails(String srcKeyAliasPass,
         String destKeyAliasPass,
         String srcAliasName,
         String destAliasName) {
      this.srcKeyAliasPass = srcKeyAliasPass;
      this.destKeyAliasPass = destKeyAliasPass;
      this.srcAliasName = srcAliasName;
      this.destAliasName = destAliasName;
   }

   public String getSrcKeyStorePath() {
      return srcKeyStorePath;
   }

   public String getDestKeyStorePath() {
      return destKeyStorePath;
   }

   public void convert(String bcFipsJarPath) throws Exception {

      // passwords are handed to keytool through environment variables
      String[] commandArgs = new String[] {
            "keytool",
            "-importkeystore",
            "-srckeystore",
            srcKeyStorePath,
            "-srcstoretype",
            srcStoreType,
            "-srcstorepass:env",
            "SRC_STORE_PASSWORD",
            "-destkeystore",
            destKeyStorePath,
            "-deststoretype",
            destStoreType,
            "-deststorepass:env",
            "DEST_STORE_PASSWORD",
            "-noprompt",
            "-providerclass",
            "org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider",
            "-providerpath",
            bcFipsJarPath
      };


      // Each key must match the name that follows an :env option in the arguments, or keytool
      // finds no password for that option.
      Map<String, String> envVars = new HashMap<>();

      envVars.put("SRC_STORE_PASSWORD", srcKeyStorePass);
      envVars.put("DEST_STORE_PASSWORD", destKeyStorePass);

      // Without alias details, keytool copies every entry of the source store; with them, only the
      // named alias is copied, stored under destAliasName.
      if (!srcAliasName.isEmpty()) {
         String[] aliasArgs = new String[] {
               "-srcalias",
               srcAliasName,
               "-destalias",
               destAliasName,
               "-srckeypass:env",
               "SRC_KEY_PASSWORD",
               "-destkeypass:env",
               "DEST_KEY_PASSWORD",
         };

         // Java arrays have a fixed size, so the alias options are joined after the base options
         // into a new array.
         commandArgs = Stream.concat(Arrays.stream(commandArgs),
               Arrays.stream(aliasArgs)).toArray(String[]::new);

         envVars.put("SRC_KEY_PASSWORD", srcKeyAliasPass);
         envVars.put("DEST_KEY_PASSWORD", destKeyAliasPass);
      }

      CommonUtils.runCommand(commandArgs, envVars);
   }
}
