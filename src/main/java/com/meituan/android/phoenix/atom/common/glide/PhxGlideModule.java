/*
 * Sets up Glide for the app as its AppGlideModule. Glide calls applyOptions while building its
 * instance, which sizes the memory cache and bitmap pool from ImageMemorySizeCalculator and
 * installs default request options and a connectivity monitor factory. It then calls
 * registerComponents, which swaps Glide's URL loader for one backed by an OkHttp client whose
 * interceptor times each image request and reports it to RequestTimeMonitor. Every method here
 * first asks PatchProxy whether a patch replaces it; if so, it hands the call over and skips its
 * own body.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.meituan.android.phoenix.atom.common.glide.connectivity.PhxConnectivityMonitorFactory;
import com.meituan.android.phoenix.atom.utils.RequestTimeMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@NoProguard
public class PhxGlideModule extends AppGlideModule {
    /**
     * Patch hook passed to each PatchProxy check in this class; the anonymous interceptor keeps
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int IMAGE_REQUEST_TIME_OUT = 30;

    public PhxGlideModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae66b85c3019f1deea7744d3fc080ecb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae66b85c3019f1deea7744d3fc080ecb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for GlideModule entries, so
        // only this module's settings apply.
        return false;
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{context, builder}, this, changeQuickRedirect, false, "1a2f72eefc9b8fd0af6e8e5cd3eb9cc5", 4611686018427387904L, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, builder}, this, changeQuickRedirect, false, "1a2f72eefc9b8fd0af6e8e5cd3eb9cc5", new Class[]{Context.class, GlideBuilder.class}, Void.TYPE);
            return;
        }
        // Both limits come from the calculator's fields and are cast to int before being handed to
        // the LRU constructors.
        ImageMemorySizeCalculator calculator = new ImageMemorySizeCalculator(context);
        int memoryCacheSize = (int) calculator.memoryCacheSize;
        int poolSize = (int) calculator.poolSize;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(poolSize));
        // Options from the PhxGlideConfig singleton become the defaults that every request starts
        // from unless it overrides them.
        builder.setDefaultRequestOptions(PhxGlideConfig.getInstance().getBuilderOption());
        builder.setConnectivityMonitorFactory(new PhxConnectivityMonitorFactory());
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        if (PatchProxy.isSupport(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, "370dab86196ebf9e1d8bd9f1430d8e25", 4611686018427387904L, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, "370dab86196ebf9e1d8bd9f1430d8e25", new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE);
            return;
        }
        // Three separate calls each receive a literal 30 seconds, alongside a(true).
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().a(true).a(30, TimeUnit.SECONDS).b(30, TimeUnit.SECONDS).c(30, TimeUnit.SECONDS);
        // The interceptor must be added to the list returned by a() before build() at the end of
        // this method, or the built client would not carry it.
        clientBuilder.a().add(new Interceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Reports how long each image request took, even when it fails.
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "a028886dc5ec3cfd1104318346d7a0eb", 4611686018427387904L, new Class[]{Interceptor.Chain.class}, Response.class)) {
                    return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "a028886dc5ec3cfd1104318346d7a0eb", new Class[]{Interceptor.Chain.class}, Response.class);
                }
                // Starting with an empty string means the finally block still has a value to
                // report if chain.request() or request.a() throws.
                String requestDescription = "";
                long startTime = System.currentTimeMillis();
                try {
                    Request request = chain.request();
                    // When request.a() is null, the description stays empty instead of passing
                    // null to the report.
                    if (request.a() == null) {
                        requestDescription = "";
                    } else {
                        requestDescription = request.a().toString();
                    }
                    return chain.proceed(request);
                } finally {
                    // Elapsed wall-clock milliseconds are reported whether proceed returned or
                    // threw, and any exception still propagates to the caller.
                    RequestTimeMonitor.report(requestDescription, System.currentTimeMillis() - startTime);
                }
            }
        });
        // replace drops the loaders Glide had for GlideUrl to InputStream and installs this one,
        // so URL image loads go through the client built above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(clientBuilder.build()));
    }
}
