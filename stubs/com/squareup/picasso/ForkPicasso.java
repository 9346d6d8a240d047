// Stand-in for the image-loader fork's entry point (named by its use):
// builds ForkRequestCreator requests and keeps the fork's registrations; ForkImageEngine does the loading.
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.load.data.ModelLoader;
import com.squareup.picasso.load.data.UrlLoader;

import java.io.InputStream;

public class ForkPicasso {
    private static volatile ForkPicasso instance;
    private static final ForkBitmapPool POOL = new ForkBitmapPool();
    private final Context context;
    private Object client;

    /** Where a bitmap came from. */
    public enum LoadedFrom { MEMORY, DISK, NETWORK }

    /** Request priority. */
    public enum Priority { LOW, NORMAL, HIGH }

    /** Hook that may rewrite requests before they run. */
    public interface RequestTransformer {
    }

    private ForkPicasso(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ForkPicasso with(Context context) {
        if (instance == null) {
            synchronized (ForkPicasso.class) {
                if (instance == null) {
                    instance = new ForkPicasso(context);
                }
            }
        }
        return instance;
    }

    /** Initialises the loader for the app. */
    public static void init(Context context) {
        with(context);
    }

    /** The bitmap pool. */
    public static ForkBitmapPool bitmapPool() {
        return POOL;
    }

    /** Registers how models of a class are opened. */
    @SuppressWarnings("unchecked")
    public static <M> void register(Context context, Class<M> modelClass, Class<InputStream> dataClass, ModelLoader<M, InputStream> loader) {
        ForkImageEngine.LOADERS.put(modelClass, (ModelLoader<Object, InputStream>) (ModelLoader<?, InputStream>) loader);
    }

    /** Sets the listener told of every load's outcome. */
    public static void setGlobalListener(ForkLoadListener listener) {
        ForkImageEngine.globalListener = listener;
    }

    /** Sets how http(s) URLs are opened. */
    public static void setUrlLoader(UrlLoader factory) {
        ForkImageEngine.urlLoader = factory;
    }

    public ForkRequestCreator load(String url) {
        return new ForkRequestCreator(context, url);
    }

    public ForkRequestCreator load(Uri uri) {
        return new ForkRequestCreator(context, uri);
    }

    public ForkRequestCreator load(Object model) {
        return new ForkRequestCreator(context, model);
    }

    /** Drops the view's pending request. */
    public void cancelRequest(ImageView view) {
        ForkRequestBase.PENDING.remove(view);
    }

    /** The network client the app handed over. */
    public Object getClient() {
        return client;
    }

    public void setClient(Object client) {
        this.client = client;
    }

    /** Sets the request hook; it has no member that rewrites a request, so nothing keeps it. */
    public void setRequestTransformer(RequestTransformer transformer) {
    }

    /** Whether a URL is answered without the network; none is here. */
    public boolean isCached(String url) {
        return false;
    }

    /** Clears the memory cache. */
    public void clearMemory() {
        ForkImageEngine.MEMORY.evictAll();
    }
}
