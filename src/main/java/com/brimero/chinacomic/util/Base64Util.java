/*
 * Single entry point for Base64 decoding, forwarding to Base64Decoder.decodeBase64.
 */
package com.brimero.chinacomic.util;

public class Base64Util {
    public static byte[] decode(String s) {
        return Base64Decoder.decodeBase64(s);
    }
}
