/*
 * Compares dotted numeric version strings part by part, and cuts the last dotted part off a
 * version string.
 */
package com.vmware.vchs.hybridity.common.utils;

import org.springframework.util.StringUtils;

public class VersionUtils {

   public static final String   TLS      = "TLS";

   public static final String[] TLS_VERSIONS = { "TLSv1.3", "TLSv1.2" };

   /**
    * Returns 1, -1 or 0. Missing parts count as 0, so "1.2" equals "1.2.0", and parts compare as
    * numbers, so "1.10" is greater than "1.9". An empty or null argument on either side gives -1.
    * Any non-numeric part reached before a difference also gives -1, so compare("1.a", "1.b") is
    * -1 in both orders.
    */
   public static int compare(String firstVersion, String secondVersion) {

      if (StringUtils.isEmpty(firstVersion)) {
         return -1;
      }

      if (StringUtils.isEmpty(secondVersion)) {
         return -1;
      }

      String[] firstVerSplit = firstVersion.split("\\.");
      String[] secondVerSplit = secondVersion.split("\\.");

      int maxLength = firstVerSplit.length;
      if (secondVerSplit.length > maxLength) {
         maxLength = secondVerSplit.length;
      }

      for (int i = 0; i < maxLength; i++) {
         int firstVerIndexVal = 0, secondVerIndexVal = 0;

         try {
            if (i < firstVerSplit.length) {
               firstVerIndexVal = Integer.parseInt(firstVerSplit[i]);
            }

            if (i < secondVerSplit.length) {
               secondVerIndexVal = Integer.parseInt(secondVerSplit[i]);
            }

            if (firstVerIndexVal > secondVerIndexVal) {
               return 1;
            } else if(firstVerIndexVal < secondVerIndexVal) {
               return -1;
            }
         } catch (NumberFormatException nfe) {
            return -1;
         }
      }
      return 0;
   }

   /**
    * Keeps everything before the last dot, so "7.1.0.12345" becomes "7.1.0".
    */
   public static String getVersionWithoutBuildNumber(String bundleVersion) {
      int index = bundleVersion.lastIndexOf('.');
      return bundleVersion.substring(0, index);
   }
}
