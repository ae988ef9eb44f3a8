/*
 * Decodes standard Base64 text into bytes, reading four-character groups and mapping each
 * character to a 6-bit value. The four values are packed into a 24-bit number, from which up to
 * three bytes are written. Whitespace and control characters before a group are skipped, and an
 * '=' in the third or fourth place ends decoding. decodeBase64 collects the output in memory and
 * returns it, and Base64Util forwards to it.
 */
package com.brimero.chinacomic.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Decoder {
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * decode a 6 bit code
     *
     * @param c The base64 char
     * @return The decode code
     */
    private static int decodeChar(char c) {
        // Values are offsets from the ASCII codes: 'A' is 65, so A..Z map to 0..25, a..z to 26..51
        // and 0..9 to 52..61. For example, 'c' gives 99-97+26 = 28. '=' maps to 0, so padding adds
        // no bits to the group.
        if (c >= 'A' && c <= 'Z') {
            return c - 65;
        }
        if (c >= 'a' && c <= 'z') {
            return c - 97 + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - 48 + 26 + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    /**
     * Decode the Base64 encoded String
     * <p>
     * 翻译后的字符串
     *
     * @return the decoded bytes
     */
    public static byte[] decodeBase64(String str) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeInto(str, out);
        } catch (IOException ex) {
            throw new RuntimeException();
        }
        byte result[] = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            System.err
                    .println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }

    /**
     * Decode the Base64 encoded String
     * <p>
     * 翻译后的字符串
     */
    private static void decodeInto(String base64, OutputStream out)
            throws IOException {
        int len = base64.length();
        int i = 0;

        while (i < len) {
            // Ignore space
            while (i < len && base64.charAt(i) <= ' ') {
                i++;
            }
            if (i == len)
                break;
            // Each group needs four characters; input whose remaining length is not a multiple of
            // four makes charAt throw StringIndexOutOfBoundsException. Example: "TWE=" gives
            // 19<<18 + 22<<12 + 4<<6 + 0 = 5071104. Its top byte is 77 and its middle byte is 97,
            // and the '=' then stops the loop.
            int tri = (decodeChar(base64.charAt(i)) << 18)
                    + (decodeChar(base64.charAt(i + 1)) << 12)
                    + (decodeChar(base64.charAt(i + 2)) << 6)
                    + (decodeChar(base64.charAt(i + 3)));
            // The first byte is always written. The second is skipped when the third character is
            // '=', and the third when the fourth is '='. Any break ends the whole loop, so text
            // after padding is ignored.
            out.write((tri >> 16) & 255);
            if (base64.charAt(i + 2) == '=')
                break;
            out.write((tri >> 8) & 255);
            if (base64.charAt(i + 3) == '=')
                break;
            out.write(tri & 255);
            i += 4;
        }

    }
}
