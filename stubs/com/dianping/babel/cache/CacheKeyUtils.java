// Stand-in for the logging SDK's cache-key helper: a token's key is its MD5, in hex.
package com.dianping.babel.cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheKeyUtils {

    public static String getKey(String token) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8));
        StringBuilder key = new StringBuilder();
        for (byte b : digest) {
            key.append(String.format("%02x", b & 0xff));
        }
        return key.toString();
    }
}
