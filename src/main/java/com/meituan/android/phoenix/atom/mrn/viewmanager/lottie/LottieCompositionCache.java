/*
 * Process-wide LRU store of parsed Lottie compositions, keyed by strings from
 * LottieLoader.buildCacheKey and bounded by the total pixel area of each composition's image
 * assets rather than by entry count.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.lottie;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.LruCache;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LottieCompositionCache {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Single shared instance used by LottieLoader; a separate instance can still be built through
     * the public constructor.
     */
    public static final LottieCompositionCache INSTANCE = new LottieCompositionCache();
    
    public static LottieCompositionCache getInstance() {
        return INSTANCE;
    }
    
    /**
     * A budget in pixels, not bytes: 20 * 1024 * 1024 = 20971520 units of width times height,
     * summed over image assets.
     */
    private static final int MAX_PIXELS = 20 * 1024 * 1024;
    
    public LruCache<String, LottieComposition> cache;
    
    @VisibleForTesting
    public LottieCompositionCache() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,
                948206)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,
                    948206);
            return;
        }
        cache = new LruCache<String, LottieComposition>(MAX_PIXELS) {
            @Override
            protected int sizeOf(String key, LottieComposition value) {
                int pixels = 0;
                for (LottieImageAsset asset : value.getImages().values()) {
                    pixels += asset.getWidth() * asset.getHeight();
                }
                return Math.max(1, pixels);
            }
        };
    }
    
    @Nullable
    public LottieComposition get(String cacheKey) {
        if (PatchProxy.isSupport(new Object[]{cacheKey}, this, changeQuickRedirect,
                10623950)) {
            return (LottieComposition) PatchProxy.accessDispatch(new Object[]{cacheKey},
                    this, changeQuickRedirect,
                    10623950);
        }
        // Returns null on a miss; a hit also marks the entry as most recently used.
        return cache.get(cacheKey);
    }
    
    public void put(@Nullable String cacheKey, @Nullable LottieComposition composition) {
        if (PatchProxy.isSupport(new Object[]{cacheKey, composition}, this,
                changeQuickRedirect, 14296159)) {
            PatchProxy.accessDispatch(new Object[]{cacheKey, composition},
                    this, changeQuickRedirect,
                    14296159);
            return;
        }
        // A null key is ignored rather than passed on to LruCache.put, which rejects null keys.
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }
}
