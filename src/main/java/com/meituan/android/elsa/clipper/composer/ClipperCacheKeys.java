package com.meituan.android.elsa.clipper.composer;

/**
 * The keys under which a clipper session's results are cached.
 */
public final class ClipperCacheKeys {
    public static final String PREFIX = "elsa_clipper_";

    private ClipperCacheKeys() {
    }

    /** The cache key of a session. */
    public static String buildCacheKey(String sessionId) {
        return PREFIX + sessionId;
    }
}
