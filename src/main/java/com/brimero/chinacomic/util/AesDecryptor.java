/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding and returns the plaintext as a
 * String. It returns null when decoding or decryption throws.
 */
package com.brimero.chinacomic.util;

import com.brimero.chinacomic.ComicApplication;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    /**
     * Built once at class load from a fixed prefix and the application channel, so
     * ComicApplication must be ready by then. AES needs this to come to 16, 24 or 32 UTF-8 bytes,
     * or init throws and decrypt returns null.
     */
    private static final String secretKey = "SECRETKEY" + ComicApplication.getInstance().getChannel();

    public static String decrypt(String sSrc) {
        try {
            IvParameterSpec iv = new IvParameterSpec("0000000000000000".getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = Base64Util.decode(sSrc);

            return new String(cipher.doFinal(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
