/*
 * Serves CacheResource entries from an LRU cache keyed by URL and decides on each read whether the
 * cached bitmap still suits the request. fetch rejects recycled, RGB_565 or flagged entries as
 * asked, returns bitmaps at or above the device's maximum texture size without size checks, and
 * evicts entries that are too small for the requested width or height.
 */
package com.dianping.imagemanager.image.cache.memory;

import android.graphics.Bitmap;

import com.dianping.gryphon.v2.memory.cache.ResourceLruCache;
import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.image.resource.CacheResource;
import com.dianping.imagemanager.utils.StatisticsReporter;

/**
 * LruCache for CacheResource.
 */
public class BitmapMemoryCache extends ResourceLruCache<CacheResource> {

    public String name;

    public BitmapMemoryCache(final String name) {
        super();
        this.name = name;
    }

    /**
     * Get bitmap cache matching the requested size and options,
     * [strictSize] option makes a size mismatch more likely to drop the cached bitmap.
     */
    public CacheResource fetch(final String url,
            final boolean skipRGB565, final boolean acceptAccident,
            final boolean strictSize, final int widthFactor, final int heightFactor) {
        // A missing entry, or one holding no bitmap, is handed back as is, so callers can receive
        // a resource whose bitmap is null.
        final CacheResource cacheResource = super.get(url);
        if (cacheResource == null || cacheResource.getBitmap() == null) {
            return cacheResource;
        }
        final Bitmap bitmap = cacheResource.getBitmap();
        // A recycled bitmap cannot be drawn, so it is evicted here and later lookups for this URL
        // miss cleanly.
        if (bitmap.isRecycled()) {
            super.remove(url);
            return null;
        }
        if (skipRGB565 && bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return null;
        }
        if (!acceptAccident && cacheResource.isFlagged()) {
            return null;
        }
        boolean textureSizeLimit = bitmap.getWidth() >= ImageEnvironment.getInstance()
                .getMaxTextureSize()
                || bitmap.getHeight() >= ImageEnvironment.getInstance().getMaxTextureSize();
        if (textureSizeLimit) {
            return cacheResource;
        }
        // Both factors at 0 marks a full-size request; with strictSize, a width different from the
        // stored target width drops the entry.
        if (widthFactor == 0 && heightFactor == 0 && bitmap.getWidth() != cacheResource.getTargetWidth() && strictSize) {
            // For full size request, if bitmap size has changed, remove it from memory cache.
            getCache().remove(url);
            return null;
        }
        // Stays -1 unless a factor exceeds the bitmap's size; because the factor must be larger,
        // any computed diff is at least 5.
        int diff = -1;
        if (widthFactor != 0
                && bitmap.getWidth() != cacheResource.getTargetWidth()
                && widthFactor > bitmap.getWidth() && cacheResource.getTargetWidth() != -1) {
            // requested size relative to the cached bitmap, in fifths
            diff = widthFactor * 5 / bitmap.getWidth();
        } else if (heightFactor != 0
                && bitmap.getHeight() != cacheResource.getTargetHeight()
                && heightFactor > bitmap.getHeight() && cacheResource.getTargetHeight() != -1) {
            diff = heightFactor * 5 / bitmap.getHeight();
        }
        if (diff != -1) {
            StatisticsReporter.report("picMemCache.reload.size", (strictSize ? 200 : 100) + diff, 0, 0, 0, 5, 10000);
            // Example: widthFactor 260 on a 200-wide bitmap gives 1300 / 200 = 6, reported as 206
            // with strictSize and evicted; widthFactor 400 gives 10, evicted either way.
            if (diff >= 8 || (diff > 5 && strictSize)) {
                getCache().remove(url);
                return null;
            }
        }
        return cacheResource;
    }

    @Override
    public int getMaxSize() {
        return 10 * 1024 * 1024;
    }

    /**
     * Only takes effect while the cache is not yet initialized; later calls leave the size
     * unchanged.
     */
    public void setCacheSize(int maxSize) {
        if (!initialized) {
            createCache(maxSize);
        }
    }
}
