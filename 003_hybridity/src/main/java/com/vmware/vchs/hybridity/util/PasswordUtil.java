package com.vmware.vchs.hybridity.util;

import java.security.SecureRandom;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides a util function to generate random password.
 */
public class PasswordUtil {
   private static final SecureRandom random = new SecureRandom();
   private static final String[] CHARS = {
      "ABCDEFGHJKLMNPQRSTUVWXYZ",
      "abcdefghjkmnpqrstuvwxyz",
      "23456789",
      "()*!#%+"};

   public static final int DEFAULT_PASSWORD_LENGTH = 16;

   /**
    * Each character first picks a class at random, then a character in it. Every class has a 1 in
    * 4 chance per character, but no class is guaranteed to appear. A len of 0 or less gives "".
    */
   public static String generatePassword(int len) {
      String result = "";

      for (int i = 0; i < len; i++) {
         int type = random.nextInt(CHARS.length);
         int index = random.nextInt(CHARS[type].length());
         result += CHARS[type].charAt(index);
      }
      return result;
   }

   /**
    * Encrypt a string with the appliance key.
    * Extra zeroes are appended to make the string length
    * always a multiple of 16.
    *
    * @param plainText
    * @return
    * @throws Exception
    */
   public static String encrypt(String plainText) throws Exception {
      if (StringUtils.isNotEmpty(plainText)) {
         StringBuilder sb = new StringBuilder(plainText);
         // Pad the content to be block-size aligned
         for (int i = 0; ((plainText.length() + i) % 16) != 0; i++){
            sb.append((char) 0);
         }

         return KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.APPLIANCE, sb.toString(), false);
      }
      else {
         throw new RuntimeException("Invalid string to encrypt");
      }
   }

   /**
    * Decrypt a string with the appliance key and strip the zero padding
    *
    * @param crypted
    * @return
    * @throws Exception
    */
   public static String decrypt(String crypted) throws Exception {
      if (StringUtils.isNotEmpty(crypted)) {
         String padded = KeyStoreUtil.decrypt(KeyStoreUtil.AliasTypes.APPLIANCE, crypted, true);
         // Everything from the first NUL is dropped, so a plaintext that itself contains a NUL
         // comes back truncated.
         if (padded.indexOf((char) 0) >= 0) {
            return padded.substring(0, padded.indexOf((char) 0));
         } else {
            return padded;
         }
      } else {
         throw new RuntimeException("Invalid string to decrypt");
      }
   }
}
