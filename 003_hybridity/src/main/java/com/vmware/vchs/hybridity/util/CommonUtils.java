/*
 * Helpers shared across the program for building base URLs from parsed URIs, picking and comparing
 * dotted version strings, time-unit conversion, shaping job response JSON, reading the logging
 * transaction id and running external commands. Each method is static and keeps no state between
 * calls, except the logger and the thread counter inside each CustomThreadFactory instance. The
 * response helpers read and rewrite the response entry of a job's JSON, so successive calls add to
 * one response. The remaining methods set TLS password system properties, log crypto provider
 * details and check extraction paths.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.protocol.RestResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.fips.FipsStatus;
import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.util.StringUtils;

public final class CommonUtils {

   private final static Logger logger = LoggerFactory.getLogger(CommonUtils.class);

   public static String getBaseUrlString(final String urlString) {
      URI uri = URI.create(urlString);
      String scheme = uri.getScheme();
      if (scheme == null) {
         final String urlStringHttpsPrefix = "https://" + urlString;
         uri = URI.create(urlStringHttpsPrefix);
         scheme = uri.getScheme();
      }
      final String host = uri.getHost();
      final int port = getPort(uri);
      return getBaseUrlString(scheme, host, port);
   }

   public static String getHostIpAndPort(final String urlStr) throws MalformedURLException {
      URL url = new URL(urlStr);
      String host = url.getHost();
      String port = String.valueOf(url.getPort());
      return port.equals("-1") ? host : host + ":" + port;
   }

   /**
    * Only exact lowercase "https" and "http" get defaults; any other scheme without an explicit
    * port keeps -1.
    */
   public static int getPort(final URI uri) {
      final String scheme = uri.getScheme();
      int port = uri.getPort();
      if (port < 0) {
         if ("https".equals(scheme)) {
            port = 443;
         } else if ("http".equals(scheme)) {
            port = 80;
         }
      }
      return port;
   }

   public static String getBaseUrlString(
            final String scheme,
            final String host,
            final int port) {
      StringBuffer urlStringBuffer = new StringBuffer(scheme)
             .append("://")
             .append(host);

      /* The port is appended unless it is the scheme's default: 443 for https, 80 for http.
       */
      if (("https".equalsIgnoreCase(scheme) && port != 443) ||
          ("http".equalsIgnoreCase(scheme) && port != 80)) {
         urlStringBuffer.append(':');
         urlStringBuffer.append(port);
      }
      return String.valueOf(urlStringBuffer);
   }

   /**
    * Each part is parsed with parseIntSafely, so missing or non-numeric parts count as 0. For
    * {"1.2.3","1.10.0","2.0"} the result is "2.0", since major 2 beats 1. An empty set, or
    * versions none of which exceed 0.0.0, return null.
    */
   public static String getHighestSupportedApiVersion(Set<String> versions) {
      // return the highest major.minor.patch version
      int major=0, minor=0, patch=0;
      String highestVersion = null;
      for (String version : versions) {
         String[] parts = version.split("\\.");
         int currMajor=0, currMinor=0, currPatch=0;
         if (parts.length > 0) {
            currMajor = parseIntSafely(parts[0]);
            // Skipping here means minor and patch are only compared when the major is equal to or
            // above the current best.
            if (currMajor < major) {
               // current major is less than previous major. Continue to the next version
               continue;
            }
         }
         if (parts.length > 1) {
            currMinor = parseIntSafely(parts[1]);
         }
         if (parts.length > 2) {
            currPatch = parseIntSafely(parts[2]);
         }
         if (currMajor > major) {
            major = currMajor;
            minor = currMinor;
            patch = currPatch;
            highestVersion = version;
            continue;
         } else if (currMinor > minor) {
            minor = currMinor;
            patch = currPatch;
            highestVersion = version;
            continue;
         }
         // Only a version whose major and minor both tie with the best can still win, and only on
         // a higher patch.
         if (currMinor == minor) {
            if (currPatch > patch) {
               patch = currPatch;
               highestVersion = version;
            } // else do nothing because current version is inferior
         }
      }
      return highestVersion;
   }

   // parse major.minor.patch versions and perform a comparison of them
   public static int compareVersions(String v1, String v2) {
      // Returns -1 if either string is empty, including when both are. Missing trailing parts
      // count as 0, so "1.2" and "1.2.0" compare as 0, while "1.10" against "1.9" gives 1.
      if (StringUtils.isEmpty(v1)) {
         return -1;
      }
      if (StringUtils.isEmpty(v2)) {
         return -1;
      } else {
         String[] v1Split = v1.split("\\.");
         String[] v2Split = v2.split("\\.");

         int index = 0;

         // get the max length
         int maxLength = v1Split.length;
         if (v2Split.length > maxLength) {
            maxLength = v2Split.length;
         }

         while (index < maxLength) {
            int v1Val = 0, v2Val = 0;

            try {
               // compare only if the version is present
               if (index < v1Split.length) {
                  v1Val = Integer.parseInt(v1Split[index]);
               }

               if (index < v2Split.length) {
                  v2Val = Integer.parseInt(v2Split[index]);
               }

               if (v1Val > v2Val) {
                  return 1;
               } else if (v1Val < v2Val) {
                  return -1;
               }

               index++;

            } catch (NumberFormatException nfe) {
               return -1;
            }
         }
         return 0;
      }
   }

   /**
    * Returns 0 for any input that does not parse and logs a warning instead of throwing.
    */
   private static int parseIntSafely(final String string) {
      int result=0;
      try {
         result = Integer.parseInt(string);
      } catch(Exception e) {
         logger.warn("Could not parse {} to an integer.", string);
      }
      return result;
   }

   /**
    * Removes at most one slash, so "//a" becomes "/a"; a null argument throws
    * NullPointerException.
    */
   public static String stripLeadingSlash(final String znode) {
      if (znode.startsWith("/")) {
         return znode.substring(1);
      }
      return znode;
   }

   /**
    * Integer division truncates: 1999 ms gives 1 second.
    */
   public static long toSeconds(final long timeInMillis) {
      return timeInMillis / 1000L;
   }

   public static long toMillis(final long timeInSeconds) {
      return timeInSeconds * 1000L;
   }

   /**
    * Truncates as well: 119 seconds gives 1 minute.
    */
   public static long toMinutes(final long timeInSeconds) {
      return timeInSeconds / 60L;
   }

   /**
    * Adds delay to the current time and pads it so the result lands on the next minute boundary.
    * At 10:00:20 with delay 30 the target second is 50, so 30 + 10 = 40 is returned. Seconds 0 or
    * 1 are taken as already on a boundary and return delay unchanged.
    */
   public static long getRemainingSecondsToNextMinute(final long delay) {
      final Calendar cal = Calendar.getInstance();
      // The delay is narrowed to int, so only values in int range are added as given.
      cal.add(Calendar.SECOND, (int)delay);
      int secondsElapsedInMinute = cal.get(Calendar.SECOND);
      if (secondsElapsedInMinute <= 1) {
         return delay;
      }
      return (delay + (60L - secondsElapsedInMinute));
   }

   @SafeVarargs
   public static String concatFieldsForDBQuery(final String firstField, final String... otherFields) {
      final StringBuilder queryField = new StringBuilder();
      queryField.append(firstField);
      for (final String otherField : otherFields) {
         queryField.append(".").append(otherField);
      }
      return queryField.toString();
   }

   /**
    * Names threads prefix-1, prefix-2 and so on. The AtomicInteger keeps numbers unique when
    * threads are created concurrently, and daemon threads do not keep the JVM running.
    */
   public static class CustomThreadFactory implements ThreadFactory {

      private final AtomicInteger threadNumber = new AtomicInteger(1);
      private final String threadNamePrefix;

      public CustomThreadFactory(final String threadNamePrefix) {
         this.threadNamePrefix = threadNamePrefix;
      }

      @Override
      public Thread newThread(final Runnable r) {
         final Thread thread = new Thread(r);
         thread.setName(threadNamePrefix + "-" + threadNumber.getAndIncrement());
         thread.setDaemon(true);
         return thread;
      }

   }

   @SafeVarargs
   public static JSONObject pruneInternalFields(final JSONObject object, final String... additionalFields) {
      object.remove(HybridityJsonSchemaFields.lastUpdated.name());
      object.remove(HybridityJsonSchemaFields.creationDate.name());
      object.remove(HybridityJsonSchemaFields.organization.name());
      object.remove(HybridityJsonSchemaFields.enterprise.name());
      object.remove(HybridityJsonSchemaFields.lastUpdateEnterprise.name());
      object.remove(HybridityJsonSchemaFields.lastUpdateUser.name());
      object.remove(HybridityJsonSchemaFields.lastUpdateOrganization.name());
      object.remove(HybridityJsonSchemaFields.creationEnterprise.name());
      object.remove(HybridityJsonSchemaFields.creationOrganization.name());
      object.remove(HybridityJsonSchemaFields.creationUser.name());
      object.remove(HybridityJsonSchemaFields.isRemoved.name());
      object.remove(HybridityJsonSchemaFields.isDeleted.name());
      for (final String additionalField : additionalFields) {
         object.remove(additionalField);
      }
      return object;
   }

   @SafeVarargs
   public static JSONArray pruneInternalFields(final JSONArray rows, final String... additionalFields)
            throws JSONException {
      for (int i = 0; i < rows.length(); i++) {
         CommonUtils.pruneInternalFields(rows.getJSONObject(i), additionalFields);
      }
      return rows;
   }

   /**
    * Inverse of getTokenFromId, decoding Base64 with the platform default charset: "YWJj" gives
    * "abc". Input that is not valid Base64 throws IllegalArgumentException.
    */
   public static String getIdFromToken(final String token) {
      if (StringUtils.isEmpty(token)) {
         return null;
      }
      return new String(Base64.getDecoder().decode(token));
   }

   public static String getTokenFromId(final String id) {
      if (!StringUtils.isEmpty(id)) {
         return Base64.getEncoder().encodeToString(id.getBytes());
      }
      return null;
   }

   /**
    * Creates a failed response if the job has none yet, otherwise rebuilds the existing one and
    * pushes the error onto it. The result replaces the response entry, and a JSONException is
    * logged rather than thrown.
    */
   public static <T> void prepareErrorResponse(final JSONObject jobData, final T error) {
      try {
         RestResponse response = null;
         if (!jobData.has(HybridityJsonSchemaFields.response.toString())) {
            response = RestResponse.fail(error);
         } else {
            final JSONObject responseData = jobData.getJSONObject(HybridityJsonSchemaFields.response.toString());
            response = new RestResponse(responseData);
            response.pushError(error);
         }
         jobData.put(HybridityJsonSchemaFields.response.toString(), response.toJSON());
      } catch (final JSONException e) {
         logger.error("", e);
      }
   }

   /**
    * Starts a success response with the result or appends the result to the existing response,
    * then writes it back; inner JSONException is logged, not propagated.
    */
   public static void prepareOutput(final JSONObject jobData, final JSONObject result) throws JSONException {
      try {
         RestResponse response = null;
         if (!jobData.has(HybridityJsonSchemaFields.response.toString())) {
            response = RestResponse.success(result);
         } else {
            final JSONObject responseData = jobData.getJSONObject(HybridityJsonSchemaFields.response.toString());
            response = new RestResponse(responseData);
            response.addItem(result);
         }
         jobData.put(HybridityJsonSchemaFields.response.toString(), response.toJSON());
      } catch (final JSONException e) {
         logger.error("", e);
      }
   }

   /**
    * Same flow as the single-object overload, but adds every item of the array.
    */
   public static void prepareOutput(final JSONObject jobData, final JSONArray items) throws JSONException {
      try {
         RestResponse response = null;
         if (!jobData.has(HybridityJsonSchemaFields.response.toString())) {
            response = RestResponse.success(items);
         } else {
            final JSONObject responseData = jobData.getJSONObject(HybridityJsonSchemaFields.response.toString());
            response = new RestResponse(responseData);
            response.addItems(items);
         }
         jobData.put(HybridityJsonSchemaFields.response.toString(), response.toJSON());
      } catch (final JSONException e) {
         logger.error("", e);
      }
   }

   /**
    * With transaction id "t9", "op1" gives "op1-t9" and an empty opId gives "t9"; with no id the
    * opId is returned unchanged.
    */
   public static String appendTransactionId(String opId) {
      if (CommonUtils.getTransactionId() == null) {
         return opId;
      }
      if (StringUtils.isEmpty(opId)) {
         return CommonUtils.getTransactionId();
      } else {
         return opId + "-" + CommonUtils.getTransactionId();
      }
   }

   /**
    * Reads the transactionId key of the SLF4J MDC, returning null when it is absent or when MDC
    * raises IllegalArgumentException.
    */
   public static String getTransactionId() {
      try {
         return MDC.get("transactionId");
      } catch (IllegalArgumentException transactionIdNotSet) {
         logger.debug("transactionId not set in MDC. Returning empty string");
         return null;
      }
   }

   /**
    * Canonicalising resolves ".." segments, so destination "/tmp/x/" with target "/tmp/x/../y"
    * resolves to "/tmp/y" and reports a detection. A destination without a trailing separator is
    * always reported as a detection, so callers must pass it with one.
    */
   public static boolean isZipSlipVulnerabilityDetected(String destinationDirectory, String targetFilePath)
            throws IOException {
      File targetFile = new File(targetFilePath);
      String targetFileCanonicalPath = targetFile.getCanonicalPath();
      boolean isVulnerabilutyDetected = !destinationDirectory.endsWith(File.separator)
               || !targetFileCanonicalPath.startsWith(destinationDirectory);
      if (isVulnerabilutyDetected) {
         logger.error("Zip slip vulnerability detected. Destination directory: {}, File Path : {}",
                  destinationDirectory, targetFilePath);
      }
      return isVulnerabilutyDetected;
   }

   /**
    * Logs the registered security providers in order, the provider chosen for an "AES" Cipher,
    * whether BouncyCastle runs in approved-only mode, the FIPS provider's info and the FIPS status
    * message.
    */
   public static void dumpFipsInfo() throws NoSuchAlgorithmException, NoSuchPaddingException {
      System.getProperties();
      Provider[] provider = Security.getProviders();
      for (int i = 0; i < provider.length; i++) {
         logger.info("provider-{} {}", i, provider[i]);
      }

      Cipher cipher = Cipher.getInstance("AES");
      logger.info("Default Provider used is {}", cipher.getProvider());
      logger.info("The application is running in FIPS approved only mode -  {}",
               CryptoServicesRegistrar.isInApprovedOnlyMode());
      logger.info("Version Info: {}", new BouncyCastleFipsProvider().getInfo());
      logger.info("FIPS Ready Status: {}", FipsStatus.getStatusMessage());
   }

   /**
    * Fetches the secret named CACertsKeyStorePassword and sets it as the JVM's
    * javax.net.ssl.keyStorePassword. Any exception, including the NullPointerException
    * System.setProperty throws for a null value, is logged and the property is left as it was.
    */
   public static void setCACertsKeyStorePasswordProperty() {
      try {
         SecretsUtil secretUtil = SecretsUtil.getInstance(false);
         String caCertsKeystorePwd = secretUtil.getSecret("CACertsKeyStorePassword");

         System.setProperty("javax.net.ssl.keyStorePassword", caCertsKeystorePwd);
      } catch (final Exception e) {
         logger.error("Error in setting keystorePassword", e);
      }
   }

   /**
    * Uses the same CACertsKeyStorePassword secret, but sets it as the truststore password.
    */
   public static void setCACertsTrustStorePasswordProperty() {
      try {
         SecretsUtil secretUtil = SecretsUtil.getInstance(false);
         String caCertsKeystorePwd = secretUtil.getSecret("CACertsKeyStorePassword");

         System.setProperty("javax.net.ssl.trustStorePassword", caCertsKeystorePwd);
      } catch (final Exception e) {
         logger.error("Error in setting keystorePassword", e);
      }
   }

   /**
    * Runs the command with the given variables overriding the inherited environment and returns
    * its output with platform line separators. A non-zero exit throws an exception that carries
    * the exit code and output; every exception is logged and rethrown.
    */
   public static String runCommand(String[] command, Map<String, String> environmentForCommand) throws Exception {
      ProcessBuilder b = new ProcessBuilder();
      // Merging stderr into stdout lets the single read loop drain both streams, so the child
      // cannot block on a full error pipe.
      b.redirectErrorStream(true);
      b.command(command);

      try {
         Map<String, String> env = b.environment();
         for (Map.Entry<String, String> envVarEntry : environmentForCommand.entrySet())
            env.put(envVarEntry.getKey(), envVarEntry.getValue());

         Process p = b.start();
         String line = null;
         StringBuilder commandOutputer = new StringBuilder();
         // Output is read to the end before waitFor, so a command producing more than the pipe
         // buffer cannot stall waiting for a reader.
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));) {
            while ((line = reader.readLine()) != null) {
               commandOutputer.append(line).append(System.lineSeparator());
            }
         }
         p.waitFor();
         if (p.exitValue() != 0)
            throw new Exception(String.format("Command '%s' failed with error code %s command output/error %s",
                     String.join(" ", command), p.exitValue(), commandOutputer));
         return commandOutputer.toString();
      } catch (Exception ex) {
         logger.error("Exception running command {} ", String.join(" ", command), ex);
         throw ex;
      }
   }

}
