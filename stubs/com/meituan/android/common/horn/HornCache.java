// Stand-in for the remote-config SDK's cache lookup.
package com.meituan.android.common.horn;

public final class HornCache {
    private HornCache() {
    }

    public static String getValue(String type) {
        return Horn.accessCache(type);
    }
}
