/*
 * Glide module that sizes Glide's memory cache and bitmap pool from MemoryCacheSizeCalculator. It
 * also swaps the network loader for GlideUrl requests to one built on an OkHttp client. Glide
 * calls both methods during its setup. Each first checks for an installed patch redirect, which
 * runs instead of the body when it supports that method.
 */
package com.meituan.phoenix.global;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@NoProguard
public class GlideConfig implements GlideModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void applyOptions(Context context, GlideBuilder serviceLoader) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { context, serviceLoader }, this, changeQuickRedirect, false, 26832)) {
            PatchProxy.accessDispatchVoid(new Object[] { context, serviceLoader }, this, changeQuickRedirect, false, 26832);
            return;
        }
        // 下面是改善默认内置的内存缓存大小
        MemoryCacheSizeCalculator mc = new MemoryCacheSizeCalculator(context);
        // The calculator's sizes are narrowed to int before being passed to the LRU constructors,
        // and the resulting cache and pool are stored on the builder.
        int memoryCacheSize = (int)mc.memoryCacheSize;
        int bitmapPoolSize = (int)mc.bitmapPoolSize;

        serviceLoader.d = new LruResourceCache(memoryCacheSize);
        serviceLoader.c = new LruBitmapPool(bitmapPoolSize);
    }

    /**
     * 主要用于修改图片下载的框架库
     */
    @Override
    public final void registerComponents(Context context, Glide registry) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { context, registry }, this, changeQuickRedirect, false, 26833)) {
            PatchProxy.accessDispatchVoid(new Object[] { context, registry }, this, changeQuickRedirect, false, 26833);
            return;
        }
        //修改超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The builder is configured in one chain and built once below, so every image request
        // loaded through this factory shares the same client.
        builder
                .a(true)
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS);

        // 然后使用的是OKHtpp,需要替换内置的网络加载框架
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
