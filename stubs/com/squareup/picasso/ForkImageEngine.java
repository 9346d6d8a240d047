// Stand-in for the loading core of the app's image-loader fork (its entry points ForkPicasso and
// ForkDrawablePicasso, their request builders ForkRequestCreator and ForkDrawableRequestCreator and
// friends hand on to it): decodes a bitmap from a URL, file, content/resource Uri, resource id or
// a model with a registered loader, off the main thread, with a small memory cache.
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.squareup.picasso.load.data.DataFetcher;
import com.squareup.picasso.load.data.ModelLoader;
import com.squareup.picasso.load.data.UrlLoader;
import com.squareup.picasso.model.ImageUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class ForkImageEngine {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    static final Map<Class<?>, ModelLoader<Object, InputStream>> LOADERS = new HashMap<>();
    static volatile UrlLoader urlLoader;
    static volatile ForkLoadListener globalListener;

    private ForkImageEngine() {
    }

    interface Callback {
        void onLoaded(Bitmap bitmap);

        void onFailed(Exception e);
    }

    static String key(Object model, int w, int h, List<ForkTransformation> transforms) {
        StringBuilder sb = new StringBuilder(String.valueOf(model)).append('@').append(w).append('x').append(h);
        if (transforms != null) {
            for (ForkTransformation t : transforms) {
                sb.append('|').append(t.key());
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    static InputStream open(Context context, Object model, int w, int h) throws Exception {
        if (model != null) {
            ModelLoader<Object, InputStream> loader = LOADERS.get(model.getClass());
            if (loader != null) {
                DataFetcher<InputStream> fetcher = loader.getResourceFetcher(model, w, h);
                return fetcher == null ? null : fetcher.loadData();
            }
        }
        if (model instanceof File) {
            return new java.io.FileInputStream((File) model);
        }
        String s = model instanceof Uri || model instanceof String ? model.toString() : null;
        if (s == null || s.isEmpty()) {
            throw new IOException("nothing to load: " + model);
        }
        if (s.startsWith("http://") || s.startsWith("https://")) {
            UrlLoader factory = urlLoader;
            if (factory != null) {
                DataFetcher<InputStream> fetcher = factory.getResourceFetcher(new ImageUrl(s), w, h);
                InputStream in = fetcher == null ? null : fetcher.loadData();
                if (in != null) {
                    return in;
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(s).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() >= 300) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + s);
            }
            return conn.getInputStream();
        }
        if (s.startsWith("/")) {
            return new java.io.FileInputStream(s);
        }
        Uri uri = Uri.parse(s);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /** Decodes the model's image, scaled down by powers of two to about w x h when they are given. */
    static Bitmap decode(Context context, Object model, int w, int h) throws Exception {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        }
        byte[] bytes;
        InputStream in = open(context, model, w, h);
        if (in == null) {
            throw new IOException("no data for " + model);
        }
        try {
            bytes = com.sankuai.common.utils.IoUtils.readBytes(in);
        } finally {
            in.close();
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (w > 0 && h > 0) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            int sample = 1;
            while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        if (bitmap == null) {
            throw new IOException("not an image: " + model);
        }
        return bitmap;
    }

    static Bitmap loadSync(Context context, Object model, int w, int h, List<ForkTransformation> transforms, boolean useMemory) throws Exception {
        String key = key(model, w, h, transforms);
        Bitmap cached = useMemory ? MEMORY.get(key) : null;
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap = decode(context, model, w, h);
        if (transforms != null) {
            for (ForkTransformation t : transforms) {
                bitmap = t.transform(bitmap);
            }
        }
        MEMORY.put(key, bitmap);
        return bitmap;
    }

    static void load(final Context context, final Object model, final int w, final int h, final List<ForkTransformation> transforms,
                     final boolean useMemory, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = loadSync(context, model, w, h, transforms, useMemory);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        ForkLoadListener listener = globalListener;
                        if (result != null) {
                            if (listener != null) {
                                listener.onResourceReady(result, model, null, false, true);
                            }
                            callback.onLoaded(result);
                        } else {
                            if (listener != null) {
                                listener.onException(failure, model, null, String.valueOf(failure), true);
                            }
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        });
    }

    /** Copies the model's bytes into a file of the cache folder. */
    static Future<File> download(final Context context, final Object model) {
        return EXECUTOR.submit(new java.util.concurrent.Callable<File>() {
            @Override
            public File call() throws Exception {
                File dir = new File(context.getCacheDir(), "image_fork_cache");
                dir.mkdirs();
                File file = new File(dir, Integer.toHexString(String.valueOf(model).hashCode()));
                InputStream in = open(context, model, 0, 0);
                if (in == null) {
                    throw new IOException("no data for " + model);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(com.sankuai.common.utils.IoUtils.readBytes(in));
                } finally {
                    in.close();
                }
                return file;
            }
        });
    }
}
