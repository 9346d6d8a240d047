package com.dianping.picassoclient.utils.version;

import com.dianping.picassocache.PicassoCacheEntry;

/**
 * What a cached script is checked by: when it was updated (ms) and its offline bundle version.
 */
public class CacheValidationInput {
    public final long updateTime;
    public final String bundleVersion;

    public CacheValidationInput(PicassoCacheEntry entry) {
        long time = 0;
        try {
            time = entry.jsUpdateVersion == null ? 0 : Long.parseLong(entry.jsUpdateVersion.trim());
        } catch (NumberFormatException e) {
            time = 0;
        }
        this.updateTime = time;
        this.bundleVersion = entry.divaBundleVersion;
    }
}
