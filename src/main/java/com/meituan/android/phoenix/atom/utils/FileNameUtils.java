package com.meituan.android.phoenix.atom.utils;

import java.util.UUID;

/** Names for files the app writes. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** A name no other call gives: the time and a random part, e.g. 1700000000000_3f2a9c1b. */
    public static String uniqueName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8);
    }
}
