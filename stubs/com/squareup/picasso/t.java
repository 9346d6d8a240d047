// Stand-in for the image-loader fork's entry point (obfuscated names as the callers use them):
// builds g0 requests and keeps the fork's registrations; ForkImageEngine does the loading.
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.load.data.b;
import com.squareup.picasso.load.data.c;

import java.io.InputStream;

public class t {
    private static volatile t instance;
    private static final v POOL = new v();
    private final Context context;
    private Object client;

    /** Where a bitmap came from. */
    public enum h { MEMORY, DISK, NETWORK }

    /** Request priority. */
    public enum k { LOW, NORMAL, HIGH }

    /** Hook that may rewrite requests before they run. */
    public interface f {
    }

    private t(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static t x0(Context context) {
        if (instance == null) {
            synchronized (t.class) {
                if (instance == null) {
                    instance = new t(context);
                }
            }
        }
        return instance;
    }

    /** Initialises the loader for the app. */
    public static void V(Context context) {
        x0(context);
    }

    /** The bitmap pool. */
    public static v Q() {
        return POOL;
    }

    /** Registers how models of a class are opened. */
    @SuppressWarnings("unchecked")
    public static <M> void l0(Context context, Class<M> modelClass, Class<InputStream> dataClass, b<M, InputStream> loader) {
        ForkImageEngine.LOADERS.put(modelClass, (b<Object, InputStream>) (b<?, InputStream>) loader);
    }

    /** Sets the listener told of every load's outcome. */
    public static void r0(q listener) {
        ForkImageEngine.globalListener = listener;
    }

    /** Sets how http(s) URLs are opened. */
    public static void s0(c factory) {
        ForkImageEngine.urlLoader = factory;
    }

    public g0 i0(String url) {
        return new g0(context, url);
    }

    public g0 f0(Uri uri) {
        return new g0(context, uri);
    }

    public g0 h0(Object model) {
        return new g0(context, model);
    }

    /** Drops the view's pending request. */
    public void a(ImageView view) {
        ForkRequestBase.PENDING.remove(view);
    }

    /** The network client the app handed over. */
    public Object J() {
        return client;
    }

    public void p0(Object client) {
        this.client = client;
    }

    /** Sets the request hook; it has no member that rewrites a request, so nothing keeps it. */
    public void q0(f transformer) {
    }

    /** Whether a URL is answered without the network; none is here. */
    public boolean a0(String url) {
        return false;
    }

    /** Clears the memory cache. */
    public void d() {
        ForkImageEngine.MEMORY.evictAll();
    }
}
