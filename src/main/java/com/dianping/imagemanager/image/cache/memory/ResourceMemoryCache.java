/*
 * Manages decoded bitmaps in two tiers: an active cache for resources currently acquired, and two
 * LRU caches, one for icon-policy bitmaps and one for everything else. As the resource listener,
 * it moves a resource into the active cache on acquire, removing the key from both LRU caches, and
 * moves it back into the LRU cache chosen by its policy on release. Lookups try the active cache
 * first, applying the same usability filters as BitmapMemoryCache.fetch plus a Display P3 check,
 * then fall back to both LRU caches and report hit statistics. Puts, lookups and listener
 * callbacks return early while the global memory cache is disabled.
 */
package com.dianping.imagemanager.image.cache.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;

import com.dianping.gryphon.v2.memory.cache.ActiveResourceCache;
import com.dianping.gryphon.v2.memory.resource.Resource;
import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.image.resource.CacheResource;
import com.dianping.imagemanager.image.resource.ResourceRecycler;
import com.dianping.imagemanager.utils.StatisticsReporter;
import com.dianping.imagemanager.utils.UriUtils;

/**
 * CacheResource memory manager.
 * Keeps an active cache for resources in use, and LruCaches
 * for default and icon resources.
 */
public class ResourceMemoryCache implements Resource.ResourceListener<CacheResource> {

    public ActiveResourceCache<CacheResource> activeCache;

    public BitmapMemoryCache defaultCache;

    public BitmapMemoryCache iconCache;

    /**
     * The code here only ever sets this to true, on each put, acquire and release.
     */
    public volatile boolean modified;

    public ResourceMemoryCache() {
        activeCache = new ActiveResourceCache<>("dpimage-active-cache");
        defaultCache = new BitmapMemoryCache("default");
        iconCache = new BitmapMemoryCache("icon");
        activeCache.setFactory(new ResourceRecycler());
    }

    public static class Holder {
        public static final ResourceMemoryCache INSTANCE = new ResourceMemoryCache();
    }

    public static ResourceMemoryCache getInstance() {
        return ResourceMemoryCache.Holder.INSTANCE;
    }

    /**
     * getLargeMemoryClass is in megabytes; the shift turns it into bytes. Example: 512 << 20 =
     * 536870912, divided by a page count of 4 gives 134217728 for the default cache.
     */
    public void init(Context context, int typicalPageCount) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = am.getLargeMemoryClass();
            memoryClass <<= 20;
            int maxSize = memoryClass / typicalPageCount;
            defaultCache.setCacheSize(maxSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        iconCache.setCacheSize(50);
    }

    public void addListener(final Resource.ResourceListener listener) {
        activeCache.setListener(listener);
    }

    public boolean put(final String key, final CachePolicy cachePolicy,
            final Bitmap bitmap, final boolean flagged, final int width, final int height) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return false;
        }
        modified = true;
        return putBitmap(key, cachePolicy, bitmap, flagged, width, height);
    }

    public final boolean putBitmap(final String key, final CachePolicy cachePolicy,
            final Bitmap b, final boolean flagged, final int width, final int height) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return false;
        }
        // A recycled bitmap is refused, so releasing a resource whose bitmap was recycled does not
        // return it to an LRU cache.
        if (key == null || b == null || b.isRecycled()) {
            return false;
        }
        CacheResource cacheResource = new CacheResource(b, cachePolicy, flagged, width, height);
        if (CachePolicy.ICON == cachePolicy) {
            iconCache.put(key, cacheResource);
        } else {
            defaultCache.put(key, cacheResource);
        }
        return true;
    }

    public CacheResource getFromCache(final String key, final CachePolicy policy,
            final boolean skipRGB565, final boolean p3, final boolean acceptAccident,
            final boolean strictSize, final int widthFactor, final int heightFactor,
            int scheme) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return null;
        }
        long time = System.currentTimeMillis();
        // Entries with a null or recycled bitmap are removed from the active cache; the other
        // rejections below only skip the entry for this request.
        CacheResource resource = activeCache.get(key);
        if (resource != null) {
            Bitmap bitmap = resource.getBitmap();
            if (bitmap == null) {
                activeCache.remove(key);
                resource = null;
            } else if (bitmap.isRecycled()) {
                activeCache.remove(key);
                resource = null;
            } else if (skipRGB565 && bitmap.getConfig() == Bitmap.Config.RGB_565) {
                resource = null;
            } else if (p3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && bitmap.getColorSpace() != ColorSpace.get(ColorSpace.Named.DISPLAY_P3)) {
                resource = null;
            } else if (!acceptAccident && resource.isFlagged()) {
                resource = null;
            } else if (bitmap.getWidth() >= ImageEnvironment.getInstance().getMaxTextureSize()
                    || bitmap.getHeight() >= ImageEnvironment.getInstance().getMaxTextureSize()) {
                // for large bitmap, use active cache
            } else if (widthFactor == 0 && heightFactor == 0 && bitmap.getWidth() != resource.getTargetWidth() && strictSize) {
                // For full size request, if bitmap size has changed, remove it from memory cache.
                resource = null;
            } else {
                int diff = -1;
                if (widthFactor != 0
                        && bitmap.getWidth() != resource.getTargetWidth()
                        && widthFactor > bitmap.getWidth() && resource.getTargetWidth() != -1) {
                    // requested size relative to the cached bitmap, in fifths
                    diff = widthFactor * 5 / bitmap.getWidth();
                } else if (heightFactor != 0
                        && bitmap.getHeight() != resource.getTargetHeight()
                        && heightFactor > bitmap.getHeight() && resource.getTargetHeight() != -1) {
                    diff = heightFactor * 5 / bitmap.getHeight();
                }
                if (diff != -1) {
                    StatisticsReporter.report("picMemCache.reload.size", (strictSize ? 200 : 100) + diff, 0, 0, 0, 5, 10000);
                    if (diff >= 8 || (diff > 5 && strictSize)) {
                        resource = null;
                    }
                }
            }
        }
        // Encodes the source and outcome in one number. Example: source 1 gives 1200 for an
        // active-cache hit, 1201 for an LRU hit and -1000 for a miss; source 0 reports 200, 201 or
        // 0.
        scheme *= 1000;
        if (resource == null) {
            resource = getFromCaches(key, policy, skipRGB565,
                    acceptAccident, strictSize, widthFactor, heightFactor);
            if (resource == null) {
                scheme = -scheme;
            } else {
                scheme += 201;
            }
        } else {
            scheme += 200;
        }
        StatisticsReporter.report("memCacheHit.dualCache", scheme, 0, 0, (int) (System.currentTimeMillis() - time), 5, 10000);
        return resource;
    }

    /**
     * Maps the URI scheme to a source code, 1 for HTTP or HTTPS, 2 file, 3 content, 4 assets and 0
     * otherwise, used only in the hit statistic.
     */
    public CacheResource getWithSource(final String key, final CachePolicy policy,
            final boolean skipRGB565, final boolean p3, final boolean acceptAccident,
            final boolean strictSize, final int widthFactor, final int heightFactor,
            final UriUtils.UriScheme scheme) {
        int source;
        switch (scheme) {
        case HTTP:
        case HTTPS:
            source = 1;
            break;
        case FILE:
            source = 2;
            break;
        case CONTENT:
            source = 3;
            break;
        case ASSETS:
            source = 4;
            break;
        default:
            source = 0;
            break;
        }
        return getFromCache(key, policy, skipRGB565, p3,
                acceptAccident, strictSize, widthFactor, heightFactor, source);
    }

    public CacheResource getFromCaches(final String url, final CachePolicy policy,
            final boolean skipRGB565, final boolean acceptAccident,
            final boolean strictSize, final int widthFactor, final int heightFactor) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return null;
        }
        if (url == null) {
            return null;
        }
        CacheResource resource;
        BitmapMemoryCache first;
        BitmapMemoryCache second;
        // The cache matching the policy is searched first, but the other one is still tried, so a
        // key stored under either policy can be found.
        if (CachePolicy.ICON == policy) {
            first = iconCache;
            second = defaultCache;
        } else {
            first = defaultCache;
            second = iconCache;
        }
        resource = first.fetch(url, skipRGB565, acceptAccident,
                strictSize, widthFactor, heightFactor);
        if (resource != null) {
            return resource;
        }
        return second.fetch(url, skipRGB565, acceptAccident,
                strictSize, widthFactor, heightFactor);
    }

    @Override
    public void onResourceAcquired(final String key, final CacheResource resource) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return;
        }
        modified = true;
        // After this call the key is held only by the active cache, so an acquired bitmap is not
        // also counted by an LRU cache.
        activeCache.put(key, resource);
        defaultCache.remove(key);
        iconCache.remove(key);
    }

    @Override
    public void onResourceReleased(String key, CacheResource value) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return;
        }
        modified = true;
        activeCache.remove(key);
        // Goes through putBitmap rather than put, so the release is stored under the resource's
        // own policy and target size.
        putBitmap(key, value.getCachePolicy(), value.getBitmap(),
                value.isFlagged(), value.getTargetWidth(), value.getTargetHeight());
    }
}
