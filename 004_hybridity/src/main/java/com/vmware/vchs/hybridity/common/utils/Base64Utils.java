/*
 * Converts between Base64 and plain strings or bytes with java.util.Base64. Each String form goes
 * through the platform default charset, both when taking bytes from its input and when building
 * its result.
 */
package com.vmware.vchs.hybridity.common.utils;

import java.util.Base64;

/**
 * This class implements utility functions to work with Base64Utils.
 */
public class Base64Utils {

    /**
     * Uses the basic decoder, which throws IllegalArgumentException on line breaks or any
     * character outside the alphabet. Every other decode method here uses the MIME decoder, which
     * skips such characters.
     */
    public static String decode(String base64Str) {
        return new String(
                java.util.Base64.getDecoder().decode(base64Str.getBytes()));
    }

    public static String decode(byte[] base64Str) {
        return new String(java.util.Base64.getMimeDecoder().decode(base64Str));
    }

    public static byte[] decodeAsBytes(String base64Str) {
        return java.util.Base64.getMimeDecoder()
                .decode(base64Str.getBytes());
    }

    public static byte[] decodeAsBytes(byte[] base64Str) {
        return java.util.Base64.getMimeDecoder().decode(base64Str);
    }

    public static String encode(String plainStr) {
        return new String(
                java.util.Base64.getEncoder().encode(plainStr.getBytes()));
    }

    public static String encode(byte[] plainStr) {
        return new String(java.util.Base64.getEncoder().encode(plainStr));
    }

    public static byte[] encodeAsBytes(String plainStr) {
        return java.util.Base64.getEncoder().encode(plainStr.getBytes());
    }

    public static byte[] encodeAsBytes(byte[] plainStr) {
        return java.util.Base64.getEncoder().encode(plainStr);
    }

}
