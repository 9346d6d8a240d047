/*
 * Returns the MD5 digest of the bytes as 32 lowercase hex characters, two per byte; %02x pads
 * small values, so 0x0a becomes "0a".
 */
package com.meituan.phoenix.chat.msg.imagepick;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 of some bytes, as lowercase hex. */
public class HashUtil {
    public static String hash(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
