/*
 * Symmetric encryption of strings with a given key, returning Base64 text. The input is padded
 * with NUL characters to a multiple of 16, and decryption cuts the text at the first NUL. Each
 * cipher is initialised once in the constructor and reused by every call.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.common.utils.Base64Utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {
   private final Cipher cipher;
   private final Cipher decipher;

   /**
    * The cipher transformation is the key's algorithm name alone, so the provider's default mode
    * and padding apply; decipher is set up with the same key spec.
    */
   public CryptUtil(Key encKey) throws Exception {
      cipher = Cipher.getInstance(encKey.getAlgorithm());
      SecretKeySpec keySpec = new SecretKeySpec(encKey.getEncoded(), encKey.getAlgorithm());
      cipher.init(Cipher.ENCRYPT_MODE, keySpec);

      decipher = Cipher.getInstance(encKey.getAlgorithm());
      decipher.init(Cipher.DECRYPT_MODE, keySpec);
   }

   public String encrypt(String input) throws Exception {
      // pad the input to be multiple of 16
      StringBuilder inputPadded = new StringBuilder(input);
      // Adds NULs until the length is a multiple of 16: a 20-character input gets 12, a
      // 16-character input gets none.
      for (int i = 0; (input.length() + i) % 16 != 0; i++) {
         inputPadded.append('\0');
      }

      // encrypt it
      byte[] rawEncrypted = null;
      // Cipher objects are not thread-safe, so calls that share this instance are serialised on
      // it.
      synchronized (cipher) {
         rawEncrypted = Base64Utils.encodeAsBytes(cipher.doFinal(inputPadded.toString().getBytes()));
      }
      return new String(rawEncrypted);
   }

   public String decrypt(String input) throws Exception {
      // decipher the input
      String decoded = null;
      synchronized (decipher) {
         decoded = new String(decipher.doFinal(Base64Utils.decodeAsBytes(input.getBytes())));
      }

      // strip the padding characters
      if (decoded.indexOf('\0') >= 0) {
         return decoded.substring(0, decoded.indexOf('\0'));
      } else {
         return decoded;
      }
   }

   public static void main(String[] args) throws Exception {
   }
}
