/*
 * Hashes text with MD5 over its UTF-8 bytes and returns lowercase hex.
 */
package com.galratro.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /** 32 位小写 MD5，按 UTF-8 编码 */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff maps a signed byte to 0–255, so %02x always prints two digits:
                // -1 gives "ff" and 10 gives "0a". 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
