/*
 * Glide app-level setup in two parts. applyOptions sizes the memory cache and bitmap pool from
 * PhxMemorySizeCalculator, takes the disk cache factory from the GlideOptions singleton and
 * installs PhxConnectivityMonitorFactory. registerComponents builds an OkHttp client that carries
 * a timing interceptor and makes it Glide's loader for GlideUrl streams. Manifest module parsing
 * is turned off, so Glide takes modules only from this annotated class. Each overridden method
 * first checks PatchProxy and, if a replacement is registered, hands the call to it instead of
 * running its own body.
 */
package com.meituan.phoenix.construction.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.meituan.phoenix.construction.glide.connectivity.PhxConnectivityMonitorFactory;
import com.meituan.phoenix.utils.RequestTimeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.s;
import okhttp3.u;
import okhttp3.x;
import okhttp3.z;

@NoProguard
public class PhxGlideModule extends com.bumptech.glide.module.AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{context, builder}, this, changeQuickRedirect, false, 20789, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, builder}, this, changeQuickRedirect, false, 20789, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE);
            return;
        }
        // Apply global options
        PhxMemorySizeCalculator calculator = new PhxMemorySizeCalculator(context);
        // Both budgets are derived from the context by the calculator and narrowed to int before
        // the LRU caches are built from them.
        int memoryCacheSize = (int) calculator.memoryCacheSize;
        int bitmapPoolSize = (int) calculator.bitmapPoolSize;

        //  apply options for memory cache
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        // apply options for disk cache
        builder.setDiskCache(GlideOptions.getInstance().getDiskCacheFactory());

        builder.setConnectivityMonitorFactory(new PhxConnectivityMonitorFactory());
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        // Returning false tells Glide not to scan AndroidManifest for older-style modules; only
        // this module's options and components apply.
        return false;
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        if (PatchProxy.isSupport(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 20790, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 20790, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE);
            return;
        }
        // The builder is configured here, receives the interceptor below, and its b() result
        // becomes the client given to OkHttpUrlLoader.Factory.
        u.a builder = new u.a()
                .a(true)
                .a(60, TimeUnit.SECONDS)
                .b(60, TimeUnit.SECONDS)
                .c(60, TimeUnit.SECONDS);
        // Records how long each image request takes.
        builder.a().add(new s() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final z intercept(s.a chain) throws IOException {
                if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 20772, new Class[]{s.a.class}, z.class)) {
                    return (z) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 20772, new Class[]{s.a.class}, z.class);
                }
                long startTime = System.currentTimeMillis();
                x request = null;
                String url = "";

                // Timing starts before the request is read, so the logged time covers the whole
                // proceed call. If the request or its a() is null, the URL stays an empty string.
                try {
                    request = chain.a();
                    if (request.a() == null) {
                        url = "";
                    } else {
                        url = request.a().toString();
                    }
                    return chain.a(request);
                } finally {
                    // Logging sits in finally, so a failed call is still timed. For example, a
                    // start of 1000 ms and an end of 1250 ms logs 250 under the request's URL.
                    long useTime = System.currentTimeMillis() - startTime;
                    RequestTimeLogger.log(url, useTime);
                }
            }
        });
        // replace removes Glide's default GlideUrl-to-InputStream loaders, so every network image
        // load goes through this client and its interceptor.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(builder.b()));
    }
}
