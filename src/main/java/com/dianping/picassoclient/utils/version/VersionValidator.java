package com.dianping.picassoclient.utils.version;

import android.text.TextUtils;

import com.dianping.picassoclient.model.InputOptionDetail;

/**
 * A cached script may serve a request when it is at least as new as the request asks: updated no
 * earlier than minVersionTime, and of an offline bundle version no lower than divaMinVersion
 * (compared part by part, "1.10" above "1.9"). A limit left unset passes.
 */
public class VersionValidator {
    public static boolean validate(InputOptionDetail option, CacheValidationInput input) {
        Long minTime = option.getMinVersionTime();
        if (minTime != null && input.updateTime < minTime) {
            return false;
        }
        String minVersion = option.getDivaMinVersion();
        return TextUtils.isEmpty(minVersion) || compare(input.bundleVersion, minVersion) >= 0;
    }

    static int compare(String version, String other) {
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
