/*
 * Static helpers that wrap the java.util.Base64 basic encoder and decoder, with overloads for
 * String and byte[] input and output. Strings go to and from bytes with the platform default
 * charset. For example, encode("hi") gives "aGk=", and decode("aGk=") gives "hi".
 */
package com.vmware.vchs.hybridity.util;

import java.util.Base64;

public class Base64Utils {
   public static String decode(String base64Str) {
      // The decoder throws IllegalArgumentException when the input is not valid Base64.
      return new String(Base64.getDecoder().decode(base64Str.getBytes()));
   }

    public static String decode(byte[] base64Str) {
        return new String(Base64.getDecoder().decode(base64Str));
    }

   public static byte[] decodeAsBytes(String base64Str) {
      return Base64.getDecoder().decode(base64Str.getBytes());
   }

    public static byte[] decodeAsBytes(byte[] base64Str) {
        return Base64.getDecoder().decode(base64Str);
    }

    public static String encode(String plainStr) {
      return new String(Base64.getEncoder().encode(plainStr.getBytes()));
    }

    public static String encode(byte[] plainStr) {
        return new String(Base64.getEncoder().encode(plainStr));
    }

   public static byte[] encodeAsBytes(String plainStr) {
      return Base64.getEncoder().encode(plainStr.getBytes());
   }

    public static byte[] encodeAsBytes(byte[] plainStr) {
        return Base64.getEncoder().encode(plainStr);
    }
}
