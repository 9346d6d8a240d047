package com.meituan.android.mtplayer.video.proxy;

import android.content.Context;

import java.io.File;

/**
 * The caching proxy that a player streams a source through: where it caches (the app's cache
 * folder) and whether it is on.
 */
public class CacheProxy {
    public final File cacheDir;
    public final boolean enabled;

    private CacheProxy(Builder builder) {
        cacheDir = new File(builder.context.getCacheDir(), "mtplayer-proxy");
        enabled = builder.enabled;
    }

    public static class Builder {
        private final Context context;
        private boolean enabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enable(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CacheProxy build() {
            return new CacheProxy(this);
        }
    }
}
