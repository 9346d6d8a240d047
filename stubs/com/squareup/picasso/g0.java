// Stand-in for the image-loader fork's request builder of ForkPicasso (obfuscated names as the callers use
// them); the work is done by ForkRequestBase and ForkImageEngine.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.Future;

public class g0 extends ForkRequestBase {
    private i0 listener;

    g0(Context context, Object model) {
        super(context, model);
    }

    /** Centre-crops (the view's scale type decides here). */
    public g0 o() {
        return this;
    }

    /** Fits the view (the view's scale type decides here). */
    public g0 z() {
        return this;
    }

    /** Keeps the image's own size. */
    public g0 p() {
        return this;
    }

    public g0 Z(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public g0 y(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public g0 j0(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Disk cache strategy; there is no disk cache here. */
    public g0 v(g strategy) {
        return this;
    }

    public g0 o0(boolean skipMemoryCache) {
        this.skipMemory = skipMemoryCache;
        return this;
    }

    public g0 T(i0 listener) {
        this.listener = listener;
        return this;
    }

    public g0 L0(n0 transformation) {
        if (transformation != null) {
            transforms.add(transformation);
        }
        return this;
    }

    /** Loads into the view and reports to the listener given to T. */
    public void J(ImageView view) {
        into(view, new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                report(bitmap, e);
            }
        });
    }

    public void N(ImageView view, final y callback) {
        into(view, new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (bitmap == null && callback != null) {
                    Drawable error = errorRes != 0 ? context.getResources().getDrawable(errorRes, null) : null;
                    callback.c(e, error);
                }
            }
        });
    }

    /** Loads at width x height and reports to the listener given to T. */
    public void b0(int width, int height) {
        if (width > 0 && height > 0) {
            j0(width, height);
        }
        fetch(new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                report(bitmap, e);
            }
        });
    }

    private void report(Bitmap bitmap, Exception e) {
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.b(new u(bitmap), model, false, true);
        } else {
            listener.a(e, model, true);
        }
    }

    /** The bitmap, loaded on the calling thread; null on failure. */
    public Bitmap D() {
        return getSync();
    }

    /** Downloads the original into a file of the cache folder. */
    public Future<File> x(int width, int height) {
        return ForkImageEngine.download(context, model);
    }
}
