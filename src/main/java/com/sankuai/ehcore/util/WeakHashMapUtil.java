/*
 * Builds random tags from one shared Random.
 */
package com.sankuai.ehcore.util;

import java.util.Random;

public final class WeakHashMapUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    /** A random tag of lowercase letters and digits. */
    public static String generateTag(int length) {
        StringBuilder tag = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 36 in CHARS; a negative length throws
            // from StringBuilder's constructor.
            tag.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return tag.toString();
    }
}
