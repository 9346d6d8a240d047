/*
 * Configures Glide's memory use and network stack as a GlideModule. While building, Glide calls
 * applyOptions, which sizes the in-memory resource cache and the bitmap pool from
 * MemorySizeCalculator. Glide then calls registerComponents, which routes GlideUrl-to-InputStream
 * loads through a dedicated OkHttpClient. That client carries an interceptor that times each image
 * request and passes the URL and elapsed milliseconds to AnalyticsTracker, including requests that
 * throw.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.meituan.android.phoenix.atom.utils.AnalyticsTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@NoProguard
@Deprecated
public class GlideConfig implements GlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int IMAGE_REQUEST_TIME_OUT = 30;

    /**
     * Glide instantiates modules reflectively, so a public no-argument constructor is required.
     * Its body only checks for a patch.
     */
    public GlideConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8f992c8e98f7f237770103ac2e3bc33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8f992c8e98f7f237770103ac2e3bc33", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{context, builder}, this, changeQuickRedirect, false, "e73ea01bdb7eeacb504903b05d0971bf", 4611686018427387904L, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, builder}, this, changeQuickRedirect, false, "e73ea01bdb7eeacb504903b05d0971bf", new Class[]{Context.class, GlideBuilder.class}, Void.TYPE);
            return;
        }
        // Both sizes come from the calculator and are cast to int because the LRU constructors
        // take an int. A size above Integer.MAX_VALUE would wrap.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        builder.setMemoryCache(new LruResourceCache((int) calculator.memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool((int) calculator.bitmapPoolSize));
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        if (PatchProxy.isSupport(new Object[]{context, glide}, this, changeQuickRedirect, false, "dbda179774cbfb534099b7bf98c26a08", 4611686018427387904L, new Class[]{Context.class, Glide.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, glide}, this, changeQuickRedirect, false, "dbda179774cbfb534099b7bf98c26a08", new Class[]{Context.class, Glide.class}, Void.TYPE);
            return;
        }
        // This client is configured only for Glide, so its settings and the interceptor apply only
        // to loads routed through the factory registered below.
        OkHttpClient client = new OkHttpClient();
        client.a(true);
        client.a(30, TimeUnit.SECONDS);
        client.b((long) 30, TimeUnit.SECONDS);
        client.c(30, TimeUnit.SECONDS);
        // Reports the URL and duration of every image request
        client.b().add(new Interceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "3d74f3e2cdb80165c4c678866512deac", 4611686018427387904L, new Class[]{Interceptor.Chain.class}, Response.class)) {
                    return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "3d74f3e2cdb80165c4c678866512deac", new Class[]{Interceptor.Chain.class}, Response.class);
                }
                // The URL starts empty so the finally block can always report. This covers the
                // cases where chain.request() throws or request.b() returns null before a URL is
                // read.
                String url = "";
                // Wall-clock start time. The reported duration is the current time minus this
                // value and covers the whole proceed call, e.g. a start at 1000 and a finish at
                // 1350 reports 350 ms.
                long t1 = System.currentTimeMillis();
                try {
                    Request request = chain.request();
                    if (request.b() != null) {
                        url = request.b().toString();
                    }
                    return chain.proceed(request);
                } finally {
                    // This runs whether proceed returns or throws, so failed requests are reported
                    // too. Any exception still propagates to Glide after tracking.
                    AnalyticsTracker.track(url, System.currentTimeMillis() - t1);
                }
            }
        });
        // Registers a loader factory for GlideUrl to InputStream that uses this client, so Glide
        // fetches matching images through it instead of its default fetcher.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
