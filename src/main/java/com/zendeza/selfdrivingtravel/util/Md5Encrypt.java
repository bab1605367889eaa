/*
 * Hashes text with MD5 and returns the 16-byte digest as 32 lower-case hex characters.
 */
package com.zendeza.selfdrivingtravel.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as lower-case hex of the UTF-8 bytes.
 */
public class Md5Encrypt {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte such as -1 print as "ff" and not as a
                // sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so callers are spared a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
