package com.meituan.msi.api.bluetooth;

import java.util.UUID;

/**
 * Service and characteristic UUIDs as pages write them: the full 128-bit form, or a 16- or 32-bit
 * short form on the Bluetooth base UUID.
 */
public class BleUuidUtils {
    static final String BASE_SUFFIX = "-0000-1000-8000-00805F9B34FB";

    /** The full UUID; IllegalArgumentException when the text is none of the forms. */
    public static UUID parseUuid(String text) {
        String value = text.trim();
        if (value.length() == 4 || value.length() == 8) {
            Long.parseLong(value, 16);
            return UUID.fromString(("00000000" + value).substring(value.length()) + BASE_SUFFIX);
        }
        if (value.length() != 36) {
            throw new IllegalArgumentException("not a UUID: " + text);
        }
        return UUID.fromString(value);
    }
}
